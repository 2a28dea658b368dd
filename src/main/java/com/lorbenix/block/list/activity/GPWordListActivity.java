/*
 * Reuses the handbook list activity for terms, reporting under "termframe" and showing a
 * GPWordFragment. It turns scrollback on each time a layout is set, before the base class applies
 * it.
 */
package com.lorbenix.block.list.activity;

import android.support.v4.app.Fragment;

import com.lorbenix.block.list.fragment.GPWordFragment;

public class GPWordListActivity extends GPHandBookListActivity{


    @Override
    public String getFilterName() {
        return "termframe";
    }

    @Override
    public void setContentView(int layoutResID) {
        setScrollbackEnabled(true);
        super.setContentView(layoutResID);
    }

    @Override
    protected Fragment createContentFragment() {
        return new GPWordFragment();
    }
}
