/*
 * Card for a feed ad from the ByteDance open ad SDK inside the horizontal recommendation list.
 * bind takes the TTFeedAd from the item, shows its title and first image over a default
 * placeholder, registers the whole card as the ad's clickable view and sets outer margins by
 * position. Clicks are reported through the SDK's interaction listener, not through a view click
 * listener.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.res.Res;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessYouLikeAdItemView extends FrameLayout {

    WebImageView image;
    TextView titleView;
    RelativeLayout rootLayout;

    /**
     * The ad bound most recently; replaced on every bind.
     */
    TTFeedAd feedAd;


    public GuessYouLikeAdItemView(Context context) {
        super(context);
        initViews();
    }

    public GuessYouLikeAdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), Res.layout.guess_you_like_ad_item, this);
        image = (WebImageView) findViewById(Res.id.iv_pic);
        titleView = (TextView) findViewById(Res.id.tv_title);
        rootLayout = (RelativeLayout) findViewById(Res.id.root_layout);
    }


    /**
     * index and size are the card's position and the list length, used only for margins.
     * item.feedAd must be set and must have at least one image, because element 0 is read without
     * a check.
     */
    public void bind(TopicRecAdBean item, int index, int size) {
        feedAd = item.feedAd;
        titleView.setText(feedAd.getTitle());
        TTImage ttImage = feedAd.getImageList().get(0);


        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setRadius(DensityUtils.dp2px(3));
        // The placeholder goes in first, so a recycled card does not keep the previous ad's
        // picture while the new URL loads, or when the URL is null.
        image.setImageResource(Res.drawable.icon_img_default);
        String imgUrl = ttImage.getImageUrl();
        if (null != imgUrl) {
            image.setImageUrl2(imgUrl, true);
        }


        registerInteraction(feedAd);


        FrameLayout.LayoutParams params = (LayoutParams) rootLayout.getLayoutParams();
        // Edge cards get 15dp on their outer side and 5dp inside; inner cards get 5dp on each
        // side, so neighbours sit 10dp apart. With size 1, the index 0 branch wins, giving 15dp
        // left and 5dp right.
        if (index == 0) {
            params.leftMargin = DensityUtils.dp2px(15);
            params.rightMargin = DensityUtils.dp2px(5);
        } else if (index == size - 1) {
            params.leftMargin = DensityUtils.dp2px(5);
            params.rightMargin = DensityUtils.dp2px(15);
        } else {
            params.leftMargin = DensityUtils.dp2px(5);
            params.rightMargin = DensityUtils.dp2px(5);
        }

        rootLayout.setLayoutParams(params);
    }

    private void registerInteraction(TTFeedAd ad) {
        List<View> list = new ArrayList<>();
        // The card itself is the only clickable view; the creative view list is empty.
        list.add(this);
        ad.registerViewForInteraction(this, list, new ArrayList<View>(), null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A click logs a topicdetail card event tagged "ad"; creative clicks and shows log
                // nothing.
                StatHelper.onCardBoolEvent("topicdetail", "click", null, null, "", "ad", null, null, true);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {


            }

            @Override
            public void onAdShow(TTNativeAd ad) {

            }


        });
    }


}
