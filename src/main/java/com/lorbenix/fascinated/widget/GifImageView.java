/*
 * Shows an image from a URL or local path, decoding it as an animated GIF when possible and
 * falling back to the generic image loader otherwise. Remote http addresses go through
 * ImageLoaderImpl first, and its callback hands a result string to showGif, which either reuses
 * the current GifDrawable or decodes a new one. The overridden setImageDrawable records any
 * GifDrawable in gifDrawable, which startGif, stopGif, releaseGif and onDraw all read. Attaching
 * to the window restarts the animation and detaching stops it.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norretro.imageview.RoundImageView;
import com.bratenix.ImageLoadCallback;
import com.bratenix.ImageLoaderImpl;

import pl.droidsonroids.gif.GifDrawable;

public class GifImageView extends RoundImageView {

    private String lastGifUrl;

    private GifDrawable gifDrawable;

    private Runnable pendingRunnable;

    private String imageUrl;

    public GifImageView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }


    /**
     * Both sizes are 0 here; they only matter if GIF decoding fails and showStaticImage is used.
     */
    public void setImageUrl(String url) {
        loadImage(url, 0, 0);
    }


    public void loadImage(String url, final int width, final int height) {
        if (!TextUtils.isEmpty(url)) {
            imageUrl = url;
            // Remote addresses show the loader's placeholder at once, and the loader's result is
            // converted with toString and passed to showGif, which hands it to GifDrawable as a
            // path.
            if (url.startsWith("http")) {
                setImageDrawable(ImageLoaderImpl.getInstance().getPlaceholder(this));
                ImageLoaderImpl.getInstance().loadImage(getContext(), url, new ImageLoadCallback() {
                    @Override
                    public void onLoadResult(int from, String uri, Object result) {
                        // Comparing against imageUrl drops late results for an address this view
                        // no longer shows, for example after loadImage was called again with
                        // another URL.
                        if (imageUrl != null && imageUrl.equals(uri) && result != null) {
                            showGif(result.toString(), width, height);
                        }
                    }
                });
            } else {
                showGif(url, width, height);
            }
        }
    }

    public void showGif(String url, int reqWidth, int reqHeight) {
        if (!TextUtils.isEmpty(url)) {
            // lastGifUrl is stored even after a failed decode, so a repeat call with the same
            // address goes straight to the static loader instead of retrying the decode.
            if (lastGifUrl != null && lastGifUrl.equals(url)) {
                // 与上次地址相同：复用未回收的 gif，否则按静态图加载
                if (gifDrawable != null && !gifDrawable.isRecycled()) {
                    setImageDrawable(gifDrawable);
                    startGif();
                } else {
                    showStaticImage(url, reqWidth, reqHeight);
                }
            } else {
                try {
                    // The previous GifDrawable is recycled before decoding, so each view holds at
                    // most one decoded GIF.
                    releaseGif();
                    GifDrawable cache = new GifDrawable(url);
                    if (cache != null && cache.isRecycled()) {
                        throw new Exception("gif drawable is recycled");
                    }
                    setImageDrawable(cache);
                    startGif();
                } catch (Throwable t) {
                    // Any Throwable, such as the decoder rejecting a non-GIF file, falls back to
                    // the generic loader with the requested size.
                    showStaticImage(url, reqWidth, reqHeight);
                }
            }
            lastGifUrl = url;
        }
    }


    public void showStaticImage(String url, int width, int height) {
        releaseGif();
        ImageLoaderImpl.getInstance().loadImage(this, url, width, height);
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        // Only GifDrawables are tracked; a null or static drawable leaves gifDrawable unchanged.
        if (drawable instanceof GifDrawable) {
            gifDrawable = (GifDrawable) drawable;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Clearing lastGifUrl makes the next showGif decode afresh even if its address matches the
        // old one.
        lastGifUrl = null;
        try {
            setImageDrawable(new GifDrawable(getResources(), resId));
        } catch (Throwable t) {
            // The fallback calls super directly, so this plain drawable is never treated as the
            // GIF.
            super.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    public void stopGif() {
        if (gifDrawable instanceof GifDrawable && !gifDrawable.isRecycled()) {
            gifDrawable.stop();
        }
    }

    private void releaseGif() {
        stopGif();

        if (gifDrawable instanceof GifDrawable) {
            gifDrawable.recycle();
            gifDrawable = null;
            // Passing null clears the image; because null is not a GifDrawable, the field stays
            // null.
            setImageDrawable(null);
        }
    }

    public void startGif() {
        if (gifDrawable instanceof GifDrawable && !gifDrawable.isRecycled()) {
            gifDrawable.start();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A drawable recycled elsewhere is dropped and this frame is skipped instead of being
        // drawn.
        if (gifDrawable != null && gifDrawable.isRecycled()) {
            releaseGif();
            return;
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(pendingRunnable);
        stopGif();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startGif();
    }


}
