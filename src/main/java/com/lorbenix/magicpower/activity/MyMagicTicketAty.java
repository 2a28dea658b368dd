/*
 * Hosts MyMagicTicketFragment as the ticket list page, with the same transparent,
 * white-on-background top bar as the my-magic page but no right button. Leaving the page is
 * recorded as a goback stat event.
 */
package com.lorbenix.magicpower.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.magicpower.fragment.MyMagicTicketFragment;

public class MyMagicTicketAty extends CommonFragmentActivity {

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
        return new MyMagicTicketFragment();
    }


    @Override
    protected String getPageTitle() {
        return getString(MagicPowerRes.StringRes.magicpower_my_magic_ticket_title);
    }

    @Override
    protected void onDestroy() {
        // Sent from onDestroy, so it is recorded however the activity ends, not only from the back
        // icon.
        StatHelper.onEmptyEvent("moliticket", "click", "goback", null);
        super.onDestroy();
    }


}
