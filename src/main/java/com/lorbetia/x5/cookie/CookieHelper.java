/*
 * Prepares the X5 cookie store. It creates the sync manager, turns on cookie acceptance, and lets
 * the caller set cookies in a callback. It then syncs them and, in debug builds, logs the cookie
 * for one fixed page.
 */
package com.lorbetia.x5.cookie;

import android.content.Context;
import android.util.AndroidRuntimeException;

import com.lorbenix.utils.DebugLog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

public class CookieHelper {
    public static void initCookies(Context context, CookieCallback callback) {
        // A failure here is swallowed, so the cookie manager is still tried.
        try {
            CookieSyncManager.createInstance(context.getApplicationContext());
        } catch (Exception e) {
        }
        CookieManager cookieManager = null;
        try {
            cookieManager = CookieManager.getInstance();
        } catch (AndroidRuntimeException e) {

        }
        // If getInstance threw, nothing further runs and the callback is never invoked.
        if (cookieManager != null) {
            cookieManager.setAcceptCookie(true);
            if (callback != null) {
                callback.onReady(cookieManager);
            }
            // The sync comes after onReady, so any cookies set in the callback are flushed.
            CookieSyncManager.getInstance().sync();
            if(DebugLog.isDebug()){
                DebugLog.log("cookie","cookie:  "+cookieManager.getCookie("http://wiki.sample.example/xysw/%E5%BE%AE%E4%BF%A1%E6%89%8B%E6%9C%BA%E4%B8%BB%E9%A1%B5"));
            }
        }
    }

    public interface CookieCallback {
        void onReady(CookieManager cookieManager);
    }
}
