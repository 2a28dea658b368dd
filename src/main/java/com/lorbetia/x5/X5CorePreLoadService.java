/*
 * Initializes the QbSdk (X5) web core off the main thread. start enqueues work, onHandleWork runs
 * initX5, and initX5 applies settings before starting the environment initialization. The
 * environment callbacks only write debug logs.
 */
package com.lorbetia.x5;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.utils.DebugLog;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * 主要用来初始化x5内核
 */
public class X5CorePreLoadService extends JobIntentService {
    private static final String TAG = X5CorePreLoadService.class.getSimpleName();

    /**
     * Uses job id 100; JobIntentService expects the same id on every enqueue for one service
     * class. Any Throwable from enqueueing is printed and swallowed, so callers never see a
     * failure.
     */
    public static void start(Context context, Intent callIntent) {
        try{
            enqueueWork(context, X5CorePreLoadService.class, 100, callIntent);
        }catch (Throwable t){
            ThrowableExtension.printStackTrace(t);
        }

    }

    private void initX5() {

        if (DebugLog.isEnabled()) {
            DebugLog.d("X5InitHelper"," initX5 ");
        }

        // These settings are applied before initX5Environment so they are already in place when
        // the core starts.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean success) {
                // x5內核初始化完成的回调
                if (DebugLog.isEnabled()) {
                    DebugLog.d("X5InitHelper"," onViewInitFinished is " + success);
                }
            }

            @Override
            public void onCoreInitFinished() {
                // x5内核初始化完成回调
                if (DebugLog.isEnabled()) {
                    DebugLog.d("X5InitHelper"," onCoreInitFinished ");
                }
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }

    @Override
    public void onDestroy() {

        if (DebugLog.isEnabled()) {
            DebugLog.d("X5InitHelper"," onDestroy ");
        }
        super.onDestroy();
    }

    /**
     * Called on the JobIntentService worker thread, not the main thread.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        initX5();
    }
}
