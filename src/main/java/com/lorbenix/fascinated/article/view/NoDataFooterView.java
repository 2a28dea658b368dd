/*
 * Footer that inflates one fixed layout into itself when constructed and lets the caller recolour
 * that layout.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.article.res.ResourceIds;

public class NoDataFooterView extends LinearLayout {
	private View footerView;
	private TextView titleView;
	
	
    public NoDataFooterView(Context context, AttributeSet attrs) {
    	super(context,attrs);
    	initView(context);
    }
    
    public NoDataFooterView(Context context,AttributeSet attrs,int defStyleAttr) {
    	super(context,attrs,defStyleAttr);
    	initView(context);
    }
    
    
    private void initView(Context context) {
    	LayoutInflater facotry = LayoutInflater.from(context);
    	// The layout is inflated with no parent, so the XML root's layout params are not applied.
    	// The next line sets full width and wrap height explicitly.
    	footerView = facotry.inflate(ResourceIds.LayoutRes.no_data_footer, null);
    	footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
    			LayoutParams.WRAP_CONTENT));
    	addView(footerView);
    	titleView = (TextView) footerView.findViewById(ResourceIds.IdRes.title);
    }
    
    /**
     * Colours the inflated child, not this LinearLayout, so any padding around the child keeps the
     * container's own background.
     */
    public void setViewBg(int color){
    	footerView.setBackgroundColor(color);
    }
}
