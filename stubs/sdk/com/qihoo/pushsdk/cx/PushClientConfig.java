// Stand-in for the 360 push SDK's client settings.
package com.qihoo.pushsdk.cx;

import android.content.Context;
import android.provider.Settings;

public class PushClientConfig {
    private static boolean logcatLog;

    public static void setLogcatLog(boolean enabled) {
        logcatLog = enabled;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isSupportNewQs() {
        return true;
    }
}
