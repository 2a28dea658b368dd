/*
 * Callback that receives the holder of a row that was swiped away.
 */
package com.norretro.draglayout.c;

import android.support.v7.widget.RecyclerView;

public interface ItemSwipeListener {
    void onItemSwiped(RecyclerView.ViewHolder viewHolder);
}
