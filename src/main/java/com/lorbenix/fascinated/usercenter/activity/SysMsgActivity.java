/*
 * Screen for the system message list: the CommonFragmentActivity base gets its content from
 * createContentFragment, here a new SysMsgListFrag, and its heading from getTitleText, read from
 * the user center string resources.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.SysMsgListFrag;

public class SysMsgActivity extends CommonFragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createContentFragment() {
        return new SysMsgListFrag();
    }

    @Override
    protected String getTitleText() {
        return getString(UserCenterResources.string.mymsg_sysmsg);
    }

}
