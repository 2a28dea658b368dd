/*
 * A ListView that measures to the full height of all its rows instead of the height its parent
 * offers.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ReportListView extends ListView {

    public ReportListView(Context context) {
        super(context);
    }

    public ReportListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 (536870911) gives an effectively unbounded height.
        // The value still fits the 30-bit size field of a MeasureSpec, whose top two bits hold the
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
