/*
 * Drives RecyclerView drag-and-drop through ItemTouchHelper. It offers all four drag directions
 * and no swipe directions. Accepted moves and swipes go to an ItemDataSource by adapter position.
 * Rows that are DragViewHolder instances are told when they are picked up and when they are
 * released. ItemTouchHelper asks getMovementFlags first, calls onSelectedChanged when a gesture
 * starts and onMove or onSwiped during it, and calls clearView once the row settles.
 */
package com.norretro.draglayout.c;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.norretro.draglayout.b.DragViewHolder;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private int dragFlags = ItemTouchHelper.UP;

    private ItemDataSource listener;
    public ItemTouchCallback(ItemDataSource listener, int dragFlags) {
        this.listener = listener;
        this.dragFlags = dragFlags;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Holders whose view type is Integer.MIN_VALUE get no drag or swipe flags, so they cannot
        // be moved.
        if(viewHolder.getItemViewType()==Integer.MIN_VALUE){
            return makeMovementFlags(0,0);
        }
        // Swipe flags are zero, so no swipe direction is offered even though
        // isItemViewSwipeEnabled returns true.
        final int swipeFlags = 0;
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different view types are never swapped, and returning false leaves the data
        // source untouched.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The data source gets the from and to adapter positions, and returning true tells
        // ItemTouchHelper the move was applied.
        listener.moveItem(source.getAdapterPosition(),target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        listener.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag or swipe is reported here, because the idle state is handled by
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE &&viewHolder instanceof DragViewHolder) {
            ((DragViewHolder)viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is forced back to 1 after the default cleanup, so a row is never left faded after
        // a gesture.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof DragViewHolder) {
            ((DragViewHolder)viewHolder).onItemCleared();
        }
    }
}
