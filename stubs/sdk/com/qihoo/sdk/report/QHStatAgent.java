// Stand-in for the 360 stats SDK's QHStatAgent: accepts the app's calls and records nothing; no
// A/B tests are served.
package com.qihoo.sdk.report;

import android.content.Context;
import android.provider.Settings;

import com.qihoo.sdk.report.abtest.ABTestListener;
import com.qihoo.sdk.report.abtest.ABTestSnapshot;

import java.util.HashMap;

public class QHStatAgent {

    public enum DataUploadLevel { L5 }

    public enum SamplingPlan { B }

    public static void init(Context context) {
    }

    public static void setLoggingEnabled(boolean enabled) {
    }

    public static void setChannel(Context context, String channel) {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void setTags(Context context, String tags) {
    }

    public static void setListener(ABTestListener listener) {
    }

    public static void openActivityDurationTrack(Context context, boolean track) {
    }

    public static void onError(Context context) {
    }

    public static void onError(Context context, String message) {
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> params, int value,
                               DataUploadLevel level, SamplingPlan plan) {
    }

    public static void onPushEvent(Context context, String tag, long value) {
    }

    public static void onResume(Context context) {
    }

    public static void onResume(Context context, String pageName) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageKey) {
    }

    public static void onPageEnd(Context context, String pageKey, String refer) {
    }

    /** The stats device id: the device's ANDROID_ID. */
    public static String getM2(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static ABTestSnapshot getSnapshot() {
        return new ABTestSnapshot();
    }
}
