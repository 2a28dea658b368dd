/*
 * Draws the source at its own size with all corners rounded, then for any corner type but ALL
 * paints the source back into the corner squares that must stay sharp; outWidth and outHeight are
 * not used. drawRounded is shared with RoundedMaskTransform. equals, hashCode and
 * updateDiskCacheKey all derive from the pixel radius and the corner type, so instances with equal
 * values share memory and disk cache entries.
 */
package com.bratenix.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the chosen corners of a bitmap with a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.bratenix.transform.GlideRoundTransform";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final CornerType cornerType;

    public GlideRoundTransform(Context context, int radiusDp, CornerType cornerType) {
        // Converts dp to whole pixels, rounding half up: 5dp at density 1.5 is 7.5, plus 0.5 is 8.
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = drawRounded(result, source, radius, paint);
        // square off the corners that stay sharp
        if (cornerType != CornerType.ALL) {
            // The shader paint fills each radius-sized square with the source's own pixels,
            // covering the rounded cut there; e.g. TOP skips the two top squares and fills both
            // bottom ones, while LEFT fills only the two right ones.
            if (cornerType != CornerType.TOP && cornerType != CornerType.LEFT) {
                canvas.drawRect(0, 0, radius, radius, paint);
            }
            if (cornerType != CornerType.TOP && cornerType != CornerType.RIGHT) {
                canvas.drawRect(w - radius, 0, w, radius, paint);
            }
            if (cornerType != CornerType.BOTTOM && cornerType != CornerType.LEFT) {
                canvas.drawRect(0, h - radius, radius, h, paint);
            }
            if (cornerType != CornerType.BOTTOM && cornerType != CornerType.RIGHT) {
                canvas.drawRect(w - radius, h - radius, w, h, paint);
            }
        }
        return result;
    }

    /** Draws source into result (same size) with all corners rounded; returns the canvas on result. */
    static Canvas drawRounded(Bitmap result, Bitmap source, float radius, Paint paint) {
        // The shader draws source pixels unscaled from the origin, so result must match the source
        // size; CLAMP stretches edge pixels into any extra area.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return canvas;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (ID + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
