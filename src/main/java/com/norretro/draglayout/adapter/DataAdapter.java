/*
 * Base RecyclerView adapter backed by a list: the item count and bounds-checked lookups read it,
 * and setItems swaps it and redraws every row.
 */
package com.norretro.draglayout.adapter;

import android.support.v7.widget.RecyclerView;

import com.norretro.draglayout.c.ItemDataSource;

import java.util.ArrayList;
import java.util.List;

public abstract class DataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements ItemDataSource<T> {
    protected List<T> items = new ArrayList();

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1 (NO_POSITION), yield null instead of throwing.
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // A null list becomes an empty one, so items stays non-null after any setItems call.
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return this.items;
    }
}
