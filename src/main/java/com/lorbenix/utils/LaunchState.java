/*
 * Reads the launched flag once per process, then sets it, and keeps the first answer cached so
 * every later call in the same process agrees; AppContext must be initialized before the first
 * call.
 */
package com.lorbenix.utils;

/**
 * Whether this process is the app's first run after install.
 */
public class LaunchState {
    private static Boolean firstLaunch;

    public static synchronized boolean isFirstLaunch() {
        if (firstLaunch == null) {
            firstLaunch = !PrefUtils.getBoolean(null, AppContext.getContext(), "launched", false);
            PrefUtils.putBoolean(null, AppContext.getContext(), "launched", true);
        }
        return firstLaunch;
    }
}
