/*
 * Binds SearchWikiBean entries to SearchWikiItemView rows built in code, handing each row the
 * SearchActivity and its list position.
 */
package com.lorbenix.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.SearchWikiBean;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.view.SearchWikiItemView;

import java.util.List;

public class SearchWikiAdapter extends BaseRecyclerAdapter<SearchWikiBean> {

    /**
     * Passed unchanged to every bound row; it is set once in the constructor.
     */
    private SearchActivity activity;

    public SearchWikiAdapter(Context context, List<SearchWikiBean> items,SearchActivity activity) {
        super(context, items, 0);
        this.activity = activity;
    }

    @Override
    public void bindItem(ViewHolder holder, SearchWikiBean data, int position) {
        // The cast holds because `onCreateItemViewHolder` always builds a `SearchWikiItemView` root.
        SearchWikiItemView itemView = (SearchWikiItemView) holder.getRootView();
        itemView.bind(data,activity,position);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row view is created from the adapter's context without a parent or a layout file.
        return new ViewHolder(new SearchWikiItemView(context));
    }
}
