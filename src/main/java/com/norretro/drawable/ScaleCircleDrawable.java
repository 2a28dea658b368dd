/*
 * Draws a circle that grows from the center of its bounds and fades as it grows. startAnimation
 * drives scale from 0 to 1 through setScale, and each draw derives radius and alpha from scale. Up
 * to half the width it fills a startColor circle. Beyond that it draws an endColor disc capped at
 * half the width, topped by startColor half-discs or a smaller startColor circle.
 */
package com.norretro.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

public class ScaleCircleDrawable extends Drawable {
	private static final int WHITE_COLOR = Color.parseColor("#ffffff");
	private static final int BLACK_COLOR = Color.parseColor("#000000");
	
	private boolean useAlpha;
	private float scale;
	private float targetScale;
	private int startColor;
	private int endColor;
	/**
	 * Created on the first startAnimation and reused afterwards.
	 */
	private ValueAnimator animator;
	private int duration;
	private boolean ringOnLeft;
	private boolean ringOnRight;
	
	public ScaleCircleDrawable() {
		this(WHITE_COLOR, BLACK_COLOR, false, false);
	}

	public ScaleCircleDrawable(int startColor, int endColor, boolean ringOnLeft, boolean ringOnRight) {
		this.startColor = startColor;
		this.endColor = endColor;
		this.ringOnLeft = ringOnLeft;
		this.ringOnRight = ringOnRight;
		scale = 1f;
		targetScale = 1f;
		useAlpha = true;
		duration = 300;
	}
	
	public void setScale(float scale) {
		this.scale = scale;
		invalidateSelf();
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void startAnimation() {
		if(animator == null) {
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					Float scale = (Float) animation.getAnimatedValue();
					setScale(scale);
				}
			});
		}
		if(!animator.isStarted()) {
			// A call while the animation is running does nothing; the duration is applied at each
			// start, so setDuration only affects the next run.
			animator.setDuration(duration);
			animator.start();
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int w = bounds.width();
		float r = w / 2f;
		float ringR = r * 0.75f;
		
		// w / 2 is integer division, so for a width of 101 the radius at scale 1 is 50 while r is
		// 50.5.
		float radius = w / 2 * scale;
		
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		
		// fades out as the scale grows
		float nr = scale * 1f;
		// For scale 0.4, alpha is 255 * 0.6 = 153; scales above 1 clamp to 0, and at the target
		// scale of 1 the circle is fully transparent.
		int alpha = (int) (255 * (1 - nr));
		if(alpha < 0) {
			alpha = 0;
		}
		if(scale == targetScale) {
			alpha = 0;
		}
		if(radius <= r) {
			p.setColor(startColor);
			applyAlpha(p, alpha);
			canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, p);
		} else {
			p.setColor(endColor);
			applyAlpha(p, alpha);
			// In this branch radius exceeds r, so the disc is drawn at r.
			canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius <= r ? radius : r, p);
			if(ringOnLeft) {
				p.setColor(startColor);
				applyAlpha(p, alpha);
				RectF layer = new RectF();
				float sw = radius;
				layer.set(bounds.centerX() - sw, bounds.centerY() - sw, bounds.centerX() + sw, bounds.centerY() + sw);
				// With the fill style and useCenter false, each arc fills a half-disc: 90 to 270
				// covers the left half at the full radius, and the second arc the right half at
				// ringR.
				canvas.drawArc(layer, 90, 180, false, p);
				
				RectF ring = new RectF();
				ring.set(bounds.centerX() - ringR, bounds.centerY() - ringR, bounds.centerX() + ringR, bounds.centerY() + ringR);
				canvas.drawArc(ring, 270, 180, false, p);
			} else if(ringOnRight) {
				p.setColor(startColor);
				applyAlpha(p, alpha);
				RectF layer = new RectF();
				float sw = radius;
				layer.set(bounds.centerX() - sw, bounds.centerY() - sw, bounds.centerX() + sw, bounds.centerY() + sw);
				// Mirror of the left case: the right half at full radius and the left half at
				// ringR.
				canvas.drawArc(layer, 270, 180, false, p);
				
				RectF ring = new RectF();
				ring.set(bounds.centerX() - ringR, bounds.centerY() - ringR, bounds.centerX() + ringR, bounds.centerY() + ringR);
				canvas.drawArc(ring, 90, 180, false, p);
			} else {
				p.setColor(startColor);
				applyAlpha(p, alpha);
				canvas.drawCircle(bounds.centerX(), bounds.centerY(), ringR, p);
			}
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	private void applyAlpha(Paint p, int alpha) {
		if(useAlpha) {
			p.setAlpha(alpha);
		}
	}
}
