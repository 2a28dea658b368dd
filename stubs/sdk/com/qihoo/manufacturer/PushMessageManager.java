// Stand-in for the 360 push SDK's message hub: hands each message to the app's registered
// PushIntentService subclass by its messageType.
package com.qihoo.manufacturer;

import android.content.Context;

public class PushMessageManager {
    private static final PushMessageManager INSTANCE = new PushMessageManager();
    private Class<? extends PushIntentService> serviceClass;
    private PushIntentService handler;

    public static PushMessageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setHandlerService(Class<? extends PushIntentService> serviceClass) {
        this.serviceClass = serviceClass;
        this.handler = null;
    }

    public synchronized PushIntentService getHandler() {
        if (handler == null && serviceClass != null) {
            try {
                handler = serviceClass.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return handler;
    }

    public void sendMessage(Context context, PushMessageModel model) {
        PushIntentService h = getHandler();
        if (h == null || model == null) {
            return;
        }
        if ("key_notification_arrived".equals(model.messageType)) {
            h.onNotificationMessageArrived(model);
        } else if ("key_notification_clicked".equals(model.messageType)) {
            h.onNotificationMessageClicked(model);
        } else if ("key_receive_through_message".equals(model.messageType)) {
            h.onReceivePassThroughMessage(model);
        } else if ("key_on_token".equals(model.messageType)) {
            h.onToken(model);
        } else if ("key_on_alias".equals(model.messageType)) {
            h.onSetAlias(model);
        }
    }

    public void sendCommand(Context context, String command, String value) {
        PushMessageModel model = new PushMessageModel();
        model.messageType = "key_on_token";
        model.messageSource = command;
        model.token = value;
        sendMessage(context, model);
    }
}
