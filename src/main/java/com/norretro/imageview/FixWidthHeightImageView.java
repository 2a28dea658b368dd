/*
 * Shows an image from a URL at a requested size. A WebImageView is always present, and a
 * LargeImageView is created the first time one is needed. Very tall requests, over 3840 high and
 * at least three times their width, are loaded through ImageLoaderImpl with this view as callback.
 * onLoadResult then shows the result as a local file in the LargeImageView, scaled to the view
 * width. Every other request loads straight into the WebImageView. imageUrl ties a load result to
 * the latest request, and touches are handled only while an inner view reports it is showing an
 * image.
 */
package com.norretro.imageview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.bratenix.ImageLoadCallback;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.config.ImageUtils;

/**
 * 设置宽高的图片展示view
 *
 */
public class FixWidthHeightImageView extends FrameLayout implements ImageLoadCallback {

	private WebImageView webImageView;
	private LargeImageView largeImageView;

	/**
	 * URL of the latest request; load results for any other URL are ignored.
	 */
	private String imageUrl;
	private int requestedWidth,requestedHeight;

	public FixWidthHeightImageView( Context context ) {
		this(context, null);
	}

	public FixWidthHeightImageView( Context context, AttributeSet attrs ) {
		this(context, attrs, 0);
	}

	public FixWidthHeightImageView( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);
		initImageViews(context, attrs, defStyle);
	}

	public void initImageViews(Context context, AttributeSet attrs, int defStyle){
		webImageView = new WebImageView(context, attrs, defStyle);
		addView(webImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void loadImage( String imgUrl,  int queue, int destInSampleSize, boolean needResolve ) {
		// When needResolve is true the URL first goes through ImageUtils.resolveUrl; the other
		// arguments pass through unchanged.
		loadImageSized(needResolve ? ImageUtils.resolveUrl(getContext(), imgUrl) : imgUrl
				, queue, destInSampleSize);
	}

	public void loadImageSized( String imgUrl,  int queue, int destInSampleSize){
		// A null or empty URL returns before any state changes, so the previous image stays.
		if(TextUtils.isEmpty(imgUrl)){
			return;
		}
		this.imageUrl = imgUrl;
		// The queue and destInSampleSize arguments are stored as the requested width and height.
		this.requestedWidth = queue; this.requestedHeight = destInSampleSize;
		// An exact 500 by 500 request crops to fill, and every other size stretches to fit.
		if(this.requestedWidth==500&&this.requestedHeight==500) {
			this.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}else{
			this.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// A request of 1000 by 4000 takes the tall path, since 4000 > 3840 and 4000/1000 = 4. A
		// request of 1500 by 4000 does not, because integer division gives 2.
		if(requestedHeight>requestedWidth&&requestedHeight>3840&&requestedHeight/requestedWidth>=3){
			webImageView.setVisibility(VISIBLE);
			// A placeholder drawable from the loader is shown while the tall image loads.
			webImageView.setImageDrawable(ImageLoaderImpl.getInstance().getDrawable2(webImageView));
			ImageLoaderImpl.getInstance().loadImageWithListener(this.getContext(),
					imgUrl, this);
		}else {
			setNormalImage(imgUrl);
		}
	}

	public void setScaleType( ImageView.ScaleType scaletype ) {
		webImageView.setScaleType(scaletype);
	}

	public void setRadius( int radius ) {
		webImageView.setRadius(radius);
	}

	public void setImageResource( int resource ) {
		webImageView.setImageResource(resource);
	}

	@Override
	public void setOnClickListener( OnClickListener l ) {
		super.setOnClickListener(l);
		// The click listener is set on both the frame and the inner WebImageView, which fills the
		// frame.
		webImageView.setOnClickListener(l);
	}

	@Override
	public void setTag( Object tag ) {
		super.setTag(tag);
		// Tags are mirrored onto the inner WebImageView as well.
		webImageView.setTag(tag);
	}

	@Override
	public void setTag( int key, Object tag ) {
		super.setTag(key, tag);
		webImageView.setTag(key, tag);
	}


	public void initLargeImage(){
		// Created only once and then reused for later tall images.
		if(largeImageView==null){
			largeImageView=new LargeImageView(getContext());
			addView(largeImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void onLoadResult(int tag, String url, Object object) {
		// A result for an earlier URL is dropped, so it cannot replace the current image; the
		// result object is used as a file path through toString.
		if(imageUrl!=null&&imageUrl.equals(url)){
			setLargeImage(object.toString());
		}
	}

	public void setLargeImage(String localPath){
		initLargeImage();
		if(webImageView != null) {
			webImageView.setVisibility(GONE);
		}
		if(largeImageView!=null){
			BitmapFactory.Options  bounds=new BitmapFactory.Options();
			// Decodes only the bounds, which reads the image width without loading pixels.
			bounds.inJustDecodeBounds=true;
			BitmapFactory.decodeFile(localPath, bounds);

			int imgWidth=bounds.outWidth;

			// Uses the fixed layout width when one is set, and otherwise the current width, which
			// is 0 before layout.
			int viewWidth=getLayoutParams().width>0?getLayoutParams().width:getWidth();

			largeImageView.setVisibility(VISIBLE);
			// With scaling off, LargeImageView declines touches.
			largeImageView.setCanScale(false);

			largeImageView.setImage(ImageSource.uri(localPath));

            // Scale fits the image width to the view: a view of 1080 and an image of 540 give 2.0,
            // a maximum of 4.0 and a minimum of 1.0, centred on source point (0, 0).
            float scale = (float) viewWidth / imgWidth;

            // 最大和最小缩放
            largeImageView.setMaxScale(scale * 2);
            largeImageView.setMinScale(scale / 2);

            largeImageView.setScaleAndCenter(scale, new PointF(0, 0));
		}
	}

	public void setNormalImage(String url){
		// Switches back to the web image and hides the large view if it was created.
		if(webImageView != null) {
			webImageView.setVisibility(VISIBLE);
			webImageView.loadImageUrl(url, 0, 0, false, false);
		}
		if(largeImageView!=null){
			largeImageView.setVisibility(GONE);
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}


	public boolean isShowingImage(){
		// A touch counts only while the large view is visible or while the web view's
		// shouldBlockTouch returns true.
		return (largeImageView!=null&&largeImageView.isViewVisible())||(webImageView != null && webImageView.shouldBlockTouch());
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		// Otherwise false is returned, so the touch goes on to other views.
		return isShowingImage()? super.onTouchEvent(event) : false;
	}
}
