/*
 * Shows a popup built from a GrowingUpDialogBean passed in the intent under "content". onCreate
 * reads the bean, inflates the layout and looks up the views, then posts a message that fills them
 * through bindData half a second later. The popup's height depends on whether the bean names a
 * goods item. onClick logs an event for each button and closes the popup; the go button first
 * dispatches the bean's jumpUrl.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.Click2DarkButton;
import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.config.LevelConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.base.GrowingUpDialogBean;
import com.lorbenix.utils.DensityUtils;

public class GrowingUpPopAty extends StatFragmentActivity implements View.OnClickListener {

    RelativeLayout bgLayout;
    RelativeLayout contentLayout;
    RelativeLayout levelLayout;
    RelativeLayout goodsLayout;
    RelativeLayout tipsLayout;
    RelativeLayout goodsContent;
    ImageView closeButton;
    TextView titleText;
    TextView contentText;
    TextView levelText;
    TextView levelTipsText;
    TextView goodsText;
    WebImageView levelImage;
    WebImageView goodsIcon;
    WebImageView bgImage;
    Click2DarkButton goButton;
    RelativeLayout closeLayout;

    /**
     * Null when the intent carries no "content" extra; bindData then leaves every view as the
     * layout defines it, and the go button only logs and finishes.
     */
    private GrowingUpDialogBean dialogBean;

    /**
     * Any message it receives runs bindData on the main thread; onCreate sends one, with what 0,
     * after a 500 ms delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bindData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate, so they are already in place while the base
        // class creates the activity.
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        // The bean is read before the views exist and is only used when the delayed message
        // arrives.
        parseIntent(getIntent());
        setContentView(UserCenterResources.LayoutIds.growing_up_send_pop);
        initViews();
        // The views are filled 500 ms after creation rather than at once, so the popup first
        // appears with its layout defaults.
        handler.sendEmptyMessageDelayed(0, 500);
        StatHelper.onPageViewEvent("getvoucher", "pageshown", null, StatHelper.getPrePageId());
    }

    /**
     * initial views
     */
    protected void initViews() {
        bgLayout = (RelativeLayout) findViewById(UserCenterResources.ViewIds.layout_bg);
        contentLayout = (RelativeLayout) findViewById(UserCenterResources.ViewIds.layout_content);
        levelLayout = (RelativeLayout) findViewById(UserCenterResources.ViewIds.layout_level);
        goodsLayout = (RelativeLayout) findViewById(UserCenterResources.ViewIds.goods_layout);
        tipsLayout = (RelativeLayout) findViewById(UserCenterResources.ViewIds.layout_tips);
        goodsContent = (RelativeLayout) findViewById(UserCenterResources.ViewIds.goods_content);

        closeButton = (ImageView) findViewById(UserCenterResources.ViewIds.iv_close);
        titleText = (TextView) findViewById(UserCenterResources.ViewIds.tv_title);
        contentText = (TextView) findViewById(UserCenterResources.ViewIds.tv_content);
        levelText = (TextView) findViewById(UserCenterResources.ViewIds.tv_level);
        levelTipsText = (TextView) findViewById(UserCenterResources.ViewIds.tv_leveltips);
        goodsText = (TextView) findViewById(UserCenterResources.ViewIds.goods_txt);
        levelImage = (WebImageView) findViewById(UserCenterResources.ViewIds.iv_level);
        goodsIcon = (WebImageView) findViewById(UserCenterResources.ViewIds.goods_icon);
        bgImage = (WebImageView) findViewById(UserCenterResources.ViewIds.iv_bgimg);
        goButton = (Click2DarkButton) findViewById(UserCenterResources.ViewIds.btn_go);
        closeLayout = (RelativeLayout) findViewById(UserCenterResources.ViewIds.rl_close);
        // One listener, this activity, serves the go button and both close targets; onClick tells
        // them apart by view id.
        goButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

    public void parseIntent(Intent intent) {
        dialogBean = intent.getParcelableExtra("content");
    }

    /**
     * bind data to views
     */
    protected void bindData() {
        if (dialogBean != null) {
            // localResType 1 and 2 choose a bundled background drawable; any other value loads
            // bgimg from its URL.
            if (dialogBean.localResType == 1) {
                bgImage.setImageResource(UserCenterResources.DrawableIds.growingup_dialog_collect);
            } else if (dialogBean.localResType == 2) {
                bgImage.setImageResource(UserCenterResources.DrawableIds.growingup_dialog_tips);
            } else {
                bgImage.setImageUrl(dialogBean.bgimg);
            }
            titleText.setText(dialogBean.title);
            contentText.setText(dialogBean.msg);
            levelText.setText(dialogBean.levelName);
            // The level number is turned into a string for the lookup, e.g. level 3 becomes "3",
            // paired with levelBkey.
            String icon = LevelConfigManager.getInstance().getIcon(dialogBean.levelBkey, "" + dialogBean.level);
            levelImage.setImageUrl(icon);
            // With a goods name the goods row is shown and the background and content areas are
            // set to 410 and 347 dp; without one the row is gone and they shrink to 305 and 240
            // dp, a drop of 105 and 107 dp.
            if (!TextUtils.isEmpty(dialogBean.goodsName)) {
                goodsText.setText(dialogBean.goodsName);
                goodsIcon.setImageUrl(dialogBean.goodsIcon);
                levelTipsText.setText(dialogBean.goodsTips);
                goodsLayout.setVisibility(View.VISIBLE);

                // The casts assume bgLayout sits in a FrameLayout and contentLayout in a
                // RelativeLayout; a different parent in the layout would throw ClassCastException
                // here.
                FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) bgLayout.getLayoutParams();
                bgParams.height = DensityUtils.dpToPx(410);
                bgLayout.setLayoutParams(bgParams);

                RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                contentParams.height = DensityUtils.dpToPx(347);
                contentLayout.setLayoutParams(contentParams);
            } else {
                goodsLayout.setVisibility(View.GONE);

                FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) bgLayout.getLayoutParams();
                bgParams.height = DensityUtils.dpToPx(305);
                bgLayout.setLayoutParams(bgParams);

                RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                contentParams.height = DensityUtils.dpToPx(240);
                contentLayout.setLayoutParams(contentParams);
            }
            goButton.setText(dialogBean.jumpTxt);
        }
    }

    @Override
    public void onClick(View v) {
        // The go button logs "check", and the close icon and the close area both log "close";
        // every branch ends with finish.
        if (v.getId() == UserCenterResources.ViewIds.btn_go) {
            StatHelper.onPageViewEvent("getvoucher", "click", "check", StatHelper.getPrePageId());
            // With no bean the jump is skipped, but the popup still closes.
            if (dialogBean != null) {
                ActivityDispatcher.dispatchUrl(this, dialogBean.jumpUrl);
            }
            finish();
        } else if (v.getId() == UserCenterResources.ViewIds.iv_close) {
            StatHelper.onPageViewEvent("getvoucher", "click", "close", StatHelper.getPrePageId());
            finish();
        } else if (v.getId() == UserCenterResources.ViewIds.rl_close) {
            StatHelper.onPageViewEvent("getvoucher", "click", "close", StatHelper.getPrePageId());
            finish();
        }
    }
}
