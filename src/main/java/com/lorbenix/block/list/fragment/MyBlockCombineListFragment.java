/*
 * Shows a three-column grid of tags from the tag list endpoint, keeping only tags that are not
 * collected. Above the grid sits a header that hosts a child MyBlockListFragment. initData builds
 * the header FrameLayout once, and the child fragment is inserted into it when the header first
 * attaches to the window. Every refresh of this page also reloads the child. Collection broadcasts
 * from the event bus update the grid through the shared adapter, and broadcasts carrying the
 * relation flag trigger a full refresh so both lists reload. A HotBlockLabelItemView header is
 * shown only while the grid has items, and the child is collapsed while the grid is empty.
 */
package com.lorbenix.block.list.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorbenix.block.R;
import com.lorbenix.block.list.adapter.TagAdapter;
import com.lorbenix.block.list.view.HotBlockLabelItemView;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.CommonCollectionView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyBlockCombineListFragment extends BaseListFragment implements MyBlockListFragment.OnTagsChangedListener{

    private FrameLayout container;
    private MyBlockListFragment listFragment;
    private TagAdapter adapter;
    private HotBlockLabelItemView emptyView;

    @Override
    protected void onDataLoaded(boolean isRefresh, boolean hasMore, Object data) {
        // Bridges the untyped base callback to the List overload below. The cast is unchecked, so
        // data must be the list that parseTags returned.
        onDataLoaded(isRefresh, hasMore, (List<TagBean>) data);
    }

    @Override
    protected Object parseResponse(JSONObject result) {
        // Whatever is returned here becomes the base class's data field, which initData and
        // isDataEmpty read.
        return parseTags(result);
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
        // The stats page name is the runtime simple class name, so a subclass reports its own
        // name.
        return getClass().getSimpleName();
    }

    @Subscribe
    public void onEventIntent(Intent intent) {
        // The shared collection helper first updates the tag list and adapter for care-toggle
        // broadcasts; only then does this method decide whether to refresh.
        CommonCollectionView.handleCollectBroadcastList(intent, (List) data, adapter,
                CommonCollectionView.TYPE_CARE_TOGGLE, CommonCollectionView.RELATION_FLAG);
        if("ACTION_COLLECT_SUC".equals(intent.getAction()) ||
                "ACTION_COLLECT_CANCEL".equals(intent.getAction())){
            // Only broadcasts tagged with RELATION_FLAG refresh. refreshWithScroll here also
            // reloads the child list, so both the grid and the collected list are fetched again.
            if(intent.getIntExtra("flag",0) == CommonCollectionView.RELATION_FLAG){
                refreshWithScroll(false);;
            }
        }
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        // The tag endpoint is read as a single page, while pull-to-refresh stays on.
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.tagListUrl();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView =  super.createContentView(inflater, container, savedInstanceState);
        // 15 dp horizontal padding with clipping turned off lets grid items and headers draw into
        // the padding instead of being cut at the edges.
        loadMoreRecyclerView.setPadding(DensityUtils.dpToPx(15.0F),0,DensityUtils.dpToPx(15.0F),0);
        loadMoreRecyclerView.setClipChildren(false);
        loadMoreRecyclerView.setClipToPadding(false);
        loadMoreRecyclerView.setVerticalScrollBarEnabled(false);
        return contentView;
    }

    @Override
    public void onEnterPage() {
        // Three page events are sent on every entry. myblockshow is added only when the child
        // already holds a non-empty list; the child's shouldLoadFromCache just returns its data
        // list.
        StatHelper.onBlockListEvent("blockpage", "pageshown", null,null,null,null,"myblock");
        StatHelper.onBlockListEvent("myblockpage", "pageshown", null, null, null, null, null);
        StatHelper.onBlockListEvent("myblockpage", "hotblockshow", null, null, null, null, null);
        if(listFragment != null && listFragment.shouldLoadFromCache() != null && !listFragment.shouldLoadFromCache().isEmpty()) {
            StatHelper.onBlockListEvent("myblockpage", "myblockshow", null, null, null, null, null);
        }
        super.onEnterPage();
    }

    @Override
    protected void initData() {
        // Nothing is built before the first parse. parseTags never returns null, so from then on
        // data is a list, possibly empty.
        if(data != null) {
            // The header is created once and reused across refreshes. Its id R.id.layout_cnt is
            // the target of the child fragment transaction, so it is set before the header can
            // attach.
            if (container == null) {
                container = new FrameLayout(getActivity());
                container.setId(R.id.layout_cnt);
                container.setClipChildren(false);
                container.setClipToPadding(false);
                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // the child list fragment is added once the header container is attached
                container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // The child is created only here, so the container with that id is already
                        // in the window when the fragment manager looks it up. The null check
                        // keeps a later attach from adding a second child.
                        if (listFragment == null) {
                            listFragment = new MyBlockListFragment();
                            listFragment.setOnTagsChangedListener(MyBlockCombineListFragment.this);
                            // commitAllowingStateLoss lets the transaction go through even if the
                            // attach happens after the fragment's state has been saved.
                            getChildFragmentManager().beginTransaction()
                                    .replace(R.id.layout_cnt, listFragment).commitAllowingStateLoss();
                        }
                        // The listener removes itself after the first attach, so later detach and
                        // attach cycles of the header do nothing.
                        container.removeOnAttachStateChangeListener(this);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });
            }
            loadMoreRecyclerView.addHeaderView(container);
            if (emptyView == null) {
                emptyView = new HotBlockLabelItemView(getActivity());
            }
            if(listFragment != null){
               // An empty grid collapses the child: it is forced expanded and its more toggle is
               // hidden. A non-empty grid only shows the toggle again.
               listFragment.setCollapsed(((List) data).isEmpty());
            }
            // The HotBlockLabelItemView header appears only above a non-empty grid and is removed
            // when the grid becomes empty.
            if (((List) data).isEmpty()) {
                loadMoreRecyclerView.removeHeaderView(emptyView);
            } else {
                loadMoreRecyclerView.addHeaderView(emptyView);
            }
            // The first load builds the adapter, the three-column grid and bounce overscroll.
            // Later loads only hand the new list to the existing adapter.
            if (adapter == null) {
                adapter = new TagAdapter(getActivity(), (List) data);
                loadMoreRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                // The decorator hooks itself onto the recycler view, so its reference is not kept.
                new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(loadMoreRecyclerView), 2.0F, 1.0F, -2.0F);
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List) data);
            }
        }
    }

    @Override
    protected boolean isDataEmpty() {
        // Only a missing list counts as empty. A parsed empty list returns false, so initData
        // still runs to set up the header, the child and the empty-state header.
        return data == null;
    }

    /**
     * Reads the top-level "data" array and fills a new TagBean from each entry, dropping collected
     * tags. For example, three entries with the second one collected give a two-item list. A
     * missing or empty array gives an empty list, never null.
     */
    protected List<TagBean> parseTags(JSONObject json) {
        List<TagBean> tags = new ArrayList<TagBean>();
        JSONArray jsonArray = json.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i=0; i < jsonArray.length(); i++) {
                TagBean tag = new TagBean(null, false);
                tag.fillFromTagJson(jsonArray.optJSONObject(i));
                if(!tag.isCollected()){
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    /**
     * Despite its name, this only reloads the child list without a delay. It does nothing until
     * the header has attached and the child exists.
     */
    public void shouldLoadFromCache(){
       if(listFragment != null){
           listFragment.refreshWithScroll(false);
       }
    }

    @Override
    protected void onDataLoaded(boolean isRefresh, boolean hasMore, List data) {
        super.onDataLoaded(isRefresh, hasMore, data);
    }

    @Override
    public void refreshWithScroll(boolean isDelay) {
        // The page's own refresh starts first, then the child is reloaded.
        super.refreshWithScroll(isDelay);
        shouldLoadFromCache();
    }

    @Override
    public void onTagsChanged(List<TagBean> tags) {
    }

}
