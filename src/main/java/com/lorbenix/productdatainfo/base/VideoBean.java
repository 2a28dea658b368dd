/*
 * Serializable video description with plain getters and setters. Besides storage, it derives
 * orientation from width and height, a minutes:seconds label from the millisecond time, and
 * identity from the local file path alone.
 */
package com.lorbenix.productdatainfo.base;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * 视频bean；time 为毫秒，status 为 3 表示可播放
 */
public class VideoBean implements Serializable {
    private String vid;
    private String url;
    private String cover;
    private String blurCover;
    private String coverGif;
    private int coverGifWidth;
    private int coverGifHeight;
    private String localPath;
    private String title;
    private String oldname;
    private long fileSize;
    private long time;
    private long width;
    private long height;
    private int status;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBlurCover() {
        return blurCover;
    }

    public String getCoverGif() {
        return coverGif;
    }

    public int getCoverGifWidth() {
        return coverGifWidth;
    }

    public int getCoverGifHeight() {
        return coverGifHeight;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOldname() {
        return oldname;
    }

    public void setOldname(String oldname) {
        this.oldname = oldname;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public int getStatus() {
        return status;
    }

    public boolean isVertical() {
        // Only strictly taller than wide counts as vertical, so a square 720 by 720 video is not
        // vertical.
        return height > width;
    }

    /**
     * 时长，如 "03:25"
     */
    public String getVideoTime() {
        // Integer division drops leftover milliseconds, and minutes are never folded into hours:
        // 3725999 ms gives 3725 s, shown as "62:05".
        long seconds = time / 1000;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 本地选择的文件按路径判断是否同一个
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only localPath is compared, so vid, url and the other fields are ignored. Two distinct
        // beans with null or empty paths are never equal.
        return o instanceof VideoBean && !TextUtils.isEmpty(localPath) && localPath.equals(((VideoBean) o).localPath);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals uses, so beans equal by path share a hash code.
        return localPath == null ? 0 : localPath.hashCode();
    }
}
