/*
 * A TextView subclass whose constructors call an empty init, so it behaves the same as a plain
 * TextView.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class OuqiTitleTextView extends TextView {
   
	public OuqiTitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OuqiTitleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
    }
}
