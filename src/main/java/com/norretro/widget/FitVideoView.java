/*
 * Video view that fills the space it is given, loops its video, and cross-fades an optional
 * placeholder image. Start records the time, rendering start fades the placeholder out (quickly or
 * instantly depending on how soon it came), and errors or pause bring the placeholder back.
 * Playback exceptions from start, pause and looping are caught and printed rather than thrown.
 */
package com.norretro.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.utils.DebugLog;
import com.nineoldandroids.animation.ObjectAnimator;

public class FitVideoView extends VideoView {

    /**
     * Set in start; used to decide between fading and instantly hiding the placeholder.
     */
    private long startTime;

    private ObjectAnimator fadeAnimator;
    private ImageView defaultBgView;

    public FitVideoView(Context context, AttributeSet attrs) {
        // Passing the application context keeps the view from holding the caller's context.
        super(context.getApplicationContext(), attrs);

        setupListeners();
    }

    private void setupListeners() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                if(DebugLog.isEnabled()) {
                    DebugLog.log("FitVideoView", "onPrepared " + (System.currentTimeMillis() - startTime));
                }
                // The view is shown once prepared, undoing the GONE set by an earlier error.
                setVisibility(VISIBLE);
                try {
                    mp.setLooping(true);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

        setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if(DebugLog.isEnabled()) {
                    DebugLog.log("FitVideoView", "onInfo " + what + "  " + extra
                            + "  " + (System.currentTimeMillis() - startTime));
                }
                // 3 is the video-rendering-start info code, the point where real frames replace
                // the placeholder.
                if(what == 3) {
                    fadeOutDefaultBgView();
                }
                // False leaves the info event unhandled for any other processing.
                return false;
            }
        });

        setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, so the completion listener is not
                // called.
                showDefaultBgView();
                setVisibility(GONE);
                return true;
            }
        });
    }

    public void setDefaultBgView(ImageView view) {
        this.defaultBgView = view;
    }

    private void showDefaultBgView() {
        if(defaultBgView != null) {
            defaultBgView.setVisibility(VISIBLE);
            defaultBgView.setAlpha(1f);
        }
    }

    private void fadeOutDefaultBgView() {
        if(defaultBgView != null) {
            // If rendering starts more than 300 ms after start, the placeholder fades over 300 ms;
            // sooner than that it is hidden at once.
            if(System.currentTimeMillis() - startTime > 300) {
                // The animator is built once for the placeholder set at that time and reused
                // afterwards.
                if(fadeAnimator == null) {
                    fadeAnimator = ObjectAnimator.ofFloat(defaultBgView,
                            "alpha", new float[]{1f, 0f});
                    fadeAnimator.setDuration(300L);
                    fadeAnimator.setInterpolator(new DecelerateInterpolator());
                }
                fadeAnimator.start();
            } else {
                defaultBgView.setAlpha(0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered size for exact and at-most specs and zero when unspecified, so the
        // video stretches to fill instead of keeping its aspect ratio.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public void start() {
        // Recorded before starting so the prepared and info timings measure from this call.
        startTime = System.currentTimeMillis();
        try {
            super.start();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void pause() {
        // The placeholder is shown at full opacity so a still background covers the paused frame.
        showDefaultBgView();
        try {
            super.pause();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
