/*
 * FrameLayout that fulfils ItemView with empty bind and release hooks, so list item views can
 * extend it and override only the hooks they need; the constructors cover creation from code, from
 * XML and with a style.
 */
package com.lorbenix.fascinated.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 基于Frame的列表项界面
 */
public class BaseFrameItemView extends FrameLayout implements ItemView {
    public BaseFrameItemView(Context context) {
        super(context);
    }

    public BaseFrameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindItemData() {

    }

    @Override
    public void releaseItemData() {

    }
}
