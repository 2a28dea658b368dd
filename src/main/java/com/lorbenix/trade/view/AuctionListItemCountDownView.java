/*
 * Restyles the auction countdown for list rows. It keeps the behaviour of AuctionCountDownView but
 * uses a list layout, list-specific status and countdown drawables, and white text in place of
 * color_FFE444 in the normal state.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorbenix.fascinated.res.AppResources;

/**
 * 竞拍倒计时
 */

public class AuctionListItemCountDownView extends AuctionCountDownView{

    public AuctionListItemCountDownView(Context context) {
        super(context);
    }

    public AuctionListItemCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the base constructor; the list layout must provide the same view ids the base
     * class reads.
     */
    @Override
    protected void initViews(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, AppResources.layout.auction_cd_list_layout, this);
        labelView = (TextView) findViewById(AppResources.id.tv_lable);
        dayView = (TextView) findViewById(AppResources.id.tv_d);
        hourView = (TextView) findViewById(AppResources.id.tv_h);
        minuteView = (TextView) findViewById(AppResources.id.tv_m);
        secondView = (TextView) findViewById(AppResources.id.tv_s);
    }

    /**
     * Index 1 still selects the grey variant, as in the base class.
     */
    @Override
    protected int statusBackground(int astatus) {
        return astatus == 1? AppResources.drawable.auction_list_status_bg_gray : AppResources.drawable.auction_list_status_bg;
    }

    @Override
    protected int countdownBackground(int astatus) {
        return astatus == 1 ? AppResources.drawable.auction_list_cd_bg_gray : AppResources.drawable.auction_list_cd_bg;
    }

    @Override
    protected int textColor(int astatus) {
        return astatus == 1 ? AppResources.color.color_999 : AppResources.color.white;
    }
}
