/*
 * Sets up the QHVC video SDK and manages its player plugin and its local server plugin, which
 * caches downloads. init2 configures the SDK and seeds the playback preference flags.
 * installPlugins installs or loads the player plugin, then either starts the local server or
 * begins installing its plugin. The local server is reference counted across startLocalServer and
 * release: only the first start launches it and only the last release stops it.
 */
package com.lorbenix.fascinated.qihoovideolib;

import android.content.Context;
import android.os.Environment;

import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.StatusBarUtils;
import com.qihoo.livecloud.plugin.ILiveCloudPlugin;
import com.qihoo.livecloud.sdk.DebugUtils;
import com.qihoo.livecloud.sdk.QHVCSdk;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;
import com.qihoo.videocloud.QHVCPlayerPlugin;
import com.qihoo.videocloud.api.QHVCNet;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.qihoo.videocloud.LocalServerPlugin;

/**
 *    直播云服务管理器
 */

public class LiveCloudManager {

    public final static String TAG = LiveCloudManager.class.getSimpleName();

    /**
     * Lazily created singleton shared by all callers. The reference count below is static, while
     * the started flag belongs to this instance.
     */
    private static LiveCloudManager instance;

    /**
     * Counts starts that have not been released. For example, it is 0 before any start, 1 after
     * the first, and back to 0 after the matching release.
     */
    private static AtomicInteger localServerRefCount = new AtomicInteger(0);
    /**
     * True once the server is running or a later start found it already counted. stopLocalServer
     * does nothing while it is false.
     */
    private AtomicBoolean localServerStarted = new AtomicBoolean(false);

    public static LiveCloudManager getInstance() {
        if (instance == null) {
            instance = new LiveCloudManager();
        }
        return instance;
    }

    public void init2(Context context){
        configureDebug();
        QHVCSdkConfig.Builder
                builder = new QHVCSdkConfig.Builder(context)
                .setBusinessId("lorbenix_APP")
                .setAppVersion(StatusBarUtils.getAppVersion(context))
                .setMachineId(StatusBarUtils.getMachineId(context))
                .setUserId(StatusBarUtils.getUserId(context));
        QHVCSdk.getInstance().init(builder.build());

        // Seeds the flags PersistentFlag reads under these marks: true for "detail" and false for
        // "discovery". Each init2 call overwrites values set earlier through setEnabled.
        PrefUtils.put("detail",true);
        PrefUtils.put("discovery",false);
    }

