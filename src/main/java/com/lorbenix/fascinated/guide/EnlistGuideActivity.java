/*
 * Guide screen with one page showing the enlist tip drawable, drawn by GuideItem155View. After the
 * base setup it hides the dots and also the go-to-app button, which the base would show for a
 * single page. gotoApp proceeds only from the last page.
 */
package com.lorbenix.fascinated.guide;

import android.content.Context;
import android.view.View;

import com.lorbenix.R;
import com.lorbenix.fascinated.article.view.GuideItemView;
import com.lorbenix.fascinated.guide.view.GuideItem155View;
import com.lorbenix.productdatainfo.base.GuidePageBean;

public class EnlistGuideActivity extends GuideActivity {

	@Override
	public void loadPages() {
		GuidePageBean page = new GuidePageBean();
		page.localDrawable = R.drawable.enlist_guide_tip;
		pages.clear();
		pages.add(page);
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
		return new GuideItem155View(context);
	}
}
