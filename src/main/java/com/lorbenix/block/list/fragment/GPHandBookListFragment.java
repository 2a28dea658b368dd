/*
 * Lists handbook items for the current game in a four-column grid, without pull-to-refresh. It
 * queries the hero search URL with the game id and a tag string. It reads gameWiki from
 * GPHandBookListActivity when its view is created, so it needs that host. setTags stores a new tag
 * filter and calls refresh2 to fetch again. As a ScrollHelperListener it exposes its RecyclerView,
 * which GPHandBookFragment binds to its collapsing layout.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.lorbenix.block.list.adapter.HandBookAdapter;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GameWikiBean;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GPHandBookListFragment extends BaseListFragment implements ScrollHelper.ScrollHelperListener {
    private GameWikiBean gameWiki;
    private String tags;
    private HandBookAdapter adapter;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseItems(response);
    }

    /**
     * Copies the activity's gameWiki reference; it returns true in every case and the caller
     * ignores the result.
     */
    private boolean retryIfError() {
        gameWiki = ((GPHandBookListActivity)getActivity()).gameWiki;
        return true;
    }

    public void setTags(String tags) {
        this.tags = tags;
        // The next request picks up the new value in addRequestParams.
        refresh2();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before any request, because addRequestParams and parseItems read gameWiki.
        retryIfError();
        View rootView = super.createContentView(inflater, container, savedInstanceState);
        loadMoreRecyclerView.setPadding(DensityUtils.dp2px(10.0F),0,DensityUtils.dp2px(10.0F),0);
        return rootView;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }


    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.heroDetailSearchUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("gameid",gameWiki.id);
        // tags stays null until setTags is first called, so until then the map gets a null "tags"
        // value.
        params.put("tags",tags);
    }

    @Override
    protected void initData() {
        if(data != null) {
            if(adapter == null) {
                adapter = new HandBookAdapter(getActivity(),(List) data);
                // Four items per row.
                loadMoreRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
                loadMoreRecyclerView.setAdapter(adapter);
            }else {
                adapter.setItems((List) data);
            }
        }
    }

    protected List<HandBookBean> parseItems(JSONObject json) {
        List<HandBookBean> datas = new ArrayList<>();
        org.json.JSONArray jsonArray = json.optJSONArray("data");
        // A missing or empty "data" array gives an empty list.
        if (jsonArray != null && jsonArray.length()>0){
            for (int i = 0; i < jsonArray.length(); i++) {
                HandBookBean item = new HandBookBean();
                item.parseJson(jsonArray.optJSONObject(i));
                // Every item takes the wikikey of the current game rather than one from its own
                // JSON.
                item.wikikey = gameWiki.wikikey;
                datas.add(item);
            }
        }
        return datas;
    }

    @Override
    public View getScrollableView() {
        // The scroll helper uses this view to hand scrolling between the parent's collapsing
        // layout and the list.
        return loadMoreRecyclerView;
    }
}
