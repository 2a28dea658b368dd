/*
 * Draws a dot over the tab at index 1 after showTabMsg, and hideTabMsg removes it. Both redraw
 * right away, and the dot is drawn after the base indicator, on top of it.
 */
package com.norretro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带小红点的选项卡：showTabMsg在第二个tab（首页的“关注”）右上角画红点
 */
public class PagerSlidingMsgTab extends PagerSlidingTab {

    private static final int MSG_TAB = 1;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showMsg;

    public PagerSlidingMsgTab(Context context) {
        this(context, null);
    }

    public PagerSlidingMsgTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0xffff4444);
    }

    public void showTabMsg() {
        showMsg = true;
        invalidate();
    }

    public void hideTabMsg() {
        showMsg = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With fewer than two tabs getChildAt returns null, so no dot is drawn.
        View tab = tabsContainer.getChildAt(MSG_TAB);
        if (showMsg && tab != null) {
            float radius = 3 * getResources().getDisplayMetrics().density;
            // The centre sits a quarter of the tab's width in from its right edge and a quarter of
            // its height down. The radius is 3dp, e.g. 6 px at density 2.
            canvas.drawCircle(tab.getRight() - tab.getWidth() / 4f, tab.getHeight() / 4f, radius, dotPaint);
        }
    }
}
