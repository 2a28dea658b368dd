// Stand-in for the 360 push SDK's client: registering always succeeds and start() reports the
// connection to the registered handler service; no push server is contacted.
package com.qihoo.pushsdk.cx;

import android.content.Context;

import com.qihoo.manufacturer.PushIntentService;
import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;

public class PushClientAgent {
    private static final PushClientAgent INSTANCE = new PushClientAgent();

    public static PushClientAgent getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends PushIntentService> serviceClass) {
        PushMessageManager.getInstance().setHandlerService(serviceClass);
    }

    public void start(Context context) {
        PushIntentService handler = PushMessageManager.getInstance().getHandler();
        if (handler != null) {
            handler.onConnected();
        }
    }

    public void setAlias(Context context, String alias) {
        sendAlias(context, alias);
    }

    public void unsetAlias(Context context) {
        sendAlias(context, "");
    }

    private void sendAlias(Context context, String alias) {
        PushMessageModel model = new PushMessageModel();
        model.messageType = "key_on_alias";
        model.messageSource = "qihoo";
        model.alias = alias;
        model.aliasSuccess = true;
        PushMessageManager.getInstance().sendMessage(context, model);
    }
}
