/*
 * Keeps per-appKey diagnostic counters for the AB-test SDK in ABTestPrefs and uploads them once a
 * day as a "qdas_dc" event. All counter updates run as tasks on one shared single-thread executor,
 * so their read-then-write steps on the same keys never overlap each other. dailyStatistics also
 * clears every counter after a report, which starts the next daily window. The other helpers check
 * label keys and turn label maps into Bundles, convert Bundles, maps and Parcelables for
 * transport, and read process names. createHandler uses those process names to choose a local or
 * remote engine and to wire the caller's listener.
 */
package com.qihoo.sdk.report.abtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.ReportRunnable;
import com.qihoo.sdk.report.common.CommonUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ABTestCommonUtil {
    /**
     * Held only while createHandler builds a local engine in the branch where the provider's
     * process name could not be found.
     */
    private static final Object LOCK = new Object();
    /**
     * One worker thread runs the tasks of dailyStatistics, dailyEventBuriedCount and
     * dailyEventBuriedSize one at a time, in the order they were submitted.
     */
    public static ExecutorService EXECUTOR_SERVICE = Executors
            .newSingleThreadExecutor();

    /**
     * Records one init duration (endTime minus startTime) into a running count, min, max and sum.
     * When more than a day has passed since the last check and reporting is allowed, it reports
     * the aggregates plus the other dc_ counters and then resets them all.
     */
    public static void dailyStatistics(final Context context,
                                       final String appKey, final long startTime, final long endTime) {
        ReportRunnable task = new ReportRunnable(true) {

            @Override
            public void runTask() {
                try {
                    long initTimes = ABTestPrefs.getLong(context,
                            appKey, "dc_initTimes", 0);
                    ABTestPrefs.put(context,
                            appKey, "dc_initTimes", (initTimes + 1));

                    // Despite its name, this is the duration of the current init only. For
                    // example, startTime 1000 and endTime 1250 give 250, which is then compared
                    // against the stored min and max.
                    long initTimeMax = endTime - startTime;
                    // Long.MAX_VALUE is the default, so the first duration after a reset becomes
                    // the minimum.
                    long initTimeMin = ABTestPrefs.getLong(context,
                            appKey, "dc_initTimeMin", Long.MAX_VALUE);
                    if (initTimeMax < initTimeMin) {
                        ABTestPrefs.put(context,
                                appKey, "dc_initTimeMin", initTimeMax);
                    }
                    long initTimeMaxG = ABTestPrefs.getLong(context,
                            appKey, "dc_initTimeMax", 0L);
                    if (initTimeMax > initTimeMaxG) {
                        ABTestPrefs.put(context,
                                appKey, "dc_initTimeMax", initTimeMax);
                    }
                    long initTimeSum = ABTestPrefs.getLong(context,
                            appKey, "dc_initTimeSum", 0L);

                    ABTestPrefs.put(context,
                            appKey, "dc_initTimeSum", initTimeSum + initTimeMax);

                    // On the very first run the check timestamp is set to now. Without this, the
                    // stored default of 0 would make the first upload fire at once instead of a
                    // day later.
                    if (ABTestPrefs.getBoolean(context,
                            appKey, "firstInit", true)) {
                        ABTestPrefs.put(context,
                                appKey, "dc_lastUploadCheckTs",
                                System.currentTimeMillis());
                        ABTestPrefs.put(context,
                                appKey, "firstInit", false);
                    }
                    long dc_lastUploadCheckTs = ABTestPrefs.getLong(context,
                            appKey, "dc_lastUploadCheckTs", 0);
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms. The gap must be strictly greater than
                    // a day, and reporting must also be allowed by CommonUtils.
                    if (((System.currentTimeMillis() - dc_lastUploadCheckTs) > 24 * 60 * 60 * 1000L
                            && CommonUtils.isReportAllowed(context))) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        long dc_initTimesN = ABTestPrefs.getLong(context,
                                appKey, "dc_initTimes", 0L);
                        long dc_initTimeSumN = ABTestPrefs.getLong(context,
                                appKey, "dc_initTimeSum", 0L);
                        // The guard avoids division by zero. The division is on integers, so a sum
                        // of 901 over 3 inits reports 300.
                        if (dc_initTimesN > 0) {
                            map.put("initTimeAvg", String.valueOf(dc_initTimeSumN / dc_initTimesN)); // 平均初始化耗时
                        }
                        map.put("initTimeMin",
                                String.valueOf(ABTestPrefs.getLong(context,
                                        appKey, "dc_initTimeMin", Long.MAX_VALUE))); // 最小初始化耗时
                        map.put("initTimeMax",
                                String.valueOf(ABTestPrefs.getLong(context,
                                        appKey, "dc_initTimeMax", 0L))); // 最大初始化耗时
                        map.put("updateTestCall",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_updateTestCall", 0L)));
                        map.put("updateTestHttpReq",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_updateTestHttpReq", 0L)));
                        map.put("updateTestHttpResp",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_updateTestHttpResp", 0L)));
                        map.put("trackCall",
                                String.valueOf(ABTestPrefs.getLong(context,
                                        appKey, "dc_trackCall", 0L)));
                        map.put("trackHttpReq",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_trackHttpReq", 0L)));
                        map.put("trackHttpResp",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_trackHttpResp", 0L)));
                        map.put("trackSize",
                                String.valueOf(ABTestPrefs.getLong(context,
                                        appKey, "dc_trackSize", 0L)));
                        map.put("trackZipedSize",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_trackZipedSize", 0L)));
                        map.put("trackTransfer",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_trackTransfer", 0L)));
                        map.put("trackCallNoTest",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_trackCallNoTest", 0L)));
                        // "daily" carries the previous check timestamp, because it is read before
                        // the timestamp is overwritten below.
                        map.put("daily",
                                String.valueOf(ABTestPrefs
                                        .getLong(context, appKey,
                                                "dc_lastUploadCheckTs", 0L)));

                        // The event is sent before anything is reset. If reporting throws, the
                        // catch skips the timestamp update and the resets, so the same totals are
                        // offered again on the next run.
                        reportEvent(context, "qdas_dc", map);
                        ABTestPrefs.put(context,
                                appKey, "dc_lastUploadCheckTs",
                                System.currentTimeMillis());
                        ABTestPrefs.put(context,
                                appKey, "dc_initTimes", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_initTimeSum", 0);
                        // The minimum goes back to Long.MAX_VALUE, not 0, so the next sample can
                        // set a new minimum.
                        ABTestPrefs.put(context,
                                appKey, "dc_initTimeMin", Long.MAX_VALUE);
                        ABTestPrefs.put(context,
                                appKey, "dc_initTimeMax", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_updateTestCall", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_updateTestHttpReq", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_updateTestHttpResp", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_trackCall", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_trackHttpReq", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_trackHttpResp", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_trackSize", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_trackZipedSize", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_trackTransfer", 0);
                        ABTestPrefs.put(context,
                                appKey, "dc_trackCallNoTest", 0);
                    }
                } catch (Throwable e) {
                    // Failures are only logged. Counters already written before the failure keep
                    // their new values.
                    ABTestLog.error(e.toString());
                }
            }
        };
        EXECUTOR_SERVICE.execute(task);
    }

    /**
     * Sends nothing for a null or empty map.
     */
    private static void reportEvent(Context context, String name,
                                    HashMap<String, String> map) throws JSONException {
        if (map != null && map.size() > 0) {
            QHStatAgent.onEvent(context, name, map);
        }
    }

    /**
     * Adds one to the named counter on the executor. defaultVaule is the value used when the key
     * is missing, so a default of 0 stores 1 on the first call.
     */
    public static void dailyEventBuriedCount(final Context context,
                                             final String appKey, final String name,
                                             final long defaultVaule) {
        ReportRunnable task = new ReportRunnable(true) {

            @Override
            public void runTask() {
                try {
                    long value = ABTestPrefs.getLong(context,
                            appKey, name, defaultVaule);
                    ABTestPrefs.put(context, appKey, name, (value + 1));
                } catch (Throwable e) {
                    ABTestLog.exception("dailyEventBuriedCount", e);
                }
            }
        };
        EXECUTOR_SERVICE.execute(task);
    }

    /**
     * Adds plusValue to the named total, starting from 0. For example, calls with 1200 and then
     * 800 store 2000.
     */
    public static void dailyEventBuriedSize(final Context context,
                                            final String appKey, final String name, final long plusValue) {
        ReportRunnable task = new ReportRunnable(true) {

            @Override
            public void runTask() {
                try {
                    long value = ABTestPrefs.getLong(context,
                            appKey, name, 0L);
                    ABTestPrefs.put(context, appKey, name, (value + plusValue));
                } catch (Throwable e) {
                    ABTestLog.exception("dailyEventBuriedSize", e);
                }
            }
        };
        EXECUTOR_SERVICE.execute(task);
    }

    /**
     * 该正则表达式只匹配 数字 字符以及下划线 对应ascll码 0-9 A-Z a-z
     */
    private static final Pattern NAME_PATTERN = Pattern
            .compile("^[0-9a-zA-Z_]+$");

    /**
     * 合法校验
     *
     * @param path 需要被匹配的字符串，为 null 时返回 false
     */
    public static boolean isMatchesPattern(String path) {
        if (null == path) {
            return false;
        }
        // matches() requires the whole string to fit the pattern, and + needs at least one
        // character. So "" returns false, and "a-b" fails because of the hyphen.
        return NAME_PATTERN.matcher(path).matches();
    }

    /**
     * Returns null for a null map; otherwise it copies only String, Double, Boolean and Long
     * values whose keys pass isMatchesPattern. When filter is true, it also applies per-type
     * length limits and stops after 20 counted entries.
     */
    static Bundle mapToBundle(Map<String, Object> map, boolean filter) {
        Bundle bundle = new Bundle();
        if (map == null) {
            return null;
        }
        try {
            int size = 0;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // The limit is checked before each entry is handled. Which entries survive
                // therefore depends on the map's iteration order.
                if (size >= 20 && filter) {
                    ABTestLog.warn("setCustomLabels 数组长度超过最大限制，最大长度为20");
                    break;
                }
                String key = entry.getKey();
                Object value = entry.getValue();
                if (!isMatchesPattern(key)) {
                    ABTestLog.warn("setCustomLabels 包含非字母数字和下划线的字符串");
                    continue;
                }
                if (value instanceof String) {
                    String temp = String.valueOf(value);

                    if (!isMatchesPattern(key)) {
                        ABTestLog.warn("setCustomLabels 包含非字母数字和下划线的字符串");
                        continue;
                    }
                    // For strings, the key and value lengths are counted together. For example, a
                    // 10-character key with a 31-character value totals 41 and is dropped.
                    if (((key.length() + temp.length()) > 40) && filter) {
                        continue;
                    }
                    bundle.putString(key, temp);

                } else if (value instanceof Double) {
                    // Double and Long keys may have up to 32 characters; Boolean keys may have up
                    // to 39.
                    if (key.length() > 32 && filter) {
                        continue;
                    }
                    bundle.putDouble(key, (Double) value);

                } else if (value instanceof Boolean) {
                    if (key.length() > 39 && filter) {
                        continue;
                    }
                    bundle.putBoolean(key, (Boolean) value);

                } else if (value instanceof Long) {
                    if (key.length() > 32 && filter) {
                        continue;
                    }
                    bundle.putLong(key, (Long) value);
                }
                // The count includes entries whose value type matched none of the branches above,
                // even though they were not stored. Entries skipped by a continue are not counted.
                size = size + 1;
            }
        } catch (Throwable e) {
            // On an exception, the entries added so far are still returned.
            ABTestLog.exception("getBundleFromMap", e);
        }
        return bundle;
    }

    /**
     * Reads /proc/<pid>/cmdline for the calling process. The loop stops at the first NUL byte
     * (read returns 0) or at end of file (read returns -1), so only the first argument, the
     * process name, is kept. ISO-8859-1 turns each byte into exactly one char. Returns "" on any
     * failure.
     */
    public static String getCurrentProcessName() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid()
                            + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Throwable e) {
            // ignore
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
                // ignore
            }
        }
        return "";
    }

    /**
     * Asks the PackageManager which process hosts the ABTestProvider authority. If the provider
     * does not resolve, resolveContentProvider returns null, the field access throws, and the
     * catch leaves "".
     */
    public static String getProviderProcessName(Context context) {
        String processName = "";
        try {
            processName = context.getPackageManager().resolveContentProvider(
                    ABTestProvider.getAuthority(context), 0).processName;
        } catch (Throwable e) {
            ABTestLog.exception("getCurrentProcessName", e);
        }
        return processName;
    }

    /**
     * Without multi-process support, or when a process name is unknown, a LocalABTestEngine is
     * made with the listener attached directly. In the provider's own process, a local engine is
     * made and published in ABTestProvider.engines. In any other process, a RemoteABTestEngine is
     * made. isInit marks a local engine and isHandlerSet marks the provider-aware cases.
     */
    static ABTestEngine createHandler(Context context, ABTestConfig config) {
        ABTestEngine handler = null;
        String providerProcessName;
        String currentProcessName;
        boolean isInit = false;
        boolean isHandlerSet = false;
        if (config.supportMultiProcess) {
            providerProcessName = getProviderProcessName(context);
            if (TextUtils.isEmpty(providerProcessName)) {
                synchronized (LOCK) {
                    isInit = true;
                    handler = new LocalABTestEngine();
                }
            } else {
                currentProcessName = getCurrentProcessName();
                // providerProcessName is already known to be non-empty here, so only
                // currentProcessName decides this branch.
                if (!TextUtils.isEmpty(currentProcessName) && !TextUtils.isEmpty(providerProcessName)) {
                    if (currentProcessName.equals(providerProcessName)) {
                        // 与 provider 处于同一进程
                        isInit = true;
                        isHandlerSet = true;
                        handler = new LocalABTestEngine();
                        // Publishing the engine under config.appKey lets the provider in this same
                        // process find it.
                        ABTestProvider.engines.put(config.appKey, handler);
                    } else {
                        isHandlerSet = true;
                        handler = new RemoteABTestEngine();
                    }
                } else {
                    // If either process name is empty, a local engine is used.
                    isInit = true;
                    handler = new LocalABTestEngine();
                }
            }
        } else {
            isInit = true;
            isHandlerSet = false;
            handler = new LocalABTestEngine();
        }
        if (config.listener != null) {
            // The cast requires the chosen engine to be a ListenerEngine; otherwise a
            // ClassCastException is thrown.
            ListenerEngine engine = (ListenerEngine) handler;
            assert engine != null;
            if (isHandlerSet) {
                if (!isInit) {
                    // A remote engine gets no listener itself; the caller's listener is kept in
                    // ListenerRegistry under appKey.
                    ListenerRegistry.INSTANCE.register(config.appKey, config.listener);
                } else {
                    // Inside the provider process, the caller's listener is dropped from config,
                    // and the engine instead reports to a ProviderListener for this appKey.
                    config.listener = null;
                    engine.setListener(new ProviderListener(context,
                            config.appKey));
                }
            } else {
                engine.setListener(config.listener);
            }
        }
        return handler;
    }

    /**
     * Returns null for both a null and an empty array. Each element must be a TestInfo, or the
     * cast throws.
     */
    static TestInfo[] toTestInfoArray(Parcelable[] parcelables) {
        if (parcelables == null) {
            return null;
        }
        TestInfo[] testInfos = new TestInfo[parcelables.length];
        if (parcelables.length > 0) {
            for (int i = 0; i < parcelables.length; i++) {
                testInfos[i] = (TestInfo) parcelables[i];
            }
        } else {
            return null;
        }
        return testInfos;
    }

    static JSONObject bundleToJson(Bundle bundle) throws JSONException {
        if (bundle == null) {
            return null;
        }
        JSONObject jo = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            // putOpt does nothing when the value is null, so null Bundle entries are left out of
            // the JSON.
            jo.putOpt(key, bundle.get(key));
        }
        return jo;
    }

    static JSONObject mapToJson(Map<String, Object> map) throws JSONException {
        if (map == null) {
            return null;
        }
        final JSONObject jo = new JSONObject();

        Set<String> keys = map.keySet();
        for (String key : keys) {
            // As with bundleToJson, keys mapped to null are left out.
            jo.putOpt(key, map.get(key));
        }
        return jo;
    }
}
