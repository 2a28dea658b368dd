/*
 * Full-screen host for PersonHomePageFragment, placed into root_layout when the activity is
 * created. The two query methods forward to that fragment and give fixed answers (null or false)
 * when it does not exist.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.view.View;

import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.PersonHomePageFragment;

public class PersonHomePageActivity extends StatFragmentActivity implements View.OnClickListener {

    private PersonHomePageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserCenterResources.LayoutIds.homepage_aty);
        StatusBarUtil.clearLightStatusBar(this);

        fragment = new PersonHomePageFragment();
        // commitAllowingStateLoss lets the transaction proceed even if the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(UserCenterResources.ViewIds.root_layout, fragment).commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns whatever the fragment's shouldLoadFromCache gives, or null while no fragment has
     * been created.
     */
    public String getHomeTitle() {
        String title = null;
        if (null != this.fragment) {
            title = this.fragment.shouldLoadFromCache();
        }
        return title;
    }

    public boolean isHomeLoaded() {
        // True only when the fragment exists and its retryIfError returns true.
        return (null != this.fragment) && this.fragment.retryIfError();
    }

    public boolean shouldShowToolbar() {
        return true;
    }
}
