/*
 * Plays a drawable in a child ImageView while the layout is visible and clears it when hidden.
 * Subclasses give the ImageView id and resource ids; onFinishInflate finds the view, then each
 * setVisibility call routes to startAnimation or stopAnimation. The drawable field holds what is
 * shown, loaded on start and dropped on stop, and the handler carries the optional 500 ms delayed
 * start so stopping can cancel it.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbenix.utils.BackPressHandler;
import com.lorbenix.utils.DrawableUtils;

public abstract class AnimationLayout extends RelativeLayout {
    private ImageView imageView;
    /**
     * When true, loading and starting wait 500 ms instead of running inside setVisibility.
     */
    protected boolean delayStart;
    private Drawable drawable;
    private boolean paused = false;
    private final Handler handler = new Handler();

    public AnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int getAnimationViewId();

    protected abstract int getAnimationId();

    protected abstract String getDynamicDrawableId();

    protected abstract int getStaticDrawableId();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = findViewById(getAnimationViewId());
        // A missing id or a non-ImageView leaves imageView null, and startAnimation then does
        // nothing.
        if (null != view && view instanceof ImageView) {
            imageView = (ImageView) view;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both stop the animation and release the drawable.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private void startAnimation() {
        if (null != imageView) {
            // An existing drawable is reused on repeated VISIBLE calls; a new one loads only after
            // stopAnimation has cleared it.
            if (null == drawable && !paused) {
                if (null == drawable && !delayStart) {
                    drawable = getAdapterDrawable();
                }
            }
            if (!delayStart) {
                if (null != drawable) {
                    imageView.setImageDrawable(drawable);
                }
                if (drawable != null && drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            } else {
                //500毫秒之后再执行
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!paused) {
                            if (null == drawable && delayStart) {
                                drawable = getAdapterDrawable();
                                imageView.setImageDrawable(drawable);
                            }
                            if (drawable != null && drawable instanceof AnimationDrawable) {
                                ((AnimationDrawable) drawable).start();
                            }
                        }
                    }
                }, 500);
            }
        }
    }

    private void stopAnimation() {
        if (null != imageView) {
            DrawableUtils.setReflectDrawable(imageView, null);
        }
        if (null != drawable) {
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            drawable = null;
        }
        if (null != handler) {
            // Without this, a delayed start posted before a hide would still load and show a
            // drawable after the layout was hidden.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * API 15及以下使用静态图，其余加载动画
     */
    private Drawable getAdapterDrawable() {
        // The result is not kept here; startAnimation stores it in drawable.
        return (android.os.Build.VERSION.SDK_INT <= 15) ?
                getContext().getResources().getDrawable(getStaticDrawableId()) :
                BackPressHandler.loadDrawable(getContext().getResources(), getAnimationId());
    }
}
