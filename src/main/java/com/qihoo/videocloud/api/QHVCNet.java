/*
 * Wraps a local proxy server (LocalServer) and a lazily built P2P helper behind one static API,
 * with each feature switched on or off by a cloud-control config. startLocalServer must run first:
 * it loads that config into sCloudControlNet, stores the context, channel id and force-P2P flag
 * under sP2pObject, and starts LocalServer only if the config allows it. Until then the config is
 * null, so every gated call returns false, -1, an empty string or its input, or does nothing.
 * getPlayUrl chains the P2P and local-server URL rewrites in an order the config picks. The P2P
 * helper is created on first use under the lock and destroyed in stopLocalServer.
 */
package com.qihoo.videocloud.api;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.tools.UrlSafeEncode;
import com.qihoo.videocloud.config.CloudControlNet;
import com.qihoo.videocloud.p2p.P2PServerHelper;
import com.qihoo.videocloud.utils.NetLogger;

import java.util.Map;

import net.qihoo.videocloud.LocalServer;

public class QHVCNet
{
    /**
     * Tags put at the start of log lines so that cache, persistence and P2P messages can be told
     * apart.
     */
    private static final String       TAG                                     = "QHVCNet";
    private static final String       CACHE_TAG                               = "[cache]";
    private static final String       PERSISTENCE_TAG                         = "[persistence]";
    private static final String       P2P_TAG                                 = "[p2p]";

    public static final String        QHVC_NET_PARAM_CHANNEL_ID               = "qhvc_net_param_channel_id";                 // String 必传参数。
    public static final String        QHVC_NET_PARAM_CACHE_SIZE               = "qhvc_net_param_cache_size";                 // int 设置顺序拉取缓存大小，单位：KByte。可选参数。
    public static final String        QHVC_NET_PARAM_FORCE_P2P                = "qhvc_net_param_force_p2p";                  // 是否强制P2P，BT拉取，默认为false，可选参数

    public static final int           QHVC_NET_LOG_LEVEL_NONE                 = 0;                   // 无log输出
    public static final int           QHVC_NET_LOG_LEVEL_FATAL                = 1;                   // 日志等级为fatal, 仅输出致命日志
    public static final int           QHVC_NET_LOG_LEVEL_WARN                 = 2;                   // 日志等级为warn，输出error及以上日志
    public static final int           QHVC_NET_LOG_LEVEL_INFO                 = 3;                   // 日志等级为info，输出info及以上的日志
    public static final int           QHVC_NET_LOG_LEVEL_DEBUG                = 4;                   // 日志等级为debug，输出所有级别的日志

    public static final int           QHVC_NET_NOT_VIDEO                      = -1;                  // 该内容区域不是视频文件
    public static final int           QHVC_NET_FILE_IO_FAILED                 = -2;                  // 文件读写失败
    public static final int           QHVC_NET_FILE_INVALID                   = -3;                  // 文件信息无效，请检查资源id
    public static final int           QHVC_NET_ACCESS_DENIED                  = -4;                  // 访问被拒绝(可能是账号或者权限过期)
    public static final int           QHVC_NET_NO_SPACE                       = -5;                  // 磁盘空间不足


    /**
     * Lock guarding sContext, sChannelId, sForceP2P and sP2PServerHelper; every shown caller of
     * getP2PServerHelper holds it, because that method reads and writes these fields.
     * sCloudControlNet is not guarded by it.
     */
    private static final Object       sP2pObject                              = new Object();

