/*
 * Gathers facts about the screen, device, install and network for request parameters, each read
 * directly from platform APIs or forwarded to AppEnvironment, HashUtils or NetworkUtils2. Most
 * methods take the Context to query; the many id names are aliases that all return the same hashed
 * ANDROID_ID, and the version getters share packageInfo, which maps a failed lookup to null.
 * Memory and storage are reported as whole megabytes in strings.
 */
package com.lorbenix.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import com.lorbenix.utils.net.NetworkUtils2;

/**
 * Device, screen and install facts that go into request parameters and SDK configs.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own status_bar_height dimension by name; an id of 0 means the
        // resource was not found, and 0 pixels is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** A stable id of this device: MD5 of its ANDROID_ID. */
    public static String getDeviceId(Context context) {
        // Settings.Secure may return null, which HashUtils.md5 hashes as the text "null", so this
        // never returns null.
        return HashUtils.md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getMachineId(Context context) {
        return getDeviceId(context);
    }

    public static String getMid(Context context) {
        return getDeviceId(context);
    }

    public static String getUid(Context context) {
        return getDeviceId(context);
    }

    public static String getFinger(Context context) {
        return getDeviceId(context);
    }

    public static String getUserId(Context context) {
        return getDeviceId(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A failed lookup gives "", but a package without a versionName still yields null.
        return info == null ? "" : info.versionName;
    }

    public static String getVersionName() {
        // Uses the Application held by AppContext, so AppContext must be initialized.
        return getVersionName(AppContext.getContext());
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The install channel id (manifest meta-data CHANNEL); both flags give the id, which the channel checks compare. */
    public static String getChannel(Context context, boolean flag) {
        return AppEnvironment.getChannelId(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getCpuAbi() {
        // The first supported ABI is the device's preferred one; an empty list gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getSerial() {
        // Always returns the platform's unknown placeholder, never a real serial number.
        return Build.UNKNOWN;
    }

    public static String getCpuInfo(Context context) {
        // Combines the ABI and the processor count, e.g. "arm64-v8a_8".
        return getCpuAbi() + "_" + Runtime.getRuntime().availableProcessors();
    }

    /** Total memory in MB. */
    public static String getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Shifting right by 20 divides by 1,048,576 and drops the remainder: 4294967296 bytes
        // gives "4096".
        return String.valueOf(info.totalMem >> 20);
    }

    /** Total data storage in MB. */
    public static String getStorageInfo() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The same conversion as for memory: total bytes of the data partition shifted down to
        // whole megabytes.
        return String.valueOf(stat.getTotalBytes() >> 20);
    }

    public static String getNetworkType(Context context) {
        // Forwards to NetworkUtils2.getNetType; the context is not used.
        return NetworkUtils2.getNetType();
    }

    public static boolean isMiui() {
        // The isEmpty guard covers a null or empty MANUFACTURER before the case-insensitive
        // comparison.
        return !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
