/*
 * Hosts MyMoxiListFragment in the CommonFragmentActivity shell, supplying the fragment via
 * createContentFragment and the myfates string via getContentTitle. It logs a "mymoximoxi"
 * page-shown event on create and a go-back click before super.onDestroy runs.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MyMoxiListFragment;

public class MyMoxiActivity extends CommonFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatHelper.onEventWithAction("mymoximoxi", "pageshown");
    }

    @Override
    protected Fragment createContentFragment() {
        return new MyMoxiListFragment();
    }


    @Override
    protected void onDestroy() {
        StatHelper.onEventWithLabel("mymoximoxi", "click", "goback");

        super.onDestroy();
    }


    @Override
    protected String getContentTitle() {
        return getString(UserCenterResources.StringIds.myfates);
    }
}
