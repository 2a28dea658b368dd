/*
 * Guide screen with two empty page beans drawn by GuideItemGrowingView. It removes the dots that
 * the base setup built, so the base page listener sees zero children and never shows the hidden
 * go-to-app button again. gotoApp continues only on the last page, index 1.
 */
package com.lorbenix.fascinated.guide;

import android.content.Context;
import android.view.View;

import com.lorbenix.fascinated.article.view.GuideItemView;
import com.lorbenix.fascinated.guide.view.GuideItemGrowingView;
import com.lorbenix.productdatainfo.base.GuidePageBean;

public class GrowingupGuideActivity extends GuideActivity {

	@Override
	public void loadPages() {
		GuidePageBean page = new GuidePageBean();
		GuidePageBean page2 = new GuidePageBean();
		pages.clear();
		pages.add(page);
		pages.add(page2);

	}
	

	@Override
	public void setupPages() {
		super.setupPages();

		indicatorLayout.removeAllViews();
		indicatorLayout.setVisibility(View.GONE);
		gotoAppButton.setVisibility(View.GONE);
	}
	

	@Override
	public void gotoApp() {
		if (pager.getCurrentItem() == (pages.size() - 1)) {
			super.gotoApp();
		}
	}

	

	@Override
	public GuideItemView createItemView(Context context) {
		return new GuideItemGrowingView(context);
	}
}
