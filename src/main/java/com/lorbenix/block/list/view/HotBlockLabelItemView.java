/*
 * Section header that reuses the parent label layout and, after inflation, replaces the label text
 * with the hot-blocks string resource.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.widget.TextView;

import com.lorbenix.block.R;

public class HotBlockLabelItemView extends BlockLabelItemView {

	public HotBlockLabelItemView(Context context) {
		super(context);
	}
	
	@Override
	public void inflateLayout(Context context) {
		super.inflateLayout(context);
		
		TextView labelView = (TextView) findViewById(R.id.label_tv);
		labelView.setText(R.string.block_hot_lable);
	}
}
