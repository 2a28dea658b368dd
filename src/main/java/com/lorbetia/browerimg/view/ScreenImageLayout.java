/*
 * Shows one image in a browser page: a zoomable PhotoView for GIFs and ordinary bitmaps, or a
 * lazily added subsampling view for very tall images, plus a delayed spinner and a retry view.
 * loadImage records the source address, may swap in a resolved address, and setImageUrl loads that
 * one first; when the two differ, the source is fetched 500 ms later so it can replace the first
 * result. Network results come back through onLoadResult, file paths go to setImageFilePath, and
 * outcomes pass through imageCallback, which toggles the spinner and retry view and forwards to
 * the outside listener. ScrollDownLayout drives scaleByProgress and isAtDefaultScale during
 * drag-to-dismiss.
 */
package com.lorbetia.browerimg.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norretro.imageview.LargeImageView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.bratenix.ImageLoadCallback;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.fascinated.config.ImageUtils;
import com.lorbenix.fascinated.dialog.ListDialog;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.camera.ImagePicker;
import com.yalantis.ucrop.R;

import pl.droidsonroids.gif.GifDrawable;

public class ScreenImageLayout extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, ImageLoadCallback {

    /**
     * Address loaded first, after optional resolution; sourceUrl is the address passed to
     * loadImage and the one saved from the long-press menu, and when both are equal there is only
     * one load.
     */
    private String imageUrl;
    private String sourceUrl;
    /**
     * True from setImageUrl until setImageFilePath finishes with the first accepted result; while
     * true the delayed spinner may appear, results keyed to imageUrl are accepted, and bitmaps are
     * decoded at full size.
     */
    private boolean pendingLoad = true;

    /**
     * Scale at which a tall image fills the screen width; it serves as both the minimum and the
     * reference scale for the large view.
     */
    private float largeScale = 1f;

    public PhotoView photoView;
    public SubsamplingScaleImageView largeImageView;            //长图展示
    private ProgressBar loadingBar;                                 // 加载
    public View retryView;                                      // 重新加载

    private OnViewTapListener tapListener;
    private View.OnLongClickListener longClickListener;

    private ListDialog longClickDialog;

    private ImageLoadCallback loadListener;

