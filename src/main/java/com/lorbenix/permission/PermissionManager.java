/*
 * Requests one runtime permission at a time and reports the outcome to a single stored callback.
 * requestPermission saves the callback, then either asks the system or, if the permission is
 * already granted, reports granted at once. The activity must forward its
 * onRequestPermissionsResult here for the system's answer to arrive. The callback is cleared
 * before it runs, so it is called at most once, and a new request replaces a pending callback.
 */
package com.lorbenix.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionManager implements PermissionRequester {

    private int requestCode = 66;

    private static PermissionRequester instance = null;

    public static PermissionRequester getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private PermissionManager() {

    }


    private PermissionCallback callback;

    public void deliverResult(String permission, int result) {
        // Clearing the callback first means one that starts a new request inside
        // onPermissionResult keeps that new callback.
        PermissionCallback current = callback;
        callback = null;
        if (current != null) {
            current.onPermissionResult(permission, result);
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        // Only the first permission and result are used, matching the single-permission requests
        // made here. An empty result, which the system can send when a request is interrupted,
        // delivers nothing and leaves the callback pending.
        if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
            deliverResult(permissions[0], grantResults[0]);
        }
    }

    @Override
    public void requestPermission(Activity activity, String permission, PermissionCallback permCallback) {
        callback = permCallback;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // 直接请求权限。
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else {
            deliverResult(permission, PackageManager.PERMISSION_GRANTED);
        }
    }

}
