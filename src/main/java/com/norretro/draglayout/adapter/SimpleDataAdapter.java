/*
 * Marks adapters that UnsignedRecyclerView will hand its data list to.
 */
package com.norretro.draglayout.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class SimpleDataAdapter<T, VH extends RecyclerView.ViewHolder> extends DataAdapter<T, VH> {
}
