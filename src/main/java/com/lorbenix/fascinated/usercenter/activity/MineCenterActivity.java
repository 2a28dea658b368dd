/*
 * Hosts MineListFragment in its own layout, sliding in and out with the left_in and left_out
 * animations, and turns off the base class's page statistics through isStatIgnored.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MineListFragment;

/**
 * 我的中心
 */
public class MineCenterActivity extends StatFragmentActivity {

    @Override
    protected boolean isStatIgnored() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same pair is applied again in finish, so opening and closing use the same animation.
        overridePendingTransition(UserCenterResources.AnimIds.left_in, UserCenterResources.AnimIds.left_out);
        setContentView(UserCenterResources.LayoutIds.mine_center_frag);

        Fragment contentFragment = createFragment();
        // A subclass that returns null from createFragment gets the bare layout with no fragment.
        if(contentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss lets the commit go through even after state was saved, at
            // the cost of that fragment not being in the saved state.
            transaction.replace(UserCenterResources.ViewIds.common_content_layout, contentFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that it applies to the closing transition.
        overridePendingTransition(UserCenterResources.AnimIds.left_in, UserCenterResources.AnimIds.left_out);
    }

    protected Fragment createFragment() {
        return new MineListFragment();
    }
}
