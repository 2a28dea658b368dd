// Stand-in for the 360 account SDK's login entry points: each opens the stand-in login screen
// (AppViewActivity), which hands back the account typed there.
package com.qihoo360.accounts.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.ui.base.AppViewActivity;
import com.qihoo360.accounts.ui.base.IAccountListener;
import com.qihoo360.accounts.ui.base.p.BindMobileActionCallback;

public class AddAccountsUtils {
    public static IAccountListener pendingListener;
    public static BindMobileActionCallback pendingBindCallback;

    public static void authLogin(Activity activity, Bundle args, IAccountListener listener, String platform, int requestCode) {
        start(activity, args, listener, platform, requestCode);
    }

    public static void startAccountLogin(Activity activity, Bundle args, IAccountListener listener, int requestCode) {
        start(activity, args, listener, "default_360", requestCode);
    }

    public static void startSmsCodeLogin(Activity activity, Bundle args, IAccountListener listener, int requestCode) {
        start(activity, args, listener, "SMS", requestCode);
    }

    public static void accountBindMobile(Activity activity, Bundle args, BindMobileActionCallback callback, int requestCode, String q, String t) {
        pendingBindCallback = callback;
        start(activity, args, null, AppViewActivity.BIND_MOBILE, requestCode);
    }

    private static void start(Activity activity, Bundle args, IAccountListener listener, String platform, int requestCode) {
        if (listener != null) {
            pendingListener = listener;
        }
        Intent intent = new Intent(activity, AppViewActivity.class);
        intent.putExtras(args);
        intent.putExtra(AppViewActivity.EXTRA_PLATFORM, platform);
        activity.startActivityForResult(intent, requestCode);
    }
}
