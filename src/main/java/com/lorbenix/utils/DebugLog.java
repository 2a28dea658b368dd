/*
 * Wraps android.util.Log behind one debug flag that init sets from the app's debuggable manifest
 * bit; until init runs the flag is false and every method is silent. The many entry points funnel
 * into log, logInfo, warn and logThrowable, which write at debug, info, warn or error level.
 * assertTrue throws only while the flag is set, so release builds skip the check.
 */
package com.lorbenix.utils;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

/**
 * Log output that is written only in debug builds.
 */
public class DebugLog {
    private static boolean debug;

    public static void init(Application app) {
        debug = AppEnvironment.isDebug(app);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static String getThreadName() {
        return Thread.currentThread().getName();
    }

    public static void log(String tag, Object... msgs) {
        if (debug) {
            Log.d(tag, join(msgs));
        }
    }

    public static void d(String tag, Object... msgs) {
        log(tag, msgs);
    }

    public static void debug(String tag, Object... msgs) {
        log(tag, msgs);
    }

    public static void print(String tag, Object... msgs) {
        log(tag, msgs);
    }

    public static void logTag(String tag, Object... msgs) {
        log(tag, msgs);
    }

    public static void info(String tag, Object... msgs) {
        logInfo(tag, msgs);
    }

    public static void logInfo(String tag, Object... msgs) {
        if (debug) {
            Log.i(tag, join(msgs));
        }
    }

    public static void warn(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

    public static void logThrowable(String tag, String msg, Throwable e) {
        if (debug) {
            Log.e(tag, msg, e);
        }
    }

    public static void assertTrue(boolean condition) {
        assertTrue(condition, "assertion failed");
    }

    public static void assertTrue(boolean condition, String msg) {
        if (debug && !condition) {
            throw new AssertionError(msg);
        }
    }

    private static String join(Object[] msgs) {
        // One argument is printed with String.valueOf so a null shows as "null"; several are
        // joined with single spaces, e.g. ("id", 7) gives "id 7", and no arguments give an empty
        // string.
        return msgs.length == 1 ? String.valueOf(msgs[0]) : TextUtils.join(" ", msgs);
    }
}
