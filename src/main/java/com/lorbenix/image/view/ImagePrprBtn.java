/*
 * A like button that adds a one-shot Lottie animation to the like behaviour of its base view. The
 * animation view is supplied from outside through setLivLikeBtn; until then every override skips
 * the animation step and only the base behaviour runs.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norretro.imageview.LottieImageView;
import com.lorbenix.fascinated.widget.CommonLikeView;
import com.lorbenix.productdatainfo.base.ibean.ILikeBean;

public class ImagePrprBtn extends CommonLikeView {
    private LottieImageView lottieView;

    public ImagePrprBtn(Context context) {
        this(context, null);
    }

    public ImagePrprBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePrprBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLivLikeBtn(LottieImageView likeAnimView) {
        this.lottieView = likeAnimView;
        // Repeat count 0 makes each play run once.
        lottieView.setRepeatCount(0);
        lottieView.setImageAssetsFolder("image_prpr/images");
        lottieView.setAnimation("image_prpr/data.json");
    }

    @Override
    public void bind(TextView textView, ILikeBean likeBean, int likeType) {
        if (lottieView != null) {
            // Stops any animation still running from the previously bound item before the base
            // class rebinds.
            lottieView.cancelAnimation();
        }
        super.bind(textView, likeBean, likeType);
    }

    @Override
    protected void onLikeChanged() {
        if (lottieView != null) {
            // Rewinds to the first frame before playAnimation() on each like change.
            lottieView.setFrame(0);
            lottieView.playAnimation();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (lottieView != null) {
            // Jumps straight to the end or start frame without playing, so a restored selection
            // state shows no animation.
            lottieView.setProgress(selected ? 1.0f : 0);
        }
    }

}