    /**
     * Fetches the source address when it differs from the resolved one, posted 500 ms after the
     * first load starts.
     */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadImageSource(sourceUrl);
        }
    };

    /**
     * Shows the spinner only if no result has arrived within the 500 ms delay, so fast loads never
     * flash it.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingLoad) {
                retryView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
            }
        }
    };

    public ScreenImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ScreenImageLayout(Context context) {
        this(context,null);
    }

    public ScreenImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initView(Context context) {
        inflate(context, R.layout.brower_image_item, this);
        photoView = findViewById(R.id.normal_img);
        loadingBar = findViewById(R.id.loading_pb);
        retryView =  findViewById(R.id.tv_retry);

        loadingBar.setVisibility(GONE);                //不显示loading
        retryView.setVisibility(GONE);
        photoView.setVisibility(VISIBLE);

        retryView.setOnClickListener(this);
    }

    /**
     * Maps drag progress 0..1 to a scale from 1.0 down to 0.9, e.g. progress 0.5 gives 0.9 + 0.1 ×
     * 0.5 = 0.95. The minimum scale is lowered to 0.9 during a drag so scales below 1 fit the
     * allowed range, and put back to 1 at progress 0. For a tall image the same factor multiplies
     * largeScale, centred on source point (0, 0).
     */
    public void scaleByProgress(float progress, boolean anim) {
        if(photoView.getVisibility() == View.VISIBLE){//普通图
            if (progress == 0) {
                photoView.setMinimumScale(1f);
            } else {
                photoView.setMinimumScale(0.9f);
            }
            photoView.setScale(0.9f + 0.1f * (1 - progress), anim);
        }else if(largeImageView != null && largeImageView.getVisibility() == View.VISIBLE){//长图
            largeImageView.setScaleAndCenter(largeScale*0.9f + 0.1f * (1 - progress) * largeScale, new PointF(0,0));
        }

    }

    /**
     * Exact float comparison: any leftover zoom, however small, counts as not default and blocks
     * drag-to-dismiss; false when neither view is showing.
     */
    public boolean isAtDefaultScale() {
        if(photoView.getVisibility() == View.VISIBLE){//普通图
            return photoView.getScale() == 1;
        }else if(largeImageView != null && largeImageView.getVisibility() == View.VISIBLE){//长图
            return largeImageView.getScale() == largeScale;
        }else {
            return false;
        }
    }


    /**
     * 加载图片
     * @param isOrigin 是否先转换地址
     */
    public void loadImage(String imageUrl, boolean isOrigin) {
        // Recorded before resolution, so sourceUrl keeps the caller's address while imageUrl may
        // become the resolved one.
        this.sourceUrl = imageUrl;
        if (isOrigin) {
            imageUrl = ImageUtils.resolveUrl(getContext(), imageUrl);
        }
        if(DebugLog.isDebug())DebugLog.info("ImageUtils","ScreenImageLayout "+imageUrl+"   "+sourceUrl);
        setImageUrl(imageUrl);

    }

    /**
     * 设置图片
     */
    public void setImageUrl(final String imageUrl) {
        pendingLoad = true;
        this.imageUrl = imageUrl;

        loadingBar.setVisibility(GONE);
        retryView.setVisibility(GONE);

        // An empty address is reported as a failure at once, which shows the retry view.
        if (TextUtils.isEmpty(imageUrl)) {
            imageCallback.onLoadResult(-1, "", "");
        } else {
            loadImageSource(imageUrl);

            ThreadUtils.removeCallbacks(showLoadingRunnable);
            ThreadUtils.postDelayed(showLoadingRunnable, 500);

            // Different addresses mean a second, source load follows; the spinner is shown
            // immediately when the source is not in the loader's cache, since a download is
            // expected.
            if (!TextUtils.equals(this.imageUrl, sourceUrl)) {
                ThreadUtils.removeCallbacks(loadRunnable);
                ThreadUtils.postDelayed(loadRunnable, 500);

                if (!ImageLoaderImpl.getInstance().isCached(sourceUrl)) {
                    loadingBar.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void showLoading() {
        loadingBar.setVisibility(VISIBLE);
        retryView.setVisibility(GONE);
    }

    private void loadImageSource(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Any address starting with http, including https, goes through the network loader
            // with this view as callback; anything else is treated as a local file path.
            if (imageUrl.startsWith("http")) {                             //url
                ImageLoaderImpl.getInstance().loadImageWithListener(getContext(), imageUrl, ScreenImageLayout.this);//加载
            } else {                                                        //file
                setImageFilePath(imageUrl);
            }
        }
    }

    @Override
    public void onLoadResult(int code, String key, Object value) {
        // Accepts results for either the resolved or the source address. Results keyed to anything
        // else are dropped, as is a resolved result that arrives after the first result.
        if (imageUrl != null && ((imageUrl.equals(key) && pendingLoad) || sourceUrl.equals(key))) {
            setImageFilePath(value.toString());
        }
    }

    public void createLargeImageView() {
        if (largeImageView == null) {
            //noinspection ConstantConditions
            largeImageView = new LargeImageView(getContext());
            // Index 0 puts the large view beneath the photo view, spinner and retry view in
            // drawing order.
            addView(largeImageView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Re-applies the stored listeners because setImageListeners only reaches the large
            // view if it already exists.
            setImageListeners(tapListener, longClickListener);
        }
    }

    /**
     * 设置图片
     */
    public void setImageFilePath(String path) {
        if (!TextUtils.isEmpty(path)) {//存在
            // GifDrawable throws for files that are not GIFs, so the catch block is the normal
            // route for still images.
            try {//gif
                if (largeImageView != null) {
                    largeImageView.setVisibility(GONE);
                }
                photoView.setVisibility(VISIBLE);//显示
                photoView.setImageDrawable(new GifDrawable(path));//gif图渲染
                imageCallback.onLoadResult(1, "", "");
            } catch (Throwable e) {
                setImageFileNotGif(path);
            }
        } else {
            imageCallback.onLoadResult(-1, "", "");
        }
        // Cleared after success or failure alike, so later results keyed only to imageUrl are
        // dropped and the spinner runnable does nothing.
        pendingLoad = false;
    }

    public void setImageFileNotGif(String path){
        if (!TextUtils.isEmpty(path)) {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);

            int width = opts.outWidth;
            int height = opts.outHeight;
            // Integer division decides the ratio: a 1080 × 4000 image gives 4000 / 1080 = 3 and
            // uses the large view, while 1440 × 4000 gives 2 and stays in the photo view.
            if (height > width &&//高&&高度太长
                    height > 3840 &&
                    height / width >= 3) {
                createLargeImageView();                             //加载长图
                photoView.setVisibility(GONE);                      //隐藏gif控件
                if (largeImageView != null) {
                    largeImageView.setVisibility(VISIBLE);          //显示长图控件
                    largeImageView.setImage(ImageSource.uri(path));//设置
                    // E.g. a 1080 px wide screen and a 540 px wide image give largeScale 2.0, so
                    // zoom ranges from 2.0 to 6.0.
                    largeScale = DensityUtils.getDisplayMetrics().widthPixels / (float) width;
                    largeImageView.setMaxScale(largeScale  * 3);   //放大3倍
                    largeImageView.setMinScale(largeScale);//缩小
                    // Custom type makes the view use the value from setMinScale instead of
                    // computing its own fit.
                    largeImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);//使用自定义最小缩放
                    largeImageView.setScaleAndCenter(largeScale, new PointF(0, 0));
                    imageCallback.onLoadResult(1, "", "");
                    if(DebugLog.isDebug())
                        DebugLog.info("ImageUtils","ScreenImageLayout mLargeIv "+ path);
                }
            } else {                                                    //不是gif和长图
                photoView.setVisibility(VISIBLE);
                if (largeImageView != null) {
                    largeImageView.setVisibility(GONE);
                }
                // setImageFilePath clears pendingLoad only after this returns, so the first result
                // after setImageUrl takes the else branch and the loader fills the photo view at
                // size 0 × 0. A later result with distinct addresses is the source replacing it,
                // decoded at 720 × 1280 and set by hand.
                if (!TextUtils.equals(imageUrl, sourceUrl) && !pendingLoad) {
                    ImageLoaderImpl.getInstance().loadImageSized(getContext(), path,
                            720, 1280,
                            new ImageLoadCallback() {
                                @Override
                                public void onLoadResult(int code, String key, Object value) {
                                    if (value instanceof Bitmap) photoView.setImageBitmap((Bitmap) value);
                                    imageCallback.onLoadResult(code, "", "");
                                }
                            });
                } else {
                    ImageLoaderImpl.getInstance().loadSizedWithListener(photoView, path, 0, 0, imageCallback);
                }
                if(DebugLog.isDebug())
                    DebugLog.info("ImageUtils",(TextUtils.equals(imageUrl, sourceUrl) || pendingLoad)+"  "+pendingLoad+" ScreenImageLayout mNormalIv "+ path);
            }
        }
    }



    public ImageView getImageView() {
        return photoView;
    }

    public void setImageLoadListener(ImageLoadCallback loadCallback) {
        this.loadListener = loadCallback;
    }

    /**
     * 设置点击监听
     */
    public void setImageListeners(OnViewTapListener singleCallback, View.OnLongClickListener longClickListener) {
        this.tapListener = singleCallback;
        this.longClickListener = longClickListener;
        if (largeImageView != null) {
            largeImageView.setOnClickListener(this);
            largeImageView.setOnLongClickListener(longClickListener);
        }

        photoView.setOnViewTapListener(singleCallback);
        photoView.setOnLongClickListener(longClickListener);
    }

    private void releaseGif() {
        if (photoView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) photoView.getDrawable()).stop();
            photoView.setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(longClickDialog!= null) longClickDialog.dismiss();
        // Pending runnables are removed so neither the spinner nor the source load fires on a
        // detached view.
        ThreadUtils.removeCallbacks(showLoadingRunnable);
        ThreadUtils.removeCallbacks(loadRunnable);
        if (largeImageView != null) {
            removeView(largeImageView);
            largeImageView.recycle();
            // Nulled so the next tall image creates and adds a fresh large view.
            largeImageView = null;
        }
        releaseGif();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (v == largeImageView) {
            if (tapListener != null) {
                // The large view reports plain clicks without a position, so the tap is forwarded
                // with coordinates 0, 0.
                tapListener.onViewTap(this, 0 ,0);
            }
        } else if (v == retryView) {
            // Retries the first address; sourceUrl is unchanged, so a distinct source is fetched
            // again as well.
            setImageUrl(imageUrl);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        longClickDialog = new ListDialog(getContext());
        longClickDialog.buildItems(getContext(), getResources().getStringArray(R.array.local_image_long_click), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Only the first menu entry acts; it saves the original source address, not
                    // the resolved one.
                    saveImage(sourceUrl);
                }
            }
        });
        // Treats the context as an Activity; the dialog is not shown while it is finishing.
        if (!((Activity) getContext()).isFinishing()) {
            longClickDialog.show();
        }

        return true;
    }

    /**
     * 保存图片
     */
    public void saveImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            StatHelper.onEventWithRefer("android", "savepic", null, StatHelper.getPrePageId());
            // Remote images are fetched through the image loader first; its result value is copied
            // as the local file, with the address as key.
            if (path.startsWith("http")) {
                ((BaseFragmentActivity) getContext()).onPathChosen("保存中...");

                ImageLoaderImpl.getInstance().loadImageWithListener(getContext(), path, new ImageLoadCallback() {
                    @Override
                    public void onLoadResult(int code, String key, Object value) {
                        ((BaseFragmentActivity) getContext()).hideLoading();
                        saveImageTo(value.toString(), key);
                    }
                });
            } else {
                saveImageTo(path, path);
            }
        }
    }

    /**
     * 保存图片到
     */
    public void saveImageTo(String path, String key) {
        ImagePicker.copyImage((Activity) getContext(), path, key, new ImageLoadCallback() {
            @Override
            public void onLoadResult(int code, String key, Object value) {
                StatHelper.onEventWithRefer("android", "savepicresult", String.valueOf(code), StatHelper.getPrePageId());
            }
        });
    }

    /**
     * 加载结果回调，更新loading和重试状态
     */
    private ImageLoadCallback imageCallback = new ImageLoadCallback(){

        @Override
        public void onLoadResult(int code, String key, Object value) {
            // With distinct addresses the spinner stays while the first result is pending,
            // covering the wait for the source. A failure while pending, or with a single address,
            // hides the spinner and shows retry; a failure after pendingLoad is cleared with
            // distinct addresses only hides the spinner and leaves the retry view as it is.
            if (!pendingLoad || TextUtils.equals(imageUrl, sourceUrl)) {
                loadingBar.setVisibility(GONE);
            }
            if (code == -1 && (pendingLoad || TextUtils.equals(imageUrl, sourceUrl))) {
                loadingBar.setVisibility(GONE);
                retryView.setVisibility(VISIBLE);
            } else if (code != -1) {
                retryView.setVisibility(GONE);
            }
            if (loadListener != null) {
                loadListener.onLoadResult(code, key, value);
            }
        }
    };

}
