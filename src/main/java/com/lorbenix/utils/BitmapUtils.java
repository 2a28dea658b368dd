/*
 * Two-pass decoding keeps memory low: the first pass reads only the image's size, a power-of-two
 * sample size is picked from it, and the second pass decodes at that reduction. The aliases all
 * call the same decoder, and captureView renders a laid-out view into a new ARGB_8888 bitmap.
 */
package com.lorbenix.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

/**
 * Decodes resource images scaled down to about the size they are shown at, and draws views
 * into bitmaps.
 */
public class BitmapUtils {

    /** Decodes resId with the largest power-of-two sample size that keeps it at least reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves both sides at least the
        // requested size; e.g. 4000x3000 with 1000x700 goes 1, 2, 4 and stops because 4000/8 is
        // below 1000, giving a 1000x750 bitmap. An image already smaller than requested keeps
        // sample 1.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeSampled(Resources res, int resId, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(res, resId, reqWidth, reqHeight);
    }

    public static Bitmap decodeResource(Resources res, int resId, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(res, resId, reqWidth, reqHeight);
    }

    public static Bitmap decodeBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(res, resId, reqWidth, reqHeight);
    }

    public static Bitmap b(Resources res, int resId, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(res, resId, reqWidth, reqHeight);
    }

    public static Bitmap captureView(View view) {
        // Uses the view's current size, so the view must already be laid out; createBitmap rejects
        // a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
