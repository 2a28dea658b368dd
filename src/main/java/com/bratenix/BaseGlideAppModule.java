/*
 * Configures Glide when it is built. It makes default decoding prefer RGB_565, turns bitmap
 * pooling off when the device matches a filter rule, adds a global listener when ImageLoadConfig
 * allows it, and routes GlideUrl loads through OkHttpModelLoader. Filter rules are empty files
 * named after URL-encoded "model#sdk" strings in a private directory. saveFilters rewrites that
 * directory on a background thread, and hasMatchingFilter reads it inside applyOptions.
 */
package com.bratenix;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bratenix.config.ImageLoadConfig;
import com.bratenix.extension.BuilderExtension;
import com.bratenix.okhttp3.OkHttpModelLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.thread.BackgroundExecutor;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class BaseGlideAppModule extends AppGlideModule {

    /**
     * Returning false stops Glide from looking for modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // RGB_565 uses two bytes per pixel instead of four, giving up alpha and colour depth.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));

        //匹配过滤规则
        boolean isHitFilter = hasMatchingFilter(context);
        if (DebugLog.isEnabled()) {
            DebugLog.log("HttpClientImp", Build.MODEL + "   " + Build.VERSION.SDK_INT + "   " + isHitFilter);
        }
        //命中过滤规则时使用大小为 0 的池
        if (isHitFilter) {
            // A pool of size 0 holds no bitmaps, so decoded bitmaps are not reused on matching
            // devices.
            builder.setBitmapPool(new LruBitmapPool(0));
        }

        if (ImageLoadConfig.enableBuilderExtension) {
            builder.addGlobalRequestListener(new BuilderExtension());
        }
    }

    /**
     * 是否命中过滤规则，Android 9 及以上默认命中
     */
    private boolean hasMatchingFilter(Context context) {

        boolean hitFilter = false;//是否命中过滤器

        // Devices on API 28 or newer start as hits. The file rules below can add a hit but never
        // clear one.
        if (Build.VERSION.SDK_INT >= 28) {
            hitFilter = true;
        }

        //过滤规则以文件名的形式保存在该目录下
        File globalFilterFile = new File(context.getApplicationContext().getFilesDir() + File.separator + "GlideCloudBp" + File.separator);
        if (!globalFilterFile.exists() || !globalFilterFile.isDirectory()) {
            return hitFilter;
        }
        // list() returns null when the directory cannot be read, and that case is treated like
        // having no rules.
        String[] blackPointStr = globalFilterFile.list();
        if (blackPointStr == null) {
            return hitFilter;
        }
        for (String loadFilter : blackPointStr) {
            try {
                // If decoding fails, the raw file name is kept and matched as it is.
                loadFilter = URLDecoder.decode(loadFilter, "utf-8");
            } catch (Exception e) {
            }
            if (DebugLog.isEnabled()) {
                DebugLog.log("HttpClientImp", "loadFilter  " + loadFilter);
            }
            // For example, a file named all%2327 decodes to all#27 and splits into model all and
            // version 27, which hits any model on API 27. Names that split into anything other
            // than two parts are skipped.
            String[] splitKey = loadFilter.split("#");
            if (splitKey != null && splitKey.length == 2) {
                String modelStr = splitKey[0];
                String systemVersion = splitKey[1];

                //机型和系统版本都匹配时命中，all 表示任意
                if (("all".equals(modelStr) || Build.MODEL.equals(modelStr))
                        && ("all".equals(systemVersion) || String.valueOf(Build.VERSION.SDK_INT).equals(systemVersion))
                ) {
                    hitFilter = true;
                }
            }
        }
        return hitFilter;
    }

    //保存过滤规则，多条规则以逗号分隔
    public static void saveFilters(Context context, final String filterList) {

        // The directory is rewritten off the calling thread. hasMatchingFilter runs in
        // applyOptions, so saved rules affect Glide only when it is next configured.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (DebugLog.isEnabled()) {
                    DebugLog.log("HttpClientImp", "saveFilter  " + filterList);
                }
                String globalFilterDir = context.getApplicationContext().getFilesDir()
                        + File.separator + "GlideCloudBp" + File.separator;
                // Deleting the directory first makes the new list replace the old rules rather
                // than add to them. An empty or null list writes no rule.
                FileUtils2.delete(globalFilterDir);
                if (!TextUtils.isEmpty(filterList)) {

                    File globalBP = new File(globalFilterDir);

                    String modelSystemString[] = filterList.split(",");
                    if (modelSystemString != null && modelSystemString.length > 0) {
                        for (String ms : modelSystemString) {

                            //每条规则编码后作为文件名保存
                            try {
                                // Encoding turns characters such as # and / into escapes so each
                                // rule is one file name. hasMatchingFilter decodes it back.
                                ms = URLEncoder.encode(ms, "utf-8");
                            } catch (Exception e) {
                            }
                            File rulesDir = new File(globalBP, ms);
                            FileUtils2.createFile(rulesDir);
                        }
                    }
                }

            }
        });
    }


    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Registers the OkHttp loader for GlideUrl to InputStream loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpModelLoader.OkHttpFetcherFactory());
    }
}
