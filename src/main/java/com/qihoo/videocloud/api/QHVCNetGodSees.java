/*
 * Wraps the base local-server start and stop with a native GodSees engine and exposes that
 * engine's session, record-playback and signalling calls as static methods that return its boolean
 * or URL result unchanged. startLocalServer must succeed before GodSees is initialized, and it
 * hands GodSees one shared callback proxy. The engine reports events through that proxy, which
 * logs each event and posts it to a main-looper Handler. When the posted task runs, it reads the
 * static listener field for that event and invokes the listener if one is set. Listeners are
 * therefore app-wide rather than per session, and callers tell sessions apart by the sessionId or
 * destId argument.
 */
package com.qihoo.videocloud.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.videocloud.godsees.GodSees;
import com.qihoo.videocloud.godsees.QHVCNetGodSeesRecordTimeline;
import com.qihoo.videocloud.utils.NetLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Package-private subclass that reuses QHVCNet's static startLocalServer and stopLocalServer as
 * the first step of its own start and stop.
 */
class QHVCNetGodSees extends QHVCNet {

    private static final String TAG = "QHVCNetGodSees";
    public static final String MODEL_NAME = "netsdk";

    /**
     * Play-type values grouped under the source-retention annotation below; the annotation is
     * dropped at compile time, so nothing checks that callers pass only these ints.
     */
    public static final int QHVC_NET_GODSEES_PLAY_TYPE_LIVE = 1;
    public static final int QHVC_NET_GODSEES_PLAY_TYPE_RECORD = 2;
    @Retention(RetentionPolicy.SOURCE)
    @interface QHVCNetGodSeesPlayType{}

    /**
     * Error-code values grouped the same way as the play types, again with no compile-time or
     * runtime restriction on the int.
     */
    public static final int QHVC_NET_GODSEES_ERROR_FRAME_DECRYPT_KEY_INVALID = 0;
    public static final int QHVC_NET_GODSEES_ERROR_SESSION_NET_BROKEN = 1;
    @Retention(RetentionPolicy.SOURCE)
    @interface QHVCNetGodSeesErrorEvent{}

    /**
     * Created at most once, on the first successful base start, and reused on later starts, so
     * GodSees.init always receives the same proxy object.
     */
    private static QHVCNetGodSeesCallbackProxy sQHVCNetGodSeesCallbackProxy;
    /**
     * One static slot per event type, shared by every session. The proxy reads the slot when the
     * posted task runs, not when the event arrives, so a listener replaced in between receives the
     * event. A null slot makes that event a silent no-op.
     */
    private static OnGodSeesVerifyTokenListener sOnGodSeesVerifyTokenListener;
    private static OnGodSeesRecordTimelineListener sOnGodSeesRecordTimelineListener;
    private static OnGodSeesRecordUpdateCurrentTimestampListener sOnGodSeesRecordUpdateCurrentTimestampListener;
    private static OnGodSeesSeekCompleteListener sOnGodSeesSeekCompleteListener;
    private static OnGodSeesRecordPlaybackRateListener sOnGodSeesRecordPlaybackRateListener;
    private static OnGodSeesRecordPlayCompleteListener sOnGodSeesRecordPlayCompleteListener;
    private static OnGodSeesErrorListener sOnGodSeesErrorListener;
    private static OnGodSeesSignallingSendDataListener sOnGodSeesSignallingSendDataListener;

    public interface OnGodSeesVerifyTokenListener {
        void onGodSeesVerifyToken(String sessionId, int result);
    }

    public interface OnGodSeesRecordTimelineListener {
        void onGodSeesRecordTimeline(String sessionId, QHVCNetGodSeesRecordTimeline[] data);
    }

    public interface OnGodSeesRecordUpdateCurrentTimestampListener {
        void onGodSeesRecordUpdateCurrentTimestamp(String sessionId, long param1);
    }

    public interface OnGodSeesSeekCompleteListener {
        void onGodSeesSeekComplete(String sessionId);
    }

    public interface OnGodSeesRecordPlaybackRateListener {
        void onGodSeesRecordPlaybackRate(String sessionId, double speed);
    }

    public interface OnGodSeesRecordPlayCompleteListener {
        void onGodSeesRecordPlayComplete(String sessionId);
    }

    public interface OnGodSeesErrorListener {
        void onGodSeesError(String sessionId, int errCode);
    }

    public interface OnGodSeesSignallingSendDataListener {
        int onGodSeesSignallingSendData(String destId, String data);
    }

    /**
     * Each setter is synchronized on the class and overwrites the single slot; passing null
     * unregisters the listener.
     */
    public static synchronized void setOnGodSeesVerifyTokenListener(OnGodSeesVerifyTokenListener callback) {
        sOnGodSeesVerifyTokenListener = callback;
    }

