/*
 * Holds the app's remote switch configuration in a lazily created singleton. loadConfig builds a
 * paged loader for the config URL and asks it to read its cache and then to load. Results reach
 * deliver, which stores the bean, applies side effects such as emoji flags, the Glide filter, the
 * image flag and the launcher image, and posts a CloudConfigEvent unless the delivery is flagged
 * start. onData can also deliver with start set, on a posted runnable, but only while nothing has
 * been delivered since the last loadConfig. Every getter first runs ensureDefaults, so it returns
 * a non-null sub-object even before any config arrives, and the first such call also starts a
 * load.
 */
package com.lorbenix.fascinated.config;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.bratenix.BaseGlideAppModule;
import com.bratenix.config.ImageLoadConfig;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.productdatainfo.base.event.CloudConfigEvent;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 开关配置信息管理类。
 */

public class CloudConfigManager {
    /**
     * loadConfig resets this to false and every deliver call sets it true. onData checks it before
     * posting and again when the runnable runs, so a delivery that lands in between causes the
     * posted one to be dropped.
     */
    private boolean configLoaded = false;
    /**
     * Stays null until the first delivery or the first ensureDefaults call. deliver replaces it as
     * a whole, and ensureDefaults fills its null sub-fields in place.
     */
    private CloudConfigBean config;

    /**
     * The nested holder class is initialised on the first getInstance call, so the singleton is
     * built lazily and only once, under the JVM's class-initialisation lock.
     */
    private static class Holder {
        private static final CloudConfigManager instance = new CloudConfigManager();
    }

    public static CloudConfigManager getInstance() {
        return Holder.instance;
    }

    public void loadConfig() {
        if (DebugLog.isDebug()) {
            DebugLog.log("CloudGlobalConfig", "loadConfigFromNet ");
        }
        // Clearing the flag first lets a later onData post a delivery again, even if an earlier
        // load has already delivered.
        configLoaded = false;
        PagedLoader<CloudConfigBean> loader = createLoader();
        loader.loadCache();
        loader.load();
    }

