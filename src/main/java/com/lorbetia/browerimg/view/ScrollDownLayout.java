/*
 * Lets a downward drag on an image dismiss the page: onInterceptTouchEvent takes over a mostly
 * vertical downward move once the touch slop is passed and the image is unzoomed, and onTouchEvent
 * then moves and shrinks the ScreenImageLayout set through setTargetViews. Releasing after a drag
 * of 80 dp calls the activity's back handler; releasing earlier animates the image back to rest.
 */
package com.lorbetia.browerimg.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.DebugLog;

public class ScrollDownLayout extends FrameLayout {

    private ScreenImageLayout imageLayout;
    private View targetView;

    /**
     * 0 at rest, 1 once the finger is 80 dp below the down point; read on release to choose
     * between dismiss and snap-back.
     */
    private float dragProgress;
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging = false;

    private boolean scrollbackEnabled = true;

    public ScrollDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public ScrollDownLayout(Context context) {
        this(context, null);
    }

    public ScrollDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(Context context) {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setScrollbackEnable(boolean enable) {
        this.scrollbackEnabled = enable;
    }

    public void setTargetViews(ScreenImageLayout imageView, View targetView) {
        this.imageLayout = imageView;
        this.targetView = targetView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollbackEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recorded here because when a child consumes the down event, onTouchEvent
                    // never sees it and relies on these values once the drag is intercepted.
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) ev.getRawX();
                    int rawY = (int) ev.getRawY();
                    // Only unzoomed images are intercepted, so zoomed content keeps receiving its
                    // own moves; the move must pass the touch slop downward and outweigh the
                    // horizontal offset.
                    if (imageLayout != null && imageLayout.isAtDefaultScale()
                            && rawY - downY > touchSlop && Math.abs(rawX - downX) < rawY - downY) {
                        if(DebugLog.isDebug())DebugLog.debug("ScrollDownLayout", touchSlop + "  " + downY + " " + rawY);
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollbackEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    dragging = false;
                    // Claims the gesture so the following moves arrive here when no child took the
                    // down event.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    if (imageLayout != null) {
                        // Progress is clamped to 1, so reaching it means a drag of at least 80 dp.
                        if (dragProgress >= 1) {
                            ((Activity) (getContext())).onBackPressed();
                        } else {
                            applyDrag(0, 0, 0, true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float rawX = ev.getRawX();
                    float rawY = ev.getRawY();
                    if (imageLayout != null && imageLayout.isAtDefaultScale()
                            && rawY - downY > touchSlop && Math.abs(rawX - downX) < Math.abs(rawY - downY)) {
                        dragging = true;
                    }
                    if (dragging) {
                        // E.g. if 80 dp is 240 px, a 120 px drag gives 0.5, so the image follows
                        // the finger and scales to 0.95.
                        dragProgress = (rawY - downY) / DensityUtils.dp2px(80f);
                        dragProgress = Math.max(Math.min(1f, dragProgress), 0f);
                        if(DebugLog.isDebug())DebugLog.debug("ScrollDownLayout", touchSlop + "  " + downY + " " + rawY+" "+dragProgress);
                        applyDrag(dragProgress, rawX - downX, rawY - downY, false);
                    }
                    // Returning false before the drag starts lets the move fall through to the
                    // default handling.
                    return dragging;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void applyDrag(float progress, float dragX, float dragY, boolean animate){
        if(imageLayout != null){
            imageLayout.setTranslationY(dragY);
            imageLayout.setTranslationX(dragX);
            imageLayout.scaleByProgress(progress, animate);
        }
    }
}
