/*
 * A StaggeredGridLayoutManager whose vertical scrolling can be switched off at runtime.
 * setScrollEnabled stores a flag, and canScrollVertically combines that flag with the parent's
 * answer, so false blocks vertical scrolling while true leaves the normal behaviour in place.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * 若想禁止列表滚动，只需要设置setScrollEnabled(false)
 */
public class ScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Starts true, so a new manager scrolls like its parent until setScrollEnabled(false) is
     * called.
     */
    private boolean scrollEnabled = true;

    public ScrollStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public ScrollStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置是否可以滚动
     * @param flag true表示可以滚动，false表示禁止滚动
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Only vertical scrolling is gated; canScrollHorizontally is not overridden, so a horizontal
     * grid still scrolls when the flag is false.
     */
    @Override
    public boolean canScrollVertically() {
        //默认是true，禁止则返回false
        return scrollEnabled && super.canScrollVertically();
    }
}
