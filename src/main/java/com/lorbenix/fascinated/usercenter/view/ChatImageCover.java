/*
 * Draws a mask shaped like a chat bubble: a solid color_f2 frame with a rounded rectangle and a
 * small side arrow cut out of it, so whatever is drawn beneath this view shows only inside the
 * bubble. setup fixes the side and size and builds the paint and both shapes. onDraw then paints
 * the frame into an offscreen layer and clears the chosen shape from it. setup must run before the
 * first draw, because the paint and shapes are created only there.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.utils.DensityUtils;

public class ChatImageCover extends View {

    private static final String tag = ChatImageCover.class.getSimpleName();
    private boolean leftSide;
    private Paint paint;
    private Path leftArrow, rightArrow;
    private RectF leftRect, rightRect;
    private int width, height;
    private PorterDuffXfermode clearMode;

    /**
     * Horizontal room kept for the arrow; on the arrow's side, the bubble body starts this far in.
     */
    private int arrowWidth = DensityUtils.dp(7);


    public ChatImageCover(Context context) {
        this(context, null);
    }

    public ChatImageCover(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatImageCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    public void setup(boolean isLeft, int width, int height) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(getResources().getColor(UserCenterResources.ColorIds.transparent));
        paint.setStrokeWidth(1);
        paint.setAlpha(255);
        leftSide = isLeft;
        this.width = width;
        this.height = height;
        // Each body leaves arrowWidth free on its own side. If arrowWidth is 7 pixels and width is
        // 200, the left body spans x 7 to 200 and the right body spans x 0 to 193.
        leftRect = new RectF(arrowWidth, 0, this.width, this.height);
        rightRect = new RectF(0, 0, this.width - arrowWidth, this.height);
        leftArrow = new Path();
        // The left arrow is a triangle with its tip at the outer edge at dp(10), meeting the body
        // edge between dp(10) and dp(20), so it points outward near the top.
        leftArrow.moveTo(0, DensityUtils.dp(10));// 此点为三角形的起点
        leftArrow.lineTo(arrowWidth, DensityUtils.dp(10));
        leftArrow.lineTo(arrowWidth, DensityUtils.dp(20));
        leftArrow.close(); // 封闭
        rightArrow = new Path();
        rightArrow.moveTo(this.width - arrowWidth, DensityUtils.dp(10));// 此点为三角形的起点
        rightArrow.lineTo(this.width, DensityUtils.dp(10));
        rightArrow.lineTo(this.width - arrowWidth, DensityUtils.dp(20));
        rightArrow.close(); // 封闭
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shapes are cleared inside an offscreen layer sized by setup's width and height. This
        // way CLEAR erases only the frame just drawn, not the views painted behind it, and
        // restoring the layer composites the result.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        paint.setAlpha(255);
        canvas.drawColor(getResources().getColor(UserCenterResources.ColorIds.color_f2));
        // CLEAR ignores the paint colour, so the transparent colour set in setup does not affect
        // the cut. The xfermode is removed afterwards so the shared paint is left in its plain
        // state.
        paint.setXfermode(clearMode);
        if (leftSide) {
            canvas.drawRoundRect(leftRect, DensityUtils.dp(9), DensityUtils.dp(9), paint);
            canvas.drawPath(leftArrow, paint);
        } else {
            canvas.drawRoundRect(rightRect, DensityUtils.dp(9), DensityUtils.dp(9), paint);
            canvas.drawPath(rightArrow, paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }
}
