/*
 * Holder for one image tile that keeps references to its image, add and delete views and to its
 * owning adapter. When the drag framework clears the item, the holder makes the adapter leave drag
 * mode; selecting an item does nothing.
 */
package com.lorbenix.creator.normal.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norretro.draglayout.b.DragViewHolder;
import com.lorbenix.fascinated.res.R;

public class ImageEditViewHolder extends DragViewHolder {
    public ImageView imageView;
    public View deleteView;
    public View addView;
    public ImageEditAdapter adapter;

    public ImageEditViewHolder(ImageEditAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.img);
        addView = itemView.findViewById(R.id.add);
        deleteView = itemView.findViewById(R.id.delete);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemCleared() {
        adapter.exitDragMode();
    }
}