    private PagedLoader<CloudConfigBean> createLoader() {
        return new PagedLoader<CloudConfigBean>(ApiUrls.appConfigUrl(), true, true) {
            @Override
            public CloudConfigBean parse(JSONObject json) {
                // Only the "data" member of the response JSON is parsed into the bean.
                return GsonUtils.fromJson3(json.optString("data"), CloudConfigBean.class);
            }

            @Override
            public void onData(CloudConfigBean data) {
                super.onData(data);
                // A null result posts nothing, and neither does a result that arrives after any
                // delivery since the last loadConfig.
                if (data != null && !configLoaded) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!configLoaded) {
                                // The start flag makes deliver skip the emoji comparison, the
                                // Glide filter save and the event post, and keep only the stored
                                // config and the image and launcher updates.
                                deliver(true, true, data);
                            }
                        }
                    };
                    ThreadUtils.post(runnable);
                }
            }

            @Override
            public void deliver(boolean start, boolean finish, CloudConfigBean data) {
                super.deliver(start, finish, data);
                if (DebugLog.isDebug()) {
                    DebugLog.log("CloudGlobalConfig", "onDataLoaded " + start + "  " + data);
                }
                // This is set before data is checked, so even a null delivery cancels a pending
                // onData runnable.
                configLoaded = true;
                if (data != null) {
                    if (!start) {
                        if (data.emoticon_config != null && !data.emoticon_config.isEmpty()) {
                            for (String key : data.emoticon_config.keySet()) {
                                // A key raises both preference flags when there is no previous
                                // config or entry for it, or when the string forms of the old and
                                // new arrays differ. For example, old {a:[1]} and new {a:[1],
                                // b:[2]} set the general flag and the flag for key b only.
                                if (config == null || config.emoticon_config == null
                                        || config.emoticon_config.get(key) == null
                                        || !TextUtils.equals(data.emoticon_config.get(key).toString(),
                                        config.emoticon_config.get(key).toString())) {
                                    PrefUtils.putInt(null, AppContext.get(), "mj_emoji_new", 1);
                                    PrefUtils.putInt(null, AppContext.get(), "mj_emoji_t" + key, 1);
                                }
                            }
                        }
                        if (data.base_config != null) {
                            BaseGlideAppModule.saveFilters(AppContext.get(), data.base_config.glide_bp_filter);
                        }
                    }

                    // The bean is replaced only after the comparison above, because that
                    // comparison reads the previous config.
                    config = data;
                    // getImageCompressConfig runs ensureDefaults on the new bean, so a missing
                    // image_compress becomes a default object before use_dm is read. A value of 1
                    // turns the flag on, and any other value turns it off.
                    ImageLoadConfig.useDm = getImageCompressConfig().use_dm == 1;

                    // The launcher download runs in the background and reads the config just
                    // stored here.
                    LauncherImageCache.downloadLauncherImage();

                    if (!start) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CloudConfigEvent(data));
                    }
                }
            }
        };
    }

    /**
     * Creates an empty bean when nothing is loaded and replaces each null sub-field with a new
     * default object. Callers of the getters may then use the result without a null check.
     */
    private void ensureDefaults() {
        if (config == null) {
            config = new CloudConfigBean();
            if (DebugLog.isDebug()) {
                DebugLog.log("CloudGlobalConfig", "tryDefaultConfig ");
            }
            // The placeholder is assigned before loadConfig is called. Any getter reached during
            // that load therefore finds config non-null and does not start another load.
            loadConfig();//如果发现内存中没有配置信息，尝试从缓存中取
        }

        if (config.push_auth_pop == null) {
            config.push_auth_pop = new CloudConfigBean.NotificationAuthority();
        }

        if (config.game_icon == null) {
            config.game_icon = new HashMap<>();
        }

        if (config.gif == null) {
            config.gif = new CloudConfigBean.GifConfig();
        }

        if (config.image_compress == null) {
            config.image_compress = new CloudConfigBean.ImageCompressConfig();
        }

        if (config.font_config == null) {
            config.font_config = new CloudConfigBean.FontWriterConfig();
        }

        if (config.welcome_pic == null) {
            config.welcome_pic = new CloudConfigBean.LauncherConfig();
        }

        if (config.report == null) {
            config.report = new CloudConfigBean.ReportConfig();
        }

        if (config.wiki == null) {
            config.wiki = new CloudConfigBean.WikiConfig();
        }

        if (config.h5 == null) {
            config.h5 = new CloudConfigBean.H5Config();
        }

        if (config.flutter == null) {
            config.flutter = new CloudConfigBean.FlutterConfig();
        }

        if (config.search_default_keywords == null) {
            config.search_default_keywords = new ArrayList<>();
        }

        if (config.emoticon_config == null) {
            config.emoticon_config = new HashMap<>();
        }

        if (config.topic_hot_style == null) {
            config.topic_hot_style = new CloudConfigBean.TopicHotStyleConfig();
        }

        if (config.tag_flag == null) {
            config.tag_flag = new HashMap<>();
        }

        if (config.img_st == null) {
            config.img_st = new HashMap<>();
        }

        if (config._flag == null) {
            config._flag = new CloudConfigBean.RecommendPageFlag();
        }

        if (config.ad_config == null) {
            config.ad_config = new CloudConfigBean.AdConfig();
        }

        if (config.share_config == null) {
            config.share_config = new CloudConfigBean.ShareConfig();
        }

        if (config.image_config == null) {
            config.image_config = new CloudConfigBean.ImageConfig();
        }

        // This field gets its own ImageConfig instance, separate from the one in image_config.
        if (config.block_float_config == null) {
            config.block_float_config = new CloudConfigBean.ImageConfig();
        }

        if (config.dialog == null) {
            config.dialog = new CloudConfigBean.MagicRedPacketIcon();
        }

        if (config.base_config == null) {
            config.base_config = new CloudConfigBean.BaseConfig();
        }

        if (config.play_ad_tbk == null) {
            config.play_ad_tbk = new CloudConfigBean.TaobaoAdConfig();
        }
    }

    public CloudConfigBean.NotificationAuthority getNotificationAuthority() {
        ensureDefaults();
        return config.push_auth_pop;
    }

    public HashMap<String, String> getGameIcon() {
        ensureDefaults();
        return config.game_icon;
    }

    public CloudConfigBean.GifConfig getGifConfig() {
        ensureDefaults();
        return config.gif;
    }

    public CloudConfigBean.ImageCompressConfig getImageCompressConfig() {
        ensureDefaults();
        return config.image_compress;
    }

    public CloudConfigBean.FontWriterConfig getFontWriterConfig() {
        ensureDefaults();
        return config.font_config;
    }

    public CloudConfigBean.LauncherConfig getLauncherConfig() {
        ensureDefaults();
        return config.welcome_pic;
    }

    public CloudConfigBean.ReportConfig getReportConfig() {
        ensureDefaults();
        return config.report;
    }

    public CloudConfigBean.WikiConfig getWikiConfig() {
        ensureDefaults();
        return config.wiki;
    }

    public CloudConfigBean.H5Config getH5Config() {
        ensureDefaults();
        return config.h5;
    }

    public CloudConfigBean.FlutterConfig getFlutterConfig() {
        ensureDefaults();
        return config.flutter;
    }

    public ArrayList<String> getSearchDefaultKeywords() {
        ensureDefaults();
        return config.search_default_keywords;
    }

    public HashMap<String, JsonArray> getEmoticonConfig() {
        ensureDefaults();
        return config.emoticon_config;
    }

    public CloudConfigBean.TopicHotStyleConfig getTopicHotStyleConfig() {
        ensureDefaults();
        return config.topic_hot_style;
    }

    public HashMap<String, String> getTagFlag() {
        ensureDefaults();
        return config.tag_flag;
    }

    public HashMap<String, String> getImgSt() {
        ensureDefaults();
        return config.img_st;
    }

    public CloudConfigBean.AdConfig getAdConfig() {
        ensureDefaults();
        return config.ad_config;
    }

    public CloudConfigBean.ShareConfig getShareConfig() {
        ensureDefaults();
        return config.share_config;
    }

    public CloudConfigBean.ImageConfig getImageConfig() {
        ensureDefaults();
        return config.image_config;
    }

    public CloudConfigBean.ImageConfig getBlockFloatConfig() {
        ensureDefaults();
        return config.block_float_config;
    }

    public CloudConfigBean.MagicRedPacketIcon getDialogIcon() {
        ensureDefaults();
        return config.dialog;
    }

    public CloudConfigBean.BaseConfig getBaseConfig() {
        ensureDefaults();
        return config.base_config;
    }

    /**
     * Returns the same base_config object as getBaseConfig.
     */
    public CloudConfigBean.BaseConfig getMineConfig() {
        return getBaseConfig();
    }

    public CloudConfigBean.TaobaoAdConfig getTaobaoAdConfig() {
        ensureDefaults();
        return config.play_ad_tbk;
    }
}
