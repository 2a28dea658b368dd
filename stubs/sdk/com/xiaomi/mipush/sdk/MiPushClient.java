// Stand-in for the Xiaomi push SDK's client: setting an alias always succeeds.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /**
     * Does nothing and sends no onCommandResult, whereas the Xiaomi SDK reports the alias result
     * to the app's PushMessageReceiver.
     */
    public static void setAlias(Context context, String alias, String category) {
    }
}
