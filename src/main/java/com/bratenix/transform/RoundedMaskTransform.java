/*
 * Rounds all corners at the source's size through GlideRoundTransform.drawRounded, then stretches
 * the mask over the whole bitmap on the same canvas. The drawable is loaded once and reused, with
 * its bounds reset on each transform; cache identity uses the pixel radius and the mask id, not
 * the drawable.
 */
package com.bratenix.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds all corners (radius in dp) and draws a mask drawable over the image; maskResId 0 means
 * no mask.
 */
public class RoundedMaskTransform extends BitmapTransformation {
    private static final String ID = "com.bratenix.transform.RoundedMaskTransform";

    private final float radius;
    private final int maskResId;
    private final Drawable mask;

    public RoundedMaskTransform(Context context, float radiusDp, int maskResId) {
        // Kept as a float without rounding, e.g. 4dp at density 2.5 is 10.0 px, which is also the
        // form that shows in the cache key.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        this.maskResId = maskResId;
        // Loaded without a theme; id 0 skips the lookup, and transform then draws no mask.
        this.mask = maskResId == 0 ? null : context.getResources().getDrawable(maskResId, null);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = GlideRoundTransform.drawRounded(result, source, radius, new Paint(Paint.ANTI_ALIAS_FLAG));
        if (mask != null) {
            mask.setBounds(0, 0, w, h);
            mask.draw(canvas);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedMaskTransform && ((RoundedMaskTransform) o).radius == radius
                && ((RoundedMaskTransform) o).maskResId == maskResId;
    }

    @Override
    public int hashCode() {
        // The underscore separates radius and id, e.g. 10.0 and 0 give a key ending in 10.0_0.
        return (ID + radius + "_" + maskResId).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + maskResId).getBytes(StandardCharsets.UTF_8));
    }
}
