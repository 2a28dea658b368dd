/*
 * Grid for image votes that grows to show all its rows instead of scrolling itself.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 宫格投票。
 */
public class VoteGridView extends GridView {

	public VoteGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with MAX_VALUE>>2, the largest size a MeasureSpec can hold, lets the grid
		// measure every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
