/*
 * Gives the Flutter side a lazily created singleton with two logging actions: forwarding a named
 * event and its string parameters to StatHelper, and writing an error description to a dated log
 * file under the root directory while also reporting it as a stat event. Both methods return true
 * whatever the calls do.
 */
package com.lorbenix.flutter.log;

import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.Cons;
import com.lorbenix.utils.DateUtils;
import com.lorbenix.utils.FileUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 日志模块桥
 */
public class LogBridge {
    private static LogBridge instance;

    private LogBridge() {
    }

    public static LogBridge getInstance() {
        if (instance == null) {
            synchronized (LogBridge.class) {
                if (instance == null) {
                    instance = new LogBridge();
                }
            }
        }

        return instance;
    }

    public boolean reportEvent(String event, Map<String,String> params) {
        StatHelper.onEventWithMap(event, (HashMap<String, String>) params);
        return true;
    }

    public boolean logError(String desc) {
        // The file name comes from DateUtils.getDateString(), so every call that gets the same
        // date string writes to the same file.
        File errorFile = new File(Cons.getRootFile() + "/LorbeNix/Flutter/Logs/" + DateUtils.getDateString() + ".log");
        FileUtils2.writeString(errorFile, desc);
        StatHelper.onEventWithLabel("android", "fluttererror", desc);
        return true;
    }
}
