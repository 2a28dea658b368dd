/*
 * An X5 WebView, built from XML attributes, whose inner view is made clickable.
 */
package com.lorbetia.x5.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getView().setClickable(true);
    }
}
