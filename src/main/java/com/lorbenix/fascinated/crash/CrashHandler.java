/*
 * Serves as the crash manager's callback. start2 records the install and update times, a
 * per-install boot count and the current and alternate APK paths; collectCrashInfo later puts
 * these next to the same values read at crash time. Depending on the crash type, handleException
 * writes a text log into a CrashLog directory beside the files directory. It can also copy that
 * log to external storage with an optional heap dump, and append the JSON record to a size-capped
 * array file.
 */
package com.lorbenix.fascinated.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.AppEnvironment;
import com.lorbenix.utils.BackPressHandler;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.PackageUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.ProcessUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.crash.CrashManager;
import com.lorbenix.utils.net.NetworkUtils2;
import com.lorbenix.utils.thread.ThreadUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements CrashManager.CrashCallback {
    /**
     * Construction time of this handler, reported as processBootTime.
     */
    private long processBootTime;
    /**
     * Filled by recordInstallInfo on its background thread; until that finishes they stay null and
     * 0, so an early crash reports them unset.
     */
    private String curInstallPath, otherInstallPath;
    private long curInstallPathTime, otherInstallPathTime;
    private final String prefsName = "crash";
    /**
     * Set while a type-1 crash is being handled; see handleException.
     */
    private AtomicBoolean handlingException;
    private AtomicBoolean crashReporting;

    /**
     * Example: with a files directory of /x/app/files the result is /x/app/CrashLog;
     * handleException creates it before any write.
     */
    private static String getCrashLogDir() {
        File f = AppContext.getContext().getFilesDir();
        f = new File(f.getParent(), "CrashLog");
        return f.getAbsolutePath();
    }

    /**
     * Holds only the latest crash text, since writeCrashFile deletes the file before each write.
     */
    public static String getLastCrashPath() {
        return new File(getCrashLogDir(), "LastCrash").getAbsolutePath();
    }

    /**
     * Holds the JSON array of crash records that saveCrashInfo grows and loadCrashInfoArray caps.
     */
    public static String getCrashLogFilePath() {
        return new File(getCrashLogDir(), "Crash1.log").getAbsolutePath();
    }

    public CrashHandler() {
        this.processBootTime = System.currentTimeMillis();
        this.handlingException = new AtomicBoolean(false);
        this.crashReporting = new AtomicBoolean(false);
    }

    @Override
    public void start2() {
        // recordInstallInfo reads the package manager and preferences, so it runs on its own
        // thread instead of the caller's.
        ThreadUtils.newThread("BaseCrashHandler", 10, new Runnable() {
            @Override
            public void run() {
                recordInstallInfo();
            }
        }).start();
    }

    /**
     * Preference keys under prefsName, written by recordInstallInfo and read back by
     * collectCrashInfo; both must use the same names.
     */
    public String firstInstallTimeKey = "firstInstallTime";
    public String lastInstallTimeKey = "lastInstallTime";
    public String bootCountKey = "bootCount";

    public void recordInstallInfo() {
        PackageInfo pi = null;
        try {
            pi = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // If the package lookup failed, pi is null and nothing is recorded or counted.
        if (pi != null) {
            long bootCount = PrefUtils.getLong(this.prefsName, AppContext.getContext(), this.bootCountKey, (long) 0);
            long lastInstallTime = PrefUtils.getLong(this.prefsName, AppContext.getContext(), this.lastInstallTimeKey, (long) 0);

            // A package update time newer than the stored one means a fresh install or an update,
            // so both times are stored and the count restarts. Example: on the first run the
            // stored value is 0 and any real update time is larger, so bootCount becomes 0 and
            // then 1 below. The next start finds equal times and makes it 2.
            if (pi.lastUpdateTime > lastInstallTime) {
                DebugLog.logInfo("BaseCrashHandler",
                        "time lastInstallTime\uff1a" + lastInstallTime + " pi.lastUpdateTime\uff1a " + pi.lastUpdateTime + " " + ProcessUtils.getCurrentProcessName());

                lastInstallTime = pi.lastUpdateTime;

                PrefUtils.putLong(this.prefsName, AppContext.getContext(), this.firstInstallTimeKey, pi.firstInstallTime);
                PrefUtils.putLong(this.prefsName, AppContext.getContext(), this.lastInstallTimeKey, pi.lastUpdateTime);
                bootCount = 0;
            }

            // boot
            ++bootCount;
            // Written on every call, so the stored count is the number of starts since the last
            // install or update.
            PrefUtils.putLong(this.prefsName, AppContext.getContext(), this.bootCountKey, bootCount);

            DebugLog.logInfo("BaseCrashHandler",
                    "time currentTime: " + System.currentTimeMillis() + " lastInstallTime\uff1a" + lastInstallTime +
                            " firstInstallTime\uff1a " + pi.firstInstallTime + " bootCount\uff1a" + bootCount + " " + pi.versionCode + " " + ProcessUtils.getCurrentProcessName());

            if (pi.applicationInfo != null && pi.applicationInfo.sourceDir != null) {
                String[] otherSourceDir = new String[1];
                long[] otherSourceDirTime = new long[1];

                this.curInstallPath = pi.applicationInfo.sourceDir;
                this.curInstallPathTime = FileUtils2.getLastModified(this.curInstallPath);

                resolveOtherInstallPath(curInstallPath, otherSourceDir, otherSourceDirTime);
                otherInstallPath = otherSourceDir[0];
                otherInstallPathTime = otherSourceDirTime[0];
            }
        }
    }

    /**
     * Derives the sibling install location by swapping a -1 and -2 suffix; /x/app-1/base.apk gives
     * /x/app-2/base.apk, and /x/app-2.apk gives /x/app-1.apk. The candidate and its modification
     * time are kept only if the file exists. Otherwise, or when no suffix matches, the path
     * becomes an empty string and the time stays as passed in. An empty input leaves both arrays
     * untouched.
     */
    private void resolveOtherInstallPath(String curInstallPath, String[] otherInstallPath /*out*/,
                                         long[] otherInstallPathTime /*out*/) {
        // Callers must pass one-element arrays; results go into index 0.
        DebugLog.assertTrue(otherInstallPath.length == 1 && otherInstallPathTime.length == 1);
        if (!TextUtils.isEmpty(curInstallPath)) {
            if (curInstallPath.toLowerCase().endsWith("-1/base.apk")) {
                otherInstallPath[0] = curInstallPath.substring(0, curInstallPath.indexOf("-1/base.apk")) + "-2/base.apk";
            } else if (curInstallPath.toLowerCase().endsWith("-2/base.apk")) {
                otherInstallPath[0] = curInstallPath.substring(0, curInstallPath.indexOf("-2/base.apk")) + "-1/base.apk";
            } else if (curInstallPath.toLowerCase().endsWith("-1.apk")) {
                otherInstallPath[0] = curInstallPath.substring(0, curInstallPath.indexOf("-1.apk")) + "-2.apk";
            } else if (curInstallPath.toLowerCase().endsWith("-2.apk")) {
                otherInstallPath[0] = curInstallPath.substring(0, curInstallPath.indexOf("-2.apk")) + "-1.apk";
            }

            if (!TextUtils.isEmpty(otherInstallPath[0])) {
                if (FileUtils2.exists(otherInstallPath[0])) {
                    otherInstallPathTime[0] = FileUtils2.getLastModified(otherInstallPath[0]);
                } else {
                    otherInstallPath[0] = "";
                }
            }

            if (otherInstallPath[0] == null) {
                otherInstallPath[0] = "";
            }
        }
    }


    /**
     * Crash types 0 and 2 overwrite the LastCrash file and copy it to external storage. Only type
     * 0 also appends the JSON record to Crash1.log, and type 1 writes LastCrash only in debug
     * builds.
     */
    @Override
    public void handleException(Context context, String summary, String content, JSONObject crashInfo, boolean heapInfo, int crashType) {
        // Runs first so that both LastCrash and Crash1.log have their directory.
        FileUtils2.makeDirs(getCrashLogDir()); // 保证目录存在
        DebugLog.logInfo("BaseCrashHandler", "handleExceptionInfo begin " + crashType);

        CrashManager.getInstance();
        // For type 1 this reaches getAndSet, so a second type-1 call arriving before the flag is
        // cleared does nothing. Other types skip the check.
        if (crashType != 1 || !this.handlingException.getAndSet(true)) {
            CrashManager.getInstance();
            String path;
            if (crashType == 0) {
                path = CrashHandler.getLastCrashPath();
                writeCrashFile(path, summary, content);
                copyLastCrash(path, heapInfo);
            } else {
                CrashManager.getInstance();
                if (crashType == 2) {
                    path = CrashHandler.getLastCrashPath();
                    writeCrashFile(path, summary, content);
                    copyLastCrash(path, heapInfo);
                }
            }

            CrashManager.getInstance();
            // 上报 旧的
            if (crashType == 0) {
                DebugLog.logInfo("BaseCrashHandler", "handleExceptionInfo upload to old server " + crashType + " ");
                saveCrashInfo(getCrashLogFilePath(), crashInfo);
                DebugLog.logInfo("BaseCrashHandler", "handleExceptionInfo upload to old new " + crashType + " ");

            }

            CrashManager.getInstance();
            if (crashType == 1 && DebugLog.isDebug()) {
                writeCrashFile(getLastCrashPath(), summary, content);
            }

            // 上报 新的
            uploadCrashInfo(crashInfo, false);
            DebugLog.logInfo("BaseCrashHandler", "handleExceptionInfo upload to tianye server " + crashType + " ");

            // Cleared after handling so the next type-1 crash is processed.
            this.handlingException.set(false);
        }
    }

    @Override
    public void cleanup() {
        ToastUtils.cancel();
    }

    /**
     * Secondary processes carry a suffixed name such as pkg:remote, and a null name compares
     * unequal, so both yield false.
     */
    @Override
    public boolean isMainProcess() {
        String curProcName = ProcessUtils.getCurrentProcessName();
        return (AppContext.getContext().getPackageName().equalsIgnoreCase(curProcName));
    }

    @Override
    public boolean shouldIgnoreCrash() {
        return false;
    }

    /**
     * Must match the literal put under hardCodeVersion in collectCrashInfo.
     */
    @Override
    public int getHardCodeVersion() {
        return 170;
    }

    /**
     * Returns the AssetManager only if loading a known drawable gives a non-null result. Anything
     * thrown, such as a missing resource, yields null, so callers must handle null.
     */
    @Override
    public AssetManager getAssetManager() {
        AssetManager assetManager = null;

        try {
            Resources res = AppContext.getContext().getResources();
            if (res.getDrawable(R.drawable.jotme_wiki_icon) != null) {
                assetManager = res.getAssets();
            }
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
            assetManager = null;
        }

        return assetManager;
    }

    @Override
    public String getUserId() {
        return "unknown";
    }

    /**
     * Values suffixed Boot were captured by recordInstallInfo at start, and those suffixed Crash
     * are read now, so the two can be compared. The LinkedHashMap keeps keys in the order put
     * here.
     */
    @Override
    public void collectCrashInfo(LinkedHashMap<String, Object> hashMap) {
        String pluginName = this.getPluginName();
        hashMap.put("PluginName", pluginName);
        hashMap.put("PluginVersion", this.getPluginVersion(pluginName));
        hashMap.put("TopActivity(page)", getTopActivityPage(AppContext.getContext()));

        // A default of 0 means recordInstallInfo stored nothing; such dates format as the epoch
        // start.
        long firstInstallTime = PrefUtils.getLong(this.prefsName, AppContext.getContext(), this.firstInstallTimeKey, (long) 0);
        long lastInstallTime = PrefUtils.getLong(this.prefsName, AppContext.getContext(), this.lastInstallTimeKey, (long) 0);
        long bootCount = PrefUtils.getLong(this.prefsName, AppContext.getContext(), this.bootCountKey, (long) 0);

        hashMap.put("firstInstallTime", CrashManager.DATE_FORMAT.format(new Date(firstInstallTime)));
        hashMap.put("lastInstallTime", CrashManager.DATE_FORMAT.format(new Date(lastInstallTime)));

        hashMap.put("hardCodeVersion", 170);
        hashMap.put("curInstallPathBoot", this.curInstallPath);
        hashMap.put("curInstallPathTimeBoot", this.curInstallPathTime);
        hashMap.put("otherInstallPathBoot", this.otherInstallPath);
        hashMap.put("otherInstallPathTimeBoot", this.otherInstallPathTime);
        hashMap.put("processBootTime", this.processBootTime);

        // Recomputed from the APK path in use now, so a replaced APK shows up as a path different
        // from curInstallPathBoot.
        String curInstallPath = PackageUtils.getCurrentApkPath();
        String[] otherSourceDir = new String[1];
        long[] otherSourceDirTime = new long[1];
        resolveOtherInstallPath(curInstallPath, otherSourceDir, otherSourceDirTime);

        hashMap.put("curInstallPathCrash", curInstallPath);
        // The modification time is re-read now from the path captured at start, and left out when
        // no path was captured.
        if (!TextUtils.isEmpty(this.curInstallPath)) {
            hashMap.put("curInstallPathTimeCrash", FileUtils2.getLastModified(this.curInstallPath));
        }
        hashMap.put("otherInstallPathCrash", otherSourceDir[0]);
        hashMap.put("otherInstallPathTimeCrash", otherSourceDirTime[0]);
        hashMap.put("processCrashTime", System.currentTimeMillis());
        hashMap.put("bootCount", bootCount);
        // Example: a stored lastInstallTime of 1,000 and a current time of 61,000 give 60,000 ms;
        // with no stored time it equals the current time.
        hashMap.put("FromInstallToCrash", System.currentTimeMillis() - lastInstallTime);

        NetworkInfo networkInfo = NetworkUtils2.getNetworkInfo(true);
        if ((networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
            hashMap.put("WifiName", networkInfo.getExtraInfo());
        }
        hashMap.put("ChannelId", AppEnvironment.getChannelId(AppContext.getContext()));

        DebugLog.logInfo("BaseCrashHandler", "time firstInstallTime: " + firstInstallTime + " lastInstallTime\uff1a " + lastInstallTime + " bootCount: " + bootCount + " timeSpace: " + (System.currentTimeMillis() - lastInstallTime));
    }

    private String getPluginName() {
        return "";
    }

    private long getPluginVersion(String pluginName) {
        return 0;
    }

    /**
     * Builds "Top(page)" from the top activity and the URL-encoded current page name, so page "a
     * b" becomes "Top(a+b)". If encoding throws, the raw name is used, and a null top activity
     * gives an empty string.
     */
    private String getTopActivityPage(Context context) {
        String topActivity = BackPressHandler.getTopActivity(context);
        String topActivityPage = StatHelper.getCurrentPageName();
        try {
            topActivityPage = URLEncoder.encode(StatHelper.getCurrentPageName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        if (topActivity == null) {
            topActivity = "";
        } else {
            topActivity = topActivity + "(" + topActivityPage + ")";
        }
        return topActivity;
    }

    /**
     * Replaces the file with summary followed directly by content, creating the parent directory
     * if needed. Returns false when the file cannot be opened.
     */
    private boolean writeCrashFile(String path, String summary, String content) {
        boolean succ = false;

        // 删除之前
        FileUtils2.deleteFile(path);

        // 写文件
        File crashFile = new File(path);
        if (!crashFile.getParentFile().exists()) {
            FileUtils2.makeDirs(crashFile.getParent());
        }

        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(crashFile);
            printWriter.print(summary + content);
            succ = true;
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (printWriter != null) {
                printWriter.flush();
                printWriter.close();
            }
        }

        return succ;
    }

    /**
     * Mirrors the crash log to a fixed path under the external storage root, replacing any earlier
     * copy. When heapInfo is set it also dumps the heap there; a failed dump is only printed.
     */
    private void copyLastCrash(String path, boolean heapInfo) {
        // 复制崩溃文件到外部存储
        String externalRootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String targetPath = externalRootDir + "/LorbeNix/Logs/LastCrash";

        File fileTo = new File(targetPath);
        if (fileTo.exists()) {
            FileUtils2.deleteFile(targetPath); // 删除之前
        }
        File fileFrom = new File(path);
        FileUtils2.copyFile(fileFrom, fileTo);

        // 导出HEAP
        if (heapInfo) {
            String heapPath = externalRootDir + "/LorbeNix/Logs/LastOOMHeap.hprof";
            try {

                android.os.Debug.dumpHprofData(heapPath);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Rewrites the whole file as the old array plus this record; a null record leaves the file
     * unchanged. An OutOfMemoryError while serialising or writing is caught so crash handling
     * carries on, and it is logged only in debug builds.
     */
    private void saveCrashInfo(String file, JSONObject eachErrorInfo) {
        if (eachErrorInfo != null) {
            JSONArray infoList = loadCrashInfoArray(file);
            infoList.put(eachErrorInfo);

            try {
                FileUtils2.writeFile(new File(file), infoList.toString().getBytes(), false);
            } catch (OutOfMemoryError e) {
                if (DebugLog.isDebug()) {
                    DebugLog.logThrowable("BaseCrashHandler", "saveCrashInfo2DataDirEx", e);
                }
            }
        }
    }

    /**
     * Never returns null. A file of 8 MiB (8,388,608 bytes) or more is deleted and the history
     * restarts empty. A file that fails to read or parse is also deleted, and an empty one gives a
     * fresh array.
     */
    private JSONArray loadCrashInfoArray(String file) {
        File f = new File(file);
        JSONArray errors = null;

        if (f.exists()) {
            if (f.length() >= 8 * 1024 * 1024) {
                f.delete();
            } else {
                try {
                    String str = FileUtils2.readFileToString(f);
                    if (!TextUtils.isEmpty(str)) {
                        errors = new JSONArray(str);
                    }
                } catch (Throwable err) {
                    FileUtils2.deleteFile(f.getAbsolutePath());
                }
            }
        }

        if (errors == null) {
            errors = new JSONArray();
        }

        return errors;
    }

    private void uploadCrashInfo(JSONObject jsonObject, boolean forceSend) {
    }
}
