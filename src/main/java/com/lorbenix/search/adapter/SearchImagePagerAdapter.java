/*
 * Offers a single image-search page that reuses the parent adapter's lazy-creation and
 * pending-keyword approach. The parent's constructor still builds its own tab list. Every method
 * here that reads tabs uses this class's one-tab list. The one SearchImageFragment is created on
 * first request and then reused.
 */
package com.lorbenix.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.fragment.SearchImageFragment;
import com.lorbenix.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

public class SearchImagePagerAdapter extends SearchPagerAdapter {

    /**
     * Cached page, created on the first createFragment call for type 0 and returned on every later
     * call.
     */
    private SearchImageFragment imageFragment;

    /**
     * Keyword held until the fragment exists; cleared once it has been passed to the fragment.
     */
    private String keyword;

    private List<TabLocalBean> tabs = new ArrayList<TabLocalBean>();

    public SearchImagePagerAdapter(FragmentManager fm) {
        super(fm,null);
        // One tab of type 0, so position 0 is the only valid position.
        tabs.add(new TabLocalBean(0, AppContext.getInstance().getString(SearchResources.StringRes.search_image)));
    }

    @Override
    public Fragment createFragment(int position) {
        TabLocalBean tabBean = tabs.get(position);
        if (tabBean.type == 0) {
            if (imageFragment == null) {
                imageFragment = new SearchImageFragment();
                // Runs a keyword that arrived before the fragment existed; an empty or null
                // keyword starts no search.
                if (!TextUtils.isEmpty(keyword)) {
                    imageFragment.search(keyword);
                }
            }
            return imageFragment;
        } else {
            // Unreachable with the one type-0 tab, but any other type would get a new empty
            // BaseFragment on each call.
            return new BaseFragment();
        }
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    @Override
    public void setKeyword(String keyword) {
        // Held only when no fragment exists yet; otherwise the search runs now and the held value
        // is cleared.
        this.keyword = keyword;
        if (imageFragment != null) {
            imageFragment.search(keyword);
            this.keyword = null;
        }
    }

    @Override
    public boolean hasData(int tabIndex){
        boolean hasData = false;
        TabLocalBean tabBean = tabs.get(tabIndex);
        switch (tabBean.type){
            case 0:
                // False until the fragment has been created, and then false while it reports empty
                // data.
                hasData = imageFragment != null && !imageFragment.isDataEmpty();
                break;
        }
        return hasData;
    }

    @Override
    public String getTabKey(int tabIndex){
        // Returns an empty key for every tab.
        return "";
    }
}
