/*
 * Draws an image span so its vertical center lines up with the middle of the surrounding text
 * line's ascent-to-descent box, not with the baseline or bottom.
 */
package com.norretro.text.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 使图片在文字中垂直居中的ImageSpan
 */

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint between the ascent and descent lines, minus half the drawable height; for
        // example, baseline 100, ascent -30, descent 8 and bounds bottom 40 give 89 - 20 = 69,
        // centering the image on 89.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // Translating is undone by restore so later spans draw at their own origin.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
