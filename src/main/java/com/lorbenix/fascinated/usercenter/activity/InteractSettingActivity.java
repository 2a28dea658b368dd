/*
 * Hosts MyInteractSettingFragment in the container that CommonFragmentActivity provides, under a
 * top bar titled with the my_settings string; onCreate adds nothing to the base setup.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MyInteractSettingFragment;

public class InteractSettingActivity extends CommonFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createContentFragment() {
        return new MyInteractSettingFragment();
    }

    @Override
    protected String getTopBarTitle() {
        return getString(UserCenterResources.StringIds.my_settings);
    }
}
