/*
 * Shows a timed floating badge whose icon, countdown and jump link come from the cloud config.
 * refreshView reads the config, picks a phase from the start and end times, and starts the
 * countdown. Each tick that reaches zero, and each config event from EventBus, calls refreshView
 * again, so the view moves from the start phase to the end phase and then hides itself. EventBus
 * registration lasts only while the view is attached.
 */
package com.lorbenix.block.detail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norretro.imageview.WebImageView;
import com.norretro.widget.TimeCountDownView;
import com.lorbenix.block.R;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.event.CloudConfigEvent;
import com.lorbenix.utils.CountFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 吧中部布局
 */
public class BlockCenterLayout extends FrameLayout implements TimeCountDownView.CountDownListener {


    protected TimeCountDownView countDownView;
    protected WebImageView iconView;

    public BlockCenterLayout(Context context) {
        this(context, null);
    }

    public BlockCenterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockCenterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

    }

    protected void initView(Context context) {
        inflate(context, R.layout.block_pop_center, this);

        iconView = (WebImageView) findViewById(R.id.btn_icon);

        countDownView = (TimeCountDownView) findViewById(R.id.tv_ctime);
        countDownView.setListener(this);

        refreshView();
    }


    //重新加载悬浮
    public void refreshView() {
        final CloudConfigBean.ImageConfig config = CloudConfigManager.getInstance().getBlockFloatConfig();//悬浮窗口配置
        long startTime = CountFormatter.parseDateTime(config.active_stime);
        long endTime = CountFormatter.parseDateTime(config.active_etime);
        //间隔
        long interval = 1000L * config.active_mstime;
        String iconDef = config.default_icon;
        String iconStart = config.active_sicon;
        // With no end icon configured, the start icon is shown in both phases.
        String iconEnd = TextUtils.isEmpty(config.active_eicon) ? iconStart : config.active_eicon;

        // Hidden only when both times are past; a start already past with an end still ahead falls
        // through to the end phase below.
        if (startTime - System.currentTimeMillis() < 0 && endTime - System.currentTimeMillis() < 0) {
            this.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            countDownView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            // Example: with start in 5 s and end in 60 s, this counts down 5 s on the start icon.
            // The refresh at zero then finds start past and counts 55 s on the end icon.
            if (startTime - System.currentTimeMillis() >= 0) {
                iconView.setImageUrl(iconStart);
                countDownView.startCountDown(startTime - System.currentTimeMillis(), interval);

            } else if (endTime - System.currentTimeMillis() >= 0) {
                iconView.setImageUrl(iconEnd);
                countDownView.startCountDown(endTime - System.currentTimeMillis(), interval);
            }
        }

        // Replaced on each refresh, so a click always uses the config read in this pass; besides
        // opening the jump link it posts an ACTION_BLOCK_CENTER intent on EventBus.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDispatcher.dispatchUrl(getContext(), config.jump);
                EventBus.getDefault().post(new Intent("ACTION_BLOCK_CENTER"));
            }
        });
    }


    @Override
    public void onCountdownTick(long remainTime) {

        // Only the final tick triggers a refresh, which moves to the next phase or hides the view.
        if (remainTime <= 0) {
            refreshView();
        }
    }


    @Subscribe
    public void onCloudConfig(CloudConfigEvent event) {
        refreshView();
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
