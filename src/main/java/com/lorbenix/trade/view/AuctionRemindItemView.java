/*
 * A list row for an auction lot the user has a reminder on: bind fills the title, picture and
 * prices, and passes the status label and lot to the countdown child. Tapping the row opens the
 * goods detail page. Tapping the button POSTs a set or cancel request. On success it flips
 * is_remind, restyles the button, posts an "ACTION_AUCTION_REMIND" Intent on the default EventBus
 * and shows a toast. The hosting Context is cast to both StatPageProvider and
 * BaseFragmentActivity, so it must be both.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：拍卖设置提醒列表item布局
 */

public class AuctionRemindItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set by bind and read by every click path; is_remind 1 means a reminder is set, and only a
     * confirmed server response changes it here.
     */
    private AuctionBean auctionBean;

    private WebImageView goodsPic;
    private TextView goodsTitle;
    private TextView goodsPrice;
    private TextView initPrice;
    private TextView statusText;
    private TextView remindButton;
    private AuctionRemindListCDView cdTimeView;

    /**
     * Inflation must come before bindViews, since findViewById only finds children once the layout
     * is attached. bindListeners in turn needs remindButton already looked up.
     */
    public AuctionRemindItemView(Context context) {
        super(context);
        this.initView();
        this.bindViews();
        this.bindListeners();
    }

    public AuctionRemindItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
        this.bindViews();
        this.bindListeners();
    }

    private void initView() {
        inflate(this.getContext(), AppResources.layout.auction_my_remind_item, this);
    }

    private void bindViews() {
        goodsPic = (WebImageView) findViewById(AppResources.id.goods_pic);
        goodsTitle = (TextView) findViewById(AppResources.id.goods_title);
        goodsPrice = (TextView) findViewById(AppResources.id.goods_price);
        initPrice = (TextView) findViewById(AppResources.id.init_price);
        statusText = (TextView) findViewById(AppResources.id.tv_status);
        cdTimeView = (AuctionRemindListCDView) findViewById(AppResources.id.tv_cdtime);
        remindButton = (TextView) findViewById(AppResources.id.btn_btn);

        // Draws the start price struck through, beside the current price.
        initPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
    }

    private void bindListeners() {
        remindButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this) { //整个item项
            // Both click paths cast the Context to StatPageProvider to attach page info to the
            // stats event; another Context type throws ClassCastException.
            StatHelper.onLabelCallbackEvent(getPageName(), "click", "detail", null, ((StatPageProvider) getContext()).getPageInfo());
            ActivityRouter.openGoodsDetail(this.getContext(), auctionBean.id);
        } else if (v == remindButton) { //设置 or 取消提醒
            // The label and request come from the state before the click: is_remind 1 logs
            // "cancelremind" and sends cancel=true, any other value logs "remind" and sends
            // cancel=false.
            StatHelper.onLabelCallbackEvent(getPageName(), "click", auctionBean.is_remind == 1 ? "cancelremind" : "remind", null, ((StatPageProvider) getContext()).getPageInfo());
            requestRemind(auctionBean.is_remind == 1);
        }
    }

    /**
     * 设置提醒 or 取消提醒请求
     */
    private void requestRemind(final boolean cancel) {
        ((BaseFragmentActivity) getContext()).showLoadingTask(getResources().getString(AppResources.string.auction_remind_doing), 500);

        // Form fields are the lot id and "cancel", where "1" removes the reminder and "0" sets it.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", auctionBean.id);
        params.put("cancel", cancel ? "1" : "0");

        // Loading was shown just before, so every outcome of this request has to hide it again.
        HttpClient.getInstance().post(this.getContext(), ApiUrls.decorate(ApiUrls.sellMindUrl()), params, new BeanResponseHandler<String>() {
            @Override
            public void onSuccess(BaseResposeBean<String> response) {
                // errno 0 is success; any other value goes to showError with the server's errmsg.
                if (response.errno == 0) { //成功
                    ((BaseFragmentActivity) AuctionRemindItemView.this.getContext()).hideLoading(); //隐藏loading
                    // Local state follows the server only after success: cancel=true gives 0,
                    // cancel=false gives 1.
                    auctionBean.is_remind = cancel ? 0 : 1;
                    updateRemindButton();

                    //发送事件
                    Intent mIntent = new Intent("ACTION_AUCTION_REMIND");
                    // target_id and result (1 set, 0 cancelled) let EventBus subscribers update
                    // their own copy of the same lot.
                    mIntent.putExtra("target_id", auctionBean.id); //拍品id
                    mIntent.putExtra("result", auctionBean.is_remind); //1-设置提醒 0-取消提醒
                    EventBus.getDefault().post(mIntent);

                    // The toast text matches the action just confirmed, and uses the application
                    // context.
                    ToastUtils.showShortRes(AppContext.getContext(), cancel ? AppResources.string.auction_remind_cancel_tip : AppResources.string.auction_remind_tip);
                } else {
                    showError(response.errmsg);
                }
            }

            @Override
            public void onError(HttpError error, Exception e) {
                // Network failures pass null, so the generic network error text is shown.
                showError(null);
            }

            // Shared by both failure paths. It hides loading itself, because the success branch
            // does that separately.
            private void showError(String errmsg) {
                ((BaseFragmentActivity) AuctionRemindItemView.this.getContext()).hideLoading(); //隐藏loading

                // A null or empty server message falls back to the Net_Error string.
                if (TextUtils.isEmpty(errmsg)) {
                    errmsg = AppContext.getContext().getString(AppResources.string.Net_Error);
                }
                ToastUtils.showShort(AppContext.getContext(), errmsg);
            }
        });
    }

    /**
     * Page name sent with every stats event from this row.
     */
    public String getPageName() {
        return "myremind";
    }

    /**
     * 绑定数据
     */
    public void bind(AuctionBean data, int index, long serverTime) {
        // A null bean is stored, but the views keep whatever the previous bind showed.
        this.auctionBean = data;
        if (this.auctionBean != null) {

            goodsTitle.setText(data.name);
            goodsPic.setImageUrl2(data.icon, true);
            // The countdown view gets statusText so it can show or hide the lot status label
            // itself.
            cdTimeView.bind(statusText, data, serverTime);

            // Prices are shown raw via String.valueOf, with no currency or rounding.
            goodsPrice.setText(String.valueOf(data.cprice));
            initPrice.setText(String.valueOf(data.sprice));

            updateRemindButton();
        }
    }

    /**
     * Needs a non-null auctionBean. is_remind 1 shows the grey cancel style, and any other value
     * shows the yellow set-reminder style.
     */
    private void updateRemindButton() {
        if (auctionBean.is_remind == 1) {
            remindButton.setText(AppResources.string.picker_cancel);
            remindButton.setBackgroundResource(AppResources.drawable.btn_translate_radius4_81889a);
            remindButton.setTextColor(getResources().getColor(AppResources.color.color_81889a));
        } else {
            remindButton.setText(AppResources.string.auction_remind);
            remindButton.setBackgroundResource(AppResources.drawable.btn_radius_ffe444);
            remindButton.setTextColor(getResources().getColor(AppResources.color.color_40));
        }
    }
}
