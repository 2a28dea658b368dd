/*
 * Bound service that exposes AudioPlayerCore through the IAudioService binder. Each command method
 * first checks the caller's package and throws RemoteException on a mismatch. Otherwise it
 * forwards to the shared player and swallows any exception the player throws.
 */
package com.lorbenix.fascinated.audiolib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

public class LorbenixAudioService extends Service {
    private AudioPlayerCore audioPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service becomes the player's context only if the core does not exist yet; otherwise
        // the existing instance is reused.
        audioPlayer = AudioPlayerCore.getInstance(this);
    }

    private IAudioService.Stub binder = new IAudioService.Stub() {
        // Accepts a call only when the first package mapped to the calling UID equals this app's
        // package; a lookup failure or a null package list rejects it.
        private boolean isCallerValid() {
            try {
                int caller = getCallingUid();
                String[] sourcePkg = getPackageManager().getPackagesForUid(caller);
                return (sourcePkg != null) && TextUtils.equals(sourcePkg[0], getPackageName());
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public void notifyState(int state,long time, boolean loading, float buffering, double speed, String error)
                throws RemoteException {
        }

        @Override
        public void play(String url) throws RemoteException {
            if (!isCallerValid())
                throw new RemoteException("caller not valid");

            try {
                audioPlayer.play(url);
            } catch (Exception e) {
            }
        }

        @Override
        public void pauseIfCurrent(String url) throws RemoteException {
            if (!isCallerValid())
                throw new RemoteException("caller not valid");

            try {
                audioPlayer.pauseIfCurrent(url);
            } catch (Exception e) {
            }
        }

        @Override
        public void stopIfCurrent(String url) throws RemoteException {
            if (!isCallerValid())
                throw new RemoteException("caller not valid");

            try {
                audioPlayer.stopIfCurrent(url);
            } catch (Exception e) {
            }
        }

        @Override
        public void stop() throws RemoteException {
            if (!isCallerValid())
                throw new RemoteException("caller not valid");

            try {
                audioPlayer.stop();
            } catch (Exception e) {
            }
        }

        @Override
        public void seekToPosition(String url, int time) throws RemoteException {
            if (!isCallerValid())
                throw new RemoteException("caller not valid");

            try {
                audioPlayer.seekToPosition(url, time);
            } catch (Exception e) {
            }
        }

        @Override
        public boolean isPaused() throws RemoteException {
            // A rejected caller gets a RemoteException rather than false; false comes back only
            // when the player call throws.
            if (!isCallerValid())
                throw new RemoteException("caller not valid");

            try {
                return audioPlayer.isPaused();
            } catch (Exception e) {
            }
            return false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives this same stub instance.
        return binder;
    }

    @Override
    public void onDestroy() {
        // Drops only this service's reference; the player itself stays in AudioPlayerCore's static
        // field.
        audioPlayer = null;
        super.onDestroy();
    }
}
