/*
 * Receives push SDK callbacks as the service that PushClientHelper registers. Connection changes
 * and the three message events are logged when debug logging is on and then forwarded through
 * PushDispatcher to the app listener, while token and alias results are only logged. In debug
 * mode, pass-through and clicked messages also show a short toast with the message fields.
 */
package com.lorbetia.push;

import android.text.TextUtils;

import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.ToastUtils;
import com.qihoo.manufacturer.PushIntentService;
import com.qihoo.manufacturer.PushMessageModel;

/**
 * 描述：消息接收处理回调类
 */

public class QPushHandlerService extends PushIntentService {

    /**
     * Simple class name, used as the tag for every debug log line in this class.
     */
    private static final String LOG_TAG = QPushHandlerService.class.getSimpleName();


    /**
     * 与服务端建立连接时回调这个方法。
     */
    @Override
    public void onConnected() {
        if (DebugLog.isDebug()) {
            DebugLog.debug(LOG_TAG, "onConnected");
        }
        PushDispatcher.dispatchConnected();
    }

    /**
     * 与服务器断开连接时回调这个方法
     */
    @Override
    public void onDisconnected() {
        if (DebugLog.isDebug()) {
            DebugLog.debug(LOG_TAG, "onDisconnected");
        }
        PushDispatcher.dispatchDisconnected();
    }

    /**
     * 接收到透传消息时回调这个方法。
     */
    @Override
    public void onReceivePassThroughMessage(PushMessageModel message) {
        if (DebugLog.isDebug()) {
            String str = "接收到透传消息，开发者可自定义格式" + "\nmessageId:" + message.messageId + "\nmessageType:" +
                    message.messageType + "\ntitle:" + message.title + "\ndescription:" + message.description +
                    "\ncontent:" + message.content + "\nsource:" + message.messageSource;
            DebugLog.debug(LOG_TAG, str);
            // The toast, like the log line, appears only in debug mode; the dispatch below runs in
            // every mode.
            ToastUtils.showShort(AppContext.getContext(), str);
        }
        PushDispatcher.dispatchPassThrough(message);
    }

    /**
     * 用户在通知窗口点击触发的回调。
     */
    @Override
    public void onNotificationMessageClicked(PushMessageModel message) {
        if (DebugLog.isDebug()) {
            String str = "接收到通知栏消息被点击" + "\nmessageId:" + message.messageId + "\nmessageType:" +
                    message.messageType + "\ntitle:" + message.title + "\ndescription:" + message.description +
                    "\nsource:" + message.messageSource + "\njumpTo:" + message.jumpTo + "\njumpData:" +
                    message.jumpData;
            DebugLog.debug(LOG_TAG, str);
            ToastUtils.showShort(AppContext.getContext(), str);
        }
        PushDispatcher.dispatchNotificationClicked(message);
    }

    /**
     * Arrival is logged but, unlike pass-through and click, shows no toast before it is forwarded.
     */
    @Override
    @Deprecated
    public void onNotificationMessageArrived(PushMessageModel message) {
        if (DebugLog.isDebug()) {
            String str = "接收到通知栏消息" + "\nmessageId:" + message.messageId + "\nmessageType:" +
                    message.messageType + "\ntitle:" + message.title + "\ndescription:" + message.description +
                    "\nsource:" + message.messageSource + "\njumpTo:" + message.jumpTo + "\njumpData:" +
                    message.jumpData;
            DebugLog.debug(LOG_TAG, str);
        }
        PushDispatcher.dispatchNotificationArrived(message);
    }


    /**
     * 收到 Token 时回调这个方法。
     */
    @Override
    public void onToken(PushMessageModel messageModel) {
        // The token is never forwarded to the listener; it appears only in debug logs.
        if (DebugLog.isDebug()) {
            String msg = messageModel.messageSource;
            // A null or empty token leaves only the message source in the log line.
            if (!TextUtils.isEmpty(messageModel.token)) {
                msg += " \n " + "注册成功的Token:" + messageModel.token + "\n";
            }
            DebugLog.debug(LOG_TAG, msg);
        }
    }

    /**
     * 设置或取消别名之后，会回调这个方法。
     */
    @Override
    public void onSetAlias(PushMessageModel messageModel) {

        // The same callback covers both set and unset. An empty alias is logged as unset-alias;
        // otherwise the alias itself is shown, and aliasSuccess then appends Success or Fail. For
        // example, a successful alias u1 logs the source followed by set-alias :u1 and Success.
        if (DebugLog.isDebug()) {
            String msg = messageModel.messageSource;
            if (TextUtils.isEmpty(messageModel.alias)) {
                msg += "  unset-alias ";
            } else {
                msg += "  set-alias :" + messageModel.alias;
            }
            if (messageModel.aliasSuccess) {
                msg += "  Success";
            } else {
                msg += "  Fail";
            }
            DebugLog.debug(LOG_TAG, msg);
        }

    }

}
