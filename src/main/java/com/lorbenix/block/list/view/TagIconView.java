/*
 * An image view that draws its own placeholder when the bound tag has no icon URL but does have a
 * name. The placeholder is an outer circle in the stroke color, an inner circle in the fill color
 * inset by strokeWidth, and the first character of the name in the center. In every other case the
 * normal image drawing runs. bindTag picks the fill color by cycling through
 * DrawableUtils.backgroundColors by index.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norretro.imageview.WebImageView;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.DrawableUtils;

public class TagIconView extends WebImageView {

    /**
     * One paint is reused for both circles and the text; its color and text settings change on
     * every draw.
     */
    private Paint paint2;
    private RectF rect;

    private int strokeColor = 0xffeeeeee;

    private int strokeWidth = DensityUtils.dpToPx(2);

    private int fillColor = 0xffeeeeee;

    private int textColor = 0xff404040;

    private int textSize = DensityUtils.dpToPx(20);

    private TagBean tag;


    public TagIconView(Context context) {
        super(context);
        initPaint(context);
    }

    public TagIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint(context);
    }

    private void initPaint(Context context) {
        paint2 = new Paint();
        paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.FILL);

        rect = new RectF();
    }


    public void setStrokeColor(int color) {
        strokeColor = color;
        postInvalidate();
    }

    public void bindTag(TagBean tag, int index) {
        this.tag = tag;

        // index must not be negative, because Java's % would then give a negative array index. For
        // a palette of n colors, index n + 2 maps to color 2.
        fillColor=DrawableUtils.backgroundColors[index%DrawableUtils.backgroundColors.length];

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 没有图标时画圆形底色和名称首字
        if (tag != null && TextUtils.isEmpty(tag.icon) && !TextUtils.isEmpty(tag.name)) {
            // The radius is half the view's width, centered in the view, so the circle's size
            // depends only on the width.
            rect.set(0, 0, getWidth(), getHeight());
            paint2.setColor(strokeColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint2);

            paint2.setColor(fillColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2-strokeWidth, paint2);

            paint2.setColor(textColor);
            paint2.setTextSize(textSize);
            paint2.setStyle(Paint.Style.FILL);
            paint2.setTextAlign(Paint.Align.CENTER);

            Paint.FontMetrics fontMetrics = paint2.getFontMetrics();
            float top = fontMetrics.top; //基线到字体上边框的距离
            float bottom = fontMetrics.bottom; //基线到字体下边框的距离
            // top is negative and bottom is positive, so centerY - (top + bottom) / 2 puts the
            // middle of the glyph box at the center. For example, top=-20, bottom=6 and centerY=50
            // give 50 + 10 - 3 = 57.
            int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式

            // The name was checked to be non-empty, so the first character always exists.
            canvas.drawText(tag.name.substring(0, 1), rect.centerX(), baseLineY, paint2);
        } else {
            super.onDraw(canvas);
        }
    }
}
