/*
 * Move callback that carries the source and target positions of one drag step.
 */
package com.norretro.draglayout.c;

/**
 * 列表项拖动换位，位置为换位前的位置
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
