/*
 * Lets the user close an Activity by swiping right. attach moves the window's content view into
 * this FrameLayout, onInterceptTouchEvent claims a mostly horizontal rightward drag, and
 * onTouchEvent then slides the content with the finger. On release the content either animates off
 * to the right and the Activity finishes, or springs back to zero. attach must run before any
 * swipe, because both touch methods depend on the contentView and activity it sets.
 */
package com.norretro.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑返回：attach后包住Activity的内容，从左向右拖动超过宽度三分之一松手即关闭Activity
 */
public class ScrollbackLayout extends FrameLayout {

    private Activity activity;
    private View contentView;
    private boolean scrollbackEnable = true;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * The platform's minimum finger travel, in pixels, before a move counts as a drag; it is read
     * once from ViewConfiguration.
     */
    private final int touchSlop;

    public ScrollbackLayout(Context context) {
        this(context, null);
    }

    public ScrollbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 把Activity的内容挪到本布局里 */
    public void attach(Activity activity) {
        this.activity = activity;
        // The decor's first child is taken as the whole content. It is removed before being
        // re-added here because a View can have only one parent.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        contentView = decor.getChildAt(0);
        decor.removeView(contentView);
        addView(contentView);
        decor.addView(this);
    }

    public void setScrollbackEnable(boolean enable) {
        scrollbackEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollbackEnable || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // A drag starts only when the finger has moved right by more than touchSlop and by
                // more than twice its vertical travel. With slop 8 and dx 20, dy 9 claims the
                // gesture (20 > 18) but dy 11 does not. Raw screen coordinates keep these offsets
                // independent of the translated content.
                if (dx > touchSlop && dx > 2 * Math.abs(ev.getRawY() - downY)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dx = Math.max(0, ev.getRawX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                contentView.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The release threshold is a third of the width, for example 360 px on a 1080 px
                // layout. dx was clamped at zero, so a leftward release always springs back.
                if (dx > getWidth() / 3f) {
                    contentView.animate().translationX(getWidth()).setDuration(150).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                        }
                    }).start();
                } else {
                    contentView.animate().translationX(0).setDuration(150).start();
                }
                break;
        }
        return true;
    }
}
