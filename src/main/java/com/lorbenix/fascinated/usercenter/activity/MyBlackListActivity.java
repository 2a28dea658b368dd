/*
 * Shows two blacklist tabs in a ViewPager under a titled top bar. onCreate inflates the layout,
 * initViews connects the pager to BlackListPagerAdapter and styles the PagerSlidingTab strip, and
 * a page-shown event is then logged. The adapter gives each tab a MyBlackListFragment with its own
 * "type" argument.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.norretro.widget.PagerSlidingTab;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MyBlackListFragment;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.utils.DensityUtils;

/**
 * 我的黑名单
 */
public class MyBlackListActivity extends StatFragmentActivity {

    protected TopBar topBar;

    private PagerSlidingTab tabs;
    private ViewPager viewPager;
    private BlackListPagerAdapter pagerAdapter;

    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place while the base class runs.
        setTranslucent(false);//透明状态
        super.onCreate(savedInstanceState);
        setContentView(UserCenterResources.LayoutIds.myblacklist_activity);
        initViews();

        StatHelper.onTabLabelEvent("blacklistpage", "pageshown", null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.topbar);
        topBar.setTitle(getString(UserCenterResources.StringIds.blacklist));

        viewPager = (ViewPager) findViewById(UserCenterResources.ViewIds.view_pager);
        pagerAdapter = new BlackListPagerAdapter(getSupportFragmentManager());
        // The offscreen limit equals the page count, 2, so both tabs stay created while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        tabs = (PagerSlidingTab) findViewById(UserCenterResources.ViewIds.msg_tab);
        tabs.setUnderlineHeight(0);
        // Colors are ARGB values whose 0xff prefix makes them fully opaque.
        tabs.setIndicatorColor(0xffffda01);
        tabs.setIndicatorHeight(DensityUtils.dpToPx(4));
        tabs.setIndicatorWidth(DensityUtils.dpToPx(50));
        tabs.setSelectedTabTextColor(0xff404040);
        tabs.setTextColor(0xff81889a);
        tabs.setTabMarginLeftRight(0);
        tabs.setTextSize(DensityUtils.dpToPx(12));
        tabs.setShouldExpand(true);
        tabs.setViewPager(viewPager);
    }

    /**
     * Declared static, so the adapter holds no reference to the activity.
     */
    private static class BlackListPagerAdapter extends FragmentStatePagerAdapter {

        public BlackListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 gets a list with "type" 98 and position 1 one with 61; positions past
         * getCount get a plain BaseFragment.
         */
        public Fragment createFragment(int position) {
            BaseFragment f = null;
            switch (position) {
                case 0:
                    f = new MyBlackListFragment();
                    Bundle bundleMsg = new Bundle();
                    bundleMsg.putInt("type", 98);
                    f.setArguments(bundleMsg);
                    break;
                case 1:
                    f = new MyBlackListFragment();
                    Bundle bundleTopic = new Bundle();
                    bundleTopic.putInt("type", 61);
                    f.setArguments(bundleTopic);
                    break;
                default:
                    f = new BaseFragment();
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Fixed at two; getPageTitle, createFragment and the offscreen limit all rely on
            // positions 0 and 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled "标签" and shows type 98, position 1 "用户" with type 61; any other
            // position gets an empty title.
            String title;

            switch (position) {
                case 0:
                    title = "标签";
                    break;
                case 1:
                    title = "用户";
                    break;
                default:
                    title = "";
                    break;
            }

            return title;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager adapter calls getItem when a page needs a fragment, and each call builds a
            // new one through createFragment.
            return createFragment(position);
        }
    }

}
