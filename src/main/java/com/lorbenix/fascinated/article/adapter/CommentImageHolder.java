/*
 * Holds the image, add and delete views of one comment image cell, found by id in the cell layout.
 * When a drag on this item is cleared, the holder tells its owning adapter to leave drag mode.
 */
package com.lorbenix.fascinated.article.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norretro.draglayout.b.DragViewHolder;
import com.lorbenix.fascinated.article.res.ResourceIds;

public class CommentImageHolder extends DragViewHolder {

    public ImageView image;
    public View addButton;
    public View deleteButton;
    public CommentImageAdapter adapter;

    public CommentImageHolder(CommentImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = (ImageView) view.findViewById(ResourceIds.IdRes.img);
        addButton = view.findViewById(ResourceIds.IdRes.add);
        deleteButton = view.findViewById(ResourceIds.IdRes.delete);
    }

    public ImageView getImage() {
        return image;
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemCleared() {
        // Every clear of this item ends drag mode for the whole adapter.
        adapter.exitDragMode();
    }
}
