/*
 * Holder for a vote option row: selecting it for a drag makes its item view focusable, and
 * clearing the selection tells the owning adapter to exit drag mode.
 */
package com.lorbenix.creator.vote.adapter;

import android.view.View;

import com.norretro.draglayout.b.DragViewHolder;
import com.lorbenix.creator.vote.view.VoteOptionItemView;

public class VoteOptionViewHolder extends DragViewHolder {

    public VoteOptionViewHolder(VoteOptionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    public VoteOptionAdapter adapter;

    @Override
    public void onItemSelected() {
        ((VoteOptionItemView)itemView).setFocusable(true);
        ((VoteOptionItemView)itemView).setFocusableInTouchMode(true);
    }

    @Override
    public void onItemCleared() {
        adapter.exitDragMode();
    }
}
