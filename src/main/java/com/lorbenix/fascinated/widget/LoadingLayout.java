/*
 * Wraps a looping Lottie animation with a line of text and a name picked at random together.
 * Children are found in onFinishInflate, and every visibility change goes through
 * refreshAnimation, which restarts the animation from frame 0 and picks new text when visible, or
 * cancels it when hidden.
 */
package com.lorbenix.fascinated.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.LottieImageView;
import com.lorbenix.res.R;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.NumberUtils;

/**
 * description : 自定义loading页
 */
public class LoadingLayout extends RelativeLayout {

    private TextView nameView;
    private LottieImageView lottieView;

    private TextView textView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initLayout has an empty body, so nothing here depends on the children; they only exist
        // after onFinishInflate.
        initLayout();
    }

    private void initLayout() {

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lottieView = (LottieImageView) findViewById(R.id.loading);
        textView = (TextView) findViewById(R.id.loading_text);
        nameView = (TextView) findViewById(R.id.loading_name);
        // The layout may lack the loading view, so lottieView can stay null and every later use
        // checks it.
        if (lottieView != null) {
            lottieView.setRepeatCount(ValueAnimator.INFINITE);
            // Images referenced by the animation JSON are looked up under the loading/images
            // assets folder.
            lottieView.setImageAssetsFolder("loading/images");
            lottieView.setAnimation("loading/data.json");
        }
        // Called once here because setVisibility may never run after inflation, and the first
        // animation would otherwise not start.
        refreshAnimation();
    }


    public void refreshAnimation() {
        if (this.getVisibility() == View.VISIBLE) {
            updateText();
            if (lottieView != null) {
                // Rewinding to frame 0 makes each show start the animation from the beginning
                // rather than where it stopped.
                lottieView.setFrame(0);
                lottieView.playAnimation();

            }
        } else {
            if (lottieView != null) {
                lottieView.cancelAnimation();
            }
        }
    }


    /**
     * 更新文案
     */
    public void updateText() {
        if (textView != null) {
            // The text and the name share one index so they stay paired. With the +1, the index
            // runs one above what NumberUtils.random returns, and loading_text_N and loading_name_N
            // must exist for every N it can produce. nameView is assumed present whenever textView
            // is.
            int index = NumberUtils.random(AppContext.getInstance().getResources().getInteger(R.integer.laoding_max_count)) + 1;
            int textRes = getResources().getIdentifier("loading_text_" + index, "string", getContext().getPackageName());
            // getIdentifier returns 0 for a missing name, and setText with 0 would fail, so the
            // range above must match the string resources.
            textView.setText(textRes);

            int nameRes = getResources().getIdentifier("loading_name_" + index, "string", getContext().getPackageName());
            nameView.setText(nameRes);
        }

    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Runs on every call, including setting the same visibility again, which restarts the
        // animation and picks new text each time.
        refreshAnimation();
    }
}
