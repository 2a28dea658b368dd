/*
 * Onboarding pager activity. onCreate reads the "intent_url" extra, inflates the layout and binds
 * views; setupPages then fills pages through the overridable loadPages and hands them to
 * PageAdapter, which builds each page through createItemView. With several pages it draws one dot
 * per page, and the page listener keeps the dots and the go-to-app button in step; with one page
 * the button shows at once. gotoApp calls openNextScreen, which opens the interest list on first
 * run or the main screen after that, then finishes. The back key is swallowed.
 */
package com.lorbenix.fascinated.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norretro.imageview.Click2DarkButton;
import com.lorbenix.R;
import com.lorbenix.fascinated.article.view.GuideItemView;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.GuidePageBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends StatFragmentActivity {

	protected ViewPager pager;

	protected LinearLayout indicatorLayout;

	protected Click2DarkButton gotoAppButton;

	protected String intentUrl;

	protected PageAdapter adapter;

	/**
	 * PageAdapter holds this same list by reference, so loadPages must fill it before setupPages
	 * builds the adapter; the base loadPages leaves it empty.
	 */
	protected List<GuidePageBean> pages = new ArrayList<GuidePageBean>();

	protected void onCreate(Bundle savedInstanceState) {
		setScrollbackEnabled(false);
		super.onCreate(savedInstanceState);

		readIntent();

		setContentView(R.layout.guide_activity_main);
		bindViews();
		// setupPages uses the pager, dots layout and button from bindViews, so it must come after
		// them; the stat call then reports the first page as value 0.
		setupPages();

		StatHelper.onPageIdEvent("guidepage", "pageshown", null, 0);
	}

	public void setupPages() {
		loadPages();

		adapter = new PageAdapter(pages);
		int indicatorCount = pages.size();
		pager.setAdapter(adapter);
		if (indicatorLayout != null) {
			indicatorLayout.removeAllViews();
			// With zero pages the else branch runs: no dots are added, the button is hidden and
			// the empty layout is made visible.
			if (indicatorCount == 1) {
				indicatorLayout.setVisibility(View.GONE);
				gotoAppButton.setVisibility(View.VISIBLE);
			} else {
				gotoAppButton.setVisibility(View.GONE);
				for (int i = 0; i < indicatorCount; i++) {
					ImageView indicator = new ImageView(this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Example: three pages give three dots, 7dp tall with 6dp side margins; the
					// first is 14dp wide with the selected drawable and the others 7dp wide.
					params.leftMargin = DensityUtils.dp2px(6.0F);
					params.rightMargin = DensityUtils.dp2px(6.0F);
					params.height = DensityUtils.dp2px(7.0F);
					if (i == 0) {
						indicator
								.setBackgroundResource(R.drawable.guide_view_indicator_selected);
						params.width = DensityUtils.dp2px(14.0F);
					} else {
						indicator
								.setBackgroundResource(R.drawable.guide_view_indicator_unselected);
						params.width = DensityUtils.dp2px(7.0F);
					}
					indicator.setLayoutParams(params);
					indicatorLayout.addView(indicator);
				}
				indicatorLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * produce pages
	 */
	public void loadPages() {
		pages.clear();
	}

	private void bindViews() {
		pager = (ViewPager) findViewById(R.id.lv_adview);
		indicatorLayout = (LinearLayout) findViewById(R.id.llt_page_indicator);
		gotoAppButton = (Click2DarkButton) findViewById(R.id.btn_gotoapp);
		gotoAppButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				gotoApp();
			}
		});
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
				if (indicatorLayout != null
						&& indicatorLayout.getChildCount() > 0) {
					// The selected dot is widened to 14dp and the rest are set to 7dp. This block
					// runs only when dots exist, so subclasses that remove them also keep the
					// button hidden.
					for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
						if (i == position) {
							ImageView dot = (ImageView) indicatorLayout
									.getChildAt(position);
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot
									.getLayoutParams();
							params.width = DensityUtils.dp2px(14.0F);
							dot.setLayoutParams(params);
							dot.setBackgroundResource(R.drawable.guide_view_indicator_selected);
						} else {
							ImageView dot = (ImageView) indicatorLayout
									.getChildAt(i);
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot
									.getLayoutParams();
							params.width = DensityUtils.dp2px(7.0F);
							dot.setLayoutParams(params);
							dot.setBackgroundResource(R.drawable.guide_view_indicator_unselected);
						}
					}

					// The button appears only at the last dot index, e.g. position 2 of 3 pages.
					if (position == (indicatorLayout.getChildCount() - 1)) {
						gotoAppButton.setVisibility(View.VISIBLE);
					} else {
						gotoAppButton.setVisibility(View.GONE);
					}
				}

				// Reports a 1-based position, so returning to the first page logs 1, while
				// onCreate logged 0.
				StatHelper.onPageIdEvent("guidepage", "pageshown", null,
						position + 1);

			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Subclasses override this to gate it, and the button's click listener calls it.
	 */
	protected void gotoApp() {
		openNextScreen();
		StatHelper.onPageIdEvent("guidepage", "click", "gotoapp", 0);
	}

	private void readIntent() {
		if (null != getIntent()) {
			// intentUrl stays null when there is no intent or no such extra, and it is then passed
			// on as null.
			intentUrl = getIntent().getStringExtra("intent_url");
		}
	}

	public void openNextScreen() {
		int shownBlacklist = PrefUtils.getInt(null, AppContext.getContext(),
				"S_K_B_Interest", 0);

		// A stored flag of 0 (the default) means first run. It is set to 1 before opening the
		// interest list, so later runs go to the main activity with the url bundle. The
		// interest-list path does not forward intentUrl.
		if (shownBlacklist == 0) {
			PrefUtils.putInt(null, AppContext.getContext(), "S_K_B_Interest", 1);
			ActivityRouter.openBlockInterestList(this);
		} else {
			Bundle urlBundle = new Bundle();
			urlBundle.putString("intent_url", intentUrl);

			ActivityRouter.openMainActivity(this, urlBundle);
		}

		// Both branches finish the guide, so it does not stay under the next screen.
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so the guide can only be left through gotoApp.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public GuideItemView createItemView(Context context) {
		return new GuideItemView(context);
	}

	/**
	 * A fresh item view is created per position in instantiateItem and removed in destroyItem; the
	 * view itself is the key object, so isViewFromObject compares identity.
	 */
	public class PageAdapter extends PagerAdapter {

		private List<GuidePageBean> pages;

		public PageAdapter(List<GuidePageBean> datas) {
			pages = datas;
		}

		public int getCount() {
			return pages.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			GuidePageBean page = pages.get(position);
			GuideItemView view = createItemView(GuideActivity.this);
			view.setPage(page);
			container.addView(view);
			return view;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
