/*
 * Replaces the primary clip with an unlabelled plain-text clip through the app context's
 * ClipboardManager; copy is an alias of copyText.
 */
package com.lorbenix.utils.thread;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lorbenix.utils.AppContext;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copy(CharSequence text) {
        copyText(text);
    }
}
