/*
 * Joins manufacturer, model, release name and SDK level into one string, with a slash between the
 * last two.
 */
package com.lorbenix.utils;

import android.os.Build;

/**
 * One line naming the device and system, for error reports.
 */
public class DeviceInfo {

    public static String getSummary() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
    }
}
