/*
 * Returns device, app and build parameters as strings keyed by an int flag, computing each one on
 * first request and then caching it. getValue does the work, and getParam and get are aliases that
 * share the same cache. A Context captured once during static initialization feeds the lookups
 * that need one.
 */
package com.lorbenix.productdatainfo.api;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.StatusBarUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 获取公用参数的工具类
 */
public class ParamCatalog {
    /**
     * Maps each flag to its computed string. Entries are never removed, so a changing value such
     * as the network type stays as it was first read.
     */
    private static SparseArray<String> cache = new SparseArray<String>();
    /**
     * Only the static block assigns this field, through the private setContext, so it cannot be
     * replaced later.
     */
    private static Context context;

    static {
        setContext(AppContext.getContext());
    }

    /**
     * 取得的值会被缓存；取值时出错则返回null且不缓存
     */
    public static String getValue(int flag) {
        // This stays null if a lookup throws, and that null reaches the caller without being
        // cached, so the next call retries.
        String paramValue = null;
        try {
            paramValue = cache.get(flag);
            // A cached empty string is non-null and is returned here as well, so a flag that once
            // yielded null is never recomputed.
            if (paramValue != null) {
                return paramValue;
            }
            // Flags outside 1 to 23 match no case, leave the value null, and end up cached as "".
            switch (flag) {
                case 1:
                    paramValue = StatusBarUtils.getStorageInfo();
                    break;
                case 2:
                    paramValue = StatusBarUtils.getMemoryInfo(context);
                    break;
                case 3:
                    paramValue = StatusBarUtils.getCpuInfo(context);
                    break;
                case 4:
                    paramValue = StatHelper.getStatM2();
                    break;
                case 5:
                    paramValue = ApiUrls.getVersionNameValue();
                    break;
                case 6:
                    paramValue = String.valueOf(ApiUrls.getVersionCodeValue());
                    break;
                case 7:
                    paramValue = StatusBarUtils.getDeviceId(context);
                    break;
                case 8:
                    paramValue = StatusBarUtils.getChannel(context, false);
                    break;
                case 9:
                    paramValue = StatusBarUtils.getVersionName(context);
                    break;
                case 10:
                    paramValue = StatusBarUtils.getModel();
                    break;
                case 11:
                    paramValue = StatusBarUtils.getManufacturer();
                    break;
                case 12:
                    // An UnsupportedEncodingException is handled locally and leaves null, so this
                    // flag caches "" instead of returning null.
                    try {
                        // The encoding is form-style, so a name such as "My Phone" becomes
                        // "My+Phone".
                        paramValue = URLEncoder.encode(StatusBarUtils.getDeviceName(context), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        if (DebugLog.isDebug()) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                    break;
                case 13:
                    try {
                        paramValue = URLEncoder.encode(Build.BRAND, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    break;
                case 14:
                    paramValue = String.valueOf(com.qihoo360.b.a.a_2.a(context));
                    break;
                case 15:
                    paramValue = String.valueOf(StatusBarUtils.getVersionCode(context));
                    break;
                case 17:
                    // Unlike the other flags, this one already carries its own '&' and key, e.g.
                    // "&os=28" on API level 28.
                    paramValue = "&os=" + Build.VERSION.SDK_INT;
                    break;
                case 16:
                    paramValue = "";
                    break;
                case 18:
                    paramValue = StatusBarUtils.getCpuAbi();
                    break;
                case 19:
                    paramValue = StatusBarUtils.getSerial();
                    break;
                case 20:
                    paramValue = StatusBarUtils.getNetworkType(context);
                    break;
                case 21:
                    paramValue = StatusBarUtils.getChannel(context, true);
                    break;
                case 22:
                    paramValue = String.valueOf(StatusBarUtils.getScreenDensity(context));
                    break;
                case 23:
                    // There is no local catch here, so an encoding failure reaches the outer
                    // handler and returns null without caching.
                    paramValue = URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
                    break;
            }
            if (paramValue == null) {
                paramValue = "";
            }
            cache.put(flag, paramValue);
        } catch (Exception | Error e) {
            ThrowableExtension.printStackTrace(e);
        }
        return paramValue;
    }


    public static String getParam(int flag) {
        return getValue(flag);
    }

    public static String get(int flag) {
        return getValue(flag);
    }

    private static void setContext(Context context) {
        ParamCatalog.context = context;
    }
}
