/*
 * Callback contracts for ad loading. A splash caller gets the splash view and then a finish
 * signal. A feed caller gets the loaded TTFeedAd list, which AdLoader passes as null on error.
 */
package com.lorbenix.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class AdCallbacks {
    public interface SplashAdCallback{
        public void onSplashShown(View splashView);
        public void onFinished();
    }

    public interface FeedAdCallback{
        public void onAdsLoaded(List<TTFeedAd> ads);
    }
}
