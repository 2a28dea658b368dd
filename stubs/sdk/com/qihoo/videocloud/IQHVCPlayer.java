// Stand-in for the video cloud's player interface (members the app calls).
package com.qihoo.videocloud;

import java.util.Map;

public interface IQHVCPlayer {
    void setDataSource(int type, String url, String businessId, Map<String, Object> options);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int position, boolean accurate);

    int getDuration();

    int getCurrentPosition();

    boolean isPlaying();

    boolean isPaused();

    void setMute(boolean mute);

    boolean isMute();

    void setDisplay(Object display);

    void setSurfaceViewport(int x, int y, int width, int height);

    boolean isSystemMediaPlayer();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnProgressChangeListener(onProgressChangeListener l);

    void setOnBufferingEventListener(OnBufferingEventListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(int handle, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(int handle, int what, int extra);
    }

    interface onProgressChangeListener {
        void onProgressChange(int handle, int duration, int progress);
    }

    interface OnBufferingEventListener {
        void onBufferingStart(int handle);

        void onBufferingProgress(int handle, int progress);

        void onBufferingStop(int handle);
    }

    interface OnCompletionListener {
        void onCompletion(int handle);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int handle, int width, int height);
    }
}
