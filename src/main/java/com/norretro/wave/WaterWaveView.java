package com.norretro.wave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norretro.ChameleonResources;

public class WaterWaveView extends View {
	private int color; // wave color
	private boolean filled = true;
	private Paint paint;

	private int waveWidth = 0;
	private int waveHeight = 0;
	private int step = 20; // pixel
	private int speed = -2; // degree

	// parameterized function
	// y = A * Math.sin (omega * x + phi)
	// Amplitude is waveHeight/2, set in onMeasure()
	private double frequency; // omega = 360/waveWidth * frequency
	private double phase; // in degrees, converted to radians on assignment

	// drawable references
	private Path path;
	private boolean animating;

	public WaterWaveView(Context context) {
		this(context, null);
	}

	public WaterWaveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaterWaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				ChameleonResources.StyleableIds.wave);
		readAttributes(context, typedArray);
		typedArray.recycle();
	}

	private void readAttributes(Context context, TypedArray typedArray) {
		color = typedArray.getColor(ChameleonResources.StyleableIds.wave_color, Color.parseColor("#3958AA"));
		// Fill mode 1 (the default) fills between the curve and the top edge. Any other value
		// fills down to waveHeight + 1.
		filled = typedArray.getInt(ChameleonResources.StyleableIds.wave_fill_mode, 1) == 1;
		speed = typedArray.getInt(ChameleonResources.StyleableIds.wave_speed, -2);
		frequency = typedArray.getFloat(ChameleonResources.StyleableIds.wave_omega, 0.75f);
		// Converts phi from degrees to radians and subtracts π/2. With phi=0 the sine is -1 at
		// x=0, so the curve starts at y=0, the top edge.
		phase = (typedArray.getInt(ChameleonResources.StyleableIds.wave_phi, 0) * Math.PI / 180) + (-Math.PI / 2);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rebuilds the path every frame, sampling every step (20) px. unitOmega = 360/waveWidth *
		// frequency degrees per pixel, so the default 0.75 spans three quarters of a period across
		// the width. The amplitude uses integer division, e.g. a height of 101 gives 50.
		super.onDraw(canvas);

		// start a new path
		path = new Path();
		// set starting point to top left or bottom left, depending on mode
		if (filled)
			path.moveTo(0, 0);
		else
			path.moveTo(0, waveHeight + 1);

		// sample the wave every step pixels
		for (int x = 0; x <= waveWidth; x += step) {
			// calculate angular frequency
			double unitOmega = (360f / waveWidth * frequency);
			// calculate radian parameter
			double calcPhase = unitOmega * x * Math.PI / 180 + phase;
			// use sine function to compute y value, amplitude is wave height/2
			double y = waveHeight / 2 * Math.sin(calcPhase);
			// add y to path
			path.lineTo(x, (float) y + waveHeight / 2);
		}

		// close path
		if (filled) {
			// This closes the shape even when waveWidth is not a multiple of step.
			path.lineTo(waveWidth, 0);
		} else {
			path.lineTo(waveWidth, waveHeight + 1);
		}

		// draw the wave
		canvas.drawPath(path, paint);

		// optional animation
		if (animating) {
			// Redraws roughly every 25 ms while animating.
			postInvalidateDelayed(25);
		}

		// increase phase
		advancePhase();
	}

	public void setAnim(boolean anim) {
		animating = anim;
		invalidate();
	}

	private void advancePhase() {
		// speed is in degrees per frame. The default -2 lowers the phase, which moves the crests
		// to the right: about 80° per second at 25 ms frames, or a full cycle in 4.5 s. This runs
		// on every draw, so any redraw shifts the wave, animating or not.
		phase += speed * Math.PI / 180;

		// Keeps the phase within (-2π, 2π) without changing the curve, since the sine repeats
		// every 2π.
		if (phase > 2 * Math.PI) {
			phase -= 2 * Math.PI;
		} else if (phase < -2 * Math.PI) {
			phase += 2 * Math.PI;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// determine width
		int wdSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int wdSpecSize = 0;
		// EXACTLY adopts the spec size as the wave size. AT_MOST reports the last exact size (0
		// until one arrives). UNSPECIFIED reports 0.
		if (wdSpecMode == MeasureSpec.EXACTLY) {
			wdSpecSize = MeasureSpec.getSize(widthMeasureSpec);
			waveWidth = wdSpecSize;
		} else if (wdSpecMode == MeasureSpec.AT_MOST) {
			wdSpecSize = waveWidth;
		}

		// determine height
		int htSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int htSpecSize = 0;
		if (htSpecMode == MeasureSpec.EXACTLY) {
			htSpecSize = MeasureSpec.getSize(heightMeasureSpec);
			waveHeight = htSpecSize;
		} else if (htSpecMode == MeasureSpec.AT_MOST) {
			htSpecSize = waveHeight;
		}

		// set final size
		setMeasuredDimension(wdSpecSize, htSpecSize);
	}
}
