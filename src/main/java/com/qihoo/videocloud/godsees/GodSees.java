/*
 * Exposes a native library as static Java calls for device sessions, live and recorded playback,
 * signalling messages and a P2P switch. Each public method logs, checks that LocalServer reports
 * initialized and that its arguments are in range, then calls its native counterpart. For calls
 * that return a status, 0 becomes true and any other value becomes a logged false. Failed checks
 * return false, or null for getPlayUrl, without touching native code. The library is loaded once
 * in the static initializer. init registers an EventCallback and sets sInit, which destory clears
 * and networkChange consults.
 */
package com.qihoo.videocloud.godsees;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.videocloud.utils.NetLogger;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.qihoo.videocloud.LocalServer;

public class GodSees {

    /**
     * Status value the native calls report on success; every other value is treated as failure.
     */
    private static final int NVDERR_SUCCESS = 0;
    /**
     * Inclusive bounds for setRecordPlaySpeed: 4.0 is passed on, 4.01 or 0.05 returns false with
     * no native call.
     */
    private static final double PLAY_SPEED_MIN = 0.1;
    private static final double PLAY_SPEED_MAX = 4.0;

    private static final String TAG = "GodSees";
    /**
     * Set only after Init returns 0 and cleared by destory; read only by networkChange.
     */
    private static boolean sInit = false;
    /**
     * Last value accepted by disableP2p, starting at 0.
     */
    private static int sDisableP2p = 0;

    /**
     * A null callback or an uninitialized LocalServer returns false without calling Init, leaving
     * sInit unchanged.
     */
    public static synchronized boolean init(EventCallback cb) {
        NetLogger.i(TAG, "init");
        if (LocalServer.isInitialized() && cb != null) {
            int ret = Init(cb);
            if (ret == NVDERR_SUCCESS) {
                sInit = true;
                return true;
            } else {
                NetLogger.w(TAG, "init ret = " + ret);
            }
        }
        return false;
    }

    /**
     * Only clears the flag and calls no native method; afterwards networkChange stops forwarding.
     */
    public static synchronized void destory() {
        sInit = false;
    }

