/*
 * A ViewPager that catches IllegalArgumentException thrown while deciding whether to intercept a
 * touch.
 */
package com.norretro.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看图用的ViewPager：子View（缩放中的图片）多点触控时ViewPager会抛IllegalArgumentException，这里吞掉
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // On that exception it reports no interception, so the event goes on to the child and
            // is not taken for paging.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