    public static synchronized void setOnGodSeesRecordTimelineListener(OnGodSeesRecordTimelineListener callback) {
        sOnGodSeesRecordTimelineListener = callback;
    }

    public static synchronized void setOnGodSeesRecordUpdateCurrentTimestampListener(OnGodSeesRecordUpdateCurrentTimestampListener callback) {
        sOnGodSeesRecordUpdateCurrentTimestampListener = callback;
    }

    public static synchronized void setOnGodSeesSeekCompleteListener(OnGodSeesSeekCompleteListener callback) {
        sOnGodSeesSeekCompleteListener = callback;
    }

    public static synchronized void setOnGodSeesRecordPlaybackRateListener(OnGodSeesRecordPlaybackRateListener callback) {
        sOnGodSeesRecordPlaybackRateListener = callback;
    }

    public static synchronized void setOnGodSeesRecordPlayCompleteListener(OnGodSeesRecordPlayCompleteListener callback) {
        sOnGodSeesRecordPlayCompleteListener = callback;
    }

    public static synchronized void setOnGodSeesErrorListener(OnGodSeesErrorListener callback) {
        sOnGodSeesErrorListener = callback;
    }

    public static synchronized void setOnGodSeesSignallingSendDataListener(OnGodSeesSignallingSendDataListener callback) {
        sOnGodSeesSignallingSendDataListener = callback;
    }

    /**
     * Returns true only when both steps succeed. If the base start fails, GodSees is never
     * initialized and the result is false. If the base start succeeds but GodSees.init fails, the
     * result is still false and the base server is left running.
     */
    public static synchronized boolean startLocalServer(Context context,
                                                        String appId, String appKey,
                                                        String duid, Map<String, Object> shortConnParams) {
        boolean result = false;
        if (QHVCNet.startLocalServer(context, appId, appKey, duid, shortConnParams)) {
            // The proxy is created here rather than eagerly, so a failed base start allocates
            // nothing.
            if (null == sQHVCNetGodSeesCallbackProxy) {
                sQHVCNetGodSeesCallbackProxy = new QHVCNetGodSeesCallbackProxy();
            }
            if (GodSees.init(sQHVCNetGodSeesCallbackProxy)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Stops the base server first and then tears down GodSees, reversing neither step's result
     * since both calls return nothing.
     */
    public static synchronized void stopLocalServer() {
        QHVCNet.stopLocalServer();
        GodSees.destory();
    }

    /**
     * Delegates directly without class synchronization, so session calls can run alongside a start
     * or stop on another thread.
     */
    public static boolean createGodSeesSession(String destId, String token,
                                               int playType,
                                               int tokenType) {
        return GodSees.createSession(destId, token, playType, tokenType);
    }

    public static boolean destroyGodSeesSession(String destId) {
        return GodSees.destroySession(destId);
    }

    public static boolean sendGodSeesBusinessTokenToDevice(String destId, String businessToken) {
        return GodSees.transferTokenToDevice(destId, businessToken);
    }

    public static String getGodSeesPlayUrl(String destId) {
        return GodSees.getPlayUrl(destId);
    }

    /**
     * Inverts the flag for the engine's disable parameter: enable true passes 0 and enable false
     * passes 1.
     */
    public static synchronized boolean enableGodSeesP2P(boolean enable) {
        return GodSees.disableP2p(enable ? 0 : 1);
    }

    public static boolean getGodSeesRecordTimeline(String destId) {
        return GodSees.getRecordTimeline(destId);
    }

    /**
     * The time value is passed to GodSees.recordSeek unchanged; completion is reported later
     * through onSeekComplete rather than by this return value.
     */
    public static boolean seekGodSeesRecord(String destId, long time) {
        return GodSees.recordSeek(destId, time);
    }

    public static boolean pauseGodSeesRecord(String destId) {
        return GodSees.recordPause(destId);
    }

    /**
     * Resuming maps to cancelling the pause in the engine.
     */
    public static boolean resumeGodSeesRecord(String destId) {
        return GodSees.recordCancelPause(destId);
    }

    public static boolean setGodSeesRecordPlayRate(String destId, double rate) {
        return GodSees.setRecordPlaySpeed(destId, rate);
    }

    /**
     * Feeds an inbound signalling message to the engine; outbound messages come back through
     * onSignallingSendData.
     */
    public static synchronized boolean receiveGodSeesSignallingData(String data) {
        return GodSees.receiveSignalingMessages(data);
    }

    /**
     * isP2pOnly is an int flag passed through as is, unlike enableGodSeesP2P, which converts a
     * boolean.
     */
    public static synchronized boolean preConnectGodSeesDevice(String destId, int isP2pOnly) {
        return GodSees.preConnect(destId, isP2pOnly);
    }

    /**
     * Both arrays go to GodSees.updateSecretKey without any length or null check here.
     */
    public static boolean updateGodSeesStreamKeys(String destId, int[] streamIds,
                                                  String[] keys) {
        return GodSees.updateSecretKey(destId, streamIds, keys);
    }

    /**
     * Sole implementation of GodSees.EventCallback handed to the engine. It moves every event onto
     * the main thread before any listener sees it.
     */
    private static class QHVCNetGodSeesCallbackProxy implements GodSees.EventCallback
    {
        private Handler mHandler = null;

        /**
         * Binding the Handler to the main looper makes every listener call run on the UI thread,
         * whichever thread the engine calls back on.
         */
        public QHVCNetGodSeesCallbackProxy() {
            if (null == mHandler) {
                mHandler = new Handler(Looper.getMainLooper());
            }
        }

        @Override
        public void onVerifyToken(final String sessionId, final int result) {
            // Logs on the engine's thread at once, while the listener call is deferred until the
            // main looper runs the posted task.
            NetLogger.i(TAG, "onVerifyToken sessionId = " + sessionId + ", result = " + result);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        // The null check and the call happen inside the posted task, so a listener
                        // cleared after posting simply drops the event.
                        if (null != sOnGodSeesVerifyTokenListener) {
                            sOnGodSeesVerifyTokenListener.onGodSeesVerifyToken(sessionId, result);
                        }
                    }
                }
            });
        }

