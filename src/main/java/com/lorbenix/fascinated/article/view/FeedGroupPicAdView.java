/*
 * Shows a feed ad with up to three images side by side in one container. inflateLayout supplies
 * the group-picture layout. initViews computes the item size from the inherited screenWidth and
 * finds the image container. bindFeedAd rebuilds that container from the ad's image list each time
 * it is called.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

public class FeedGroupPicAdView extends FeedAdView {
    LinearLayout imageLayout;

    //加载三张帖子图片
    protected int itemWidth;
    protected int itemHeight;

    public FeedGroupPicAdView(Context context) {
        super(context);
    }

    public FeedGroupPicAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.feed_ad_grouppic_view, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Width of one image, with the fixed 42 dp taken off the screen width and the rest split
        // three ways. Example: screenWidth 1080 and dip2px(42) = 126 gives (1080 - 126) / 3 = 318.
        itemWidth = (screenWidth - DensityUtils.dip2px(42)) / 3;
        itemHeight = 150 * itemWidth / 228;

        imageLayout = (LinearLayout) findViewById(R.id.img_layout);
    }

    @Override
    public void bindFeedAd(TTFeedAd data, Activity activity) {
        super.bindFeedAd(data, activity);
        List<TTImage> imagesList = data.getImageList();
        if(imagesList != null) {
            // The container is cleared before images are added, so rebinding to another ad does
            // not keep the old pictures. When the image list is null, the old pictures stay.
            imageLayout.removeAllViews();
            for (int i = 0; i < imagesList.size(); i++) {
                // Only indexes 0 to 2 are shown; a fourth image ends the loop.
                if (i > 2) {
                    break;
                }
                String imgUrl = imagesList.get(i).getImageUrl();
                WebImageView imageView = new WebImageView(getContext());
                //加载图片
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                // The first image gets a right margin, the middle one both margins and the last a
                // left margin. Neighbours are therefore two 3 dp margins apart, and the outer
                // edges get none.
                if (i == 0) {
                    imgParams.rightMargin = DensityUtils.dip2px(3);
                } else if (i == 1) {
                    imgParams.leftMargin = DensityUtils.dip2px(3);
                    imgParams.rightMargin = DensityUtils.dip2px(3);
                } else if (i == 2) {
                    imgParams.leftMargin = DensityUtils.dip2px(3);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imgParams);
                imageView.setRadius(DensityUtils.dip2px(3));
                // The placeholder shows until loadImageUrl delivers the remote picture; the view
                // is added to the container before the load starts.
                imageView.setImageResource(R.drawable.icon_img_default);
                imageLayout.addView(imageView);
                imageView.loadImageUrl(imgUrl, true);
            }
        }
    }
}
