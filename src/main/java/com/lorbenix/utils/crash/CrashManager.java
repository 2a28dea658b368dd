/*
 * Holds the shared contracts for crash reporting: the timestamp format and crash-type codes that
 * ErrorReporter puts into each record, and the two interfaces the app implements. ErrorReporter
 * calls CrashCallback.start2 once at the end of init. For each throwable it asks shouldIgnoreCrash
 * and the ExceptionFilter, lets collectCrashInfo add fields and then calls handleException.
 * cleanup follows only for uncaught exceptions.
 */
package com.lorbenix.utils.crash;

import android.content.Context;
import android.content.res.AssetManager;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The contracts between ErrorReporter and the app's crash handling.
 */
public class CrashManager {
    /**
     * Formats the "time" field; Locale.US keeps the digits and separators the same whatever the
     * device locale is.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** crashType of handleException: an uncaught Java exception. */
    public static final int TYPE_UNCAUGHT = 0;
    /** crashType of handleException: an exception reported by the app after catching it. */
    public static final int TYPE_REPORTED = 1;

    private static final CrashManager instance = new CrashManager();

    public static CrashManager getInstance() {
        return instance;
    }

    /**
     * In handleException, heapInfo is true when the throwable is an OutOfMemoryError, and
     * crashType is TYPE_UNCAUGHT or TYPE_REPORTED.
     */
    public interface CrashCallback {
        void start2();

        void handleException(Context context, String summary, String content, JSONObject crashInfo, boolean heapInfo, int crashType);

        void cleanup();

        boolean isMainProcess();

        boolean shouldIgnoreCrash();

        int getHardCodeVersion();

        AssetManager getAssetManager();

        String getUserId();

        void collectCrashInfo(LinkedHashMap<String, Object> hashMap);
    }

    /**
     * Returning true drops the throwable before any record is built; extraMessage is the thread
     * label for uncaught throwables or the app's own message for reported ones.
     */
    public interface ExceptionFilter {
        boolean isIgnorableException(Throwable ex, String extraMessage);
    }
}
