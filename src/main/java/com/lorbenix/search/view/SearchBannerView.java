/*
 * Shows a swipeable, auto-scrolling strip of banners with a dot indicator, hidden until banners
 * arrive. Construction inflates the layout and adds two listeners: a page listener that moves the
 * selected dot, and a page-click listener that opens the banner's jumpurl and sends a click event.
 * setBanners stores the list and source flag that both listeners read, sizes the strip, installs a
 * new adapter, rebuilds the dots and sets visibility, then sends a banner-shown event. Both stat
 * events get their page info from getStatBuilder.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norretro.autoscroll.AutoScrollViewPager;
import com.lorbenix.fascinated.article.adapter.BannerPagerAdapter;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

public class SearchBannerView extends FrameLayout implements View.OnClickListener {

    AutoScrollViewPager viewPager;
    LinearLayout indicatorLayout;
    BannerPagerAdapter bannerAdapter;
    List<BannerBean> banners;
    RelativeLayout rootLayout;
    RelativeLayout bannerLayout;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Banner height comes from the screen width at a 90:330 ratio, so banners keep their shape
     * across screen sizes.
     */
    protected int bannerHeight;

    private boolean fromSearch;

    public SearchBannerView(Context context) {
        super(context);
        initView();
        initListeners();
    }

    public SearchBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListeners();
    }

    private void initView() {
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        screenHeight = DensityUtils.getDisplayMetrics().heightPixels;
        // Multiplying before dividing keeps integer precision: a 1080px-wide screen gives 1080 *
        // 90 / 330 = 97200 / 330 = 294px.
        bannerHeight = screenWidth * 90 / 330;

        inflate(getContext(), SearchResources.LayoutRes.search_banner_view, this);

        rootLayout = (RelativeLayout) findViewById(SearchResources.IdRes.layout_root);
        bannerLayout = (RelativeLayout) findViewById(SearchResources.IdRes.rl_banner);
        viewPager = (AutoScrollViewPager) findViewById(SearchResources.IdRes.lv_adview);
        indicatorLayout = (LinearLayout) findViewById(SearchResources.IdRes.llt_page_indicator);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions at or beyond the current list size leave the dots unchanged.
                if (banners != null && position < banners.size()) {

                    if (indicatorLayout != null && indicatorLayout.getChildCount() > 0) {
                        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                            // Only the dot at the selected position gets the selected background,
                            // and every other dot is reset to unselected.
                            if (i == position) {
                                ((ImageView) indicatorLayout.getChildAt(position)).setBackgroundResource(SearchResources.BannerIndicatorRes.discovery_banner_indicator_selected);
                            } else {
                                ((ImageView) indicatorLayout.getChildAt(i)).setBackgroundResource(SearchResources.BannerIndicatorRes.discovery_banner_indicator_unselected);
                            }
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The whole view starts hidden and stays hidden until setBanners gets a non-empty list.
        rootLayout.setVisibility(GONE);

    }

    private void initListeners() {
        viewPager.setOnPageClickListener(new AutoScrollViewPager.PageClickListener() {
            @Override
            public void onPageClick(AutoScrollViewPager viewPager, int i) {
                // This uses the same bounds check as the page listener, so a click index outside
                // the current list does nothing.
                if (banners != null && i < banners.size()) {
                    ActivityDispatcher.dispatchUrl(getContext(), banners.get(i).jumpurl);
                    StatHelper.onSearchResultEvent("searchresultpage", "click", "banner", "", "", "", "", fromSearch, getStatBuilder());

                }

            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The click listener also reads fromSearch for its event, in addition to the shown event sent
     * here.
     */
    public void setBanners(List<BannerBean> banners, boolean fromSearch) {
        this.banners = banners;
        this.fromSearch = fromSearch;
        if (this.banners != null && this.banners.size() > 0) {
            // The container and the pager both get the computed height, which overrides the height
            // from the layout.
            ViewGroup.LayoutParams bannerLayoutParams = bannerLayout.getLayoutParams();
            bannerLayoutParams.height = bannerHeight;
            bannerLayout.setLayoutParams(bannerLayoutParams);

            ViewGroup.LayoutParams pagerLayoutParams = viewPager.getLayoutParams();
            pagerLayoutParams.height = bannerHeight;
            viewPager.setLayoutParams(pagerLayoutParams);


            // Each call makes a fresh adapter instead of updating the old one.
            bannerAdapter = new BannerPagerAdapter(this.getContext(), this.banners);
            viewPager.setAdapter(bannerAdapter);

            if (indicatorLayout != null) {
                // Old dots are removed first, so repeated calls don't stack indicators. A single
                // banner gets no dots: the layout is left empty and hidden, which also turns the
                // page listener's loop into a no-op.
                indicatorLayout.removeAllViews();
                if (this.banners.size() == 1) {
                    indicatorLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < this.banners.size(); i++) {
                        ImageView imageView = new ImageView(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(6.0F), DensityUtils.dp2px(6.0F));
                        layoutParams.leftMargin = DensityUtils.dp2px(3.0F);
                        layoutParams.rightMargin = DensityUtils.dp2px(3.0F);
                        imageView.setLayoutParams(layoutParams);
                        // The first dot starts selected, for the first page.
                        if (i == 0) {
                            imageView.setBackgroundResource(SearchResources.BannerIndicatorRes.discovery_banner_indicator_selected);
                        } else {

                            imageView.setBackgroundResource(SearchResources.BannerIndicatorRes.discovery_banner_indicator_unselected);
                        }
                        indicatorLayout.addView(imageView);
                    }
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
            }

            rootLayout.setVisibility(VISIBLE);

        } else {
            rootLayout.setVisibility(GONE);
        }
        // This event is sent on every call, including when the list is null or empty and the view
        // was hidden.
        StatHelper.onSearchResultEvent("searchresultpage", "bannershown", "", "", "", "", "", fromSearch, getStatBuilder());
    }

    /**
     * Returns null when there is no context or when the context is not a StatPageProvider, because
     * the failed cast is caught; the events then get null page info.
     */
    private StatHelper.ParamsModifier getStatBuilder() {
        try {
            return getContext() == null ? null : ((StatPageProvider) getContext()).getPageInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
