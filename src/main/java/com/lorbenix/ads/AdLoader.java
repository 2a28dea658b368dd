/*
 * Requests feed and splash ads through the ByteDance open ad SDK's TTAdNative. init must run
 * first, because each request gets its TTAdNative from AdSdkInitializer.getAdManager, which throws
 * until the SDK is initialised. Feed ads go through the singleton's loadFeedAd2, and splash ads go
 * through the static showSplashAd. Results reach callers only through AdCallbacks.
 */
package com.lorbenix.ads;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorbenix.ads.sdk.AdSdkInitializer;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

public class AdLoader {
    private static AdLoader instance = null;
    private AdLoader(){}

    public static AdLoader getInstance(){
        if (instance == null){
            // The lock is taken only while no instance exists, and the second check inside it
            // keeps two racing first callers from each creating one.
            synchronized (AdLoader.class){
                if (instance == null){
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }
    public static void init(Context context){
        initSdk(context);
    }

    private static void initSdk(Context context){
        AdSdkInitializer.init(context);
    }

    public static void showSplashAd(Context context,AdCallbacks.SplashAdCallback adCallback){
        loadSplashAd2(context, adCallback);
    }
    public void loadFeedAd2(Context context,AdCallbacks.FeedAdCallback feedAdCallback,String codeId){
        requestFeedAd(context,feedAdCallback,codeId);
    }
    private void requestFeedAd(Context context,final AdCallbacks.FeedAdCallback callback,String code_id){
        // A new TTAdNative is created for each request, and this line throws RuntimeException if
        // init has not run.
        TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(context);
        //信息流广告请求参数
        final String codeId = code_id;
        // Requests three ads with images accepted at 240x150 and deep links allowed. The code id
        // comes from the caller.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(240, 150)
                .setAdCount(3)
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugLog.log("admanager", "code=" + code + ",message=" + message);
                if (callback != null) {
                    // An error is reported as a null list, so callers must null-check before using
                    // the ads.
                    callback.onAdsLoaded(null);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                DebugLog.log("admanager", "ads=" + list);
                if (callback != null) {
                    callback.onAdsLoaded(list);
                }
            }
        });
    }

    private static void loadSplashAd2(Context context,final AdCallbacks.SplashAdCallback adCallback){
        // A new TTAdNative per splash request, which likewise throws unless init has run.
        TTAdNative mTTAdNative = AdSdkInitializer.getAdManager().createAdNative(context);
        //开屏广告请求参数，图片高度取屏幕高度的5/6
        final String codeId = "YOUR_SPLASH_CODE_ID";
        // The image size is the full screen width by five sixths of the height. On a 1080x1920
        // screen that gives 1080x1600.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtils.getDisplayMetrics().widthPixels, DensityUtils.getDisplayMetrics().heightPixels * 5 / 6 )
                .build();
        //请求开屏广告，超时时间2000毫秒
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugLog.log("admanager", "code=" + code + ",message=" + message);
                // Error and timeout both end the splash through onFinished, so the caller can move
                // on without an ad.
                adCallback.onFinished();
            }

            @Override
            public void onTimeout() {
                DebugLog.log("admanager", "onTimeout");
                adCallback.onFinished();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                DebugLog.log("admanager", "onSplashAdLoad");
                // The caller receives the view to display. After that, only a skip or the
                // countdown ending signals onFinished, while clicks and shows are ignored.
                adCallback.onSplashShown(ad.getSplashView());

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        adCallback.onFinished();
                    }

                    @Override
                    public void onAdTimeOver() {
                        adCallback.onFinished();
                    }
                });
            }
        }, 2000);

    }

}
