/*
 * Data-side hooks for drag reordering and removal, keyed by adapter positions.
 */
package com.norretro.draglayout.c;

/**
 * 可拖动排序、可删除的数据源（由ItemTouchCallback回调）
 */
public interface ItemDataSource<T> {
    boolean moveItem(int fromPosition, int toPosition);

    void removeItem(int position);
}
