/*
 * Static helpers used around back navigation: hiding the keyboard through KeyboardUtils, naming
 * the foreground activity from BaseFragmentActivity.currentActivity, and thin wrappers for loading
 * drawables and setting view backgrounds.
 */
package com.lorbenix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorbenix.fascinated.base.BaseFragmentActivity;

/**
 * Back-press handling and small view helpers of the base activities.
 */
public class BackPressHandler {

    /** Hides the soft keyboard before the activity goes back. */
    public static void handle(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    /** Class name of the activity in front, or null when none is. */
    public static String getTopActivity(Context context) {
        // The context argument is not used; the answer comes only from that static field, so it is
        // null whenever the field is.
        Activity top = BaseFragmentActivity.currentActivity;
        return top == null ? null : top.getClass().getName();
    }

    public static String getTopActivityName(Context context) {
        return getTopActivity(context);
    }

    public static Drawable loadDrawable(Resources res, int id) {
        // A null theme means the drawable is resolved without theme attributes.
        return res.getDrawable(id, null);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
