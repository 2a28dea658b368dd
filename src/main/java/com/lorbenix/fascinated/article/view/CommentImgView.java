/*
 * Shows a comment's images inside a vertical LinearLayout, driven entirely by setImages. A single
 * image is drawn at half the screen width, with its height scaled to the image's aspect ratio. Two
 * or more images are laid out three to a row, each row inflated from comment_imgs_item and each
 * cell given a fixed square-ish size. Every thumbnail first shows a default drawable and then
 * loads its URL. Tapping a thumbnail opens ImageDetailActivity with the owner, the full list and
 * the tapped index. A null or empty list hides the view.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norretro.imageview.FixWidthHeightImageView;
import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.activity.ImageDetailActivity;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.ImageDetailBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

/**
 * 根据图片列表,显示图片
 */
public class CommentImgView extends LinearLayout {

	/**
	 * Click listeners read this field when tapped instead of capturing a local copy, so they pass
	 * whatever list the latest setImages call stored.
	 */
	List<ImageBean> images;

	/**
	 * Opaque value handed unchanged into each ImageDetailBean on click.
	 */
	Object owner;

	protected int screenWidth;
	protected int screenHeight;
	/**
	 * Half the screen width in pixels; used only for the single-image case.
	 */
	private int imageColumnWidth;
	/**
	 * Recomputed on every single-image call from that image's dimensions.
	 */
	private int singleImageHeight;
	private int gridImageSize;
	/**
	 * Grid cell height, dip2px(89) + dip2px(5); for example 178 + 10 = 188 px at a density of 2.
	 */
	private int gridImageHeight;

	public CommentImgView(Context context) {
		super(context);
		initSizes();
	}

