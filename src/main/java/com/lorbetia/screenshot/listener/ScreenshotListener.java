/*
 * Callback receiving the file path of each newly detected screenshot.
 */
package com.lorbetia.screenshot.listener;

/**
 * 用于异步获取截屏路径
 */
public interface ScreenshotListener {

    void onScreenshot(String path);
}
