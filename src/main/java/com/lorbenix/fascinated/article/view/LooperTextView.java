/*
 * Single-line text ticker that cycles through strings using two TextViews stacked in one frame.
 * Each switchView puts the next tip into the view chosen by tipIndex parity; while running, it
 * slides the other view out and this one in. Both animations wait 3000 ms before a 1000 ms slide,
 * and the end of the in-animation calls switchIfDue, which starts the next switch. start and stop
 * follow window attach and focus, and stop clears the animations and makes one last switch without
 * animation.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * note:可能需要加一些 属性 文案几行，延迟时间 动画和字体 颜色等  当前是固定的
 */
public class LooperTextView extends FrameLayout {


    private List<String> tips;
    public TextView firstView;
    public TextView secondView;

    private Animation outAnim;
    private Animation inAnim;


    /**
     * Counts tips fetched and is incremented by getNextTip; its parity before a switch picks which
     * view receives the next tip.
     */
    public int tipIndex = 0;
    public boolean running = false;
    /**
     * Time of the last switch triggered by an animation end.
     */
    private long lastSwitchTime;

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,  defStyle);
        initViews();
        initAnimations();
    }

    private void initViews() {
        firstView = createTextView();
        secondView = createTextView();


        addView(secondView);
        addView(firstView);

    }

    private TextView createTextView() {
        TextView tempView = new TextView(getContext());
        // Both views fill the frame and sit in the same place, so only alpha, animation and
        // drawing order separate them.
        tempView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        tempView.setCompoundDrawablePadding(10);
        tempView.setGravity(Gravity.CENTER_VERTICAL);
        tempView.setLines(1);
        tempView.setEllipsize(TextUtils.TruncateAt.END);
        tempView.setTextColor(Color.parseColor("#333333"));
        tempView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        return tempView;
    }


    private void initAnimations() {

        outAnim = createAnimation(0, -1);
        inAnim = createAnimation(1, 0);
        // Only the in-animation drives the loop; chaining from its end starts each step after the
        // previous slide finishes.
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switchIfDue();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Animation createAnimation(float fromYValue, float toYValue) {
        Animation inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        inAnim.setDuration(1000);
        inAnim.setStartOffset(3000);
        inAnim.setInterpolator(new DecelerateInterpolator());
        return inAnim;
    }

    private void switchIfDue() {
        // Animation ends less than 1000 ms after the last accepted one are dropped, and nothing
        // switches unless running is set.
        if (System.currentTimeMillis() - lastSwitchTime >= 1000) {
            lastSwitchTime = System.currentTimeMillis();
            if (running) {
                switchView();
            }
        }
    }

    public void switchView() {
        // Example with two tips: start puts tip 0 in firstView and tipIndex becomes 1. This call
        // sees 1 (odd), puts tip 1 in secondView and slides it in, and tipIndex becomes 2. The
        // next call sees 2 (even) and slides firstView in with tip 0.
        if (tipIndex % 2 == 0) {
            showNextTip(firstView);
            if (running) {
                //动画
                secondView.setAlpha(1);
                firstView.setAlpha(1);
                secondView.startAnimation(outAnim);
                firstView.startAnimation(inAnim);
            } else {
                secondView.setAlpha(1);
                firstView.setAlpha(0);
            }
            // The view sliding out is raised above the one sliding in.
            bringChildToFront(secondView);
        } else {
            showNextTip(secondView);
            if (running) {
                //动画
                secondView.setAlpha(1);
                firstView.setAlpha(1);
                firstView.startAnimation(outAnim);
                secondView.startAnimation(inAnim);
            } else {
                secondView.setAlpha(0);
                firstView.setAlpha(1);
            }
            bringChildToFront(firstView);
        }
    }


    public void showNextTip(TextView view) {
        String tip = getNextTip();
        // An empty or null tip leaves the view's previous text in place.
        if (!TextUtils.isEmpty(tip)) {
            view.setText(tip);
        }
    }

    public String getNextTip() {

        // Post-increment returns the tip at the old index and then moves the counter on; returns
        // null when the list is null or empty.
        return isEmpty(tips) ? null : tips.get(tipIndex++ % tips.size());


    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public void setTipList(List<String> tipList) {
        this.tips = tipList;
        // Resetting the index only changes which tip comes next; if the ticker is already running,
        // start returns early and the current animation chain continues with the new list.
        this.tipIndex = 0;
        start();
    }


    public void stop() {
        if (running) {
            running = false;
            secondView.clearAnimation();
            firstView.clearAnimation();
            // Called with running already false, so it takes one more tip and ends on a still
            // frame.
            switchView();
        }

    }

    public void start() {
        if (tips != null && tips.size() > 0&&!running) {
            running = true;
            // Fills firstView, then switchView at once fills secondView and starts the first pair
            // of animations, which play after the 3000 ms offset.
            showNextTip(firstView);
            switchView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            start();
        } else {
            stop();
        }
    }
}
