/*
 * Answers connectivity questions from one static NetworkInfo cache. getNetworkInfo reads
 * ConnectivityManager when asked to refresh or when nothing has been read yet, and every other
 * method derives its answer from that info. Only isConnected(boolean), isNetworkAvailable(boolean)
 * and isWifi honour refresh=false; the rest always read fresh.
 */
package com.lorbenix.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorbenix.utils.AppContext;

/**
 * Network state. The last NetworkInfo read is kept; callers pass refresh=true to read it again,
 * and NetworkChangeBroadcastReceiver refreshes it on every change.
 */
public class NetworkUtils2 {
    /**
     * Null both before the first read and when no network is active.
     */
    private static NetworkInfo lastInfo;

    public static NetworkInfo getNetworkInfo(boolean refresh) {
        // refresh=false still reads on first use, because an empty cache forces a read.
        if (refresh || lastInfo == null) {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated like having no active network, so every
            // check then answers false or -1.
            lastInfo = cm == null ? null : cm.getActiveNetworkInfo();
        }
        return lastInfo;
    }

    public static boolean isConnected(boolean refresh) {
        NetworkInfo info = getNetworkInfo(refresh);
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isConnected(true);
    }

    public static boolean isNetworkAvailable(boolean refresh) {
        return isConnected(refresh);
    }

    public static boolean isNetworkAvailable() {
        return isConnected(true);
    }

    public static boolean isWifi(boolean refresh) {
        NetworkInfo info = getNetworkInfo(refresh);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork() {
        NetworkInfo info = getNetworkInfo(true);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** ConnectivityManager type of the connected network, -1 when there is none. */
    public static int getNetworkType() {
        NetworkInfo info = getNetworkInfo(true);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static String getNetType() {
        int type = getNetworkType();
        // Any connected type other than TYPE_WIFI, for example ethernet, is reported as "mobile";
        // isMobileNetwork, by contrast, is true only for TYPE_MOBILE.
        return type == ConnectivityManager.TYPE_WIFI ? "wifi" : type == -1 ? "none" : "mobile";
    }
}
