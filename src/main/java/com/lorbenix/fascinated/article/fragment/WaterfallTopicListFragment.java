/*
 * Topic list laid out as a two-column staggered grid, using TopicAdapter2 instead of the default
 * adapter. On the first initData call with data, it creates the adapter, sets the layout manager,
 * adds the stub header when retry-on-error is on and attaches the adapter. Later calls only push
 * the new items into the existing adapter.
 */
package com.lorbenix.fascinated.article.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lorbenix.fascinated.article.adapter.TopicAdapter;
import com.lorbenix.fascinated.article.adapter.TopicAdapter2;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

/**
 * 瀑布流样式的话题列表
 */
public class WaterfallTopicListFragment extends CommonTopicListFragment {

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, scrolling vertically. This is not a LinearLayoutManager subclass, so code
        // that checks for LinearLayoutManager skips it.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    public TopicAdapter createAdapter() {
        return new TopicAdapter2(getActivity(), (List<TopicBean>) data, referKey, getPageName5(), shouldLoadFromCache());
    }

    @Override
    protected void initData() {
        // Nothing happens while data is null, so the adapter and layout manager are only set up
        // once data exists.
        if (data != null) {
            if (adapter == null) {
                adapter = createAdapter();
                loadMoreRecyclerView.setLayoutManager(createLayoutManager());
                // Only pages whose retryIfError returns true get the stub header. It is added
                // before setAdapter.
                if (retryIfError()) {
                    View stubView = bindStubViews();
                    loadMoreRecyclerView.addHeaderView(stubView);
                }

                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                // On later calls the same adapter instance is reused, with only its items
                // replaced.
                adapter.setItems((List<TopicBean>) data);
            }

            if(retryIfError()){
                // This is scheduled on every initData call, not only the first. onHeaderAttached
                // runs 100 ms later on the view's queue rather than synchronously.
                loadMoreRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onHeaderAttached();
                    }
                },100);
            }
        }
    }

}
