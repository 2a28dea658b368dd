/*
 * Loads images with Glide, either into an ImageView or into an ImageLoadCallback, through a lazily
 * created singleton. loadInto and loadSized forward to loadSizedWithListener, which takes a
 * placeholder from getDrawable2 and passes through loadImageWithPlaceholder to loadImageInternal;
 * the rounded, masked and stroke-circle loaders build their own requests in the same shape. Each
 * method that calls Glide first checks isContextValid, and the view loads also reject an empty
 * uri, returning without any callback. Between calls the only shared state is the singleton and
 * the placeholder each ImageView keeps in its tag.
 */
package com.bratenix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bratenix.cache.ImageCacheChecker;
import com.bratenix.config.ImageLoadConfig;
import com.bratenix.transform.GlideRoundTransform;
import com.bratenix.transform.RoundedMaskTransform;
import com.bratenix.transform.StrokeCircleTransform;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;

import java.io.File;

public class ImageLoaderImpl implements  ImageLoader {

    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from building a second instance.
        if(instance == null) {
            synchronized (ImageLoaderImpl.class) {
                if(instance == null) {
                    instance = new ImageLoaderImpl();
                }
            }
        }
        return instance;
    }



    private ImageLoaderImpl() {

    }

    /**
     * Returns false for null and for an Activity that is finishing or, from API 17, destroyed; any
     * other non-null Context, such as the Application, passes. Glide.with rejects a destroyed
     * Activity, which is why every Glide call here sits behind this check.
     */
    public boolean isContextValid(Context context) {
        boolean isContextValid = (context != null);

        if (context instanceof Activity) {
            Activity activity =  (Activity)context;
            isContextValid = !activity.isFinishing();
            // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                if (activity.isDestroyed()) {

                    // Reached only when destroyed, so this sets false and overrides the
                    // isFinishing result; a live, non-finishing Activity keeps true.
                    isContextValid = !activity.isDestroyed();
                }
            }
        }
        return isContextValid;
    }

    /**
     * The first call for a view snapshots whatever it shows at that moment; later calls return
     * that same drawable even after a load has replaced the image.
     */
    @Override
    public Drawable getDrawable2(ImageView imageView ) {
        // 占位图缓存在控件的 tag 中，没有可用图片时使用透明色
        Drawable pictrue = (Drawable) imageView.getTag(ResourceIds.Id.glide_placeholder);
        if ( pictrue == null) {
            pictrue = imageView.getDrawable();

            // A drawable whose bitmap was recycled would throw when drawn as a placeholder, so it
            // is replaced by transparent just like a missing one.
            if (pictrue == null || hasRecycledBitmap(pictrue)) {
                pictrue = AppContext.get().getResources().getDrawable(android.R.color.transparent);
            }
            imageView.setTag(ResourceIds.Id.glide_placeholder,pictrue);
        }
        return pictrue;
    }

    /**
     * Detects a BitmapDrawable with a recycled bitmap, either directly or as a direct layer of a
     * TransitionDrawable; nested layers, other drawable types and bitmap-less drawables give
     * false.
     */
    public boolean hasRecycledBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitdra = (BitmapDrawable) drawable;
            if (bitdra.getBitmap() != null && bitdra.getBitmap().isRecycled()) {
                return true;
            }
        }
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transitionDrawable = (TransitionDrawable)drawable;
            for (int i=0; i< transitionDrawable.getNumberOfLayers(); i++) {

                if (transitionDrawable.getDrawable(i) instanceof  BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable)transitionDrawable.getDrawable(i);

                    if (bitmapDrawable.getBitmap() != null && bitmapDrawable.getBitmap().isRecycled()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void loadInto(ImageView imageView, String uri) {
        // Sizes of 0 mean no override, so Glide sizes the load to the view; there is no callback.
        loadSizedWithListener(imageView, uri, 0, 0, null);
    }

    @Override
    public void loadSized(ImageView imageView, String uri, int width, int height) {
        loadSizedWithListener(imageView, uri, width, height, null);
    }

    @Override
    public void loadSizedWithListener(ImageView imageView, String uri, int width, int height, final ImageLoadCallback listener) {
        Drawable holde =  getDrawable2(imageView);
        loadImageWithPlaceholder(imageView, uri, holde, width, height, listener);
    }


    public void loadImageWithPlaceholder(ImageView imageView, String uri, Drawable placeholder, int width, int height, final ImageLoadCallback listener) {
        loadImageInternal(imageView, uri, placeholder, true, width, height, listener);
    }

    /**
     * Builds and starts the shared view load: DATA disk caching, optional placeholder, a red error
     * drawable when DebugLog.isDebug(), an override for positive sizes, a WebpDrawable transform
     * for uris ending in gif, and optional cross-fade. The callback gets 1 with the Drawable or -1
     * with the GlideException.
     */
    public void loadImageInternal(final ImageView imageView, final String uri, Drawable placeholder, boolean crossFade, int width,
                                  int height, final ImageLoadCallback listener) {
        // Returns without calling the listener, so a caller waiting for onLoadResult hears nothing
        // for an empty uri or a dead context.
        if (TextUtils.isEmpty(uri) || !isContextValid(imageView.getContext())) {
            return;
        }
        RequestListener<Drawable> requestListener = null;
        // A RequestListener is built only when there is a callback to notify or debug logging to
        // do; otherwise null is added.
        if (listener != null || DebugLog.isDebug()) {
            requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (DebugLog.isDebug()) {
                        DebugLog.log("ImageLoadImp", model + "   " + e);
                    }
                    if (listener != null) {
                        listener.onLoadResult(-1, uri, e);
                    }
                    // Returning false lets Glide carry on with its normal failure handling, so the
                    // error or placeholder drawable still shows on the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    if (listener != null) {
                        listener.onLoadResult(1, uri, resource);
                    }
                    return false;
                }
            };
        }
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(imageView.getContext()).load(uri);
        RequestOptions glideRequestOption = new RequestOptions();
        // DATA keeps the original fetched bytes on disk, not the resized or transformed result, so
        // loads of one uri at different sizes share one download but each decodes again.
        glideRequestOption.diskCacheStrategy(DiskCacheStrategy.DATA);
        if (placeholder != null) {
            // 占位图
            glideRequestOption.placeholder(placeholder);
        }
        if (DebugLog.isDebug()) {
            // 调试时加载失败显示红色
            glideRequestOption.error(new ColorDrawable(Color.RED));
        }
        //处理控件大小
        if (width > 0 && height > 0) {
            glideRequestOption.override(width, height);
        }
        //处理gif
        if (uri.endsWith("gif")) {
            // Matched by suffix and case-sensitive: a.gif and ?fmt=gif match, a.GIF does not.
            // optionalTransform registers Rotate(0) for WebpDrawable results only and is skipped
            // for any other decoded type.
            WebpDrawableTransformation transformation = new WebpDrawableTransformation(new Rotate(0));
            glideRequestOption.optionalTransform(WebpDrawable.class, transformation);
        }
        if (crossFade) {
            drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
        }
        drawableTypeRequest.apply(glideRequestOption);
        drawableTypeRequest.addListener(requestListener);
        // into starts the request, so options and listener must be applied before it; it also
        // cancels any earlier request into the same view.
        drawableTypeRequest.into(imageView);
    }

    /**
     * Sets no disk cache strategy, listener or debug error drawable, so Glide's defaults apply to
     * these.
     */
    @Override
    public void loadWithPlaceholder(ImageView imageView, String uri, int width, int height) {
        if (TextUtils.isEmpty(uri) || !isContextValid(imageView.getContext())) {
            return;
        }
        // uri is taken as a file-system path here, not a URL.
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(imageView.getContext()).load(new File(uri));
        RequestOptions glideRequestOption = new RequestOptions();

        // 占位图
        glideRequestOption.placeholder(getDrawable2(imageView));

        if (width > 0 && height > 0) {//处理控件大小
            glideRequestOption.override(width, height);
        }
        drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
        drawableTypeRequest.apply(glideRequestOption);
        drawableTypeRequest.into(imageView);
    }


    /**
     * Delivers a Bitmap instead of filling a view: 1 with the Bitmap on success, 0 with null on
     * failure. uri is not checked for emptiness on this path.
     */
    @Override
    public void loadImageSized(Context context, final String uri, int width, int height, final ImageLoadCallback listener) {
        if (!isContextValid(context)) {
            return;
        }
        // CustomTarget accepts only positive sizes or SIZE_ORIGINAL, so a zero in either dimension
        // switches both to the source size: (0, 300) loads at full resolution. Negative values are
        // not mapped.
        if (width == 0 || height == 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadResult(1, uri, resource);
                }
            }

            // 加载失败
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    // Failure is reported as 0 with a null result on this path, unlike the -1 used
                    // by loadImageInternal.
                    listener.onLoadResult(0, uri, null);
                }
            }

            // 加载被清除
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Has Glide fetch the uri as a File and reports its absolute path: 1 with the path on success,
     * 0 with an empty string on failure or when the file is null.
     */
    @Override
    public void loadImageWithListener(Context context, final String uri, final ImageLoadCallback listener) {
        if (!isContextValid(context)) {
            return;
        }

        Glide.with(context).asFile().load(uri).into(new EmptyFileTarget() {

            // 加载失败
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    listener.onLoadResult(0, uri, "");
                }
            }

            @Override
            public void onResourceReady(File f, Transition<? super File> transition) {
                    if (f == null) {
                        if (listener != null) {
                            listener.onLoadResult(0, uri, "");
                        }
                        return;
                    }
                    String path = f.getAbsolutePath();
                    if (listener != null) {
                        listener.onLoadResult(1, uri, path);
                    }
            }

            // 获取尺寸：使用原图大小
            @Override
            public void getSize(SizeReadyCallback cb) {
                // Needed because EmptyFileTarget.getSize never answers and Glide waits for
                // onSizeReady before starting; SIZE_ORIGINAL asks for the source at full size.
                if (cb != null) {
                    cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                }
            }
        });
    }

    @Override
    public void loadRoundedCorners(ImageView imageView, String uri, int radius, int width, int height, GlideRoundTransform.CornerType cornerType) {
        if (TextUtils.isEmpty(uri) || !isContextValid(imageView.getContext())) {
            return;
        }
        BitmapTransformation[] transformations;
        // Setting transformations turns off Glide's automatic crop from the scale type, so for
        // CENTER_CROP a CenterCrop is added back and runs before GlideRoundTransform, putting the
        // corners on the cropped edges.
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            transformations = new BitmapTransformation[]{new CenterCrop(),new GlideRoundTransform(imageView.getContext(), radius, cornerType)};
        } else {
            transformations = new BitmapTransformation[]{new GlideRoundTransform(imageView.getContext(), radius, cornerType)};
        }

        RequestListener<Drawable> requestListener = null;
        // Here and in loadRounded the listener only logs failures in debug and notifies no caller;
        // both callbacks return false, so display proceeds as usual.
        if (DebugLog.isDebug()) {
            requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (DebugLog.isDebug()) {
                        DebugLog.log("ImageLoadImp", model + "   " + e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            };
        }
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(imageView.getContext()).load(uri);
        RequestOptions glideRequestOption = new RequestOptions();
        if (width > 0 && height > 0) {
            glideRequestOption.override(width, height);
        }
        glideRequestOption.diskCacheStrategy(DiskCacheStrategy.DATA);
        glideRequestOption.placeholder(getDrawable2(imageView));
        if (DebugLog.isDebug()) {
            glideRequestOption.error(new ColorDrawable(Color.RED));
        }
        glideRequestOption.transform(transformations);
        //处理gif
        if (uri.endsWith("gif")) {
            WebpDrawableTransformation transformation1 = new WebpDrawableTransformation(new Rotate(0));
            glideRequestOption.optionalTransform(WebpDrawable.class, transformation1);
        }
        drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
        drawableTypeRequest.apply(glideRequestOption);
        drawableTypeRequest.addListener(requestListener);
        drawableTypeRequest.into(imageView);
    }


    @Override
    public void loadRounded(ImageView imageView, String uri, float rounded, int maskResId, int width, int height) {
        if (TextUtils.isEmpty(uri) || !isContextValid(imageView.getContext())) {
            return;
        }
        // CenterCrop always runs first, whatever the view's scale type, and RoundedMaskTransform
        // then works on the cropped bitmap.
        BitmapTransformation[] transformations = {new CenterCrop(),new RoundedMaskTransform(imageView.getContext(), rounded, maskResId)};
        RequestListener<Drawable> requestListener = null;
        if (DebugLog.isDebug()) {
            requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (DebugLog.isDebug()) {
                        DebugLog.log("ImageLoadImp", model + "   " + e);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            };
        }
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(imageView.getContext()).load(uri);
        RequestOptions glideRequestOption = new RequestOptions();
        glideRequestOption.diskCacheStrategy(DiskCacheStrategy.DATA);
        glideRequestOption.placeholder(getDrawable2(imageView));
        if (width > 0 && height > 0) {
            glideRequestOption.override(width, height);
        }
        if (DebugLog.isDebug()) {
            glideRequestOption.error(new ColorDrawable(Color.RED));
        }
        glideRequestOption.transform(transformations);
        //处理gif
        if (uri.endsWith("gif")) {
            WebpDrawableTransformation transformation1 = new WebpDrawableTransformation(new Rotate(0));
            glideRequestOption.optionalTransform(WebpDrawable.class, transformation1);
        }
        drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade());
        drawableTypeRequest.apply(glideRequestOption);
        drawableTypeRequest.addListener(requestListener);
        drawableTypeRequest.into(imageView);
    }

    @Override
    public void loadStrokeCircleImage(ImageView imageView, String uri, float strokeWidth, int strokeColor, int width, int height) {
        if (TextUtils.isEmpty(uri) || !isContextValid(imageView.getContext())) {
            return;
        }
        RequestOptions glideRequestOption = new RequestOptions();
        glideRequestOption.diskCacheStrategy(DiskCacheStrategy.DATA);
        glideRequestOption.placeholder(getDrawable2(imageView));
        if (width > 0 && height > 0) {
            glideRequestOption.override(width, height);
        }
        // StrokeCircleTransform is the only transformation, and this load has no cross-fade,
        // listener or debug error drawable.
        glideRequestOption.transform(new StrokeCircleTransform(strokeWidth, strokeColor));
        Glide.with(imageView.getContext()).load(uri).apply(glideRequestOption).into(imageView);
    }

    @Override
    public void cancelDisplay(ImageView imageView) {
        // Skipped for a dead context because Glide.with would reject a destroyed Activity; clear
        // cancels any pending load into the view and releases its resource.
        if (isContextValid(imageView.getContext())) {
            Glide.with(imageView.getContext()).clear(imageView);
        }
    }

    @Override
    public boolean isCached(String uri){
        // When ImageLoadConfig.enabled is false this answers false without consulting
        // ImageCacheChecker.
        return ImageLoadConfig.enabled ? ImageCacheChecker.getInstance().isCached(uri) : false;
    }
}
