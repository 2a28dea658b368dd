/*
 * Sets the MiPushClient alias to the device id that PushClientConfig.getDeviceId returns for the
 * given context.
 */
package com.velvarix;

import android.content.Context;

import com.qihoo.pushsdk.cx.PushClientConfig;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiuiPushUtils {
    /**
     * 以设备标识作为小米推送别名
     */
    public static void setAlias(Context context) {
        MiPushClient.setAlias(context, PushClientConfig.getDeviceId(context), null);
    }
}
