/*
 * Receives push events from the push client. A pass-through message is parsed into a PushDataInfo,
 * stored through PushDataRepository and shown as a local notification. A click on a notification
 * shown by the push service opens the launch screen with the same intent that NotificationSender
 * builds. Connection and arrival events are ignored, and both handled paths drop any message that
 * parse cannot turn into data.
 */
package com.lorbenix.fascinated.push;

import android.text.TextUtils;

import com.lorbenix.fascinated.push.builder.PushDataNotificationBuilder;
import com.lorbenix.fascinated.push.sender.NotificationSender;
import com.lorbenix.productdatainfo.base.PushDataInfo;
import com.lorbenix.push.PushDataRepository;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbetia.json.GsonUtils;
import com.lorbetia.push.PushDispatcher;
import com.lorbetia.push.PushMessageHolder;

/**
 * 透传消息：解析为 PushDataInfo，保存到本地并弹出通知
 */
public class PushMessageHandler implements PushDispatcher.PushListener {
    private static final String TAG = "PushMessageHandler";

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onPassThroughMessage(PushMessageHolder holder) {
        PushDataInfo data = parse(holder);
        if (data == null) {
            return;
        }
        // Only a message that parsed successfully reaches storage and display.
        PushDataRepository.getInstance().save(data);
        new PushDataNotificationBuilder(data).show();
    }

    /**
     * 厂商通知被点击：与自有通知的点击一样，带上 intent_url 打开启动页
     */
    @Override
    public void onNotificationMessageClicked(PushMessageHolder holder) {
        PushDataInfo data = parse(holder);
        if (data != null) {
            AppContext.getContext().startActivity(NotificationSender.buildLaunchIntent(data));
        }
    }

    private PushDataInfo parse(PushMessageHolder holder) {
        if (holder == null || holder.model == null) {
            return null;
        }
        // The content field is preferred; jumpData is used only when content is null or empty.
        String json = TextUtils.isEmpty(holder.model.content) ? holder.model.jumpData : holder.model.content;
        PushDataInfo data = null;
        // Malformed JSON is logged and leaves data null, so callers drop the message instead of
        // throwing.
        try {
            data = GsonUtils.fromJson3(json, PushDataInfo.class);
        } catch (Exception e) {
            DebugLog.log(TAG, "bad push " + json);
        }
        return data;
    }

    @Override
    public void onNotificationMessageArrived(PushMessageHolder holder) {
    }
}
