/*
 * Checks through NotificationManagerCompat, on the Application from AppContext, whether
 * notifications are allowed, and opens the per-app notification settings screen. The push and
 * switch names are aliases of the same two calls, and the network methods only forward to
 * NetworkUtils2.
 */
package com.lorbenix.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.lorbenix.utils.net.NetworkUtils2;

/**
 * Whether the app may post notifications (which push messages need), and the settings screen to
 * allow it; network state comes from NetworkUtils2.
 */
public class NetUtils {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }

    public static boolean isPushEnabled() {
        return isNotificationEnabled();
    }

    public static boolean isSwitchOn() {
        return isNotificationEnabled();
    }

    /** Opens the system screen of this app's notification settings. */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Starting an activity from a Context that is not an Activity, such as the Application,
        // requires a new task; without the flag the framework throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPushSettings(Context context) {
        openNotificationSettings(context);
    }

    public static void openSwitchSettings(Context context) {
        openNotificationSettings(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        // The context argument is not used.
        return NetworkUtils2.isNetworkAvailable();
    }

    public static int getNetworkType() {
        return NetworkUtils2.getNetworkType();
    }
}
