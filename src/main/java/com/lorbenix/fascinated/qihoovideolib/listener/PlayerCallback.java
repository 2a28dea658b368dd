/*
 * Single callback that passes the LorbenixVideoPlayer of a player event to the listener.
 */
package com.lorbenix.fascinated.qihoovideolib.listener;

import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;

/**
 * Player Callback.
 *
 */
public interface PlayerCallback {

    public void onPlayerEvent(LorbenixVideoPlayer jmvPlayer);
}
