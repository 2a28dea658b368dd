/*
 * Bottom-tab button that shows a TabLocalBean either as a Lottie animation or as a static icon,
 * plus title, message badge and red dot. bindTab lays out the content and then applies the bean's
 * selection through setSelectedState. That method sets colours and the Lottie frame and, when
 * asked to notify, marks the red dot read and plays the select animation with a ripple. Subclasses
 * replace the layout by overriding initViews, which the constructor calls.
 */
package com.lorbenix.fascinated.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.drawable.ScaleCircleDrawable;
import com.norretro.imageview.LottieImageView;
import com.lorbenix.R;
import com.lorbenix.fascinated.widget.SingleRedNodView;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.utils.BackPressHandler;
import com.lorbenix.utils.CountFormatter;

public class TabItemView extends RelativeLayout {
    protected TabLocalBean mTab;
    protected LottieImageView mLottieView;
    protected TextView mTitleView;
    protected ImageView mIconView;
    protected TextView mTipView;
    protected SingleRedNodView mRedDot;
    protected ScaleCircleDrawable mRipple;
    protected View mRippleView;

    protected Animation mSelectAnim;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews is called from here, before subclass constructors run, so an override must not
     * depend on subclass field initializers.
     */
    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        inflate(context, R.layout.main_tab_item, this);
        setGravity(Gravity.BOTTOM);
        mTitleView = (TextView) findViewById(R.id.tab_item_txt);
        mIconView = (ImageView) findViewById(R.id.tab_item_icon);
        mTipView = (TextView) findViewById(R.id.tab_item_tip);
        mRedDot = (SingleRedNodView) findViewById(R.id.tab_item_tip2);
        mLottieView = (LottieImageView) findViewById(R.id.lottie_view);
        mRippleView = findViewById(R.id.ripple_view);
    }

    /**
     * lotti_path is concatenated directly with "images" and "data.json" to form the asset paths.
     * Selection is applied without notify, the badge hides for a count of zero or below, and the
     * red dot gets a key only for type 1.
     */
    public void bindTab(TabLocalBean tab) {
        mTab = tab;
        if (mTab == null) return;
        if (hasLottie()) {
            mLottieView.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTab.title);
            mIconView.setVisibility(View.INVISIBLE);

            mLottieView.setRepeatCount(0);
            mLottieView.setImageAssetsFolder(mTab.lotti_path + "images");
            mLottieView.setAnimation(mTab.lotti_path + "data.json");
        } else {
            mLottieView.setVisibility(View.INVISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            mIconView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTab.title);
        }
        setSelectedState(tab.isSeleted, false);
        mTipView.setVisibility(mTab.msgCount <= 0 ? View.INVISIBLE : View.VISIBLE);
        mTipView.setText(CountFormatter.formatBadgeCount(mTab.msgCount));

        mRedDot.refreshState(mTab.type == 1 ? "w_hbt_block_m" : null);
    }

    /**
     * If the Lottie folder no longer starts with lotti_path, bindTab runs again first. That sets
     * the folder to lotti_path + "images", so the nested setSelectedState call finds a match and
     * the recursion stops after one level. Selected Lottie tabs sit on the last frame (progress 1)
     * and unselected ones on the first (progress 0).
     */
    public void setSelectedState(boolean isSelected, boolean notify) {
        if (mTab != null) {
            if (hasLottie()) {
                if (mLottieView.getImageAssetsFolder() == null || !mLottieView.getImageAssetsFolder().startsWith(mTab.lotti_path)) {//lottie资源目录与配置不一致时重新绑定
                    bindTab(mTab);
                }
                if (isSelected) {
                    mLottieView.setProgress(1f);
                    mTitleView.setTextColor(mTab.txtColorSelected);
                } else {
                    //如果不选中要替换发现图标
                    if ("发现".equals(mTab.title)) {
                        mTitleView.setText("发现");
                        mLottieView.setVisibility(View.VISIBLE);
                        mIconView.setVisibility(View.INVISIBLE);
                    }
                    if (mLottieView.isAnimating()) {
                        mLottieView.cancelAnimation();
                    }
                    mLottieView.setProgress(0f);

                    mTitleView.setTextColor(mTab.txtColor);
                }
            } else {
                if (isSelected) {
                    mTitleView.setTextColor(mTab.txtColorSelected);
                    mIconView.setImageResource(mTab.titleIconSelected);
                } else {
                    if ("发现".equals(mTab.title)) {
                        //如果不选中要替换发现图标
                        mTitleView.setText("发现");
                        mLottieView.setVisibility(View.VISIBLE);
                        mIconView.setVisibility(View.INVISIBLE);
                    }
                    mTitleView.setTextColor(mTab.txtColor);
                    mIconView.setImageResource(mTab.titleIcon);
                }
            }
            // The red dot and animation react only to a notified selection; bindTab passes false,
            // so rebinding never triggers them.
            if (isSelected && notify) {
                mRedDot.markRead();
                playSelectAnim();
            }
        }
    }

    /**
     * An iconResId of 0 means the Lottie view is shown instead of a static icon; the title is set
     * either way.
     */
    public void setTitleAndIcon(String title, int iconResId) {
        if (iconResId == 0) {
            mTitleView.setText(title);
            mLottieView.setVisibility(View.VISIBLE);
            mIconView.setVisibility(View.INVISIBLE);
        } else {
            mTitleView.setText(title);
            mLottieView.setVisibility(View.INVISIBLE);
            mIconView.setVisibility(View.VISIBLE);
            mIconView.setImageResource(iconResId);
        }

    }

    public boolean isTabSelected() {
        return mTab != null ? mTab.isSeleted : false;
    }


    /**
     * Requires mTab to be non-null.
     */
    public boolean hasLottie() {
        return !TextUtils.isEmpty(mTab.lotti_path);
    }

    /**
     * TabLayoutView passes its shared spring animation here before selecting, so playSelectAnim
     * uses it instead of loading its own.
     */
    public void setAnim(Animation anim) {
        mSelectAnim = anim;
    }

    /**
     * Lottie tabs restart from frame 0, while icon tabs run mSelectAnim, which is loaded from
     * resources only if none was set. The ripple drawable is built and installed on mRippleView
     * once, then restarted on each call.
     */
    public void playSelectAnim() {
        if (hasLottie()) {
            mLottieView.setFrame(0);
            mLottieView.playAnimation();
        } else {
            if (mSelectAnim == null) {
                mSelectAnim = AnimationUtils.loadAnimation(getContext(), R.anim.main_bottom_tab_select);
            }
            mIconView.startAnimation(mSelectAnim);
        }

        if (mRipple == null) {
            mRipple = new ScaleCircleDrawable(0x66FFDA01, 0x11FFDA01, false, false);
            mRipple.setDuration(500);
            BackPressHandler.setViewBackground(mRippleView, mRipple);
        }
        mRipple.startAnimation();
    }
}
