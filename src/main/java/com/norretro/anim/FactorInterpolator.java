/*
 * An ease-out curve that maps 0 to 0 and 1 to 1.
 */
package com.norretro.anim;

import android.view.animation.Interpolator;

/**
 * 减速插值：1 - (1 - t)^(2 * factor)，factor越大开始越快、结尾越缓
 */
public class FactorInterpolator implements Interpolator {

    private final float factor;

    public FactorInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // E.g. factor 1 at input 0.5 gives 1 - 0.25 = 0.75, and factor 0.5 makes the exponent 1,
        // which is plain linear.
        return (float) (1.0 - Math.pow(1.0 - input, 2 * factor));
    }
}
