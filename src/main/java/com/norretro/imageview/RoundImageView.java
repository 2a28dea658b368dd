/*
 * Image view that rounds its corners. It draws the image, paints extraBgColor over the bounds in
 * an offscreen layer, then clears a rounded rectangle out of that colour, so the colour stays only
 * in the corners. radiusType picks the corners: 0 rounds all four, 1 rounds only the top two and 2
 * only the bottom two. Radius and type come from XML attributes or from setRadius, updateRadius
 * and setRadiusWithType, and each of these setters triggers a redraw.
 */
package com.norretro.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.norretro.ChameleonResources;

/**
 * 支持：
 *   1.图片圆角
 *   2.自适应宽
 */
public class RoundImageView extends SizeFitImageView {

	private RectF bounds;
	/**
	 * Corner radius in pixels; 0 or less skips all corner drawing.
	 */
	protected int radius=0;

	protected int radiusType=0;

	private Paint paint;

	/**
	 * Colour left in the cut-off corners, white by default.
	 */
	private int extraBgColor=Color.WHITE;
	private PorterDuffXfermode clearXfermode;

	public RoundImageView(Context context) {
		super(context);
		initPaint(context);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes2(attrs);
		initPaint(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected void loadAttributes2(AttributeSet attrs){
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ChameleonResources.StyleableIds.RoundImageView);
		// Missing attributes fall back to radius 0, type 0 and white.
		this.radius = typedArray.getDimensionPixelSize( ChameleonResources.StyleableIds.RoundImageView_radius, 0);
		this.radiusType = typedArray.getInteger( ChameleonResources.StyleableIds.RoundImageView_radiusType, 0);
		this.extraBgColor=typedArray.getColor( ChameleonResources.StyleableIds.RoundImageView_extraColor, extraBgColor);
		typedArray.recycle();
	}

	private void initPaint(Context context){
		paint=new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setStyle(Paint.Style.FILL);
		bounds=new RectF();
		clearXfermode=new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	}

	public void setRadius(int radius){
		// setRadius always resets the type to 0, which rounds all four corners.
		updateRadius(radius, 0);
	}

	/**
	 * @param radius
	 *            圆角半径
	 * @param radiusType
	 *            0 四个角都处理
	 */
	public void updateRadius(int radius, int radiusType) {
		this.radius = radius;
		this.radiusType = radiusType;
		// postInvalidate lets these setters be called from any thread.
		postInvalidate();
	}

	public void setRadiusWithType(int radius, int radiusType) { updateRadius(radius, radiusType); }

	public void setExtraBgColor( int color ) {
		this.extraBgColor = color;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (radius > 0) {
			bounds.set(0, 0, getWidth(), getHeight());
			super.onDraw(canvas);

			// The layer confines the CLEAR drawing below to this overlay, so it erases only the
			// colour just drawn and not the image already on the canvas.
			int layer = canvas.saveLayer(bounds, paint,
					Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
							| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
							| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
							| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

			paint.setColor(extraBgColor);
			paint.setXfermode(null);
			canvas.drawRect(bounds, paint);


			paint.setColor(extraBgColor);
			paint.setXfermode(clearXfermode);
			// CLEAR removes the colour inside the rounded rectangle, leaving it only in the four
			// corners.
			canvas.drawRoundRect(bounds, radius, radius, paint);//四角处理

			if(radiusType==1){
				// Type 1 also clears radius-sized squares at the bottom corners, so those corners
				// show square. With radius 20 on a 200 by 100 view, it clears (0,80)-(20,100) and
				// (180,80)-(200,100).
				canvas.drawRect(0, bounds.bottom - radius, radius, bounds.bottom, paint);
				canvas.drawRect(bounds.right - radius, bounds.bottom - radius,
						bounds.right, bounds.bottom, paint);
			}else if (radiusType == 2) {
				// Type 2 clears the same squares at the top corners.
				canvas.drawRect(0, 0, radius, radius, paint);
				canvas.drawRect(bounds.right - radius, 0, bounds.right, radius,
						paint);
			}
			// Xfermode is reset before the layer is merged, so the shared paint is plain for the
			// next draw.
			paint.setXfermode(null);
			canvas.restoreToCount(layer);
		} else {
			super.onDraw(canvas);
		}
	}
}
