/*
 * Holds a single static listener and forwards SDK events to it; QPushHandlerService calls the
 * dispatch methods and PushClientHelper.startPush sets the listener. Each message event wraps the
 * raw model in a new PushMessageHolder before handing it on.
 */
package com.lorbetia.push;

import com.qihoo.manufacturer.PushMessageModel;

/**
 * 描述：将推送回调分发给已注册的监听器
 */

public class PushDispatcher {

    private static PushListener listener;

    /**
     * Replaces any earlier listener; passing null turns every dispatch below into a silent no-op.
     */
    public static void setListener(PushListener listener) {
        PushDispatcher.listener = listener;
    }

    /**
     * Package-private, so only classes in com.lorbetia.push can dispatch.
     */
    static void dispatchConnected() {
        // With no listener set the event is dropped, not queued, so events raised before
        // setListener runs are lost.
        if (listener != null) {
            listener.onConnected();
        }
    }

    static void dispatchDisconnected() {
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    static void dispatchPassThrough(PushMessageModel model) {
        if (listener != null) {
            listener.onPassThroughMessage(PushMessageHolder.fromModel(model));
        }
    }

    static void dispatchNotificationArrived(PushMessageModel model) {
        if (listener != null) {
            listener.onNotificationMessageArrived(PushMessageHolder.fromModel(model));
        }
    }

    static void dispatchNotificationClicked(PushMessageModel model) {
        if (listener != null) {
            listener.onNotificationMessageClicked(PushMessageHolder.fromModel(model));
        }
    }

    /**
     * Implemented by the app; each method is called by exactly one dispatch method above.
     */
    public interface PushListener {
        void onConnected();
        void onDisconnected();
        void onPassThroughMessage(PushMessageHolder holder);
        void onNotificationMessageClicked(PushMessageHolder holder);

        void onNotificationMessageArrived(PushMessageHolder holder);
    }

}
