/*
 * Reuses the handbook list activity for equipment, reporting stats under "equipmentfilter" and
 * showing a GPWeaponMainFragment.
 */
package com.lorbenix.block.list.activity;

import android.support.v4.app.Fragment;

import com.lorbenix.block.list.fragment.GPWeaponMainFragment;

public class GPWeaponListActivity extends GPHandBookListActivity{


    @Override
    public String getFilterName() {
        return "equipmentfilter";
    }


    @Override
    protected Fragment createContentFragment() {
        return new GPWeaponMainFragment();
    }

}
