/*
 * Hosts the notice page: the shared fragment-activity base shows an EuropeanGasNoticeFragment as
 * content, under a title read from the european_gas_notice_title string resource.
 */
package com.lorbenix.europeangas.activity;

import android.support.v4.app.Fragment;

import com.lorbenix.res.AppResources;
import com.lorbenix.europeangas.fragment.EuropeanGasNoticeFragment;
import com.lorbenix.fascinated.base.CommonFragmentActivity;

public class EuropeanGasNoticeAty extends CommonFragmentActivity {
    @Override
    protected Fragment createContentFragment() {
        return new EuropeanGasNoticeFragment();
    }


    @Override
    protected String getPageTitle() {
        return this.getResources().getString(AppResources.string.european_gas_notice_title);
    }
}
