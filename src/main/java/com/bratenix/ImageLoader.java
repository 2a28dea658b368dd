/*
 * Declares the image-loading API, with the instance obtained from ImageLoaderImpl.getInstance().
 * The abstract methods load into views with or without size, listener, placeholder or rounded
 * shapes, and also check the cache and cancel a display. The default methods are alternate names
 * that forward to them and add no behaviour of their own.
 */
package com.bratenix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bratenix.transform.GlideRoundTransform;

public interface ImageLoader {

    /**
     * As a static interface method, callers write ImageLoader.getInstance() without naming the
     * implementation class.
     */
    static ImageLoader getInstance() {
        return ImageLoaderImpl.getInstance();
    }

    boolean isCached(String uri);

    void loadInto(ImageView imageView, String uri);

    void loadSized(ImageView imageView, String uri, int width, int height);

    void loadSizedWithListener(ImageView imageView, String uri, int width, int height, ImageLoadCallback listener);

    void loadWithPlaceholder(ImageView imageView, String uri, int width, int height);

    void loadImageSized(Context context, String uri, int width, int height, ImageLoadCallback listener);

    void loadImageWithListener(Context context, String uri, ImageLoadCallback listener);

    /**
     * The loadRounded methods differ by radius type and corner type: a float radius with a mask
     * drawable, or an int radius with a CornerType.
     */
    void loadRoundedCorners(ImageView imageView, String uri, int radius, int width, int height, GlideRoundTransform.CornerType cornerType);

    void loadRounded(ImageView imageView, String uri, float rounded, int maskResId, int width, int height);

    void loadStrokeCircleImage(ImageView imageView, String uri, float strokeWidth, int strokeColor, int width, int height);

    void cancelDisplay(ImageView imageView);

    Drawable getDrawable2(ImageView imageView);

    default Drawable getPlaceholder(ImageView imageView) {
        return getDrawable2(imageView);
    }

    default void displayImage(ImageView imageView, String uri) {
        loadInto(imageView, uri);
    }

    /**
     * displayImage with sizes and loadImage with an ImageView both end in loadSized, so they
     * behave the same.
     */
    default void displayImage(ImageView imageView, String uri, int width, int height) {
        loadSized(imageView, uri, width, height);
    }

    default void loadImage(ImageView imageView, String uri, int width, int height) {
        loadSized(imageView, uri, width, height);
    }

    default void loadImage(Context context, String uri, ImageLoadCallback listener) {
        loadImageWithListener(context, uri, listener);
    }

    /** The callback gets the path of the downloaded file. */
    default void downloadGif(Context context, String uri, ImageLoadCallback listener) {
        // Forwards exactly as loadImage(Context, String, ImageLoadCallback) does, so both reach
        // loadImageWithListener.
        loadImageWithListener(context, uri, listener);
    }

    default void loadRoundImage(ImageView imageView, String uri, int radius, int width, int height, GlideRoundTransform.CornerType cornerType) {
        // The int radius selects the CornerType variant, not loadRounded with its float radius and
        // mask.
        loadRoundedCorners(imageView, uri, radius, width, height, cornerType);
    }

    /** Shows a local file without animating it. */
    default void loadStaticImage(ImageView imageView, String path) {
        // Width and height are both passed as 0 to loadWithPlaceholder.
        loadWithPlaceholder(imageView, path, 0, 0);
    }
}
