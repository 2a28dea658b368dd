/*
 * An APK download task that keeps the package name and version code as strings in the inherited
 * extras map.
 */
package com.lorbetia.download;

/**
 * 安装包下载任务，附带包名与版本号
 */
public class DownloadTask2 extends BaseDownloadBean {
    /**
     * 为 true 时忽略已下载的文件重新下载
     */
    public boolean fouceReDownload;

    public DownloadTask2() {
        type = TYPE_APK;
    }

    public void setPackageName(String packageName) {
        extras.put("pkg_name", packageName);
    }

    public void setVersionCode(int versionCode) {
        // Stored as text, so 12 becomes "12" and readers of extras must parse it back.
        extras.put("version_code", String.valueOf(versionCode));
    }
}
