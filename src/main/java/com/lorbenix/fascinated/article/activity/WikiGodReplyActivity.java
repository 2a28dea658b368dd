/*
 * Reuses GodReplyActivity, supplying a WikiGodReplyListFragment as its content fragment.
 */
package com.lorbenix.fascinated.article.activity;

import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.article.fragment.WikiGodReplyListFragment;

public class WikiGodReplyActivity extends GodReplyActivity {
    @Override
    protected Fragment createContentFragment() {
        return new WikiGodReplyListFragment();
    }
}
