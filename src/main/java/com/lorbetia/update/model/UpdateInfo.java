/*
 * Plain mutable holder; UpdateDialog reads title and message, and DownloadProgressDialog reads
 * versionName.
 */
package com.lorbetia.update.model;

/**
 * app/update 返回的新版本信息
 */
public class UpdateInfo {
    public int versionCode;
    public String versionName;
    public String url;
    public String image;
    public long size;
    public String message;
    public String md5;
    public boolean isForce;
    public String title;
}
