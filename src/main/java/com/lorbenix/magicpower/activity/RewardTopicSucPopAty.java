/*
 * Success pop shown after a topic reward. onCreate inflates the layout, binds the icon, halo and
 * root views, then starts three animations at once. Both buttons only finish the activity, and
 * onDestroy posts an ACTION_REWARD_TOPIC Intent on the default EventBus, so subscribers learn the
 * pop has closed however it was dismissed. readIntent and onViewsReady are empty hooks called
 * between layout and animation.
 */
package com.lorbenix.magicpower.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norretro.anim.SpringInterpolator;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.magicpower.MagicPowerRes;

import org.greenrobot.eventbus.EventBus;

/**
 * 打赏作品后弹出的成功弹出框
 */
public class RewardTopicSucPopAty extends StatFragmentActivity implements View.OnClickListener {

    ImageView magicIcon;
    ImageView lightImage;

    RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees them during its own onCreate.
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        setContentView(MagicPowerRes.LayoutRes.magic_use_success_pop);
        initViews();
        onViewsReady();
        startAnimations();

    }

    private void startAnimations() {
        // All three start together: the root pops in over 300 ms, and the icon takes 500 ms with
        // its own spring factor, so the icon is still growing after the card has settled.
        startRootAnimation();
        startIconAnimation();
        startLightAnimation();
    }

    /**
     * 光环旋转动画
     */
    private void startLightAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, MagicPowerRes.AnimRes.magic_light_bg_anim);
        // The motion itself comes from the animation resource; the linear interpolator gives it an
        // even rate.
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
            lightImage.startAnimation(animation);
        }
    }

    /**
     * 魔力图标缩放动画
     */
    private void startIconAnimation() {
        AnimatorSet iconSet = new AnimatorSet();
        // Scales the icon from 0 to full size on both axes in step, so it grows without
        // stretching.
        iconSet.playTogether(ObjectAnimator.ofFloat(magicIcon, "scaleX", 0, 1), ObjectAnimator.ofFloat(magicIcon, "scaleY", 0, 1));
        iconSet.setDuration(500);
        iconSet.setInterpolator(new SpringInterpolator(0.9f));
        iconSet.start();
    }

    /**
     * rootlayout缩放动画
     */
    private void startRootAnimation() {
        AnimatorSet rootSet = new AnimatorSet();
        rootSet.playTogether(ObjectAnimator.ofFloat(rootLayout, "scaleX", 0, 1), ObjectAnimator.ofFloat(rootLayout, "scaleY", 0, 1));
        rootSet.setDuration(300);
        rootSet.setInterpolator(new SpringInterpolator(0.8f));
        rootSet.start();
    }


    /**
     * 绑定视图
     */
    protected void initViews() {
        findViewById(MagicPowerRes.IdRes.btn_go).setOnClickListener(this);
        findViewById(MagicPowerRes.IdRes.btn_close).setOnClickListener(this);
        magicIcon = (ImageView) findViewById(MagicPowerRes.IdRes.magic_icon);
        lightImage = (ImageView) findViewById(MagicPowerRes.IdRes.iv_light);
        rootLayout = (RelativeLayout) findViewById(MagicPowerRes.IdRes.root_layout);
    }

    public void readIntent(Intent intent) {

    }

    protected void onViewsReady() {

    }

    @Override
    public void onClick(View v) {
        // The go and close buttons behave the same; each only finishes.
        if (v.getId() == MagicPowerRes.IdRes.btn_go) {
            finish();
        } else if (v.getId() == MagicPowerRes.IdRes.btn_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Intent intent = new Intent();
        // Posted from onDestroy rather than from the click handler, so the event also goes out
        // after a back press.
        intent.setAction("ACTION_REWARD_TOPIC");
        EventBus.getDefault().post(intent);
        super.onDestroy();
    }
}
