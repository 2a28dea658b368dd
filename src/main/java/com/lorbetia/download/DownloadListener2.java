/*
 * Receives the same bean object each time, so its fields hold their values at the moment the
 * listener runs.
 */
package com.lorbetia.download;

/**
 * 下载状态或进度变化，在主线程回调
 */
public interface DownloadListener2 {
    void onDownloadChanged(BaseDownloadBean downloadBean);
}
