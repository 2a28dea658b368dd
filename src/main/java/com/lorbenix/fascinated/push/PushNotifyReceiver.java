/*
 * Handles taps on the app's own notifications. The broadcast's target URL and message type are
 * rebuilt into a PushDataInfo and turned into the launch intent. reportClick separately records a
 * click statistic.
 */
package com.lorbenix.fascinated.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorbenix.fascinated.push.sender.NotificationSender;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.PushDataInfo;
import com.lorbenix.utils.NetUtils;

/**
 * 通知点击：打开启动页并带上 intent_url
 */
public class PushNotifyReceiver extends BroadcastReceiver {
    public static final String ACTION_INTENT_CLICK = "com.lorbenix.push.PushNotifyReceiver.ACTION_INTENT_CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_INTENT_CLICK.equals(intent.getAction())) {
            return;
        }
        PushDataInfo push = new PushDataInfo();
        push.url = intent.getStringExtra("target_intent");
        // A missing extra gives -1, the same value that reportClick treats as not opened from a
        // notification.
        push.msg_type = intent.getIntExtra("msg_type", -1);
        context.startActivity(NotificationSender.buildLaunchIntent(push));
    }

    /**
     * msgType 为 -1 表示不是从通知打开
     */
    public static void reportClick(int msgType) {
        if (msgType != -1) {
            StatHelper.onNotifyEvent("notificationbar", "click", String.valueOf(msgType), String.valueOf(NetUtils.getNetworkType()));
        }
    }
}
