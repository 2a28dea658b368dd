package com.lorbenix.permission;

/**
 * Receives one permission's result, either granted or denied.
 */
public interface PermissionCallback {
    /**
     * 申请权限后的回调
     *
     * @param permission 请求的权限名
     * @param result     结果 {@link android.content.pm.PackageManager#PERMISSION_DENIED} 或 {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     */
    void onPermissionResult(String permission, int result);
}
