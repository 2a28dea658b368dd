// Stand-in for the 360 push SDK's notification-click actions: open the app, an intent URI, or a web URI.
package com.qihoo.pushsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qihoo.manufacturer.PushMessageModel;

public class NotificationUtil {
    public static void openApp(Context context, PushMessageModel model) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent);
        }
    }

    public static void openAppActivityWithUri(Context context, PushMessageModel model) {
        try {
            start(context, Intent.parseUri(model.jumpTo, Intent.URI_INTENT_SCHEME));
        } catch (Exception e) {
        }
    }

    public static void openSystemWeb(Context context, PushMessageModel model) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(model.jumpTo)));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
