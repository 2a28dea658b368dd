/*
 * Posts notifications made by a PushNotificationBuilder and builds the intent that opens the app
 * from a push. sendNotification creates the notification channel on Android O and later, then asks
 * the builder for the notification. It updates the launcher badge and posts the notification under
 * the builder's id. Any exception is reported to QHStatAgent instead of propagating.
 */
package com.lorbenix.fascinated.push.sender;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.push.builder.PushNotificationBuilder;
import com.lorbenix.productdatainfo.base.PushDataInfo;
import com.lorbenix.utils.AppContext;
import com.lorbetia.badge.ShortcutBadgerManager;
import com.qihoo.sdk.report.QHStatAgent;

/**
 *  通知发送器
 */
public class NotificationSender {
    
    /**
     *  发送通知消息
     * @param builder
     */
    public static void sendNotification(PushNotificationBuilder builder){
        if(builder!=null){
            try {
                NotificationManager notificationManager = (NotificationManager) AppContext.getContext().
                        getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created before every post because notify needs it to exist from
                // Android O on. Recreating an existing channel does not change its importance. The
                // id must match the builder's "lorbenix".
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                    NotificationChannel notificationChannel = new NotificationChannel("lorbenix","着迷",NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setShowBadge(true);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                Notification notification=builder.buildNotification();
                // A null notification, as PushDataNotificationBuilder returns for missing data,
                // posts nothing and leaves the badge untouched.
                if(notification!=null){
                    ShortcutBadgerManager.getInstance().applyNotification(notification,1);
                    notificationManager.notify(builder.getNotifyId(), notification);
                }
            } catch (Exception e){
                QHStatAgent.onError(AppContext.getContext(), e.getMessage());
            }
        }
    }
    
    public static void applyPushSwitch(int pushType,boolean open){
        // Only forces a refresh of the message counter.
        MessageCountManager.getInstance().refresh(true);
    }
    
    public static Intent buildLaunchIntent(PushDataInfo push){
        Context context=AppContext.getContext();
        Intent launchIntent = new Intent();
        // The activity is named by string and the package is pinned to this app, so the intent
        // resolves only to a component of this app.
        launchIntent.setClassName(context.getPackageName(), "com.lorbenix.fascinated.guide.LauncherActivity");
        launchIntent.setPackage(context.getPackageName());
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Needed because the intent is started through a PendingIntent from the notification,
        // outside any Activity task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URL travels as intent_url here, whereas the click broadcast uses target_intent.
        launchIntent.putExtra("intent_url", push.url);
        launchIntent.putExtra("msg_type", push.msg_type);
        return launchIntent;
    }
    
}
