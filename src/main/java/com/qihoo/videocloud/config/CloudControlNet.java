/*
 * Parses a JSON string into a set of integer switches and one string setting for P2P, a local
 * server, caching and proxy URLs. fromJsonStr starts from the field defaults, reads the "net"
 * object, and overwrites a field for each key whose name matches it, so absent keys keep their
 * defaults. The getters expose the result, and toString feeds the debug log. Only fromJsonStr
 * writes the fields.
 */
package com.qihoo.videocloud.config;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qihoo.videocloud.utils.NetLogger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudControlNet {
    static final String TAG = "net";

    // 是否开启P2P
    private int enable_p2p = 0;

    // P2P覆盖率
    private int p2p_coverage = 0;

    // 允许使用P2P的运营商
    private String p2p_operators = "1:1:1";

    /**
     * Default 0; replaced only when the "net" object has a p2p_upload_net_type key.
     */
    private int p2p_upload_net_type = 0;

    // 是否使用 localServer 1启用，0禁用，默认启用
    private int enable_localserver = 1;

    /**
     * Default 1; replaced only by an enable_preload_cache key.
     */
    private int enable_preload_cache = 1;

    // 是否启用磁盘缓存,1 启用、0 禁用,默认启用
    private int enable_persistence = 1;

    // 是否优先使用 localserver
    private int first_localserver_then_p2p = 1;

    /**
     * Default 1; replaced only by an enable_proxy_url key.
     */
    private int enable_proxy_url = 1;

    public int getEnableLocalserver() {
        return enable_localserver;
    }

    public int getEnablePreloadCache() {
        return enable_preload_cache;
    }

    public int getEnablePersistence() {
        return enable_persistence;
    }

    public int getEnableP2P() {
        return enable_p2p;
    }

    public int getP2PCoverage() {
        return p2p_coverage;
    }

    public String getP2POperators() {
        return p2p_operators;
    }

    public int getP2PUploadNetType() {
        return p2p_upload_net_type;
    }

    public int getFirstLocalserverThenP2P() {
        return first_localserver_then_p2p;
    }


    public int getEnableProxyUrl() {
        return enable_proxy_url;
    }

    /**
     * Never returns null: null or empty input, an "enable" of 0 and a parse failure all still
     * yield an instance.
     */
    public static CloudControlNet fromJsonStr(String jsonStr) {
        CloudControlNet config = new CloudControlNet();
        if (TextUtils.isEmpty(jsonStr)) {
            return config;
        }

        try {
            JSONObject wrap = new JSONObject(jsonStr);
            JSONObject obj = wrap.getJSONObject("net");
            if (obj == null) {
                return config;
            }

            // A zero "enable" turns the whole section off, so every other key is ignored and pure
            // defaults are returned; a missing "enable" counts as on.
            if (obj.has("enable")) {
                if (obj.getInt("enable") == 0) {
                    return config;
                }
            }

            // These counters only feed the summary log. "enable" is not in the chain below, so it
            // counts as unmatched: for {"net":{"enable":1,"enable_p2p":1,"x":2}} allcount ends at
            // 3 and notmatch at 2.
            int allcount = 0;
            int notmatch = 0;

            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                allcount++;

                // getInt throws JSONException for a value that cannot be read as an int, which
                // ends the loop; fields assigned before that key stay set.
                if (key.equals("enable_localserver")) {
                    config.enable_localserver = obj.getInt(key);
                } else if (key.equals("enable_preload_cache")) {
                    config.enable_preload_cache = obj.getInt(key);
                } else if (key.equals("enable_persistence")) {
                    config.enable_persistence = obj.getInt(key);
                } else if (key.equals("enable_p2p")) {
                    config.enable_p2p = obj.getInt(key);
                } else if (key.equals("p2p_coverage")) {
                    config.p2p_coverage = obj.getInt(key);
                } else if (key.equals("p2p_operators")) {
                    config.p2p_operators = obj.getString(key);
                } else if (key.equals("p2p_upload_net_type")) {
                    config.p2p_upload_net_type = obj.getInt(key);
                } else if (key.equals("first_localserver_then_p2p")) {
                    config.first_localserver_then_p2p = obj.getInt(key);
                } else if (key.equals("enable_proxy_url")) {
                    config.enable_proxy_url = obj.getInt("enable_proxy_url");
                } else {
                    //unmatch key or discardable key
                    NetLogger.v(TAG, "net json not match key =  " + key);
                    notmatch++;
                }
            }

            NetLogger.v(TAG, "net json all obj count " + allcount + " not match count " + notmatch);
            NetLogger.v(TAG, config.toString());
        } catch (JSONException e) {
            // Execution falls through to return config, holding defaults plus whatever was
            // assigned before the failure.
            ThrowableExtension.printStackTrace(e);
        }

        return config;
    }

    @Override
    public String toString() {
        return "CloudControlNet{" +
                "enable_p2p=" + enable_p2p +
                ", p2p_coverage=" + p2p_coverage +
                ", p2p_operators='" + p2p_operators + '\'' +
                ", p2p_upload_net_type=" + p2p_upload_net_type +
                ", enable_localserver=" + enable_localserver +
                ", enable_preload_cache=" + enable_preload_cache +
                ", enable_persistence=" + enable_persistence +
                ", first_localserver_then_p2p=" + first_localserver_then_p2p +
                ", enable_proxy_url=" + enable_proxy_url +
                '}';
    }
}
