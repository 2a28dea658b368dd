/*
 * Serves level icons, titles, score thresholds and stroke-card texts from the cached app
 * configuration JSON. The constructor submits a loader to the background executor, which parses
 * the cached response and fills levelConfig, levelStroke and rootData. The getters read those
 * fields and fall back to empty or zero results until the loader has run, or when the cache is
 * empty or malformed. Entries under a named group take precedence over the "default" object, and
 * the lookups catch exceptions so that a missing key yields the fallback value.
 */
package com.lorbenix.fascinated.config;

import android.text.TextUtils;

import com.lorbenix.fascinated.dataloader.ArgRunnable;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.thread.BackgroundExecutor;

import org.json.JSONObject;

/**
 * 等级配置管理
 *
 */
public class LevelConfigManager {

    /**
     * Created lazily on the first getInstance call. The constructor is public, so each direct
     * construction submits its own load.
     */
    private static LevelConfigManager instance;

    public static LevelConfigManager getInstance() {
        if (instance == null) {
            instance = new LevelConfigManager();
        }
        return instance;
    }

    /**
     * Holds the "level_config" object: per-group objects plus "default", each keyed by a level
     * string and carrying icon, title and valve fields.
     */
    private JSONObject levelConfig;

    private JSONObject levelStroke;
    private JSONObject rootData;

    protected ArgRunnable dataLoader;

    public LevelConfigManager() {
        if (dataLoader == null) {
            dataLoader = new ArgRunnable() {
                @Override
                public void execute() {
                    // 加载base缓存
                    String cache = CacheFiles.get("BASE_CACHE_FILE").getString(HashUtils.hash(ApiUrls.appConfigUrl()), "");
                    // The cache entry is keyed by the hash of the app config URL. An empty string
                    // means nothing is cached, so all three fields stay null.
                    boolean isCached = !TextUtils.isEmpty(cache);
                    try {
                        if (isCached) {
                            JSONObject rootData = new JSONObject(cache);
                            if (rootData.has("data")) {
                                rootData = rootData.getJSONObject("data");
                                LevelConfigManager.this.rootData = rootData;

                                if (rootData.has("level_config")) {
                                    levelConfig = rootData.getJSONObject("level_config");
                                    // If "level_stroke" is absent, getJSONObject throws after
                                    // levelConfig has been assigned. The catch swallows it, so
                                    // levelConfig is kept and levelStroke stays null.
                                    levelStroke = rootData.getJSONObject("level_stroke");
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            };
        }
        // Loading is asynchronous, so getters called right after construction can still see null
        // fields and return their defaults.
        BackgroundExecutor.getInstance().submit(dataLoader);
    }

    /**
     * 默认识别icon
     */
    private String getDefaultIcon(String level) {
        String ret = "";
        try {
            // If the default object has no entry for this level, optJSONObject returns null. The
            // resulting exception is caught and "" is returned.
            ret = levelConfig != null && !TextUtils.isEmpty(level) && levelConfig.has("default") ? levelConfig.optJSONObject("default").optJSONObject(level).optString("icon") : "";
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 优先获取各个grade中的icon，没有配置使用默认配置
     */
    public String getIcon(String group, String level) {
        String ret = "";
        try {
            // The group's entry is used only when that group object has this level key. An empty
            // group, an unknown group or a missing level falls back to the default entry.
            ret = levelConfig != null && !TextUtils.isEmpty(level) ? (!TextUtils.isEmpty(group) && levelConfig.has(group) && levelConfig.optJSONObject(group).has(level)) ? levelConfig.optJSONObject(group).optJSONObject(level).optString("icon") : getDefaultIcon(level) : "";
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 默认头衔标题
     */
    private String getDefaultTitle(String level) {
        String ret = "";
        try {
            ret = levelConfig != null && !TextUtils.isEmpty(level) && levelConfig.has("default") ? levelConfig.optJSONObject("default").optJSONObject(level).optString("title") : "";
        } catch (Exception e) {
        }
        return ret;
    }


    /**
     * 优先获取各个grade中的title，没有配置使用默认配置
     */
    public String getTitle(String group, String level) {
        String ret = "";
        try {
            ret = levelConfig != null && !TextUtils.isEmpty(level) ? (!TextUtils.isEmpty(group) && levelConfig.has(group) && levelConfig.optJSONObject(group).has(level)) ? levelConfig.optJSONObject(group).optJSONObject(level).optString("title") : getDefaultTitle(level) : "";
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 默认差值
     */
    private int getDefaultValve(String level) {
        int ret = 0;
        try {
            if (levelConfig != null && !TextUtils.isEmpty(level) && levelConfig.has("default")) {
                ret = levelConfig.optJSONObject("default").optJSONObject(level).optInt("valve");
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 获取当前等级与上一级的分值差，没有配置使用默认配置
     */
    public int getValve(String group, String level) {
        int ret = 0;
        try {
            if (levelConfig != null && !TextUtils.isEmpty(level)) {
                // The group path returns the difference from the previous level. For example,
                // level "3" with valve 500 and level "2" with valve 300 in the group gives 200.
                // The default path returns the default valve unchanged, with no subtraction.
                ret = (!TextUtils.isEmpty(group) && levelConfig.has(group) && levelConfig.optJSONObject(group).has(level)) ? levelConfig.optJSONObject(group).optJSONObject(level).optInt("valve") - getPreviousValve(group, level) : getDefaultValve(level);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 获取上一级的最小分
     */
    public int getPreviousValve(String group, String level) {
        int ret = 0;
        try {
            if (levelConfig != null && !TextUtils.isEmpty(level)) {
                // The previous level is the parsed level minus one, with 0 passed as the fallback,
                // so level "1" gives lv 0.
                int lv = StringUtils.parseIntOrDefault(level, 0) - 1;
                // The group entry is used only when lv > 0. When lv is 0 or below, or the group
                // lacks that level, the default valve for String.valueOf(lv) is read; "0" yields 0
                // when the default object has no such key.
                ret = (!TextUtils.isEmpty(group) && levelConfig.has(group) && levelConfig.optJSONObject(group).has(String.valueOf(lv)) && lv > 0) ? levelConfig.optJSONObject(group).optJSONObject(String.valueOf(lv)).optInt("valve") : getDefaultValve(String.valueOf(lv));
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 获取等级卡片背景
     */
    public String getLevelStrokeBackground() {
        String ret = "";
        try {
            // Reads from rootData rather than levelStroke, so the background is available even
            // when "level_config" was absent and levelStroke was never set.
            ret = (rootData!=null && rootData.has("level_stroke") && rootData.optJSONObject("level_stroke").has("background")) ? rootData.optJSONObject("level_stroke").optString("background") : "";
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 默认的升级跳转
     */
    public String getEnrollLink(String group) {
        String ret = "";
        try {
            // With no stroke config or an empty group the template is "%s", so the result is just
            // the URL-encoded group; for example, group "gold" yields its encoded form.
            ret = levelStroke != null && !TextUtils.isEmpty(group) ? levelStroke.optString("enroll_link", "%s") : "%s";
        } catch (Exception e) {
        }
        return String.format(ret, ApiUrls.urlEncode(group));
    }

    public String getPrivilegeText(String group) {
        String ret = "";
        try {
            // The privilege template defaults to "", and formatting "" yields "" whatever the
            // group is.
            ret = levelStroke != null && !TextUtils.isEmpty(group) ? levelStroke.optString("privilege", "") : "";
        } catch (Exception e) {
        }
        return String.format(ret, ApiUrls.urlEncode(group));
    }
}
