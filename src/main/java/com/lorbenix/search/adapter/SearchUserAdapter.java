/*
 * Binds QHUserInfo entries to SearchUserItemView rows built in code, giving each row the
 * SearchActivity and its position.
 */
package com.lorbenix.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.search.activity.SearchActivity;
import com.lorbenix.search.view.SearchUserItemView;

import java.util.List;

public class SearchUserAdapter extends BaseRecyclerAdapter<QHUserInfo> {

    /**
     * Passed to every bound row; it is set once in the constructor and never changed.
     */
    private SearchActivity activity;

    public SearchUserAdapter(Context context, List<QHUserInfo> items,SearchActivity activity) {
        super(context, items, 0);
        this.activity = activity;
    }

    @Override
    public void bindItem(ViewHolder holder, QHUserInfo data, int position) {
        // The cast holds because `onCreateItemViewHolder` always builds a `SearchUserItemView` root.
        SearchUserItemView itemView = (SearchUserItemView) holder.getRootView();
        itemView.bind(data,activity,position);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row view is created from the adapter's context without a parent or a layout file.
        return new ViewHolder(new SearchUserItemView(context));
    }
}
