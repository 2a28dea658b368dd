/*
 * Shows a feed ad with one square thumbnail beside a top text area. initViews computes the
 * thumbnail size from the inherited screenWidth. bindFeedAd inflates a fresh thumbnail item into
 * the single-picture container, replacing any earlier one, and loads the first ad image. It then
 * narrows the top layout to the width left beside the thumbnail.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.utils.DensityUtils;

public class FeedSmallPicAdView extends FeedAdView {
    RelativeLayout onePicLayout;    //只显示一张图片时使用
    RelativeLayout topLayout;

    protected int itemSize;
    protected int itemHeight;

    public FeedSmallPicAdView(Context context) {
        super(context);
    }

    public FeedSmallPicAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.feed_ad_smallpic_view, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Same third-of-width size as the group view. Example: (1080 - 126) / 3 = 318 px per side.
        itemSize = (screenWidth - DensityUtils.dip2px(42)) / 3;
        itemHeight = 150 * itemSize / 228;

        onePicLayout = (RelativeLayout) findViewById(R.id.one_pic_layout);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
    }

    @Override
    public void bindFeedAd(TTFeedAd data, Activity activity) {
        super.bindFeedAd(data, activity);
        // The image list must be non-null and non-empty.
        TTImage img = data.getImageList().get(0);

        // A new item is inflated on each bind. Its more-pictures label is hidden, since a single
        // image has nothing more to show.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.topic_list_morepic, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                itemSize, itemSize);
        WebImageView picView = (WebImageView) view.findViewById(R.id.iv_pic);
        picView.setLayoutParams(layoutParams);
        TextView moreTextView = (TextView) view.findViewById(R.id.tv_morepic);
        moreTextView.setVisibility(View.GONE);
        // Removing the earlier item first keeps exactly one thumbnail after repeated binds.
        onePicLayout.removeAllViews();
        onePicLayout.addView(view);

        picView.loadImageUrl(img.getImageUrl(), true);

        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        // The top area takes what is left beside the thumbnail. Example: 1080 - 318 - dip2px(15) =
        // 45 gives 717.
        topParams.width = screenWidth - itemSize - DensityUtils.dip2px(15);
        topLayout.setLayoutParams(topParams);
    }
}
