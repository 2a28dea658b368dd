package com.lorbenix.fascinated.audiolib.progress;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 音频播放进度（按 url 保存）与“允许移动网络播放”开关
 */
public class AudioProgressStore {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("audio_progress", Context.MODE_PRIVATE);
    }

    /**
     * 每次启动时重置移动网络播放开关
     */
    public static void init(Context context, boolean mobilePlayAllowed) {
        setMobilePlayAllowed(context, mobilePlayAllowed);
    }

    public static int getSavedProgress(Context context, String url) {
        return prefs(context).getInt(url, 0);
    }

    public static void saveProgress(Context context, String url, int progress) {
        prefs(context).edit().putInt(url, progress).apply();
    }

    public static boolean isMobilePlayAllowed(Context context) {
        return prefs(context).getBoolean("mobile_play_allowed", false);
    }

    public static void setMobilePlayAllowed(Context context, boolean allowed) {
        prefs(context).edit().putBoolean("mobile_play_allowed", allowed).apply();
    }
}