    /**
     * Passed to createTask for each P2P play URL; reset to false by stopLocalServer.
     */
    private static boolean            sForceP2P                               = false;                                                         // 是否强制P2P
    private static boolean            sP2PEnable                              = false;                                                            // P2P功能
    /**
     * Read only when the P2P helper is initialized, so a change after the helper exists has no
     * effect on it until stopLocalServer clears the helper.
     */
    private static String             sChannelId;                                                                                              // 渠道id
    private static Context            sContext;                                                                                                // 上下文
    /**
     * Null when P2P is disabled, when the helper is invalid, or when its initialize fails; since
     * failures are not remembered, the next call tries again.
     */
    private static P2PServerHelper    sP2PServerHelper;
    /**
     * Replaced on each startLocalServer and not cleared by stopLocalServer, so feature checks keep
     * the last loaded config after a stop.
     */
    private static CloudControlNet    sCloudControlNet;                                                                                        // 云控配置信息
    /**
     * 启动服务
     *
     * @param context  上下文
     * @param cacheDir 缓存目录。(该目录必须有读写权限)
     * @param deviceId 设备ID
     * @param bid      BID
     * @param params   参数 {@link #QHVC_NET_PARAM_CHANNEL_ID}{@link #QHVC_NET_PARAM_CACHE_SIZE}
     * @return true 成功
     */
    public static boolean startLocalServer( Context context, String cacheDir, String deviceId, String bid, Map<String, Object> params)
    {
        NetLogger.i( TAG,  "start localserver context=" + context + " cacheDir=" + cacheDir + " deviceId=" + deviceId + " bid=" + bid + " params=" + (params != null ? params.toString() : "null"));
        // The config is loaded before anything else because every enable check below, including
        // the one that decides whether LocalServer starts, reads it.
        sCloudControlNet = CloudControlNet.fromJsonStr(CloudControlManager.getInstance().getConfigJson());
        if(sCloudControlNet != null)
        {
            NetLogger.i(TAG, "cloud control net=" + sCloudControlNet.toString());
        }
        // The fields are set under the lock because getP2PServerHelper reads sContext and
        // sChannelId when it builds the helper from another call.
        synchronized (sP2pObject)
        {
            // Stored even if LocalServer is then not started, so P2P can still initialize when
            // only P2P is enabled.
            sContext = context;
            if (params != null)
            {
                // A missing key keeps the previous channel id; a key holding null, a non-String or
                // an empty string sets it to an empty string.
                if (params.containsKey(QHVC_NET_PARAM_CHANNEL_ID))
                {
                    Object channelObj = params.get(QHVC_NET_PARAM_CHANNEL_ID);
                    if ((channelObj != null) && (channelObj instanceof String) && !TextUtils.isEmpty((String) channelObj))
                    {
                        sChannelId = (String) channelObj;
                    } else
                    {
                        sChannelId = "";
                        NetLogger.w(TAG, "channel id param invalid");
                    }
                }
                // Only a real Boolean is accepted; a value such as the String "true" resets the
                // flag to false. A missing key keeps the previous value.
                if (params.containsKey(QHVC_NET_PARAM_FORCE_P2P))
                {
                    Object obj = params.get(QHVC_NET_PARAM_FORCE_P2P);
                    if ((obj != null) && (obj instanceof Boolean))
                    {
                        sForceP2P = (Boolean) obj;
                    } else
                    {
                        sForceP2P = false;
                        NetLogger.w(TAG, "force p2p param invalid");
                    }
                }
            }
        }

        // The params map is passed through unchanged, so LocalServer reads its own keys, such as
        // the cache size, from it.
        if(enableNetLocalserver())
        {
            return LocalServer.initialize(context, cacheDir, deviceId, bid, params);
        }
        else
        {
            NetLogger.i(TAG, "not enableNetLocalserver");
            return false;
        }
    }

    /**
     * 是否启动localserver
     * @return true 启动
     */
    public static boolean isStartLocalServer()
    {
        return LocalServer.isInitialized();
    }

    /**
     * 停止服务
     */
    public static void stopLocalServer()
    {
        NetLogger.i(TAG,  "stop localserver");
        // LocalServer is destroyed first; the P2P teardown below holds the lock so that it does
        // not run while another call is creating or using the helper.
        LocalServer.destroy();
        synchronized (sP2pObject)
        {
            // If no helper exists yet and P2P is enabled, this call builds and initializes one,
            // which is then destroyed right away.
            P2PServerHelper p2PServerHelper = getP2PServerHelper();
            if(p2PServerHelper != null)
            {
                p2PServerHelper.destroy();
            }
            // Clearing these means the next start builds a fresh helper with the new context and
            // channel id.
            sP2PServerHelper = null;
            sContext = null;
            sChannelId = null;
            sForceP2P = false;
        }
    }

    /**
     * localserver版本
     *
     * @return 版本
     */
    public static String getVersion()
    {
        NetLogger.i(TAG,  "get version");
        return LocalServer.getVersion();
    }

