/*
 * Loads the wiki entries matching the selected attribute ids and shows them in a two-column grid.
 * The ids arrive as an argument and are replaced by updateAttr, which then refreshes.
 * addRequestParams sends the ids as tags together with the host's game id. parseHandBooks turns
 * the data array into beans stamped with the wiki key, and initData builds the adapter once and
 * only updates it after that.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.lorbenix.block.list.adapter.WordAdapter;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GameWikiBean;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GPWordListFragment extends BaseListFragment implements ScrollHelper.ScrollHelperListener{
    /**
     * attr is the selected-id string taken from GPWordFragment's option row.
     */
    public static GPWordListFragment newInstance(String attr){
        GPWordListFragment fragment = new GPWordListFragment();
        Bundle args = new Bundle();
        args.putString("attr", attr);
        fragment.setArguments(args);
        return fragment;
    }

    private WordAdapter adapter;

    private GameWikiBean wikiBean;
    private String attr;
    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseHandBooks(jsonObject);
    }

    private boolean initArguments() {
        // Needs a GPHandBookListActivity host for the game id and the wiki key.
        wikiBean = ((GPHandBookListActivity)getActivity()).gameWiki;
        if (getArguments() != null){
            attr = getArguments().getString("attr");
        }
        return true;
    }

    /**
     * The new ids are stored before refresh2, so the next request sends them as tags.
     */
    public void updateAttr(String attr){
        this.attr = attr;
        refresh2();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initArguments();
        View view = super.createContentView(inflater, container, savedInstanceState);
        // Padding with clipping turned off lets grid cells scroll under the padded edges instead
        // of being cut at them.
        loadMoreRecyclerView.setPadding(DensityUtils.dp2px(8), DensityUtils.dp2px(10), DensityUtils.dp2px(8), DensityUtils.dp2px(10));
        loadMoreRecyclerView.setClipChildren(false);
        loadMoreRecyclerView.setClipToPadding(false);
        return view;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.searchWikiUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("gameid", wikiBean.id);
        // Only the game id and the selected ids are sent.
        params.put("tags", attr);
    }

    @Override
    protected void initData() {
        if (data != null) {
            // The grid layout manager is set once, together with the adapter; later results go
            // through setItems.
            if (adapter == null) {
                adapter = new WordAdapter(getActivity(), (List<HandBookBean>) data);
                loadMoreRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<HandBookBean>) data);
            }
        }
    }

    /**
     * A missing or empty data array gives an empty list, never null. Each bean is stamped with the
     * host wiki's key.
     */
    protected List<HandBookBean> parseHandBooks(JSONObject jsonObject) {
        List<HandBookBean> books = new ArrayList<HandBookBean>();
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                HandBookBean gameHandBook = new HandBookBean();
                JSONObject o = jsonArray.optJSONObject(i);
                gameHandBook.parseJson(o);
                gameHandBook.wikikey = wikiBean.wikikey;
                books.add(gameHandBook);
            }
        }
        return books;
    }

    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView;
    }
}
