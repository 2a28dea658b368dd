/*
 * Offers static entry points for recording a named event or error with optional string parameters,
 * and holds a ConcurrentHashMap of string keys to long values shared by all callers.
 */
package com.lorbenix.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventLogger {
    
    private static final Map<String, Long> lastReportTimes = new ConcurrentHashMap<>();
    
    public static void recordEvent(String eventName, String... params) {
    }
    
    public static void recordError(String errorName, String... params) {
    }
}
