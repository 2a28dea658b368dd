/*
 * Provides a fixed label row inflated from a layout, with no data of its own.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorbenix.block.R;
import com.lorbenix.utils.DensityUtils;

public class BlockLabelItemView extends RelativeLayout {

    public BlockLabelItemView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public BlockLabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public BlockLabelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public void inflateLayout(Context context) {
        inflate(context, R.layout.block_label_item, this);
        // Negative 15 dp horizontal padding pulls the content out past the view's own left and
        // right edges.
        setPadding(-DensityUtils.dpToPx(15.0F), 0, -DensityUtils.dpToPx(15.0F), 0);
    }

}
