/*
 * Turns raw touch events on a view into three callbacks: an optional press-down hook, a repeating
 * long-press tick and a tap. A down event posts a delayed message to a main-looper handler. When
 * that message runs, it sets longPressing and posts itself again. Moving outside the view's bounds
 * plus the touch slop, lifting, or a cancel clears the flag and drops pending messages. The shared
 * longPressing flag is how a lift tells a tap from the end of a long press.
 */
package com.norretro.imageview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressTouchListener implements View.OnTouchListener {

	private float touchSlop;
	private boolean longPressing;
	
	// Repeats the long-press tick every 150 ms while the press lasts
	public Handler longPressHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The first tick arrives 600 ms after the down event, and later ticks arrive 150 ms
			// apart.
			if (msg.what == 111) {
				longPressing = true;
				onLongPressTick((View) msg.obj);
				// Checked again because onLongPressTick may call cancelLongPress, which stops the
				// repeat.
				if (longPressing) {
					longPressHandler.sendMessageDelayed(longPressHandler.obtainMessage(111, msg.obj), 150L);
				}
			}
		}
	};
	
	public LongPressTouchListener(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	public boolean isWithinBounds(View view, float x, float y, float slop) {
		// x and y are view-local, so the box is 0..width by 0..height grown by slop on each side;
		// for example, width 100 and slop 8 accept x from -8 up to, but not including, 108.
		return x >= -slop && y >= -slop && x < ((view.getRight() - view.getLeft()) + slop) && y < (view.getBottom() - view.getTop() + slop);
	}
	
	public void cancelLongPress() {
		longPressing = false;
		longPressHandler.removeMessages(111);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch(action) {
			case 2: {
				if(!isWithinBounds(view, x, y, touchSlop)) {
					cancelLongPress();
				}
				break;
			}
			case 0: {
				// Cancelling first stops a tick still pending from an earlier press from carrying
				// over.
				cancelLongPress();
				longPressHandler.sendMessageDelayed(longPressHandler.obtainMessage(111, view), 600L);
				onPressDown(view);
				break;
			}
			case 1:
			case 3: {
				// A cancelled gesture (3) only ends the press; a lift (1) inside the bounds is a tap.
				if(action == 1 && !longPressing && isWithinBounds(view, x, y, touchSlop)) {
					onTap(view);					
				}
				cancelLongPress();
				break;
			}
			default:
				break;
		}
		// Every event is consumed so the view keeps receiving the move and up events of the
		// gesture.
		return true;
	}
	
	public void onPressDown(View view) {
	}

	public abstract void onLongPressTick(View view);

	public abstract void onTap(View view);
}
