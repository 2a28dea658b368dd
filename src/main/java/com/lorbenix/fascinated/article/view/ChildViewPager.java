/*
 * A ViewPager that claims every touch stream and stops its parent from intercepting, so it keeps
 * horizontal drags when nested in other scrolling views. A release close to the press point is
 * reported to an optional OnSingleTouchListener as a tap and is not passed to the pager.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager
{
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    OnSingleTouchListener singleTouchListener;

    public ChildViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Always returning true means the pager's page views never get touch events; taps on page
        // content reach callers only through OnSingleTouchListener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean res = true;

        // Updated on every event, so on ACTION_UP it holds the release position.
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            // Asked again on every move, so the parent cannot take over the gesture midway.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            // 抬起时移动距离很小视为单击
            double dist = Math.hypot(downPoint.x - currentPoint.x, downPoint.y - currentPoint.y);
            // Distance is in pixels. A press at (100,100) released at (103,104) gives 5, which
            // counts as a tap. A release at (106,108) gives exactly 10 and goes to the pager. For
            // a tap, the pager never sees the UP and the method still returns true.
            if (dist < 10)
            {
                notifySingleTouch();
            }
            else
            {
                res = super.onTouchEvent(ev);
            }
        }
        else
        {
            res = super.onTouchEvent(ev);
        }
        return res;
    }

    public interface OnSingleTouchListener
    {
        void onSingleTouch();
    }

    public void notifySingleTouch()
    {
        if (singleTouchListener != null)
        {
            singleTouchListener.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener)
    {
        this.singleTouchListener = singleTouchListener;
    }
}
