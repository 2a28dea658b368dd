/*
 * Starts the X5 core preload service with an empty Intent, using the given application context.
 */
package com.lorbetia.x5;

import android.content.Context;
import android.content.Intent;

/**
 * 预加载x5 core
 */
public class X5CorePreloader {
    /**
     * 预先加载
     * @param useFile 未使用
     */
    public static void preloadCore(Context appContext, boolean useFile) {
        X5CorePreLoadService.start(appContext, new Intent());
    }
}
