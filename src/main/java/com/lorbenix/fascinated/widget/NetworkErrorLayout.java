/*
 * A RelativeLayout with no behavior of its own; the constructor only passes context and attributes
 * on.
 */
package com.lorbenix.fascinated.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NetworkErrorLayout extends RelativeLayout {
    public NetworkErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