        @Override
        public void onRecordTimeline(final String sessionId,
                                     final QHVCNetGodSeesRecordTimeline[] data) {
            // Logs only the timeline entry count, treating a null array as 0; the array itself,
            // possibly null, is handed to the listener as is.
            NetLogger.i(TAG, "onRecordTimeline sessionId = " + sessionId + " timeline count = " + ((null != data) ? data.length : 0));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        if (null != sOnGodSeesRecordTimelineListener) {
                            sOnGodSeesRecordTimelineListener.onGodSeesRecordTimeline(sessionId, data);
                        }
                    }
                }
            });
        }

        @Override
        public void onRecordUpdateCurrentTimestamp(final String sessionId, final long param1) {
            // Logged at debug level, while the other events use info or error.
            NetLogger.d(TAG, "onRecordUpdateCurrentTimestamp sessionId = " + sessionId + ", param1 = " + param1);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        if (null != sOnGodSeesRecordUpdateCurrentTimestampListener) {
                            // The long value passes through unchanged under its raw name param1.
                            sOnGodSeesRecordUpdateCurrentTimestampListener.onGodSeesRecordUpdateCurrentTimestamp(sessionId, param1);
                        }
                    }
                }
            });
        }

        @Override
        public void onSeekComplete(final String sessionId) {
            NetLogger.i(TAG, "onSeekComplete sessionId = " + sessionId);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        if (null != sOnGodSeesSeekCompleteListener) {
                            sOnGodSeesSeekCompleteListener.onGodSeesSeekComplete(sessionId);
                        }
                    }
                }
            });
        }

        @Override
        public void onRecordPlaybackRate(final String sessionId, final double speed) {
            // The rate the engine reports is forwarded as a double, matching what
            // setGodSeesRecordPlayRate sends.
            NetLogger.i(TAG, "onRecordPlaybackRate sessionId = " + sessionId + " speed = " + speed);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        if (null != sOnGodSeesRecordPlaybackRateListener) {
                            sOnGodSeesRecordPlaybackRateListener.onGodSeesRecordPlaybackRate(sessionId, speed);
                        }
                    }
                }
            });
        }

        @Override
        public void onRecordPlayComplete(final String sessionId) {
            NetLogger.i(TAG, "onRecordPlayComplete sessionId = " + sessionId);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        if (null != sOnGodSeesRecordPlayCompleteListener) {
                            sOnGodSeesRecordPlayCompleteListener.onGodSeesRecordPlayComplete(sessionId);
                        }
                    }
                }
            });
        }

        @Override
        public void onError(final String sessionId, final int errCode) {
            // Logged at error level. The int code is forwarded unchanged and is not mapped to the
            // error constants declared above.
            NetLogger.e(TAG, "onError sessionId = " + sessionId + ", errCode = " + errCode);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        if (null != sOnGodSeesErrorListener) {
                            sOnGodSeesErrorListener.onGodSeesError(sessionId, errCode);
                        }
                    }
                }
            });
        }

        @Override
        public void onSignallingSendData(final String destId, final String data) {
            // The full signalling payload is written to the log along with the destination id.
            NetLogger.i(TAG, "onSignallingSendData destId = " + destId + ", data = " + data);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        if (null != sOnGodSeesSignallingSendDataListener) {
                            // The listener's int return value is not used, because the callback
                            // runs later inside a posted task and the engine's call has already
                            // returned.
                            sOnGodSeesSignallingSendDataListener.onGodSeesSignallingSendData(destId, data);
                        }
                    }
                }
            });
        }
    }
}