    /**
     * 设置log打印等级
     *
     * @param level log打印等级
     */
    public static void setLogLevel(int level)
    {
        NetLogger.i(TAG,  "set log level = " + level);
        LocalServer.setLogLevel(level);
    }

    /**
     * 设置顺序拉取缓存大小，单位：KByte
     *
     * @param cacheSize 缓存大小
     * @return true 成功
     */
    public static boolean setCacheSize(int cacheSize)
    {
        NetLogger.i(TAG,  CACHE_TAG + " set cache size = " + cacheSize);
        // Preload-cache calls need both the local-server flag and the preload-cache flag set to 1.
        if(enableNetPreloadCache())
        {
            return LocalServer.setCacheSize(cacheSize);
        }
        else
        {
            return false;
        }
    }

    /**
     * 清除缓存
     */
    public static void clearCache()
    {
        NetLogger.i(TAG,  CACHE_TAG + " clear cache");
        if(enableNetPreloadCache())
        {
            LocalServer.clearCache();
        }
    }

    /**
     * 获取本地服务URL
     *
     * @param rid 资源ID
     * @param originUrl 原始媒体的URL地址
     * @return 本地服务URL地址
     */
    public static String getPlayUrl(String rid, String originUrl)
    {
        NetLogger.i(TAG,  "get play url. rid=" + rid + " originUrl=" + originUrl
            + " enableProxyUrl=" + enableProxyUrl()
            + " enableNetP2p=" + enableNetP2p()
            + " enableNetLocalserver=" + enableNetLocalserver()
            + " orderFirstP2pThenLocalserver=" + orderFirstP2pThenLocalserver());

        // An empty rid or URL is only logged; the URL is returned as given, which may be null.
        if (TextUtils.isEmpty(rid) || TextUtils.isEmpty(originUrl))
        {
            NetLogger.w( TAG,  "get play url. invalid param.");
        }
        else if(enableProxyUrl())
        {
            // Order flag 0 wraps the source in P2P first and then routes that URL through the
            // local server, so the player talks to the local server, which pulls from P2P; flag 1
            // does the reverse. Any other value, e.g. 2, returns the source unchanged. Each step
            // returns its input when its own feature is off, so with order 0 and P2P disabled the
            // result is just the local-server URL.
            if(orderFirstP2pThenLocalserver())
            {
                String p2pUrl = getP2pPlayUrl(rid, originUrl);
                originUrl = getLocalserverPlayerUrl(rid, p2pUrl);
            }
            else if(orderFirstLocalserverThenP2p())
            {
                String localserverUrl = getLocalserverPlayerUrl(rid, originUrl);
                originUrl = getP2pPlayUrl(rid, localserverUrl);
            }
        }
        return originUrl;
    }

    /**
     * Returns a P2P URL for the source when P2P is enabled, a helper is available and it yields a
     * different URL; otherwise returns the source URL.
     */
    private static String getP2pPlayUrl(String rid, String originUrl)
    {
        if(enableNetP2p())
        {
            synchronized ( sP2pObject )
            {
                P2PServerHelper p2PServerHelper = getP2PServerHelper();
                if (p2PServerHelper != null)
                {
                    // The helper is built lazily here if needed, using the channel id from
                    // startLocalServer.
                    String p2pUrl = p2PServerHelper.createTask(originUrl, sForceP2P);
                    NetLogger.i( TAG,  "get p2p play url. " + " originUrl=" + originUrl + " -> p2pUrl=" + p2pUrl);
                    // A null result, or one equal to the source ignoring case, means no P2P task
                    // replaced the URL, so the source is kept and no rate is set.
                    if ((p2pUrl != null) && (p2pUrl.compareToIgnoreCase(originUrl) != 0))
                    {
                        p2PServerHelper.setVideoRate(originUrl, 10000);
                        originUrl = p2pUrl;
                    }
                    else
                    {
                        NetLogger.v( TAG,  "get p2p play url. p2pUrl equal originUrl");
                    }
                }
                else
                {
                    NetLogger.v( TAG,  "get p2p play url. p2PServerHelper == null");
                }
            }
        }
        else
        {
            NetLogger.v( TAG,  "get p2p play url. enableNetP2p="+enableNetP2p());
        }
        return originUrl;
    }

