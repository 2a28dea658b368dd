/*
 * Reaches a P2P server class only through reflection, so the app keeps running whether or not that
 * class can be loaded. The constructor looks up the server's static methods and copies its public
 * error and log-level constants into this class's static fields. Each instance method checks its
 * Method handle, invokes it with a null target, and falls back to a fixed result (usually -1, an
 * empty string or the input URL) when the handle is missing or the call throws. getCacheDuration
 * combines getTaskInfo, the duration stored by setVideoDuration and the continuous-cache query to
 * turn a millisecond position into cached milliseconds.
 */
package com.qihoo.videocloud.p2p;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qihoo.livecloud.utils.FileUtils;
import com.qihoo.videocloud.utils.NetLogger;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class P2PServerHelper {
    private static final String TAG = "P2PServerHelper";

    /**
     * These codes hold placeholder values until initMethod overwrites each one with the server's
     * public static int of the same name; a name the server lacks keeps its default, so ERROR_OK
     * is 0 until then and getTaskInfo compares against it.
     */
    public static int ERROR_OK = 0;
    public static int ERROR_UNKNOW = -1;
    public static int ERROR_EXCEPTION = 0;

    public static int ERROR_COMMON_INVLID_PARAM = 0;
    public static int ERROR_COMMON_NO_URL_FIND = 0;
    public static int ERROR_COMMON_NO_INIT = 0;
    public static int ERROR_COMMON_ACCESS_DENIED = 0;
    public static int ERROR_INVLID_PARAM = 0;
    public static int ERROR_DISK_NOT_ENOUGH = 0;
    public static int ERROR_FILE_IO_FAILED = 0;
    public static int ERROR_CREATE_TASK_FAILED = 0;
    public static int ERROR_NO_TASK_BY_HASH = 0;
    public static int ERROR_ACCESS_DENIED = 0;
    public static int ERROR_NO_INIT = 0;

    static int ERROR_BIND_LOCAL_HTTP_PORT_FAIL = 0;
	static int ERROR_AUTH_DOING = 0;
	static int ERROR_AUTH_FAIL = 0;

    /**
     * Log levels stay -1 until initMethod copies them from the server; pass one of these to
     * setLogLevel.
     */
    public static int LOG_LEVEL_TRACE = -1;
    public static int LOG_LEVEL_DEBUG = -1;
    public static int LOG_LEVEL_INFO = -1;
    public static int LOG_LEVEL_WARN = -1;
    public static int LOG_LEVEL_ERROR = -1;
    public static int LOG_LEVEL_NONE = -1;

    /**
     * Base directory set by setP2PCacheDir; while it is null or empty, getP2PCacheDir falls back
     * to external storage.
     */
    private static String mP2PCacheDir = "";


    /**
     * Handles are resolved in sequence inside one try in initMethod, so the first failed lookup
     * leaves that handle and every later one null; only getKey has its own try.
     */
    private Method mInitialize;
    private Method mDestroy;
    private Method mCreateTask;
    private Method mCancelTask;
    private Method mSetVideoDuration;
    private Method mSetVideoRate;
    private Method mGetContinuousCacheSizeFromPos;
    private Method mGetOriginUrl;
    private Method mGetKey;
    private Method mGetTaskInfo;
    private Method mSetLogLevel;

    /**
     * mVideoDuration is whatever setVideoDuration last received; mVideoFileSize is learned lazily
     * by getCacheDuration and, once positive, is never reset by this class.
     */
    private int mVideoDuration = 0;//unit:   millisecond
    private long mVideoFileSize = 0;

    /**
     * Every handle and constant is resolved here, so a helper is usable as soon as it is
     * constructed.
     */
    public P2PServerHelper() {
        initMethod();
    }

    /**
     * Returns the server's own result, or -1 when the handle is missing or invocation throws;
     * exceptions are logged and not rethrown.
     */
    public int initialize(Context context, String appid, String key, String ver, Map<String, Object> config) {
        int ret = -1;
        if (mInitialize != null) {
            try {
                ret = (Integer) (mInitialize.invoke(null, context, appid, key, ver, config));
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                NetLogger.i(TAG, "initialize error " + e.getMessage());
            }
        }
        return ret;
    }

    /**
     * If this returns true, setLogLevel was also found, since it is looked up before
     * getContinuousCacheSizeFromPos and getOriginUrl; only getKey may still be null.
     */
    public boolean isValid() {
        return mInitialize != null
                && mDestroy != null
                && mCreateTask != null
                && mCancelTask != null
                && mGetTaskInfo != null
                && mSetVideoDuration != null
                && mSetVideoRate != null
                && mGetContinuousCacheSizeFromPos != null
                && mGetOriginUrl != null;
    }

    public void destroy() {
        if (mDestroy != null) {
            try {
                mDestroy.invoke(null);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                NetLogger.i(TAG, "destroy error " + e.getMessage());
            }
        }
    }

    /**
     * Returns the URL to open: the server's rewritten URL, or the input itself when the handle is
     * missing or the call fails.
     */
    public String createTask(String url, boolean httpHeaderRequest) {
        String newUrl = url;
        if (mCreateTask != null) {
            try {
                // Throwable is caught here, not just Exception, so linkage errors from the server
                // also fall back to the input URL.
                newUrl = (String) (mCreateTask.invoke(null, url, httpHeaderRequest));
            } catch (Throwable err) {
                NetLogger.i(TAG, "createTask error " + err.getMessage());
            }
        }

        // A null or empty server result also falls back to the input URL, so callers always get
        // something to play.
        if (TextUtils.isEmpty(newUrl)) {
            newUrl = url;
        }

        return newUrl;
    }

    /**
     * Bridges the caller's nested callback to the server's callback type through a dynamic proxy.
     * If the handle is missing the callback is never called; if building the proxy or invoking the
     * server throws, it is called once, synchronously, with -1.
     */
    public void cancelTask(String url, final CancelTaskCallback callback) {
        if (mCancelTask != null) {
            try {
                ClassLoader loader = P2PServerHelper.class.getClassLoader();
                // The proxy implements the P2P server's own callback interface, not this class's nested one
                Object cancelTaskCallback = Proxy.newProxyInstance(
                        loader,
                        new Class<?>[]{loader.loadClass("com.qihoo.videocloud.p2p.CancelTaskCallback")},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args)
                                    throws Throwable {
                                // Only onCallback is forwarded; any other method invoked on the
                                // proxy returns null.
                                if (method.getName().equals("onCallback")
                                        && callback != null) {
                                    // The server's first argument is unboxed to int and passed
                                    // through unchanged.
                                    callback.onCallback((int) args[0]);
                                }

                                return null;
                            }
                        }
                );
                mCancelTask.invoke(null, url, cancelTaskCallback);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                if (callback != null) {
                    callback.onCallback(-1);
                }

                NetLogger.i(TAG, "cancelTask error " + e.getMessage());
            }
        }
    }

    /**
     * Stores the duration in milliseconds for getCacheDuration but sends whole seconds to the
     * server; integer division truncates, e.g. 125900 ms becomes 125 s, and anything under 1000 ms
     * becomes 0.
     */
    public int setVideoDuration(String url, int duration) { // p2p sdk:Unit:second
        mVideoDuration = duration;

        int ret = -1;
        if (mSetVideoDuration != null) {
            try {
                ret = (Integer) mSetVideoDuration.invoke(null, url, duration / 1000);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                NetLogger.i(TAG, "setVideoDuration error " + e.getMessage());
            }
        }

        return ret;
    }

    /**
     * The rate is passed to the server unchanged; -1 comes back when the handle is missing or the
     * call throws.
     */
    public int setVideoRate(String url, int rate) {
        int ret = -1;
        if (mSetVideoRate != null) {
            try {
                ret = (Integer) mSetVideoRate.invoke(null, url, rate);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                NetLogger.i(TAG, "setVideoDuration error " + e.getMessage());
            }
        }

        return ret;
    }

    /**
     * Returns an empty string when the handle is missing or the call throws; otherwise whatever
     * the server returns, including null.
     */
    public String getOriginUrl(String url) {
        String ret = "";
        if (mGetOriginUrl != null) {
            try {
                ret = (String) mGetOriginUrl.invoke(null, url);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                NetLogger.i(TAG, "getOriginUrl error " + e.getMessage());
            }
        }

        return ret;
    }

    /**
     * The server fills an instance of its own TaskInfo class, created here through its public
     * no-argument constructor, and its public fields are then copied by name into the caller's
     * nested TaskInfo. The caller's object is touched only when the server returns ERROR_OK;
     * fields the server class lacks keep their previous values.
     */
    public int getTaskInfo(String url, TaskInfo taskInfo) {
        int ret = -1;
        if (mGetTaskInfo != null) {
            try {
                Class<?> task = P2PServerHelper.class.getClassLoader().loadClass("com.qihoo.videocloud.p2p.TaskInfo");
                Object infoObj = task.newInstance();
                ret = (Integer) (mGetTaskInfo.invoke(null, url, infoObj));
                if (ret == ERROR_OK) {
                    // getFields returns public fields only, so non-public fields of the server's
                    // TaskInfo are never copied.
                    Field fields[] = task.getFields();
                    for (Field field : fields) {
                        if ("downSpeed".compareTo(field.getName()) == 0) {
                            taskInfo.downSpeed = field.getLong(infoObj);
                        } else if ("p2pDownSpeed".compareTo(field.getName()) == 0) {
                            taskInfo.p2pDownSpeed = field.getLong(infoObj);
                        } else if ("cdnDownSpeed".compareTo(field.getName()) == 0) {
                            taskInfo.cdnDownSpeed = field.getLong(infoObj);
                        } else if ("p2pDownSize".compareTo(field.getName()) == 0) {
                            taskInfo.p2pDownSize = field.getLong(infoObj);
                        } else if ("cdnDownSize".compareTo(field.getName()) == 0) {
                            taskInfo.cdnDownSize = field.getLong(infoObj);
                        } else if ("cachedSize".compareTo(field.getName()) == 0) {
                            taskInfo.cachedSize = field.getLong(infoObj);
                        } else if ("totalSize".compareTo(field.getName()) == 0) {
                            taskInfo.totalSize = field.getLong(infoObj);
                        } else if ("cacheFinish".compareTo(field.getName()) == 0) {
                            taskInfo.cacheFinish = field.getBoolean(infoObj);
                        }
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                NetLogger.i(TAG, "getTaskInfo error " + e.getMessage());
            }
        }

        return ret;
    }

    public void setLogLevel(int log_level) {
        if (mSetLogLevel != null) {
            try {
                mSetLogLevel.invoke(null, log_level);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                NetLogger.i(TAG, "setLogLevel error " + e.getMessage());
            }
        }
    }

    //Unit:   millisecond
    public int getCacheDuration(String url, int pos) {
        // The total size is fetched again on every call while it is still 0, and only a positive
        // totalSize is kept.
        if(mVideoFileSize == 0) {//Get videoFileSize
            TaskInfo info = new TaskInfo();
            if (getTaskInfo(url, info) == ERROR_OK) {
                if(info.totalSize > 0) {
                    mVideoFileSize = info.totalSize;
                }
            }
        }

        // Position is mapped to a byte offset on the assumption that bytes are spread evenly over
        // time: with duration 100000 ms, file size 50,000,000 bytes and pos 20000, file_pos is 0.2
        // × 50,000,000 = 10,000,000.
        if(mVideoFileSize > 0 && mVideoDuration > 0) {
            long file_pos = (long)(pos/(double)mVideoDuration * mVideoFileSize);

            long cache_size = 0;
            if (mGetContinuousCacheSizeFromPos != null) {
                try {
                    // The server's result is unboxed from Long; if the call throws, cache_size
                    // stays 0 and the method returns 0.
                    cache_size = (Long) mGetContinuousCacheSizeFromPos.invoke(null, url, file_pos);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    NetLogger.i(TAG, "mGetContinuousCacheSizeFromPos error" + e.getMessage());
                }
            }

            //get cache duration
            if (cache_size > 0) {
                // Maps cached bytes back to time the same way: 5,000,000 cached bytes × 100000 ms
                // / 50,000,000 bytes gives 10000 ms.
                return (int)((double)cache_size * mVideoDuration / mVideoFileSize);
            }
        }


        // Returned when the file size or duration is still unknown, the query failed, or nothing
        // is cached from that position.
        return 0;
    }

    /**
     * With a configured base this returns "<base>/P2PCache" without a trailing separator; the
     * fallback path under external storage ends with a separator. The directory is created on
     * every call and the result of createDir is not checked.
     */
    public static String getP2PCacheDir() {
        if (!TextUtils.isEmpty(mP2PCacheDir)) {
            String cacheDir = new File(mP2PCacheDir, "P2PCache").getAbsolutePath();
            FileUtils.createDir(cacheDir);
            return cacheDir;
        }
        String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "LiveCloud" + File.separator + "P2PCache" + File.separator;
        FileUtils.createDir(cacheDir);
        return cacheDir;
    }

    /**
     * Resolves the server class and method on each call instead of using instance handles, so it
     * works without constructing a helper; returns -1 when the class or method is missing or the
     * call throws.
     */
    public static int clearCache() {
        int ret = -1;
        try {
            Class<?> server = Class.forName("com.qihoo.videocloud.p2p.P2PServer");
            Method method = server.getMethod("clearCache");
            if (method != null) {
                ret = (Integer) method.invoke(null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            NetLogger.i(TAG, "clearCache error " + e.getMessage());
        }

        return ret;
    }

    /**
     * Same per-call lookup as clearCache; the size is passed to the server unchanged and failures
     * are only logged.
     */
    public static void setCacheSize(int size) {
        try {
            Class<?> server = Class.forName("com.qihoo.videocloud.p2p.P2PServer");
            Method method = server.getMethod("setCacheSize", int.class);
            if (method != null) {
                method.invoke(null, size);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            NetLogger.i(TAG, "setCacheSize error " + e.getMessage());
        }
    }

    /**
     * Takes effect only on later getP2PCacheDir calls; null and empty both select the
     * external-storage fallback there.
     */
    public static void setP2PCacheDir(String dir) {
    	mP2PCacheDir = dir;
    }

    /**
     * Returns an empty string when the server has no getKey or the call throws.
     */
    public String getKey() {
        String sKey = "";
        if (mGetKey != null) {
            try {
                sKey = (String) mGetKey.invoke(null);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                NetLogger.i(TAG, "getKey error " + e.getMessage());
            }
        }

        return sKey;
    }

    private void initMethod() {
        try {
            Class<?> server = Class.forName("com.qihoo.videocloud.p2p.P2PServer");
            mInitialize = server.getMethod("initialize", Context.class, String.class, String.class, String.class, Map.class);
            mDestroy = server.getMethod("destroy");
            mCreateTask = server.getMethod("createTask", String.class, boolean.class);

            // The server's signatures use its own CancelTaskCallback and TaskInfo classes, so
            // those are loaded by name rather than using this class's nested types.
            Class<?> proxy = Class.forName("com.qihoo.videocloud.p2p.CancelTaskCallback");
            mCancelTask = server.getMethod("cancelTask", String.class, proxy);
            mSetVideoDuration = server.getMethod("setVideoDuration", String.class, int.class);
            mSetVideoRate = server.getMethod("setVideoRate", String.class, int.class);

            Class<?> task = Class.forName("com.qihoo.videocloud.p2p.TaskInfo");
            mGetTaskInfo = server.getMethod("getTaskInfo", String.class, task);

            mSetLogLevel = server.getMethod("setLogLevel", int.class);
            mGetContinuousCacheSizeFromPos = server.getMethod("getContinuousCacheSizeFromPos", String.class, long.class);
            mGetOriginUrl = server.getMethod("getOriginUrl", String.class);
            try {
                // With its own try, a missing getKey does not skip the constant copying below.
                mGetKey = server.getMethod("getKey");
            } catch (Throwable err) {
                // getKey is optional; leave it unset when missing
            }

            // Copies server constants by exact name match; getInt(null) reads static fields, and
            // names not listed here are ignored.
            Field fields[] = server.getFields();
            for (Field field : fields) {
                if ("ERROR_OK".compareTo(field.getName()) == 0) {
                    ERROR_OK = field.getInt(null);
                } else if ("ERROR_UNKNOW".compareTo(field.getName()) == 0) {
                    ERROR_UNKNOW = field.getInt(null);
                } else if ("ERROR_EXCEPTION".compareTo(field.getName()) == 0) {
                    ERROR_EXCEPTION = field.getInt(null);
                } else if ("ERROR_COMMON_INVLID_PARAM".compareTo(field.getName()) == 0) {
                    ERROR_COMMON_INVLID_PARAM = field.getInt(null);
                } else if ("ERROR_COMMON_NO_URL_FIND".compareTo(field.getName()) == 0) {
                    ERROR_COMMON_NO_URL_FIND = field.getInt(null);
                } else if ("ERROR_COMMON_NO_INIT".compareTo(field.getName()) == 0) {
                    ERROR_COMMON_NO_INIT = field.getInt(null);
                } else if ("ERROR_COMMON_ACCESS_DENIED".compareTo(field.getName()) == 0) {
                    ERROR_COMMON_ACCESS_DENIED = field.getInt(null);
                } else if ("ERROR_INVLID_PARAM".compareTo(field.getName()) == 0) {
                    ERROR_INVLID_PARAM = field.getInt(null);
                } else if ("ERROR_DISK_NOT_ENOUGH".compareTo(field.getName()) == 0) {
                    ERROR_DISK_NOT_ENOUGH = field.getInt(null);
                } else if ("ERROR_FILE_IO_FAILED".compareTo(field.getName()) == 0) {
                    ERROR_FILE_IO_FAILED = field.getInt(null);
                } else if ("ERROR_CREATE_TASK_FAILED".compareTo(field.getName()) == 0) {
                    ERROR_CREATE_TASK_FAILED = field.getInt(null);
                } else if ("ERROR_NO_TASK_BY_HASH".compareTo(field.getName()) == 0) {
                    ERROR_NO_TASK_BY_HASH = field.getInt(null);
                } else if ("ERROR_ACCESS_DENIED".compareTo(field.getName()) == 0) {
                    ERROR_ACCESS_DENIED = field.getInt(null);
                } else if ("ERROR_NO_INIT".compareTo(field.getName()) == 0) {
                    ERROR_NO_INIT = field.getInt(null);
                } else if ("ERROR_BIND_LOCAL_HTTP_PORT_FAIL".compareTo(field.getName()) == 0) {
                    ERROR_BIND_LOCAL_HTTP_PORT_FAIL = field.getInt(null);
                } else if ("ERROR_AUTH_DOING".compareTo(field.getName()) == 0) {
                    ERROR_AUTH_DOING = field.getInt(null);
                } else if ("ERROR_AUTH_FAIL".compareTo(field.getName()) == 0) {
                    ERROR_AUTH_FAIL = field.getInt(null);
                } else if ("LOG_LEVEL_TRACE".compareTo(field.getName()) == 0) {
                    LOG_LEVEL_TRACE = field.getInt(null);
                } else if ("LOG_LEVEL_DEBUG".compareTo(field.getName()) == 0) {
                    LOG_LEVEL_DEBUG = field.getInt(null);
                } else if ("LOG_LEVEL_INFO".compareTo(field.getName()) == 0) {
                    LOG_LEVEL_INFO = field.getInt(null);
                } else if ("LOG_LEVEL_WARN".compareTo(field.getName()) == 0) {
                    LOG_LEVEL_WARN = field.getInt(null);
                } else if ("LOG_LEVEL_ERROR".compareTo(field.getName()) == 0) {
                    LOG_LEVEL_ERROR = field.getInt(null);
                } else if ("LOG_LEVEL_NONE".compareTo(field.getName()) == 0) {
                    LOG_LEVEL_NONE = field.getInt(null);
                }
            }
        } catch (Throwable err) {
            // Reached when the server class or any required method is missing; handles found
            // before the failure stay set, and no constants are copied.
            ThrowableExtension.printStackTrace(err);
            NetLogger.i(TAG, "initMethod error " + err.getMessage());
        }
    }

    /**
     * Caller-side mirror that getTaskInfo fills; every field stays 0 or false until a call returns
     * ERROR_OK.
     */
    public static class TaskInfo {
        public long downSpeed = 0;
        public long p2pDownSpeed = 0;
        public long cdnDownSpeed = 0;
        public long p2pDownSize = 0;
        public long cdnDownSize = 0;
        public long cachedSize = 0;
        public long totalSize = 0;
        public boolean cacheFinish = false;

        @Override
        public String toString() {
            return "TaskInfo{" +
                    "downSpeed=" + downSpeed +
                    ", p2pDownSpeed=" + p2pDownSpeed +
                    ", cdnDownSpeed=" + cdnDownSpeed +
                    ", p2pDownSize=" + p2pDownSize +
                    ", cdnDownSize=" + cdnDownSize +
                    ", cachedSize=" + cachedSize +
                    ", totalSize=" + totalSize +
                    ", cacheFinish=" + cacheFinish +
                    '}';
        }
    }

    /**
     * Receives the server's result for the cancel, or -1 when the reflective call fails.
     */
    public interface CancelTaskCallback {
        public void onCallback(int ret);
    }
}
