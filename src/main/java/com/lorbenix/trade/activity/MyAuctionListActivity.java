/*
 * Shows the user's auctions as three swipeable tabs, each an AuctionMineListFragment asked for its
 * own state value. onCreate reads the starting tab from the launching intent before inflating the
 * layout, then initViews wires the top bar, the ViewPager with its adapter and the PagerSlidingTab
 * strip. The tab index must be read before initViews, because initViews uses it to pick the first
 * page shown. The top bar's right text opens the reminder list.
 */
package com.lorbenix.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norretro.widget.PagerSlidingTab;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.resources.AppResources;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.trade.fragment.AuctionMineListFragment;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StringUtils;

public class MyAuctionListActivity extends StatFragmentActivity {

    private PagerSlidingTab tabs;
    private ViewPager viewPager;
    private AuctionTabAdapter tabAdapter;

    private TopBar topBar;

    private int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readTabIndex(getIntent());
        setContentView(AppResources.layout.auction_mine_aty);
        initViews();
    }

    /**
     * The extra named tab gives the start page, 0 when absent; a data URI, when present, replaces
     * it with its tab query value parsed with default 0. For example, extra tab=2 with a URI
     * ending ?tab=1 opens page 1, while the same extra with a URI carrying no tab query yields 0.
     */
    public void readTabIndex(Intent intent) {
        tabIndex = intent.getIntExtra("tab", 0);
        if(intent.getData() != null){
            tabIndex = StringUtils.parseIntOrDefault(intent.getData().getQueryParameter("tab"),0);
        }
    }

    private void initViews() {
        topBar = (TopBar) findViewById(AppResources.id.topbar);
        topBar.setTitle(getString(AppResources.string.my_auction));
        topBar.setRightTextWithListener(getString(AppResources.string.auction_remind), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openAuctionRemindList(MyAuctionListActivity.this);
            }
        });
        viewPager = (ViewPager) findViewById(AppResources.id.view_pager);
        tabAdapter = new AuctionTabAdapter(getSupportFragmentManager());
        // An off-screen limit equal to the tab count keeps all three fragments alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        viewPager.setAdapter(tabAdapter);
        // Jumps without animation; ViewPager clamps an out-of-range index, so a tab value of 7
        // lands on the last tab.
        viewPager.setCurrentItem(tabIndex, false);

        tabs = (PagerSlidingTab) findViewById(AppResources.id.psb);
        tabs.setUnderlineHeight(0);
        tabs.setIndicatorColor(0xffffda01);
        tabs.setIndicatorHeight(DensityUtils.dpToPx(4.0F));
        tabs.setIndicatorWidth(DensityUtils.dpToPx(25.0F));
        tabs.setSelectedTabTextColor(0xff404040);
        tabs.setTextColor(0xff81889a);
        tabs.setTextSize(DensityUtils.dpToPx(12.0F));
        tabs.setSelectedTabTextSize(DensityUtils.dpToPx(13.0F));
        tabs.setShouldExpand(true);
        tabs.setSelectedTextBold(true);
        tabs.setViewPager(viewPager);
    }

    private static class AuctionTabAdapter extends BaseFragmentPagerAdapter {

        public AuctionTabAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 to 2 become list fragments whose type string equals the position and is sent
         * as the state request parameter; the plain BaseFragment branch is reached only if
         * getCount grows past 3.
         */
        @Override
        public Fragment createFragment(int position) {
            BaseFragment fragment = null;
            switch (position){
                case 0:
                    fragment = AuctionMineListFragment.newInstance("0");
                    break;
                case 1:
                    fragment = AuctionMineListFragment.newInstance("1");
                    break;

                case 2:
                    fragment = AuctionMineListFragment.newInstance("2");
                    break;
                default:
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
                    title = AppContext.getInstance().getString(AppResources.string.auction_my_ing);
                    break;

                case 1:
                    title = AppContext.getInstance().getString(AppResources.string.auction_my_ed);
                    break;
                case 2:
                    title = AppContext.getInstance().getString(AppResources.string.auction_my_end);
                    break;
                default:
                    title = "";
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
