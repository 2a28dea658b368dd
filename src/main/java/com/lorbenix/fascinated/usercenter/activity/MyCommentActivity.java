/*
 * Shows the user's comments and answers as two swipeable tabs under a titled top bar, and reports
 * a page-shown event and a go-back event to StatHelper. onCreate inflates the layout and calls
 * initViews. initViews sets a MyCommentPagerAdapter on the ViewPager, then styles the
 * PagerSlidingTab and binds it to that pager. The static nested adapter builds a new list fragment
 * for each position. It looks up tab titles through the application context, since as a static
 * class it holds no reference to the activity.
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
import com.lorbenix.fascinated.usercenter.fragment.MyAnswerListFragment;
import com.lorbenix.fascinated.usercenter.fragment.MyCommentListFragment;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;

/**
 * 我的评论
 */
public class MyCommentActivity extends StatFragmentActivity{
    private MyCommentPagerAdapter pagerAadpter;
    private ViewPager viewPager;
    private PagerSlidingTab tabstrip;

    protected TopBar topBar;


    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucent(false);
        super.onCreate(savedInstanceState);
        setContentView(UserCenterResources.LayoutIds.mycomment_activity);
        initViews();

        StatHelper.onCommentEvent("mycomment", "pageshown", null, null, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        StatHelper.onCommentEvent("mycomment", "click", "goback", null, null, null);
    }

    private void initViews() {
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.topbar);
        topBar.setTitle(getString(UserCenterResources.StringIds.mycomment));

        viewPager = (ViewPager) findViewById(UserCenterResources.ViewIds.view_pager);

        pagerAadpter = new MyCommentPagerAdapter(getSupportFragmentManager());
        // Using the page count as the offscreen limit keeps every page attached. With 2 pages, a
        // limit of 2 covers the one neighbour of either page, so switching tabs does not destroy
        // and rebuild the other list.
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
        // setViewPager comes after setAdapter, so the pager already holds the adapter whose pages
        // and titles the strip is to show.
        tabstrip.setViewPager(viewPager);
    }


    private static class MyCommentPagerAdapter extends FragmentStatePagerAdapter {

        public MyCommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * This is not an override; only getItem calls it. Position 0 yields the comment list and 1
         * the answer list. Any other position gets a plain BaseFragment, which the pager does not
         * request while getCount returns 2.
         */
        public Fragment createFragment(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0: //我的评论
                    fragment = new MyCommentListFragment();
                    break;
                case 1: //我的回答
                    fragment = new MyAnswerListFragment();
                    break;
                default:
                    fragment = new BaseFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public Fragment getItem(int i) {
            return createFragment(i);
        }

        @Override
        public int getCount() {
            // Fixed at two pages. This count also sets the offscreen limit in initViews and bounds
            // which cases of createFragment and getPageTitle are reached.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 keep this empty string as their title.
            String title = "";
            switch (position) {
                case 0:
                    title = AppContext.getInstance().getString(UserCenterResources.StringIds.mycomment);
                    break;
                case 1:
                    title = AppContext.getInstance().getString(UserCenterResources.StringIds.myanswer);
                    break;
            }

            return title;
        }
    }
}
