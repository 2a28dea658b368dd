/*
 * SubsamplingScaleImageView whose touch handling can be switched off. While canScale is false
 * every touch is declined, so pinch and pan never start and the event is left to the parent.
 * FixWidthHeightImageView uses it for very tall images.
 */
package com.norretro.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class LargeImageView extends SubsamplingScaleImageView {

    private boolean canScale=true;

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context) {
        this(context, null);
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if(!canScale){
            return false;
        }else{
            return super.onTouchEvent(motionEvent);
        }
    }

    public boolean isViewVisible(){
        return getVisibility() == VISIBLE;
    }

}
