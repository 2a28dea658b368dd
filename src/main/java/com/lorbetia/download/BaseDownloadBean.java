/*
 * Carries one download's source, destination and progress between DownloadManager and its
 * listeners. DownloadManager writes status, curByte and totalByte, and may rewrite savePath.
 */
package com.lorbetia.download;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载项。status：0 等待，3 下载中，-3 完成，-1 失败
 */
public class BaseDownloadBean {
    public static final String TYPE_FILE = "type_file";
    public static final String TYPE_APK = "type_apk";

    public String downloadUrl;
    /**
     * May be relative; DownloadManager replaces it with the absolute path under its download
     * directory.
     */
    public String savePath;
    public int status;
    public long curByte;
    /**
     * Zero or less means the size is not known yet.
     */
    public long totalByte;
    protected String type = TYPE_FILE;
    protected final Map<String, String> extras = new HashMap<>();

    public String getType() {
        return type;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }
}
