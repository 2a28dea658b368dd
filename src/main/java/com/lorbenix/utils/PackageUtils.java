/*
 * Looks up installed-package data through the PackageManager of AppContext.get(), namely the APK
 * path, a hash of the first signature and the version code, returning null or -1 when a lookup
 * fails. It also starts the system installer for an APK file using the caller's context.
 * AppContext must be initialised before any lookup method runs.
 */
package com.lorbenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.Arrays;

public class PackageUtils {
    public static String getCurrentApkPath() {
        // Depends on AppContext being set before this is called.
        return PackageUtils.getApkPath(AppContext.get().getPackageName());
    }

    public static String getApkPath(String packageName) {
        DebugLog.assertTrue(!TextUtils.isEmpty(packageName));
        String ret = null;
        // Null or empty names return null after the debug assertion; a package that is not
        // installed also yields null, because NameNotFoundException is caught and only printed.
        if (TextUtils.isEmpty(packageName)) {
            return ret;
        }

        PackageManager pm = AppContext.get().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (packageInfo != null && packageInfo.applicationInfo != null
                && packageInfo.applicationInfo.sourceDir != null) {
            ret = packageInfo.applicationInfo.sourceDir;
        }
        return ret;
    }

    public static String getSignatureHash(String packageName) {
        String s = null;
        if (TextUtils.isEmpty(packageName)) {
            DebugLog.assertTrue(false);
            return s;
        }
        try {
            PackageManager pm = AppContext.get().getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (pkgInfo != null && pkgInfo.signatures != null && pkgInfo.signatures.length > 0) {
                // Only the first signature is used. Its bytes become Arrays.toString text, e.g.
                // {1, -2} becomes "[1, -2]", and that text, not the raw bytes, is what gets
                // hashed, so stored hashes depend on this exact formatting.
                byte[] signature = pkgInfo.signatures[0].toByteArray();
                String abc = Arrays.toString(signature);
                s = HashUtils.hash(abc);
            }
        } catch (Exception | Error e) {
            ThrowableExtension.printStackTrace(e);
        }

        return s;
    }

    public static int getVersionCode(String pkgName, int flag) {
        // -1 marks a failed lookup; any exception, such as an unknown package, leaves it there.
        int r = -1;
        try {
            PackageInfo packageInfo = AppContext.get().getPackageManager().getPackageInfo(pkgName, flag);
            r = packageInfo.versionCode;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return r;
    }

    //@return: true, success
    public static boolean installApk(Context context, String filePath) {
        boolean result = false;
        if (TextUtils.isEmpty(filePath)) {
            return result;
        }
        File file = new File(filePath);

        // A file whose absolute path starts with the app's data directory gets mode 755 before the
        // installer opens it; other paths are left as they are.
        if (file.getAbsolutePath().startsWith(context.getApplicationInfo().dataDir)) {
            FileUtils2.chmod(file, "755");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri contentUri = null;
        if (Build.VERSION.SDK_INT <= 23) {
            contentUri = Uri.parse("file://" + filePath);
        } else {
            contentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".provider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(contentUri,
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
            // True only means the installer activity was started, not that installation completed;
            // a missing handler or any other exception returns false.
            result = true;
        } catch (Exception e) {

        }
        return result;
    }
}
