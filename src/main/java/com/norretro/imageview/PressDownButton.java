/*
 * Click2DarkButton driven by a LongPressTouchListener. The background darkens on press down and
 * clears when the long press is cancelled. The listener's callbacks go to an optional
 * PressListener: onTap calls onDown, and onLongPressTick calls onUp.
 */
package com.norretro.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PressDownButton extends Click2DarkButton {
	private PressListener pressListener;

	private LongPressTouchListener touchListener;

	public PressDownButton(Context context) {
		this(context, null);
	}

	public PressDownButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PressDownButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchListener=new LongPressTouchListener(context){
			@Override
			public void onLongPressTick(View view) {
				// Each callback does nothing while no PressListener is set.
				if (pressListener != null) {
					pressListener.onUp(view);
				}
			}

			@Override
			public void onTap(View view) {
				if (pressListener != null) {
					pressListener.onDown(view);
				}
			}
			/**
			 * 按下
			 */
			@Override
			public void onPressDown( View v ) {
				PressDownButton.this.setDark(true);
				super.onPressDown(v);
			}

			/**
			 * 取消按下
			 */
			@Override
			public void cancelLongPress() {
				PressDownButton.this.setDark(false);
				super.cancelLongPress();
			}
		};
		setOnTouchListener(touchListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		if(touchListener!=null){
			// Cancelling on detach runs cancelLongPress, which undarkens the background before
			// calling the listener's own cancel.
			touchListener.cancelLongPress();
		}
		super.onDetachedFromWindow();
	}

	public interface PressListener {
		void onDown(View v);

		void onUp(View v);
	}

	public void setListener(PressListener listener) {
		this.pressListener = listener;
	}
}
