/*
 * Binds GameTabBern items to GameTabItemView rows, passing each row its position and one
 * selectable flag shared by the whole adapter.
 */
package com.lorbenix.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.GameTabBern;
import com.lorbenix.search.view.GameTabItemView;

import java.util.List;

public class GameTabAdapter extends BaseRecyclerAdapter<GameTabBern> {

    /**
     * Set once in the constructor and passed unchanged to every bound row.
     */
    boolean selectable;

    public GameTabAdapter(Context context, List<GameTabBern> items,boolean selectable) {
        super(context, items, 0);
        this.selectable = selectable;
    }

    /**
     * Only forwards to the base adapter; the raw List type accepts any element type without a
     * compile-time check.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);
    }

    @Override
    public void bindItem(ViewHolder holder, GameTabBern data, int position) {
        // The cast holds because `onCreateItemViewHolder` always builds a `GameTabItemView` root.
        GameTabItemView itemView = (GameTabItemView) holder.getRootView();
        itemView.bindTab(data,position,selectable);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Builds each row view in code from the adapter's context, not from a layout file.
        return new ViewHolder(new GameTabItemView(context));
    }

}
