/*
 * Card for the app's own ad in the recommendation list, built from the same layout as the SDK ad
 * card. bind reads the SelfAdBean nested in the item's topic, shows its title and image and sets
 * position-based margins. Tapping the card passes the ad's jump URL to ActivityDispatcher.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.res.Res;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.productdatainfo.base.SelfAdBean;
import com.lorbenix.utils.DensityUtils;

public class GuessYouLikeSelfAdItemView extends FrameLayout {

    WebImageView image;
    TextView titleView;
    RelativeLayout rootLayout;

    /**
     * Written by bind and read by the click listener, so it holds whichever ad the card was last
     * bound to.
     */
    SelfAdBean selfAd;


    public GuessYouLikeSelfAdItemView(Context context) {
        super(context);
        initViews();
    }

    public GuessYouLikeSelfAdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), Res.layout.guess_you_like_ad_item, this);
        image = (WebImageView) findViewById(Res.id.iv_pic);
        titleView = (TextView) findViewById(Res.id.tv_title);
        rootLayout = (RelativeLayout) findViewById(Res.id.root_layout);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // selfAd is read at click time, so a recycled card opens the URL of its current
                // ad.
                ActivityDispatcher.dispatchUrl(getContext(), selfAd.jumpUrl);
            }
        });
    }


    public void bind(TopicRecAdBean item, int index, int size) {
        // Requires item.topicBean.selfAdBean to be present.
        selfAd = item.topicBean.selfAdBean;
        titleView.setText(selfAd.title);


        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setRadius(DensityUtils.dp2px(3));
        image.setImageResource(Res.drawable.icon_img_default);
        // This later call overrides CENTER_CROP above, so the image is stretched to the card's
        // bounds.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        String imgUrl = selfAd.img;
        if (null != imgUrl) {
            image.setImageUrl2(imgUrl, true);
        }


        FrameLayout.LayoutParams params = (LayoutParams) rootLayout.getLayoutParams();
        // Same margin rule as the feed ad card: 15dp on the list's outer edges and 5dp between
        // cards, so a single card gets 15dp left and 5dp right.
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


}
