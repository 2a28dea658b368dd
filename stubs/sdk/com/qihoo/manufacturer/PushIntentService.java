// Stand-in for the 360 push SDK's handler service: the app subclasses it and PushMessageManager
// delivers each message to the registered subclass.
package com.qihoo.manufacturer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class PushIntentService extends Service {
    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onReceivePassThroughMessage(PushMessageModel message);

    public abstract void onNotificationMessageClicked(PushMessageModel message);

    public abstract void onNotificationMessageArrived(PushMessageModel message);

    public abstract void onToken(PushMessageModel message);

    public abstract void onSetAlias(PushMessageModel message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
