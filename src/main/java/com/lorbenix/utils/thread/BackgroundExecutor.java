/*
 * One process-wide pool of four threads for background tasks; execute and submit are the same call
 * and return nothing.
 */
package com.lorbenix.utils.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared pool for background work.
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor instance = new BackgroundExecutor();

    private final ThreadPoolExecutor executor;

    private BackgroundExecutor() {
        // Core and maximum are both 4 and the queue is unbounded, so a fifth thread is never made:
        // a fifth task waits in the queue until a thread is free.
        executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets even core threads end after 30 seconds idle, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public void submit(Runnable r) {
        executor.execute(r);
    }

    /** Drops r if it has not started yet. */
    public void remove(Runnable r) {
        // Drops only a task that is still waiting in the queue and is passed as the same object; a
        // task that is already running is not stopped.
        executor.remove(r);
    }
}
