/*
 * Bottom overlay with a shadow and an add button that starts article creation. A tap on the button
 * routes to the article creator with whatever getArticleCreateBean returns, then forwards the same
 * click to an optional outside listener. getArticleCreateBean and canOpenCreator return the
 * overridable defaults null and false.
 */
package com.lorbenix.creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;

/**
 * 创作入口底部浮层
 */
public class CreatorPopLayout extends FrameLayout implements View.OnClickListener {

	/**
	 * 底部阴影
	 */
	protected View bottomShadow;

	/**
	 * 创作入口
	 */
	protected ImageView addButton;

	/**
	 * Optional extra listener; it is called after openCreator, so the creator route has already
	 * been requested when it runs.
	 */
	protected View.OnClickListener clickListener;

	public CreatorPopLayout(Context context) {
		this(context, null);
	}

	public CreatorPopLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CreatorPopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	protected void initView(Context context) {
		inflate(context, ResourceIds.LayoutRes.creator_pop_layout, this);
		bottomShadow = findViewById(ResourceIds.IdRes.bottom_shadow);
		addButton = (ImageView) findViewById(ResourceIds.IdRes.btn_add);

		addButton.setOnClickListener(this);
	}

	public ArticleCreateBean getArticleCreateBean() {
		return null;
	}

	public boolean openCreator() {
		ActivityRouter.openArticleCreatorPop(getContext(), getArticleCreateBean());
		return true;
	}

	public boolean canOpenCreator() {
		return false;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only the add button has this view as its click listener, set in initView.
		if (v == addButton) {
			openCreator();

			if (clickListener != null) {
				clickListener.onClick(v);
			}
		}
	}
}
