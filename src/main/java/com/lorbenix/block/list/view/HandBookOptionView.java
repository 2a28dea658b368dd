/*
 * Renders one filter option as a clickable text chip and toggles its selection inside the owning
 * option list. bind stores the option, its list and the adapter, then paints the chip from
 * option.isSelected. A click logs a stat event and asks the list to flip that option. On success
 * it refreshes the adapter so the chips repaint and notifies the listener; when the list refuses,
 * a toast reports the list's max count. Subclasses change the layout, the selected styling and the
 * stat label by overriding init, bind and getStatLabel.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.block.list.adapter.HandBookOptionAdapter;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.ToastUtils;

/**
 * 选项控件
 */
public class HandBookOptionView extends FrameLayout implements View.OnClickListener {

	/**
	 * Option shown by this chip; onClick dereferences it, so bind must have set a non-null option
	 * before the first click.
	 */
	protected HandBookOptionBean selectedOption;
	protected HandBookOptionListBean optionList;
	protected HandBookOptionAdapter adapter;
	protected OptionSelectListener listener;

	protected TextView nameView;

	public HandBookOptionView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Runs from the constructor, before any subclass field initializers, so an override must set
	 * nameView and attach the click listener itself.
	 */
	public void init(Context context) {
		inflate(context, R.layout.gpbhandbook_option_item, this);
		this.setPadding(0, 0, DensityUtils.dp2px(10.0F), 0);
		nameView = (TextView) findViewById(R.id.name);
		nameView.setOnClickListener(this);
	}

	public void bind(HandBookOptionBean option, HandBookOptionListBean optionList, HandBookOptionAdapter adapter) {
		this.selectedOption = option;
		this.optionList = optionList;
		this.adapter = adapter;

		if (this.selectedOption != null) {
			nameView.setText(option.name);
			if (option.isSelected) {
				nameView.setBackgroundResource(R.drawable.block_gpbhandbook_option_bg);
				nameView.setTextColor(0xff404040);
			} else {
				nameView.setBackgroundResource(0);
				nameView.setTextColor(0xff81889a);
			}
		}
	}

	public void setOnGPHandBookListener(OptionSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 选项统计
	 */
	public String getStatLabel() {
		return "filter";
	}

	@Override
	public void onClick(View v) {
		// The host context must be a GPHandBookListActivity that also implements StatPageProvider,
		// or these casts throw ClassCastException.
		StatHelper.onRecommendEvent(
				((GPHandBookListActivity)getContext()).getFilterName(), "click",
				getStatLabel(), null, null, ((StatPageProvider) getContext()).getPageInfo());

		// select returns false when the flip is not applied, which the toast ties to
		// optionList.max; the chip is not repainted here, because notifyDataSetChanged re-binds
		// every chip from isSelected.
		boolean changed = optionList.select(selectedOption, !selectedOption.isSelected);
		if (!changed) {
			ToastUtils.showShort(getContext(), "这一列最多能选" + optionList.max + "个");
		} else {
			adapter.notifyDataSetChanged();
			if (listener != null) {
				listener.onOptionSelected(this, selectedOption, optionList);
			}
		}
	}

	/**
	 * 选项选中回调
	 */
	public interface OptionSelectListener {
		public void onOptionSelected(HandBookOptionView optionView, HandBookOptionBean selectedOption, HandBookOptionListBean optionList);
	}
}
