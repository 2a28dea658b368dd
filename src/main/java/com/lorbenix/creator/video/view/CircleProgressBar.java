/*
 * Draws a circular progress ring with a centred percentage label. XML attributes give the ring's
 * radius, stroke, colour and text colour, and setProgress triggers a redraw. The ring is a light
 * grey full circle with a coloured arc over it, starting at 12 o'clock and running clockwise in
 * proportion to progress over maxProgress. Only the attribute constructor exists, so the view must
 * be inflated from a layout.
 */
package com.lorbenix.creator.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.creator.R;
import com.lorbenix.utils.DensityUtils;

public class CircleProgressBar extends View {

    private Paint textPaint, progressPaint, bgPaint;
    private int maxProgress = 100;
    private int progress;
    private int ringColor, textColor;
    private float radius, strokeWidth, textWidth, textHeight;


    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressbar, 0, 0);
        // The defaults are raw pixels, not dp: radius 80 and stroke 10. The ring colour default
        // 0xff0000 has a zero alpha byte, which onDraw overrides by forcing the progress paint's
        // alpha to 255.
        radius = ta.getDimension(R.styleable.CircleProgressbar_radius, 80);
        strokeWidth = ta.getDimension(R.styleable.CircleProgressbar_strokeWidth, 10);
        ringColor = ta.getColor(R.styleable.CircleProgressbar_ringColor, 0xff0000);
        textColor = ta.getColor(R.styleable.CircleProgressbar_textColor, 0xffffffff);
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setColor(Color.parseColor("#F4F4F4"));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(ringColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtils.dp2px(25.0F));
        // The text height is ascent plus descent at 25dp. onDraw uses it to place the label's
        // baseline a quarter of that height below the centre.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = Math.abs(fm.ascent) + fm.descent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Negative progress draws nothing at all, not even the grey background circle.
        if (progress >= 0) {
            progressPaint.setAlpha(255);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, bgPaint);
            RectF oval = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);//位置
            canvas.drawArc(oval, 0, 0, false, progressPaint);
            // The arc starts at -90 degrees, which is the top. For example, progress 25 gives a
            // sweep of 360 * 0.25 = 90 degrees, ending at 3 o'clock, and values above maxProgress
            // sweep past a full turn.
            canvas.drawArc(oval, -90, 360 * (progress / (float) maxProgress), false, progressPaint);
            String strProgress = progress + "%";
            // The label width is measured on every draw, because the digit count changes, for
            // example from "9%" to "10%".
            textWidth = textPaint.measureText(strProgress, 0, strProgress.length());
            canvas.drawText(strProgress, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeight / 4, textPaint);
        }
    }

    public void setProgress(int progress) {
        // postInvalidate lets this be called from any thread, and the redraw happens later on the
        // UI thread.
        this.progress = progress;
        postInvalidate();
    }
}
