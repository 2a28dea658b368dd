/*
 * Recommended tab page of the discovery screen. A ScrollableLayout holds a RecommendHeaderView
 * above a five-tab ViewPager of RecommendTabListFragment instances, one per sort key. The child
 * fragments call back through DataListener and HeaderListener to bind the tab strip and fill the
 * header. The list style (1000 or 1001) is read from preferences, toggled by the change button,
 * saved back and posted on EventBus; a quick double tap on a tab posts that tab's sort intent.
 * Scroll position toggles the parent DiscoveryMainFragment's top scrolling.
 */
package com.lorbenix.fascinated.article.fragment.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norretro.widget.PagerSlidingTab;
import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.fragment.DiscoveryMainFragment;
import com.lorbenix.fascinated.article.view.RecommendHeaderView;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendPage extends BaseFragment implements RecommendTabListFragment.HeaderListener, RecommendTabListFragment.DataListener {

    protected ScrollableLayout scrollLayout;
    protected RecommendHeaderView headerView;
    protected RelativeLayout tabLayout;
    protected ViewPager viewPager;
    protected PagerSlidingTab tabStrip;
    protected TabAdapter pagerAdapter;
    protected RelativeLayout changeLayout;
    protected ImageView styleIcon;
    DiscoveryMainFragment discoveryFragment;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected boolean usesViewVisibility() {
        return true;
    }

    @Subscribe
    public void getEventBus(Intent event) {
        // Both page-style actions read the type extra, defaulting to 1000, and restyle the pager
        // and icon. Any value other than 1000 gets the waterfall look. The escaped action string
        // re-posts the sort intent for the current tab.
        if ("ACTION_TOPIC_PAGESTYLE_CHANGE".equals(event.getAction()) || "ACTION_BLOCK_PAGESTYLE_CHANGE".equals(event.getAction())) {
            int type = event.getIntExtra("type", 1000);
            listStyle = type;
            if (listStyle == 1000) {
                viewPager.setBackgroundColor(0xfff2f2f2);
                styleIcon.setImageResource(ResourceIds.Drawable2.article_list_style_icon);
            } else {
                viewPager.setBackgroundColor(-1);
                styleIcon.setImageResource(ResourceIds.Drawable2.article_waterfall_style_icon);
            }
        } else if ("\u63a8\u8350".equals(event.getAction())) {
            sendSortIntent(viewPager.getCurrentItem());
        }
    }

    /**
     * Style code 1000 shows the light grey background and the list icon. Any other value shows
     * white (-1 is 0xffffffff as ARGB) and the waterfall icon.
     */
    int listStyle = 1000;
    boolean pendingVisible = false;
    /**
     * Stats label for the selected tab. updateSortKey sets it, and onTabSelected sends it each
     * time a tab is selected.
     */
    String sortKey = "default";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from enterPage, which is protected, so a subclass can change what is
        // inflated.
        View rootView = inflater.inflate(enterPage(), container, false);
        initViews(rootView);
        StatHelper.onEventWithAction("findpage", "pageshown");
        return rootView;
    }

    /**
     * 初始化界面
     */
    private void initViews(View rootView) {
        // A saved value must be an integer string, or Integer.parseInt throws
        // NumberFormatException. An empty or missing value keeps the default 1000.
        String type = PrefUtils.getString(null, AppContext.getContext(), "SP_KEY_LISTTYPE", "");
        if (!TextUtils.isEmpty(type)) {
            listStyle = Integer.parseInt(type);
        }

        scrollLayout = (ScrollableLayout) rootView.findViewById(ResourceIds.id.scroll_layout);

        scrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int duration) {
                // Parent top scrolling is enabled only at y 0. discoveryFragment must be set
                // before the first scroll callback.
                if (y == 0) {
                    discoveryFragment.setTopScrollEnabled(true);
                } else {
                    discoveryFragment.setTopScrollEnabled(false);
                }
            }
        });
        headerView = (RecommendHeaderView) rootView.findViewById(ResourceIds.id.layout_header);
        tabLayout = (RelativeLayout) rootView.findViewById(ResourceIds.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(ResourceIds.id.view_pager);
        changeLayout = (RelativeLayout) rootView.findViewById(ResourceIds.id.layout_change);
        styleIcon = (ImageView) rootView.findViewById(ResourceIds.id.iv_changeicon);

        headerView.setSource(null, "findpage");
        if (listStyle == 1000) {
            viewPager.setBackgroundColor(0xfff2f2f2);
            styleIcon.setImageResource(ResourceIds.Drawable2.article_list_style_icon);
        } else {
            viewPager.setBackgroundColor(-1);
            styleIcon.setImageResource(ResourceIds.Drawable2.article_waterfall_style_icon);
        }
        // The current user-visible hint is passed in here, and setUserVisibleHint forwards later
        // changes.
        pagerAdapter = new TabAdapter(getChildFragmentManager(), true, getUserVisibleHint());
        // The offscreen limit equals the tab count (5), so all five tab fragments stay alive once
        // created.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTab) rootView.findViewById(ResourceIds.id.tab_pst);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIndicatorColor(0xffffda01);
        tabStrip.setIndicatorHeight(DensityUtils.dp2px(3.0F));
        tabStrip.setIndicatorWidth(DensityUtils.dp2px(15.0F));
        tabStrip.setSelectedTabTextColor(0xff404040);
        tabStrip.setTextColor(0xff81889a);
        tabStrip.setTabPaddingLeftRight(DensityUtils.dp2px(15.0F));
        tabStrip.setTextSize(DensityUtils.dp2px(12.0F));
        tabStrip.setSelectedTabTextSize(DensityUtils.dp2px(13.0F));
        tabStrip.setShouldExpand(false);
        tabStrip.setSelectedTextBold(true);


        tabStrip.setOnTabClickListener(new PagerSlidingTab.OnTabClickListener() {
            @Override
            public boolean onTabClick(View view, int which) {
                // Two taps within 500 ms post a sort intent for the tapped tab. Resetting the time
                // to 0 makes a third quick tap start a new pair rather than firing again.
                if (System.currentTimeMillis() - lastTabClickTime < 500) {
                    sendSortIntent(which);
                    lastTabClickTime = 0;
                } else {
                    lastTabClickTime = System.currentTimeMillis();
                }
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RecommendPage.this.onTabSelected(position);
            }
        });

        // onPageSelected is not fired for the page shown at setup, so the current tab is selected
        // by hand after a 100 ms delay.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecommendPage.this.onTabSelected(viewPager.getCurrentItem());
            }
        }, 100);

        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleListStyle();
            }
        });

    }

    private long lastTabClickTime;

    /**
     * Maps a tab index to a sort key that is posted as an intent action. An index outside 0-4
     * falls back to recommend,-1, the same key as tab 0. The keys match those TabAdapter gives
     * each tab fragment.
     */
    private void sendSortIntent(int pos) {
        String recommend = "recommend,-1";
        switch (pos) {
            case 0:
                recommend = "recommend,-1";
                break;
            case 1:
                recommend = "mtime,-1";
                break;
            case 2:
                recommend = "id,-1";
                break;
            case 3:
                recommend = "hot,-1";
                break;
            case 4:
                recommend = "hot_7,-1";
                break;
        }
        Intent obj = new Intent();
        obj.setAction(recommend);
        EventBus.getDefault().post(obj);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // pagerAdapter stays null until onCreateView has run, and the visibility hint can arrive
        // before the view exists.
        if (pagerAdapter != null) {
            pagerAdapter.setPrimaryVisible(isVisibleToUser);
        }
    }

    /**
     * 列表样式切换
     */
    private void toggleListStyle() {
        // Flips between 1001 and 1000. Any value other than 1001 goes to 1001. The new style is
        // saved, logged (new for 1000, old for 1001) and then posted.
        if (listStyle == 1001) {
            listStyle = 1000;
            viewPager.setBackgroundColor(0xfff2f2f2);
            styleIcon.setImageResource(ResourceIds.Drawable2.article_list_style_icon);
            PrefUtils.putString(null, AppContext.getContext(), "SP_KEY_LISTTYPE", "1000");
            StatHelper.onTopicTabEvent("findpage", "click", null, null, null, "switch", null, null, null, "new");
        } else {
            listStyle = 1001;
            viewPager.setBackgroundColor(-1);
            styleIcon.setImageResource(ResourceIds.Drawable2.article_waterfall_style_icon);
            PrefUtils.putString(null, AppContext.getContext(), "SP_KEY_LISTTYPE", "1001");
            StatHelper.onTopicTabEvent("findpage", "click", null, null, null, "switch", null, null, null, "old");
        }
        Intent obj = new Intent();
        obj.setAction("ACTION_TOPIC_PAGESTYLE_CHANGE");
        // Receivers read the style from type and the current tab index from pointx. getEventBus
        // above handles this same action by restyling the pager and icon.
        obj.putExtra("type", listStyle);
        obj.putExtra("pointx", viewPager.getCurrentItem());
        EventBus.getDefault().post(obj);
    }

    public void onTabSelected(int position) {
        if (scrollLayout != null) {
            // Makes the selected tab's cached fragment the ScrollableLayout's current scroll
            // container. The cast requires that fragment to implement ScrollHelperListener.
            scrollLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollHelperListener) pagerAdapter.getCachedFragment(position));
        }
        updateSortKey(position);
        StatHelper.onBannerStickEvent("findpage", "click", sortKey, null, null);
    }

    protected int enterPage() {
        return ResourceIds.ArticleLayout.article_rec_main;
    }

    @Override
    public void onDataUpdated() {
        // tabStrip.setViewPager is called only here in this class, so the strip is bound once a
        // tab first reports data and rebound on every later report.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onHeaderLoaded(RecHeaderBean recHeaderBean) {
        // Any tab may deliver header data, and the latest call overwrites the header.
        if (headerView != null) {
            headerView.setHeaderData(recHeaderBean);
        }
    }

    @Override
    public void onEnterPage() {
        // entered comes from the base class, and the pageshown event is sent only while it is
        // false.
        if (!entered) {
            StatHelper.onCardEvent("findpage", "pageshown", null, null, null, null, null, "recommend");
        }
    }

    public void setDiscoveryFragment(DiscoveryMainFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    protected class TabAdapter extends BaseFragmentPagerAdapter {

        public TabAdapter(FragmentManager fm, boolean shouldSave, boolean isPrimary) {
            super(fm, null, shouldSave, isPrimary);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each position gets its own sort key, and positions past 4 reuse recommend,-1. Both
            // listeners point back at this page, and every fragment shares the one scrollLayout.
            RecommendTabListFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = RecommendTabListFragment.newInstance("recommend,-1");
                    break;
                case 1:
                    fragment = RecommendTabListFragment.newInstance("mtime,-1");
                    break;
                case 2:
                    fragment = RecommendTabListFragment.newInstance("id,-1");
                    break;
                case 3:
                    fragment = RecommendTabListFragment.newInstance("hot,-1");
                    break;
                case 4:
                    fragment = RecommendTabListFragment.newInstance("hot_7,-1");
                    break;
                default:
                    fragment = RecommendTabListFragment.newInstance("recommend,-1");
                    break;
            }
            fragment.setDataListener((RecommendTabListFragment.DataListener) RecommendPage.this);
            fragment.setHeaderListener((RecommendTabListFragment.HeaderListener) RecommendPage.this);
            fragment.setScrollableLayout(scrollLayout);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0-4 gets an empty title.
            String label = "";
            switch (position) {
                case 0:
                    label = AppContext.getContext().getString(ResourceIds.StringIds.article_tab_default);
                    break;
                case 1:
                    label = AppContext.getContext().getString(ResourceIds.StringIds.article_tab_mtime);
                    break;
                case 2:
                    label = AppContext.getContext().getString(ResourceIds.StringIds.article_tab_id);
                    break;
                case 3:
                    label = AppContext.getContext().getString(ResourceIds.StringIds.article_tab_hot);
                    break;
                case 4:
                    label = AppContext.getContext().getString(ResourceIds.StringIds.article_tab_hot_7);
                    break;
            }
            return label;
        }

        @Override
        public int getCount() {
            // The count must stay in step with the five cases in createFragment, getPageTitle,
            // sendSortIntent and updateSortKey.
            return 5;
        }
    }

    private void updateSortKey(int position) {
        // Stats names per tab. An index outside 0-4 leaves the previous sortKey in place.
        switch (position) {
            case 0:
                sortKey = "default";
                break;
            case 1:
                sortKey = "newreply";
                break;
            case 2:
                sortKey = "newpost";
                break;
            case 3:
                sortKey = "hot";
                break;
            case 4:
                sortKey = "weekhot";
                break;
        }
    }

}
