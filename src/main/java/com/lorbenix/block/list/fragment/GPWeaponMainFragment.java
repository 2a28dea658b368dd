/*
 * Fetches a game's wiki detail and turns its weapon tag map into pager tabs, one GPWeaponFragment
 * per tab. The request uses the wiki id from the host activity. parseTabs fills that shared
 * GameWikiBean from the response, including block info, and builds the tab beans that become data.
 * initData then sets up the pager, shows the tab strip only when there are several tabs, and tells
 * the activity the wiki is loaded. The private pager adapter reads the same data list for its
 * pages, titles and count.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.PagerSlidingTab;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.block.R;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.block.list.bean.GPWeaponTabBean;
import com.lorbenix.fascinated.adapter.BaseFragmentPagerAdapter;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GameWikiBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GPWeaponMainFragment extends BaseRequestFragment{
    private ViewPager viewPager;
    private PagerSlidingTab tabStrip;
    private View lineView;

    private GPWeaponPagerAdapter pagerAdapter;

    private GameWikiBean wikiBean;

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseTabs(jsonObject);
    }

    /**
     * addRequestParams and parseTabs both use wikiBean, so it is taken from the host in
     * createContentView. The cast needs a GPHandBookListActivity.
     */
    private boolean initWikiBean() {
        wikiBean = ((GPHandBookListActivity)getActivity()).gameWiki;
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initWikiBean();
        View contentView = inflater.inflate(R.layout.gpbweapon_list_with_tab_frag, container, false);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View rootView){
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTab) rootView.findViewById(R.id.tab_pst);
        lineView = rootView.findViewById(R.id.line);

        // Strip sizes are converted from dp to pixels, so the tabs scale with screen density.
        tabStrip.setUnderlineHeight(0);
        tabStrip.setIndicatorColor(0xffffda01);
        tabStrip.setIndicatorHeight(DensityUtils.dp2px(3));
        tabStrip.setIndicatorWidth(DensityUtils.dp2px(24));
        tabStrip.setSelectedTabTextColor(0xff404040);
        tabStrip.setTextColor(0xff81889a);
        tabStrip.setTabMarginLeftRight(0);
        tabStrip.setTabPaddingLeftRight(DensityUtils.dp2px(18));
        tabStrip.setTextSize(DensityUtils.dp2px(12));
        tabStrip.setShouldExpand(false);
        tabStrip.setPadding(DensityUtils.dp2px(18),0, DensityUtils.dp2px(18), 0);
        tabStrip.setClipChildren(false);
        tabStrip.setClipToPadding(false);

        // Every page change logs a classifytab click event under the activity's filter name.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                StatHelper.onRecommendEvent(((GPHandBookListActivity)getContext()).getFilterName(), "click", "classifytab", null, null, ((StatPageProvider)getContext()).getPageInfo());
            }
        });

    }


    @Override
    protected String getApiUrl() {
        // Uses the same detail endpoint and id parameter as GPWordFragment; only the parsing of
        // the response differs.
        return ApiUrls.heroDetailGameUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("id", wikiBean.id);
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    protected void initData() {
        if (data != null) {
            // One tab hides both the strip and the divider line; two or more show them.
            if (((List<GPWeaponTabBean>) data).size() > 1){
                tabStrip.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }else{
                tabStrip.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            pagerAdapter = new GPWeaponPagerAdapter(getChildFragmentManager());
            // The offscreen limit equals the tab count, so every tab fragment is kept once created
            // and keeps its filters and list when the user swipes back. ViewPager raises a count
            // of 0 to its minimum of 1.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);

            // The activity receives the bean only after parseTabs has filled it from the response.
            if (getActivity() instanceof GPHandBookListActivity){
                ((GPHandBookListActivity)getActivity()).onWikiLoaded(wikiBean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Reads the outer data list on each call. With no data the count is 0, and the fallbacks are a
     * plain BaseFragment and an empty title.
     */
    private class GPWeaponPagerAdapter extends BaseFragmentPagerAdapter{

        public GPWeaponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            if (data != null) {
                GPWeaponTabBean tabBean = ((List<GPWeaponTabBean>) data).get(position);
                return GPWeaponFragment.newInstance(tabBean);
            }
            return new BaseFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (data != null) {
                GPWeaponTabBean tabBean = ((List<GPWeaponTabBean>) data).get(position);
                return tabBean.tab_name;
            }
            return "";
        }

        @Override
        public int getCount() {
            return data == null ? 0 : ((List<GPWeaponTabBean>) data).size();
        }
    }

    /**
     * weapon_tags holds JSON as text, so it is parsed separately with new JSONObject. A
     * JSONException stops the rest of the try block, block_info included, and the tabs added so
     * far are returned.
     */
    protected List<GPWeaponTabBean> parseTabs(JSONObject jsonObject) {
        ArrayList<GPWeaponTabBean> tabBeans = new ArrayList<>();

        try{
            JSONObject jsonData = jsonObject.optJSONObject("data");
            if (jsonData != null){
                JSONObject jsonWiki = jsonData.optJSONObject("detail");
                if (jsonWiki != null){
                    wikiBean.parseJson(jsonWiki);

                    // "weapon_tags" holds one JSON object per tab, keyed by tab name
                    JSONObject jsonTabs = new JSONObject(jsonWiki.optString("weapon_tags"));
                    Iterator<String> tabKeys = jsonTabs.keys();
                    while (tabKeys.hasNext()){
                        String tabKey = tabKeys.next();
                        JSONObject jsonTabObj = jsonTabs.optJSONObject(tabKey);

                        GPWeaponTabBean tabBean = new GPWeaponTabBean();
                        // The map key becomes the tab name; the tag map and the attr array come
                        // from that tab's object.
                        tabBean.tab_name = tabKey;
                        tabBean.tagList = GPWeaponTabBean.parseTagMap(jsonTabObj.optJSONObject("tags"));
                        tabBean.attrList = GPWeaponTabBean.parseAttrList(jsonTabObj.optJSONArray("attr"));
                        tabBeans.add(tabBean);
                    }
                }

                // block_info is read whether or not detail was present, and it replaces the wiki's
                // block with a fresh TagBean.
                JSONObject jsonBlockInfo = jsonData.optJSONObject("block_info");
                if (jsonBlockInfo != null){
                    wikiBean.block = new TagBean();
                    wikiBean.block.fillFromBlockJson(jsonBlockInfo);
                }
            }
        }catch (JSONException e){
            ThrowableExtension.printStackTrace(e);
        }

        // The result is never null; an empty list gives zero pages.
        return tabBeans;
    }
}
