/*
 * Returns the running process's name as reported by the framework's static
 * Application.getProcessName.
 */
package com.lorbenix.utils;

import android.app.Application;

/**
 * Name of the process this code runs in.
 */
public class ProcessUtils {

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
