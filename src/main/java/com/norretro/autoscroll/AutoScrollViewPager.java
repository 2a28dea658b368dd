/*
 * A ViewPager that turns to the next page every four seconds while auto-scroll is on and reports
 * taps as page clicks. A single Runnable, posted to the view's message queue, moves the pager and
 * reposts itself. startAutoScroll and stopAutoScroll add or remove that Runnable, and autoScroll
 * records whether it should be running. ACTION_DOWN removes it, ACTION_UP or ACTION_CANCEL
 * restarts the full delay, and detaching from the window removes it.
 */
package com.norretro.autoscroll;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 自动轮播的ViewPager：每隔INTERVAL毫秒翻到下一页（最后一页之后回到第一页），按住时暂停；点按回调PageClickListener
 */
public class AutoScrollViewPager extends ViewPager {

    public interface PageClickListener {
        void onPageClick(AutoScrollViewPager autoScrollViewPager, int index);
    }

    private static final long INTERVAL = 4000;

    private PageClickListener pageClickListener;
    private boolean autoScroll;
    private float downX;
    private float downY;
    private final int touchSlop;

    /**
     * Reposts itself even without an adapter or with one page, so advancing begins as soon as a
     * second page appears.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = (getCurrentItem() + 1) % adapter.getCount();
                // E.g. with 3 pages, the step from page 2 to page 0 jumps without animation, and
                // every other step scrolls smoothly.
                setCurrentItem(next, next != 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPageClickListener(PageClickListener listener) {
        pageClickListener = listener;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the task first leaves exactly one pending task, however many times start is
        // called.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                removeCallbacks(scrollTask);
                break;
            case MotionEvent.ACTION_UP:
                // A touch counts as a tap only if the finger moved less than touchSlop on both
                // axes since ACTION_DOWN. The click fires before the event reaches the pager
                // itself.
                if (pageClickListener != null && Math.abs(ev.getX() - downX) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop) {
                    pageClickListener.onPageClick(this, getCurrentItem());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (autoScroll) {
                    startAutoScroll();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
