/*
 * Selectable option chip in a handbook filter tab. setData draws the option's name, an optional
 * count badge and a selected or plain style. A click asks the owning option list to toggle the
 * option. On success the adapter is told to rebind so every chip redraws its state, and then an
 * optional listener hears of the change.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.adapter.HandBookOptionAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;

//tab选项
public class TabOptionItemView extends FrameLayout implements View.OnClickListener {
	protected HandBookOptionBean option;
	protected HandBookOptionListBean optionList;
	protected HandBookOptionAdapter adapter;
	protected TextView nameText;
	protected TextView countText;

	public TabOptionItemView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Called from the constructor, and subclasses may replace it with a different layout, so
	 * countText can be null in them.
	 */
	public void initView(Context context) {
		inflate(context, R.layout.image_tab_option_item, this);
		nameText = (TextView) findViewById(R.id.name);
		countText = (TextView) findViewById(R.id.count);
		nameText.setOnClickListener(this);
	}

	public void setData(HandBookOptionBean item, HandBookOptionListBean list, HandBookOptionAdapter adapter) {
		this.option = item;
		this.optionList = list;
		this.adapter = adapter;
		if (this.option != null) {
			nameText.setText(item.name);
			//count
			if(item.count == 0){
				// A zero count hides the badge; any other value is shown through
				// CountFormatter.formatLargeCount.
				countText.setVisibility(GONE);
			}else{
				countText.setVisibility(VISIBLE);
				countText.setText(CountFormatter.formatLargeCount(item.count));
			}
			if (item.isSelected) {
				nameText.setBackgroundResource(R.drawable.btn_radius_ffe444);
				nameText.setTextColor(0xff404040);
			} else {
				nameText.setBackgroundResource(R.drawable.btn_translate_radius4_81889a);
				nameText.setTextColor(0xff81889a);
			}
		}
	}

	protected OnTabListener tabListener;

	public void setOnTabListener(OnTabListener tabListener) {
		this.tabListener = tabListener;
	}

	public String getStatLabel() {
		return "filter";
	}

	@Override
	public void onClick(View view) {
		if (option != null) {
			// select returns false when the list refuses the change, and the toast then names
			// optionList.max as the column's limit. Nothing is redrawn or reported in that case.
			if (!optionList.select(option, !option.isSelected)) {
				ToastUtils.showShort(getContext(), "这一列最多能选" + optionList.max + "个");
			} else {
				adapter.notifyDataSetChanged();
				if (tabListener != null) {
					tabListener.onOptionClick(this, option, optionList);
				}
			}
		}
	}

	public interface OnTabListener {
		void onOptionClick(TabOptionItemView view, HandBookOptionBean item, HandBookOptionListBean list);
	}
}
