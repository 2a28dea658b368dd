/*
 * Configures a reorderable list through chained bind calls that only store values; build() then
 * applies them all in one pass. build() sets the layout manager, gives the data and listeners to
 * the DragAdapter, and attaches an ItemTouchHelper driven by ItemTouchCallback and the chosen
 * mode. It then installs the adapter. The adapter also receives a callback that starts a drag on
 * that helper, so the adapter decides when a drag begins.
 */
package com.norretro.draglayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.norretro.draglayout.adapter.DragAdapter;
import com.norretro.draglayout.c.ItemSwipeListener;
import com.norretro.draglayout.c.ItemTouchCallback;
import com.norretro.draglayout.c.OnItemClickListener;
import com.norretro.draglayout.c.OnItemRemoveListener;

import java.util.List;

/**
 * 可拖动排序的列表：bindData/bindAdapter/...配置后build()，拖动模式下按下即开始拖动
 */
public class DragRecyclerView extends UnsignedRecyclerView {

    private List data;
    private DragAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private OnItemClickListener itemClickListener;
    private OnItemRemoveListener removeListener;
    private int mode;

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DragRecyclerView bindData(List data) {
        this.data = data;
        return this;
    }

    public DragRecyclerView bindAdapter(DragAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public DragRecyclerView bindLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public DragRecyclerView bindOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public DragRecyclerView bindOnItemRemoveListener(OnItemRemoveListener listener) {
        this.removeListener = listener;
        return this;
    }

    /** 拖动方向（ItemTouchHelper的方向标志） */
    public DragRecyclerView bindMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * bindAdapter must come before build(), because adapter is used without a check. The bind
     * calls only store fields, so anything bound after build() has no effect until build() runs
     * again.
     */
    public DragRecyclerView build() {
        // Without bindLayoutManager the list falls back to a single-column DragGridLayoutManager.
        setLayoutManager(layoutManager != null ? layoutManager : new DragGridLayoutManager(getContext(), 1));
        adapter.setItems(data);
        adapter.setItemClickListener(itemClickListener);
        adapter.setRemoveListener(removeListener);
        // mode is passed through unchanged and stays 0 if bindMode was never called.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter, mode));
        touchHelper.attachToRecyclerView(this);
        adapter.setDragStartListener(new ItemSwipeListener() {
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
                touchHelper.startDrag(viewHolder);
            }
        });
        // Set last, once the adapter already holds its data, listeners and drag starter.
        setAdapter(adapter);
        return this;
    }
}
