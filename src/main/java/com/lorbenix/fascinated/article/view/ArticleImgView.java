/*
 * Lays out a vertical column of full-width, rounded images whose heights follow each image's
 * aspect ratio; tapping one opens an image browser at that image's index. setData stores the list
 * and renders at once when a width is known, either passed in or measured. Otherwise onMeasure
 * calls setData again after the view has been measured, so rendering waits for layout.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norretro.imageview.FixWidthHeightImageView;
import com.lorbetia.browerimg.ImageBrowerActivity;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.ImageDetailBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

public class ArticleImgView extends LinearLayout {
    protected List<ImageBean> images;
    protected Object source;
    /**
     * Render width in pixels; it stays 0 until a usable width is known, and onMeasure checks for
     * that 0 before retrying.
     */
    protected int width;

    public ArticleImgView(Context context) {
        super(context);
        initView();
    }

    public ArticleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the first measure the measured width is non-zero, so this call renders and stores
        // the width, and later measures skip it.
        if (width == 0) {
            setData(width, images, source);
        }
    }

    public void setData(int width, List<ImageBean> imgs, Object source) {
        this.images = imgs;
        this.source = source;
        this.width = width;
        if (this.width == 0) {
            this.width = getMeasuredWidth();
        }
        // With neither a given width nor a measured one, rendering is left to onMeasure.
        if (this.width != 0) {
            renderImages(this.width, imgs);
        }
    }

    private void renderImages(int width, List<ImageBean> imgs) {
        // Each render starts from an empty column, so a repeated setData call replaces the earlier
        // images instead of adding to them.
        removeAllViews();
        if (imgs != null && imgs.size() > 0) {
            if (imgs.size() == 1) {
                FixWidthHeightImageView imageView = new FixWidthHeightImageView(getContext());
                int realHeight = 0;
                if (imgs.get(0).width > 0) {
                    // The height keeps the image's aspect ratio: a width of 720 with a 1080x1920
                    // image gives 720*1920/1080 = 1280. If the image's width field is 0, the
                    // height falls back to WRAP_CONTENT.
                    realHeight = width * imgs.get(0).height / imgs.get(0).width;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, realHeight > 0 ? realHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setRadius(DensityUtils.dp2px(3));
                imageView.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The browser receives the whole list and source and opens at index 0.
                        ImageBrowerActivity.startImgDetail(getContext(), new ImageDetailBean(source, images), 0, v, ArticleImgView.this);
                    }
                });
                imageView.loadImage(imgs.get(0).url, imgs.get(0).width, imgs.get(0).height, true);
                addView(imageView);
            } else {
                //多图
                for (int i = 0; i < imgs.size(); i++) {
                    String imgUrl = imgs.get(i).url;
                    FixWidthHeightImageView imageView = new FixWidthHeightImageView(getContext());
                    int realHeight = 0;
                    if (imgs.get(i).width > 0) {
                        realHeight = width * imgs.get(i).height / imgs.get(i).width;
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, realHeight > 0 ? realHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i > 0) {
                        // Puts 15dp between consecutive images, with no gap above the first.
                        params.topMargin = DensityUtils.dp2px(15);
                    }
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setRadius(DensityUtils.dp2px(3));
                    imageView.setImageResource(ResourceIds.DrawableRes.icon_img_default);
                    // The index is stored on the view so the click listener can open the browser
                    // at the tapped image.
                    imageView.setTag(ResourceIds.IdRes.tag_first, i);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag(ResourceIds.IdRes.tag_first);
                            ImageBrowerActivity.startImgDetail(getContext(), new ImageDetailBean(source, images), index, v, ArticleImgView.this);
                        }
                    });
                    imageView.loadImage(imgUrl, imgs.get(i).width, imgs.get(i).height, true);
                    addView(imageView);
                }
            }
            setVisibility(VISIBLE);
        } else {
            // A null or empty list hides the column.
            setVisibility(GONE);
        }
    }
}
