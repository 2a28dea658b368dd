package com.bratenix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bratenix.transform.GlideRoundTransform;

/**
 * Image loading contract used by callers.
 */
public interface ImageLoader {

    boolean checkUrl(String url);

    void load(ImageView imageView, String url);

    /**
     * loadRound overloads differ by radius type and corner type: a float radius with an int
     * corner, or an int radius with a CornerType.
     */
    void loadRound(ImageView imageView, String url, float cornerRadius, int width, int height, int corner);

    void loadRound(ImageView imageView, String url, int radius,
           int width, int height, GlideRoundTransform.CornerType corner);

    void load(ImageView imageView, String url, int defaultResourceId, int errResourceId);

    void loadResized(ImageView imageView, String url, int width, int height);

    void load(ImageView imageView, String url, int defaultResourceId, int errResourceId, ImageLoadCallback callback);

    /**
     * With a Context and no ImageView, the result reaches the caller only through the callback.
     */
    void load(Context context, String url, ImageLoadCallback callback);

    void load(Context context, String url, int defaultResourceId, int errResourceId, ImageLoadCallback callback);

    Drawable getDrawable(ImageView imageView);
}
