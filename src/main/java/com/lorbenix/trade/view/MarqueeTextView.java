/*
 * Turns a one-shot marquee into a completion callback. Each time ellipsize is set to MARQUEE, it
 * estimates how long the text takes to scroll and posts a Runnable for that moment; the Runnable
 * reports 0 to the listener if one is set. Any later setEllipsize call, or detaching from the
 * window, cancels the pending report, so only the newest schedule can fire.
 */
package com.lorbenix.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView whose marquee runs once and then reports scrolling type 0 (stopped).
 */
public class MarqueeTextView extends TextView {

    public interface OnScrollingStateChangedListener {
        void onScrollingStateChanged(byte scrollingType);
    }

    // TextView's marquee waits 1200 ms, then moves 30 dp per second.
    private static final int MARQUEE_DELAY = 1200;
    private static final int MARQUEE_DP_PER_SECOND = 30;

    private OnScrollingStateChangedListener listener;
    /**
     * Kept in a field so that removeCallbacks can remove the exact instance that was posted.
     */
    private final Runnable stopped = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onScrollingStateChanged((byte) 0);
            }
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // A repeat limit of 1 makes the marquee scroll once, which is what a single timed report
        // assumes.
        setMarqueeRepeatLimit(1);
    }

    public void setOnScrollingStateChangedListener(OnScrollingStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        super.setEllipsize(where);
        removeCallbacks(stopped);
        if (where == TextUtils.TruncateAt.MARQUEE) {
            float textWidth = getPaint().measureText(getText().toString());
            float speed = MARQUEE_DP_PER_SECOND * getResources().getDisplayMetrics().density;
            // The delay is the start wait plus the text width divided by the speed in pixels per
            // second. For example, 300 px of text at density 2 gives a speed of 60 px/s, so the
            // delay is 1200 + 300*1000/60 = 6200 ms. Text set later is not measured again unless
            // setEllipsize runs again.
            postDelayed(stopped, MARQUEE_DELAY + (long) (textWidth * 1000 / speed));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopped);
        super.onDetachedFromWindow();
    }
}
