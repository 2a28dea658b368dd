/*
 * A countdown view for the reminder list. It inflates its own horizontal label, day, hour, minute
 * and second layout. Its status label shows only for a deleted lot or an ended auction. It returns
 * no background resource for status or countdown, and uses a single text colour for every auction
 * status.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.AppResources;

public class AuctionRemindListCDView extends AuctionCountDownView {

    public AuctionRemindListCDView(Context context) {
        super(context);
    }

    public AuctionRemindListCDView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context) {
        // The orientation is set before inflating so the label and the time fields sit in one row.
        setOrientation(LinearLayout.HORIZONTAL);

        inflate(context, AppResources.layout.auction_cd_remind_list_layout, this);
        // Fills the inherited label and per-unit time views from this layout's ids.
        labelView = (TextView) findViewById(AppResources.id.tv_lable);
        dayView = (TextView) findViewById(AppResources.id.tv_d);
        hourView = (TextView) findViewById(AppResources.id.tv_h);
        minuteView = (TextView) findViewById(AppResources.id.tv_m);
        secondView = (TextView) findViewById(AppResources.id.tv_s);
    }

    @Override
    protected void updateStatusView() {
        // Does nothing until both the lot and the status view have been supplied.
        if (auction == null || statusView == null) {
            return;
        }

        //拍品状态 3-删除：显示拍品已删除
        //拍卖状态 3-已结束：显示拍品已结束
        if (auction.status == 3) {
            //拍品已删除
            statusView.setVisibility(VISIBLE);
            // statusBackground returns 0 here, so setBackgroundResource clears the background, and
            // the argument 1 has no effect.
            statusView.setBackgroundResource(statusBackground(1));
            statusView.setText(AppResources.string.auction_status_del);
        } else if (auction.astatus == 3) {
            //拍品已结束
            statusView.setVisibility(VISIBLE);
            statusView.setBackgroundResource(statusBackground(1));
            statusView.setText(AppResources.string.auction_end);
        } else {
            // Any lot that is not deleted and whose auction has not ended hides the label
            // entirely.
            statusView.setVisibility(GONE);
        }
    }

    @Override
    protected int statusBackground(int astatus) {
        // Resource 0 means no background, whatever the status.
        return 0;
    }

    @Override
    protected int countdownBackground(int astatus) {
        return 0;
    }

    @Override
    protected int textColor(int astatus) {
        // The same colour is used regardless of astatus.
        return AppResources.color.color_40;
    }
}
