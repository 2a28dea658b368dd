/*
 * Wraps a single MediaPlayer that plays one URL at a time and reports its state through
 * AudioBroadcaster. play() chooses between loading a new URL, resuming, or restarting. prepare()
 * builds the player, and once asynchronous preparation finishes it starts playback and a ticker
 * that broadcasts the position every 500 ms until stop() or a pause removes it. The player,
 * currentUrl and the prepared flag are shared state, and each command that takes a URL acts only
 * when that URL matches currentUrl.
 */
package com.lorbenix.fascinated.audiolib;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.lorbenix.fascinated.audiolib.progress.AudioProgressStore;

public class AudioPlayerCore {
    private static AudioPlayerCore instance;

    /**
     * URL loaded now; isCurrentUrl compares callers' URLs against it, and it keys the saved
     * progress.
     */
    private String currentUrl;

    private MediaPlayer mediaPlayer;

    /**
     * 记录当前播放音频是否已经缓存完毕
     */
    private boolean prepared = false;

    /**
     * 说明：每500ms发送一次当前播放进度
     *      广播到达播放界面进行更新
     */
    private Handler handler = new Handler();
    /**
     * Each run broadcasts playing state and position, then reschedules itself, so the chain
     * repeats until removeCallbacks breaks it.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            broadcastState(isPlaying(), getPosition());
            handler.postDelayed(progressTicker, 500);
        }
    };
    private Context context;

    public AudioPlayerCore(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static AudioPlayerCore getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayerCore(context);
        }
        return instance;
    }

    public void prepare() {
        try {
            prepared = false;

            // Announces state 3 before the player exists; when reached through play(), stop() has
            // already cleared the player, so duration and position go out as 0.
            AudioBroadcaster.broadcast(context, currentUrl, 3, getDuration(), getPosition());

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, Uri.parse(currentUrl));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;

                    // Removing first keeps a single ticker chain even if one is already posted.
                    handler.removeCallbacks(progressTicker);
                    handler.post(progressTicker);

                    mediaPlayer.start();

                    //获取保存的播放进度
                    final int savedPosition = AudioProgressStore.getSavedProgress(context, currentUrl);
                    // Only a saved position above 10 is restored, 500 ms after start(); the 0 that
                    // stop() writes means playback starts from the beginning.
                    if (savedPosition > 10) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                seekToPosition(currentUrl, savedPosition);
                            }
                        }, 500);
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Reaching the end goes through stop(), which resets this URL's saved progress
                    // to 0.
                    stop();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    // stop() has already released the player and cleared the field, so any later
                    // stop() from another callback finds null and does nothing.
                    return false;
                }
            });

            mediaPlayer.prepareAsync();
        } catch(Exception e) {
            prepared = false;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            broadcastState(false, 0);
        }
    }

    /**
     * A different URL stops the old one and loads the new one; the same URL resumes a paused
     * player, and otherwise, when it is playing or no player exists, it is stopped and loaded
     * again.
     */
    public void play(String u) {
        try {
            if (!isCurrentUrl(u)) { //不同一个url
                stop();

                currentUrl = u;
                prepare();
            } else {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) { //继续播放
                    mediaPlayer.start();
                    // Before preparation finishes the ticker is left alone, because onPrepared
                    // starts it.
                    if (prepared) {
                        handler.removeCallbacks(progressTicker);
                        handler.post(progressTicker);
                    }
                } else { // 已经播放表示需要重新播放
                    stop();
                    prepare();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 是当前播放的音频则停止播放
     */
    public void stopIfCurrent(String u) {
        if (isCurrentUrl(u)) {
            stop();
        }
    }

    /**
     * Clears the current URL's saved progress, so the next play starts at 0 unless a caller saves
     * a new position.
     */
    public void stop() {
        try {
            if (mediaPlayer != null) {
                // Broadcasting before release lets getDuration still read the live player.
                stopTicker(0);

                if (!TextUtils.isEmpty(currentUrl)) {
                    AudioProgressStore.saveProgress(context, currentUrl, 0);
                }

                prepared = false;
                // An exception from stop() is swallowed so that release() still runs.
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    public void pauseIfCurrent(String url) {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying() && isCurrentUrl(url)) {
                // Broadcasts a not-running state with the real position and removes the ticker, so
                // the view keeps that position.
                stopTicker(getPosition());

                mediaPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    private void stopTicker(int position) {
        handler.removeCallbacks(progressTicker);
        broadcastState(false, position);
    }

    /**
     * MediaPlayer.seekTo takes milliseconds; a URL that is not current is ignored.
     */
    public void seekToPosition(String url, int position) {
        try {
            if (mediaPlayer != null && isCurrentUrl(url)) {
                mediaPlayer.seekTo(position);
            }
        } catch (Exception e) {
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getPosition() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Sends type 1 while running and 2 otherwise; prepare() sends 3 itself.
     */
    private void broadcastState(boolean isRunning, int progress) {
        AudioBroadcaster.broadcast(context,
                currentUrl,
                isRunning ? 1 : 2,
                getDuration(),
                progress);
    }

    /**
     * Empty or null URLs never match, even each other.
     */
    private boolean isCurrentUrl(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(currentUrl) && TextUtils.equals(url, currentUrl);
    }

    /**
     * Also true while the player is still preparing, since it exists but is not playing yet.
     */
    public boolean isPaused() {
        return mediaPlayer != null && !mediaPlayer.isPlaying();
    }

}
