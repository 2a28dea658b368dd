/*
 * Receives calls from Flutter and answers them on the native side. registerMessenger creates one
 * channel per BinaryMessenger and sets this singleton as its handler, so calls from every
 * registered engine arrive at onMethodCall. onMethodCall picks a branch by exact method name and
 * pulls typed arguments from the call. Each branch either replies at once with result.success or
 * hands the Result to a handler that replies itself; an unknown name gets notImplemented.
 */
package com.lorbenix.flutter;

import android.content.Context;

import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.flutter.method.NativeMethodHandler;
import com.lorbenix.flutter.http.HttpMethodHandler;
import com.lorbenix.flutter.login.LoginBridge;
import com.lorbenix.flutter.navigation.NavigationBridge;
import com.lorbenix.flutter.log.LogBridge;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 *  flutter -> android
 *  flutter调用android
 */
public class FlutterMethodRouter implements MethodChannel.MethodCallHandler {

    private static FlutterMethodRouter instance;

    private Map<BinaryMessenger, MethodChannel> channels = new HashMap<>();

    private FlutterMethodRouter() {}

    public static FlutterMethodRouter getInstance() {
        if (instance == null) {
            synchronized (FlutterMethodRouter.class) {
                if (instance == null) {
                    instance = new FlutterMethodRouter();
                }
            }
        }

        return instance;
    }

    /**
     * Prefers the activity held by BaseFragmentActivity and falls back to the application context
     * when none is set.
     */
    public Context getContext(){
        return (BaseFragmentActivity.currentActivity != null)
                ? BaseFragmentActivity.currentActivity : AppContext.getContext();
    }

    public void registerMessenger(String className, BinaryMessenger messenger) {
        if ( messenger != null && !channels.containsKey(messenger) ) {
            // The Dart side must invoke methods on this exact channel name. The handler is set
            // before the channel is stored, so every stored channel already routes calls here.
            MethodChannel channel = new MethodChannel(messenger, "lorbenix.flutter/native2flutter/");
            channel.setMethodCallHandler(this);
            channels.put(messenger, channel);
        }
    }

    /**
     * Removing the entry lets the same messenger be registered again later with a new channel.
     */
    public void unregisterMessenger(BinaryMessenger messenger) {
        if (messenger != null) {
            channels.remove(messenger);
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {

        // Logs each incoming method name and its arguments only when DebugLog.isDebug() returns
        // true.
        if (DebugLog.isDebug()) {
            DebugLog.debug("BaseMethodCallMgr", "flutter " + methodCall.method + "   " + methodCall.arguments);
        }

        //获取login info
        if ("getLoginInfo".equals(methodCall.method) ) {
            result.success(LoginBridge.getInstance().getLoginInfoJson());
        }
        //判断login状态
        else if ("isLogin".equals(methodCall.method) ) {
            result.success(LoginBridge.getInstance().isLoggedIn());
        }
        //logout
        else if ("logout".equals(methodCall.method) ) {
            result.success(LoginBridge.getInstance().logout());
        }
        //http url
        else if ("getAsnyc".equals(methodCall.method)) {
            // The HTTP and image-upload branches pass result along instead of replying here, so
            // any reply is left to HttpMethodHandler.
            HttpMethodHandler.getInstance().httpGet(null,
                    (String)methodCall.argument("url"), (Map) methodCall.argument("params"), result);
        }
        //http url
        else if ("postAsnyc".equals(methodCall.method)) {
            HttpMethodHandler.getInstance().httpPost(null,
                    (String)methodCall.argument("url"), (Map) methodCall.argument("params"), result);
        }
        //post image file
        else if ("postImage".equals(methodCall.method)) {
            HttpMethodHandler.getInstance().uploadImage(null,
                    (String)methodCall.argument("path"), result);
        }
        //report event
        else if ("statEvent".equals(methodCall.method)) {
            // Arguments are read by key with methodCall.argument; a missing key gives null, which
            // is passed on as it is.
            result.success(LogBridge.getInstance().reportEvent(
                    (String)methodCall.argument("event_id"), (Map) methodCall.argument("params")));
        }
        //report error
        else if ("statError".equals(methodCall.method)) {
            result.success(LogBridge.getInstance().logError((String)methodCall.argument("error")));
        }
        //去登录页面
        else if ("go2LoginAty".equals(methodCall.method)) {
            result.success(NavigationBridge.getInstance().openLoginPage());
        }
        //用native端代码，打开对应页面
        else if ("go2NativeAty".equals(methodCall.method)) {
            result.success(NavigationBridge.getInstance().openRoute((String)methodCall.argument("url")));
        }
        //点击back键
        else if ("backPressed".equals(methodCall.method)) {
            result.success(NavigationBridge.getInstance().goBack());
        }
        //保存图片
        else if ("savePic".equals(methodCall.method)) {
            NativeMethodHandler.getInstance().saveImage(
                    (byte[])methodCall.argument("bytes"), (String)methodCall.argument("name"), result);
        }//显示toast
        else if ("toast".equals(methodCall.method)) {
            // The long argument must be present, because casting it to a primitive boolean unboxes
            // it and a null value would throw.
            result.success(NativeMethodHandler.getInstance().showToast(
                    (String)methodCall.argument("msg"), (boolean)methodCall.argument("long")));
        }//分享
        else if ("share".equals(methodCall.method)) {
            // These branches give NativeMethodHandler the whole MethodCall, so it reads its own
            // arguments and replies through result.
            NativeMethodHandler.getInstance().share(methodCall, result);
        }//上报事件
        else if ("onEvent".equals(methodCall.method)) {
            NativeMethodHandler.getInstance().sendEvent(methodCall, result);
        }//根据图片url返回在本地存储的真实路径
        else if ("getPathByUrl".equals(methodCall.method)) {
            NativeMethodHandler.getInstance().loadImage(methodCall, result);
        }//获取本地图片
        else if ("getDataImagePath".equals(methodCall.method)) {
            NativeMethodHandler.getInstance().getLocalFilePath(methodCall, result);
        }//获取本地配置
        else if ("getConfigCache".equals(methodCall.method)) {
            NativeMethodHandler.getInstance().getCachedBaseData(methodCall, result);
        }//其他接口
        else {
            // Any other name tells Flutter the method is not implemented, so the call does not go
            // without a reply.
            result.notImplemented();
        }
    }
}
