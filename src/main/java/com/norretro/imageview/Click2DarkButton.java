/*
 * TextView whose background darkens while it is pressed and clickable. The effect comes from a
 * colour-matrix filter placed on the background drawable, which is removed again on release.
 * PressDownButton calls setDark for its own press handling.
 */
package com.norretro.imageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

@SuppressLint("NewApi")
public class Click2DarkButton extends TextView {
	public Click2DarkButton( Context context, AttributeSet attrs, int defStyle ) {
		super(context, attrs, defStyle);

	}

	public Click2DarkButton(Context context) {
		super(context);
	}

	/**
	 * Colour matrix that keeps alpha and subtracts 50 from each of red, green and blue.
	 */
	public final float darkColorMatrix[] = {
			1,0,0,0,-50,
			0,1,0,0,-50,
			0,0,1,0,-50,
			0,0,0,1,0};

	public Click2DarkButton(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	protected void setDark(boolean dark) {
		if (dark) {
			getBackground().setColorFilter(new ColorMatrixColorFilter(darkColorMatrix));
			setBackgroundDrawable(getBackground());
		} else {
			getBackground().setColorFilter(null);
			setBackgroundDrawable(getBackground());
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		// setDark calls getBackground without a null check, so it is reached only when a
		// background exists and the view is clickable.
		if (getBackground() != null && isClickable()) {
			setDark(pressed);
		}

		super.setPressed(pressed);
	}

}
