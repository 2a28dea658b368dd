/*
 * Gives two-column staggered-grid cards mirrored side margins, with leftGap on each column's outer
 * edge and rightGap on its inner edge. Header, comment-list and recommendation-header views get
 * zero margins on every side. The decoration writes the margins into the view's layout params
 * directly and leaves outRect untouched.
 */
package com.lorbenix.fascinated.article.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流item之间的间隔处理
 */
public class WaterfallSpacingDecoration extends RecyclerView.ItemDecoration {
    private int leftGap;
    private int rightGap;

    /**
     * @param leftGap  int : margin on the outer side of a column
     * @param rightGap int : margin on the inner side of a column
     */
    public WaterfallSpacingDecoration(int leftGap, int rightGap) {
        this.leftGap = leftGap;
        this.rightGap = rightGap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any exception, such as the cast failing for a view not laid out by a
        // StaggeredGridLayoutManager, is caught, and the margins are left as they were.
        try {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (view instanceof TopicHeaderView || view instanceof TopicCommentListView || view instanceof RecommendHeaderView) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            } else {
                // Even span indexes take leftGap on the left. With leftGap 10 and rightGap 5,
                // column 0 gets 10 left and 5 right and column 1 gets 5 left and 10 right, so the
                // outer edges get 10 each and the middle gets 5 + 5.
                if ((layoutParams.getSpanIndex() % 2 == 0)) {
                    layoutParams.leftMargin = leftGap;
                    layoutParams.rightMargin = rightGap;
                } else {
                    layoutParams.leftMargin = rightGap;
                    layoutParams.rightMargin = leftGap;
                }
            }
        } catch (Exception e) {
        }
    }
}
