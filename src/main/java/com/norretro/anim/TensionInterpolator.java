/*
 * An overshoot curve from 0 to 1 that peaks above 1 before settling.
 */
package com.norretro.anim;

import android.view.animation.Interpolator;

/**
 * 带张力的回弹插值：先冲过终点再回落，tension越大冲得越远
 */
public class TensionInterpolator implements Interpolator {

    private final float tension;

    public TensionInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        // Input 0 gives t = -1 and 1·(-1) + 1 = 0, and input 1 gives 1. Tension 0 reduces to t³ +
        // 1, a cubic ease-out with no overshoot.
        return t * t * ((tension + 1) * t + tension) + 1.0f;
    }
}
