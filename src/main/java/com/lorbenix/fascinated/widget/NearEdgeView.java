/*
 * Hosts one child view and slides itself toward the right edge while fading to half opacity, then
 * slides back to full opacity. attachView adds the child and waits for the first layout to read
 * the real margins from the RelativeLayout parent before building both animations. showEdge and
 * hideEdge only start an animation when layout is ready, no animation is running and the docked
 * state allows it. When an animation ends, its effect is made permanent by changing the right
 * margin and alpha, and then the animation transform is cleared.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.lorbenix.utils.DensityUtils;

public class NearEdgeView extends RelativeLayout {

    private static final String TAG = NearEdgeView.class.getSimpleName();
    private boolean layoutReady = false;
    private boolean animationIdle = true;
    /**
     * Read when the animations are built and on every margin change, so changing it after the
     * first layout affects margins but not animations already built.
     */
    private boolean needEdge = true;
    private boolean isDocked = false;
    private float edgeOffset = 0;

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    /**
     * Defaults used only until the first layout replaces them with the margins from the layout
     * params.
     */
    private int bottomMargin = DensityUtils.dipToPx(20);
    private int rightMargin = DensityUtils.dipToPx(15);

    public NearEdgeView(Context context) {
        this(context, null);
    }

    public NearEdgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearEdgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否需要贴边
     */
    public void setNeedEdge(boolean need) {
        needEdge = need;
    }

    /**
     * 添加贴边的view
     *
     * @param edge 贴边宽度
     */
    public void attachView(View view, float edge) {
        edgeOffset = edge;
        // A one-shot listener: it removes itself after the first layout so margins are read only
        // once and the animations are built once.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast requires the parent to be a RelativeLayout; any other parent throws
                // ClassCastException here.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                bottomMargin = lp.bottomMargin;
                rightMargin = lp.rightMargin;
                applyRightMargin(rightMargin);
                layoutReady = true;
                buildAnimations();

                NearEdgeView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        addView(view);
    }

    /**
     * 构建贴边和离开贴边的动画
     */
    private void buildAnimations() {
        // 贴边的动画
        showAnimation = new AnimationSet(true);
        // fillAfter keeps the end position until onAnimationEnd moves the margin there and clears
        // the animation, which avoids a visible jump.
        showAnimation.setFillAfter(true);
        showAnimation.setInterpolator(new LinearInterpolator());
        if (needEdge) {
            // The shift moves the view past its margin so only half the child's edge width stays
            // on screen, e.g. margin 15 px and edge 40 px give a 35 px slide.
            showAnimation.addAnimation(createTranslateAnimation(0, rightMargin + edgeOffset / 2, 300));
        }
        // The alpha child finishes after 100 ms while the translation runs 300 ms, so the fade
        // completes early in the slide.
        showAnimation.addAnimation(createAlphaAnimation(1f, 0.5f, 100));
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationIdle = false;
                isDocked = true;

                // Resetting view alpha to 1 stops the alpha animation from multiplying with an
                // earlier 0.5, which would fade the view too far.
                setContentAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With margin 15 and edge 40, the margin becomes -20, which is the same 35 px that
                // the slide moved, so clearing the animation leaves the view where it ended.
                applyRightMargin(-(int) (edgeOffset / 2));
                // Holds the half-transparent look after clearAnimation drops the animated alpha.
                setContentAlpha(0.5f);
                NearEdgeView.this.clearAnimation();
                animationIdle = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 离开贴边的动画
        hideAnimation = new AnimationSet(true);
        hideAnimation.setFillAfter(true);
        hideAnimation.setInterpolator(new LinearInterpolator());
        if (needEdge) {
            // Reverses the show slide exactly, from the docked position back to the stored right
            // margin.
            hideAnimation.addAnimation(createTranslateAnimation(0, -(rightMargin + edgeOffset / 2), 500));
        }
        hideAnimation.addAnimation(createAlphaAnimation(0.5f, 1f, 500));
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationIdle = false;
                isDocked = false;

                setContentAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the margin read at first layout, which matches where the reverse slide
                // ends.
                applyRightMargin(rightMargin);
                setContentAlpha(1);
                NearEdgeView.this.clearAnimation();
                animationIdle = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 贴边并变为半透明
     */
    public void showEdge() {
        // isDocked is set when the animation starts, so a second call during the slide is blocked
        // by both flags.
        if (animationIdle && layoutReady && !isDocked && getVisibility() != View.GONE) {
            startAnimation(showAnimation);
        }
    }

    /**
     * 离开贴边并恢复不透明
     */
    public void hideEdge() {
        if (animationIdle && layoutReady && isDocked && getVisibility() != View.GONE) {
            startAnimation(hideAnimation);
        }
    }

    /**
     * 生成translateani动画
     */
    private Animation createTranslateAnimation(float fromX, float toX, long duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }

    private void applyRightMargin(int rightMargin) {
        if (needEdge) {
            // Also re-adds the right and bottom alignment rules, so the view stays anchored to the
            // parent's bottom-right corner whatever rules it had before.
            LayoutParams lp = (LayoutParams) getLayoutParams();
            lp.setMargins(0, 0, rightMargin, bottomMargin);
            lp.addRule(ALIGN_PARENT_RIGHT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            setLayoutParams(lp);
        }
    }


    private Animation createAlphaAnimation(float fromAlpha, float toAlpha, long duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        return alphaAnimation;
    }

    private void setContentAlpha(float alpha) {
        setAlpha(alpha);
    }
}
