/*
 * Shows the recommended blocks from the block list URL in a three-column grid with a header view,
 * pull-to-refresh and no load-more. parseTags reads the "detail" array under "data" into TagBean
 * objects. The base class stores them in data and calls initData, which creates the header,
 * adapter, grid and bounce effect on the first load and afterwards only swaps in the new items.
 * onEnterPage logs a page-shown stat and then defers to the base class.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.block.list.adapter.BlockItemAdapter;
import com.lorbenix.block.list.view.BlockLabelItemView;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import org.json.JSONObject;

public class BlockListFragment extends BaseListFragment{
    private BlockLabelItemView headerView;
    private BlockItemAdapter blockAdapter;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseTags(response);
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected String getPageName() {
        // Gives "BlockListFragment", taken from the runtime class.
        return this.getClass().getSimpleName();
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.blockListUrl();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.createContentView(inflater, container, savedInstanceState);
        loadMoreRecyclerView.setClipToPadding(false);
        loadMoreRecyclerView.setClipChildren(false);
        // 15dp on both sides and 20dp at the bottom. With clipping off, the last row can scroll up
        // through the bottom padding.
        loadMoreRecyclerView.setPadding(DensityUtils.dp2px(15.0F),0,DensityUtils.dp2px(15.0F),DensityUtils.dp2px(20.0F));
        loadMoreRecyclerView.setVerticalScrollBarEnabled(false);
        return rootView;
    }

    @Override
    public void onEnterPage() {
        // The stat call comes before super.onEnterPage, so it is logged even on the base class's
        // first-entry path.
        StatHelper.onBlockListEvent("blockpage","pageshown",null,null,null,null,"recommendblock");
        super.onEnterPage();
    }

    @Override
    protected void initData() {
        if(data != null) {
            if(headerView == null){
                // Created once and reused on later loads.
                headerView = new BlockLabelItemView(getActivity());
            }
            loadMoreRecyclerView.addHeaderView(headerView);
            if(blockAdapter == null) {
                blockAdapter = new BlockItemAdapter(getActivity(), (List) data);
                // Three blocks per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                loadMoreRecyclerView.setLayoutManager(gridLayoutManager);
                // 列表越界回弹效果
                new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(loadMoreRecyclerView), 2.0F, 1.0F, -2.0F);
                loadMoreRecyclerView.setAdapter(blockAdapter);
            }else {
                // On refresh, only the items change; the layout manager and bounce effect from the
                // first load stay in place.
                blockAdapter.setItems((List) data);
            }
        }
    }

    protected List<TagBean> parseTags(JSONObject json) {
        List<TagBean> datas = new ArrayList();
        // An empty "detail" array gives an empty list.
        org.json.JSONArray jsonArray = json.optJSONObject("data").optJSONArray("detail");
        if (jsonArray != null && jsonArray.length()>0){
            for (int i = 0; i < jsonArray.length(); i++) {
                TagBean bean = new TagBean();
                bean.fillFromBlockJson(jsonArray.optJSONObject(i));
                datas.add(bean);
            }
        }
        return datas;
    }
}
