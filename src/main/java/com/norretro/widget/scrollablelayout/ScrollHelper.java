/*
 * Answers whether the inner scrollable view of ScrollableLayout is at its top. The view comes
 * either from setScrollableView or from a ScrollHelperListener that is asked afresh on each check.
 * Setting one source clears the other.
 */
package com.norretro.widget.scrollablelayout;

import android.view.View;

/**
 * 记录ScrollableLayout当前内层可滚动的View，判断它是否已滚到顶部
 */
public class ScrollHelper {

    public interface ScrollHelperListener {
        View getScrollableView();
    }

    private ScrollHelperListener container;
    private View scrollableView;

    public void setCurrentScrollableContainer(ScrollHelperListener container) {
        this.container = container;
        this.scrollableView = null;
    }

    public void setScrollableContainer(ScrollHelperListener container) {
        setCurrentScrollableContainer(container);
    }

    public void setHelperListener(ScrollHelperListener container) {
        setCurrentScrollableContainer(container);
    }

    public void setScrollableView(View view) {
        this.scrollableView = view;
        this.container = null;
    }

    private View getScrollableView() {
        if (scrollableView != null) {
            return scrollableView;
        }
        return container != null ? container.getScrollableView() : null;
    }

    /** 内层View是否在顶部（没有内层View时视为在顶部） */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            // With no inner view this reports top, so the head can always scroll back down.
            return true;
        }
        if (view instanceof ScrollYProvider) {
            return ((ScrollYProvider) view).getIScrollY() <= 0;
        }
        // canScrollVertically(-1) is false once the view cannot move any further toward its top.
        return !view.canScrollVertically(-1);
    }
}
