/*
 * A bid summary block with a tappable count line and a vertical list of bid record rows. bind
 * writes the formatted bid count and brings the container's children in line with
 * auction.bid_records. It reuses existing rows, drops surplus ones from the end and appends new
 * ones. Tapping the count opens the full price record for the bound auction.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.productdatainfo.base.BidRecordBean;
import com.lorbenix.utils.CountFormatter;

import java.util.List;

public class AuctionUsersLayout extends LinearLayout implements View.OnClickListener {
    public LinearLayout usersContainer;
    public TextView countView;

    /**
     * Set by bind; the count click uses its id.
     */
    public AuctionBean auction;

    public AuctionUsersLayout(Context context) {
        super(context);
        initView();
    }

    public AuctionUsersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        inflate(this.getContext(), AppResources.layout.auction_users_layout, this);
        usersContainer = (LinearLayout) findViewById(AppResources.id.ll_users);
        countView = (TextView) findViewById(AppResources.id.tv_acount);

        countView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == countView) {
            StatHelper.onEventWithRefer("auctiondetail", "click",
                    "bidrecord",((StatPageProvider)this.getContext()).getPageInfo());
            // Opens the full bid record for the auction from the latest bind.
            ActivityRouter.openPriceRecord(getContext(), auction.id);
        }
    }

    public void bind(AuctionBean auction) {
        this.auction = auction;
        if (this.auction != null) {
            // acount is formatted by CountFormatter and inserted into the auction_br_count string.
            countView.setText(
                    getResources().getString(AppResources.string.auction_br_count, CountFormatter.formatCount(this.auction.acount)));

            updateUserViews(usersContainer, this.auction.bid_records);
        }
    }

    /**
     * A null list counts as zero records, so every row is removed.
     */
    private void updateUserViews(ViewGroup container, List<BidRecordBean> beans) {
        int childCount = 0;
        if (beans != null) {
            childCount = beans.size();
        }

        //移除多余的子项
        int oldViewCount = container.getChildCount();
        // Removes from the end so the indices stay valid. For example, with 5 old rows and 3
        // records, index 4 is removed and then index 3. With as many records as rows or more, this
        // loop does not run.
        for(int i=0;i<oldViewCount-childCount;i++){
            container.removeViewAt(oldViewCount-1-i);
        }

        for (int i = 0; i < childCount; i++) {
            // getChildAt returns null past the last child, which marks where new rows must be
            // created.
            View v = container.getChildAt(i);
            if (v == null) {
                // Passing null makes bindItem build a fresh row. For example, with 2 old rows and
                // 4 records, rows 2 and 3 are created and appended.
                v = bindItem((AuctionUsersItemView) v, beans.get(i), i);
                container.addView(v);
            }else{
                // Reused rows are forced visible before being rebound.
                v.setVisibility(View.VISIBLE);
                bindItem((AuctionUsersItemView) v, beans.get(i), i);
            }
        }

        // With no records, every child has already been removed and the container is hidden.
        if (beans != null && beans.size() > 0) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private AuctionUsersItemView bindItem(AuctionUsersItemView itemView, BidRecordBean data, int position) {
        if (itemView == null) {
            // A null row is replaced by a new one, which the caller then adds to the container.
            itemView = new AuctionUsersItemView(getContext());
        }
        itemView.bind(data, position);
        return itemView;
    }
}
