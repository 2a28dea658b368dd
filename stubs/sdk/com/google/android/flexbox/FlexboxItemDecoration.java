// Stand-in for Flexbox (com.google.android.flexbox): draws the divider drawable to the right of and below
// every item.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FlexboxItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable drawable;

    /**
     * Ignores the context, so nothing is drawn until setDrawable is called; the library's
     * constructor takes the theme's list divider as the default.
     */
    public FlexboxItemDecoration(Context context) {
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable != null) {
            outRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            drawable.setBounds(child.getRight(), child.getTop(), child.getRight() + drawable.getIntrinsicWidth(),
                    child.getBottom() + drawable.getIntrinsicHeight());
            drawable.draw(c);
            drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + drawable.getIntrinsicHeight());
            drawable.draw(c);
        }
    }
}
