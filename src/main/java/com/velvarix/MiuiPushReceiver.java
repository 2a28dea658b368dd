/*
 * Handles MiPush callbacks. Each command result, notification arrival, notification click or
 * pass-through message becomes a PushMessageModel tagged with source "xiaomi" and a messageType
 * key, then goes to PushMessageManager. A successful registration also sets an alias, sends the
 * registration id as the "manufacturer_token" command and stores it in shared preferences. A click
 * additionally opens the app, an activity or a web page, chosen by the "mi_notify_effect" extra.
 * Most handlers catch every Throwable, so failures end silently.
 */
package com.velvarix;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.cx.PushClientConfig;
import com.qihoo.pushsdk.g.a_2;
import com.qihoo.pushsdk.utils.NotificationUtil;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class MiuiPushReceiver extends PushMessageReceiver {
    private static final String TAG = MiuiPushReceiver.class.getSimpleName();
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    /**
     * Carries a plain text in the model's token field with type "key_on_token". It is used both
     * for status texts and for the raw registration id.
     */
    private void sendLog(Context context, String tips) {
        PushMessageModel model = new PushMessageModel();
        model.messageSource = "xiaomi";
        model.messageType = "key_on_token";
        model.token = tips;
        PushMessageManager.getInstance().sendMessage(context, model);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A missing or short argument list yields null instead of throwing.
        String cmdArg1 = (arguments != null && arguments.size() > 0 ? arguments.get(0) : null);
        String cmdArg2 = (arguments != null && arguments.size() > 1 ? arguments.get(1) : null);
        String tips = null;
        // Only "register" and "set-alias" set tips. Any other command leaves it null, so nothing
        // is sent.
        if ("register".equals(command)) {
            // A result code of 0 means success. On failure the stored mRegId and mAlias keep their
            // previous values.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                tips = "注册成功";
            } else {
                tips = "注册失败";
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                tips = "设置别名" + mAlias + "成功";
            } else {
                tips = "设置别名失败：" + message.getReason();
            }
        }
        if (tips != null) {
            sendLog(context, tips);
        }
    }


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Both inputs must be present. Otherwise the arrival is dropped without sending anything.
        if (context == null || message == null) {
            return;
        }
        try {
            PushMessageModel model = new PushMessageModel();
            model.messageId = message.getMessageId();
            model.messageType = "key_notification_arrived";
            model.messageSource = "xiaomi";
            model.description = message.getDescription();
            model.title = message.getTitle();
            model.alias = message.getAlias();
            // A value of 0 marks a notification. onReceivePassThroughMessage uses 1.
            model.passThrough = 0;
            model.jumpData = message.getContent();

            // This inner try means a bad extra, for example an unparsable mi_intent_uri, only
            // loses laterAction and jumpTo. The model is still forwarded below.
            try {
                if (PushClientConfig.isSupportNewQs()) {
                    Map<String, String> extra = message.getExtra();
                    if (extra != null) {
                        // "1", "2" and "3" map to the same numbers. Any other value leaves
                        // laterAction as the model set it.
                        String value = extra.get("mi_notify_effect");
                        if (TextUtils.equals(value, "1")) {//应用打开
                            model.laterAction = 1;
                        } else if (TextUtils.equals(value, "2")) {//跳转Activity
                            model.laterAction = 2;
                        } else if (TextUtils.equals(value, "3")) {
                            model.laterAction = 3;
                        }
                        //检测后得后続操作
                        if (model.laterAction == 2) {
                            // For an activity jump, jumpTo becomes "package/class". A component
                            // com.example.app/com.example.app.Main gives
                            // "com.example.app/com.example.app.Main".
                            Intent intent = Intent.parseUri(extra.get("mi_intent_uri"), Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName componentName = intent.getComponent();
                            model.jumpTo = componentName.getPackageName() + "/" + componentName.getClassName();
                        } else if (model.laterAction == 3) {
                            String jumpUrl = extra.get("mi_web_uri");
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                // Backslashes are removed, so an escaped "a\/b" becomes "a/b".
                                model.jumpTo = jumpUrl.replace("\\", "");
                            } else {
                                // A null or empty value is stored unchanged.
                                model.jumpTo = jumpUrl;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                //忽略
            }

            // The model is forwarded only if a_2.b(model) returns true. jumpData is first replaced
            // by a_2.b of itself.
            if (a_2.b(model)) {
                model.jumpData = a_2.b(model.jumpData);
                PushMessageManager.getInstance().sendMessage(context, model);
            }
        } catch (Throwable t) {
            // 忽略
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // A click without a context or message is ignored.
        if (context == null || message == null) {
            return;
        }
        PushMessageModel model = new PushMessageModel();
        model.messageId = message.getMessageId();
        model.messageType = "key_notification_clicked";
        model.messageSource = "xiaomi";
        model.description = message.getDescription();
        model.title = message.getTitle();
        model.alias = message.getAlias();
        model.passThrough = 0;
        model.jumpData = message.getContent();

        // This builds laterAction and jumpTo the same way the arrival handler does, before the
        // click is reported.
        try {
            if (PushClientConfig.isSupportNewQs()) {
                Map<String, String> extra = message.getExtra();
                if (extra != null) {
                    String value = extra.get("mi_notify_effect");
                    if (TextUtils.equals(value, "1")) {//应用打开
                        model.laterAction = 1;
                    } else if (TextUtils.equals(value, "2")) {//跳转Activity
                        model.laterAction = 2;
                    } else if (TextUtils.equals(value, "3")) {
                        model.laterAction = 3;
                    }
                    //检测后得后続操作
                    if (model.laterAction == 2) {
                        Intent intent = Intent.parseUri(extra.get("mi_intent_uri"), Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName componentName = intent.getComponent();
                        model.jumpTo = componentName.getPackageName() + "/" + componentName.getClassName();
                    } else if (model.laterAction == 3) {
                        String jumpUrl = extra.get("mi_web_uri");
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            model.jumpTo = jumpUrl.replace("\\", "");
                        } else {
                            model.jumpTo = jumpUrl;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            //忽略
        }

        // The click opens something only when the model passes the same a_2.b check. The open
        // happens after the model has been sent.
        if (a_2.b(model)) {
            model.jumpData = a_2.b(model.jumpData);
            PushMessageManager.getInstance().sendMessage(context, model);

            // 按通知的点击效果打开应用、Activity或网页
            Map<String, String> extra = message.getExtra();
            // The value is read again from the extras, so the open step does not depend on
            // isSupportNewQs.
            String value = extra != null ? extra.get("mi_notify_effect") : null;
            if (value != null) {
                if (TextUtils.equals(value, "1")) {
                    NotificationUtil.openApp(context, model);
                } else if (TextUtils.equals(value, "2")) {
                    // Here jumpTo is replaced by the raw intent URI, not the "package/class" form
                    // already sent.
                    model.jumpTo = extra.get("mi_intent_uri");
                    NotificationUtil.openAppActivityWithUri(context, model);
                } else if (TextUtils.equals(value, "3")) {
                    String url = extra.get("mi_web_uri");
                    // With no web URL nothing is opened. The raw URL keeps any backslashes.
                    if (url != null) {
                        model.jumpTo = url;
                        NotificationUtil.openSystemWeb(context, model);
                    }
                }
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The whole handler is inside the try, so any failure drops the message.
        try {
            if (context == null || message == null) {
                return;
            }
            PushMessageModel model = new PushMessageModel();
            model.messageId = message.getMessageId();
            model.messageType = "key_receive_through_message";
            model.messageSource = "xiaomi";
            model.description = message.getDescription();
            model.title = message.getTitle();
            model.alias = message.getAlias();
            // A pass-through message carries no notification extras, so laterAction and jumpTo are
            // left unset.
            model.passThrough = 1;
            model.jumpData = message.getContent();

            if (a_2.b(model)) {
                model.jumpData = a_2.b(model.jumpData);
                PushMessageManager.getInstance().sendMessage(context, model);
            }
        } catch (Throwable t) {
        }
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (context == null || message == null) {
            return;
        }

        try {
            String command = message.getCommand();
            List<String> arguments = message.getCommandArguments();
            String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            if (TextUtils.equals("register", command)) {
                // 获取注册结果
                if (message.getResultCode() == 0) {
                    String regId = cmdArg1;
                    // On success the steps run in order: report the id, set the alias, send it as
                    // the token command, then persist it. A throw at any step skips the steps
                    // after it.
                    sendLog(context, regId);// 注册事件
                    MiuiPushUtils.setAlias(context);
                    PushMessageManager.getInstance().sendCommand(context, "manufacturer_token", regId);
                    SharePreferenceUtils.getInstance(context).setManufacturerDeviceToken(regId);
                }
            }
        } catch (Throwable t) {
        }
    }


}
