// Stand-in for the video cloud's player engine: decodes nothing; on the main looper it reports
// size and prepared, then on start render-start (info 2001), a progress tick each second of a
// DURATION_MS clip from the "position" option on, and completion.
package com.qihoo.videocloud;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

class StandInPlayer implements IQHVCPlayerAdvanced {
    static final int DURATION_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int position;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private boolean prepared;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private onProgressChangeListener progressListener;
    private OnCompletionListener completionListener;
    private OnVideoSizeChangedListener sizeListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(position + 1000, DURATION_MS);
            if (progressListener != null) {
                progressListener.onProgressChange(0, DURATION_MS, position);
            }
            if (position >= DURATION_MS) {
                playing = false;
                if (completionListener != null) {
                    completionListener.onCompletion(0);
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void setDataSource(int type, String url, String businessId, Map<String, Object> options) {
        if (url == null) {
            throw new IllegalArgumentException("url");
        }
        Object start = options == null ? null : options.get("position");
        position = start instanceof Integer ? (Integer) start : 0;
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (sizeListener != null) {
                    sizeListener.onVideoSizeChanged(0, 640, 360);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        paused = false;
        if (infoListener != null) {
            infoListener.onInfo(0, 2001, 0);
        }
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void pause() {
        playing = false;
        paused = true;
        handler.removeCallbacks(tick);
    }

    @Override
    public void stop() {
        playing = false;
        paused = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void release() {
        stop();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(int position, boolean accurate) {
        this.position = Math.max(0, Math.min(position, DURATION_MS));
    }

    @Override
    public int getDuration() {
        return DURATION_MS;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    @Override
    public void setDisplay(Object display) {
    }

    @Override
    public void setSurfaceViewport(int x, int y, int width, int height) {
    }

    @Override
    public boolean isSystemMediaPlayer() {
        return false;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
    }

    @Override
    public void setOnProgressChangeListener(onProgressChangeListener l) {
        progressListener = l;
    }

    @Override
    public void setOnBufferingEventListener(OnBufferingEventListener l) {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        sizeListener = l;
    }
}
