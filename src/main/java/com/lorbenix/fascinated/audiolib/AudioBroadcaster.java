package com.lorbenix.fascinated.audiolib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 播放状态的进程内广播：url、type（1 播放中，2 未播放，3 缓冲中）、duration、currentPosition
 */
public class AudioBroadcaster {
    private static final String ACTION = "com.lorbenix.fascinated.audiolib.STATE";

    public static void broadcast(Context context, String url, int type, int duration, int currentPosition) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("duration", duration);
        intent.putExtra("currentPosition", currentPosition);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION));
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
