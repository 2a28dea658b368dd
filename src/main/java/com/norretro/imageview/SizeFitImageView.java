/*
 * Image view that can derive its height from its width. When radioWh is above 0, the height is the
 * resolved width times radioWh; otherwise normal measuring runs. radioWh comes from XML or from
 * setRadiowh, and subclasses can override resolveWidth to change how the width is chosen.
 */
package com.norretro.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.norretro.ChameleonResources;

public class SizeFitImageView extends Click2DarkImage {

	private float radioWh;//宽高比

	private int measuredWidth;

	public SizeFitImageView(Context context) {
		super(context);
		this.radioWh=0.0f;
	}

	public SizeFitImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(attrs);
	}

	public SizeFitImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected void loadAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ChameleonResources.StyleableIds.SizeFitImageView);

		this.radioWh = typedArray.getFloat(ChameleonResources.StyleableIds.SizeFitImageView_radioWh, 0.0f);

		typedArray.recycle();

	}



	/**
	 * 计算高度
	 */
	private int computeHeight() {
		// The result is truncated toward zero, so a width of 300 with radioWh 0.75 gives 225.
		return (int)(measuredWidth * radioWh);
	}

	/**
	 * 设置宽高比
	 */
	public void setRadiowh( float radioWh ) {
		// No layout is requested here, so the new ratio takes effect at the next measure pass.
		this.radioWh = radioWh;
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		if (radioWh > 0) {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);

			measuredWidth = resolveWidth(widthMode, widthSize);

			int height = computeHeight();

			setMeasuredDimension(measuredWidth, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 宽度计算方式
	 */
	protected int resolveWidth(int widthMode, int widthSize) {
		int measureWidth = 0;
		switch (widthMode) {
		case MeasureSpec.AT_MOST:
			measureWidth = widthSize;
			break;
		case MeasureSpec.EXACTLY:
			measureWidth = widthSize;
			break;
		// UNSPECIFIED yields width 0, and therefore height 0.
		case MeasureSpec.UNSPECIFIED:

			break;
		}
		return measureWidth;
	}
}
