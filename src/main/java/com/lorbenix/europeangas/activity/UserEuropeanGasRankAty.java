/*
 * Shows three rank pages in a ViewPager fed by EuropeanGasRankPagerAdapter and linked to a
 * TabLayout whose tabs use a custom view, with a cursor image sliding beneath them. initViews
 * builds the pager, tabs and cursor; readIntentParams then reads date and type from extras or the
 * data URI query and, 200 ms later, switches to the tab chosen by date. Selecting a tab recolours
 * its text, animates the cursor and moves the pager, while paging drives the tabs through
 * TabLayoutOnPageChangeListener.
 */
package com.lorbenix.europeangas.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.res.AppResources;
import com.lorbenix.europeangas.adapter.EuropeanGasRankPagerAdapter;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StatusBarUtils;

/**
 * 用户欧气排行榜
 */

public class UserEuropeanGasRankAty extends StatFragmentActivity {

    protected TopBar topBar;
    TabLayout tabLayout;
    private ViewPager viewPager;
    private EuropeanGasRankPagerAdapter pagerAdapter;

    /**
     * Tab selector from the intent; values other than the ones handled in readIntentParams keep
     * the first tab.
     */
    private String date;
    private String type;

    /**
     * cursorOffset holds the x where the last cursor animation ended, so the next one starts
     * there; cursorSlotWidth is the width shared by the tab slots.
     */
    private ImageView cursor;
    private int cursorOffset = 0;
    private int cursorSlotWidth;

    /**
     * Title resources indexed by tab position; the loop in initViews needs the adapter to have no
     * more than these three pages.
     */
    private int[] tabTitles = new int[]{AppResources.string.european_gas_rank_today,
            AppResources.string.european_gas_rank_yesterday,
            AppResources.string.european_gas_rank_all
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.user_european_gas_rank);
        // initViews must come first because the runnable posted by readIntentParams uses
        // viewPager.
        initViews();
        readIntentParams();
    }

    private void readIntentParams() {
        try {
            if (getIntent() != null) {
                date = getIntent().getStringExtra("date");
                // An extra takes precedence; the data URI query parameter is used only when the
                // extra is empty.
                if (getIntent().getData() != null && TextUtils.isEmpty(date)) {
                    date = getIntent().getData().getQueryParameter("date");
                }
                type = getIntent().getStringExtra("type");
                if (getIntent().getData() != null && TextUtils.isEmpty(type)) {
                    type = getIntent().getData().getQueryParameter("type");
                }
            }
            // The tab switch runs 200 ms later; any exception while reading the intent is ignored.
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // "2" opens the yesterday tab, "99" the all-time tab
                    if (!TextUtils.isEmpty(date)) {
                        if (TextUtils.equals("2", date)) {
                            viewPager.setCurrentItem(1);
                        } else if (TextUtils.equals("99", date)) {
                            viewPager.setCurrentItem(2);
                        }
                    }
                }
            }, 200);
        } catch (Exception e) {

        }
    }

    private void initViews() {
        topBar = (TopBar) findViewById(AppResources.id.topbar);
        topBar.setTitle(getString(AppResources.string.european_gas_user_rank_title));
        topBar.setViewLineVisible(View.GONE);

        pagerAdapter = new EuropeanGasRankPagerAdapter(getSupportFragmentManager());

        cursor = (ImageView) findViewById(AppResources.id.cursor);
        // Example: a 1080 px screen at density 3 leaves 1080 − 195 = 885 px, so each of three
        // slots, and the cursor, is 295 px wide.
        cursorSlotWidth = StatusBarUtils.getScreenWidth(this) - DensityUtils.dp2px(65);
        cursor.getLayoutParams().width = cursorSlotWidth / pagerAdapter.getCount();
        moveCursor(0);

        viewPager = (ViewPager) findViewById(AppResources.id.view_pager);
        // Keeps every page alive instead of rebuilding pages that scroll out of view.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(AppResources.id.msg_tab);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {

                    if (tab.getCustomView() != null) {
                        moveCursor(tab.getPosition());
                        TextView tab_text = (TextView) tab.getCustomView().findViewById(AppResources.id.tab_text);
                        tab_text.setTextColor(Color.parseColor("#FFE444"));
                    }

                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        TextView tab_text = (TextView) tab.getCustomView().findViewById(AppResources.id.tab_text);
                        tab_text.setTextColor(Color.parseColor("#404040"));
                    }

                    // The cursor is also moved for the unselected tab; whichever of the two
                    // callbacks runs last decides where it rests.
                    moveCursor(tab.getPosition());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        int tabCount = pagerAdapter.getCount();

        // Custom views are attached after setupWithViewPager has created the tabs; the first tab
        // starts highlighted to match the initial page.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(AppResources.layout.user_euro_tab_item);
                if (tab.getCustomView() != null) {

                    TextView tab_text = (TextView) tab.getCustomView().findViewById(AppResources.id.tab_text);

                    if (i == 0) {
                        tab_text.setTextColor(Color.parseColor("#FFE444"));
                    } else {
                        tab_text.setTextColor(Color.parseColor("#404040"));
                    }

                    tab_text.setText(tabTitles[i]);
                }
            }
        }

        moveCursor(0);
    }

    private void moveCursor(int index) {
        // Offset is a third of the slot width per index plus a 2.5 dp inset: with an 885 px slot,
        // index 2 moves to 590 px plus the inset.
        int movePixel = cursorSlotWidth * index / 3 + DensityUtils.dp2px(2.5f);
        // Animates from the previous end position; fillAfter keeps the cursor there after the 100
        // ms run.
        TranslateAnimation animation = new TranslateAnimation(cursorOffset, movePixel, 0, 0);
        cursorOffset = movePixel;
        animation.setFillAfter(true);
        animation.setDuration(100);
        cursor.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        if (cursor != null) {
            // Stops any running cursor animation before the activity is destroyed.
            cursor.clearAnimation();
        }
        super.onDestroy();
    }
}
