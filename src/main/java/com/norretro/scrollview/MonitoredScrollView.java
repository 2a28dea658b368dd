/*
 * Scrolling view that reports each vertical scroll offset and one idle event per gesture. A lift
 * or cancel without a fling reports idle at once. After a fling, a posted Runnable samples
 * getScrollY on the message queue until the position has matched its previous sample twice.
 * settled ensures a gesture reports idle only once. Each ACTION_DOWN clears the flags so the next
 * gesture can report idle again.
 */
package com.norretro.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MonitoredScrollView extends ScrollView {

	public interface OnScrollChangeListener {
        public void onScrolled(int y);

        public void onScrollIdle();
    }

	private int stableCount;
    private boolean flinging;
    private boolean settled;
    /**
     * Starting at Integer.MIN_VALUE keeps the first sample from ever counting as unchanged.
     */
    private int lastScrollY = Integer.MIN_VALUE;
    private OnScrollChangeListener scrollListener;

    public MonitoredScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MonitoredScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Reports idle once the scroll position has stayed the same for two frames
    private Runnable scrollWatcher = new Runnable() {
        @Override
        public void run() {
            // Matching samples need not be consecutive, because a changed position does not reset
            // stableCount; the second match since fling() reports idle.
            if (lastScrollY == getScrollY() && !settled) {
                stableCount++;
                if (stableCount == 2) {
                    if (scrollListener != null) scrollListener.onScrollIdle();
                    settled = true;
                }
            }
            lastScrollY = getScrollY();
            // The watcher keeps re-posting itself until it settles or a new down clears flinging.
            if (flinging && !settled) {
                post(this);
            }
        }
    };

    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        scrollListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrolled(t);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a queued watcher so it cannot run after the view leaves the window.
        removeCallbacks(scrollWatcher);
    }

    @Override
    public void fling(int velocityY) {
        flinging = true;
        stableCount = 0;
        super.fling(velocityY);
        if (!settled) {
            // Removing before posting keeps at most one watcher queued.
            removeCallbacks(scrollWatcher);
            post(scrollWatcher);
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            // Resets here as well, because a down that a child handles may never reach this view's
            // onTouchEvent.
            case MotionEvent.ACTION_DOWN:
                flinging = false;
                settled = false;
                stableCount = 0;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first, so a fling started by this ACTION_UP has already set flinging when the
        // UP case checks it, and idle is left to the watcher.
        boolean handled = super.onTouchEvent(ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                flinging = false;
                settled = false;
                stableCount = 0;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flinging && !settled) {
                    settled = true;
                    stableCount = 0;
                    if (scrollListener != null) scrollListener.onScrollIdle();
                }
                break;
        }
        return handled;
    }
}
