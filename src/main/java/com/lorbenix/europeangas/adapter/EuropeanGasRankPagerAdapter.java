/*
 * Supplies three ranking pages to a pager, each a UserEuropeanGasRankFragment with a different
 * date type. A page's fragment is created on its first request and cached in a field. Later
 * requests for that position return the same instance, and its date type is set only once, before
 * it is first returned.
 */
package com.lorbenix.europeangas.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorbenix.europeangas.fragment.UserEuropeanGasRankFragment;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;

public class EuropeanGasRankPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * One cached fragment per page, null until createFragment first asks for that position.
     */
    private UserEuropeanGasRankFragment dayRankFragment,weekRankFragment,totalRankFragment;

    public EuropeanGasRankPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the positions handled in createFragment, which are 0 to 2.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        if(position == 0){
           if(dayRankFragment == null){
               dayRankFragment = new UserEuropeanGasRankFragment();
               dayRankFragment.setDateType("1");
           }
           return dayRankFragment;
        }else if(position == 1){
            if(weekRankFragment == null){
                weekRankFragment = new UserEuropeanGasRankFragment();
                weekRankFragment.setDateType("2");
            }
            return weekRankFragment;
        }else if(position == 2){
            if(totalRankFragment == null){
                totalRankFragment = new UserEuropeanGasRankFragment();
                totalRankFragment.setDateType("99");
            }
            return totalRankFragment;
        }
        // Reached only for a position outside 0 to 2. It returns a new empty BaseFragment every
        // time and is not cached.
        return new BaseFragment();
    }
}
