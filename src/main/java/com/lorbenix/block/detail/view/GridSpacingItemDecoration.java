/*
 * Gives each item of a staggered grid mirrored side margins, chosen by its span column.
 */
package com.lorbenix.block.detail.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 用于吧头像墙间距自定义
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int startMargin;
    private int endMargin;

    public GridSpacingItemDecoration(int startMargin, int endMargin) {
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        try {
            // Margins are written into the item's layout params and outRect is not changed. The
            // cast throws for other layout param types, and the catch then leaves the item
            // untouched.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int index = params.getSpanIndex();

            // Example with startMargin 10 and endMargin 4: span 0 gets left 10 and right 4, and
            // span 1 gets left 4 and right 10. In a two-column grid the outer edges therefore get
            // the start margin.
            if (index % 2 == 0) {
                params.leftMargin = startMargin;
                params.rightMargin = endMargin;
            } else {
                params.leftMargin = endMargin;
                params.rightMargin = startMargin;
            }
        } catch (Exception ex) {

        }
    }

}
