/*
 * Binds VideoItem rows to grid cells for LocalVideoGridAty. When the activity's getNeedCamera is
 * true, an extra camera tile sits at position 0, so the data index is the position minus one.
 * Tapping a video passes the currently highlighted item and the tapped one to the select listener,
 * which changes the isSelected flags. The adapter then records the new highlight and redraws every
 * cell.
 */
package com.lorbetia.localvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbetia.localvideo.LocalVideoGridAty;
import com.lorbetia.localvideo.bean.VideoItem;
import com.yalantis.ucrop.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    private VideoSelectListener listener = null;
    private LocalVideoGridAty   activity;
    private List<VideoItem> items;
    private VideoItem       selectedItem;

    public VideoAdapter(LocalVideoGridAty vlocalActivity) {
        this.activity = vlocalActivity;
        // Starts empty so counts and binds work before updateItems supplies the query result.
        this.items = new ArrayList<>();

    }


    public void setSelectListener(VideoSelectListener l) {
        this.listener = l;
    }

    /**
     * Keeps the caller's list itself, so later additions by the activity show after a notify; a
     * null list counts as zero items.
     */
    public void updateItems(List<VideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (items != null) {
            size = items.size();
        }

        // One extra cell is added for the camera tile, so 5 videos with the camera give 6 cells.
        return activity.getNeedCamera() ? size + 1 : size;
    }

    public VideoHolder createHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(activity, R.layout.local_video_grid_item, null);
        return new VideoHolder(v);
    }

    public void bindHolder(VideoHolder holder, final int position) {
        if (activity.getNeedCamera()) {
            // Recycled holders may carry a video's highlight, time label and click listener, so
            // the camera tile resets each of them.
            if (position == 0) {
                updateSelectedBackground(false, holder);
                ImageLoaderImpl.getInstance().getDrawable2(holder.image);
                holder.image.setImageResource(R.drawable.local_video_icon);
                holder.selectedIcon.setImageDrawable(null);
                holder.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.openCamera();
                    }
                });

                holder.timeText.setText("");
                holder.timeText.setVisibility(View.GONE);
            } else {
                // Shifted by one to skip the camera tile.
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

    private void bindItem(final VideoItem item, final VideoHolder holder) {
        VideoBean videoBean = item.videoBean;

        // Cleared first so a recycled cell does not show the previous thumbnail while the cover
        // loads.
        holder.image.setImageDrawable(null);
        ImageLoaderImpl.getInstance().loadWithPlaceholder(holder.image, videoBean.getCover(), 300, 300);

        // Recorded items with no readable duration have time 0 and show no label.
        if (videoBean.getTime() > 0) {
            holder.timeText.setText(videoBean.getVideoTime());
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setText("");
            holder.timeText.setVisibility(View.GONE);
        }

        updateSelectedBackground(item.isSelected, holder);
        // selectedItem follows binding, so the next tap passes the highlighted item that was bound
        // last as the previous selection.
        if (item.isSelected) {
            selectedItem = item;
        }

        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener updates isSelected, and in single-select mode it also confirms and
                // finishes the activity before the redraw below.
                if (listener != null) {
                    listener.onItemSelected(selectedItem, item);
                }

                if (item.isSelected) {
                    selectedItem = item;
                }
                updateSelectedBackground(item.isSelected, holder);
                // A full refresh is needed because the listener may also have cleared another
                // item's flag.
                notifyDataSetChanged();
            }
        });
    }

    private void updateSelectedBackground(boolean isSelected, VideoHolder holder) {
        if (isSelected) {
            holder.gridText.setBackgroundResource(R.drawable.local_image_bg_seleted);
        } else {
            holder.gridText.setBackgroundResource(0);
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        private WebImageView image;
        private ImageView    selectedIcon;
        private TextView     gridText;
        private TextView     timeText;

        public VideoHolder(View itemView) {
            super(itemView);
            selectedIcon = (ImageView) itemView.findViewById(R.id.isselected);
            image = (WebImageView) itemView.findViewById(R.id.image);
            gridText = (TextView) itemView.findViewById(R.id.item_image_grid_text);
            timeText = (TextView) itemView.findViewById(R.id.item_time_grid_text);
        }
    }

    public interface VideoSelectListener {
        public void onItemSelected(VideoItem lastSelectedItem, VideoItem item);
    }


    @Override
    public void onBindViewHolder(VideoHolder holder, final int position) {
        bindHolder(holder, position);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
