/*
 * Filter chip for an A–Z option list. It reuses the tab option's click and selection handling but
 * inflates its own layout with only a name, and shows selection by swapping the name's background.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.adapter.HandBookOptionAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;

public class AzOptionItemView extends TabOptionItemView implements View.OnClickListener {
	public AzOptionItemView(Context context) {
		super(context);
	}

	/**
	 * Runs from the superclass constructor in place of its initView, so countText stays null.
	 * setData below is therefore overridden and never touches countText.
	 */
	@Override
	public void initView(Context context) {
		inflate(context, R.layout.image_az_item, this);
		nameText = (TextView) findViewById(R.id.name);
		nameText.setOnClickListener(this);
	}

	@Override
	public void setData(HandBookOptionBean item, HandBookOptionListBean list, HandBookOptionAdapter adapter) {
		this.option = item;
		this.optionList = list;
		this.adapter = adapter;
		if (this.option != null) {
			nameText.setText(item.name);
			if (item.isSelected) {
				nameText.setBackgroundResource(R.drawable.image_az_item_bg);
			} else {
				// Resource id 0 clears the background, so unselected chips show the layout's plain
				// name.
				nameText.setBackgroundResource(0);
			}
		}
	}

	@Override
	public String getStatLabel() {
		return "filter";
	}
}
