/*
 * Rewrites image URLs on one image host into a resized, lower-quality WebP form, driven by the
 * image_compress settings from CloudConfigManager. resolveUrl is the entry point. When compression
 * is switched on and the original is not already cached, it builds a default-size URL. If the
 * screen's quality is below 100 and that default URL is not cached either, it builds a
 * screen-specific URL from getImageQuality and getImageWidth instead. getImageFileName separately
 * turns a URL into a cache file name.
 */
package com.lorbenix.fascinated.config;

import android.content.Context;
import android.text.TextUtils;

import com.bratenix.ImageLoaderImpl;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.net.NetworkUtils2;

public class ImageUtils {

    /**
     * Returns url unchanged when it is empty, when q is 100 or more, or when it already contains
     * /dr/. Otherwise it inserts /dr/{width}_{height}_{q} after the host, leaving out non-positive
     * sizes. For host/a/b.jpg with width 500, height 0 and q 70, the result starts
     * host/dr/500__70/a/b.webp, followed by whatever appendParam added.
     */
    public static String resizeUrl(String url, int width, int height, int q) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (q >= 100) {
            return url;
        }

        int indexb = url.indexOf("qhimg.com");
        int dr_int = url.indexOf("/dr/");

        // An index of 0 is rejected along with -1, so the host marker must appear after the start
        // of the URL.
        if (indexb <= 0 || dr_int != -1) {
            return url;
        }

        int startIndex = indexb + "qhimg.com".length();
        int endIndex;

        StringBuilder sb = new StringBuilder();
        sb.append(url.substring(0, startIndex));
        sb.append("/dr/");

        if (width > 0) {
            sb.append(width);
        }
        sb.append("_");
        if (height > 0) {
            sb.append(height);
        }
        sb.append("_");
        sb.append(q);

        //原后缀改为suffix参数，路径后缀换成.webp
        String dr_png = ".png";
        int dr_png_int = url.indexOf(dr_png);
        if (dr_png_int != -1) {
            endIndex = dr_png_int;
            // appendParam changes url before the substrings below are taken, so the tail copied
            // after .webp carries the added suffix parameter.
            url = ApiUrls.appendParam(url, "suffix", "png");
        } else {
            String dr_jpg = ".jpg";
            int dr_jpg_int = url.indexOf(dr_jpg);
            if (dr_jpg_int != -1) {
                endIndex = dr_jpg_int;
                url = ApiUrls.appendParam(url, "suffix", "jpg");
            } else {
                String dr_gif = ".gif";
                int dr_gif_int = url.indexOf(dr_gif);
                if (dr_gif_int != -1) {
                    endIndex = dr_gif_int;
                    url = ApiUrls.appendParam(url, "suffix", "gif");
                } else {
                    // With no .png, .jpg or .gif, the whole rest of the URL is copied and no .webp
                    // is added.
                    endIndex = url.length();
                }
            }
        }

        sb.append(url.substring(startIndex, endIndex));

        if (endIndex != url.length()) {
            sb.append(".webp");
            // Adding 4 skips the extension, which is four characters long in all three cases.
            sb.append(url.substring(endIndex + 4, url.length()));
        }

        url = sb.toString();
        return url;
    }

    /**
     * Returns 100 unless context is non-null and q_switch is 1, or 2 while not on Wi-Fi. In that
     * case the six listed activities get detail_q and every other context gets list_q. Matching is
     * by simple class name only, so a subclass with a different name gets list_q.
     */
    public static int getImageQuality(Context context) {
        int quality = 100;
        if (context != null) {

            int switchValue = CloudConfigManager.getInstance().getImageCompressConfig().q_switch;
            if (switchValue != 0 && (switchValue == 1 || (switchValue == 2 && !NetworkUtils2.isWifi(false)))) {
                switch (context.getClass().getSimpleName()) {
                    case "TopicDetailActivity":
                    case "ReplyListActivity":
                    case "GPHandBookDetailActivity":
                    case "GPHandBookCommentDetailActivity":
                    case "ImageBrowerActivity":
                    case "ImageDetailActivity":
                        quality = CloudConfigManager.getInstance().getImageCompressConfig().detail_q;
                        break;
                    default:
                        quality = CloudConfigManager.getInstance().getImageCompressConfig().list_q;
                        break;
                }
            }
        }
        return quality;
    }

    /**
     * Uses the same switch and name rules as getImageQuality, with 500 as the fallback width and
     * detail_w or list_w when the switch applies.
     */
    public static int getImageWidth(Context context) {
        int width = 500;
        if (context != null) {

            int switchValue = CloudConfigManager.getInstance().getImageCompressConfig().q_switch;
            if (switchValue != 0 && (switchValue == 1 || (switchValue == 2 && !NetworkUtils2.isWifi(false)))) {
                switch (context.getClass().getSimpleName()) {
                    case "TopicDetailActivity":
                    case "ReplyListActivity":
                    case "GPHandBookDetailActivity":
                    case "GPHandBookCommentDetailActivity":
                    case "ImageBrowerActivity":
                    case "ImageDetailActivity":
                        width = CloudConfigManager.getInstance().getImageCompressConfig().detail_w;
                        break;
                    default:
                        width = CloudConfigManager.getInstance().getImageCompressConfig().list_w;
                        break;
                }
            }
        }
        return width;
    }

    public static String resolveUrl(Context context, String url) {
        String newUrl;
        CloudConfigBean.ImageCompressConfig imageCompressConfig;
        // imageCompressConfig is assigned inside the condition. Short-circuiting guarantees it is
        // set whenever this branch runs.
        if (context != null && !TextUtils.isEmpty(url)
                && (imageCompressConfig = CloudConfigManager.getInstance().getImageCompressConfig()).q_switch != 0
                && !ImageLoaderImpl.getInstance().isCached(url)) {
            int imageQuality = getImageQuality(context);
            newUrl = ImageUtils.resizeUrl(url, imageCompressConfig.default_w, 0, imageCompressConfig.default_q);
            // An already cached default-size copy is kept in place of the screen-specific URL.
            if (imageQuality != 100
                    && !ImageLoaderImpl.getInstance().isCached(newUrl)) {
                newUrl = ImageUtils.resizeUrl(url, ImageUtils.getImageWidth(context), 0, imageQuality);
            }
        } else {
            newUrl = url;
        }

        if (DebugLog.isDebug()) DebugLog.log("ImageUtils", "getNewUrl  " + url + "   " + newUrl);
        return newUrl;
    }

    /**
     * Takes the text between the last slash and the first dot after it, or up to the end when
     * there is no dot, so ".../img/cat.png" gives "cat". When there is no slash, or a '?' sits at
     * or before that dot, the whole URL is hashed instead. Empty input returns the literal "null".
     */
    public static String getImageFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "null";
        }
        int index = url.lastIndexOf("/");
        int dot = url.indexOf(".", index);
        int question = url.indexOf("?");
        String name;
        if (index == -1 || (question != -1 && question <= dot)) {
            //文件名编码
            name = HashUtils.hash(url);
        } else {
            int endIndex = dot == -1 ? url.length() : dot;
            name = url.substring(index + 1, endIndex);
            if (DebugLog.isDebug()) {
                DebugLog.log("ImageUtils", url + "   " + name);
            }
        }

        return name;
    }
}
