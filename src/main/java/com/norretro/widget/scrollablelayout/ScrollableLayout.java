/*
 * Couples a collapsible head with the scrolling content below it. onMeasure works out how far the
 * head can scroll, dispatchTouchEvent decides on each move whether the finger drives the head or
 * the children, and scrollTo clamps and reports the offset. currentY is shared state, read by
 * canPullToRefresh and passed to the listener.
 */
package com.norretro.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部可滚出的纵向布局：第一个子View为头部，其余（通常是ViewPager）在其下。
 * 上滑时先把头部滚出（最多maxY = 头部高度 - extralY），再交给内层列表；
 * 下滑时内层列表到顶（ScrollHelper.isTop）后再把头部滚回。
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        /**
         * The default methods chain onScroll to onScrolled to onScrollChanged, so a listener may
         * override whichever one it likes and still be called.
         */
        default void onScroll(int currentY, int maxY) {
            onScrolled(currentY, maxY);
        }

        default void onScrolled(int currentY, int maxY) {
            onScrollChanged(currentY, maxY);
        }

        default void onScrollChanged(int currentY, int maxY) {
        }
    }

    private final ScrollHelper helper = new ScrollHelper();
    private OnScrollListener onScrollListener;
    private int extralY;
    private int maxY;
    private int currentY;
    private float downY;
    private float lastY;
    private boolean verticalDrag;
    private boolean headScrolling;
    private final int touchSlop;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** 头部滚出后仍保留的高度 */
    public void setExtralY(int extralY) {
        this.extralY = extralY;
    }

    public int getCurrentY() {
        return currentY;
    }

    /** 头部完全展开且内层列表在顶部时才可下拉刷新 */
    public boolean canPullToRefresh() {
        return currentY == 0 && helper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null) {
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = Math.max(0, head.getMeasuredHeight() - extralY);
        }
        // The layout is made maxY taller than the parent's size. Once the head is fully scrolled
        // out, a child filling the rest still fills the viewport. With a 1000 px viewport, a 300
        // px head and extralY 100, maxY is 200 and the height is 1200. At scroll 200 the head's
        // last 100 px show above 900 px of content.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                verticalDrag = false;
                headScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!verticalDrag && Math.abs(y - downY) > touchSlop) {
                    verticalDrag = true;
                }
                if (verticalDrag) {
                    // dy is positive when the finger moves up. The first dragged move includes the
                    // whole slop distance, because lastY still holds the down position.
                    int dy = (int) (lastY - y);
                    lastY = y;
                    boolean up = dy > 0 && currentY < maxY;
                    // Pulling the head back down waits until the inner list reports its top, so
                    // the list returns to its start first.
                    boolean down = dy < 0 && currentY > 0 && helper.isTop();
                    if (up || down) {
                        scrollBy(0, dy);
                        if (!headScrolling) {
                            // 头部滚动期间内层列表不动
                            headScrolling = true;
                            dispatchCopy(ev, MotionEvent.ACTION_CANCEL);
                        }
                        return true;
                    } else if (headScrolling) {
                        headScrolling = false;
                        // When the head hits a limit mid-gesture, a synthetic DOWN at the current
                        // point restarts the children's gesture, so the same drag carries on into
                        // the list.
                        dispatchCopy(ev, MotionEvent.ACTION_DOWN);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchCopy(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy, passes through here. This keeps the offset within
        // 0..maxY, and the listener fires only on an actual change.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
        if (y != currentY) {
            currentY = y;
            if (onScrollListener != null) {
                onScrollListener.onScroll(currentY, maxY);
            }
        }
    }
}
