/*
 * Calls the InputMethodManager service for a given view: showing first focuses the view, since the
 * keyboard attaches to the focused view, and hiding uses the view's window token. The Activity
 * overload looks up the focused view itself and does nothing when none has focus;
 * BackPressHandler.handle relies on it.
 */
package com.lorbenix.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        // SHOW_IMPLICIT marks the request as not forced by the user, so the system may ignore or
        // dismiss it more readily.
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** Hides the keyboard of whatever view has the focus in activity. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(activity, focus);
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
