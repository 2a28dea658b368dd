// Stand-in for PhotoView (com.github.chrisbanes.photoview): an ImageView whose scale is set by code (no pinch
// zoom), never below the minimum scale; single taps go to the OnViewTapListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float minimumScale = 1f;
    private float scale = 1f;
    private OnViewTapListener tapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale, boolean animate) {
        // Raises a too-small scale to the minimum and scales the whole view, whereas PhotoView
        // scales the image matrix and throws IllegalArgumentException for a scale out of range.
        this.scale = Math.max(minimumScale, scale);
        if (animate) {
            animate().scaleX(this.scale).scaleY(this.scale).start();
        } else {
            setScaleX(this.scale);
            setScaleY(this.scale);
        }
    }
}
