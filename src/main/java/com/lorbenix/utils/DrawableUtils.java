/*
 * Drawable helpers: one replaces an object's mDrawable field through reflection, one builds a
 * rounded background in a color picked from a fixed palette, and one resizes an ImageView's layout
 * params to a target height while keeping the image's width-to-height ratio.
 */
package com.lorbenix.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.utils.reflect.ReflectUtils;

import java.lang.reflect.Field;

public class DrawableUtils {

    public static boolean setReflectDrawable(Object obj, Drawable d) {
        boolean r = false;
        if (obj != null) {
            // r reflects only that a field named mDrawable was found; a failing set is logged in
            // debug mode and does not change the result.
            Field f = ReflectUtils.getField(obj, "mDrawable");
            if (f != null) {
                f.setAccessible(true);
                r = true;
                try {
                    f.set(obj, d);
                } catch (SecurityException | IllegalArgumentException | IllegalAccessException e) {
                    if (DebugLog.isDebug()) {
                        ThrowableExtension.printStackTrace(e);
                    }

                }
            }

        }
        return r;
    }

    /**
     * ARGB ints passed straight to GradientDrawable.setColor; one entry is chosen per background.
     */
    public static final int[] backgroundColors = {-4118, -3413278, -2364422, -990216, -2038020,
            -4990999, -136245, -4007434, -1847814, -209184, -3475720, -2888001};

    public static Drawable createRandomBackground() {
        // A 3 dp corner radius, converted to pixels.
        int radius = DensityUtils.dp2px(3f);
        GradientDrawable gd = new GradientDrawable();
        // Used directly as an index, so it must fall in 0 to length-1.
        int c = NumberUtils.random(backgroundColors.length);
        gd.setColor(backgroundColors[c]);
        gd.setCornerRadius(radius);
        return gd;
    }

    public static void fitImageAspect(ImageView iv, int screenWidth, int screenHeight, int maxDefHeight, int maxSpecHeight, int w, int h) {
        ViewGroup.LayoutParams lp;

        // Without existing params, a match-parent width and the default height serve as a start;
        // both dimensions are overwritten below.
        if (iv.getLayoutParams() == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxDefHeight);
        } else {
            lp = iv.getLayoutParams();
        }

        int maxHeight = maxDefHeight;
        int maxWidth = lp.width;

        // Images whose h/w ratio lies strictly between 0.388 and 0.4 take maxSpecHeight. For
        // example, w=1000 and h=394 give 0.394, so with maxSpecHeight 200 the width is
        // 200*1000/394 = 507 after integer division.
        if (((double) h / (double) w) > 0.388 && ((double) h / (double) w) < 0.4) {
            int width = maxSpecHeight * w / h;
            lp.width = width;
            lp.height = maxSpecHeight;
            iv.setLayoutParams(lp);
            return;
        }

        // Every other image takes maxDefHeight: w=800, h=600 with maxDefHeight 300 gives width
        // 300*800/600 = 400. h must be non-zero, or this integer division throws
        // ArithmeticException.
        int width = maxHeight * w / h;
        lp.width = width;
        lp.height = maxHeight;
        iv.setLayoutParams(lp);
    }
}
