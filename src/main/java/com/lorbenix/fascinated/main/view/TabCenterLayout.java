/*
 * Middle bottom-tab button that swaps its normal icon, title and count for a remotely loaded image
 * while the cloud config's campaign window is open. It re-binds on every CloudConfigEvent and
 * subscribes to EventBus only while attached to a window, so config changes reach the tab while it
 * is on screen.
 */
package com.lorbenix.fascinated.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.R;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.productdatainfo.base.event.CloudConfigEvent;
import com.lorbenix.utils.CountFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabCenterLayout extends TabItemView implements View.OnClickListener {
    protected ImageView mCenterIconView;
    protected WebImageView mNewIconView;
    protected TextView mCountView;

    public TabCenterLayout(Context context) {
        this(context, null);
    }

    public TabCenterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabCenterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the TabItemView constructor and replaces the base layout entirely; mTitleView is
     * the only base field assigned, so the other inherited views stay null.
     */
    @Override
    public void initViews(Context context) {
        inflate(context, R.layout.main_tab_center, this);
        setGravity(Gravity.BOTTOM);
        mCenterIconView = (ImageView) findViewById(R.id.btn_icon);
        mNewIconView = (WebImageView) findViewById(R.id.btn_new_icon);
        mTitleView = (TextView) findViewById(R.id.btn_text);
        mCountView = (TextView) findViewById(R.id.tv_count);
    }

    /**
     * The campaign image shows only when start < now <= end. For example, with start 10:00 and end
     * 12:00, the image appears at 11:00, while at 09:00 or 12:01 the normal icon, title and count
     * come back. Unlike the base bindTab, neither msgCount nor the tab title is applied here.
     */
    @Override
    public void bindTab(TabLocalBean tab) {
        mTab = tab;
        final CloudConfigBean.ImageConfig imageConfig = CloudConfigManager.getInstance().getImageConfig();

        long startTime = CountFormatter.parseDateTime(imageConfig.active_stime);
        long endTime = CountFormatter.parseDateTime(imageConfig.active_etime);
        String active_newicon = imageConfig.active_newicon;
        if (startTime - System.currentTimeMillis() >= 0 || endTime - System.currentTimeMillis() < 0) {
            mNewIconView.setVisibility(View.GONE);
            mCenterIconView.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            // This is overridden right below: the count shows only for a positive image_cnt,
            // formatted by formatLargeCount.
            mCountView.setVisibility(View.VISIBLE);
            if (imageConfig.image_cnt > 0) {
                mCountView.setVisibility(View.VISIBLE);
                mCountView.setText(CountFormatter.formatLargeCount(imageConfig.image_cnt));
            } else {
                mCountView.setVisibility(View.GONE);
            }
        } else {
            mNewIconView.setVisibility(View.VISIBLE);
            mCenterIconView.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mCountView.setVisibility(View.GONE);
            mNewIconView.setImageUrl(active_newicon);
        }
    }

    /**
     * Empty; TabLayoutView registers itself as this view's click listener instead.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Only recolours the title and ignores notify, so no red dot, Lottie frame or select animation
     * applies to this tab.
     */
    @Override
    public void setSelectedState(boolean isSelected, boolean notify) {
        if (mTab != null) {
            if (isSelected) {
                mTitleView.setTextColor(mTab.txtColorSelected);
            } else {
                mTitleView.setTextColor(mTab.txtColor);
            }
        }
    }

    @Override
    public void playSelectAnim() {
    }

    /**
     * Re-binds with the current tab so that new campaign times or a new image count take effect.
     */
    @Subscribe
    public void onCloudConfig(CloudConfigEvent event) {
        bindTab(mTab);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
