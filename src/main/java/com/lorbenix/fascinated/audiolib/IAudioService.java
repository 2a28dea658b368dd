package com.lorbenix.fascinated.audiolib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 音频播放服务接口。服务与界面在同一进程，asInterface 返回服务端的本地对象
 */
public interface IAudioService extends IInterface {
    void notifyState(int state, long time, boolean loading, float buffering, double speed, String error) throws RemoteException;

    void play(String url) throws RemoteException;

    void pauseIfCurrent(String url) throws RemoteException;

    void stopIfCurrent(String url) throws RemoteException;

    void stop() throws RemoteException;

    void seekToPosition(String url, int time) throws RemoteException;

    boolean isPaused() throws RemoteException;

    abstract class Stub extends Binder implements IAudioService {
        private static final String DESCRIPTOR = "com.lorbenix.fascinated.audiolib.IAudioService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAudioService asInterface(IBinder obj) {
            return obj == null ? null : (IAudioService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
