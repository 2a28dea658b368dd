/*
 * Shows the user's prpr list on a share-capable base activity. onCreate inflates a generic wrapper
 * layout, sets its top bar title from getTitleText and places the fragment from
 * createContentFragment into the content container. Both hooks are protected, so a subclass can
 * change the list or the title without touching this setup. onDestroy logs a go-back click with a
 * null card id.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MyPrprListFragment;
import com.lorbenix.fascinated.widget.TopBar;

public class MyPrprActivity extends BaseShareActivity {
    protected TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserCenterResources.LayoutIds.common_activity_wrapper_root);
        topBar = (TopBar) findViewById(UserCenterResources.ViewIds.common_toolbar);
        topBar.setTitle(getTitleText());

        Fragment fragment = createContentFragment();
        if (fragment != null) {
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            // If an overriding createContentFragment returns null, the container is left empty.
            getSupportFragmentManager().beginTransaction().replace(UserCenterResources.ViewIds.common_content_layout, fragment).commitAllowingStateLoss();
        }
    }

    /** 界面内容 */
    protected Fragment createContentFragment(){
        return new MyPrprListFragment();
    }


    @Override
    protected void onDestroy() {
        StatHelper.onCardIdEvent("myprpr", "click", "goback", null);

        super.onDestroy();
    }


    protected String getTitleText(){
        return getString(UserCenterResources.StringIds.myprpr);
    }
}
