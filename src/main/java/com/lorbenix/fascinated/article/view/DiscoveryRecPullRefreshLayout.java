/*
 * A refresh layout whose content is the article recommendation list, plus a boolean refresh
 * setter.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lorbenix.fascinated.article.ArticleRes;

public class DiscoveryRecPullRefreshLayout extends DiscoveryRefreshLayout {

	public DiscoveryRecPullRefreshLayout(Context context) {
		super(context);
	}

	public DiscoveryRecPullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createContentView() {
        // Inflated with no parent, so the layout is not attached here; the base class is left to
        // add it.
        return LayoutInflater.from(getContext()).inflate(ArticleRes.ArticleLayout.article_rec_list, null);
	}

	/**
	 * Only false has an effect, ending a refresh through completeRefresh; true is ignored.
	 */
	public void setRefreshing(boolean b) {
		if(!b) {
			completeRefresh(null);
		}
	}

}
