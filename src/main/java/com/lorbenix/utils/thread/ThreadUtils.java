/*
 * Wraps one Handler on the main looper for posting, delaying and cancelling main-thread work, and
 * hands background work to BackgroundExecutor's shared pool. Several methods are aliases of one
 * another.
 */
package com.lorbenix.utils.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * Posting to the main thread and starting work off it.
 */
public class ThreadUtils {
    /**
     * Bound to the main looper when the class loads, so posting works from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    /**
     * Removes every pending post of that same Runnable object, whichever method posted it; cancel
     * does the same. Work that is already running, or was sent to BackgroundExecutor, is not
     * affected.
     */
    public static void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    public static void cancel(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    /** Runs now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * Always posts, even from the main thread, unlike the one-argument form, which runs at once
     * there.
     */
    public static void runOnUiThread(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public static void runOnUiDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public static void runOnMainThread(Runnable r) {
        runOnUiThread(r);
    }

    /** Runs r on a background thread. */
    public static void execute(Runnable r) {
        BackgroundExecutor.getInstance().execute(r);
    }

    /** Runs r on the main thread after delay ms; cancel(r) drops it. */
    public static void execute(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public static void runInBackground(Runnable r) {
        BackgroundExecutor.getInstance().execute(r);
    }

    /** A thread that runs r at the given android.os.Process priority. */
    public static Thread newThread(String name, final int priority, final Runnable r) {
        // The thread is returned unstarted.
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // Process.setThreadPriority without a thread id applies to the calling thread, so
                // it is called inside run to affect the new thread rather than the one that
                // created it.
                Process.setThreadPriority(priority);
                r.run();
            }
        }, name);
    }
}
