/*
 * Lists older images in the common fragment host, which takes its content from
 * createContentFragment and its title from image_list_old. onCreate only adds a historypicture
 * page-shown event.
 */
package com.lorbenix.image.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.image.fragment.ImageHistoryListFragment;

/**
 * 旧形象页
 */
public class ImageHistoryListActivity extends CommonFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged after super.onCreate, so it fires on every creation, including recreations;
        // getPageInfo comes from the base class.
        StatHelper.onEvent(getStatPage(), "pageshown", null, getPageInfo());
    }

    public String getStatPage() {
        return "historypicture";
    }

    @Override
    protected Fragment createContentFragment() {
        return ImageHistoryListFragment.newInstance();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.image_list_old);
    }
}
