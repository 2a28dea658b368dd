/*
 * Shows the user's used-magic list in the CommonFragmentActivity shell, restyled over a background
 * image. After the base onCreate, it sets the magic page background, makes the inherited top bar
 * transparent with a white back icon and a white title, and hides its line view. The base class
 * gets the list from createContentFragment and the title from getContentTitle. Page-shown and
 * go-back events are logged under "myreward".
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.fragment.MyUsedMagicListFragment;

public class MyUsedMagicActivity extends CommonFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackgroundImage(UserCenterResources.DrawableIds.magic_page_bg);
        // These calls come after super.onCreate and work on the inherited topBar, overriding the
        // styling set up by the base class.
        topBar.setBg(UserCenterResources.ColorIds.transparent);
        topBar.setLeftImgWithListener(UserCenterResources.DrawableIds.common_toobar_icon_back_white, this);
        topBar.setTitleColor(getResources().getColor(UserCenterResources.ColorIds.white));
        topBar.setViewLineVisible(View.GONE);

        StatHelper.onEventWithAction("myreward", "pageshown");
    }

    @Override
    protected void onDestroy() {
        StatHelper.onEventWithLabel("myreward", "click", "goback");

        super.onDestroy();
    }


    @Override
    protected Fragment createContentFragment() {
        return new MyUsedMagicListFragment();
    }


    @Override
    protected String getContentTitle() {
        return getString(UserCenterResources.StringIds.myfillmagic);
    }
}
