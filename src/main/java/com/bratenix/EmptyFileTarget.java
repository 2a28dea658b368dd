/*
 * Implements Glide's Target<File> with every callback empty and getRequest returning null, so
 * anonymous subclasses override only the callbacks they use, as
 * ImageLoaderImpl.loadImageWithListener does.
 */
package com.bratenix;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * getSize never calls onSizeReady, and Glide waits for that call before fetching, so any subclass
 * used for a real load must override it.
 */
public class EmptyFileTarget implements Target<File> {
    // 加载失败
    @Override
    public void onLoadFailed(Drawable errorDrawable) {

    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {

    }

    @Override
    public void setRequest(Request request) {

    }

    // 获取尺寸
    @Override
    public void getSize(SizeReadyCallback cb) {

    }

    // 移除尺寸回调
    @Override
    public void removeCallback(SizeReadyCallback cb) {

    }

    // 当前请求
    @Override
    public Request getRequest() {
        // setRequest stores nothing, so this is null even while a load is running.
        return null;
    }

    // 生命周期回调
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    // 开始加载
    @Override
    public void onLoadStarted(Drawable placeholder) {

    }


    // 加载被清除
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
