// Stand-in for the 360 stats SDK's QHConfig: settings are accepted and ignored.
package com.qihoo.sdk.report;

import android.content.Context;

public class QHConfig {

    public static void setAppkey(Context context, String appKey) {
    }

    public static void setPerformanceLevel(int level) {
    }

    public static void setBetaVersion(Context context, boolean beta) {
    }

    public static void autoInitABTest() {
    }
}
