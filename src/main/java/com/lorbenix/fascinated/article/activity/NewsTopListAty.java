/*
 * Opens a screen holding a single news top-list fragment under a fixed top-bar title, with the
 * shell layout coming from CommonFragmentActivity.
 */
package com.lorbenix.fascinated.article.activity;

import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.article.fragment.NewsTopListFragment;
import com.lorbenix.fascinated.base.CommonFragmentActivity;

public class NewsTopListAty extends CommonFragmentActivity {
    @Override
    protected Fragment createContentFragment() {
        return new NewsTopListFragment();
    }

    @Override
    public String getTopBarTitle() {
        return "着迷头条";
    }
}
