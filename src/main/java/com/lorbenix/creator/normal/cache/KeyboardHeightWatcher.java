/*
 * Watches a view's window for layout changes and reports when the visible window bottom moves. It
 * also resizes the view's height to that bottom, so the view fits above the soft keyboard. The
 * watcher object stays alive only through the layout listener it registers.
 */
package com.lorbenix.creator.normal.cache;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lorbenix.utils.DensityUtils;

/**
 * 键盘高度检测对象
 *
 */
@SuppressWarnings("unused")
public class KeyboardHeightWatcher {
    private View view;
    private KeyboardStateListener listener;
    private int lastVisibleHeight;
    private ViewGroup.LayoutParams layoutParams;

    public static void attach(View view, KeyboardStateListener listener) {
        new KeyboardHeightWatcher(view, listener);
    }

    private KeyboardHeightWatcher(View view, KeyboardStateListener listener) {
        if (view != null) {
            this.view = view;
            this.listener = listener;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    checkKeyboard();
                }
            });
            this.layoutParams = view.getLayoutParams();
        }
    }

    private void checkKeyboard() {
        int visibleHeight = getVisibleBottom();
        // lastVisibleHeight starts at 0, so the first layout always reports, with 0 as the
        // previous bottom. Example: on a 1920-pixel screen a bottom of 1000 hides 920 pixels, more
        // than 640, so the keyboard counts as open.
        if (visibleHeight != lastVisibleHeight) {
            // the keyboard counts as open when it covers more than a third of the screen
            boolean openState = DensityUtils.getDisplayMetrics().heightPixels - visibleHeight > DensityUtils.getDisplayMetrics().heightPixels / 3;
            if (listener != null) {
                listener.onKeyboardChanged(openState, visibleHeight, lastVisibleHeight);
            }
            // Setting the height triggers layout again, but the bottom is then unchanged, so the
            // check above ends the cycle.
            layoutParams.height = visibleHeight;
            view.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleBottom() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public interface KeyboardStateListener {
        void onKeyboardChanged(boolean open, int visibleBottom, int lastVisibleBottom);
    }


}
