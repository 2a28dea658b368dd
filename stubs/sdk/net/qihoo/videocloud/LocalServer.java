// Stand-in for the video cloud's native local caching server: there is no native library here, so it
// never starts; players use the original URL and every cache call answers "nothing cached".
package net.qihoo.videocloud;

import android.content.Context;

import java.util.Map;

public class LocalServer {
    private static int logLevel;

    public static boolean initialize(Context context, String cacheDir, String deviceId, String bid, Map<String, Object> params) {
        return false;
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void destroy() {
    }

    public static String getVersion() {
        return "";
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static boolean setCacheSize(int cacheSize) {
        return false;
    }

    public static void clearCache() {
    }

    public static String getPlayUrl(String rid, String originUrl) {
        return originUrl;
    }

    public static boolean doPrecache(String rid, String originUrl, int preCacheSize) {
        return false;
    }

    public static boolean cancelPrecache(String rid) {
        return false;
    }

    public static boolean getFileCachedSize(String rid, String originUrl, CachedSize size) {
        return false;
    }

    public static boolean isCacheFinished(String rid, String originUrl) {
        return false;
    }

    public static int getFileAvailedSize(String rid, String originUrl, int contentOffset, int contentLength) {
        return -1;
    }

    /**
     * The callback is dropped, so none of its methods is ever called, unlike the native server,
     * which reports persistence progress through it.
     */
    public static void setCachePersistenceCallback(CachePersistenceCallback callback) {
    }

    public static boolean rebuildPersistence(String rid, String originUrl, String saveTo) {
        return false;
    }

    public static boolean cachePersistence(String rid, String originUrl, String saveTo) {
        return false;
    }

    public static boolean cancelCachePersistence(String rid, boolean isDeleteFile) {
        return false;
    }

    public static boolean pauseCachePersistence(String rid) {
        return false;
    }

    public static boolean resumeCachePersistence(String rid) {
        return false;
    }

    public static boolean getCachePersistenceSize(String rid, CachedSize size) {
        return false;
    }

    /**
     * The flag is ignored: isEnableCache answers false even after enableCache(true), where the
     * library reports the setting.
     */
    public static void enableCache(boolean enable) {
    }

    public static boolean isEnableCache() {
        return false;
    }

    public static void enablePrecacheInMobileNetwork(boolean enable) {
    }

    public static boolean isEnablePrecacheInMobileNetwork() {
        return false;
    }

    public static boolean isCachePersistenceFinished(String rid) {
        return false;
    }

    public static class CachedSize {
        public long cachedSize;
        public long totalSize;
    }

    public interface CachePersistenceCallback {
        void onStart(String rid);

        void onProgress(String rid, long downloaded, long total, double speed);

        void onSuccess(String rid);

        void onFailed(String rid, int errorCode, String desc);
    }
}
