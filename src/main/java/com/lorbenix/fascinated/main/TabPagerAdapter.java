/*
 * Pager adapter for MainActivity that creates one fragment per tab. It chooses the fragment class
 * from the tab's type in TabRepository rather than from its position, and reads the page count
 * once when the adapter is built.
 */
package com.lorbenix.fascinated.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorbenix.block.list.fragment.BlockMainListFragment;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.article.fragment.DiscoveryMainFragment;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.main.view.TabLayoutView;
import com.lorbenix.fascinated.usercenter.fragment.MyMsgFragment;
import com.lorbenix.image.fragment.ImageRecommendMainFragment;
import com.lorbenix.trade.fragment.GoodsListMainFragment;

/**
 * 作用：MainActivity的viewPager的adapter，底部按钮与viewPager组合使用时候的Pager适配器
 */
public class TabPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Evaluated at construction, which also loads TabRepository's tab list; a later reset does not
     * change it. With the built-in list it is 5.
     */
    private int count = TabRepository.getInstance().getTabCount();
    TabLayoutView tabLayout;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment createFragment(int position) {
        BaseFragment fragment;
        int type = TabRepository.getInstance().getTabType(position);
        switch (type) {
            case TabRepository.TYPE_FIND: fragment = new DiscoveryMainFragment(); break;
            case TabRepository.TYPE_MESSAGE: fragment = new MyMsgFragment(); break;
            case TabRepository.TYPE_BLOCK: fragment = new BlockMainListFragment(); break;
            case TabRepository.TYPE_TRADE: fragment = new GoodsListMainFragment(); break;
            case TabRepository.TYPE_PHOTO: fragment = new ImageRecommendMainFragment(); break;
            // TYPE_CHAT and any unknown type get a plain BaseFragment; with the built-in order,
            // position 2 maps to TYPE_PHOTO and an ImageRecommendMainFragment.
            default: fragment = new BaseFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setTabLayout(TabLayoutView layout) {
        tabLayout = layout;
    }

}
