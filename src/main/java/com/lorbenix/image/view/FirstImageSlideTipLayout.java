/*
 * Overlay that shows a swipe hint over an image pager at most once, tracked by an int preference.
 * showTip checks the pager and the flag, writes the flag, builds its text on demand and hides the
 * detail controls.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norretro.widget.CustomViewPager;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;

/**
 * First-use tip that images can be swiped; shown once, only while the pager has a next image.
 */
public class FirstImageSlideTipLayout extends FrameLayout {
    public FirstImageSlideTipLayout(Context context) {
        this(context, null);
    }

    public FirstImageSlideTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void showTip(CustomViewPager pager, ThemeImageDetailLayout detailLayout) {
        PagerAdapter adapter = pager.getAdapter();
        // The tip is skipped while it is already shown, when there is no adapter, on the last
        // page, or once the flag is set. With 5 images and current item 4, 4 + 1 >= 5, so nothing
        // shows.
        if (getVisibility() == VISIBLE || adapter == null || pager.getCurrentItem() + 1 >= adapter.getCount()
                || PrefUtils.getInt(null, AppContext.getContext(), "s_k_f_i_sl_t", 0) != 0) {
            return;
        }
        // The flag is written before showing, so even a tip hidden at once never comes back.
        PrefUtils.putInt(null, AppContext.getContext(), "s_k_f_i_sl_t", 1);
        if (getChildCount() == 0) {
            TextView tipText = new TextView(getContext());
            tipText.setText(R.string.loading_text_13);
            tipText.setTextColor(getResources().getColor(R.color.white));
            tipText.setGravity(Gravity.CENTER);
            addView(tipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        detailLayout.hideControls();
        setVisibility(VISIBLE);
    }

    public void hideTip() {
        setVisibility(GONE);
    }
}
