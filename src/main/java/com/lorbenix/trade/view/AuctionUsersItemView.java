/*
 * One bid record row showing the avatar, nickname, formatted bid time and price, plus a flag
 * visible only on the first row. Tapping the row or the avatar logs a stats event and opens the
 * bidder's home page, using the record from the latest bind. The Context must implement
 * StatPageProvider.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.BidRecordBean;
import com.lorbenix.utils.CountFormatter;

public class AuctionUsersItemView extends RelativeLayout implements View.OnClickListener {
    public WebImageView avatarView;

    public TextView nameView;

    public TextView timeView;

    public TextView priceView;

    public TextView flagView;

    /**
     * Last record passed to bind; the click handler reads its user.
     */
    public BidRecordBean bidRecord;

    public AuctionUsersItemView(Context context) {
        super(context);
        initView();
    }

    public AuctionUsersItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(this.getContext(), AppResources.layout.auction_user_item, this);

        avatarView = (WebImageView) findViewById(AppResources.id.iv_pic);
        nameView = (TextView) findViewById(AppResources.id.tv_name);
        timeView = (TextView) findViewById(AppResources.id.tv_time);
        priceView = (TextView) findViewById(AppResources.id.tv_price);
        flagView = (TextView) findViewById(AppResources.id.tv_flag);

        // The avatar gets its own listener, but it triggers the same action as the row.
        avatarView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this || v == avatarView) {
            StatHelper.onEventWithRefer("auctiondetail", "click",
                    "portrait",((StatPageProvider) this.getContext()).getPageInfo());
            // Opens the home page for the qid of the most recently bound bidder.
            ActivityRouter.openPersonHomePage(getContext(), bidRecord.user.qid);
        }
    }

    /**
     * 绑定出价记录数据
     */
    public void bind(BidRecordBean data, int position) {
        this.bidRecord = data;
        // A null record leaves the previous texts and image in place.
        if (bidRecord != null) {
            avatarView.setCircleImageByUrl(bidRecord.user.avator);
            nameView.setText(bidRecord.user.nick_name);
            timeView.setText(CountFormatter.formatDateTime(bidRecord.ctime));
            priceView.setText(String.valueOf(bidRecord.price));

            // Rows are reused at different positions, so the flag is set both ways: only position
            // 0 shows it.
            flagView.setVisibility((position == 0) ? VISIBLE : GONE);
        }
    }
}
