package com.lorbenix.permission;

import android.app.Activity;

/**
 * 权限申请
 */
public interface PermissionRequester {
    /**
     * 申请单权限
     *
     * @param activity     请求权限的Activity
     * @param permission   请求的权限
     * @param permCallback 权限申请结果的返回
     */
    void requestPermission(final Activity activity, String permission, PermissionCallback permCallback);

    /**
     * Callback received when a permissions request has been completed.
     *
     * @param requestCode  The request code passed in
     *                     {@link android.support.v4.app.ActivityCompat#requestPermissions(Activity, String[], int)}
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *                     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
