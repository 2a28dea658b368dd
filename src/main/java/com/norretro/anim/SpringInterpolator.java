/*
 * A damped spring curve whose swings shrink as 2^(-10·input).
 */
package com.norretro.anim;

import android.view.animation.Interpolator;

/**
 * 弹簧插值：越过终点后衰减振荡回到终点，factor为振荡周期（越小振荡越多）
 */
public class SpringInterpolator implements Interpolator {

    private final float factor;

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives sin(-π/2) + 1 = 0. At input 1 the factor 2^-10 ≈ 0.001 leaves the result
        // within 0.001 of 1.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
