/*
 * Formats the current time in the device's time zone with a fresh formatter each call, using
 * Locale.US so the digits stay ASCII.
 */
package com.lorbenix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as text.
 */
public class DateUtils {

    /** Today as "yyyy-MM-dd". */
    public static String getDateString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
