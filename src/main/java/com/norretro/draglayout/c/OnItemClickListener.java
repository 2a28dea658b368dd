/*
 * Click callback that receives the holder and position together with that position's data object.
 */
package com.norretro.draglayout.c;

import android.support.v7.widget.RecyclerView;

/**
 * 列表项点击，item为该位置的数据（可能为null，如“添加”位）
 */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position, Object item);
}
