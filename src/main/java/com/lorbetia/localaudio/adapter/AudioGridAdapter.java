/*
 * Feeds the audio rows to a RecyclerView and reports taps back to the screen. When the screen asks
 * for a recorder, the count gains one extra position at the front and data positions shift by one,
 * so position 1 shows items[0] and position 0 binds no item. selectedItem holds the last row seen
 * selected, during binding or after a tap, and is passed to the listener as the previous pick.
 * Every tap rebinds the whole list.
 */
package com.lorbetia.localaudio.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.productdatainfo.base.AudioBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbetia.localaudio.LocalAudioGridAty;
import com.lorbetia.localaudio.bean.AudioItem;
import com.yalantis.ucrop.R;

import java.util.ArrayList;
import java.util.List;

public class AudioGridAdapter extends RecyclerView.Adapter<AudioGridAdapter.ItemViewHolder>{

    /**
     * The concrete screen type is needed because getItemCount and bindHolder ask it whether the
     * recorder position exists.
     */
    private LocalAudioGridAty activity;

    private List<AudioItem> items;

    private AudioItem selectedItem;
    private ItemSelectListener listener = null;

    public AudioGridAdapter(LocalAudioGridAty activity) {
        this.activity = activity;
        items = new ArrayList<AudioItem>();
    }

    public void setOnItemSelectListener(ItemSelectListener listener){
        this.listener = listener;
    }

    /**
     * The list is held by reference, so the isSelected changes made in onItemClick land on these
     * same objects.
     */
    public void setItems(List<AudioItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // For example, 5 audio rows with the recorder give 6 positions; a null list counts as 0.
        int count = items != null ? items.size() : 0;

        if (activity.isNeedRecorder()) {
            count++;
        }

        return count;
    }

    public ItemViewHolder createHolder(ViewGroup vg, int viewType) {
        View view = android.view.View.inflate(activity, R.layout.local_audio_grid_item, null);

        return new ItemViewHolder(view);
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        // Only the first position hides its divider, so dividers appear between rows.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (!activity.isNeedRecorder()) {
            bindItem(items.get(position), holder);
        } else if (position > 0) {
            bindItem(items.get(position - 1), holder);
        }
    }

    public long getItemId(int i) {
        return i;
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void onBindViewHolder(ItemViewHolder audioGridHolder, int position) {
        bindHolder(audioGridHolder, position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private View divider;
        private ImageView selectIcon;
        private WebImageView coverImage;
        private TextView timeText;
        private TextView titleText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout)itemView.findViewById(R.id.all_view);
            divider = itemView.findViewById(R.id.line);
            selectIcon = (ImageView)itemView.findViewById(R.id.isselected);
            coverImage = (WebImageView)itemView.findViewById(R.id.image);
            titleText = (TextView)itemView.findViewById(R.id.item_image_grid_text);
            timeText = (TextView)itemView.findViewById(R.id.item_time_grid_text);
        }
    }


    /**
     * The old image is cleared and any pending load on the reused view is cancelled first, so a
     * recycled holder does not show the previous row's cover. A cover path wins over the in-memory
     * bitmap, which wins over the placeholder, and the path is loaded at 300 by 300.
     */
    private void bindItem(final AudioItem audioItem, final ItemViewHolder holder) {
        AudioBean audio = audioItem.audioBean;
        holder.coverImage.setImageDrawable(null);
        ImageLoaderImpl.getInstance().cancelDisplay(holder.coverImage);
        if(!TextUtils.isEmpty(audio.getCover())){
            ImageLoaderImpl.getInstance().displayImage(holder.coverImage, audio.getCover(), 300, 300);
        }else if(audio.getBitmapCover() != null){
            holder.coverImage.setImageBitmap(audio.getBitmapCover());
        }else{
            holder.coverImage.setImageResource(R.drawable.local_audio_back);
        }

        // Each part is added only when its value is positive; with both present, the text reads
        // duration, then " · ", then the formatted size.
        StringBuilder sb = new StringBuilder();
        if(audio.getTime() > 0){
            sb.append(audio.getVideoTime());
            sb.append(" · ");
        }
        if(audio.getFileSize() > 0){
            sb.append(CountFormatter.formatFileSize(audio.getFileSize()));
        }

        holder.timeText.setText(sb.toString());

        if(!TextUtils.isEmpty(audio.getTitle())){
            holder.titleText.setText(audio.getTitle());
        }

        updateSelectIcon(audioItem.isSelected, holder);

        // Binding records the selected row so the next tap can pass it as lastItem; if several
        // rows are selected, the last one bound wins.
        if(audioItem.isSelected){
            selectedItem = audioItem;
        }

        // Passes the previous pick and the tapped row to the listener, which flips their
        // isSelected flags. It then updates selectedItem and the icon, and redraws every row so
        // the old pick's icon is cleared too.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null){
                    listener.onItemClick(selectedItem,audioItem);
                }

                if(audioItem.isSelected){
                    selectedItem = audioItem;
                }

                updateSelectIcon(audioItem.isSelected, holder);

                notifyDataSetChanged();
            }
        });

    }

    private void updateSelectIcon(boolean selected, ItemViewHolder holder){
        if(selected){
            holder.selectIcon.setBackgroundResource(R.drawable.local_icon_data_select);
        }else{
            holder.selectIcon.setBackgroundResource(R.drawable.local_icon_data_no);
        }
    }

    /**
     * LocalAudioGridAty implements this. lastItem is null until a selected row has been bound or
     * tapped.
     */
    public interface ItemSelectListener{
        void onItemClick(AudioItem lastItem, AudioItem currentItem);
    }


}