	public CommentImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSizes();
	}

	/**
	 * Both constructors call this, so sizes are fixed from the display metrics at construction.
	 * Vertical orientation makes the inflated rows stack top to bottom.
	 */
	private void initSizes() {
		setOrientation(VERTICAL);

		screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
		screenHeight = DensityUtils.getDisplayMetrics().heightPixels;

		imageColumnWidth = screenWidth / 2;
		gridImageSize = DensityUtils.dip2px(89.0F);
		gridImageHeight = gridImageSize + DensityUtils.dip2px(5.0F);
	}

	/**
	 * Replaces the current content with thumbnails for imgs and remembers owner for later clicks;
	 * a null list behaves the same as an empty one.
	 */
	public void setImages(List<ImageBean> imgs, final Object owner) {
		this.images = imgs;
		this.owner = owner;

		// Clearing first makes a repeated call replace the previous thumbnails instead of
		// appending to them.
		removeAllViews();
        int n = 0;
		if (images != null && images.size() > 0) {
			if (images.size() == 1) {
				final FixWidthHeightImageView iv = new FixWidthHeightImageView(getContext());
				// Height keeps the aspect ratio at the column width: width 800 and height 600 with
				// a 540 px column gives 540 * 600 / 800 = 405. A width of zero or less falls back
				// to a square, which also avoids dividing by zero.
				if (images.get(n).width > 0) {
					singleImageHeight = imageColumnWidth * images.get(n).height / images.get(n).width;
				} else {
					singleImageHeight = imageColumnWidth;
				}
				iv.setLayoutParams(new LayoutParams(imageColumnWidth, singleImageHeight));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setRadius(DensityUtils.dip2px(3.0F));
				iv.setImageResource(com.lorbenix.fascinated.article.res.ResourceIds.DrawableRes.icon_img_default);
				addView(iv);
				// The listener reads this tag, but it passes CommentImgView.this directly as the
				// container argument.
				iv.setTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_second, CommentImgView.this);
				iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LinearLayout images = (LinearLayout) v.getTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_second);
						// The only image, so its position is always 0.
						ImageDetailActivity.startImgDetail(getContext(), new ImageDetailBean(CommentImgView.this.owner, CommentImgView.this.images), 0, v, CommentImgView.this);
					}
				});
				// Passes the bean's own width and height along with the URL.
				iv.loadImage(images.get(n).url, images.get(n).width, images.get(n).height, true);
			}
			else if (images.size() > 1) {
				for (int index = 0; index < images.size(); index++) {
					// A new row starts at every third index: 7 images give rows at indexes 0, 3
					// and 6, and the last row fills only its left cell.
					if (index % 3 == 0) {
						ImageBean leftImageBean = images.get(index);
						// Inflated with no parent, so its layout params are set explicitly before
						// addView below.
						View view = LayoutInflater.from(getContext()).inflate(com.lorbenix.fascinated.article.res.ResourceIds.LayoutRes.comment_imgs_item, null);

						final LinearLayout rowLayout = (LinearLayout) view.findViewById(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.ll_root);
						LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						// A 5 dp gap goes between rows, but none above the first row.
						if (index > 0) {
							rootParams.topMargin = DensityUtils.dip2px(5.0F);
						}
						final WebImageView leftImageView = (WebImageView) view.findViewById(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.iv_one);
						if (leftImageBean.width > 0) {
							gridImageHeight = gridImageSize + DensityUtils.dip2px(5.0F);
						}
						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leftImageView.getLayoutParams();
						lp.width = gridImageSize;
						lp.height = gridImageHeight;
						leftImageView.setLayoutParams(lp);
						leftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						leftImageView.setRadius(DensityUtils.dip2px(3.0F));
						// tag_first holds the absolute list index and tag_second the row, so the
						// listener reads both from the clicked view rather than from loop
						// variables.
						leftImageView.setTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_first, index);
						leftImageView.setTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_second, rowLayout);
						leftImageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								int index = (int) v.getTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_first);
								LinearLayout images = (LinearLayout) v.getTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_second);
								ImageDetailActivity.startImgDetail(getContext(), new ImageDetailBean(CommentImgView.this.owner, CommentImgView.this.images), index, v, images);
							}
						});
						leftImageView.setImageResource(com.lorbenix.fascinated.article.res.ResourceIds.DrawableRes.icon_img_default);
						leftImageView.setImageUrl(leftImageBean.url, true);

						// The middle cell is filled only when the row has a second image.
						if (index + 1 < images.size()) {
							ImageBean centerImageBean = images.get(index + 1);
							WebImageView centerImageView = (WebImageView) view.findViewById(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.iv_two);
							if (centerImageBean.width > 0) {
								gridImageHeight = gridImageSize + DensityUtils.dip2px(5.0F);
							}
							LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) centerImageView.getLayoutParams();
							clp.width = gridImageSize;
							clp.height = gridImageHeight;
							centerImageView.setLayoutParams(clp);
							centerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							centerImageView.setRadius(DensityUtils.dip2px(3.0F));
							centerImageView.setTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_first, index + 1);
							centerImageView.setTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_second, rowLayout);
							centerImageView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									int index = (int) v.getTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_first);
									LinearLayout images = (LinearLayout) v.getTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_second);
									ImageDetailActivity.startImgDetail(getContext(), new ImageDetailBean(CommentImgView.this.owner, CommentImgView.this.images), index, v, images);
								}
							});
							centerImageView.setImageResource(com.lorbenix.fascinated.article.res.ResourceIds.DrawableRes.icon_img_default);
							centerImageView.setImageUrl(centerImageBean.url, true);
						}
						// The right cell is filled only when the row has a third image.
						if (index + 2 < images.size()) {
							ImageBean rightImageBean = images.get(index + 2);
							WebImageView rightImageView = (WebImageView) view.findViewById(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.iv_three);
							if (rightImageBean.width > 0) {
								gridImageHeight = gridImageSize + DensityUtils.dip2px(5.0F);
							}
							LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) rightImageView.getLayoutParams();
							rlp.width = gridImageSize;
							rlp.height = gridImageHeight;
							rightImageView.setLayoutParams(rlp);
							rightImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							rightImageView.setRadius(DensityUtils.dip2px(3.0F));
							rightImageView.setTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_first, index + 2);
							rightImageView.setTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_second, rowLayout);
							rightImageView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									int index = (int) v.getTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_first);
                                    LinearLayout images = (LinearLayout) v.getTag(com.lorbenix.fascinated.article.res.ResourceIds.IdRes.tag_second);
									ImageDetailActivity.startImgDetail(getContext(), new ImageDetailBean(CommentImgView.this.owner, CommentImgView.this.images), index, v, images);
								}
							});
							rightImageView.setImageResource(com.lorbenix.fascinated.article.res.ResourceIds.DrawableRes.icon_img_default);
							rightImageView.setImageUrl(rightImageBean.url, true);
						}

						view.setLayoutParams(rootParams);
						addView(view);
					}
				}
			}
			// Reached for both the single-image and the grid branch.
			setVisibility(View.VISIBLE);
		}
		else {
			setVisibility(View.GONE);
		}
	}
}
