// Stand-in for the X5 browser core's CookieSyncManager: the system CookieManager persists by itself.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    public static CookieSyncManager createInstance(Context context) {
        return INSTANCE;
    }

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
