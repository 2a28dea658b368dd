/*
 * Draws a fixed number of concentric circles that grow from the view center and fade out,
 * restarting in a continuous loop. One repeating animator produces a phase from 0 to 1, and each
 * circle's radius fraction is that phase offset by its index, so the circles are spread evenly
 * through the cycle. Animation starts in the constructor and is cancelled when the view detaches.
 */
package com.norretro.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorbenix.utils.DensityUtils;
import com.nineoldandroids.animation.ValueAnimator;

public class CircleWaveView extends View {

    private Paint paint;
    private float[] waveRadii;
    private ValueAnimator animator;

    private int centerX, centerY;

    /**
     * Radius reached when a wave's fraction is 1.
     */
    private float maxRadius = DensityUtils.dp2px(150f);
    private long duration = 8000;

    private int waveCount = 4;
    private int waveColor = 0xfffe7488;

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        paint = new Paint();
        // Each slot holds one wave's radius fraction in the range 0 to 1.
        waveRadii = new float[waveCount];

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        // A repeat count of -1 loops forever.
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = (float) animation.getAnimatedValue();
                for(int i = 0; i < waveRadii.length; i++) {
                    // Wave i lags by i/waveCount of a cycle; with 4 waves and phase 0.1, wave 1
                    // gets -0.15.
                    float phaseOfWave = phase - i * 1f / waveCount;
                    // A negative value wraps only after the wave has shown once, so in the first
                    // cycle later waves stay unstarted, while on repeats -0.15 becomes 0.85.
                    if(phaseOfWave < 0f && waveRadii[i] > 0) {
                        phaseOfWave += 1;
                    }
                    waveRadii[i] = phaseOfWave;
                }
                // Redraws every frame with the new radii.
                invalidate();
            }
        });
        start();
    }

    public void start() {
        if(animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        if(animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(Float r : waveRadii) {
            paint.setColor(waveColor);
            // Alpha goes from 60 at the center toward 0 at the maximum radius, so waves fade as
            // they grow.
            paint.setAlpha((int) (60 * (1 - r)));
            canvas.drawCircle(centerX, centerY, r * maxRadius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Center follows the measured size; it is not updated elsewhere.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }
}
