/*
 * Maps the numeric share platform to its Umeng SHARE_MEDIA, its stat name and its client package
 * through three arrays indexed by that number. Slot 0 of each array is null, so valid platforms
 * start at 1. Every lookup checks the number against the array length and returns a fallback
 * instead of throwing.
 */
package com.lorbenix.fascinated.share;

import android.content.pm.PackageManager;

import com.lorbenix.utils.AppContext;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享平台编号（ShareBean.platfrom）与友盟平台、统计名、客户端包名的对应
 */
public class ShareMediaUtils {

    private static final SHARE_MEDIA[] MEDIAS = {null, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS};
    private static final String[] NAMES = {null, "qq", "qqzone", "wechat", "wechatmoments", "weibo", "sms"};
    private static final String[] PACKAGES = {null, "com.tencent.mobileqq", "com.tencent.mobileqq", "com.tencent.mm",
            "com.tencent.mm", "com.sina.weibo"};

    public static int getPlatform(SHARE_MEDIA media) {
        // Starting at 1 skips the null slot, so a null media returns -1 rather than 0;
        // WEIXIN_CIRCLE returns 4.
        for (int i = 1; i < MEDIAS.length; i++) {
            if (MEDIAS[i] == media) {
                return i;
            }
        }
        return -1;
    }

    public static SHARE_MEDIA getMedia(int platform) {
        return platform > 0 && platform < MEDIAS.length ? MEDIAS[platform] : null;
    }

    /** 平台名，加在分享链接的lorbenix_from参数里；9为复制链接 */
    public static String getPlatformName(int platform) {
        if (platform == 9) {
            return "copyurl";
        }
        return platform > 0 && platform < NAMES.length ? NAMES[platform] : "unknown";
    }

    /** 平台客户端是否已安装 */
    public static boolean isPlatformEnabled(int platform) {
        // PACKAGES ends at index 5, so SMS (6) and copy link (9) return false without any package
        // lookup.
        if (platform <= 0 || platform >= PACKAGES.length) {
            return false;
        }
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(PACKAGES[platform], 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