    /**
     * When the local server is enabled its result replaces the input as is, with no null check,
     * unlike the P2P path.
     */
    private static String getLocalserverPlayerUrl(String rid, String originUrl)
    {
        if(enableNetLocalserver())
        {
            String playUrl = LocalServer.getPlayUrl(rid, originUrl);
            NetLogger.i( TAG,  "get localserver play url. url=" + originUrl + " -> localserverUrl=" + playUrl);
            originUrl = playUrl;
        }
        return originUrl;
    }

    /**
     * 启动预缓存
     *
     * @param rid          资源ID
     * @param originUrl 源url
     * @param preCacheSize 预缓存大小
     * @return true 成功
     */
    public static boolean doPrecache(String rid, String originUrl, int preCacheSize)
    {
        NetLogger.i(TAG,  CACHE_TAG + " do pre cache. rid=" + rid + " url=" + originUrl + "preCacheSize=" + preCacheSize);
        // Returns false without calling LocalServer when preload caching is disabled.
        if(enableNetPreloadCache())
        {
            return LocalServer.doPrecache(rid, originUrl, preCacheSize);
        }
        else
        {
            return false;
        }
    }

    /**
     * 取消预缓存
     *
     * @param rid 资源id
     * @return true 成功
     */
    public static boolean cancelPrecache(String rid)
    {
        NetLogger.i(TAG,  CACHE_TAG + " cancel pre cache. rid=" + rid);
        if(enableNetPreloadCache())
        {
            return LocalServer.cancelPrecache(rid);
        }
        else
        {
            return false;
        }
    }

    /**
     * Out-parameter filled by getFileCachedSize and getCachePersistenceSize: cachedSize is what is
     * stored so far, totalSize the full size.
     */
    public static class QHVCNetCachedSize
    {
        public long cachedSize;
        public long totalSize;
    }

