/*
 * Lists users who match the search keyword, in a vertical list under a total-count header.
 * search() stores the keyword, resets the per-search flags and, once an adapter exists, clears it
 * and calls refresh2. addRequestParams sends type 3 with the keyword and an optional tag.
 * parseResponse turns the reply's user block into QHUserInfo objects and records the total, and
 * initData shows them. A page-shown stat is sent once per visible period after data has loaded,
 * and a search track once per search while the network is available.
 */
package com.lorbenix.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.SearchResources;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.adapter.SearchUserAdapter;
import com.lorbenix.search.view.SearchResultTotalView;
import com.lorbenix.utils.net.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索用户列表
 */
public class SearchUserFragment extends BaseListFragment {
    private SearchResultTotalView totalView;
    private SearchUserAdapter adapter;
    private String keyword;
    /**
     * Set as a side effect of parsing and read by initData for the header text; search() resets it
     * to 0.
     */
    private int totalCount = 0;
    /**
     * Read from the launching intent in onCreate; when its name is not empty, the name is sent as
     * the tag parameter.
     */
    private TagBean blockBean;
    private boolean dataLoaded = false;
    private boolean statShown = false;
    private boolean visible = false;
    private boolean recorded = false;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseUserResponse(response);
    }

    public void search(String keyword){
        this.keyword = keyword;
        dataLoaded = false;
        statShown = false;
        recorded = false;
        totalCount = 0;
        // Before the first load there is no adapter, so only the fields are reset and no refresh
        // is called here.
        if(adapter!=null){
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            refresh2();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalView = new SearchResultTotalView(getContext());
        blockBean = (TagBean)getActivity().getIntent().getParcelableExtra("blockBean");
    }

    @Override
    protected String getPageName() {
        return "searchresultpage";
    }

    @Override
    protected String getEmptyMessage() {
        return getResources().getString(SearchResources.string.search_result_user_none);
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.searchQueryUrl();
    }

    @Override
    public boolean isDataEmpty() {
        return super.isDataEmpty();
    }

    @Override
    public void addRequestParams(Map params) {
        // The wiki list sends 2 to the same URL; this list sends 3.
        params.put("type","3");
        params.put("keyword",keyword);
        if(blockBean!=null&&!TextUtils.isEmpty(blockBean.name)) {
            params.put("tag", blockBean.name);
        }
    }

    @Override
    protected boolean isCacheValid(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        // Returns true unless data.user.more equals 1, so a missing data or user block also gives
        // true.
        boolean isCempty = true;
        if (data != null) {
            JSONObject userObj = data.optJSONObject("user");
            if (userObj != null && userObj.optInt("more") == 1) {
                isCempty = false;
            }
        }
        return isCempty;
    }

    protected List<QHUserInfo> parseUserResponse(JSONObject result) {
        // optInt yields 0 when errno is missing, so such a reply is still parsed; any nonzero
        // errno returns null rather than an empty list.
        int errno = result.optInt("errno");
        List<QHUserInfo> users = null;
        if (errno == 0) {
            users = parseUsers(result);
        }
        return users;
    }

    private List<QHUserInfo> parseUsers(JSONObject result) {
        JSONObject data = result.optJSONObject("data");
        List<QHUserInfo> users = new ArrayList<>();
        if (data != null) {
            JSONObject userObj = data.optJSONObject("user");
            if (userObj != null) {
                JSONArray moreArray = userObj.optJSONArray("list");
                if (moreArray != null) {
                    for (int i = 0; i < moreArray.length(); i++) {
                        JSONObject json = moreArray.optJSONObject(i);
                        QHUserInfo user = new QHUserInfo();
                        user.fromJson(json);
                        users.add(user);
                    }
                }

                // The total is taken from the reply, not counted from the list, and is 0 when
                // absent.
                totalCount = userObj.optInt("total");
            }
        }
        return users;
    }

    @Override
    protected void initData() {
        if(data!=null){
            if(adapter==null) {
                // The total header is added only when the first adapter is created, so it is
                // attached once.
                loadMoreRecyclerView.addHeaderView(totalView);
                adapter = new SearchUserAdapter(getActivity(), (List) data,
                        getActivity()!=null&&getActivity()instanceof SearchActivity?(SearchActivity)getActivity():null);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            }
            else {
                adapter.setItems((List) data);
            }

            // The header text is refreshed on every load with the latest totalCount.
            totalView.setTotalText(getResources().getString(SearchResources.string.search_total_user,totalCount));
            contentView.setBackgroundColor(getResources().getColor(SearchResources.color.color_ffffff));
        }
        // Set even when data is null, so a failed load still allows the page-shown report.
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
                    SearchActivity.searchFrom, SearchActivity.wordLocation, "user", !isDataEmpty(),
                    getStatsInfo());
           // Without network the track is skipped and recorded stays false, so a later report can
           // still send it.
           if(!recorded&& NetworkUtils2.isNetworkAvailable()){
               SearchActivity.trackSearch("user",!isDataEmpty(),getStatsInfo());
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
