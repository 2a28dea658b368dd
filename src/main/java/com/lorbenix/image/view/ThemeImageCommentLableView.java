/*
 * Fills the inherited label and empty-state views from its own layout, shows the bean's formatted
 * comment count in a resource string, and reports a fixed sort key.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.fascinated.article.view.CommonCommentLableLayout;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;
import com.lorbenix.utils.CountFormatter;

public class ThemeImageCommentLableView extends CommonCommentLableLayout {

	public ThemeImageCommentLableView(Context context) {
		this(context, null);
	}
	
	public ThemeImageCommentLableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeImageCommentLableView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	//初始化xml布局
	@Override
	public void initViews() {
		// Assigns the inherited labelView and noDataLayout fields; bindData reads labelView, so
		// these lookups must run first.
		inflate(getContext(), R.layout.image_comment_lable, this);
		labelView = (TextView) findViewById(R.id.tv_count);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
	}
	
	@Override
	public void bindData(final ICommentTargetBean bean, String refer, String from){
		// A null bean leaves whatever text the label already had.
		if(bean != null){
			labelView.setText(getResources().getString(R.string.image_comment_lable_c, CountFormatter.formatCount(bean.getCommentCount())));
		}
	}

	@Override
	public String getSort() {
		return "_id,-1";
	}
}
