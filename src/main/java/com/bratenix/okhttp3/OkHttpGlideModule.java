/*
 * Glide setup that leaves builder options untouched and routes every GlideUrl-to-InputStream load
 * through OkHttpModelLoader's fetcher factory.
 */
package com.bratenix.okhttp3;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class OkHttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops the loaders already registered for this model and data pair, so the OkHttp
        // factory is the only one used.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpModelLoader.OkHttpFetcherFactory());
    }
}
