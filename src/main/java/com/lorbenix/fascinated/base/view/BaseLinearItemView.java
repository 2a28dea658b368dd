/*
 * LinearLayout base that fulfils ItemView with empty bind and release hooks; it offers only
 * constructors taking an AttributeSet, so creating it from code needs attrs passed.
 */
package com.lorbenix.fascinated.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 基于Linear的枚举条目UI
 *
 */
public class BaseLinearItemView extends LinearLayout implements ItemView {
	public BaseLinearItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseLinearItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void bindItemData() {

	}

	@Override
	public void releaseItemData() {

	}
}