    private void configureDebug() {
        if (DebugLog.isDebug()) {
            DebugUtils utils = new DebugUtils();
            utils.setWriteLogs(true);
            // Debug builds only: log files on, and player and transport log levels set to 1.
            utils.setPlayerLogLevel(1).
                    setTransportLogLevel(1);
            QHVCSdk.getInstance().updateDebugUtils(utils);
        }
    }
    /**
     * 开启下载文件引擎
     */
    public void startLocalServer(Context context) {
        // Set while the count has been raised but the start has not settled, so the catch block
        // can undo the increment if the SDK throws.
        boolean pending = false;
        try {

            Context appContext = context.getApplicationContext();
            if (checkLocalServerPlugin(appContext)) {
                DebugLog.log(TAG, "initLocalServer");
                // getAndIncrement returns the old value, so only the caller that moves the count
                // from 0 to 1 starts the server. For example, a second call sees 1, raises the
                // count to 2 and just marks the server as started.
                if (localServerRefCount.getAndIncrement() == 0) {
                    pending = true;
                    Map<String, Object> params = new HashMap<>();
                    params.put("qhvc_net_param_cache_size", 50);
                    // Passes a cache-size parameter of 50, the cache directory on external
                    // storage, the machine id and the same business id used in init2.
                    boolean success = QHVCNet.startLocalServer(appContext, getLocalServerCacheDir(), StatusBarUtils.getMachineId(appContext), "lorbenix_APP", params);
                    if(success){
                        DebugLog.log(TAG, "initLocalServer Success");
                        localServerStarted.set(true);
                        pending = false;
                        QHVCNet.setCacheSize(50);
                    } else {
                        //失败，重置引用计数
                        localServerRefCount.decrementAndGet();
                        pending = false;
                    }

                    if (DebugLog.isDebug()) {
                        QHVCNet.setLogLevel(4);
                    }
                } else {
                    localServerStarted.set(true);
                }
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            // 插件加载失败时忽略
            if (pending) {
                // Rolls back only when this call made the increment and neither the success nor
                // the failure branch has settled it yet, so the count is never lowered twice.
                localServerRefCount.decrementAndGet();
            }
        }

    }

    /**
     * 关闭下载文件引擎
     */
    private void stopLocalServer() {
        // Without a recorded start there is nothing to release, so the count is left alone.
        if (!localServerStarted.get()) {
            return;
        }
        // Stops the server only when the last holder releases. For example, a count of 2 becomes 1
        // and the server keeps running.
        if (localServerRefCount.decrementAndGet() == 0) {
            localServerStarted.set(false);
            QHVCNet.stopLocalServer();
        }
    }
    
    /**
     * 释放资源
     */
    public void release() {
        stopLocalServer();
    }
    
    /**
     * 获取本地服务缓存目录
     */
    public String getLocalServerCacheDir() {
        // The path sits on shared external storage and ends with a separator, e.g.
        // <external>/LorbenixLiveCloud/LocalServerCache/. It is created on each call if missing.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "LorbenixLiveCloud"
                + File.separator + "LocalServerCache" + File.separator;
        ensureDirectory(dir);
        return dir;
    }
    
    /**
     * 确保目录存在
     *
     * @param dir
     */
    public void ensureDirectory(String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }
    
    /**
     * 检测是否安装的存储引擎
     * @param context
     */
    public boolean checkLocalServerPlugin(Context context) {
        LocalServerPlugin localServerPlugin = LocalServerPlugin.getInstance();
        // Returns true if the plugin counts as default-installed after this flag is cleared, or if
        // it is installed and loadPlugin returns 0. The check therefore also loads the plugin as a
        // side effect.
        localServerPlugin.setDefaultPluginInstalled(false);
        if (localServerPlugin.isDefaultPluginInstalled()) {
            return true;
        }
        if (localServerPlugin.isPluginInstalled()
                && localServerPlugin.loadPlugin() == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * 检测存储插件是否已经安装，如果没有安装，就发起安装
     * @param context
     */
    public void ensureLocalServer(Context context) {
        // When the plugin is missing, installation starts with empty callbacks, so the server is
        // not started when it completes. A later call to this method or to startLocalServer does
        // that.
        if(checkLocalServerPlugin(context)){
            //已安装，启动
            startLocalServer(context);
        } else {
            //未安装，先安装插件
            LocalServerPlugin localServerPlugin = LocalServerPlugin.getInstance();
            localServerPlugin.setDefaultPluginInstalled(false);
            localServerPlugin.checkInstallPlugin(context, new ILiveCloudPlugin.PluginCallback() {
                @Override
                public void onStart(Context context) {
                }
                @Override
                public void onProgress(Context context, int percent) {
                }
                @Override
                public void onComplete(Context context, boolean result, int errorCode) {
                }
                @Override
                public void onCancel(Context context) {
                }
            });
        }
    }
    
    /**
     * 检测是否安装的播放引擎
     * @param context
     */
    public boolean checkPlayerPlugin(Context context) {
        
        QHVCPlayerPlugin qhvcPlayerPlugin = QHVCPlayerPlugin.getInstance();
        qhvcPlayerPlugin.setDefaultPluginInstalled(false);
        if (qhvcPlayerPlugin.isDefaultPluginInstalled()) {
            return true;
        }
        if (qhvcPlayerPlugin.isPluginInstalled()
                && qhvcPlayerPlugin.loadPlugin() == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * 安装播放器插件
     * @param context
     */
    public void installPlayerPlugin(Context context, final ILiveCloudPlugin.PluginCallback callback) {
        // When the player plugin is already usable, nothing happens and the callback is never
        // called, so callers must not wait on it in that case.
        boolean check = checkPlayerPlugin(context);
        if(!check){
            QHVCPlayerPlugin qhvcPlayerPlugin = QHVCPlayerPlugin.getInstance();
            qhvcPlayerPlugin.setDefaultPluginInstalled(false);
            long size = QHVCPlayerPlugin.getInstance().getPluginSize();
            DebugLog.log(TAG, "QHVCPlayerPlugin.getInstance().getPluginSize() = " + size);
            // Each event is logged and forwarded to the caller's callback, which may be null.
            qhvcPlayerPlugin.checkInstallOrUpdatePlugin(context, new ILiveCloudPlugin.PluginCallback() {
                @Override
                public void onStart(Context context) {
                    DebugLog.log(TAG, "initPlayerProxy onStart");
                    if (callback != null) {
                        callback.onStart(context);
                    }
                }
                
                @Override
                public void onProgress(Context context, int percent) {
                    DebugLog.log(TAG, "initPlayerProxy onProgress " + percent);
                    if (callback != null) {
                        callback.onProgress(context, percent);
                    }
                }
                
                @Override
                public void onComplete(Context context, boolean result, int errorCode) {
                    DebugLog.log(TAG, "initPlayerProxy onComplete " + errorCode);
                    if (callback != null) {
                        callback.onComplete(context, result, errorCode);
                    }
                }
                
                @Override
                public void onCancel(Context context) {
                    DebugLog.log(TAG, "initPlayerProxy onCancel");
                    if (callback != null) {
                        callback.onCancel(context);
                    }
                }
            });
        }
    }
    
    /**
     * 安装直播云相关的插件
     * @param context
     * @param callback
     */
    public void installPlugins(Context context, final ILiveCloudPlugin.PluginCallback callback){
        // The caller's callback follows only the player plugin; the local server step reports
        // nothing back.
        installPlayerPlugin(context, callback);
        ensureLocalServer(context);
    }

}
