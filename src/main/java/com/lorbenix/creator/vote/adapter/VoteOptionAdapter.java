/*
 * RecyclerView adapter for vote options, built on a drag-reorder adapter. createOptionHolder
 * builds one VoteOptionItemView per holder, and binding hands each view its option bean, the whole
 * item list and this adapter.
 */
package com.lorbenix.creator.vote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norretro.draglayout.adapter.DragAdapter;
import com.norretro.draglayout.b.DragViewHolder;
import com.lorbenix.creator.vote.view.VoteOptionItemView;
import com.lorbenix.productdatainfo.base.VoteCreateOptionBean;

public class VoteOptionAdapter extends DragAdapter {

    @Override
    protected void bindItemView(DragViewHolder dragViewHolder, int position) {
        bindOptionHolder((VoteOptionViewHolder)dragViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates so that a subclass can change the row view by overriding createOptionHolder
        // alone.
        return createOptionHolder(parent, viewType);
    }

    @Override
    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }


    public VoteOptionViewHolder createOptionHolder(ViewGroup parent, int viewType) {
        VoteOptionItemView itemView = new VoteOptionItemView(parent.getContext());
        final VoteOptionViewHolder holder = new VoteOptionViewHolder(this, itemView);
        // holders of this view type are disabled
        if(viewType == Integer.MIN_VALUE) {
            holder.enabled = false;
        }
        return holder;
    }

    protected void bindOptionHolder(VoteOptionViewHolder holder, final int position) {
        final int pos = holder.getAdapterPosition();
        // A holder no longer tied to an adapter position, such as one being removed, is left
        // unbound.
        if(pos != RecyclerView.NO_POSITION) {
            VoteCreateOptionBean option = (VoteCreateOptionBean) getItem(position);
            int type = getItemViewType(pos);
            ((VoteOptionItemView) holder.itemView).bindOption(option, items, this);
        }
    }
}
