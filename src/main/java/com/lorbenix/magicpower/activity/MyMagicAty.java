/*
 * Shows the user's magic page: the base fragment activity hosts a MyMagicFragment under a title
 * from resources, and onCreate restyles its top bar so it floats transparent over a full-page
 * background with white icons and text. A top-right ticket button opens the magic ticket page.
 * Stat events record the page being shown, the ticket click and leaving the page.
 */
package com.lorbenix.magicpower.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.magicpower.fragment.MyMagicFragment;

/**
 * 我的魔力
 */
public class MyMagicAty extends CommonFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the ticket button first; the rightText lines further down then add the ticket
        // drawable to the right of its text and turn it white.
        topBar.setRightButton(getString(MagicPowerRes.StringRes.magicpower_magic_ticket), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openMyMagicTicket(MyMagicAty.this);
                // Logged after routing, on every press of the ticket button.
                StatHelper.onCardViewEvent("mymoli", "click", "moliticket", null);
            }
        });
        setBackgroundImage(MagicPowerRes.DrawableRes.magic_page_bg);
        topBar.setBg(MagicPowerRes.ColorRes.transparent);
        topBar.setLeftIcon(MagicPowerRes.DrawableRes.common_toobar_icon_back_white, this);
        topBar.setTitleColor(getResources().getColor(MagicPowerRes.ColorRes.white));
        topBar.setViewLineVisible(View.GONE);
        topBar.rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(MagicPowerRes.DrawableRes.magic_ticket_right), null);
        topBar.rightText.setTextColor(getResources().getColor(MagicPowerRes.ColorRes.white));
        StatHelper.onCardViewEvent("mymoli", "pageshown", null, null);
    }

    @Override
    protected Fragment createContentFragment() {
        return new MyMagicFragment();
    }


    @Override
    protected String getPageTitle() {
        return getResources().getString(MagicPowerRes.StringRes.magicpower_my_magic_title);
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs however the activity ends, so this goback event counts every exit, not
        // only presses of the back icon.
        StatHelper.onCardViewEvent("mymoli", "click", "goback", null);
        super.onDestroy();
    }


}
