/*
 * Builds the search result tabs and creates one fragment per tab type lazily, caching each one for
 * reuse. The tabs are all, topic and wiki, plus user when no named tag is given. A keyword set
 * before a fragment exists is held and used when that fragment is first created. getTabKey and
 * hasData both map a position to its tab type through the same list.
 */
package com.lorbenix.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.productdatainfo.base.TabLocalBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.fragment.SearchAllFragment;
import com.lorbenix.search.fragment.SearchUserFragment;
import com.lorbenix.search.fragment.SearchWikiFragment;
import com.lorbenix.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Maps a position to a type; tabs are added in type order, so position and type match (0 to 2,
     * or 0 to 3).
     */
    private List<TabLocalBean> tabs;

    private TagBean tag;

    /**
     * One cached fragment per tab type, each null until its tab is first requested.
     */
    private SearchAllFragment allFragment;// 综合

    private SearchAllFragment topicFragment;// 话题

    private SearchWikiFragment wikiFragment;// wiki

    private SearchUserFragment userFragment;// 用户

    /**
     * Pending keyword for fragments not yet created; it is cleared as soon as any existing
     * fragment receives a search, so a fragment created after that starts without one.
     */
    private String keyword;

    public SearchPagerAdapter(FragmentManager fm,TagBean tagBean) {
        super(fm);
        tag = tagBean;
        tabs = new ArrayList<TabLocalBean>();
        tabs.add(new TabLocalBean(0,AppContext.getInstance().getString(SearchResources.StringRes.search_all)));
        tabs.add(new TabLocalBean(1,AppContext.getInstance().getString(SearchResources.StringRes.search_topic)));
        tabs.add(new TabLocalBean(2,AppContext.getInstance().getString(SearchResources.StringRes.search_wiki)));

        // The user tab is added only when there is no tag or its name is empty: a tag named "x"
        // gives three tabs, and a null tag gives four.
        if(this.tag == null || TextUtils.isEmpty(this.tag.name)) {
            tabs.add(new TabLocalBean(3,AppContext.getInstance().getString(SearchResources.StringRes.search_user)));
        }

    }

    @Override
    public Fragment createFragment(int position) {
        TabLocalBean tabBean = tabs.get(position);
        if(tabBean.type == 0){
            if(allFragment == null){
                allFragment = new SearchAllFragment();
                // The banner is switched on once, at creation, and only for the all-results
                // fragment.
                allFragment.setShowBanner(true);
                if(!TextUtils.isEmpty(keyword)){
                    allFragment.search(keyword);
                }
            }
            // Set on every request, not only at creation, so the shared SearchAllFragment class
            // always gets its mode before it is returned; the topic tab does the same with true.
            allFragment.setTopicMode(false);
            return allFragment;
        }else if(tabBean.type == 1) {
            if(topicFragment == null){
                topicFragment = new SearchAllFragment();
                if(!TextUtils.isEmpty(keyword)){
                    topicFragment.search(keyword);
                }
            }
            topicFragment.setTopicMode(true);
            return topicFragment;
        }else if(tabBean.type == 2) {
            if(wikiFragment == null){
                wikiFragment = new SearchWikiFragment();
                if(!TextUtils.isEmpty(keyword)){
                    wikiFragment.search(keyword);
                }
            }
            return wikiFragment;
        }else if(tabBean.type == 3) {
            if(userFragment == null){
                userFragment = new SearchUserFragment();
                if(!TextUtils.isEmpty(keyword)){
                    userFragment.search(keyword);
                }
            }
            return userFragment;
        }

        // Reached only for a type with no branch above; a new empty fragment is returned each
        // time.
        return new BaseFragment();
    }

    @Override
    public int getCount() {
        // The list is assigned in the constructor, so the null branch only guards a later
        // reassignment.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    /**
     * Searches right away in every fragment already created and holds the keyword only while none
     * exist; for example, with only the all fragment created, it searches now and the wiki
     * fragment later opens with no keyword.
     */
    public void setKeyword(String k){
        keyword = k;
        if(allFragment != null){
            allFragment.search(k);
            keyword = null;
        }
        if(topicFragment != null){
            topicFragment.search(k);
            keyword = null;
        }
        if(wikiFragment != null){
            wikiFragment.search(k);
            keyword = null;
        }
        if(userFragment != null){
            userFragment.search(k);
            keyword = null;
        }

    }

    /**
     * Turns a position into a fixed string key per type: all, topic, miniwiki or user; any other
     * type gives an empty string.
     */
    public String getTabKey(int tabIndex){
        String key = "";
        TabLocalBean tabBean = tabs.get(tabIndex);
        switch (tabBean.type){
            case 0:
                key = "all";
                break;
            case 3:
                key = "user";
                break;
            case 2:
                key = "miniwiki";
                break;
            case 1:
                key = "topic";
                break;
        }
        return key;
    }

    /**
     * False for a tab whose fragment has not been created yet, or whose fragment reports empty
     * data.
     */
    public boolean hasData(int tabIndex){
        boolean hasData = false;
        TabLocalBean tabBean = tabs.get(tabIndex);
        switch (tabBean.type){
            case 0:
                hasData = allFragment != null && !allFragment.isDataEmpty();
                break;
            case 1:
                hasData = topicFragment != null && !topicFragment.isDataEmpty();
                break;
            case 2:
                hasData = wikiFragment != null && !wikiFragment.isDataEmpty();
                break;
            case 3:
                hasData = userFragment != null && !userFragment.isDataEmpty();
                break;
        }
        return hasData;
    }

}
