/*
 * Binds suggestion strings to SearchSuggestItemView rows, passing each row the current keyword,
 * its position and the SearchActivity.
 */
package com.lorbenix.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.view.SearchSuggestItemView;

import java.util.List;

public class SearchSuggestAdapter extends BaseRecyclerAdapter<String> {

    private SearchActivity activity;

    /**
     * Shared by all rows and read at bind time; null until setKeyword is called.
     */
    private String keyword;

    public SearchSuggestAdapter(Context context, List<String> items,SearchActivity activity) {
        super(context, items, 0);
        this.activity = activity;
    }

    @Override
    public void bindItem(ViewHolder holder, String data, int position) {
        SearchSuggestItemView itemView = (SearchSuggestItemView) holder.getRootView();
        // Each row gets the same keyword, so it can be shown next to that row's suggestion text.
        itemView.bind(data,keyword,position,activity);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new SearchSuggestItemView(context));
    }

    /**
     * Only stores the value; rows already on screen show the old keyword until they are bound
     * again.
     */
    public void setKeyword(String k){
        keyword = k;
    }

}
