/*
 * Sits between the thread default uncaught handler and the app. init installs this object in front
 * of whatever handler was there. Both uncaught and app-reported throwables go through handle,
 * which checks the callback and filter, gathers fields into an ordered map, and passes a text
 * summary, the stack trace and a JSON copy to CrashCallback.handleException. Uncaught throwables
 * then go on to the earlier handler.
 */
package com.lorbenix.utils.crash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Catches uncaught exceptions and takes reported ones, builds the crash record and hands it to
 * the app's CrashCallback. Uncaught ones then go on to the previous handler.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {
    private static final ErrorReporter instance = new ErrorReporter();

    /**
     * context, callback and filter are set together by init; report does nothing until then.
     */
    private Context context;
    private CrashManager.CrashCallback callback;
    private CrashManager.ExceptionFilter filter;
    private Thread.UncaughtExceptionHandler previous;

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void init(Context context, CrashManager.CrashCallback callback, CrashManager.ExceptionFilter filter) {
        this.context = context;
        this.callback = callback;
        this.filter = filter;
        // previous is captured only on the first init. Calling init again swaps the callback and
        // filter but never makes this object its own previous handler, which would loop forever in
        // uncaughtException.
        if (previous == null) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        callback.start2();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while reporting is logged and swallowed, including a callback that is not
        // set yet, so the throwable still reaches the earlier handler.
        try {
            // The message passed on is "thread " plus the thread name, for example "thread main".
            handle(ex, "thread " + thread.getName(), CrashManager.TYPE_UNCAUGHT);
            callback.cleanup();
        } catch (Throwable t) {
            Log.e("ErrorReporter", "crash handling failed", t);
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    /** Records an exception that the app caught, with a message of its own. */
    public void report(Throwable ex, String message) {
        if (callback != null) {
            handle(ex, message, CrashManager.TYPE_REPORTED);
        }
    }

    private void handle(Throwable ex, String message, int type) {
        // Either check ends the work here: no record is built and handleException is not called.
        // For an uncaught throwable only cleanup runs afterwards.
        if (callback.shouldIgnoreCrash() || filter.isIgnorableException(ex, message)) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the summary lists time, model, sdk, userId and
        // message first, then whatever collectCrashInfo adds. A key it puts again keeps its first
        // position but takes the new value.
        LinkedHashMap<String, Object> info = new LinkedHashMap<>();
        info.put("time", CrashManager.DATE_FORMAT.format(new Date()));
        info.put("model", Build.MODEL);
        info.put("sdk", Build.VERSION.SDK_INT);
        info.put("userId", callback.getUserId());
        info.put("message", message);
        info.put("stack", Log.getStackTraceString(ex));
        callback.collectCrashInfo(info);
        JSONObject json = new JSONObject();
        StringBuilder summary = new StringBuilder();
        for (Map.Entry<String, Object> e : info.entrySet()) {
            // The stack trace is left out of the summary because handleException gets it
            // separately as content; the JSON still carries it under "stack".
            if (!"stack".equals(e.getKey())) {
                // Each field becomes one "key: value" line, for example "sdk: 28" followed by a
                // newline.
                summary.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
            }
            try {
                json.put(e.getKey(), e.getValue());
            } catch (JSONException ignored) {
                // a non-finite number: left out
            }
        }
        // The trace is rendered again here rather than taken from the map, so a change
        // collectCrashInfo makes to "stack" affects only the JSON.
        callback.handleException(context, summary.toString(), Log.getStackTraceString(ex), json,
                ex instanceof OutOfMemoryError, type);
    }
}
