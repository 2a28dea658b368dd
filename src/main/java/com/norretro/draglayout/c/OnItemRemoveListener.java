/*
 * Removal callback whose default onRemove forwards to onItemRemove, so implementers write only
 * onItemRemove.
 */
package com.norretro.draglayout.c;

/**
 * 列表项删除，回调时数据还在列表里
 */
public interface OnItemRemoveListener<T> {
    void onItemRemove(int position, T item);

    /** 同onItemRemove（适配器里用的名称） */
    default void onRemove(int position, T item) {
        onItemRemove(position, item);
    }
}
