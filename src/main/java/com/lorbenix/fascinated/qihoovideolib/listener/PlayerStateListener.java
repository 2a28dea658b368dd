/*
 * Listener that is given the LorbenixVideoPlayer when playback starts and again when playback
 * stops.
 */
package com.lorbenix.fascinated.qihoovideolib.listener;

import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;

/**
 * 播放器播放状态的接口
 */

public interface PlayerStateListener {

    public void onPlayerStart(LorbenixVideoPlayer jmvPlayer);

    public void onPlayerStop(LorbenixVideoPlayer jmvPlayer);
}
