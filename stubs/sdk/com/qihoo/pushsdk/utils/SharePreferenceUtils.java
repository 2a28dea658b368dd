// Stand-in for the 360 push SDK's preference store.
package com.qihoo.pushsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {
    private final SharedPreferences prefs;

    private SharePreferenceUtils(Context context) {
        prefs = context.getSharedPreferences("qihoo_push_sdk", Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context) {
        return new SharePreferenceUtils(context);
    }

    public void setManufacturerDeviceToken(String token) {
        prefs.edit().putString("manufacturer_token", token).apply();
    }
}
