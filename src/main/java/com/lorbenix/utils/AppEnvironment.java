/*
 * Answers questions about the installed build from the manifest and the package manager, and reads
 * the test-server switch from the default preferences file through PrefUtils. Each method takes
 * the Context to query, and the package lookups that can fail return an empty string instead of
 * throwing.
 */
package com.lorbenix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Build and install facts of the app: debug flag, version, channel, and the test-server switch.
 */
public class AppEnvironment {
    /** Preference key that sends API calls to the test server. */
    public static final String KEY_TEST_SERVER = "test_server";

    public static boolean isDebug(Context context) {
        // Reads the debuggable bit from the manifest's application flags, so it reflects how the
        // build was made, not a runtime setting.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isTestServer(Context context) {
        return context != null && PrefUtils.getBoolean(null, context, KEY_TEST_SERVER, false);
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannelId(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.get returns any stored type, so a numeric CHANNEL such as 100 becomes "100"
            // through String.valueOf; a missing meta-data block or key gives "".
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
