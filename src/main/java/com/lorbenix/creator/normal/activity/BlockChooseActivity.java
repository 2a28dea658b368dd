/*
 * Lets the user pick items in the list fragment and returns them to the caller. The OK button in
 * the top bar logs a "send" stat with the selected count and ids, then finishes. If the fragment
 * is present, it first sets RESULT_OK with the selected TagBean list under the "tag" extra. Any
 * other exit logs a "back" stat from onDestroy instead. The okClicked flag is shared between the
 * click handler and onDestroy so that each exit is logged exactly once.
 */
package com.lorbenix.creator.normal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorbenix.creator.normal.fragment.BlockChooseListFragment;
import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.ArrayList;

public class BlockChooseActivity extends CommonFragmentActivity {
    /**
     * Set only by the OK button, before finish(), so that onDestroy can tell a confirmed exit from
     * any other one.
     */
    private boolean okClicked = false;

    @Override
    protected Fragment createContentFragment() {
        return new BlockChooseListFragment();
    }

    @Override
    protected String getTopBarTitle() {
        return getString(R.string.creator_block_choose_top);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.setRightTextWithListener(getString(R.string.creator_tag_choose_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClicked = true;
                BlockChooseListFragment fragment = (BlockChooseListFragment) getCurrentFragment();
                // With no fragment, no result is set, so the caller gets Android's default
                // RESULT_CANCELED with no data.
                if (fragment != null) {
                    StatHelper.onBlockEvent("blockbrand", "click", "send", String.valueOf(fragment.getSelectedCount()), fragment.getSelectedIds());
                    Intent data = new Intent();

                    ArrayList<TagBean> brandSelectedTags = fragment.getSelectedTags();
                    // The "tag" key must match what the caller reads; NormalCreatorActivity reads
                    // this extra when a result comes back on request code 123.
                    data.putParcelableArrayListExtra("tag", brandSelectedTags);
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Covers the back key and any other path to destruction that did not go through the OK
        // button.
        if (!okClicked) {
            BlockChooseListFragment fragment = (BlockChooseListFragment) getCurrentFragment();
            if (fragment != null) {
                StatHelper.onBlockEvent("blockbrand", "click", "back", String.valueOf(fragment.getSelectedCount()), fragment.getSelectedIds());
            }
        }
        super.onDestroy();
    }
}
