/*
 * Shows a one-time tip overlay whose inflated image swings back and forth in a repeating loop. The
 * view starts hidden. showTip makes it visible and inflates its content only when a stored
 * preference flag is still 0 and ApiUrls.getVersionCodeValue() returns 130. dismissTip writes 1 to
 * that same key, so once dismissed the tip is not offered again. The swing is built once as an
 * AnimationSet that restarts itself one second after each run ends.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.norretro.anim.AnimationEndListener;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;

public class FirstRiratyTipLayout extends FrameLayout {
    public FirstRiratyTipLayout(Context context) {
        this(context, null);
    }

    public FirstRiratyTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstRiratyTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting GONE is what lets the first showTip call pass its visibility check.
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }


    /**
     * Both conditions must hold. The preference defaults to 0 when absent, and in this class only
     * dismissTip changes it.
     */
    public boolean shouldShowTip() {
        return PrefUtils.getInt(null, AppContext.getContext(), "s_k_f_i_pr_t", 0) == 0
                && ApiUrls.getVersionCodeValue() == 130;
    }

    public boolean showTip() {
        // Returns false with no side effects when the tip is already showing or must not be shown,
        // so repeated calls neither stack content nor restart the animation.
        if (getVisibility() != GONE || !shouldShowTip()) {
            return false;
        }

        setVisibility(VISIBLE);
        // Content is inflated only when there are no children. After dismissTip clears them, a
        // later call could inflate again, but by then shouldShowTip returns false.
        if (getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.image_rarity_first_tip,
                    this, true);

            final View animView = findViewById(R.id.iv_anim2);

            // Passing false lets each rotation keep its own interpolator instead of sharing the
            // set's.
            final AnimationSet animationSet = new AnimationSet(false);
            int duration = 60;
            int durationAll = 0;
            int angle = 15;
            // two rounds of swinging right then left, each swing a little weaker
            for (int i = 0; i < 2; i++) {
                // Each swing rotates about the top centre of the view (half width, y 0) and starts
                // at the running offset durationAll. Traced: round 0 goes 0 to 15 degrees in 60
                // ms, back in 100 ms, 0 to -12 in 140 ms and back in 180 ms, ending at 480 ms.
                // Round 1 then goes to 9, back, to -7 and back, ending at 960 ms.
                RotateAnimation ra1 = new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                ra1.setDuration(duration);
                ra1.setStartOffset(durationAll);
                durationAll += duration;
                animationSet.addAnimation(ra1);

                duration = 100;
                ra1 = new RotateAnimation(angle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                ra1.setDuration(duration);
                ra1.setStartOffset(durationAll);
                durationAll += duration;
                animationSet.addAnimation(ra1);

                duration = 140;
                int reverseAngle = angle - 3 + i;
                ra1 = new RotateAnimation(0, -reverseAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                ra1.setDuration(duration);
                ra1.setStartOffset(durationAll);
                durationAll += duration;
                animationSet.addAnimation(ra1);

                duration = 180;
                ra1 = new RotateAnimation(-reverseAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                ra1.setDuration(duration);
                ra1.setStartOffset(durationAll);
                durationAll += duration;
                animationSet.addAnimation(ra1);

                // Restores the short first-swing duration for the next round; the other durations
                // are reassigned before each use.
                duration = 60;
                // The next right swing is 3 degrees weaker than this round's left swing: 12 - 3 =
                // 9.
                angle = reverseAngle - 3;
            }

            animView.startAnimation(animationSet);
            // The listener is attached right after startAnimation, before the run can end, so it
            // still gets the first end event.
            animationSet.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each end schedules a restart 1000 ms later, so the swing repeats with a
                    // one-second pause.
                    animView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // reset clears the set's finished state so startAnimation replays it
                            // from time zero.
                            animationSet.reset();
                            animView.startAnimation(animationSet);
                        }
                    }, 1000);
                }
            });
        }

        return true;

    }

    public boolean dismissTip() {
        // Only a visible tip is dismissed. Persisting 1 first makes shouldShowTip false from then
        // on, and the inflated content is removed before hiding.
        if (getVisibility() == VISIBLE) {
            PrefUtils.putInt(null, AppContext.getContext(), "s_k_f_i_pr_t", 1);
            removeAllViews();
            setVisibility(GONE);
            return true;
        }
        return false;
    }
}
