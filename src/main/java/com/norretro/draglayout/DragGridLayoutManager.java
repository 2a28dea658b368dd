/*
 * A plain GridLayoutManager subclass with no added behaviour. DragRecyclerView uses it, with one
 * span, as its default layout manager.
 */
package com.norretro.draglayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 拖动排序列表（DragRecyclerView）用的GridLayoutManager
 */
public class DragGridLayoutManager extends GridLayoutManager {

    public DragGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DragGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
