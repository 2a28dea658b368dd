/*
 * Shows an image fetched through the ImageLoaderImpl singleton, either plain, with rounded
 * corners, or as a stroked circle, and plays animated GIFs with GifDrawable. loadImageUrl chooses
 * the path. An empty URL shows the placeholder. An http URL containing ".gif" is downloaded and
 * comes back through onLoadResult into setGifFilePath. Anything else goes to a static load. The
 * url field holds the latest request so that stale results can be dropped; gifPath records the GIF
 * file last handled; usingStaticFallback, set when a GIF cannot be decoded, forces static loading
 * until a different URL arrives. GIF playback pauses on detach and resumes on attach.
 */
package com.norretro.imageview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bratenix.ImageLoadCallback;
import com.bratenix.ImageLoaderImpl;
import com.bratenix.transform.GlideRoundTransform;
import com.lorbenix.fascinated.config.ImageUtils;
import com.lorbenix.utils.DebugLog;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 异步加载图片.
 */
public class WebImageView extends RoundImageView implements ImageLoadCallback {
    protected String url;
    protected String gifPath;
    protected boolean usingStaticFallback;

    public WebImageView(Context context) {
        super(context);
        usingStaticFallback = false;
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        usingStaticFallback = false;
    }

    public WebImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setImageResource(int resId) {
        if (getDrawable() != null) {
            ImageLoaderImpl.getInstance().getPlaceholder(this);
        }
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    public void setRoundImageByUrl(String url, int roundCornerRadius, GlideRoundTransform.CornerType corners, boolean needResolve) {
        // When needResolve is true, the URL passes through ImageUtils.resolveUrl; otherwise it is
        // used as given.
        String path = needResolve ? ImageUtils.resolveUrl(getContext(), url) : url;
        // resolveWidth(0) and resolveHeight(0) return 0 here unless a subclass overrides them, so
        // the loader receives 0 as the target size.
        int imageWidth = resolveWidth(0);
        int imageHeight = resolveHeight(0);
        if (DebugLog.isDebug()) {
            DebugLog.log("ImageUtils", "setRoundImageByUrl " + imageWidth + "  " + imageHeight + "  " + path);
        }
        ImageLoaderImpl.getInstance().loadRoundImage(this, path, roundCornerRadius, imageWidth, imageHeight, corners);
    }

    public void setCircleImageByUrl(String url) {
        setStrokeCircleImageByUrl(url, true);
    }

    public void setStrokeCircleImageByUrl(String url, float strokeWidth, int strokeColor) {
        setStrokeCircleImageUrl(url, strokeWidth, strokeColor, false);
    }

    public void setStrokeCircleImageByUrl(String url, boolean needResolve) {
        setStrokeCircleImageUrl(url, 0.0F, 0, needResolve);
    }

    public void setStrokeCircleImageUrl(String url, float strokeWidth, int strokeColor, boolean needResolve) {
        String path = needResolve ? ImageUtils.resolveUrl(getContext(), url) : url;
        int imageWidth = this.resolveWidth(0);
        int imageHeight = this.resolveHeight(0);
        if (DebugLog.isDebug()) {
            DebugLog.log("ImageUtils", "setImageUrl StrokeCircle " + imageWidth + "  " + imageHeight + "  " + path);
        }
        ImageLoaderImpl.getInstance().loadStrokeCircleImage(this, path, strokeWidth, strokeColor, imageWidth, imageHeight);
    }

    public void setImageUrl(String url) {
        setImageUrl(url, false);
    }

    public void setImageUrl(String url, boolean needResolve) {
        loadImageUrl(url, 0, 0, needResolve, true);
    }

    public void loadImageUrl(String url, int overideWidth, int overideHeight, boolean needResolve, boolean staticOnly) {
        // Does nothing while the hosting Activity is finishing; a context that is not an Activity
        // never blocks loading.
        if (!isActivityFinishing()) {
            String path = needResolve ? ImageUtils.resolveUrl(getContext(), url) : url;
            // Only a different URL clears the static fallback, so a GIF that already failed to
            // decode is not decoded again when the same URL is requested.
            if (!TextUtils.equals(path, this.url)) {
                this.usingStaticFallback = false;
            }
            // Stored before loading starts, so onLoadResult can match asynchronous results against
            // the newest request.
            this.url = path;
            if (TextUtils.isEmpty(path)) {
                this.setImageDrawable(ImageLoaderImpl.getInstance().getPlaceholder(this));
            } else {
                ImageLoaderImpl.getInstance().getPlaceholder(this);
                // The setImageUrl overloads and aliases here all pass true, so the GIF branch is
                // reached only through a direct call with staticOnly false.
                if (staticOnly) {
                    int width = this.resolveWidth(0);
                    int height = this.resolveHeight(0);
                    if (DebugLog.isDebug()) {
                        DebugLog.log("ImageUtils", staticOnly + " setImageUrl " + width + "  " + height + "  " + path);
                    }

                    ImageLoaderImpl.getInstance().loadImage(this, path, width, height);
                } else if (this.shouldLoadAsGif(path)) {
                    // An already showing GifDrawable stays on screen while the new GIF loads; any
                    // other drawable is swapped for the placeholder.
                    if (!(this.getDrawable() instanceof GifDrawable)) {
                        this.setImageDrawable(ImageLoaderImpl.getInstance().getPlaceholder(this));
                    }

                    if (path.startsWith("http")) {
                        // The result arrives later in onLoadResult, with this view as the
                        // callback.
                        ImageLoaderImpl.getInstance().downloadGif(this.getContext(), path, this);
                    } else {
                        this.setGifFilePath(path);
                    }
                } else {
                    // A static load clears gifPath, so a later GIF with the same path decodes
                    // afresh instead of taking the restart branch.
                    this.gifPath = null;
                    int width = this.resolveWidth(0);
                    int height = this.resolveHeight(0);
                    if (DebugLog.isDebug()) {
                        DebugLog.log("ImageUtils", staticOnly + " setImageUrl " + width + "  " + height + "  " + path);
                    }

                    ImageLoaderImpl.getInstance().loadImage(this, path, width, height);
                }
            }
        }
    }

    /**
     * These are hooks that return their argument unchanged; each caller here passes 0.
     */
    public int resolveWidth(int width) {
        return width;
    }

    public int resolveHeight(int height) {
        return height;
    }

    public void setRoundImageByUrl(String url, int cornerRadius) {
        setRoundImageByUrl(url, cornerRadius, GlideRoundTransform.CornerType.ALL, false);
    }

    @Override
    public void onLoadResult(int state, String requestUrl, Object result) {
        // Results for any URL other than the latest request are ignored, so a slow earlier
        // download cannot replace a newer image. A non-null result is used as a local file path
        // through toString; null shows the placeholder.
        if (url == null || !url.equals(requestUrl)) return;
        if (result != null) {
            setGifFilePath(result.toString());
            return;
        }
        this.setImageDrawable(ImageLoaderImpl.getInstance().getPlaceholder(this));
    }

    private boolean shouldLoadAsGif(String url) {
        // Returns false once the static fallback is set, and for any URL that does not start with
        // "http" or has no ".gif" anywhere in it.
        return !usingStaticFallback && url != null && url.startsWith("http") && url.contains(".gif") && !isActivityFinishing();
    }

    private boolean isActivityFinishing() {
        return this.getContext() instanceof Activity ? ((Activity) this.getContext()).isFinishing() : false;
    }

    private void setGifFilePath(String path) {
        if (!(this.getDrawable() instanceof GifDrawable)) {
            this.setImageDrawable(ImageLoaderImpl.getInstance().getPlaceholder(this));
        }

        if (!TextUtils.isEmpty(path) && !this.isActivityFinishing()) {
            // For the path already recorded, a live GifDrawable is restarted, and a missing or
            // recycled one falls back to static loading. A new path is decoded into a fresh
            // GifDrawable, and any Throwable from decoding also falls back.
            if (this.gifPath != null && this.gifPath.equals(path)) {
                if (this.getDrawable() != null && this.getDrawable() instanceof GifDrawable
                        && !((GifDrawable) this.getDrawable()).isRecycled()) {
                    ((GifDrawable) this.getDrawable()).start();
                } else {
                    this.setNormalPath(path);
                }
            } else {
                try {
                    super.setImageDrawable(new GifDrawable(path));
                } catch (Throwable error) {
                    this.setNormalPath(path);
                }
            }
        }

        // Runs last, so it overwrites the null that setNormalPath writes; a later call with the
        // same path then takes the restart branch.
        this.gifPath = path;
    }

    // Falls back to loading the file as a static image
    private void setNormalPath(String gifPath) {
        // Makes shouldLoadAsGif return false for this URL until loadImageUrl receives a different
        // one.
        this.usingStaticFallback = true;
        this.gifPath = null;
        ImageLoaderImpl.getInstance().loadStaticImage(this, gifPath);
    }

    public void pauseGif() {
        // Recycled drawables are skipped in both pauseGif and resumeGif.
        if (this.getDrawable() instanceof GifDrawable && !((GifDrawable) this.getDrawable()).isRecycled()) {
            ((GifDrawable) this.getDrawable()).stop();
        }
    }

    public void resumeGif() {
        if (this.getDrawable() instanceof GifDrawable && !((GifDrawable) this.getDrawable()).isRecycled()) {
            ((GifDrawable) this.getDrawable()).start();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    // 调用方用过的其它名称
    public void setImageUrl2(String url, boolean needResolve) { setImageUrl(url, needResolve); }
    public void setImageByUrl(String url, boolean needResolve) { setImageUrl(url, needResolve); }
    public void loadImageUrl(String url, boolean needResolve) { setImageUrl(url, needResolve); }
    public void loadImage(String url, int cornerRadius) { setRoundImageByUrl(url, cornerRadius); }
    public void setImageUrlWithBorder(String url, float strokeWidth, int strokeColor, boolean needResolve) { setStrokeCircleImageUrl(url, strokeWidth, strokeColor, needResolve); }

    public boolean shouldBlockTouch() {
        // Returns false only when the view is VISIBLE (0) and its drawable is the same object that
        // getPlaceholder returns.
        return this.getVisibility() != 0 || this.getDrawable() == null
                || this.getDrawable() != ImageLoaderImpl.getInstance().getPlaceholder(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are left unconsumed while the placeholder is showing; in every other case the
        // ImageView default handling runs.
        return !this.shouldBlockTouch() ? false : super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation while the view is off-window; onAttachedToWindow starts it again
        // after the base attach.
        this.pauseGif();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.resumeGif();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
