/*
 * Observes loads without changing them: both callbacks return false, so Glide still passes the
 * error or the resource on to the target as usual.
 */
package com.bratenix.extension;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorbenix.utils.DebugLog;

/**
 * Global request listener added to the Glide builder: logs every failed load in debug builds.
 */
public class BuilderExtension implements RequestListener<Object> {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        // String concatenation prints a null exception or model as null instead of throwing.
        DebugLog.log("BuilderExtension", model + " " + e);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
