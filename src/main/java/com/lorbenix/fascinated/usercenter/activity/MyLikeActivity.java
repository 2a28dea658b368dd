/*
 * Presents the user's liked topics, comments and moxi entries as three swipeable tabs beneath a
 * titled top bar. onCreate inflates the layout and runs initViews, which sets up the ViewPager
 * with a MyLikePagerAdapter. It then attaches the PagerSlidingTab with the same styling values the
 * comment screen uses. The static nested adapter supplies one list fragment per position through
 * its createFragment override and looks up tab titles via the application context. The only event
 * reported to StatHelper is a go-back click, from onDestroy.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.norretro.widget.PagerSlidingTab;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MyLikeCommentListFragment;
import com.lorbenix.fascinated.usercenter.fragment.MyLikeMoxiListFragment;
import com.lorbenix.fascinated.usercenter.fragment.MyLikeTopicListFragment;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;

/**
 * 我的喜欢列表
 */
public class MyLikeActivity extends StatFragmentActivity{
    private MyLikePagerAdapter pagerAadpter;

    private ViewPager viewPager;
    private PagerSlidingTab tabstrip;

    protected TopBar topBar;

    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserCenterResources.LayoutIds.mylike_activity);
        initViews();
    }

    private void initViews() {
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.topbar);
        topBar.setTitle(getString(UserCenterResources.StringIds.mystar));

        viewPager = (ViewPager) findViewById(UserCenterResources.ViewIds.view_pager);

        pagerAadpter = new MyLikePagerAdapter(getSupportFragmentManager());
        // A limit of 3 for 3 pages keeps all tabs attached. From page 0, both pages 1 and 2 stay
        // within reach, so none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(pagerAadpter.getCount());
        viewPager.setAdapter(pagerAadpter);

        tabstrip = (PagerSlidingTab) findViewById(UserCenterResources.ViewIds.msg_tab);
        // 隐藏底部下划边
        tabstrip.setUnderlineHeight(0);
        // 设置指示器颜色
        tabstrip.setIndicatorColor(0xffffda01);
        tabstrip.setIndicatorHeight(DensityUtils.dipToPx(4.0F));
        tabstrip.setIndicatorWidth(DensityUtils.dipToPx(50.0F));
        tabstrip.setSelectedTabTextColor(0xff404040);
        tabstrip.setTextColor(0xff81889a);

        tabstrip.setTabMarginLeftRight(0);
        tabstrip.setTextSize(DensityUtils.dipToPx(12.0F));
        tabstrip.setShouldExpand(true);
        // Bound only after the adapter is on the pager, so the strip works from the three pages
        // and their titles.
        tabstrip.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        StatHelper.onEventWithLabel("mylike", "click", "goback");

        super.onDestroy();
    }

    private static class MyLikePagerAdapter extends BaseFragmentPagerAdapter {

        public MyLikePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Overrides the base adapter's hook and maps position 0 to topics, 1 to comments and 2 to
         * moxi. The default BaseFragment is reached only for a position outside the three that
         * getCount allows.
         */
        @Override
        public Fragment createFragment(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = new MyLikeTopicListFragment();
                    break;
                case 1:
                    fragment = new MyLikeCommentListFragment();
                    break;
                case 2:
                    fragment = new MyLikeMoxiListFragment();
                    break;
                default:
                    fragment = new BaseFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Three pages. Raising this without adding cases to createFragment and getPageTitle
            // gives the extra positions an empty BaseFragment and an empty title; it also changes
            // the offscreen limit set in initViews.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = AppContext.getInstance().getString(UserCenterResources.StringIds.mylike_topic);
                    break;
                case 1:
                    title = AppContext.getInstance().getString(UserCenterResources.StringIds.mylike_comment);
                    break;
                case 2:
                    title = AppContext.getInstance().getString(UserCenterResources.StringIds.mylike_moxi);
                    break;
            }

            return title;
        }
    }
}
