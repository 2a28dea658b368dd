/*
 * Logs how many bytes the app's UID has sent and received since register was called. register
 * records baseline counters from TrafficStats and hooks the activity lifecycle, so every resume
 * and pause writes the differences to the debug log. formatBytes scales each figure to B, KB, MB,
 * GB or TB for display. Until register runs, the baselines are 0 and the raw counters are logged.
 */
package com.lorbenix.fascinated.stats;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Bundle;

import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.StringUtils;

import java.math.BigDecimal;

/**
 * 负责监控流量，包括上传流量和下载流量
 */
public class TrafficMonitor {

    /**
     * These are the baseline receive and transmit counters captured by register; logTraffic
     * subtracts them from the current values.
     */
    private long startRxBytes;
    private long startTxBytes;

    private TrafficMonitor() {

    }

    private static TrafficMonitor instance;

    /**
     * Creates the single instance lazily, checking again inside the class lock so that two
     * concurrent first calls do not each build one.
     */
    public static TrafficMonitor getInstance() {
        if (instance == null) {
            synchronized (TrafficMonitor.class) {
                if (instance == null) {
                    instance = new TrafficMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Each call resets the baselines and registers another callback set. Calling it twice would
     * log every resume and pause twice.
     */
    public void register(Application application) {
        startRxBytes = TrafficStats.getUidRxBytes(getAppUid(application));
        startTxBytes = TrafficStats.getUidTxBytes(getAppUid(application));
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                logTraffic(application);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                logTraffic(application);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public void logTraffic(Context context) {
        long rxBytes = TrafficStats.getUidRxBytes(getAppUid(context)) - startRxBytes;
        long txBytes = TrafficStats.getUidTxBytes(getAppUid(context)) - startTxBytes;
        // The total is just the sum of the two differences.
        long totalBytes = rxBytes + txBytes;
        if (DebugLog.isDebug()) {
            DebugLog.log("TrafficStatsImp", " 发送 " + formatBytes(txBytes) + " 接收 " + formatBytes(rxBytes) + " 总共 " + formatBytes(totalBytes));
        }
    }

    /**
     * Reads the UID from the package's ApplicationInfo and falls back to 0 when the package cannot
     * be found.
     */
    private int getAppUid(Context context) {
        String uid = "";
        try {
            uid = String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).uid);
        } catch (PackageManager.NameNotFoundException e1) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e1);
        }
        return StringUtils.parseIntOrDefault(uid, 0);
    }

    /**
     * Divides by 1024 at each step and uses the first unit whose value is below 1, rounded half-up
     * to two decimals. For example, 1536 gives "1.50KB" and 500 gives "500B". Negative input
     * always falls into the byte branch.
     */
    private String formatBytes(double bytes) {
        String showConent;
        double unit = 1024.0;

        double kbValue = bytes / unit;
        if (kbValue < 1) {
            showConent = (int) bytes + "B";
        } else {
            double mbValue = kbValue / unit;
            if (mbValue < 1) {
                showConent = new BigDecimal(Double.toString(kbValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double gbValue = mbValue / unit;
                if (gbValue < 1) {
                    showConent = new BigDecimal(Double.toString(mbValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double tbValue = gbValue / unit;
                    if (tbValue < 1) {
                        showConent = new BigDecimal(Double.toString(gbValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        // Values of 1024 GB and above are shown in TB with no larger unit, so the
                        // number can grow past 1024.
                        showConent = new BigDecimal(tbValue).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
        return showConent;
    }
}
