/*
 * A ViewPager whose swiping can be switched off. While locked, the default, it neither intercepts
 * nor handles touches, so they go to child views. While unlocked, it takes over clearly horizontal
 * drags, leaving the rest to the normal ViewPager handling.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class DiscoveryMainViewPager extends ViewPager {

	private boolean locked = true;
	private float lastX;
	private float lastY;
	private float touchSlop;

	public DiscoveryMainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration config = ViewConfiguration.get(context);
		// The paging slop scaled for the screen is the least horizontal travel that counts as a
		// page swipe.
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(config);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!locked) {
			boolean invoke = false;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The down position is where later moves are measured from.
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// intercept mainly horizontal drags beyond the paging slop
				float offsetX = Math.abs(ev.getX() - lastX);
				float offsetY = Math.abs(ev.getY() - lastY);
				// With a slop of 16, a move of 40 across and 15 down passes, since 40 > 16 and 20
				// > 15. With 25 down it fails, since 20 < 25, and the choice falls to super.
				if (offsetX > touchSlop && offsetX * 0.5f > offsetY) {
					invoke = true;
				}
				break;
			}
			return invoke || super.onInterceptTouchEvent(ev);
		}
		return false;
	}
	

	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!locked) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
