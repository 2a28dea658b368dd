/*
 * Two-tab screen of auction reminder lists, each tab an AuctionRemindListFragment created with "0"
 * or "1" and titled from string resources. readIntent chooses the starting tab before the layout
 * is set; initViews then builds the adapter, attaches it to the pager, selects the tab and styles
 * and binds the tab strip. The adapter's count is fixed at 2, so only the first two cases of each
 * switch are reached.
 */
package com.lorbenix.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.norretro.widget.PagerSlidingTab;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.res.AppResources;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.trade.fragment.AuctionRemindListFragment;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StringUtils;

public class AuctionRemindListActivity extends StatFragmentActivity {
    private TopBar topBar;
    private ViewPager viewPager;
    private PagerSlidingTab tabs;
    private RemindPagerAdapter pagerAdapter;
    private int initialTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        setContentView(AppResources.layout.auction_mine_aty);
        initViews();
    }

    public void readIntent(Intent intent) {
        // The "tab" extra is read first and defaults to 0.
        initialTab = intent.getIntExtra("tab", 0);
        if (intent.getData() != null) {
            // When the intent carries a data URI, its "tab" query parameter overrides the extra,
            // with 0 as the fallback argument; a URI ending in ?tab=1 opens the second tab
            // whatever the extra says.
            initialTab = StringUtils.parseIntOrDefault(intent.getData().getQueryParameter("tab"), 0);
        }
    }

    private void initViews() {
        topBar = (TopBar) findViewById(AppResources.id.topbar);
        topBar.setTitle(getString(AppResources.string.goods_my_remind));
        viewPager = (ViewPager) findViewById(AppResources.id.view_pager);
        pagerAdapter = new RemindPagerAdapter(getSupportFragmentManager());
        // The limit equals the page count, 2, so both fragments stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // Set without animation; ViewPager clamps an index outside 0 to 1 to the nearest page.
        viewPager.setCurrentItem(initialTab, false);

        tabs = (PagerSlidingTab) findViewById(AppResources.id.psb);
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorColor(0xffffda01);
        tabs.setIndicatorHeight(DensityUtils.dpToPx(4.0F));
        tabs.setIndicatorWidth(DensityUtils.dpToPx(25.0F));
        tabs.setSelectedTabTextColor(0xff404040);
        tabs.setTextColor(0xff81889a);
        tabs.setTextSize(DensityUtils.dpToPx(12.0F));
        tabs.setSelectedTabTextSize(DensityUtils.dpToPx(13.0F));
        tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(34.0F));
        tabs.setShouldExpand(false);
        tabs.setSelectedTextBold(true);
        // The tab strip is bound last, after the pager already has its adapter and current item.
        tabs.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static class RemindPagerAdapter extends BaseFragmentPagerAdapter {
        public RemindPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = AuctionRemindListFragment.newInstance("0");
                    break;
                case 1:
                    fragment = AuctionRemindListFragment.newInstance("1");
                    break;
                default:
                    // A blank fragment for any position past 1.
                    fragment = new BaseFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    title = AppContext.getInstance().getString(AppResources.string.auction_remind_pre);
                    break;
                case 1:
                    title = AppContext.getInstance().getString(AppResources.string.auction_remind_ing);
                    break;
                default:
                    // Positions past 1 get an empty title.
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
