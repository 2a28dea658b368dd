/*
 * Loads the user's collected tags from the collection endpoint and shows them in a three-column
 * grid. The grid shrinks to one pixel high when the list is empty, so it can sit inside a parent's
 * header. The adapter's expanded state is read from preferences when the adapter is first built
 * and written back in onDestroy. Each initData run ends by passing the list to an
 * OnTagsChangedListener. Growth events from the event bus update the level and score of matching
 * tags in place.
 */
package com.lorbenix.block.list.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.block.list.adapter.BlockListAdapter;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.GrowingUpEventBean;
import com.lorbenix.productdatainfo.base.LevelBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyBlockListFragment extends BaseListFragment {

    private BlockListAdapter adapter;
    private OnTagsChangedListener listener;

    @Override
    protected Object parseResponse(JSONObject result) {
        return parseTags(result);
    }

    @Override
    public Object getData() {
        // Returns the same list as shouldLoadFromCache, which is the parsed data field cast to a
        // list.
        return shouldLoadFromCache();
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // There is no pull-to-refresh and no refresh root view. The hosting fragment reloads this
        // one by calling refreshWithScroll.
        return false;
    }

    @Override
    public View createRefreshRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView =  super.createContentView(inflater, container, savedInstanceState);
        loadMoreRecyclerView.setClipChildren(false);
        loadMoreRecyclerView.setClipToPadding(false);
        loadMoreRecyclerView.setVerticalScrollBarEnabled(false);
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clipping is turned off on the root as well as on the list, so children can draw outside
        // their bounds inside the parent header.
        ViewGroup viewGroup = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        return viewGroup;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.collectionListUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("type", "98");
    }

    public List<TagBean> shouldLoadFromCache() {
        // This is an unchecked cast of the base data field, and it returns null before the first
        // load.
        return (List) data;
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
    }

    @Override
    protected void initData() {
        // When the user is signed out, the loaded list is emptied in place, so the grid below
        // collapses to its empty height.
        if (!LoginManager.getInstance().isLoggedIn() && data != null){
            ((List) data).clear();
        }
        if (data == null || ((List) data).isEmpty()) {
            // A missing or empty list shrinks the grid to one pixel high, and any items restore
            // wrap-content height. setLayoutParams is called again so the changed height is
            // applied.
            loadMoreRecyclerView.getLayoutParams().height = 1;
            loadMoreRecyclerView.setLayoutParams(loadMoreRecyclerView.getLayoutParams());
        } else {
            loadMoreRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            loadMoreRecyclerView.setLayoutParams(loadMoreRecyclerView.getLayoutParams());
        }

        if (data != null) {
            // The adapter is built once, and its expanded state is restored from the stored
            // preference, where 1 means expanded. Later loads only call setTags.
            if (adapter == null) {
                adapter = new BlockListAdapter(getActivity(), (List) data);
                loadMoreRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                loadMoreRecyclerView.setAdapter(adapter);
                //恢复状态
                adapter.setExpanded(PrefUtils.getInt(null, AppContext.getContext(), "S_K_B_m_EP",0) == 1);

                // myblockshow is sent only when the adapter is first built with a non-empty list,
                // not on later reloads.
                if(data != null && !((List) data).isEmpty()) {
                    StatHelper.onBlockListEvent("myblockpage", "myblockshow", null, null, null, null, null);
                }
            } else {
                adapter.setTags((List) data);
            }
        }

        // The listener is called even when data is null, so an implementation must accept a null
        // list.
        if (listener != null) {
            listener.onTagsChanged((List) data);
        }
    }

    /**
     * true forces the adapter expanded and hides the more toggle. false only enables the toggle
     * again and leaves the expanded state as it was. Before the adapter exists, nothing happens.
     */
    public void setCollapsed(boolean collapsed){
        if(adapter != null){
            if(collapsed){
                adapter.setExpanded(true);
                adapter.setMoreEnabled(false);
            }else{
                adapter.setMoreEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stores 1 for expanded and 0 otherwise, including when no adapter was ever built, so the
        // next adapter then starts collapsed.
        PrefUtils.putInt(null, AppContext.getContext(), "S_K_B_m_EP",adapter != null && adapter.isExpanded()? 1 : 0);
        super.onDestroy();
    }

    /**
     * Expects data.list, where each entry wraps its tag under "tag", and data.level, which maps
     * tag keys to level objects. A tag whose tagKey is in level gets a LevelBean; other tags keep
     * a null levelBean, and BlockItemView then hides their level icons. Missing data or list gives
     * an empty list.
     */
    protected List<TagBean> parseTags(JSONObject json) {
        List<TagBean> tags = new ArrayList<TagBean>();
        JSONObject jsonObjectData = json.optJSONObject("data");
        if(jsonObjectData != null) {
            JSONArray jsonArray = jsonObjectData.optJSONArray("list");
            JSONObject levelObject = jsonObjectData.optJSONObject("level");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    TagBean tag = new TagBean(null, false);
                    tag.fillFromTagJson(jsonArray.optJSONObject(i).optJSONObject("tag"));
                    if (levelObject != null && levelObject.has(tag.tagKey)) {
                        tag.levelBean = new LevelBean().parseJson(levelObject.optJSONObject(tag.tagKey));
                    }
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    @Subscribe
    public void onEventIntent(GrowingUpEventBean growingUpEventBean){
        // Events that arrive before data is loaded are dropped.
        if(growingUpEventBean == null || data == null){
            return;
        }
        // A tag matches when its level bkey equals the event's bk. Level and score are stored as
        // strings, and the adapter is notified once for each matching tag.
        for(TagBean tagBean : (List<TagBean>) (List) data){
            if(tagBean != null && tagBean.levelBean != null && TextUtils.equals(growingUpEventBean.bk ,tagBean.levelBean.bkey)){
                tagBean.levelBean.level = String.valueOf(growingUpEventBean.level);
                tagBean.levelBean.score = String.valueOf(growingUpEventBean.val);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setOnTagsChangedListener(OnTagsChangedListener listener) {
        // Only one listener is kept, and a later call replaces it.
        this.listener = listener;
    }

    public interface OnTagsChangedListener {
        void onTagsChanged(List<TagBean> tags);
    }

}
