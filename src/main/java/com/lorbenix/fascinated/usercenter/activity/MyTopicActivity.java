/*
 * Hosts MyTopicListFragment in the CommonFragmentActivity shell, with the mytopic_title string as
 * its title. onCreate adds nothing beyond the base class, and onDestroy logs a go-back click with
 * a null card id before the base teardown.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MyTopicListFragment;

/**
 * 我的话题列表
 */
public class MyTopicActivity extends CommonFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createContentFragment() {
        return new MyTopicListFragment();
    }

    @Override
    protected void onDestroy() {
        StatHelper.onCardIdEvent("mytopic", "click", "goback", null);

        super.onDestroy();
    }


    @Override
    public String getContentTitle() {
        return getString(UserCenterResources.StringIds.mytopic_title);
    }
}