    /**
     * 获得原始Url内容在本地的缓存大小
     *
     * @param rid 资源ID
     * @param originUrl 源url
     * @param cachedSize 缓存大小，单位：Byte
     * @return true 成功 ，false 失败
     */
    public static boolean getFileCachedSize(String rid, String originUrl, QHVCNetCachedSize cachedSize)
    {
        NetLogger.i(TAG,  CACHE_TAG + " get file cached size. rid=" + rid + " url=" + originUrl);
        if(enableNetPreloadCache())
        {
            LocalServer.CachedSize size = new LocalServer.CachedSize();
            // The query runs before the null check, so a null holder gives false even when
            // LocalServer succeeded.
            if(LocalServer.getFileCachedSize(rid, originUrl, size))
            {
                if(cachedSize != null)
                {
                    cachedSize.cachedSize = size.cachedSize;
                    cachedSize.totalSize = size.totalSize;
                    return true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * 内容是否被缓存完成
     *
     * @param rid 资源ID
     * @param originUrl 源url
     * @return 是否缓存完成
     */
    public static boolean isCacheFinished(String rid, String originUrl)
    {
        NetLogger.i(TAG,  CACHE_TAG + " is cache finished. rid=" + rid + " url=" + originUrl);
        if(enableNetPreloadCache())
        {
            return LocalServer.isCacheFinished(rid, originUrl);
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the larger of the local-server available size and the P2P cache duration at
     * contentOffset; each is -1 when its source is off or finds nothing. For example, local server
     * off (-1) and P2P giving 3000 returns 3000; both off returns -1.
     */
    public static int getFileAvailedSize(String rid, String originUrl, int contentOffset, int contentLength)
    {
        NetLogger.i(TAG,  CACHE_TAG + " get file availed size. rid=" + rid + " url=" + originUrl + " currentPosition=" + contentOffset + " total=" + contentLength);
        int niCacheSize = -1;
        if(enableNetPreloadCache())
        {
            niCacheSize = LocalServer.getFileAvailedSize(rid, originUrl, contentOffset, contentLength);
        }

        int p2pCacheSize = -1;
        if(enableNetP2p() && ! TextUtils.isEmpty(originUrl))
        {
            // The given URL may be a local-server URL carrying the P2P URL in its "&u=" parameter;
            // decoding it and then asking the helper for the origin finds the P2P task.
            String p2pUrl = getP2pUrlByUrl(originUrl);
            synchronized (sP2pObject)
            {
                P2PServerHelper p2PServerHelper = getP2PServerHelper();
                if (p2PServerHelper != null)
                {
                    String origin = p2PServerHelper.getOriginUrl(p2pUrl);
                    if (!TextUtils.isEmpty(origin))
                    {
                        p2pCacheSize = p2PServerHelper.getCacheDuration(origin, contentOffset);
                    }
                }
            }
        }
        // Math.max keeps a non-negative value from either source over the -1 default of the other.
        return Math.max(niCacheSize, p2pCacheSize);
    }

    /**
     * Caller-facing version of the persistence callbacks; setCachePersistenceCallback adapts it to
     * LocalServer's own callback type.
     */
    public interface QHVCNetCachePersistenceCallback
    {
        void onStart(String rid);  // 开始持久化

        void onProgress(String rid, long downloaded, long total, double speed); // 持久化进度，下载的字节数 总体大小 网速（单位Byte）

        void onSuccess(String rid); // 持久化成功完成

        void onFailed(String rid, int errorCode, String desc); // 持久化发生错误
    }

    /**
     * 设置缓存持久化回调
     *
     * @param callback 缓存持久化回调
     */
    public static void setCachePersistenceCallback(final QHVCNetCachePersistenceCallback callback)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " set cache persistence callbac=" + callback);
        // When persistence is disabled the call does nothing.
        if(enableNetPersistence())
        {
            if (callback != null)
            {
                // The anonymous adapter forwards each LocalServer event to the caller's callback
                // with the same arguments.
                LocalServer.setCachePersistenceCallback(new LocalServer.CachePersistenceCallback()
                {

                    @Override
                    public void onStart(String rid)
                    {
                        callback.onStart(rid);
                    }

                    @Override
                    public void onProgress(String rid, long downloaded, long total, double speed)
                    {
                        callback.onProgress(rid, downloaded, total, speed);
                    }

                    @Override
                    public void onSuccess(String rid)
                    {
                        callback.onSuccess(rid);
                    }

                    @Override
                    public void onFailed(String rid, int errorCode, String desc)
                    {
                        callback.onFailed(rid, errorCode, desc);
                    }
                });
            }
            else
            {
                // A null callback is passed on as null to clear the registration in LocalServer.
                LocalServer.setCachePersistenceCallback(null);
            }
        }

    }

    /**
     * 重新持久化
     *
     * @param rid      任务ID
     * @param originUrl 源url
     * @param saveTo   持久化的文件保存地址
     * @return true 成功，false 失败
     */
    public static boolean rebuildPersistence(String rid, String originUrl, String saveTo)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " rebuild persistence. rid=" + rid + " url=" + originUrl + " path=" + saveTo);
        // Persistence calls need both the local-server flag and the persistence flag set to 1.
        if(enableNetPersistence())
        {
            return LocalServer.rebuildPersistence(rid, originUrl, saveTo);
        }
        else
        {
            return false;
        }
    }

    /**
     * 缓存资源内容到文件系统。
     * 可以执行{@link #pauseCachePersistence(String)}暂停持久化，或者执行{@link #resumeCachePersistence(String)}继续持久化。
     *
     * @param rid      资源id
     * @param originUrl 资源内容的原始地址
     * @param saveTo   持久化的文件保存地址
     * @return true 成功
     */
    public static boolean cachePersistence(String rid, String originUrl, String saveTo)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " cache persistence. rid=" + rid + " url=" + originUrl + " path=" + saveTo);
        if(enableNetPersistence())
        {
            return LocalServer.cachePersistence(rid, originUrl, saveTo);
        }
        else
        {
            return false;
        }
    }

