/*
 * Top bar for the picker screen. It inflates its own layout into the fields inherited from TopBar
 * and adds a preview button. The preview button stays hidden until setPreviewClickListener is
 * called, which both shows it and wires its click.
 */
package com.lorbetia.localimg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.fascinated.base.ThemeStatusBarFragmentActivity;
import com.lorbenix.fascinated.widget.TopBar;
import com.yalantis.ucrop.R;

public class LocalTopBar extends TopBar{

	public LocalTopBar(Context context) {
        this(context, null);
    }

    public LocalTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    private View previewButton;

    @Override
    protected void initViews() {
		inflate(getContext(), R.layout.local_top_bar, this);
		
		// Every inherited view field is assigned from this layout, so the parent's accessors work
		// on these views.
		leftButton = (ImageView) findViewById(R.id.top_left_btn);
		leftText = (TextView) findViewById(R.id.top_left_text);
		rightButton = (ImageView) findViewById(R.id.top_right_btn);
		rightText = (TextView) findViewById(R.id.top_right_text);
		titleView = (TextView) findViewById(R.id.top_text);
		background = (ImageView) findViewById(R.id.top_bar_bg);
		previewButton = findViewById(R.id.btn_preview);
		
		previewButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(this);
		// When the host activity reports a positive status bar height, the background grows by
		// that amount. For example, a height of 100 with a status bar of 60 becomes 160. Other
		// hosts leave the height unchanged.
		if (getContext() instanceof ThemeStatusBarFragmentActivity) {
	    	if (((ThemeStatusBarFragmentActivity)getContext()).statusBarHeight > 0) {
	        	ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
	    		int height = layoutParams.height;
	    		layoutParams.height = height + ((ThemeStatusBarFragmentActivity)getContext()).statusBarHeight;
	    	}
    	}
	}
    
    /**
     * The button becomes visible only through this call; LocalCoverGridAty calls it only when its
     * OK button is shown.
     */
    public void setPreviewClickListener(OnClickListener listener){
    	previewButton.setVisibility(View.VISIBLE);
    	previewButton.setOnClickListener(listener);
    }
}
