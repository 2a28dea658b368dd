/*
 * Shows one entry of the user's auction list, built from an order whose first goods item is the
 * auction. bind fills price, title and bid count and lets the countdown view set the bean's
 * astatus. It then chooses the order text and action button from status, astatus and whether
 * auction.lqid equals the logged-in user's qid. onClick repeats that comparison at tap time to
 * open the order, open the auction pop-up or do nothing, and logs stat events under getSourceTag.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.productdatainfo.base.OrderBean;
import com.lorbenix.utils.CountFormatter;

/**
 * 竞拍现状里的item
 */
public class AuctionMineItemView extends RelativeLayout implements View.OnClickListener{

    private TextView priceView;
    private TextView titleView;
    private TextView countView;
    private TextView initPriceView;
    private WebImageView picView;
    private TextView statusView;
    private TextView orderStatusView;
    private AuctionListItemCountDownView countDownView;
    private TextView actionButton;

    /**
     * Must hold at least one goods item, because every access reads goodsList.get(0).
     */
    private OrderBean<AuctionBean> order;

    public AuctionMineItemView(Context context) {
        super(context);
        inflateLayout();
        bindViews();
        setListeners();
    }

    public AuctionMineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        bindViews();
        setListeners();
    }

    private void inflateLayout(){
        inflate(getContext(), AppResources.layout.auction_my_item, this);
    }

    private void bindViews() {
        picView = (WebImageView) findViewById(AppResources.id.goods_pic);
        titleView = (TextView) findViewById(AppResources.id.goods_title);
        priceView = (TextView) findViewById(AppResources.id.goods_price);
        countView = (TextView) findViewById(AppResources.id.person_count);
        initPriceView = (TextView) findViewById(AppResources.id.init_price);
        statusView = (TextView) findViewById(AppResources.id.tv_status);
        countDownView = (AuctionListItemCountDownView) findViewById(AppResources.id.tv_cdtime);
        orderStatusView = (TextView) findViewById(AppResources.id.tv_order_status);
        actionButton = (TextView) findViewById(AppResources.id.btn_btn);

        // Strike-through is set once here, because the paint stays with the view across rebinds.
        TextPaint paint = initPriceView.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setListeners() {
        actionButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Tapping the row opens the goods detail of the first item.
        if(v == this) {
            StatHelper.onLabelCallbackEvent(getSourceTag(), "click", "detail", null,
                    ((StatPageProvider)getContext()).getPageInfo());

            ActivityRouter.openGoodsDetail(getContext(), order.goodsList.get(0).id);

        }else if(v == actionButton){
            // Reads astatus at tap time: the countdown may have moved the shared bean to ended
            // since bind, so the action follows the current phase.
            AuctionBean auction = order.goodsList.get(0);
            // Ended: only a matching lqid opens the order detail. Running: only a non-matching
            // lqid opens the bid pop-up. Every other combination does nothing, which matches the
            // cases where bind hides the button.
            if(auction.astatus == 3){
                if(TextUtils.equals(auction.lqid,  LoginManager.getInstance2().getQid())) {
                    StatHelper.onLabelCallbackEvent(getSourceTag(), "click", "vieworder", null,
                            ((StatPageProvider) getContext()).getPageInfo());

                    ActivityRouter.openOrderDetail(getContext(), order.id);
                }
            }else{
                if(!TextUtils.equals(auction.lqid,  LoginManager.getInstance2().getQid())) {
                    StatHelper.onLabelCallbackEvent(getSourceTag(), "click", "plus", null,
                            ((StatPageProvider) getContext()).getPageInfo());

                    ActivityRouter.openAuctionPop(getContext(), order.goodsList.get(0));
                }
            }
        }
    }

    /**
     * Stat label used for every event this view sends.
     */
    public String getSourceTag(){
        return "myauction";
    }

    /**
     * @param order 当前返回的竞拍现状中只有一个商品
     * @param baseTime 表示0时刻自动计算当前时刻
     */
    public void bind(OrderBean<AuctionBean> order, int position, long baseTime) {
        this.order = order;
        if(this.order != null) {
            AuctionBean auction = this.order.goodsList.get(0);
            titleView.setText(auction.name);
            picView.setImageUrl2(auction.icon, true);
            // Must run before the status branch below, because refresh inside it writes the
            // astatus that branch reads; an auction whose etime has passed becomes astatus 3 here
            // even when status is neither 4 nor 5.
            countDownView.bind(statusView, auction, baseTime);
            priceView.setText(String.valueOf(auction.cprice));
            initPriceView.setText(String.valueOf(auction.sprice));
            // Bid count formatted by CountFormatter and inserted into a string resource.
            countView.setText(getResources().getString(AppResources.string.auction_my_ucount, CountFormatter.formatCount(auction.acount)));

            // Status 3 shows the disabled text and hides the button, whoever leads.
            if(auction.status == 3){ //订单状态，禁用
                orderStatusView.setText(AppResources.string.auction_my_del);
                actionButton.setVisibility(View.GONE);
            }else{
                // Ended by status 4 or 5 or by the countdown: a matching lqid gets the go button,
                // while any other user sees the no-win text and no button.
                if(auction.status == 4 || auction.status == 5 || auction.astatus == 3){
                    if(TextUtils.equals(auction.lqid,  LoginManager.getInstance2().getQid())) {
                        orderStatusView.setText(AppResources.string.auction_my_end_me);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(AppResources.string.auction_my_go);
                        actionButton.setBackgroundResource(AppResources.drawable.btn_radius_40);
                        actionButton.setTextColor(getResources().getColor(AppResources.color.color_FFE444));
                    }else{
                        orderStatusView.setText(AppResources.string.auction_my_end_no);
                        actionButton.setVisibility(View.GONE);
                    }
                }else{
                        // Still open: a matching lqid gets a message and no button, while anyone
                        // else gets the add button.
                        if (TextUtils.equals(auction.lqid, LoginManager.getInstance2().getQid())) {
                            orderStatusView.setText(AppResources.string.auction_my_lx);
                            actionButton.setVisibility(View.GONE);
                        } else {
                            orderStatusView.setText(AppResources.string.auction_my_cj);
                            actionButton.setText(AppResources.string.auction_my_add);
                            actionButton.setVisibility(View.VISIBLE);
                            actionButton.setBackgroundResource(AppResources.drawable.btn_radius_ffe444);
                            actionButton.setTextColor(getResources().getColor(AppResources.color.color_40));
                        }
                }
            }
        }
    }
}
