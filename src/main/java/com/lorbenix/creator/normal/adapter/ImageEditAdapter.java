/*
 * Drag-enabled grid adapter for editing a list of images that ends in an add tile while room
 * remains. Positions with no image or an empty url get the view type Integer.MIN_VALUE. That type
 * creates a holder with enabled set to false and binds it as the add tile, while other positions
 * show the image with a delete button. Clicks on the image or the add tile go to itemClickListener
 * and deletes go to removeListener, each with the holder's current adapter position.
 */
package com.lorbenix.creator.normal.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratenix.ImageLoaderImpl;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.norretro.draglayout.adapter.DragAdapter;
import com.norretro.draglayout.b.DragViewHolder;
import com.lorbenix.fascinated.res.R;

public class ImageEditAdapter extends DragAdapter{
    /**
     * The default 9 is always replaced by the constructor argument.
     */
    public int maxCount = 9;

    public ImageEditAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemViewType(int position) {
        return (items!=null && position<items.size() && !TextUtils.isEmpty(((ImageBean) items.get(position)).url)) ? super.getItemViewType(position) : Integer.MIN_VALUE;
    }

    @Override
    public void setDragMode(boolean b) {
        dragMode = b;
    }

    @Override
    public int getItemCount() {
        // One slot beyond the images is kept for the add tile, capped at maxCount; with maxCount
        // 9, three images give 4 items with the add tile last, eight give 9, and nine give 9 with
        // no add tile.
        return Math.min(maxCount, (items==null ? 0 : items.size())+1);
    }

    @Override
    public ImageEditViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        ImageEditViewHolder holder = new ImageEditViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.creator_normal_edit_img_item, viewGroup, false));
        if (itemType == Integer.MIN_VALUE) {
            holder.enabled = false;
        }
        return holder;
    }

    @Override
    protected void bindItemView(DragViewHolder viewHolder, int position) {
        bindItem((ImageEditViewHolder) viewHolder, position);
    }

    protected void bindItem(final ImageEditViewHolder holder, int position) {
        // The holder's current position is used rather than the passed one, and a holder no longer
        // in the adapter is skipped.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition==RecyclerView.NO_POSITION) return;
        int itemViewType = getItemViewType(adapterPosition);
        if (itemViewType == Integer.MIN_VALUE) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.addView.setVisibility(View.VISIBLE);

            holder.imageView.setOnClickListener(null);
            holder.deleteView.setOnClickListener(null);
            // Positions are read when the tap happens, so a tile moved by dragging reports where
            // it sits now.
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null) {
                        itemClickListener.onItemClick(holder, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                    }
                }
            });
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.INVISIBLE);

            // Images are loaded at 300 by 300.
            ImageLoaderImpl.getInstance().loadSized(holder.imageView, ((ImageBean) items.get(adapterPosition)).url, 300, 300);

            holder.addView.setOnClickListener(null);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null) {
                        itemClickListener.onItemClick(holder, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                    }
                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (removeListener!=null) {
                        removeListener.onRemove(holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                    }
                }
            });
        }
    }
}
