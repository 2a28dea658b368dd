/*
 * Renders a single-image ad card sized for a two-column grid, with a title, a picture whose height
 * follows the image ratio, and a close button. Both constructors run initViews and then
 * setCloseListener, so closeButton exists before the listener is attached. bindFeedAd stores the
 * ad, sizes and loads the picture, and registers the card with the ad SDK. The stored feedAd is
 * read later by the close click and by the SDK click callback, so bindFeedAd must run before
 * either can fire.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.article.res.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单图广告view
 */
public class FeedNormalPicAdView extends FrameLayout implements View.OnClickListener {
    protected TextView titleView;

    protected WebImageView picView;

    protected ImageView closeButton;

    protected int screenWidth;
    protected int itemWidth;
    protected int shortHeight;//短图高度=高/宽=109/162
    protected int tallHeight; //长图高度=高/宽=216/162

    protected TTFeedAd feedAd;

    protected String sourceId;

    public FeedNormalPicAdView(Context context, String sourceId) {
        super(context);
        initViews();
        setCloseListener();
        // sourceId is set only here, after initViews; cards built through the AttributeSet
        // constructor pass a null sourceId to the stats calls.
        this.sourceId = sourceId;
    }

    public FeedNormalPicAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setCloseListener();
    }


    protected void inflateLayout() {
        inflate(getContext(), R.layout.topic_ad_normal_view, this);
    }

    protected void initViews() {
        inflateLayout();
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        // Half the screen less the fixed 22 dp. Example: 1080 and dip2px(22) = 66 give 507, so
        // shortHeight = 109 * 507 / 162 = 341.
        itemWidth = (screenWidth - DensityUtils.dip2px(22)) / 2;
        shortHeight = 109 * itemWidth / 162;
        tallHeight = 216 * itemWidth / 162;
        titleView = findViewById(R.id.tv_title);
        picView = findViewById(R.id.iv_pic);
        closeButton = findViewById(R.id.iv_pullblack);

        closeButton.setVisibility(View.VISIBLE);
    }

    private void setCloseListener() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == closeButton.getId()) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // The card's centre in screen coordinates is passed to the filter screen. Example:
            // location (0, 400) and size 540×700 give x = 270, y = 750.
            int y = location[1] + getHeight() / 2;
            int x = location[0] + getWidth() / 2;
            ActivityRouter.openArticleFilterWithPoint(getContext(), x, y, feedAd.getTitle(), null, null, null, "findpagead");

            StatHelper.onCardBoolEvent(sourceId, "click", null, null, "", "closead", null, null, true);

        }
    }

    public void bindFeedAd(TTFeedAd data, Activity activity) {
        this.feedAd = data;
        titleView.setText(data.getTitle());

        // Only the first image is used; the list must hold at least one entry.
        TTImage img = data.getImageList().get(0);

        long width = img.getWidth();
        long height = img.getHeight();
        int resultHeight = shortHeight;

        String imgurl = img.getImageUrl();

        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;//短图

        //图片高度计算
        if (width == 0 || height == 0) {
            // When either dimension is missing, the picture falls back to the short height and is
            // cropped to fill it.
            resultHeight = shortHeight;
            scaleType = ImageView.ScaleType.CENTER_CROP;
        } else {//原图比例
            // Height scales the image to itemWidth in long arithmetic; FIT_XY then stretches the
            // bitmap to exactly that box. Example: itemWidth 507 and an image 600 wide, 800 tall
            // give 507 * 800 / 600 = 676.
            String rate = String.valueOf(itemWidth * height / width);
            resultHeight = Integer.parseInt(rate);
            scaleType = ImageView.ScaleType.FIT_XY;
        }

        //加载图片
        RelativeLayout.LayoutParams picLayout = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        picLayout.width = itemWidth;
        picLayout.height = resultHeight;
        picView.setLayoutParams(picLayout);
        picView.setScaleType(scaleType);
        picView.updateRadius(DensityUtils.dip2px(3), Gravity.CENTER_HORIZONTAL);
        picView.loadImageUrl(imgurl, true);
        picView.setVisibility(View.VISIBLE);

        // Registration happens on every bind, so the SDK tracks the ad currently shown.
        registerAdInteraction(data);

    }

    /**
     * 注册视图中的点击事件，将其注册到ttFeedAd上
     *
     * @param ttFeedAd
     */
    private void registerAdInteraction(TTFeedAd ttFeedAd) {
        //创建点击事件的view的List
        List<View> clickViewList = new ArrayList<>();

        // The whole card is the only click view. The creative list stays empty, so no view
        // triggers the SDK's creative action.
        clickViewList.add(this);

        //触发创意广告的view(点击下载或拨打电话)
        List<View> creativeViewList = new ArrayList<>();

        // closeButton is also handed to the SDK, and this card keeps its own click listener on it
        // as well.
        ttFeedAd.registerViewForInteraction(this, clickViewList, creativeViewList, closeButton, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // The click stat uses the bound feedAd's title, not the ad passed in. The show and
                // creative callbacks do nothing.
                StatHelper.onAdEvent(sourceId, "click", "ad", "2", feedAd.getTitle(), null, null, null, null);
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
