/*
 * Turns a PushDataInfo push message into a system notification by filling in the hooks of
 * PushNotificationBuilder. show first requires a title and content. It then fetches a 100x100 icon
 * in the background when only its URL is known. Next it hands off to the base show, which goes
 * through NotificationSender to buildNotification. Connectivity at build time picks the click
 * target: online, a broadcast to PushNotifyReceiver; offline, a direct launch of the app's
 * launcher activity.
 */
package com.lorbenix.fascinated.push.builder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bratenix.ImageLoadCallback;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.push.PushNotifyReceiver;
import com.lorbenix.fascinated.push.sender.NotificationSender;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.PushDataInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.NetUtils;
import com.lorbenix.utils.thread.ThreadUtils;

public class PushDataNotificationBuilder extends PushNotificationBuilder<PushDataInfo> {
    
    public PushDataNotificationBuilder(PushDataInfo data) {
        super(data);
    }
    
    @Override
    public PendingIntent getContentIntent() {
        Context context= AppContext.getContext();
        PendingIntent pendingIntent=null;
        if(NetUtils.isNetworkAvailable(AppContext.getContext())){
            Intent clickIntent = new Intent(context, PushNotifyReceiver.class);
            clickIntent.setPackage(context.getPackageName());
            clickIntent.setAction("com.lorbenix.push.PushNotifyReceiver.ACTION_INTENT_CLICK");
            clickIntent.putExtra("target_intent", data.url);
            clickIntent.putExtra("msg_type", data.msg_type);
            // The request code is the current time cut to an int, so it usually differs between
            // calls and each notification gets its own PendingIntent. With a fixed code,
            // FLAG_UPDATE_CURRENT would rewrite the extras of an earlier notification that is
            // still shown.
            pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            // Offline, the click skips the receiver and opens the launcher activity directly. The
            // URL then travels under a different extra key.
            Intent launchIntent= NotificationSender.buildLaunchIntent(data);
            pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }
    
    @Override
    public String getTicker() {
        return getContent();
    }
    
    @Override
    public String getTitle() {
        return data.title;
    }
    
    @Override
    public String getContent() {
        return data.getContent();
    }

    @Override
    public int getNotifyId() {
        // The id is the message type, so a new push of the same type replaces the one already
        // shown instead of adding another.
        return data.msg_type;
    }

    @Override
    public Notification buildNotification() {
        Notification notification = null;
        if(data==null){
            return null;
        }
        // Logs a send event with the message type and network type before the base build runs, so
        // the event is recorded even if that build then throws.
        StatHelper.onNotifyEvent("notificationbar", "send", String.valueOf(data.msg_type),String.valueOf(NetUtils.getNetworkType()));
        notification=super.buildNotification();
        return notification;
    }
    
    @Override
    public Bitmap loadDefaultIcon() {
        // Uses the bitmap fetched in show when there is one, otherwise the base launcher icon.
        Bitmap icon=data.iconBm!=null?data.iconBm:super.loadDefaultIcon();
        return icon;
    }
    
    @Override
    public void show() {
        if(data!=null
                &&!TextUtils.isEmpty(data.title)
                &&!TextUtils.isEmpty(data.content)) {
            // The icon is fetched only when a URL exists and no bitmap is loaded yet. The callback
            // stores whatever it receives; a null result leaves loadDefaultIcon to fall back to
            // the launcher icon, so the notification is still posted.
            if (!TextUtils.isEmpty(data.icon) && data.iconBm == null) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderImpl.getInstance().loadImageSized(AppContext.getContext(), data.icon, 100, 100, new ImageLoadCallback() {
                            @Override
                            public void onLoadResult(int code, String msg, Object obj) {
                                data.iconBm = (Bitmap) obj;
                                PushDataNotificationBuilder.super.show();
                            }
                        });
                    }
                });
            } else {
                super.show();
            }
        }
    }
}
