/*
 * Downloads a Flutter package named in the cloud config, checks it and unpacks it into the Flutter
 * data directory, and reports whether Flutter can start. checkAndUpdate runs the code-version,
 * app-version and network gates, then startDownload. The manager listens to DownloadManager
 * itself, and when the configured zip reaches status -3 it checks the MD5 and unpacks on a
 * background thread. FlutterTryStartDialog polls the unzipping flag to hold its route until
 * unpacking ends. A successful unpack sets restartPending, which lets killVm end the process once.
 */
package com.lorbenix.flutter.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.soloader.DirectorySoSource;
import com.facebook.soloader.SoLoader;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.api.ParamCatalog;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ZipUtils;
import com.lorbenix.utils.net.NetworkUtils2;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.download.BaseDownloadBean;
import com.lorbetia.download.DownloadListener2;
import com.lorbetia.download.DownloadManager;

import io.flutter.util.PathUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class FlutterUpdateManager implements DownloadListener2 {

    private static FlutterUpdateManager instance;

    private FlutterUpdateManager() {
    }

    public static FlutterUpdateManager getInstance() {
        if (instance == null) {
            synchronized (FlutterUpdateManager.class) {
                if (instance == null) {
                    instance = new FlutterUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by a successful unpack and cleared by killVm, so each successful unpack allows one
     * process kill.
     */
    private boolean restartPending = false;
    /**
     * Volatile because it is written on a BackgroundExecutor thread and read by the dialog's
     * posted Runnable.
     */
    private volatile boolean unzipping = false;

    /**
     * Does nothing unless an unpack has succeeded since the last call; otherwise it clears the
     * flag and kills its own process 300 ms later.
     */
    public void killVm() {
        if (restartPending) {
            restartPending = false;
            if (DebugLog.isDebug()) {
                DebugLog.log("FlutterUpdateMgr", "killVM killProcess.myPid = " + android.os.Process.myPid());
            }
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 300);
        }
    }

    public boolean isLibraryPresent() {
        // Looks in the same lib/armeabi-v7a folder under the Flutter data directory that
        // initSoLoader adds as a library source.
        File file = new File( PathUtils.getDataDirectory(AppContext.get()) + "/lib/armeabi-v7a/libflutter.so");
        return FileUtils2.exists(file.getAbsolutePath());
    }

    public void initSoLoader() {
        try {
            SoLoader.init(AppContext.get(), false);
            File dir1 = new File(PathUtils.getDataDirectory(AppContext.get()) + "/lib/armeabi-v7a/");
            // Prepending puts this directory ahead of the sources set up by SoLoader.init, so
            // libraries unpacked there are searched first; an IOException is only printed, and the
            // method returns normally.
            SoLoader.prependSoSource(new DirectorySoSource(dir1, 1));
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public boolean isUnzipping() {
        return unzipping;
    }

    /**
     * Debug builds always count as ready. Otherwise, a vm_snapshot_data asset with more than one
     * byte available means ready; failing that, both vm_snapshot_data and vm_snapshot_instr must
     * exist in getFlutterDir.
     */
    public boolean isFlutterReady() {
        if (DebugLog.isDebug()) {
            return true;
        }
        boolean isReady = true;
        try {
            if (AppContext.get().getResources().getAssets().open("vm_snapshot_data").available() > 1) {
                return isReady;
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }

        String flutterDirPath = getFlutterDir().getAbsolutePath();
        File vmSnapshotFile = new File(flutterDirPath + File.separator + "vm_snapshot_data");

        if (!FileUtils2.exists(vmSnapshotFile.getAbsolutePath())) {
            isReady = false;
        } else {
            File isolateSnapshotFile = new File(flutterDirPath + File.separator + "vm_snapshot_instr");
            if (!FileUtils2.exists(isolateSnapshotFile.getAbsolutePath())) {
                isReady = false;
            }
        }

        return isReady;
    }

    /**
     * Returns true when Flutter is ready. Otherwise it launches FlutterTryStartDialog with the
     * route as the "route" extra and returns false; the dialog opens that route after download and
     * unpacking.
     */
    public boolean launchIfReady(Context context, String route) {
        if (!isFlutterReady()) {
            Intent flutterTryIntent = new Intent();
            flutterTryIntent.setClass(context, FlutterTryStartDialog.class);
            flutterTryIntent.putExtra("route", route);
            // Opened from the page's onCreate, right after the tap that opened the page.
            ActivityRouter.launchActivityMaybeThrottled(context, flutterTryIntent, true);
            return false;
        }

        return true;
    }

    public void checkAndUpdate() {
        CloudConfigBean.FlutterConfig flutterConfig = CloudConfigManager.getInstance().getFlutterConfig();

        // checkCodeVersion always runs first and may queue background cleanup; the app-version and
        // network checks run only if it passes.
        if (checkCodeVersion(flutterConfig) && checkAppVersion(flutterConfig) && checkNetType(flutterConfig)) {
            startDownload();
        }
    }

    /**
     * Returns true only when the cloud code_version is 0 or at least 115 and the stored
     * flutter_code_version is lower. For example, cloud 120 with stored 118 gives true; stored 120
     * gives false plus a marker refresh; cloud 100 gives false plus a one-time deletion. A missing
     * stored value reads as -1.
     */
    private boolean checkCodeVersion(final CloudConfigBean.FlutterConfig flutterConfig) {
        boolean isValid = true;
        int currentCodeVersion = PrefUtils.getInt(null, AppContext.get(), "flutter_code_version", -1);
        if (DebugLog.isDebug()) {
            DebugLog.log("FlutterUpdateMgr", "checkFlutterCodeVersion " + flutterConfig.code_version + "  115  " + currentCodeVersion);
        }

        if (flutterConfig.code_version != 0 &&
                115 > flutterConfig.code_version) {
            // 云端版本低于内置版本，删除已下发的Flutter目录（每个内置版本只删一次）
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    int delVersion = PrefUtils.getInt(null, AppContext.get(), "flutter_code_del", -1);

                    // flutter_code_del stores 115 after the first deletion, so later calls skip
                    // it.
                    if (115 > delVersion) {
                        boolean result = FileUtils2.deleteDir(getFlutterDir().getAbsolutePath());
                        PrefUtils.putInt(null, AppContext.get(), "flutter_code_del", 115);
                        if (DebugLog.isDebug()) {
                            DebugLog.log("FlutterUpdateMgr", "delete Flutter dir：" + result);
                        }
                    }

                }
            });

            isValid = false;
        } else if (currentCodeVersion >= flutterConfig.code_version) {
            // 已是最新版本，必要时刷新资源时间戳标记
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    File dir = getFlutterDir();
                    // The marker name holds the version code and the package's lastUpdateTime, so
                    // an app update or reinstall changes the name and the current marker goes
                    // missing.
                    File timeMark = new File(dir, getResourceTimestamp());
                    File oneFile = new File(dir, "isolate_snapshot_instr");       //检测一个Flutter的文件
                    // Markers are swapped only when unpacked files are present: all old
                    // res_timestamp- files are deleted, then the current one is created.
                    if (!timeMark.exists() && oneFile.exists()) {
                        String[] otherTimes = listTimestampFiles(dir);
                        // File.list returns null when the path is not a readable directory, so the
                        // loop is skipped.
                        if (otherTimes != null) {
                            for (String name : otherTimes) {
                                boolean result = FileUtils2.deleteFile(dir.getAbsolutePath() + File.separator + name);
                                if (DebugLog.isDebug()) {
                                    DebugLog.log("FlutterUpdateMgr", "delete：" + name + "  " + result);
                                }
                            }
                        }

                        boolean result = FileUtils2.createFile(timeMark);
                        if (DebugLog.isDebug()) {
                            DebugLog.log("FlutterUpdateMgr", "create：" + result);
                        }
                    }
                }
            });

            isValid = false;
        }
        return isValid;
    }

    private boolean checkNetType(CloudConfigBean.FlutterConfig flutterConfig) {
        boolean isValid = true;
        int net_type = flutterConfig.net_type;
        if (DebugLog.isDebug()) {
            DebugLog.log("FlutterUpdateMgr", "checkNetType " + net_type);
        }
        // Only net_type 1 limits the download to Wi‑Fi; any other value allows any network.
        if (net_type == 1) {
            isValid = NetworkUtils2.isWifi(true);
        }

        return isValid;
    }

    private boolean checkAppVersion(CloudConfigBean.FlutterConfig flutterConfig) {
        boolean isValid = true;
        String support_app_version = flutterConfig.support_app_version;
        // The format is "min-max". For example, "300-400" allows version codes 300 through 400
        // inclusive. A single part such as "300" passes an empty upper part with Integer.MAX_VALUE
        // as the default. An empty setting imposes no limit.
        if (!TextUtils.isEmpty(support_app_version)) {
            String[] subStr = support_app_version.split("-");
            int min = StringUtils.parseIntOrDefault(subStr[0], 0);
            int max = StringUtils.parseIntOrDefault(subStr.length == 1 ? "" : subStr[1], Integer.MAX_VALUE);
            if (DebugLog.isDebug()) {
                DebugLog.log("FlutterUpdateMgr", "checkAppVersion " + min + "  " + max + "  " + ApiUrls.getVersionCodeValue());
            }
            if (ApiUrls.getVersionCodeValue() < min || ApiUrls.getVersionCodeValue() > max) {
                isValid = false;
            }
        }

        return isValid;
    }

    public void startDownload() {
        CloudConfigBean.FlutterConfig flutterConfig = CloudConfigManager.getInstance().getFlutterConfig();
        if (DebugLog.isDebug()) {
            DebugLog.log("FlutterUpdateMgr", "try download " + flutterConfig.zip_url);
        }
        // With an empty zip_url nothing is downloaded and no listener is added.
        if (!TextUtils.isEmpty(flutterConfig.zip_url)) {
            StatHelper.onNetworkEvent("android", "downloadstart", null, null, String.valueOf(NetworkUtils2.getNetworkType()), ParamCatalog.getParam(1));
            DownloadManager.getInstance().addListener(this);
            BaseDownloadBean downloadBean = new BaseDownloadBean();
            downloadBean.downloadUrl = flutterConfig.zip_url;
            // Naming the file by the MD5 of its URL gives each URL one fixed path in the cache
            // directory.
            downloadBean.savePath = AppContext.get().getCacheDir().getAbsolutePath() + File.separator + HashUtils.md5(downloadBean.downloadUrl);
            DownloadManager.getInstance().download(downloadBean);
        }
    }

    public File getFlutterDir() {
        String filePath = PathUtils.getDataDirectory(AppContext.get());
        return new File(filePath);
    }

    /**
     * For example, version code 120 and lastUpdateTime 5000 give "res_timestamp-120-5000"; if the
     * package info cannot be found, only the bare prefix is used.
     */
    private String getResourceTimestamp() {
        PackageInfo packageInfo;
        Context context = AppContext.get();
        PackageManager pckMan = context.getPackageManager();
        try {
            packageInfo = pckMan.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }

        String newName = packageInfo != null ? "res_timestamp-" + ApiUrls.getVersionCodeValue() + "-" + packageInfo.lastUpdateTime : "res_timestamp-";

        return newName;
    }

    private String[] listTimestampFiles(File dir) {
        String[] timestampFiles = dir.list(
                new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.startsWith("res_timestamp-");
                    }
                });
        return timestampFiles;
    }

    private boolean isZipMd5Valid(String downZipPath) {
        boolean isValid = true;
        CloudConfigBean.FlutterConfig flutterConfig = CloudConfigManager.getInstance().getFlutterConfig();
        // An empty zip_md5 skips the check and counts as valid; otherwise the file's MD5 must
        // equal the configured string exactly.
        if (!TextUtils.isEmpty(flutterConfig.zip_md5)) {
            File zipFile = new File(downZipPath);
            String curMd5 = HashUtils.fileMd5(zipFile);
            isValid = TextUtils.equals(curMd5, flutterConfig.zip_md5);
        }

        return isValid;
    }

    private void unzipPackage(final String zipPath) {
        if (DebugLog.isDebug()) {
            DebugLog.log("FlutterUpdateMgr", "unzip start");
        }
        // Set before the task is queued, so a poll that runs right after the status -3 event
        // already sees an unpack in progress.
        unzipping = true;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int currentCodeVersion = PrefUtils.getInt(null, AppContext.get(), "flutter_code_version", -1);
                CloudConfigBean.FlutterConfig flutterConfig = CloudConfigManager.getInstance().getFlutterConfig();

                // The config is read again on the worker thread. Unpacking runs only when the
                // stored version is below the config's code_version and the MD5 matches; otherwise
                // the flag just clears.
                if (currentCodeVersion < flutterConfig.code_version && isZipMd5Valid(zipPath)) {
                    long start = System.currentTimeMillis();
                    File zipFile = new File(zipPath);
                    if (DebugLog.isDebug()) {
                        DebugLog.log("FlutterUpdateMgr", "zip path：" + zipFile.getAbsolutePath());
                    }
                    File flutterDir = getFlutterDir();
                    // The whole Flutter directory, including old timestamp markers, is removed
                    // first, so the new package is not mixed with the previous files.
                    boolean delDir = FileUtils2.deleteDir(flutterDir.getAbsolutePath());
                    boolean unZipRst = ZipUtils.unzipFile(zipFile, flutterDir.getAbsolutePath());
                    boolean delRst = false;
                    boolean delSoFile = false;
                    boolean createFlag = false;
                    if (unZipRst) {
                        File timeMark = new File(getFlutterDir(), getResourceTimestamp());
                        createFlag = FileUtils2.createFile(timeMark);
                    }
                    // The version is stored and a restart is allowed only when both the unzip and
                    // the marker succeed; otherwise the stored version stays lower, so the next
                    // checkCodeVersion still passes.
                    if (unZipRst && createFlag) {
                        restartPending = true;
                        StatHelper.onNetworkEvent("android", "updatesuc", null, null, String.valueOf(NetworkUtils2.getNetworkType()), ParamCatalog.getParam(1));
                        PrefUtils.putInt(null, AppContext.get(), "flutter_code_version", flutterConfig.code_version);
                    }

                    if (DebugLog.isDebug()) {
                        DebugLog.log("FlutterUpdateMgr", "unZipFile：" + delDir + "  " + unZipRst + "  " + delRst + "  " + delSoFile + "  " + createFlag + "   " + (System.currentTimeMillis() - start));
                    }
                }
                // Cleared whether or not the unpack ran, which ends the dialog's polling loop.
                unzipping = false;
            }
        });
    }

    @Override
    public void onDownloadChanged(BaseDownloadBean downloadBean) {
        if (DebugLog.isDebug()) {
            DebugLog.log("FlutterUpdateMgr", "onDownloadChange：" + downloadBean.status + "  " + downloadBean.downloadUrl + "  " + downloadBean.savePath);
        }
        CloudConfigBean.FlutterConfig flutterConfig = CloudConfigManager.getInstance().getFlutterConfig();
        // Acts only on status -3 for the currently configured zip_url, and only when the saved
        // file exists.
        if (downloadBean.status == -3 && TextUtils.equals(downloadBean.downloadUrl, flutterConfig.zip_url) && FileUtils2.exists(downloadBean.savePath)) {
            StatHelper.onNetworkEvent("android", "downloadsuc", null, null, String.valueOf(NetworkUtils2.getNetworkType()), ParamCatalog.getParam(1));
            unzipPackage(downloadBean.savePath);
        }
    }
}
