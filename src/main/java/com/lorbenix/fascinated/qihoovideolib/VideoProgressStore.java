/*
 * Stores playback positions as ints in the "videoProgress" preference file, keyed by the caller's
 * string. An unsaved key reads as 0.
 */
package com.lorbenix.fascinated.qihoovideolib;

import android.content.Context;

import com.lorbenix.utils.PrefUtils;

/**
 * 保存播放进度
 */

public class VideoProgressStore {

    public static void setProgress(Context context, String key, int progress) {
        PrefUtils.putInFile("videoProgress", context, key, Integer.valueOf(progress));
    }

    public static int getProgress(Context context, String key) {
        return PrefUtils.getIntFromFile("videoProgress", context, key, 0);
    }
}
