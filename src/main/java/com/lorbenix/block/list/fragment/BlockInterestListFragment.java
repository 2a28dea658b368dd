/*
 * Shows interest tags from the tag list URL in a three-column grid, with no load-more and no
 * pull-to-refresh, and reports the user's picks back to the host. parseResponse turns the
 * response's "data" array into TagBean objects, and the base class keeps them in data and then
 * calls initData. initData builds the adapter and grid once and later only replaces the items. A
 * listener given to setItemListener goes to the adapter and is also called after each load.
 * getSelectedCount and getSelectedNames count and join the isSeleted flags on that same list.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.block.list.adapter.BlockInterestAdapter;
import com.lorbenix.block.list.view.BlockInterestItemView;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BlockInterestListFragment extends BaseListFragment{
    private BlockInterestAdapter adapter;
    /**
     * Can be set before or after the adapter exists; initData passes it on in the first case and
     * setItemListener in the second.
     */
    protected BlockInterestItemView.OnInterestClickListener itemListener;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseTags(response);
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.tagListUrl();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.createContentView(inflater, container, savedInstanceState);
        // 15dp padding on the left, top and right and none at the bottom; with clipping off, rows
        // can scroll through the padding and items can draw past their bounds.
        loadMoreRecyclerView.setPadding(DensityUtils.dp2px(15.0F),DensityUtils.dp2px(15.0F),DensityUtils.dp2px(15.0F),0);
        loadMoreRecyclerView.setClipToPadding(false);
        loadMoreRecyclerView.setClipChildren(false);
        return rootView;
    }

    @Override
    protected void initData() {
        if(data != null) {
            if(adapter == null) {
                // Sits inside the adapter == null branch, so the stat event fires only on the
                // first build and only if that first list has at least one tag.
                if(data != null && !((List) data).isEmpty()){
                    StatHelper.onBlockLocationEvent("interestlabelpage","blocknameshow",null,null,null,null);
                }
                adapter = new BlockInterestAdapter(getActivity(), (List) data);
                adapter.setListener(itemListener);
                // Three tags per row.
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                loadMoreRecyclerView.setLayoutManager(gridLayoutManager);
                loadMoreRecyclerView.setAdapter(adapter);
            }else {
                adapter.setItems((List) data);
            }
            if(itemListener != null){
                // Called after every load, not only on a click, with the whole list and null for
                // the first two arguments, so the listener must accept nulls there.
                itemListener.onInterestClick(null,null,(List) data);
            }
        }
    }

    public void setItemListener(BlockInterestItemView.OnInterestClickListener itemListener) {
        this.itemListener = itemListener;
        // Without an adapter nothing is redrawn here and initData applies the listener later; with
        // one, notifyDataSetChanged rebinds the visible items so they pick up the new listener.
        if(adapter != null) {
            adapter.setListener(itemListener);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts tags whose isSeleted is true; gives 0 when the list is null or empty.
     */
    public int getSelectedCount(){
        int selectedCount = 0;
        if(data != null && !((List) data).isEmpty()){
            for (TagBean item : (List<TagBean>) (List) data){
                if(item.isSeleted){
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    /**
     * Joins selected names with "\n" and drops the trailing one. For example, with "A" and "C"
     * selected, the builder holds "A\nC\n" and returns "A\nC"; with none selected it returns "".
     */
    public String getSelectedNames(){
        StringBuilder selectedTags = new StringBuilder();
        if(data != null && !((List) data).isEmpty()){
            for (TagBean item : (List<TagBean>) (List) data){
                if(item.isSeleted){
                    selectedTags.append(item.name).append("\n");
                }
            }
        }
        if(selectedTags.length() > 0) {
            // Removes only the final separator, and only when at least one name was appended.
            selectedTags.delete(selectedTags.length() - "\n".length(), selectedTags.length());
        }
        return selectedTags.toString();
    }

    protected List<TagBean> parseTags(JSONObject json) {
        List<TagBean> datas = new ArrayList();
        org.json.JSONArray jsonArray = json.optJSONArray("data");
        // A missing or empty "data" array gives an empty list rather than null, so initData still
        // builds the adapter.
        if (jsonArray != null && jsonArray.length()>0){
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each bean uses the two-argument constructor and is filled with fillFromTagJson,
                // unlike the block list, which uses the no-argument constructor and
                // fillFromBlockJson.
                TagBean bean = new TagBean(null, true);
                bean.fillFromTagJson(jsonArray.optJSONObject(i));
                datas.add(bean);
            }
        }
        return datas;
    }

}
