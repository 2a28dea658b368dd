/*
 * Initialises the ByteDance ad SDK at most once and hands out its TTAdManager. getAdManager throws
 * until init has run, so init must come before any ad request.
 */
package com.lorbenix.ads.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorbenix.utils.DebugLog;

public class AdSdkInitializer {
    /**
     * Set to true only after TTAdSdk.init returns, so if init throws, a later call tries again.
     */
    private static boolean initialized = false;

    public static TTAdManager getAdManager(){
        if (!initialized){
            // Fails fast instead of returning a manager from an SDK that was never initialised.
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
    public static void init(Context context){
        initOnce(context);
    }
    private static void initOnce(Context context){
        if (!initialized){
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }
    private static TTAdConfig buildConfig(Context context){
        // Uses texture views, turns off download notifications, allows the landing page while the
        // screen is locked, follows DebugLog.isDebug for SDK debugging and disables multi-process
        // support.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("DemoApp")
                .titleBarTheme(-1)
                .allowShowNotify(false)
                .allowShowPageWhenScreenLock(true)
                .debug(DebugLog.isDebug())
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build();
    }
}
