/*
 * Shows a large-picture feed ad in a FrameLayout. Construction inflates the layout, caches the
 * title, source and pull-black views, and wires the pull-black click. bindFeedAd then fills the
 * texts and registers the whole view with the ad SDK for clicks. Tapping the pull-black icon opens
 * the article filter using the bound ad's title, so bindFeedAd must run before that icon can be
 * tapped, or feedAd is still null.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedAdView extends FrameLayout implements View.OnClickListener {

    protected TextView titleView;
    protected TextView sourceView;
    protected ImageView pullBlackView;
    /**
     * Full display width in pixels, read once during initViews.
     */
    protected int screenWidth;

    protected TTFeedAd feedAd;

    public FeedAdView(Context context) {
        super(context);
        initViews();
        bindListeners();
    }

    public FeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindListeners();
    }

    /**
     * Overridable layout step; initViews runs it first, so whatever layout it inflates must
     * contain the ids looked up afterwards.
     */
    protected void inflateLayout() {
        inflate(getContext(), ResourceIds.ArticleLayout.feed_ad_largepic_view, this);
    }

    protected void initViews() {
        inflateLayout();
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        titleView = (TextView) findViewById(ResourceIds.ViewIds.title);
        sourceView = (TextView) findViewById(ResourceIds.ViewIds.tv_source);
        pullBlackView = (ImageView) findViewById(ResourceIds.ViewIds.iv_pullblack);
        // Shown regardless of the layout's default visibility.
        pullBlackView.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        pullBlackView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == pullBlackView.getId()) {
            // getLocationOnScreen fills [x, y]; only the y value is passed on. For example, an
            // icon whose top sits 840 px down the screen passes 840.
            int[] a = new int[2];
            pullBlackView.getLocationOnScreen(a);
            ActivityRouter.openArticleFilter(getContext(), a[1],
                    feedAd.getTitle(), null, null, null, "leadnewslist");
        }
    }

    public void bindFeedAd(TTFeedAd ad, Activity mActivity) {
        this.feedAd = ad;
        titleView.setText(ad.getTitle());
        // A null or empty source sets GONE, so the row takes no space; both branches reset
        // visibility, so rebinding a reused view starts from a known state.
        if(!TextUtils.isEmpty(ad.getSource())) {
            sourceView.setVisibility(VISIBLE);
            sourceView.setText(ad.getSource());
        } else {
            sourceView.setVisibility(GONE);
        }

        registerInteraction(ad);
    }


    private void registerInteraction(TTFeedAd ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(this);//需要任意布局设置点击事件这里需要添加该view
        List<View> creativeViews = new ArrayList<>();
        // creativeViews stays empty, so only the clickViews entry (this view) reports taps through
        // onAdClicked.
        ad.registerViewForInteraction(this, clickViews, creativeViews, pullBlackView,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                        // Each ad click logs a card event of type "ad" under the same
                        // "leadnewslist" tag the filter screen receives.
                        StatHelper.onCardBoolEvent("leadnewslist", "click", null, null,
                                "", "ad", null, null, true);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {

                    }

                    @Override
                    public void onAdShow(TTNativeAd ttNativeAd) {
                    }
                });
    }


}
