/*
 * Keeps the launch-screen image named in the cloud config under launcher/ in the app cache
 * directory, one file per URL named by the URL's hash. downloadLauncherImage runs in the
 * background, checks the config with isLauncherValid, and downloads only when the target file is
 * absent. After a failed download it deletes the file so a later run retries. isLauncherValid also
 * wipes the whole launcher directory once the configured end time has passed. decodeBitmap reads a
 * stored file back.
 */
package com.lorbenix.fascinated.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.net.NetworkUtils2;
import com.lorbenix.utils.thread.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 启动页缓存
 */

public class LauncherImageCache {

    private static final String TAG = LauncherImageCache.class.getSimpleName();

    /**
     * 检查启动页图片是否已缓存，未缓存则下载
     */
    public static void downloadLauncherImage() {
        // The work runs off the calling thread because downloadFile makes a blocking network call.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                CloudConfigBean.LauncherConfig welcome = CloudConfigManager.getInstance().getLauncherConfig();
                if (!isLauncherValid(welcome)) {
                    return;
                }

                String imagePath = getLocalPath(welcome.img);
                if (!FileUtils2.exists(imagePath)) {
                    // The empty file is created before the download and deleted if downloadFile
                    // returns false, so no empty placeholder is left to block the next attempt.
                    FileUtils2.createFile(new File(imagePath));
                    if (!downloadFile(AppContext.get(), welcome.img, imagePath)) {
                        FileUtils2.deleteFile(imagePath);
                    }
                }
            }
        });
    }

    /**
     * Returns false for a null config or an empty img. Otherwise it compares now with etime. An
     * etime that is missing or fails to parse becomes 0, so the result is false and the launcher
     * directory is deleted.
     */
    public static boolean isLauncherValid(CloudConfigBean.LauncherConfig welcome) {
        if (welcome == null || TextUtils.isEmpty(welcome.img)) {
            return false;
        }

        String etime = welcome.etime;//结束时间
        long cutime = System.currentTimeMillis();//当前时间
        long cutimeStamp = parseTime(etime, "yyyy-MM-dd HH:mm:ss");
        if (cutime > cutimeStamp) {
            String targetPath = AppContext.get().getCacheDir().getAbsolutePath() + "/launcher/";
            FileUtils2.deleteDir(targetPath);
            return false;
        }
        return true;
    }

    /**
     * 获取图片缓存路径
     *
     * @param url
     * @return
     */
    public static String getLocalPath(String url) {
        // The same URL always maps to the same path. The .png extension is used whatever the
        // image's real format.
        String targetPath = AppContext.get().getCacheDir().getAbsolutePath() + "/launcher/";
        return targetPath + HashUtils.hash(url) + ".png";
    }

    /**
     * Returns epoch milliseconds, or 0 when parsing throws or yields null. Only the locale is set,
     * so the text is read in the device's default time zone.
     */
    private static long parseTime(String timeString, String format) {
        long time = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format,
                    Locale.CHINA);
            Date date = sdf.parse(timeString);
            return date != null ? date.getTime() : 0;
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * Returns false without touching the file when context is null, url or savePath is empty, or
     * there is no network. Otherwise it fetches synchronously with 15-second timeouts and copies
     * the body in 2048-byte chunks. A non-success status or any exception deletes savePath.
     */
    public static boolean downloadFile(Context context, String url, String savePath) {
        Log.i(TAG, "开始下载");
        boolean result = false;
        if (context == null || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(savePath) || !NetworkUtils2.isConnected()) {
            return false;
        }
        //去掉url中的空格
        url = url.trim().replace(" ", "");
        try {

            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .build();
            final Request request = new Request.Builder()
                    .url(encodeUrl(url))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("Charset", "UTF-8")
                    .build();
            Log.i(TAG, url);
            // execute blocks until the response arrives, so this must not run on the main thread.
            Response response = okHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                FileUtils2.deleteFile(savePath);
                return false;
            }
            byte[] buf = new byte[2048];
            int len = 0;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = response.body().byteStream();
                File f = new File(savePath);
                out = new FileOutputStream(f);
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                // result becomes true only after every byte is written and flushed. Close failures
                // below are ignored and do not change it.
                result = true;
            } catch (Exception e) {
                FileUtils2.deleteFile(savePath);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Exception e) {
            FileUtils2.deleteFile(savePath);
        }


        return result;
    }

    /**
     * Turns spaces into %20 and copies each character whose default-charset form is one byte
     * unchanged, so "/", "?" and "&" survive. Multi-byte characters are percent-encoded as UTF-8;
     * for example, é becomes %C3%A9.
     */
    public static String encodeUrl(String url) throws UnsupportedEncodingException {
        url = url.replaceAll(" ", "%20");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < url.length(); i++) {
            char chr = url.charAt(i);
            byte[] bty = String.valueOf(chr).getBytes();
            if (bty == null || bty.length <= 0) {
                throw new UnsupportedEncodingException();
            }
            if (bty.length == 1) {
                sb.append(chr);
            } else {
                //只编码多字节字符
                sb.append(URLEncoder.encode(new String(bty), "UTF-8"));
            }
        }
        return sb.toString();
    }

    /**
     * 从本地读取bitmap
     *
     * @param path
     * @return
     */
    public static Bitmap decodeBitmap(String path) {
        // Returns null when the file is missing or cannot be decoded, since exceptions are
        // swallowed and decodeStream gives null for data it cannot read.
        Bitmap bmp = null;
        try {
            FileInputStream fis = new FileInputStream(path);
            bmp = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
        }
        return bmp;
    }
}
