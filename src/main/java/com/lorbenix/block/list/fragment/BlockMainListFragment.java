/*
 * Hosts two tabs in a lockable ViewPager: BlockListFragment at position 0 and
 * MyBlockCombineListFragment at position 1, plus a top bar, a search icon and a red dot for the
 * second tab. Login state gates the second tab. While logged out the pager is locked, a tap on tab
 * 1 opens login instead of switching, and logging out jumps back to tab 0. The fragment listens
 * for login changes from onCreate to onDestroy. On login it passes a key saved in preferences to
 * BlockInterestListActivity and refreshes the cached tab-1 fragment. The current tab is saved to
 * preferences in onDestroyView and restored in initViews only when logged in.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.LockScrollViewPager;
import com.norretro.widget.PagerSlidingTab;
import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.BlockInterestListActivity;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.fascinated.widget.SingleRedNodView;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.PrefUtils;


/**
 * 目的：版区首页，包括推荐版区和我的版区两个Tab
 */
public class BlockMainListFragment extends BaseFragment implements LoginManager.LoginStateListener {
    private TopBar topBar;
    private PagerSlidingTab tabStrip;
    private LockScrollViewPager viewPager;
    private BlockPagerAdapter pagerAdapter;//版区Tab的ViewPager适配器
    private SingleRedNodView redDotView;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getInstance2().addLoginListener(this);
    }

    @Override
    public void onDestroy() {
        LoginManager.getInstance2().removeLoginListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onLoginStateChanged(boolean login, UserLoginInfo userLoginInfo, Bundle bundle) {
        if(login){
            // The key stored under "S_K_B_I_data" is handed over once and then removed, so a later
            // login does not apply it again.
            String savedKey = PrefUtils.getString(null, AppContext.getContext(), "S_K_B_I_data",null);
            if(!TextUtils.isEmpty(savedKey)){
                BlockInterestListActivity.saveInterestKey(savedKey);
                PrefUtils.remove(AppContext.getContext(),null,"S_K_B_I_data");
            }
        }
        if(viewPager != null) {
            // Locked exactly when logged out. This runs before the login check below so it covers
            // both directions.
            viewPager.setLocked(!login);
            if (login) {
                //如果登录了，则刷新版区列表
                if(pagerAdapter != null && pagerAdapter.getCachedFragment(1) instanceof MyBlockCombineListFragment) {
                    ((MyBlockCombineListFragment) pagerAdapter.getCachedFragment(1)).refreshWithScroll(false);
                }
            }else{
                // On logout, jumps to tab 0 without animation, since tab 1 is now locked.
                viewPager.setCurrentItem(0,false);
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.block_main_list_page, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        //版区
        topBar = (TopBar) rootView.findViewById(R.id.toolbar);
        // Hides the top bar's left button.
        topBar.leftButton.setVisibility(View.GONE);
        //版区tab的红点
        redDotView = (SingleRedNodView) rootView.findViewById(R.id.tab_item_tip);

        //搜索事件
        rootView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can arrive after the fragment has detached, when getActivity() is
                // null.
                if(getActivity() != null) {
                    ActivityRouter.openSearch(getActivity(), null, null,"blockpage");
                    StatHelper.onEventWithLabel("blockpage", "click", "searchicon");
                }
            }
        });
        //版区分类
        viewPager = (LockScrollViewPager) rootView.findViewById(R.id.view_pager);
        //加载版区分类pagerAdapter
        pagerAdapter = new BlockPagerAdapter(getChildFragmentManager(), true, getUserVisibleHint());
        //根据登录状态，来锁住第二个Tab
        viewPager.setLocked(!LoginManager.getInstance2().isLoggedIn());
        // The limit equals the page count (2), so both tab fragments are kept alive when off
        // screen.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        //下次恢复到上次选中的tab,如果没登录，永远是0
        int selectedPos = 0;
        if(LoginManager.getInstance2().isLoggedIn()){
            // Defaults to 0 when nothing has been saved yet. The value was written in
            // onDestroyView.
            selectedPos = PrefUtils.getInt(null, AppContext.getContext(), "S_K_B_tab",0);
        }
        viewPager.setCurrentItem(selectedPos, false);

        //版区分类的PagerTab
        tabStrip = (PagerSlidingTab) rootView.findViewById(R.id.tab_pst);
        tabStrip.setUnderlineHeight(0);
        // The same color is used for the indicator, the selected text and the plain text, so the
        // selected tab differs only by bold text and a 16dp size against 15dp.
        tabStrip.setIndicatorColor(0xff404040);
        tabStrip.setIndicatorHeight(DensityUtils.dp2px(3.0F));
        tabStrip.setIndicatorWidth(DensityUtils.dp2px(15.0F));
        tabStrip.setSelectedTabTextColor(0xff404040);
        tabStrip.setSelectedTextBold(true);
        tabStrip.setSelectedTabTextSize(DensityUtils.dp2px(16.0F));
        tabStrip.setTextColor(0xff404040);
        tabStrip.setTabMarginLeftRight(0);
        tabStrip.setTabPaddingLeftRight(0);
        tabStrip.setTextSize(DensityUtils.dp2px(15.0F));
        tabStrip.setShouldExpand(true);
        tabStrip.setViewPager(viewPager);

        //其实是个position=1的位置，我的版区
        redDotView.refreshState("w_b_m");

        tabStrip.setOnTabClickListener(new PagerSlidingTab.OnTabClickListener() {
            @Override
            public boolean onTabClick(View view, int position) {
                //如果不是position=1，不处理事件
                if(position != 1){
                    // Returning false leaves the tab strip to switch tabs as usual.
                    return false;
                }
                //标记已读
                redDotView.markRead();
                //如果没登陆，要拦截跳登陆
                if (!LoginManager.getInstance2().isLoggedIn()){
                    ActivityRouter.openLoginOrProfile(getActivity(),null);
                    // Returning true consumes the tap so the locked tab is not selected; the login
                    // screen opens instead.
                    return true;
                }
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if(position == 1){
                    // Also clears the dot when page 1 is reached by a means other than a tab tap.
                    redDotView.markRead();
                }
            }
        });
    }

    /**
     * 把可见状态同步给pagerAdapter
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // May be called before onCreateView, when the adapter is still null. The adapter's
        // starting value comes from getUserVisibleHint in initViews.
        if(pagerAdapter != null){
            pagerAdapter.setPrimaryVisible(isVisible);
        }
    }

    @Override
    public void onDestroyView() {
        //destroyView事件，记录下来最后一次停留的tab
        if(viewPager != null){
            // Saved before the view is torn down. viewPager is null if the view was never created,
            // and then nothing is saved.
            PrefUtils.putInt(null,AppContext.getContext(),"S_K_B_tab",viewPager.getCurrentItem());
        }
        super.onDestroyView();
    }

    @Override
    public void onEnterPage() {
        // entered comes from the base class; the search-icon stat fires only while it is still
        // false, that is, before the first entry completes in super.onEnterPage.
        if(!entered) {
            StatHelper.onEventWithAction("blockpage", "searchiconshow");
        }
        super.onEnterPage();
    }

    /**
     * 版区的Tab Adapater
     */
    private class BlockPagerAdapter extends BaseFragmentPagerAdapter{
        public BlockPagerAdapter(FragmentManager fm, boolean hiddenInsteadOfRemove, boolean isPrimary) {
            // Passes null as the second argument to the base adapter.
            super(fm, null, hiddenInsteadOfRemove, isPrimary);
        }

        @Override
        public Fragment createFragment(int position) {
            BaseFragment baseFragment;
            switch (position){
                case 0://推荐版区
                    baseFragment = new BlockListFragment();
                    break;
                case 1://我的版区
                    baseFragment = new MyBlockCombineListFragment();
                    break;
                default:
                    // getCount is 2, so the pager never asks for this fallback.
                    baseFragment = new BaseFragment();
                    break;
            }
            return baseFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position){
                case 0:
                    title = "\u63a8\u8350\u7248\u533a";
                    break;
                case 1:
                    title = "\u6211\u7684\u7248\u533a";
                    break;
                default:
                    // Positions other than 0 and 1 get an empty title.
                    title = "";
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
