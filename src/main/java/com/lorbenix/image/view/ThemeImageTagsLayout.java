/*
 * Read-only tag strip for an image, built on the flow layout itself. setData gathers work tags,
 * then role tags, then an HD label and a formatted file size into one list, and renders each as a
 * small text chip. Chips are reused across calls and extras are removed from the end. The strip
 * hides itself when the list is empty.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norretro.widget.FlowLayout;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeImageTagsLayout extends FlowLayout implements View.OnClickListener {
	//标签
	//包含了标签，HD，大小

	private ImageFullBean imageBean;

	public ThemeImageTagsLayout(Context context) {
		this(context, null);
	}

	public ThemeImageTagsLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeImageTagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
		initListeners();
	}

	public void initViews() {
	}

	public void initListeners() {

	}

	public void setData(ImageFullBean bean) {
		this.imageBean = bean;
		// A null bean leaves the current chips in place.
		if (this.imageBean != null) {
			List<TagBean> tags = new ArrayList<TagBean>();
			// Null tag lists are skipped. The HD and size entries are added unselected, and a size
			// of 0 adds no chip.
			if (bean.tags_work != null) {
				tags.addAll(bean.tags_work);
			}
			if (bean.tags_role != null) {
				tags.addAll(bean.tags_role);
			}
			if (!TextUtils.isEmpty(bean.hd)) {//是否高清
				tags.add(new TagBean(bean.hd, false));
			}
			if (bean.size != 0) {//文件大小
				tags.add(new TagBean(CountFormatter.formatFileSize(bean.size), false));
			}
			fillTags(this, tags);
		}
	}

	//只读，不需要点击
	private void fillTags(FlowLayout flowLayout, List<TagBean> tags) {
		int tag_count = tags == null ? 0 : tags.size();
		// Surplus chips are removed from the end: 4 children and 2 tags remove indices 3 and 2,
		// and with more tags than children nothing is removed.
		int size = flowLayout.getChildCount();
		//不够的话删除多余的
		for (int i = 0; i < size - tag_count; i++) {
			flowLayout.removeViewAt(size - 1 - i);
		}
		for (int i = 0; i < tag_count; i++) {
			View oldView = flowLayout.getChildAt(i);
			if (oldView == null) {
				flowLayout.addView(bindTag((TextView) oldView, tags.get(i)));
			} else {
				oldView.setVisibility(VISIBLE);//有缓存的View需要取消隐藏
				bindTag((TextView) oldView, tags.get(i));
			}
		}
		if (tags == null || tags.isEmpty()) {
			flowLayout.setVisibility(View.GONE);
		} else {
			flowLayout.setVisibility(View.VISIBLE);
		}
	}

	private TextView bindTag(TextView child, TagBean bean) {
		// Only new chips get the fixed 17dp height, 5dp side padding and centred 11dp text; reused
		// chips keep the settings they already have.
		if (child == null) {
			child = new TextView(getContext());
			child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(17)));
			child.setPadding(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0);
			child.setGravity(Gravity.CENTER);
			child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		}
		// Selected and unselected tags use different text colour and background resources.
		if (bean.isSeleted) {
			child.setTextColor(getResources().getColor(R.color.color_40));
			child.setBackgroundResource(R.drawable.btn_radius_4_fff);
		} else {
			child.setTextColor(getResources().getColor(R.color.white));
			child.setBackgroundResource(R.drawable.image_sw_bg);
		}
		child.setText(bean.name);
		return child;
	}

	@Override
	public void onClick(View view) {
	}
}
