/*
 * Builds the discovery screen: a top bar with wiki and search buttons, and a pull-to-refresh
 * layout. The layout's top area can hold a block view, and its body holds a banner and a three-tab
 * pager of list fragments inside a ScrollableLayout. Choosing a tab makes that tab's fragment the
 * scroll layout's current container and posts a video-stop Intent; a pull refresh resets only the
 * current tab's list. EventBus Intents add or remove the block view, posted banner lists refill
 * the banner, and BlockTagManager delivers tags to updateTags, which restyles the banner and binds
 * the tags into the block view. Banner autoplay follows both the scroll offset and
 * onShown/onHidden.
 */
package com.lorbenix.fascinated.article.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norretro.imageview.LottieImageView;
import com.norretro.widget.PagerSlidingTab;
import com.norretro.widget.scrollablelayout.ScrollableHelper;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.fascinated.article.view.ArticleBannerItemView;
import com.lorbenix.fascinated.article.view.BannerPullRefreshLayout;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.manager.BlockTagManager;
import com.lorbenix.fascinated.manager.ConfigManager;
import com.lorbenix.fascinated.navigation.ActivityNavigator;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.service.ServiceFactory;
import com.lorbenix.fascinated.service.i.BlockService;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoveryFragment extends BaseFragment implements BlockTagManager.OnTagsLoadedListener {

    private TopBar toolbar;
    ImageView wikiView, searchView;

    /**
     * Holds the block view in its top area through addTopView/removeTopView, and the banner, pager
     * and scroll layout inside its refresh view.
     */
    BannerPullRefreshLayout refreshLayout;

    /**
     * Scrolling is delegated to whichever tab fragment selectPage last set as its current
     * container.
     */
    ScrollableLayout scrollableLayout;

    private ViewPager viewPager;
    private PagerSlidingTab tabLayout;
    DiscoveryPagerAdapter pagerAdapter;
    ArticleBannerItemView bannerView;


    /**
     * Looked up by class name from ServiceFactory in onCreateView and cast without a check, so the
     * factory must return a BlockService.
     */
    BlockService blockService;
    /**
     * Set whenever a block view is added to the top area and cleared when it is removed;
     * updateTags does nothing while it is null.
     */
    View blockView;

    LottieImageView animationView;

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Receives every EventBus Intent. With hasblock 1 the block view is created and added once.
     * With hasblock 0, top child 0 is removed only when exactly two top children exist. blockView
     * is cleared after removal, so a later hasblock 1 adds it again.
     */
    @Subscribe
    public void refreshLastBrowseBlockListView(Intent intent) {
        // The getActivity check skips this event after the fragment has detached, since
        // createBlockView needs the activity.
        if (intent != null && getActivity() != null) {
            if ("ACTION_LASTBROWSE_BLOCKLIST".equals(intent.getAction())) {
                // A missing extra reads as 0, so an Intent without hasblock takes the removal
                // branch.
                int hasBlock = intent.getIntExtra("hasblock", 0);
                if (hasBlock == 1) {
                    if (blockView == null) {
                        blockView = blockService.createBlockView(getActivity(), "findpage");
                        refreshLayout.addTopView(blockView);
                        BlockTagManager.getInstance().addListener(this);
                        StatHelper.onEventWithProperty("findpage", "lastviewblockshow", null, null, null);
                    }
                } else if(hasBlock == 0){
                    // With any top child count other than 2 nothing is removed and blockView keeps
                    // its value, so a later hasblock 1 does not add a second view.
                    if (blockView != null && refreshLayout.getTopLayoutChildCount() == 2) {
                        refreshLayout.removeTopView(0);
                        blockView = null;
                    }
                }
            }
        }
    }


    @Subscribe
    public void refreshBannerView(List<BannerBean> list){
        // bannerView is null until onCreateView has run, so banner lists posted earlier are
        // dropped.
        if(bannerView != null){
            bannerView.setDatas(list);
            // The list reaches setDatas even when null or empty; only visibility depends on its
            // size, e.g. an empty list hides the banner.
            if(list != null && list.size() > 0){
                bannerView.setVisibility(View.VISIBLE);
            }else{
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied here.
        View rootView = inflater.inflate(R.layout.discovery_main_page, null);
        // Created before initViews so that it is set by the time the delayed setup posted there
        // calls createBlockView.
        blockService = (BlockService) ServiceFactory.getInstance().createService("com.lorbenix.block.BlockServiceImp");
        initViews(rootView);
        return rootView;
    }


    private void initViews(View rootView) {
        toolbar = (TopBar) rootView.findViewById(R.id.toolbar);
        toolbar.backButton.setVisibility(View.GONE);
        wikiView = (ImageView) rootView.findViewById(R.id.iv_wiki);
        wikiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wiki URL is host and main_path from the wiki config joined directly, with no
                // separator added.
                ActivityNavigator.openWebPage(getActivity(), ConfigManager.getInstance().getWikiConfig().host+ConfigManager.getInstance().getWikiConfig().main_path,null,null);
                StatHelper.onEventWithProperty("findpage", "click", "wiki", null, null);
            }
        });
        searchView = (ImageView) rootView.findViewById(R.id.iv_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null){
                    ActivityNavigator.openSearch(getActivity(), "findpage");
                    StatHelper.onEventWithLabel("findpage", "click", "searchicon");
                }
            }
        });

        refreshLayout = (BannerPullRefreshLayout) rootView.findViewById(R.id.view_main_layout);

        // The pager, banner and scroll layout live inside the refresh view, so they are looked up
        // there rather than in rootView.
        View refreshView = refreshLayout.getRefreshView();

        viewPager = (ViewPager) refreshView.findViewById(R.id.view_pager);
        // The child fragment manager makes the tab fragments children of this fragment; fragment
        // caching is on, and the current visibility hint is passed in at creation.
        pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager(), true, getUserVisibleHint());
        bannerView = (ArticleBannerItemView) refreshView.findViewById(R.id.view_banner);
        scrollableLayout = (ScrollableLayout) refreshView.findViewById(R.id.scroll_layout);

        // The limit equals the page count (3), so every tab stays alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        // Runs 100 ms later on the pager's queue; the getActivity check skips the setup if the
        // fragment has detached by then.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getActivity() != null){
                    // ViewPager does not call onPageSelected for the initial item, so the starting
                    // tab is set as the scroll container here.
                    selectPage(viewPager.getCurrentItem());

                    blockView = blockService.createBlockView(getActivity(),"findpage");
                    refreshLayout.addTopView(blockView);
                    BlockTagManager.getInstance().addListener(DiscoveryFragment.this);

                // report that the last browsed blocks were shown
                StatHelper.onEventWithProperty("findpage","lastviewblockshow",
                        null,null,null);
                }
            }
        },100);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
                // Any registered Intent subscriber receives this, including
                // refreshLastBrowseBlockListView, which ignores it because its action differs.
                Intent intent = new Intent();
                intent.setAction("ACTION_VIDEO_STOP");
                EventBus.getDefault().post(intent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullProgress(float percent) {

            }

            @Override
            public void onRefresh() {
                // Only the visible tab is reset; each cast matches the type createFragment builds
                // at that position, so positions here and there must change together.
                if(viewPager.getCurrentItem() == 0){
                    DiscoveryReplyListFragment fragment= (DiscoveryReplyListFragment)pagerAdapter.getFragment(0);
                    fragment.resetList();
                }else if(viewPager.getCurrentItem() == 1){
                    DiscoveryCreateListFragment fragment= (DiscoveryCreateListFragment)pagerAdapter.getFragment(1);
                    fragment.resetList();
                }else if(viewPager.getCurrentItem() == 2){
                    DiscoveryOuqiListFragment fragment= (DiscoveryOuqiListFragment)pagerAdapter.getFragment(2);
                    fragment.resetList();
                }
                // Refreshing ends as soon as resetList returns, not when new data arrives.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onRefreshFinish(Object obj) {
            }
        });

        refreshLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                if(bannerView != null){
                    // Autoplay stops once currentY reaches maxY and restarts at any smaller
                    // offset; with maxY 400, an offset of 400 stops it and 399 starts it.
                    if(currentY >= maxY){
                        bannerView.stopAutoPlay();
                    }else{
                        bannerView.startAutoPlay();
                    }
                }
            }
        });

        tabLayout = (PagerSlidingTab)rootView.findViewById(R.id.msg_tab);
        tabLayout.setUnderlineHeight(0);
        tabLayout.setIndicatorColor(0xff404040);
        // Indicator and text sizes are given in dp and converted to pixels.
        tabLayout.setIndicatorHeight(DensityUtils.dp2px(3.0F));
        tabLayout.setIndicatorWidth(DensityUtils.dp2px(15.0F));
        tabLayout.setSelectedTabTextColor(0xff404040);
        tabLayout.setSelectedTextBold(true);
        tabLayout.setSelectedTabTextSize(DensityUtils.dp2px(16.0F));
        tabLayout.setTextColor(0xff404040);
        tabLayout.setTabMarginLeftRight(0);
        tabLayout.setTabPaddingLeftRight(0);
        tabLayout.setTextSize(DensityUtils.dp2px(15.0F));
        tabLayout.setShouldExpand(true);
        tabLayout.setViewPager(viewPager);

        animationView = (LottieImageView) rootView.findViewById(R.id.animation_view);
        animationView.setImageAssetsFolder("zan_starfish/images");
        animationView.setAnimation("zan_starfish/data.json");

    }


    /**
     * Callers pass 0 to 2; the fragment at that index must implement ScrollableContainer, as
     * DiscoveryCreateListFragment does, or the cast fails.
     */
    public void selectPage(int pageIndex){
        if (scrollableLayout != null){
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) pagerAdapter.getFragment(pageIndex));
        }
    }

    /**
     * Before onCreateView the adapter is null, and the hint reaches the adapter only through
     * getUserVisibleHint when initViews creates it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(pagerAdapter != null){
            pagerAdapter.setVisibleToUser(isVisibleToUser);
        }
    }

    /**
     * Creates the three tabs by position and hands each one the pager; the count of 3 fixes the
     * offscreen limit and matches the refresh branches.
     */
    private class DiscoveryPagerAdapter extends com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter{


        public DiscoveryPagerAdapter(FragmentManager fm, boolean isCacheFragment, boolean isVisibleToUser) {
            super(fm,null,isCacheFragment,isVisibleToUser);
        }

        @Override
        public Fragment createFragment(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:// 推荐
                    fragment = new DiscoveryReplyListFragment();
                    ((DiscoveryReplyListFragment)fragment).setViewPager(viewPager);
                    break;
                case 1:// 最新
                    fragment = new DiscoveryCreateListFragment();
                    ((DiscoveryCreateListFragment)fragment).setViewPager(viewPager);
                    break;
                case 2:// 欧气top
                    fragment = new DiscoveryOuqiListFragment();
                    ((DiscoveryOuqiListFragment)fragment).setViewPager(viewPager);
                    break;

                // The pager never asks for positions beyond getCount, so this plain fragment is
                // only a fallback.
                default:
                    fragment = new BaseFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position outside 0 to 2 gets an empty title.
            String title ="";
            switch (position) {
                case 0:// 推荐
                    title = "推荐";
                    break;
                case 1:// 最新
                    title = "最新";
                    break;
                case 2:// 欧气top
                    title = "欧气Top";
                    break;
                default:
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void updateTags(List<TagBean> tagBeanList) {
        if(blockView != null){
            if(tagBeanList != null && tagBeanList.size() > 0){
                if(bannerView != null){
                    bannerView.setBannerBgColor(0xffffffff);
                    bannerView.setBannerPadding(0);
                }
            } else {
                if(bannerView != null){
                    bannerView.setBannerBgColor(0xffffe444);
                    bannerView.setBannerPadding(DensityUtils.dp2px(6.0F));
                }
            }
            blockService.bindTags(tagBeanList,blockView);
        }
    }

    @Override
    public void onResume() {
        // Tags are reloaded on every resume before super.onResume; the results come back through
        // updateTags once this fragment is a registered listener.
        BlockTagManager.getInstance().loadTags();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onShown() {
        if(bannerView != null){
            bannerView.startAutoPlay();
        }
        StatHelper.onEventWithAction("findpage", "searchiconshow");

        super.onShown();
    }

    @Override
    public void onHidden() {
        if(bannerView != null){
            bannerView.stopAutoPlay();
        }
        super.onHidden();
    }

    @Override
    public void onDestroy() {
        BlockTagManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
