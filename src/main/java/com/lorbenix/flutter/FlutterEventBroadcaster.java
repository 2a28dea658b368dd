/*
 * Sends native events to every registered Flutter engine. Each BinaryMessenger gets one
 * MethodChannel, stored in a map keyed by that messenger, and each notify method invokes its
 * method name on all stored channels. With no messenger registered the notify calls do nothing.
 * The single callback passed in receives one reply per channel.
 */
package com.lorbenix.flutter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 *  android -> flutter
 *  android调用flutter
 */
public class FlutterEventBroadcaster {

    private static FlutterEventBroadcaster instance;

    private Map<BinaryMessenger, MethodChannel> channels = new HashMap<>();

    private FlutterEventBroadcaster() {}

    public static FlutterEventBroadcaster getInstance() {
        if (instance == null) {
            synchronized (FlutterEventBroadcaster.class) {
                if (instance == null) {
                    instance = new FlutterEventBroadcaster();
                }
            }
        }

        return instance;
    }
    public void registerMessenger(String className, BinaryMessenger messenger) {
        // A messenger already in the map is skipped, so registering it twice keeps the first
        // channel. The Dart side must listen on this exact channel name to receive the
        // notifications.
        if ( messenger != null && !channels.containsKey(messenger) ) {
            channels.put(messenger, new MethodChannel(messenger, "lorbenix.flutter/flutter2native/"));
        }
    }

    /**
     * Once its entry is removed, that engine receives no further notifications from this class.
     */
    public void unregisterMessenger(BinaryMessenger messenger) {
        if (messenger != null) {
            channels.remove(messenger);
        }
    }

    /**
     * 通知flutter更新登录状态
     */
    public void notifyLoginStateChanged(boolean isLogin, MethodChannel.Result callback) {
        for (MethodChannel channel: channels.values()) {
            channel.invokeMethod("onLoginStateChanged", isLogin, callback);
        }
    }

    /**
     * 通知flutter文章点击状态已更新
     */
    public void notifyArticleStateChanged( HashMap param,MethodChannel.Result callback) {
        for (MethodChannel channel : channels.values()) {
            channel.invokeMethod("ARTICLESTATECHANGE", param, callback);
        }
    }

    /**
     * 通知文章已删除
     */
    public void notifyArticleDeleted( HashMap param,MethodChannel.Result callback) {
        for (MethodChannel channel : channels.values()) {
            channel.invokeMethod("ARTICLEDELETE", param, callback);
        }
    }
}