    /**
     * 取消持久化任务
     *
     * @param rid 资源id
     * @param isDeleteFile 是否删除文件。true 删除缓存文件，false 不删除缓存文件。
     * @return true 成功
     */
    public static boolean cancelCachePersistence(String rid, boolean isDeleteFile)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " cancel cache persistence. rid=" + rid + " deleteFile=" + isDeleteFile);
        if(enableNetPersistence())
        {
            return LocalServer.cancelCachePersistence(rid, isDeleteFile);
        }
        else
        {
            return false;
        }
    }

    /**
     * 暂停持久化
     *
     * @param rid 任务ID
     * @return true 成功，false 失败
     */
    public static boolean pauseCachePersistence(String rid)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " pause cache persistence. rid=" + rid);
        if(enableNetPersistence())
        {
            return LocalServer.pauseCachePersistence(rid);
        }
        else
        {
            return false;
        }
    }

    /**
     * 重启持久化
     *
     * @param rid 任务ID
     * @return true 成功，false 失败
     */
    public static boolean resumeCachePersistence(String rid)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " resume cache persistence. rid=" + rid);
        if(enableNetPersistence())
        {
            return LocalServer.resumeCachePersistence(rid);
        }
        else
        {
            return false;
        }
    }

    /**
     * 获得持久化下载进度
     *
     * @param rid 任务ID
     * @param size 大小{@link QHVCNetCachedSize}
     * @return true 成功
     */
    public static boolean getCachePersistenceSize(String rid, QHVCNetCachedSize size)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " get cache persistence size. rid=" + rid);
        if(enableNetPersistence())
        {
            LocalServer.CachedSize size2 = new LocalServer.CachedSize();
            // LocalServer is queried first; a null holder gives false even when that query
            // succeeded.
            if(LocalServer.getCachePersistenceSize(rid, size2) && size != null)
            {
                size.cachedSize = size2.cachedSize;
                size.totalSize = size2.totalSize;
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * 启用顺序拉取缓存
     *
     * @param enableCache 启用缓存
     */
    public static void enableCache(boolean enableCache)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " enable cache. enableCache=" + enableCache);
        // Gated by the persistence flag, not the preload-cache flag.
        if(enableNetPersistence())
        {
            LocalServer.enableCache(enableCache);
        }
    }

    /**
     * 返回当前顺序拉取缓存开启状态
     *
     * @return true 已开启
     */
    public static boolean isEnableCache()
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " is enable cache");
        if(enableNetPersistence())
        {
            return LocalServer.isEnableCache();
        }
        else
        {
            return false;
        }
    }


    /**
     * 使能手机流量的预加载功能
     *
     * @param enable 启动
     */
    public static void enablePrecacheInMobileNetwork(boolean enable)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " enable pre cache in mobile network. enable=" + enable);
        // Gated by the persistence flag, like the other toggles in this group.
        if(enableNetPersistence())
        {
            LocalServer.enablePrecacheInMobileNetwork(enable);
        }
    }

    /**
     * 返回当前预缓存在移动网络下的状态
     *
     * @return true 已开启
     */
    public static boolean isEnablePrecacheInMobileNetwork()
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " is enable pre cache in mobile network");
        if(enableNetPersistence())
        {
            return LocalServer.isEnablePrecacheInMobileNetwork();
        }
        else
        {
            return false;
        }
    }


    /**
     * 内容缓存持久化是否完成
     *
     * @param rid 任务ID
     * @return true 已持久化
     */
    public static boolean isCachePersistenceFinished(String rid)
    {
        NetLogger.i(TAG,  PERSISTENCE_TAG + " is cache persistence finished");
        if(enableNetPersistence())
        {
            return LocalServer.isCachePersistenceFinished(rid);
        }
        else
        {
            return false;
        }
    }

    /**
     * 清理P2P缓存
     */
    public static void clearP2PCache()
    {
        NetLogger.i(TAG,  P2P_TAG + " clear p2p cache");
        // Static call on P2PServerHelper, so it needs neither a helper instance nor the lock.
        if(enableNetP2p())
        {
            P2PServerHelper.clearCache();
        }
    }

    /**
     * 设置P2P缓存大小
     *
     * @param cacheSize 缓存大小
     */
    public static void setP2PCacheSize(int cacheSize)
    {
        NetLogger.i(TAG,  P2P_TAG + " set p2p cache size. cacheSize=" + cacheSize);
        if(enableNetP2p())
        {
            // Static setting on P2PServerHelper; getP2PServerHelper reads the cache dir through
            // the static getP2PCacheDir when it initializes a helper.
            P2PServerHelper.setCacheSize(cacheSize);
        }
    }

    /**
     * 设置P2P缓存文件存放目录
     *
     * @param p2pCacheDir 缓存目录
     */
    public static void setP2PCacheDir(String p2pCacheDir)
    {
        NetLogger.i(TAG,  P2P_TAG + " set p2p cache dir. cacheDir=" + p2pCacheDir);
        if(enableNetP2p())
        {
            P2PServerHelper.setP2PCacheDir(p2pCacheDir);
        }
    }

    /**
     * Lazily builds and caches the P2P helper; callers must hold sP2pObject. The helper is kept
     * only if isValid() is true and initialize returns ERROR_OK. Because nothing marks a failure,
     * each call after a failure tries again. Before startLocalServer, sContext and sChannelId are
     * null when passed to initialize.
     */
    private static P2PServerHelper getP2PServerHelper()
    {
        if(sP2PServerHelper == null)
        {
            if(enableNetP2p())
            {
                P2PServerHelper p2PServerHelper = new P2PServerHelper();
                if (p2PServerHelper != null && p2PServerHelper.isValid()) {
                    sP2PServerHelper = p2PServerHelper;
                }
            }
            if(sP2PServerHelper != null)
            {
                // 设置Loglevel，与localserver等级保持一致
                sP2PServerHelper.setLogLevel(LocalServer.getLogLevel());

                // 初始化
                if (sP2PServerHelper.initialize(sContext, P2PServerHelper.getP2PCacheDir(), sChannelId, "", null) != P2PServerHelper.ERROR_OK) {
                    // Dropped on failure so that callers see null and fall back to the source URL.
                    sP2PServerHelper = null;
                }
            }
        }
        return sP2PServerHelper;
    }

    /**
     * 根据URL取消P2P任务
     *
     * @param url url地址
     */
    public static void cancelP2pTask(String url)
    {
        // The URL may be the local-server or P2P form; it is mapped to the P2P URL and then to the
        // source URL before the task is cancelled.
        if(enableNetP2p() && !TextUtils.isEmpty(url))
        {
            String p2pUrl = getP2pUrlByUrl(url);
            if (!TextUtils.isEmpty(p2pUrl)) {
                synchronized (sP2pObject)
                {
                    P2PServerHelper p2PServerHelper = getP2PServerHelper();
                    if (p2PServerHelper != null) {
                        String originUrl = p2PServerHelper.getOriginUrl(p2pUrl);
                        if (!TextUtils.isEmpty(originUrl)) {
                            NetLogger.i( TAG, P2P_TAG + " cancel p2p task. originUrl=" + originUrl);
                            // The cancel result code is ignored; the callback body is empty.
                            p2PServerHelper.cancelTask(originUrl, new P2PServerHelper.CancelTaskCallback() {
                                @Override
                                public void onCallback(final int code) {
                                }
                            });
                        } else {
                            NetLogger.i( TAG,  P2P_TAG +" cancel p2p task. not find url =" + url);
                        }
                    }
                }
            }
        }
    }

    private static String getP2pUrlByUrl(String loacalServerUrl)
    {
        String urlDecode;
        if(!TextUtils.isEmpty(loacalServerUrl))
        {
            try
            {
                final String keyUrl = "&u=";
                String[] split = loacalServerUrl.split(keyUrl, 3);
                if (split != null && split.length >= 2 && (!haveLocalhostTagMoreThanTwice(split[0]))) {
                    urlDecode = UrlSafeEncode.decode(split[1]);
                    if (!TextUtils.equals(urlDecode, split[1])) {
                        NetLogger.d( TAG,  split[1] + " --url decode--> " + urlDecode);
                    }
                } else {
                    urlDecode = loacalServerUrl;
                }
            } catch (IndexOutOfBoundsException e) {
                // On a parse error the input URL is returned unchanged.
                NetLogger.w( TAG,  "parse url = " + e.getMessage());
                urlDecode = loacalServerUrl;
            }
        }
        else
        {
            urlDecode = loacalServerUrl;
        }
        return urlDecode;
    }

    private static boolean haveLocalhostTagMoreThanTwice(final String str)
    {
        if (!TextUtils.isEmpty(str))
        {
            final String localhost = "127.0.0.1";
            int index = 0;
            int count = 0;
            while ((index = str.indexOf(localhost, index)) != -1)
            {
                index += localhost.length();
                count++;

                if (count >= 2)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据URL获取P2P组件的厂商信息
     *
     * @param url 视频地址
     * @return p2p sdk 厂商信息
     */
    public static String getP2pVendorByUrl(String url)
    {
        // Empty string unless P2P is enabled and the helper knows a source URL for this URL.
        String key = "";
        if(enableNetP2p() && !TextUtils.isEmpty(url))
        {
            String p2pUrl = getP2pUrlByUrl(url);
            synchronized ( sP2pObject )
            {
                P2PServerHelper p2PServerHelper = getP2PServerHelper();
                // getKey takes no URL, so the source-URL lookup only checks that a task exists
                // before the helper's key is returned.
                if ((p2PServerHelper != null) && !TextUtils.isEmpty(p2PServerHelper.getOriginUrl(p2pUrl))) {
                    key = p2PServerHelper.getKey();
                }
            }
        }
        return key;
    }

    /**
     * 根据URL获取任务信息
     *
     * @param url      视频地址
     * @param taskInfo 任务信息
     * @return 任务信息获取结果，未找到任务时为 -1
     * @see P2PServerHelper#getTaskInfo(String, P2PServerHelper.TaskInfo)
     */
    public static int getP2pTaskInfo(String url, P2PServerHelper.TaskInfo taskInfo)
    {
        // Stays -1 when P2P is off, the URL is empty, no helper exists or no task matches;
        // otherwise it is the helper's getTaskInfo result, which also fills taskInfo.
        int error = -1;
        if(enableNetP2p() && !TextUtils.isEmpty(url))
        {
            String p2pUrl = getP2pUrlByUrl(url);
            synchronized ( sP2pObject )
            {
                P2PServerHelper p2PServerHelper = getP2PServerHelper();
                if (p2PServerHelper != null) {
                    String originUrl = p2PServerHelper.getOriginUrl(p2pUrl);
                    if (!TextUtils.isEmpty(originUrl)) {
                        error = p2PServerHelper.getTaskInfo(originUrl, taskInfo);
                    }
                }
            }
        }
        return error;
    }

    /**
     * Each enable check treats config value 1 as on; any other value, or a null config before
     * startLocalServer, is off.
     */
    private static boolean enableNetLocalserver()
    {
        if(sCloudControlNet != null)
        {
            return sCloudControlNet.getEnableLocalserver() == 1;
        }
        return false;
    }

    private static boolean enableNetPreloadCache()
    {
        if(sCloudControlNet != null)
        {
            return ((sCloudControlNet.getEnableLocalserver() == 1) && (sCloudControlNet.getEnablePreloadCache() == 1));
        }
        return false ;
    }

    private static boolean enableNetPersistence()
    {
        if(sCloudControlNet != null)
        {
            return ((sCloudControlNet.getEnableLocalserver() == 1) && (sCloudControlNet.getEnablePersistence() == 1));
        }
        return false ;
    }

    private static boolean enableNetP2p()
    {
        if(sCloudControlNet != null)
        {
            return sCloudControlNet.getEnableP2P() == 1;
        }
        return false;
    }

    /**
     * Flag value 0 selects P2P first; this and the next check both give false with a null config,
     * but getPlayUrl then also sees proxying disabled.
     */
    private static boolean orderFirstP2pThenLocalserver()
    {
        if(sCloudControlNet != null)
        {
            return sCloudControlNet.getFirstLocalserverThenP2P() == 0;
        }
        return false;
    }

    private static boolean orderFirstLocalserverThenP2p()
    {
        if(sCloudControlNet != null)
        {
            return sCloudControlNet.getFirstLocalserverThenP2P() == 1;
        }
        return false;
    }

    /**
     * Master switch for URL rewriting in getPlayUrl; when it is off, play URLs are returned
     * unchanged even if P2P or the local server is enabled.
     */
    private static boolean enableProxyUrl()
    {
        if(sCloudControlNet != null)
        {
            return sCloudControlNet.getEnableProxyUrl() == 1;
        }
        return false;
    }

}
