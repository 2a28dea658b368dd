/*
 * Converts sizes to pixels with the display metrics of the Application held by AppContext, so
 * results follow the app's resources rather than a given activity, and AppContext must be
 * initialized first. All the dp aliases call dp2px; only sizeToPx takes its own Context.
 */
package com.lorbenix.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp to pixel conversion and screen size, from the application's display metrics.
 */
public class DensityUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getScreenMetrics() {
        return getDisplayMetrics();
    }

    public static DisplayMetrics getScreenSize() {
        return getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxInt(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int a(float dp) {
        return dp2px(dp);
    }

    /** sp size to pixels. */
    public static int sizeToPx(Context context, int sp) {
        // The cast truncates here, unlike dp2px: 15sp at a scaled density of 1.3 is 19.5 and gives
        // 19.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
