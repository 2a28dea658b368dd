/*
 * Keeps one connection to LorbenixAudioService: init() starts the service and binds to it, the
 * connection callbacks fill or clear the IAudioService proxy, and getService() runs init() again
 * with the stored context while the proxy is still null.
 */
package com.lorbenix.fascinated.audiolib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class AudioServiceManager {
    private static AudioServiceManager instance = null;
    private IAudioService service = null;
    private Context context = null;

    private ServiceConnection connection = null;

    public static AudioServiceManager getInstance() {
        if (instance == null) {
            instance = new AudioServiceManager();
        }
        return instance;
    }

    /**
     * The context stored here is what later retries from getService() use; exceptions from
     * starting or binding are swallowed.
     */
    public void init(Context context) {
        try {
            this.context = context;
            startService(this.context);
            bindService(this.context);
        } catch (Exception e) {
        }
    }

    public void release() {
        unbindService(context);
    }

    private void startService(Context context) {
        if (context != null) {
            try {
                context.startService(new Intent(context, LorbenixAudioService.class));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Binding completes asynchronously, so getService() can still return null right after this
     * call.
     */
    public void bindService(final Context context) {
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    if (binder != null) {
                        AudioServiceManager.this.service = IAudioService.Stub.asInterface(binder);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    AudioServiceManager.this.service = null;
                }
            };
        }

        // Once a proxy is held, binding is skipped, so repeated init() calls do not bind again.
        if (service == null) {
            Intent i = new Intent(context, LorbenixAudioService.class);
            try {
                context.bindService(i, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
            }
        }
    }

    private void unbindService(Context context) {
        if (service != null) {
            // The connection is cleared so the next bindService() builds a new one; while no proxy
            // is held nothing is unbound.
            context.unbindService(connection);
            connection = null;
            service = null;
        }
    }

    public IAudioService getService() {
        if (service == null) {
            getInstance().init(context);
        }

        return service;
    }

}
