/*
 * Lets Glide's TransformationUtils.circleCrop produce the circle from the requested output size,
 * then draws the ring onto that same bitmap. The width is used as pixels, with no dp conversion.
 * equals, hashCode and the disk cache key all come from width and color, so equal pairs share
 * cached results.
 */
package com.bratenix.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a bitmap to a circle and draws a ring of the given width (px) and color on its edge.
 */
public class StrokeCircleTransform extends BitmapTransformation {
    private static final String ID = "com.bratenix.transform.StrokeCircleTransform";

    private final float strokeWidth;
    private final int strokeColor;

    public StrokeCircleTransform(float strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative width leaves a plain circle.
        if (strokeWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            // A stroke is centered on its path, so shrinking the radius by half the width keeps
            // the ring inside the crop: a 100 px circle with width 4 draws at radius 48, covering
            // 46 to 50.
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - strokeWidth / 2, paint);
        }
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StrokeCircleTransform && ((StrokeCircleTransform) o).strokeWidth == strokeWidth
                && ((StrokeCircleTransform) o).strokeColor == strokeColor;
    }

    @Override
    public int hashCode() {
        return (ID + strokeWidth + "_" + strokeColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + strokeWidth + "_" + strokeColor).getBytes(StandardCharsets.UTF_8));
    }
}
