/*
 * Shows a feed ad as one wide image whose height follows the ad image's aspect ratio. initViews
 * finds the image view. bindFeedAd sizes it to the inherited screenWidth minus a margin and sets
 * the first image's URL.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.utils.DensityUtils;

public class FeedLargePicAdView extends FeedAdView {
    WebImageView imageView;

    public FeedLargePicAdView(Context context) {
        super(context);
    }

    public FeedLargePicAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.feed_ad_largepic_view, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        imageView = (WebImageView) findViewById(R.id.iv_img);
    }

    @Override
    public void bindFeedAd(TTFeedAd data, Activity activity) {
        super.bindFeedAd(data, activity);
        // Only the first image is used, and the list must be non-null and non-empty or this line
        // throws.
        TTImage img = data.getImageList().get(0);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.width = screenWidth - DensityUtils.dip2px(30);
        if (img.getWidth() > 0) {
            // Height keeps the source ratio in integer math. Example: width 1080 - 90 = 990 and a
            // 640×360 image give 360 * 990 / 640 = 556.
            imageParams.height = (img.getHeight() * imageParams.width) / img.getWidth();
        } else {
            // A zero source width would divide by zero, so the height wraps the content instead.
            imageParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        imageView.setLayoutParams(imageParams);
        imageView.setImageUrl(img.getImageUrl());
    }
}
