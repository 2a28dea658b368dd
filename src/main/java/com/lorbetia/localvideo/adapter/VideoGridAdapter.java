/*
 * Binds ImageItem paths to grid cells for LocalCoverGridAty, adding a camera tile at position 0
 * when the activity reports isAllImagesBucket. Taps go to the ImageSelectListener with the last
 * item this adapter recorded as selected, and the whole grid is redrawn afterwards. The highlight
 * background is suppressed while the activity's isNeedCrop is true.
 */
package com.lorbetia.localvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.bratenix.ImageLoaderImpl;
import com.lorbetia.localimg.bean.ImageItem;
import com.lorbetia.localvideo.LocalCoverGridAty;
import com.yalantis.ucrop.R;

import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.ImageHolder> {
    private ImageSelectListener listener = null;
    private LocalCoverGridAty           activity;
    private List<ImageItem> items;
    private ImageItem       selectedItem;

    public VideoGridAdapter(LocalCoverGridAty vlocalActivity, List<ImageItem> items) {
        this.activity = vlocalActivity;
        // The list may be null; it then counts as zero items, or as one cell when the camera tile
        // is shown.
        this.items = items;
    }


    public void setListener(ImageSelectListener l) {
        this.listener = l;
    }

    public void updateItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (items != null) {
            size = items.size();
        }

        // The camera tile adds one cell, so in that case the data index is the position minus one.
        return activity.isAllImagesBucket() ? size + 1 : size;
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(activity, R.layout.local_image_grid_item, null);
        return new ImageHolder(v);
    }

    public void bindHolder(ImageHolder holder, final int position) {
        if (activity.isAllImagesBucket()) {
            if (position == 0) {
                updateSelectedBackground(false, holder);
                ImageLoaderImpl.getInstance().getDrawable2(holder.image);
                holder.image.setImageResource(R.drawable.local_camera_icon);
                holder.selectedIcon.setImageDrawable(null);
                holder.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.openCamera();
                    }
                });

            } else {
                bindItem(items.get(position - 1), holder);
            }

        } else {
            bindItem(items.get(position), holder);
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    private void bindItem(final ImageItem item, final ImageHolder holder) {
        // Cleared before loading so a recycled cell does not briefly show another image.
        holder.image.setImageDrawable(null);
        ImageLoaderImpl.getInstance().loadWithPlaceholder(holder.image, item.imagePath, 300, 300);

        updateSelectedBackground(item.isSelected, holder);

        // Unlike VideoAdapter, selectedItem is only set in this handler, so the first tap passes
        // null as the previous item.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(selectedItem, item);
                }

                if (item.isSelected) {
                    selectedItem = item;
                }
                updateSelectedBackground(item.isSelected, holder);
                notifyDataSetChanged();
            }
        });
    }

    private void updateSelectedBackground(boolean isSelected, ImageHolder holder) {
        // In crop mode no cell is highlighted, whatever isSelected says.
        if (activity.isNeedCrop()) {
            holder.gridText.setBackgroundResource(0);
            holder.gridText.setBackgroundResource(0);
        } else {
            if (isSelected) {
                holder.gridText.setBackgroundResource(R.drawable.local_image_bg_seleted);
            } else {
                holder.gridText.setBackgroundResource(0);
            }
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private WebImageView image;
        private ImageView    selectedIcon;
        private TextView     gridText;

        public ImageHolder(View itemView) {
            super(itemView);
            selectedIcon = (ImageView) itemView.findViewById(R.id.isselected);
            image = (WebImageView) itemView.findViewById(R.id.image);
            gridText = (TextView) itemView.findViewById(R.id.item_image_grid_text);
        }
    }

    public interface ImageSelectListener {
        public void onItemSelected(ImageItem lastSelectedItem, ImageItem item);
    }


    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        bindHolder(holder, position);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