    /**
     * PreConnect returns nothing, so true only means the call was made.
     */
    public static synchronized boolean preConnect(String sn, int channelNo) {
        NetLogger.i(TAG, "preConnect. sn=" + sn + " channelNo=" + channelNo);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sn) && channelNo >= 0) {
            PreConnect(sn, channelNo);
            return true;
        }
        return false;
    }

    public static synchronized boolean receiveSignalingMessages(String msg) {
        NetLogger.i(TAG, "receive signaling messages = " + msg);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(msg)) {
            // The message is encoded with the platform default charset before crossing to native
            // code.
            OnLongLivedData(msg.getBytes());
            return true;
        }
        return false;
    }

    public static synchronized boolean disableP2p(int disable) {
        NetLogger.i(TAG, "disableP2p : " + disable);
        // Only 0 or 1 is accepted; 2 returns false and leaves sDisableP2p unchanged.
        if (LocalServer.isInitialized() && (disable == 0 || disable == 1)) {
            sDisableP2p = disable;
            DisableP2p(disable);
            return true;
        }
        return false;
    }

    public static synchronized int getDisableP2p() {
        return sDisableP2p;
    }

    /**
     * Unlike init and the P2P methods, the session methods are not synchronized on the class.
     */
    public static boolean createSession(String sid, String sn, int channelNo, int playType) {
        NetLogger.i(TAG, "create session. sid=" + sid + " sn=" + sn + " channelNo=" + channelNo +
                " playType=" + playType);
        // playType must be PLAYTYPE_LIVE (1) or PLAYTYPE_RECORD (2); 3 returns false.
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid) && !TextUtils.isEmpty(sn) &&
                channelNo >= 0 && (playType == PLAYTYPE_LIVE || playType == PLAYTYPE_RECORD)) {
            int ret = CreateSession(sid, sn, channelNo, playType);
            if (ret == NVDERR_SUCCESS) {
                return true;
            } else {
                NetLogger.e(TAG, "create session. ret=" + ret);
            }
        }
        return false;
    }

    public static boolean destroySession(String sid) {
        NetLogger.i(TAG, "destroySession sid = " + sid);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid)) {
            DestroySession(sid);
            return true;
        }
        return false;
    }

    public static boolean transferTokenToDevice(String sid, String token) {
        NetLogger.i(TAG, "transfer token to device. sid=" + sid);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid) && !TextUtils.isEmpty(token)) {
            int ret = TransferTokenToDevice(sid, token);
            if (ret == NVDERR_SUCCESS) {
                return true;
            } else {
                NetLogger.e(TAG, "transfer token to device. ret=" + ret);
            }
        }
        return false;
    }

    /**
     * The native result is returned unchanged; null also signals that the checks failed.
     */
    public static String getPlayUrl(String sid) {
        NetLogger.i(TAG, "get play url. sid=" + sid);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid)) {
            return GetPlayUrl(sid);
        }
        return null;
    }

    public static boolean getRecordTimeline(String sid) {
        NetLogger.i(TAG, "get record timeline. sid=" + sid);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid)) {
            int ret = GetRecordTimeline(sid);
            if (ret == NVDERR_SUCCESS) {
                return true;
            } else {
                NetLogger.e(TAG, "get record timeline. ret=" + ret);
            }
        }
        return false;
    }

    public static boolean recordSeek(String sid, long timestamp) {
        NetLogger.i(TAG, "record seek. sid=" + sid + " position=" + timestamp);
        // Negative timestamps are rejected before the native call; 0 is allowed.
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid) && timestamp >= 0l) {
            int ret = RecordSeek(sid, timestamp);
            if (ret == NVDERR_SUCCESS) {
                return true;
            } else {
                NetLogger.e(TAG, "record seek. ret=" + ret);
            }
        }
        return false;
    }

    public static boolean recordPause(String sid) {
        NetLogger.i(TAG, "record pause. sid=" + sid);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid)) {
            int ret = RecordPause(sid);
            if (ret == NVDERR_SUCCESS) {
                return true;
            } else {
                NetLogger.i(TAG, "record pause. ret=" + ret);
            }
        }
        return false;
    }

    public static boolean recordCancelPause(String sid) {
        NetLogger.i(TAG, "record cancel pause. sid=" + sid);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid)) {
            int ret = RecordCancelPause(sid);
            if (ret == NVDERR_SUCCESS) {
                return true;
            } else {
                NetLogger.i(TAG, "record cancel pause. ret=" + ret);
            }
        }
        return false;
    }


    public static boolean setRecordPlaySpeed(String sid, double rate) {
        NetLogger.i(TAG, "set record play speed. sid=" + sid + " rate=" + rate);
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sid) && rate >= PLAY_SPEED_MIN &&
                rate <= PLAY_SPEED_MAX) {
            int ret = SetRecordPlaySpeed(sid, rate);
            if (ret == NVDERR_SUCCESS) {
                return true;
            } else {
                NetLogger.i(TAG, "set record play speed. ret=" + ret);
            }
        }
        return false;
    }

    /**
     * False only when LocalServer is not initialized; true even when sInit is false and nothing is
     * forwarded.
     */
    public static boolean networkChange() {
        NetLogger.i(TAG, "network change");
        if (!LocalServer.isInitialized()) {
            return false;
        } else if (sInit) {
            NetworkChange();
        }

        return true;
    }

    /**
     * Both arrays must be non-null, but their lengths are not compared here. Only sn and keys are
     * logged, never values.
     */
    public static boolean updateSecretKey(final String sn, final int[] keys, final String[] values) {
        NetLogger.i(TAG, "update secret key");
        if (LocalServer.isInitialized() && !TextUtils.isEmpty(sn) && keys != null && values != null) {
            NetLogger.i(TAG, "param sn=" + sn + " keys=" + Arrays.toString(keys));
            int ret = UpdateSecretKey(sn, keys, values);
            // Same success test as NVDERR_SUCCESS, written as a literal.
            if (ret == 0) {
                return true;
            } else {
                NetLogger.i(TAG, "update secret key ret = " + ret);
            }
        }

        return false;
    }

    /**
     * Passed to the native Init. Every method but onSignallingSendData identifies its target by
     * sid.
     */
    public interface EventCallback {
        void onSignallingSendData(String devSN, String signallingMsg);
        void onVerifyToken(String sid, int result);
        void onError(String sid, int err);
        void onRecordTimeline(String sid, QHVCNetGodSeesRecordTimeline[] timeline);
        void onRecordPlaybackRate(String sid, double rate);
        void onRecordUpdateCurrentTimestamp(String sid, long timestamp);
        void onRecordPlayComplete(String sid);
        void onSeekComplete(String sid);
    }

    static {
        // Runs once at class load, before any native method here can be called; the context
        // argument is unused.
        loadLibrary(null);
    }

    /**
     * The only playType values createSession accepts.
     */
    private static final int PLAYTYPE_LIVE = 1;
    private static final int PLAYTYPE_RECORD = 2;


    private static native void OnLongLivedData(byte[] message);

    private static native void NetworkChange();

    private static native void DisableP2p(int disable);

    private static native int UpdateSecretKey(final String sn, final int[] keys, final String[] values);

    private static native int Init(EventCallback callback);

    // 预连接
    private static native void PreConnect(String sn, int channelNo);

    private static native int CreateSession(String sid, String sn, int channelNo, int playType);

    private static native void DestroySession(String sid);

    private static native int TransferTokenToDevice(String sid, String token);

    private static native String GetPlayUrl(String sid);

    private static native int GetRecordTimeline(String sid);

    private static native int RecordPause(String sid);

    private static native int RecordCancelPause(String sid);

    private static native int RecordSeek(String sid, long seconds);

    private static native int SetRecordPlaySpeed(String sid, double rate);


    /**
     * Tries the loader class first and falls back to System.loadLibrary. Both failures are only
     * logged, so the class still loads, and a native call made afterwards throws
     * UnsatisfiedLinkError.
     */
    private static void loadLibrary(Context context) {
        try {
            // Looked up by name, so a missing loader class is caught like any other failure and
            // triggers the fallback.
            Class<?> clazz = Class.forName("com.qihoo.livecloud.tools.LocalSoLoadManager");
            Method method = clazz.getMethod("loadLibrary", String.class);
            method.invoke(null, STD_LIBRARY_NAME);
        } catch (Throwable e) {
            NetLogger.i(TAG, "loadLibrary localserver failed by relinker, e=" + e.getMessage());
            try {
                System.loadLibrary(STD_LIBRARY_NAME);
            } catch (Throwable e2) {
                NetLogger.i(TAG, "loadLibrary localserver failed, e=" + e2.getMessage());
            }
        }
    }
    /**
     * As a compile-time constant it is already usable in the static initializer above, despite
     * being declared later.
     */
    private static final String STD_LIBRARY_NAME = "localserver";
}
