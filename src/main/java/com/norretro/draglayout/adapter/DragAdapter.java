/*
 * Adds touch-driven drag, long press, click and removal to a list adapter. Every bound row gets a
 * DragTouchListener that reads the shared dragMode flag. In drag mode a press hands the holder to
 * the ItemSwipeListener. Otherwise a press highlights the row, schedules a long press and reports
 * a click on release. moveItem and removeItem call their listener first, then change the items
 * list and notify the RecyclerView.
 */
package com.norretro.draglayout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.norretro.draglayout.b.DragViewHolder;
import com.norretro.draglayout.c.ItemSwipeListener;
import com.norretro.draglayout.c.OnItemClickListener;
import com.norretro.draglayout.c.OnItemMoveListener;
import com.norretro.draglayout.c.OnItemRemoveListener;
import com.norretro.draglayout.c.OnLongPressListener;
import com.lorbenix.utils.AppContext;

public abstract class DragAdapter<T, VH extends DragViewHolder> extends DataAdapter {
    private ItemSwipeListener dragStartListener;
    private OnLongPressListener longPressListener;
    protected OnItemClickListener itemClickListener;
    protected OnItemRemoveListener<T> removeListener;
    private OnItemMoveListener moveListener;
    protected boolean dragMode = false;
    /**
     * Number of leading rows given their own view type; defaults to one.
     */
    private int fixedCount = 1;
    /**
     * Distance in pixels a finger may travel before a press stops counting as a long press; read
     * once per adapter from the application context.
     */
    private int touchSlop = ViewConfiguration.get(AppContext.getContext()).getScaledTouchSlop();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder that is not a DragViewHolder fails this cast.
        bindDragItem((VH) (DragViewHolder) holder, position);
    }

    protected abstract void bindItemView(VH holder, int position);

    public void setDragStartListener(ItemSwipeListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    @Override
    public int getItemViewType(int position) {
        // the leading fixed items share their own view type
        if(position  <= fixedCount - 1) {
            return Integer.MIN_VALUE;
        }
        return super.getItemViewType(position);
    }

    public void bindDragItem(VH holder, int position) {
        // Binds with the holder's current adapter position rather than the passed one. The new
        // touch listener captures the dragStartListener at bind time, so setDragStartListener only
        // reaches rows bound afterwards.
        bindItemView(holder, holder.getAdapterPosition());
        holder.itemView.setOnTouchListener(new DragTouchListener(holder, dragStartListener));
    }

    @Override
    public void removeItem(int position) {
        // The listener runs before removal so getItem still returns the removed item.
        if (this.removeListener != null) {
            this.removeListener.onItemRemove(position, (T) getItem(position));
        }
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        if (null != moveListener) {
            moveListener.onItemMove(fromPosition, toPosition);
        }
        swapItems(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    private void swapItems(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            T t = (T) getItem(fromPosition);
            // Removes the item by value and reinserts it at toPosition: for [A, B, C], moving 0 to
            // 2 gives [B, C], then [B, C, A].
            items.remove(t);
            items.add(toPosition, t);
        }
    }

    public void setFixedCount(int fixedCount) {
        this.fixedCount = fixedCount;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLongPressListener(OnLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public void setRemoveListener(OnItemRemoveListener<T> removeListener) {
        this.removeListener = removeListener;
    }

    public void setMoveListener(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void exitDragMode() {
        if (dragMode) {
            setDragMode(false);
        }
    }

    public boolean isDragMode() {
        return dragMode;
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
        // Rebinds every row so bindItemView runs again under the new mode.
        notifyDataSetChanged();
    }

    private void vibrate(int duration) {
        // Any failure to reach the vibrator is swallowed so touch handling continues.
        try {
            Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(duration);
            }
        } catch (Exception e) {
        }
    }

    private class DragTouchListener implements View.OnTouchListener {
        private DragViewHolder holder;
        private ItemSwipeListener dragStartListener;
        private float downX;
        private float downY;
        private boolean moved = false;

        /**
         * Posted on ACTION_DOWN and runs after the long-press timeout unless a move past
         * touchSlop, a release or a cancel removes it first.
         */
        private Runnable longPressRunnable = new Runnable() {
            @Override
            public void run() {
                vibrate(200);
                if (longPressListener != null) {
                    longPressListener.onLongPress();
                }
            }
        };

        public DragTouchListener(DragViewHolder holder, ItemSwipeListener dragStartListener) {
            this.holder = holder;
            this.dragStartListener = dragStartListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (dragMode) {
                        vibrate(100);
                        // In drag mode no highlight or long press is set up, and the later release
                        // reports no click.
                        dragStartListener.onItemSwiped(holder);
                    } else {
                        v.setBackgroundColor(Color.parseColor("#99999999"));
                        downX = event.getX();
                        downY = event.getY();
                        moved = false;
                        // Long press is only scheduled for holders whose enabled flag is set.
                        if(holder.enabled) {
                            v.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    checkMove(v, event);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setBackgroundColor(Color.parseColor("#00aeb0b0"));
                    if (!dragMode) {
                        v.removeCallbacks(longPressRunnable);
                        int position = holder.getAdapterPosition();
                        // The position is read at release time and skipped when the holder is no
                        // longer bound, since the row may have moved or been removed since the
                        // press.
                        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                            itemClickListener.onItemClick(holder, position, getItem(position));
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setBackgroundColor(Color.parseColor("#00aeb0b0"));
                    v.removeCallbacks(longPressRunnable);
                    break;
            }
            // Consuming every event keeps MOVE, UP and CANCEL arriving at this view after DOWN.
            return true;
        }

        // cancels the pending long press once the finger moves beyond the touch slop
        private void checkMove(View v, MotionEvent event) {
            if (!dragMode && !moved) {
                float deltaX = Math.abs((float)event.getX() - downX);
                float deltaY = Math.abs((float)event.getY() - downY);
                // Uses straight-line distance: with a slop of 8, offsets of 6 and 8 give 10, which
                // exceeds it; moved then stops further checks until the next press.
                if (Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2)) > touchSlop) {
                    v.removeCallbacks(longPressRunnable);
                    moved = true;
                }
            }
        }
    }
}
