package com.lorbenix.fascinated.audiolib;

import com.lorbenix.utils.AppContext;

/**
 * 列表页停止音频播放的入口
 */
public class AudioPlayerManager {
    private static final AudioPlayerManager instance = new AudioPlayerManager();

    public static AudioPlayerManager getInstance() {
        return instance;
    }

    public IAudioService getService() {
        return AudioServiceManager.getInstance().getService();
    }

    public AudioPlayerCore getCurrentPlayer() {
        return AudioPlayerCore.getInstance(AppContext.getContext());
    }
}
