/*
 * Shows a spinning image while something loads. The constructor inflates the loading layout into
 * this frame and loads the rotate animation. startLoading restarts the spin and makes the view
 * visible, while stopLoading ends the spin and takes the view out of layout. The public loading
 * flag records which of the two was called last.
 */
package com.lorbenix.fascinated.qihoovideolib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorbenix.fascinated.qihoovideolib.ResourceIds;

public class ColorLoadingProgressView extends FrameLayout {
    private Context context;
    private ImageView loadingImage;
    private Animation rotateAnimation;
    public boolean loading = false;
    public ColorLoadingProgressView(Context context) {
        this(context, null);
    }

    public ColorLoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is inflated, so loadingImage and rotateAnimation stay null
        // there.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.qihoovideolib_loading_layout, this);
        loadingImage = (ImageView) findViewById(ResourceIds.IdRes.big_loading_motion);
        rotateAnimation = AnimationUtils.loadAnimation(context, ResourceIds.AnimRes.qihoovideolib_rotate_anim);
    }

    public void startLoading() {
        loading = true;
        // Resetting and clearing before starting makes the spin begin again from its first frame,
        // even if it was already running.
        rotateAnimation.reset();
        loadingImage.clearAnimation();
        loadingImage.startAnimation(rotateAnimation);
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        loading = false;
        rotateAnimation.reset();
        loadingImage.clearAnimation();
        // GONE also gives up the view's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }

    public void setImageResource(int resId){
        if(loadingImage != null){
            loadingImage.setImageResource(resId);
        }
    }
}
