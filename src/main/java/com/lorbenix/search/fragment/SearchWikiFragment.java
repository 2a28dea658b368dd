/*
 * Lists mini wiki entries for the search keyword, under a header that shows the total and game
 * tabs. search() resets the per-search flags and, once an adapter exists, clears it, calls
 * refresh2 and drops the old game tabs. addRequestParams sends type 2 with the keyword and an
 * optional tag. Parsing fills the entry list, the total count and the game tabs, and initData
 * shows them, passing the tabs to the header once per search. Page-shown and search-track stats
 * follow the same once-per-visit and once-per-search rules as the user list.
 */
package com.lorbenix.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GameTabBern;
import com.lorbenix.productdatainfo.base.SearchWikiBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.adapter.SearchWikiAdapter;
import com.lorbenix.search.view.SearchResultTotalView;
import com.lorbenix.utils.net.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索小百科列表
 */
public class SearchWikiFragment extends BaseListFragment {
    private SearchResultTotalView totalView;
    private SearchWikiAdapter adapter;

    private String keyword;
    private int totalCount = 0;
    private TagBean blockBean;
    /**
     * Overwritten only when a reply carries game_tab, so tabs from an earlier reply survive a
     * reply without them until search() clears them.
     */
    private List<GameTabBern> gameTabs;

    private boolean dataLoaded = false;
    private boolean statShown =false;
    private boolean visible = false;
    /**
     * Limits setTools to the first initData after each search, so later pages do not reset the
     * header tabs.
     */
    private boolean tabsShown = false;
    private boolean recorded = false;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseWikiResponse(response);
    }

    public void search(String keyword){
        this.keyword = keyword;
        dataLoaded = false;
        statShown =false;
        recorded = false;
        tabsShown = false;
        totalCount = 0;
        if(adapter!=null){
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            refresh2();
            // With no adapter yet, gameTabs is left as it is.
            gameTabs = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalView = new SearchResultTotalView(getContext());
        blockBean = (TagBean)getActivity().getIntent().getParcelableExtra("blockBean");
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    public boolean isDataEmpty() {
        return super.isDataEmpty();
    }

    @Override
    protected String getPageName() {
        return "searchresultpage";
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(SearchResources.string.search_result_wiki_none);
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.searchQueryUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        // The user list sends 3 to the same URL; this list sends 2.
        params.put("type", "2");
        params.put("keyword", keyword);
        if (blockBean != null && !TextUtils.isEmpty(blockBean.name)) {
            params.put("tag", blockBean.name);
        }
    }

    @Override
    protected boolean isCacheValid(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        boolean isCempty = true;
        if (data != null) {
            JSONObject spriteObj = data.optJSONObject("wiki");
            if (spriteObj != null && spriteObj.optInt("more") == 1) {
                isCempty = false;
            }
        }
        return isCempty;
    }

    protected List<SearchWikiBean> parseWikiResponse(JSONObject result) {
        // A missing errno reads as 0 and is parsed; any nonzero errno returns null rather than an
        // empty list.
        int errno = result.optInt("errno");
        List<SearchWikiBean> wikis = null;
        if (errno == 0) {
            wikis = parseWikis(result);
        }
        return wikis;
    }

    private List<SearchWikiBean> parseWikis(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        List<SearchWikiBean> wikis = new ArrayList<>();
        if (data != null) {
            JSONObject spiritObj = data.optJSONObject("wiki");
            if (spiritObj != null) {
                JSONArray moreArray = spiritObj.optJSONArray("list");
                if (moreArray != null) {
                    for (int i = 0; i < moreArray.length(); i++) {
                        JSONObject json = moreArray.optJSONObject(i);
                        SearchWikiBean wikiBean = new SearchWikiBean();
                        wikiBean.fillFromJson(json);
                        wikis.add(wikiBean);
                    }
                }
                // The total is taken from the reply, not counted from the list, and is 0 when
                // absent.
                totalCount = spiritObj.optInt("total");
            }

            //游戏分类-百科用
            JSONArray gameTabsArray = data.optJSONArray("game_tab");
            // The tabs are read from the data object itself, beside the wiki block rather than
            // inside it.
            if(gameTabsArray!=null) {
                gameTabs = TopicParser.parseGameTabs(gameTabsArray);
            }
        }
        return wikis;
    }

    @Override
    protected void initData() {
        if(data!=null){
            if(adapter==null) {
                // The total header is added only when the first adapter is created, so it is
                // attached once.
                loadMoreRecyclerView.addHeaderView(totalView);
                adapter = new SearchWikiAdapter(getActivity(), (List) data,
                        getActivity()!=null&&getActivity()instanceof SearchActivity?(SearchActivity)getActivity():null);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            }
            else {
                adapter.setItems((List) data);
            }

            totalView.setTotalText(getResources().getString(SearchResources.string.search_total_wiki,totalCount));
        }
        // Runs even when data is null, so setTools may receive null tabs; the second argument
        // tells it whether any results exist.
        if(!tabsShown) {
            totalView.setTools(gameTabs,!isDataEmpty());
            tabsShown = true;
        }
        // Marks data as loaded and then tries to report, because the page may already be visible.
        dataLoaded = true;
        reportPageShown();
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        visible = true;
        reportPageShown();
    }

    @Override
    public void onLeavePage() {
        super.onLeavePage();
        visible = false;
        statShown = false;
    }

    private void reportPageShown() {
        // Fires from whichever of initData or onEnterPage runs second; statShown blocks repeats
        // until onLeavePage.
        if (visible && dataLoaded && !statShown) {
            StatHelper.onSearchResultEvent("searchresultpage", "pageshown", "", SearchActivity.searchWord,
                    SearchActivity.searchFrom, SearchActivity.wordLocation, "miniwiki", !isDataEmpty(),
                    getStatsInfo());
            // Without network the track is skipped and recorded stays false, so a later report can
            // still send it.
            if(!recorded&& NetworkUtils2.isNetworkAvailable()){
                SearchActivity.trackSearch("miniwiki",!isDataEmpty(),getStatsInfo());
                recorded = true;
            }
            statShown = true;
        }
    }

    private StatHelper.ParamsModifier getStatsInfo(){
        StatHelper.ParamsModifier info = null;
        try {
            // If the activity does not implement StatPageProvider, the cast throws; the exception
            // is swallowed and null is returned.
            info = ((StatPageProvider) getActivity() == null ? null : ((StatPageProvider) getActivity()).getPageInfo());
        } catch (Exception e) {
        }
        return info;
    }
}
