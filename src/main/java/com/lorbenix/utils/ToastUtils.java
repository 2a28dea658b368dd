/*
 * Shows toasts through one shared Toast that is created on first use and then reused, posting each
 * request to the UI thread via ThreadUtils.runOnUiThread. A later request updates the text and
 * duration of the same toast, so messages replace each other instead of queuing. cancel hides the
 * toast but keeps the instance, while clearToast drops it so the next request builds a new one.
 */
package com.lorbenix.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorbenix.utils.thread.ThreadUtils;

public class ToastUtils {

    private static Runnable cancelToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
            }
        }
    };
    /**
     * Shared by every show call and written inside the posted runnables.
     */
    private static Toast toast = null;

    /**
     * cancel current toast
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Drops the cached toast instance.
     */
    public static void clearToast() {
        toast = null;
    }

    /**
     * show a toast using short duration time
     *
     * @param context the toast context
     * @param text the toast text
     */
    public static void showShort(Context context, CharSequence text) {
        showToastOnUiThread(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(Context context, int stringResId) {
        showToastOnUiThread(context, context.getString(stringResId), Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int stringResId) {
        showShortRes(context, stringResId);
    }

    public static void showShortRes(Context context, CharSequence text) {
        showShort(context, text);
    }

    /**
     * show a toast using long duration time
     *
     * @param text the toast text
     */
    public static void showLong(Context context, CharSequence text) {
        showToastOnUiThread(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongRes(Context context, int stringResId) {
        showToastOnUiThread(context, context.getString(stringResId), Toast.LENGTH_LONG);
    }

    public static void showToast(final Context context, final CharSequence text, final int duration) {
        showToastOnUiThread(context, text, duration);
    }

    private static void showToastOnUiThread(final Context context, final CharSequence text, final int duration) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, so empty text or a null context is ignored
                // without error.
                if (TextUtils.isEmpty(text) || context == null) {
                    return;
                }

                if (toast == null) {
                    // Built from the application context, so the cached toast does not hold the
                    // caller's context.
                    toast = Toast.makeText(context.getApplicationContext(), text, duration);
                } else {
                    toast.setDuration(duration);
                    toast.setText(text);
                }

                // An already visible toast just picks up the new text and duration; show is called
                // only when its view is null or not shown.
                if (toast.getView() != null && toast.getView().isShown()) {
                } else {
                    toast.show();
                }
            }
        });
    }

}
