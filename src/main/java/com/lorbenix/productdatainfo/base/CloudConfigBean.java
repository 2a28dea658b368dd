/*
 * Maps the remotely delivered app configuration, with each top-level field holding one section.
 * Most sections are nested static classes whose field initializers give the values that remain
 * when a deserializer runs the no-arg constructor and the payload leaves out a key. Sections
 * without initializers, such as FontWriterConfig and BaseConfig, fall back to null or zero.
 * emoticon_config keeps raw JsonArray values, and TopicHotStyleConfig and H5Config hold their
 * values as unparsed strings.
 */
package com.lorbenix.productdatainfo.base;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 云配置Bean
 */
public class CloudConfigBean {
    /**
     * image_config and block_float_config share the ImageConfig type, so both get the same default
     * active_mstime of 600.
     */
    public ImageConfig image_config; // 图片logo配置
    public ImageConfig block_float_config; // 版块logo配置
    public ArrayList<String> search_default_keywords; // 默认的关键字
    public BaseConfig base_config; // 基础配置
    public LauncherConfig welcome_pic;
    /**
     * Each value stays a raw JsonArray, so its structure is not checked when the config is read.
     */
    public HashMap<String, JsonArray> emoticon_config;
    public HashMap<String, String> game_icon; // 游戏版块图标
    public FontWriterConfig font_config;
    public HashMap<String, String> img_st;// 图片类型
    public TopicHotStyleConfig topic_hot_style;//话题保温效果配置
    public ShareConfig share_config; // 分享配置
    public WikiConfig wiki;//wiki配置
    public ReportConfig report; // 举报配置
    public GifConfig gif;//gif配置
    public ImageCompressConfig image_compress;//图片压缩配置
    public FlutterConfig flutter; // flutter配置
    public AdConfig ad_config; // 广告配置
    public HashMap<String, String> tag_flag; // 话题广告类型
    public MagicRedPacketIcon dialog; // 魔力红包图标,背景图
    public NotificationAuthority push_auth_pop; // 通知权限弹窗
    public RecommendPageFlag _flag; // 推荐页配置信息
    public TaobaoAdConfig play_ad_tbk;
    public H5Config h5; //H5混动配置

    public static class FontWriterConfig {
        public String ouqi_share;
        public String ouqi_goods_share;//欧气分享文件名
    }

    public static class LauncherConfig {
        public String jumpurl;
        public String etime;
        public int waiting;
        public String img;
    }

    public static class ImageConfig {
        public String default_icon;
        public String jump;
        public long image_cnt;
        public long active_mstime = 600;

        public String active_stime;
        public String active_etime;
        public String active_eicon;
        public String active_sicon;
        public String active_newicon;
    }

    public static class ShareConfig {
        public int screenshot_switch = 1;//是否可以截图，1：可截图 默认可截图
        public String screenshot_aty = "";//可截图的activity名称，默认为空
    }

    public static class WikiConfig {
        public String host = "http://wiki.gamesite.example";//wiki网址
        public String skin_param = "?useskin=mediawikibootstrap2";//wiki皮肤参数
        public String main_path = "/xysw/%E5%BE%AE%E4%BF%A1%E6%89%8B%E6%9C%BA%E4%B8%BB%E9%A1%B5";//wiki主页面路径
    }


    public static class ReportConfig {
        /**
         * The comparator orders Integer keys by their natural order, so iterating the map yields
         * entries by ascending key; for example, keys 3, 1, 2 come out as 1, 2, 3. A null key
         * would throw from compareTo.
         */
        public Map<Integer, String> people = new TreeMap<Integer,String>(new Comparator<Integer>() {
            @Override public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });

        /**
         * Uses the same ascending Integer order as people, in a separate map with its own
         * comparator instance.
         */
        public Map<Integer, String> content = new TreeMap<Integer,String>(new Comparator<Integer>() {
            @Override public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
    }

    public static class BaseConfig {
        public int task;//动态配置任务
        public String task_url;//动态配置任务链接
        public String jifen;//积分
        public String wallet360;//动态配置钱包
        public ArrayList<String> search_images_keywords;//以图搜图的关键字
        public int top_buy;//动态配置顶部购买
        public String top_buy_url;//动态配置顶部购买地址
        public String glide_bp_filter; // glide黑白大图开关
    }

    public static class GifConfig {
        public int gif_switch = 1;//控制gif菜单是否显示
        public String tabs;//gif配置，分级配置
    }

    public static class ImageCompressConfig {
        public int q_switch = 2; // 三方压缩开关 0，1，2
        // 0.不生效，本地压缩参数下发不生效
        // 1.生效，本地压缩参数下发如果生效，其余环节全部不生效
        // 2.生效，本地压缩参数下发如果生效，三方压缩参数下发以及其他环节生效
        public int use_dm = 1; // 三方压缩开关，默认开启
        // 本地压缩参数下发
        public int default_w = 720; // 默认压缩宽
        public int default_q = 80; // 默认压缩质量
        public int list_w = 600; // 列表页宽度
        public int detail_w = 600; // 详情页宽度
        public int list_q = 15; // 列表页图片压缩质量
        public int detail_q = 15; // 详情页图片压缩质量

    }

    public static class FlutterConfig {
        public int code_version = 0;
        public String support_app_version = "90-"; // 默认支持版本号
        public String zip_url;
        public String zip_md5;
        public long zip_size;
        public int net_type = 0; // 0为只有在wifi通知更新，1为4g也提示
    }

    public static class AdConfig {
        /**
         * Every placement has the same default string, and the payload can override each field on
         * its own.
         */
        public String detail ="20-2-3";//详情页广告
        public String recommend = "20-2-3";//推荐页广告
        public String relation = "20-2-3";//详情页相关广告
        public String news = "20-2-3";//新加内容线广告
        public String f_t_x = "20-2-3";//广告流广告
        public String image_ads = "20-2-3";//图片ad 广告
    }

    /**
     * 魔力红包图标
     */
    public static class MagicRedPacketIcon {
        public String r_p_button_icon;//魔力红包按钮icon
        public String r_p_background_image;//魔力红包背景
    }

    /**
     * 通知权限弹窗
     */
    public static class NotificationAuthority {
        public int pop_switch = 1;//控制 "通知权限弹窗" 开关
        public int day_interval = 3;//弹窗天数间隔
        public int max_times = 5;//最大弹窗次数
    }

    public static class RecommendPageFlag {
        public long RecommendPage_layout = 1;//控制 推荐页layout
    }

    /**
     * 话题保温效果配置
     */
    public static class TopicHotStyleConfig {
        /**
         * Each default is a low~high string. Together they split 0 to 99999999 into 0, 1 to 3000,
         * and 3001 to 99999999, with no gap or overlap.
         */
        public String hot = "3001~99999999";
        public String def = "0~0";
        public String pop = "1~3000";
    }

    /**
     * 淘宝/淘宝客广告配置
     */
    public static class TaobaoAdConfig {
        public String flag;
    }

    /**
     * H5混动配置
     */
    public static class H5Config {
        /**
         * The default is a JSON array literal stored as a string and holding one scheme; it stays
         * a string until something parses it.
         */
        public String scheme_white = "[\"mqqopensdkapi\"]";//scheme白名单
    }
}
