/*
 * Feeds the picker's image grid and puts a camera tile at position 0 when the activity asks for
 * one. The adapter remembers the last selected item. On a tap it passes that item and the tapped
 * one to an ItemSelectListener, which decides the new selection flags. The adapter then reads the
 * tapped item's flag and redraws every cell. How selection is drawn depends on whether the
 * activity is in crop mode.
 */
package com.lorbetia.localimg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.bratenix.ImageLoaderImpl;
import com.lorbetia.localimg.LocalImageGridAty;
import com.lorbetia.localimg.bean.ImageItem;
import com.yalantis.ucrop.R;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {

    private List<ImageItem> items;
    private ItemSelectListener selectListener = null;
    /**
     * Passed to the listener as the previous choice, so a single-select listener can clear it when
     * another item is picked.
     */
    private ImageItem selectedItem;
    private LocalImageGridAty activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridViewHolder((GridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }

    public interface ItemSelectListener{
        public void onSelect(ImageItem selectedItem, ImageItem item);
    }

    public ImageGridAdapter(LocalImageGridAty activity, List<ImageItem> list){
        this.activity = activity;
        setItems(list);
    }

    public void setSelectListener(ItemSelectListener selectListener){
        this.selectListener = selectListener;
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
        if(items != null)
        	for (ImageItem item : items){
                if(item.isSelected) {
                    selectedItem = item;
                    break;
                }
            }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is the number of items plus one camera tile. For example, 10 items with the
        // camera shown gives 11 positions; a null list with the camera gives 1.
        int count = 0;
        if(items != null){
            count += items.size();
        }
        if(activity.shouldShowCamera()){
            count += 1;
        }
        return count;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private WebImageView thumbnailView;
        private TextView itemTextView;
        private ImageView selectIconView;

        public GridViewHolder(View view) {
            super(view);
            selectIconView = (ImageView) view.findViewById(R.id.isselected);
            thumbnailView = (WebImageView) view.findViewById(R.id.image);
            itemTextView = (TextView) view.findViewById(R.id.item_image_grid_text);
        }
    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.local_image_grid_item, null);
        GridViewHolder holder = new GridViewHolder(view);
        return holder;
    }

    public void bindGridViewHolder(GridViewHolder holder, int position){
        if(activity.shouldShowCamera()){
            // With the camera shown, every image shifts down by one, so position 1 binds
            // items.get(0).
            if(position == 0){
                updateSelectState(false, holder);
                ImageLoaderImpl.getInstance().getDrawable2(holder.thumbnailView);
                holder.thumbnailView.setImageResource(R.drawable.local_camera_icon);
                // Clears the check icon so a recycled holder doesn't keep a previous image's check
                // mark.
                holder.selectIconView.setImageResource(0);
                // This replaces any image-select click listener the holder had from an earlier
                // bind.
                holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.openCamera();
                    }
                });
            }else{
                bindItem(items.get(position - 1), holder);
            }
        }else{
            bindItem(items.get(position), holder);
        }
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

    private void bindItem(final ImageItem item, final GridViewHolder holder){
        ImageLoaderImpl.getInstance().loadWithPlaceholder(holder.thumbnailView, item.imagePath, 300, 300);
        updateSelectState(item.isSelected, holder);
        holder.thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is expected to flip item.isSelected. The flag is read only after
                // the call, so an item that just became selected becomes the new selectedItem.
                if(selectListener != null) {
                    selectListener.onSelect(selectedItem, item);
                }
                if(item.isSelected) {
                    selectedItem = item;
                }
                updateSelectState(item.isSelected, holder);
                // Rebinding every cell also redraws a previously selected item that the listener
                // cleared, since only this holder was updated directly.
                ImageGridAdapter.this.notifyDataSetChanged();
            }
        });
    }

    private void updateSelectState(boolean isSelected, GridViewHolder holder){
        // In crop mode the selection state is ignored: the text background is cleared and the
        // check icon is not changed.
        if(activity.isNeedCrop()) {
            holder.itemTextView.setBackgroundResource(0);
            holder.itemTextView.setBackgroundResource(0);
        }else if(isSelected){
            holder.selectIconView.setImageResource(R.drawable.local_icon_data_select);
            holder.itemTextView.setBackgroundResource(R.drawable.local_image_bg_seleted);
        }else{
            holder.selectIconView.setImageResource(R.drawable.local_icon_data_no);
            holder.itemTextView.setBackgroundResource(0);
        }
    }
}
