/*
 * Darkens a clickable ImageView while pressed by applying a color-matrix filter, then removes the
 * filter on release.
 */
package com.norretro.imageview;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下变暗的ImageView（可点击时，按下给图片加变暗的滤镜）
 */
public class Click2DarkImage extends ImageView {

	/**
	 * Color matrix that subtracts 50 from red, green and blue and leaves alpha unchanged.
	 */
	public final float darkColorMatrix[] = {
			1,0,0,0,-50,
			0,1,0,0,-50,
			0,0,1,0,-50,
			0,0,0,1,0};

	public Click2DarkImage(Context context) {
		super(context);
	}

	public Click2DarkImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Click2DarkImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setPressed(boolean pressed) {
		// A non-clickable view keeps whatever filter it had. On a clickable view, release clears
		// all color filters, including any set elsewhere.
		if (isClickable()) {
			if (pressed) {
				setColorFilter(new ColorMatrixColorFilter(darkColorMatrix));
			} else {
				clearColorFilter();
			}
		}
		super.setPressed(pressed);
	}
}
