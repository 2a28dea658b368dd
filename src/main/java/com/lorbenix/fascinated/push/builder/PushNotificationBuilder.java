/*
 * Template for posting notifications. buildNotification assembles a NotificationCompat
 * notification from the abstract hooks for click intent, ticker, title and content, plus the
 * overridable large icon. show passes the builder to NotificationSender, which builds the
 * notification and posts it under getNotifyId. Subclasses supply the payload held in the protected
 * field.
 */
package com.lorbenix.fascinated.push.builder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lorbenix.fascinated.push.sender.NotificationSender;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.BitmapUtils;
import com.qihoo.a.R;

/**
 *  通知消息构造
 * @param <T>
 */
public abstract class PushNotificationBuilder<T> {
    
    /**
     * Payload the hooks read. It may be null here, and subclasses decide how to handle that.
     */
    protected T data;
    
    public PushNotificationBuilder(T data){
        this.data=data;
    }
    
    /**
     * 默认图标加载
     */
    public Bitmap loadDefaultIcon(){
        // Decodes the launcher icon scaled to 200x200 for the large icon slot.
        return BitmapUtils.decodeResource(AppContext.getContext().getResources(),
                R.mipmap.ic_launcher,200,200);
    }
    
    /**
     *  构造Notification
     */
    public Notification buildNotification(){
        Context context = AppContext.getContext();
        NotificationCompat.Builder builder = null;
        // From Android O a notification is only shown on an existing channel, so "lorbenix" must stay
        // equal to the channel id NotificationSender creates.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            builder=new NotificationCompat.Builder(context,"lorbenix");
        }else{
            builder=new NotificationCompat.Builder(context);
        }
        builder.setContentIntent(getContentIntent());//设置点击通知后的意图
        builder.setWhen(System.currentTimeMillis());//设置通知的时间
        builder.setTicker(getTicker());//设置状态栏中的滚动文字
        Bitmap icon = loadDefaultIcon();
        builder.setLargeIcon(icon);//设置大图标--通知栏
        builder.setSmallIcon(R.drawable.q_push_notification_default_small_icon);//设置小图标--状态栏
        builder.setContentTitle(getTitle());//设置通知的标题
        builder.setContentText(getContent());//设置通知的内容
        // From Android O on, sound, vibration and lights come from the channel's settings, so
        // these defaults and the priority below only take effect on older versions.
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setWhen(System.currentTimeMillis());
        builder.setShowWhen(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);//设置消息优先级
        builder.setAutoCancel(true);//设置通知被点击一次是否自动取消
        return builder.build();
    }

    /**
     * Goes through NotificationSender, so channel creation, badge update and error reporting
     * happen on every post.
     */
    public void show(){
        NotificationSender.sendNotification(this);
    }

    public abstract PendingIntent getContentIntent();

    public abstract String getTicker();
    
    public abstract String getTitle();
    
    public abstract String getContent();

    public abstract int getNotifyId();
    
}
