/*
 * Overlay that showTip makes visible as long as its int preference is 0. Only hideTip writes 1, so
 * every showTip before the first hideTip shows it again.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;

/**
 * First-use tip at the prpr button; shown with the controls until the button is first used.
 */
public class FirstPrprTipLayout extends FrameLayout {
    public FirstPrprTipLayout(Context context) {
        this(context, null);
    }

    public FirstPrprTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void showTip() {
        if (PrefUtils.getInt(null, AppContext.getContext(), "s_k_f_i_pp_t", 0) == 0) {
            setVisibility(VISIBLE);
        }
    }

    public void hideTip() {
        // The value is stored before hiding, so no later showTip can bring the tip back.
        PrefUtils.putInt(null, AppContext.getContext(), "s_k_f_i_pp_t", 1);
        setVisibility(GONE);
    }
}
