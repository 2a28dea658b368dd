/*
 * Base RecyclerView holder that the drag code notifies when its row is picked up and when the drag
 * or swipe on it ends.
 */
package com.norretro.draglayout.b;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class DragViewHolder extends RecyclerView.ViewHolder {

	public boolean enabled = true;

	public DragViewHolder( View itemView ) {
		super(itemView);
	}

	public abstract void onItemSelected();

	public abstract void onItemCleared();
}
