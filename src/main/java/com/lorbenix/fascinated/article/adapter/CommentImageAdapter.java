/*
 * Drives the draggable grid of images attached to a comment. It sits on top of DragAdapter and
 * uses that class's items, listener and drag mode fields. Each holder comes from the
 * comment_create_img_item layout. Binding shows the image and the delete button, loads the
 * ImageBean url at 300 by 300, sends image clicks to itemClickListener and sends delete clicks to
 * removeListener. Positions are read from the holder at bind time and at click time, so they
 * follow items moved by dragging.
 */
package com.lorbenix.fascinated.article.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.draglayout.adapter.DragAdapter;
import com.norretro.draglayout.b.DragViewHolder;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.productdatainfo.base.ImageBean;

public class CommentImageAdapter extends DragAdapter {

    @Override
    protected void bindItemView(DragViewHolder viewHolder, int position) {
        CommentImageHolder holder = (CommentImageHolder) viewHolder;
        bindHolder(holder, position);
    }

    @Override
    public CommentImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentImageHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutRes.comment_create_img_item, parent, false);
        holder = new CommentImageHolder(this, view);
        // A holder created for the Integer.MIN_VALUE view type is marked disabled.
        if (viewType == Integer.MIN_VALUE) {
            holder.enabled = false;
        }
        return holder;
    }

    @Override
    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    protected void bindHolder(final CommentImageHolder holder, int position) {
        // The holder's current adapter position is used instead of the position argument; while it
        // is NO_POSITION, nothing is bound.
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            getItemViewType(pos);
            holder.image.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Each item must be an ImageBean, since this cast is only checked at run time.
            ImageLoaderImpl.getInstance().loadImage(holder.image, ((ImageBean) items.get(pos)).url, 300, 300);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position is looked up again on click, because dragging may have
                        // moved the holder after binding.
                        itemClickListener.onItemClick(holder, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                    }
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The remove callback only reports the position and the item; taking it out of
                    // items is left to the listener.
                    if (removeListener != null) {
                        removeListener.onItemRemove(holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                    }
                }
            });

        }
    }

}
