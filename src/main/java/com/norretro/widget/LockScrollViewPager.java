/*
 * A ViewPager whose swipe paging can be switched off with setLocked.
 */
package com.norretro.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可锁定滑动的ViewPager：锁定后只能通过setCurrentItem切页
 */
public class LockScrollViewPager extends ViewPager {

    private boolean locked;

    public LockScrollViewPager(Context context) {
        super(context);
    }

    public LockScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, the pager neither intercepts nor handles touches, so children still receive
        // events and unhandled ones pass up to the parent. setCurrentItem is unaffected.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }
}
