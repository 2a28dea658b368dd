/*
 * Persists a boolean player flag per mark in preferences. When the source has no mark, it falls
 * back to an in-memory value.
 */
package com.lorbenix.fascinated.qihoovideolib;

import android.text.TextUtils;

import com.lorbenix.utils.PrefUtils;

/**
 *   保存播放器状态
 */

public class PersistentFlag {

    private boolean enabled = false;
    private PlayerMarks.MarkSource source;

    public PersistentFlag(PlayerMarks.MarkSource source) {
        this.source = source;
    }

    public boolean isEnabled() {
        if (!TextUtils.isEmpty(source.getMark())) {
            // Unset keys default to true for "detail" and false for any other mark. For example,
            // an unset "discovery" reads false.
            if (TextUtils.equals(source.getMark(), "detail")) {
                //详情页默认为true
                return (Boolean) PrefUtils.get(source.getMark(), true);
            } else {
                return (Boolean) PrefUtils.get(source.getMark(), false);
            }
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (!TextUtils.isEmpty(source.getMark())) {
            PrefUtils.put(source.getMark(), enabled);
        }
        this.enabled = enabled;
    }
}
