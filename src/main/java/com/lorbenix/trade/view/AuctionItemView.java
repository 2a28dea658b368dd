/*
 * Lays out one auction in a list row: picture, title, current price, struck-through starting
 * price, bid count and a countdown. bind fills the views from an AuctionBean and hands the row's
 * status label to the countdown view, which keeps that label updated. Taps on the row or on the
 * picture both open the goods detail page, each logging a stat event labelled content or picture
 * with the bean's current astatus.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.bratenix.transform.GlideRoundTransform;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.AuctionBean;

/**
 * 竞拍列表item
 */
public class AuctionItemView extends RelativeLayout implements View.OnClickListener{

    private TextView priceView;
    private TextView titleView;
    private TextView countView;
    private TextView initPriceView;
    private WebImageView picView;
    private TextView statusView;
    private AuctionListItemCountDownView countDownView;

    /**
     * Set by bind and read by onClick for the goods id and the current astatus.
     */
    private AuctionBean auction;

    public AuctionItemView(Context context) {
        super(context);
        inflateLayout();
        bindViews();
        setListeners();
    }

    public AuctionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        bindViews();
        setListeners();
    }

    private void inflateLayout(){
        inflate(getContext(), AppResources.layout.goods_auction_item, this);
    }

    private void bindViews() {
        picView = (WebImageView) findViewById(AppResources.id.goods_pic);
        titleView = (TextView) findViewById(AppResources.id.goods_title);
        priceView = (TextView) findViewById(AppResources.id.goods_price);
        countView = (TextView) findViewById(AppResources.id.person_count);
        initPriceView = (TextView) findViewById(AppResources.id.init_price);
        statusView = (TextView) findViewById(AppResources.id.tv_status);
        countDownView = (AuctionListItemCountDownView) findViewById(AppResources.id.tv_cdtime);
    }

    private void setListeners() {
        setOnClickListener(this);
        picView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The row and the picture share this listener; the picture is matched by view id so its
        // tap is logged as picture instead of content.
        if(v == this) {
            ActivityRouter.openGoodsDetail(getContext(), auction.id);

            StatHelper.onGoodsEvent("auctionlist", "click", "content", auction.id, String.valueOf(auction.astatus));
        }else{
            if(v.getId() == picView.getId()){
                ActivityRouter.openGoodsDetail(getContext(), auction.id);
                StatHelper.onGoodsEvent("auctionlist", "click", "picture",auction.id, String.valueOf(auction.astatus));
            }
        }
    }

    /**
     * @param baseTime 表示0时刻自动计算当前时刻
     */
    public void bind(AuctionBean auction, int position, long baseTime) {

        this.auction = auction;
        if(this.auction != null) {
            titleView.setText(auction.name);
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picView.setRoundImageByUrl(auction.icon, 4, GlideRoundTransform.CornerType.ALL, true);
            // Passes the row's status label so the countdown updates it. A baseTime of 0 measures
            // elapsed time from now, while a shared nonzero value puts rows bound at different
            // moments on one clock.
            countDownView.bind(statusView, auction, baseTime);
            priceView.setText(String.valueOf(auction.cprice));
            // Strikes through the starting price.
            TextPaint paint = initPriceView.getPaint();
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            initPriceView.setText(String.valueOf(auction.sprice));

            // Shows the bid count in parentheses.
            countView.setText( "(" + auction.acount + "次出价" + ")");
        }
    }
}
