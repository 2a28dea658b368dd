/*
 * Shows the collected-topics list under a top bar in the shared wrapper layout. createFragment and
 * getTitleText supply the content and the title, and a subclass can override them to show another
 * list. A "goback" event is logged whenever the activity is destroyed.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MyCollectTopicListFragment;
import com.lorbenix.fascinated.widget.TopBar;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseShareActivity {

    protected TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(UserCenterResources.LayoutIds.common_activity_wrapper_root);
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.common_toolbar);
        // The title comes from getTitleText, so a subclass can change it without touching
        // onCreate.
        topBar.setTitle(getTitleText());

        Fragment contentFragment = createFragment();
        // A null fragment skips the transaction and leaves the content area empty.
        if (contentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(UserCenterResources.ViewIds.common_content_layout, contentFragment).commitAllowingStateLoss();
        }
    }

    protected Fragment createFragment() {
        return new MyCollectTopicListFragment();
    }

    @Override
    protected void onDestroy() {
        // Logged from onDestroy, so it fires on any destruction of the activity, before the base
        // class tears down.
        StatHelper.onCardIdEvent("mycollectpage", "click", "goback", null);
        super.onDestroy();
    }

    protected String getTitleText() {
        return getString(UserCenterResources.StringIds.mycollect);
    }
}
