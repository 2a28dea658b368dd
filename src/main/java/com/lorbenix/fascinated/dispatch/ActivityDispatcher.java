package com.lorbenix.fascinated.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * URL跳转分发：push的intent_url、banner、H5的jumpPage、钱包等传来的链接
 * http(s)链接用内置浏览器打开；fascinated://loginregister 打开登录；
 * fascinated://{页面}?参数 打开名为 {页面}Activity / {页面}Aty 的页面，参数随data传入（页面从getData()读取）；
 * 其它scheme交给系统。
 */
public class ActivityDispatcher {

    public static void dispatchUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            ActivityRouter.openWebView(context, url.trim(), null, null);
        } else if ("fascinated".equalsIgnoreCase(scheme)) {
            String page = uri.getHost();
            if ("loginregister".equalsIgnoreCase(page)) {
                ActivityRouter.openLoginOrProfile(context, null);
                return;
            }
            String className = findActivity(context, page);
            if (className != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setClassName(context.getPackageName(), className);
                ActivityRouter.launchActivityMaybeThrottled(context, intent, true);
            }
        } else if (scheme != null) {
            ActivityRouter.launchActivityMaybeThrottled(context, new Intent(Intent.ACTION_VIEW, uri), true);
        }
    }

    /**
     * 配置下发的链接（任务、置顶购买等），同dispatchUrl
     */
    public static void openUrl(Context context, String url) {
        dispatchUrl(context, url);
    }

    /**
     * 在清单的Activity里找简单类名为 page + "Activity" / page + "Aty" 的页面（不区分大小写）
     */
    private static String findActivity(Context context, String page) {
        if (TextUtils.isEmpty(page)) {
            return null;
        }
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    String simple = info.name.substring(info.name.lastIndexOf('.') + 1);
                    if (simple.equalsIgnoreCase(page + "Activity") || simple.equalsIgnoreCase(page + "Aty")) {
                        return info.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }
}
