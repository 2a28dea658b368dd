/*
 * Loads and shows the weapons of one tab as a list, and refetches when the parent changes its
 * filters. The first filter values come from the arguments; updateFilters later overwrites them
 * and calls refresh2. The base list fragment asks addRequestParams for the query and passes each
 * JSON response to parseResponse. initData builds the adapter and layout once, choosing a grid or
 * a list from uiType, and after that only swaps in new items.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.lorbenix.block.R;
import com.lorbenix.block.list.adapter.WeaponAdapter;
import com.lorbenix.block.list.adapter.WeaponBigAdapter;
import com.lorbenix.block.list.activity.GPHandBookListActivity;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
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

public class GPWeaponListFragment extends BaseListFragment implements ScrollHelper.ScrollHelperListener{
    /**
     * uiType is fixed at creation because updateFilters cannot change it, so the grid-or-list
     * choice lasts for the fragment's lifetime.
     */
    public static GPWeaponListFragment newInstance(String type, String tags, String attr, String sort, int uiType){
        GPWeaponListFragment fragment = new GPWeaponListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("tags", tags);
        args.putString("attr", attr);
        args.putString("sort", sort);
        args.putInt("uiType", uiType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds a WeaponBigAdapter or a WeaponAdapter; it is created on the first initData and reused
     * afterwards.
     */
    private BaseRecyclerAdapter adapter;

    private GameWikiBean wikiBean;
    private String type;
    private String tags;
    private String attr;
    private String sort;
    private int uiType;
    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseHandBooks(jsonObject);
    }

    /**
     * Needs a GPHandBookListActivity host, because the game id and the wiki key come from its wiki
     * bean.
     */
    private boolean initArguments() {
        wikiBean = ((GPHandBookListActivity)getActivity()).gameWiki;
        if (getArguments() != null){
            type = getArguments().getString("type");
            tags = getArguments().getString("tags");
            attr = getArguments().getString("attr");
            sort = getArguments().getString("sort");

            uiType = getArguments().getInt("uiType");
        }
        return true;
    }

    /**
     * The stored values are what addRequestParams reads, so they are all replaced before refresh2
     * starts the next request.
     */
    public void updateFilters(String type, String tags, String attr, String sort){
        this.type = type;
        this.tags = tags;
        this.attr = attr;
        this.sort = sort;
        refresh2();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initArguments();
        View view = super.createContentView(inflater, container, savedInstanceState);
        // With clipping off, rows can draw into the padding that initData sets instead of being
        // cut at it.
        loadMoreRecyclerView.setClipChildren(false);
        loadMoreRecyclerView.setClipToPadding(false);
        return view;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Pull-to-refresh is turned off; the parent supplies new queries through updateFilters.
        return false;
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.searchWeaponUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("gameid", wikiBean.id);
        params.put("type", type);
        params.put("tags", tags);
        // The sort string goes out as order, for example "Attack,-1".
        params.put("order", sort);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.block_gpweapon_empty_tip);
    }

    @Override
    protected void initData() {
        if (data != null) {
            // Padding and the layout manager are applied only when the adapter is first built;
            // later responses go through setItems and keep the existing layout.
            if (adapter == null) {
                // uiType 1: four-column grid, otherwise a plain list
                if (uiType == 1){
                    loadMoreRecyclerView.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
                    adapter = new WeaponBigAdapter(getActivity(), (List<HandBookBean>) data);
                    loadMoreRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    loadMoreRecyclerView.setAdapter(adapter);
                }else{
                    loadMoreRecyclerView.setPadding(0, DensityUtils.dp2px(8), 0, DensityUtils.dp2px(8));
                    adapter = new WeaponAdapter(getActivity(), (List<HandBookBean>) data);
                    loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    loadMoreRecyclerView.setAdapter(adapter);
                }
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
