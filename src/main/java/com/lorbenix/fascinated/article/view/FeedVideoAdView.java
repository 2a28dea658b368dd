/*
 * Shows a video feed ad by placing the view returned from the ad SDK into a frame container.
 * bindFeedAd installs a video listener whose callbacks all do nothing, then swaps the container's
 * content for the ad's view.
 */
package com.lorbenix.fascinated.article.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lorbenix.fascinated.article.R;

public class FeedVideoAdView extends FeedAdView {
    FrameLayout videoContainer;


    public FeedVideoAdView(Context context) {
        super(context);
    }

    public FeedVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.feed_ad_video_view, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        videoContainer = (FrameLayout) findViewById(R.id.iv_video);
    }

    @Override
    public void bindFeedAd(TTFeedAd data, Activity activity) {
        super.bindFeedAd(data, activity);
        // Every callback is empty, so play, pause, progress and error events change nothing in
        // this view. The listener is set before getAdView is called.
        data.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {

            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {

            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {

            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {

            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {

            }

            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {

            }
        });
        View adView = data.getAdView();

        // When the SDK returns no view, the container is not cleared and keeps whatever it held
        // before, including an earlier ad's video.
        if (adView != null) {
            videoContainer.removeAllViews();
            videoContainer.addView(adView);
        }
    }
}
