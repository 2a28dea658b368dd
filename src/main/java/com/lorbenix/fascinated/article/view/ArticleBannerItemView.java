/*
 * Shows a paging, auto-scrolling banner strip with a row of dot indicators, and keeps the whole
 * item hidden until setDatas receives at least one banner. Heights are worked out once from the
 * screen width when the view is built, and applied to the layout when data arrives. setDatas
 * installs a new BannerPagerAdapter and rebuilds the dots. The page listener keeps the dots in
 * step and reports each shown banner to StatHelper, and the page click listener sends the banner's
 * jump URL to ActivityDispatcher. Auto-scrolling follows the item lifecycle: bindItemData starts
 * it and releaseItemData stops it.
 */
package com.lorbenix.fascinated.article.view;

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
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.adapter.BannerPagerAdapter;
import com.lorbenix.fascinated.base.view.BaseFrameItemView;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

public class ArticleBannerItemView extends BaseFrameItemView implements View.OnClickListener {
    FrameLayout rootLayout;
    RelativeLayout bannerLayout;
    AutoScrollViewPager bannerPager;
    LinearLayout indicatorLayout;
    View bannerBgView;

    BannerPagerAdapter bannerAdapter;
    /**
     * Lets the pager callbacks map a page index back to its banner; while it is null, or the index
     * is past its end, those callbacks do nothing.
     */
    List<BannerBean> banners;

    /**
     * Screen metrics and derived heights are computed once in initViews, so a later change in
     * screen size does not update them.
     */
    protected int screenWidth;
    protected int screenHeight;
    protected int itemHeight;
    protected int pagerHeight;
    protected int bgHeight;

    public ArticleBannerItemView(Context context) {
        super(context);
        initViews();
        initState();
    }

    public ArticleBannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initState();
    }

    /**
     * Does nothing when the background view is absent, which is the case before initViews has
     * looked it up or if the inflated layout has no view with that id.
     */
    public void setBannerBgColor(int color){
        if(bannerBgView != null){
            bannerBgView.setBackgroundColor(color);
        }
    }

    private void initViews() {
        screenWidth = DensityUtils.getDisplayMetrics().widthPixels;
        screenHeight = DensityUtils.getDisplayMetrics().heightPixels;

        // Heights are scaled from a 360-unit design width, multiplying before dividing to keep
        // integer precision: on a 1080 px screen the item is 1080*117/360 = 351, the background
        // 276 and the pager 330.
        itemHeight = screenWidth * 117/360;
        bgHeight = screenWidth * 92/360;
        pagerHeight = screenWidth * 110/360;

        inflate(getContext(), ResourceIds.ArticleLayout.article_banner_item, this);
        rootLayout = (FrameLayout) findViewById(ResourceIds.ViewIds.layout_root);
        bannerLayout = (RelativeLayout) findViewById(ResourceIds.ViewIds.rl_banner);
        bannerBgView = findViewById(ResourceIds.ViewIds.banner_bg);
        // Sets a default background colour here; callers can change it later through
        // setBannerBgColor.
        setBannerBgColor(0xFFFFFFFF);

        bannerPager = (AutoScrollViewPager) findViewById(ResourceIds.ViewIds.lv_adview);
        indicatorLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.llt_page_indicator);

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Bounds guard against positions beyond the current list, for example after
                // setDatas has installed a shorter list.
                if(banners != null && position < banners.size()){
                    //indicator更新
                    if (indicatorLayout != null && indicatorLayout.getChildCount() > 0) {
                        // Marks only the dot at the selected position as selected. It relies on
                        // setDatas having built one dot per banner; with a single banner there are
                        // no dots, so this block is skipped.
                        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                            if (i == position) {
                                ((ImageView) indicatorLayout.getChildAt(position)).setBackgroundResource(ResourceIds.Drawable2.discovery_banner_indicator_selected);
                            } else {
                                ((ImageView) indicatorLayout.getChildAt(i)).setBackgroundResource(ResourceIds.Drawable2.discovery_banner_indicator_unselected);
                            }
                        }
                    }

                    // Logs a show event with the banner's name each time a valid page is selected.
                    StatHelper.onBannerStickEvent("findpage", "operationshow", "banner", banners.get(position).name,null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerPager.setOnPageClickListener(new AutoScrollViewPager.PageClickListener() {
            @Override
            public void onPageClick(AutoScrollViewPager autoScrollViewPager, int index) {
                // Uses the same bounds guard as the page listener, then opens the banner's jump
                // URL and logs a click event.
                if(banners != null && index < banners.size()){
                    //跳转
                    ActivityDispatcher.dispatchUrl(getContext(), banners.get(index).jumpurl);
                    StatHelper.onBannerStickEvent("findpage", "click", "banner", banners.get(index).name,null);
                }

            }
        });

        // The item starts hidden and only becomes visible once setDatas gets a non-empty list.
        rootLayout.setVisibility(GONE);
    }

    private void initState() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindItemData() {
        super.bindItemData();
        // Scrolling starts after the base class has bound the item, and releaseItemData stops it
        // again.
        startAutoScroll();
    }

    @Override
    public void releaseItemData() {
        super.releaseItemData();
        stopAutoScroll();
    }

    public void startAutoScroll() {
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    /**
     * Replaces the banner list and rebuilds the strip; a null or empty list hides the whole view.
     * Each call resets all four heights, creates a fresh adapter and recreates the dots, so it can
     * be called repeatedly with new data.
     */
    public void setDatas(List<BannerBean> banners) {
        this.banners = banners;
        if (this.banners != null && this.banners.size() > 0) {
            //更新rootlayout高度

            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            params.height = itemHeight;
            rootLayout.setLayoutParams(params);

            params = bannerBgView.getLayoutParams();
            params.height = bgHeight;
            bannerBgView.setLayoutParams(params);

            params = bannerLayout.getLayoutParams();
            params.height = pagerHeight;
            bannerLayout.setLayoutParams(params);

            params = bannerPager.getLayoutParams();
            params.height = pagerHeight;
            bannerPager.setLayoutParams(params);

            bannerAdapter = new BannerPagerAdapter(getContext(), this.banners);
            bannerPager.setAdapter(bannerAdapter);


            if (indicatorLayout != null) {
                indicatorLayout.removeAllViews();
                // A single banner gets no dots and the indicator row is hidden. Otherwise each
                // banner gets one 6dp dot with 3dp on each side, and the first dot is selected to
                // match the pager's starting page 0.
                if (this.banners.size() == 1) {
                    indicatorLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < this.banners.size(); i++) {
                        ImageView imageView = new ImageView(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                        layoutParams.leftMargin = DensityUtils.dp2px(3);
                        layoutParams.rightMargin = DensityUtils.dp2px(3);
                        imageView.setLayoutParams(layoutParams);

                        if (i == 0) {
                            imageView.setBackgroundResource(ResourceIds.Drawable2.discovery_banner_indicator_selected);
                        } else {
                            imageView.setBackgroundResource(ResourceIds.Drawable2.discovery_banner_indicator_unselected);
                        }
                        indicatorLayout.addView(imageView);
                    }
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
            }

            rootLayout.setVisibility(View.VISIBLE);

        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

}
