/*
 * Hosts GodReplyListFragment under a top bar whose title is the count of top replies. Before
 * super.onCreate it copies key, qid, tag and blockName from the intent into public fields. After
 * super.onCreate it writes the count into the title.
 */
package com.lorbenix.fascinated.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.article.fragment.GodReplyListFragment;
import com.lorbenix.fascinated.base.CommonFragmentActivity;

//神回复
public class GodReplyActivity extends CommonFragmentActivity {

    public String key;
    public String qid;
    public int tag;
    public String blockName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        showReplyCount();
    }

    /**
     * With a null intent the fields keep their defaults (null strings, tag 0); always returns
     * true.
     */
    protected boolean loadIntentExtras() {
        if (getHostActivity().getIntent() != null) {
            key = getHostActivity().getIntent().getStringExtra("key");
            qid = getHostActivity().getIntent().getStringExtra("qid");
            tag = getHostActivity().getIntent().getIntExtra("tag", 0);
            blockName = getHostActivity().getIntent().getStringExtra("blockName");
        }

        return true;
    }

    @Override
    protected Fragment createContentFragment() {
        return new GodReplyListFragment();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    public void showReplyCount() {
        // tag is shown as the count: 3 → "3条神回复", and 0 when the extra is missing.
        topBar.titleView.setText(tag + "条神回复");
    }

    public Activity getHostActivity() {
        return this;
    }

}
