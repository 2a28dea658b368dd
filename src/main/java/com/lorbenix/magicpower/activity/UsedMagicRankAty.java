/*
 * Hosts UsedMagicRankFragment as the used-magic rank page under a resource title. The top bar is
 * made transparent, with a white back icon and title and a hidden divider line. Leaving the page
 * is logged as a rewardrank goback event.
 */
package com.lorbenix.magicpower.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.magicpower.fragment.UsedMagicRankFragment;

public class UsedMagicRankAty extends CommonFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setBackgroundImage(MagicPowerRes.DrawableRes.magic_page_bg);
        topBar.setBg(MagicPowerRes.ColorRes.transparent);
        topBar.setLeftIcon(MagicPowerRes.DrawableRes.common_toobar_icon_back_white, this);
        topBar.setTitleColor(getResources().getColor(MagicPowerRes.ColorRes.white));
        topBar.setViewLineVisible(View.GONE);
    }

    @Override
    protected Fragment createContentFragment() {
        return new UsedMagicRankFragment();
    }


    @Override
    protected String getPageTitle() {
        return getString(MagicPowerRes.StringRes.magicpower_used_magic_rank_title);
    }

    @Override
    protected void onDestroy() {
        // Runs on every destruction, so the goback event counts any way of leaving the page.
        StatHelper.onCardClickEvent("rewardrank", "click", "goback", null);
        super.onDestroy();
    }

}
