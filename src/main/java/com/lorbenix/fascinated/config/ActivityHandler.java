/*
 * Pairs an Activity with a Handler bound to the main looper, and gives subclasses empty onShow and
 * onHide hooks to override.
 */
package com.lorbenix.fascinated.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActivityHandler {

    protected Activity activity;
    protected Handler handler = new Handler(Looper.getMainLooper());

    public ActivityHandler(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Passing null as the token removes every callback and message this handler has queued, not
     * just one kind.
     */
    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }
}
