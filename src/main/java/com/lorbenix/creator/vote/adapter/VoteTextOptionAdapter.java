/*
 * Variant of VoteOptionAdapter that builds VoteOptionTextItemView rows instead. It keeps the rule
 * that holders for view type Integer.MIN_VALUE are disabled, and otherwise inherits binding and
 * drag handling.
 */
package com.lorbenix.creator.vote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.creator.vote.view.VoteOptionItemView;
import com.lorbenix.creator.vote.view.VoteOptionTextItemView;

public class VoteTextOptionAdapter extends VoteOptionAdapter {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionHolder(parent, viewType);
    }

    @Override
    public VoteOptionViewHolder createOptionHolder(ViewGroup parent, int viewType) {
        VoteOptionItemView itemView = new VoteOptionTextItemView(parent.getContext());
        final VoteOptionViewHolder holder = new VoteOptionViewHolder(this, itemView);
        if(viewType == Integer.MIN_VALUE) {
            holder.enabled = false;
        }
        return holder;
    }

}
