/*
 * Shows one page of blocks fetched from the block-list API as a selectable list, with
 * pull-to-refresh and load-more turned off. Blocks passed in the launching intent under "tag" come
 * back marked as selected. Item views set selected flags on the shared list, and the getters here
 * read those flags back.
 */
package com.lorbenix.creator.normal.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.creator.normal.adapter.BlockChooseAdapter;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlockChooseListFragment extends BaseListFragment {
    private ArrayList<TagBean> selectedTags;
    private BlockChooseAdapter adapter;

    /**
     * Reads the preselected tags from the activity's intent, falling back to an empty list, and
     * always returns true; onCreate calls it so selectedTags is set before parseTags runs.
     */
    protected boolean shouldLoadFromCache() {
        selectedTags = getActivity().getIntent().getParcelableArrayListExtra("tag");
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        return true;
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
        return ApiUrls.blockListUrl();
    }

    @Override
    protected Object parseResponse(JSONObject joPage) {
        return parseTags(joPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldLoadFromCache();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires the refresh layout and the list into the base class fields, applying the refresh
        // and load-more settings above.
        View view = inflater.inflate(R.layout.creator_block_choose_frag, null);
        refreshLayout = (CommonPullRefreshLayout) view.findViewById(R.id.pull_list);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadingHeaderEnable(isPullRefreshEnabled());
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        return view;
    }

    @Override
    protected void initData() {
        // The adapter is built from the first data and reused afterwards, with only its items
        // swapped.
        if (data != null) {
            if (adapter == null) {
                adapter = new BlockChooseAdapter(getActivity(), (List) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<TagBean>) data);
            }
        }
    }

    /**
     * Selection is read from each item's flag rather than kept here, so it reflects taps made in
     * the item views.
     */
    public ArrayList<TagBean> getSelectedTags() {
        ArrayList<TagBean> selectedTags = new ArrayList<>();
        if (data != null) {
            for (TagBean tag : (List<TagBean>) data) {
                if (tag.isSeleted) {
                    selectedTags.add(tag);
                }
            }
        }
        return selectedTags;
    }

    public String getSelectedIds() {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (TagBean tag : (List<TagBean>) data) {
                if (tag.isSeleted) {
                    sb.append(tag.id).append(",");
                }
            }
            // Drops the trailing comma: ids 3 and 7 build "3,7,", which is returned as "3,7". With
            // nothing selected the result is an empty string.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Counts the same flags that getSelectedTags collects.
     */
    public int getSelectedCount() {
        int count = 0;
        if (data != null) {
            for (TagBean tag : (List<TagBean>) data) {
                if (tag.isSeleted) {
                    count++;
                }
            }
        }
        return count;
    }

    protected List<TagBean> parseTags(JSONObject joPage) {
        List<TagBean> list = new ArrayList<>();
        // Expects the blocks under data.detail. Each item is marked type 1, and is marked selected
        // when it equals an entry from the intent under TagBean's equality.
        JSONArray detail = joPage.optJSONObject("data").optJSONArray("detail");
        if (detail != null && detail.length() > 0) {
            for (int i = 0; i < detail.length(); i++) {
                TagBean tag = new TagBean();
                tag.fillFromBlockJson(detail.optJSONObject(i));
                tag.type = 1;
                tag.isSeleted = selectedTags.contains(tag);
                list.add(tag);
            }
        }
        return list;
    }
}
