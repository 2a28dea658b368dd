/*
 * Scrolls a background picture horizontally in an endless loop while the view is attached. A
 * linear ValueAnimator repeats forever, one cycle every 80 seconds, and stores its fraction in
 * progress. Each update triggers a redraw, and onDraw shifts two copies of the bitmap by that
 * fraction of the screen width. Attaching the view starts the animator and detaching it cancels
 * it.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.utils.BitmapUtils;
import com.lorbenix.utils.DensityUtils;
import com.nineoldandroids.animation.ValueAnimator;

public class ImageMoveView extends View {
    private ValueAnimator animator;
    private float progress;
    /**
     * One full pass across the screen takes 80000 ms.
     */
    private long duration = 80000;
    private Paint paint;
    private Bitmap bitmap;
    private Matrix matrix;

    public ImageMoveView(Context context) {
        this(context, null);
    }

    public ImageMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        matrix = new Matrix();
        // Decoded once at construction, with 720x330 as the requested size; if decoding yields
        // null, onDraw draws nothing.
        bitmap = BitmapUtils.decodeSampled(getContext().getResources(), UserCenterResources.DrawableIds.wenzi_bgm, 720, 330);
        animator = ValueAnimator.ofInt(new int[]{0, DensityUtils.getDisplayMetrics().widthPixels});
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // repeat forever
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the fraction from 0 to 1 is used here, not the animated int value.
                progress = animation.getAnimatedFraction();
                postInvalidate();
            }
        });
    }

    public void setAnim(boolean isStart) {
        if (isStart) {
            // The isStarted check keeps a second attach from restarting the loop at 0.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        setAnim(true);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        setAnim(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The two copies sit one view width apart, at translate and at translate minus w. With a
        // 1080-pixel screen and fraction 0.5 they are drawn at -540 and 540. When the view is as
        // wide as the screen, the end position matches the start, so the loop shows no jump.
        float translate = progress * DensityUtils.getDisplayMetrics().widthPixels;
        if (bitmap != null) {
            matrix.setTranslate(-w + translate, 0);
            canvas.drawBitmap(bitmap, matrix, paint);
            matrix.setTranslate(0 + translate, 0);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
