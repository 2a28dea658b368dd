/*
 * Detaches an AudioManager from an activity's underlying context through reflection. It unwraps
 * the activity's base context one level, reads that context's private mServiceCache list, nulls
 * the first AudioManager slot and clears that manager's mContext field. Any failure along the way
 * is swallowed.
 */
package com.lorbenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.utils.reflect.ReflectUtils;

import java.util.ArrayList;

public class AudioContextUtils {

    /**
     * Removes the AudioManager cached in the activity's base context and clears its context
     * reference, so it no longer keeps the activity alive.
     */
    public static void clearAudioManagerLeak(Activity mActivity) {
        if (mActivity != null) {
            try {
                Context base = mActivity.getBaseContext();
                // Only one level of wrapping is peeled, so a base context wrapped twice leaves
                // base pointing at the inner wrapper.
                if (base instanceof ContextWrapper) {
                    base = (((ContextWrapper) base).getBaseContext());
                }
                if (base != null) {
                    Object mServiceCache = ReflectUtils.getFieldValue(base, "mServiceCache");
                    // Only an ArrayList cache is handled; null or any other type leaves the cache
                    // untouched.
                    if (mServiceCache != null && mServiceCache instanceof ArrayList) {
                        ArrayList list = ((ArrayList) mServiceCache);
                        for (int i = 0, n = list.size(); i < n; i++) {
                            Object object = list.get(i);
                            if (object != null && object instanceof AudioManager) {
                                list.set(i, null);
                                ReflectUtils.setFieldValue(object, "mContext", (Object) null);
                                // Stops at the first AudioManager, so later entries of the same
                                // type stay in place.
                                break;
                            }
                        }

                    }
                }
            } catch (Throwable t) {
                // Every Throwable, including reflection failures, ends here; the stack trace is
                // printed only when DebugLog.isDebug() is true.
                if (DebugLog.isDebug()) {
                    ThrowableExtension.printStackTrace(t);
                }
            }
        }

    }
}
