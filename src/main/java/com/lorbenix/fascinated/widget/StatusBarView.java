/*
 * A spacer as tall as the system status bar, shown only inside a ThemeStatusBarFragmentActivity
 * whose statusBarHeight is positive.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.base.ThemeStatusBarFragmentActivity;
import com.lorbenix.utils.StatusBarUtils;

/**
 * description ：顶部状态栏的view
 */
public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateVisibility();
    }


    /**
     * 更新显示。
     */
    public void updateVisibility() {
        // Any other host context, or a height of zero or less, hides the spacer.
        if (!(getContext() instanceof ThemeStatusBarFragmentActivity) || ((ThemeStatusBarFragmentActivity) getContext()).statusBarHeight <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored and the height is always the status bar height; the
        // width is taken from the spec size.
        setMeasuredDimension(widthSize, StatusBarUtils.getStatusBarHeight(getContext()));
    }

}
