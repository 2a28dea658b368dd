/*
 * Starts the push SDK and links its callbacks to one app listener: startPush sets SDK logcat
 * logging, registers QPushHandlerService to receive events, starts the agent on the application
 * context, then gives the listener to PushDispatcher. The other methods read the device id and set
 * or clear an alias.
 */
package com.lorbetia.push;

import android.content.Context;

import com.lorbenix.utils.DebugLog;
import com.qihoo.pushsdk.cx.PushClientAgent;
import com.qihoo.pushsdk.cx.PushClientConfig;

/**
 * 描述：推送帮助类
 */

public class PushClientHelper {

  public static void startPush(Context ctx, PushDispatcher.PushListener listener, boolean isDebug) {

    PushClientConfig.setLogcatLog(isDebug);

    if (DebugLog.isDebug()) {
      DebugLog.debug("QPushHandlerService" , " DeviceId   " + PushClientConfig.getDeviceId(ctx));
    }

    // Failures to register or to start are each caught and printed, so a failure here does not
    // stop the listener from being set below.
    try {
      PushClientAgent.getInstance().registerPushIntentService(ctx, QPushHandlerService.class);
    } catch (Throwable t) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(t);
    }

    try {
      PushClientAgent.getInstance().start(ctx.getApplicationContext());
    } catch (Throwable t) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(t);
    }

    PushDispatcher.setListener(listener);

  }

  /**
   * 获取 SDK 的设备标识
   */
  public static String getDeviceId(Context context) {
    return PushClientConfig.getDeviceId(context);
  }

  /**
   * 给 SDK 设置别名，用于向指定终端设备推送消息。
   * @param context Context
   * @param alias 别名
   */
  public static void setAlias2(Context context, String alias) {
    PushClientAgent.getInstance().setAlias(context, alias);
  }

  public static void unsetAlias2(Context context) {
    PushClientAgent.getInstance().unsetAlias(context);
  }

}
