/*
 * Shows image collections as a horizontal list, the view itself being the RecyclerView. The
 * constructor installs a horizontal LinearLayoutManager and an ImageGatherLoadMoreAdapter before
 * any data exists. setData then stores the list, hides the view when it is null or empty, and
 * passes the stat page, the "atlas" tag, the more-button flag and the items to that same adapter.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.image.adapter.ImageGatherLoadMoreAdapter;
import com.lorbenix.productdatainfo.base.ImageGatherBean;

import java.util.List;

public class ImageGroupMainLayout extends RecyclerView implements View.OnClickListener {

    private ImageGatherLoadMoreAdapter adapter;
    private List<ImageGatherBean> items;
    /**
     * Holds this same view, assigned in setupRecycler.
     */
    private RecyclerView recyclerView;

    public ImageGroupMainLayout(Context context) {
        this(context, null);
    }

    public ImageGroupMainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGroupMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();

        setupRecycler();
    }

    public void initLayout() {
    }

    public void setupRecycler() {
        recyclerView = this;
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        // Created while items is still null, because the constructor runs before any setData call.
        adapter = new ImageGatherLoadMoreAdapter(getContext(), items, getStatPage(), "atlas", false);
        recyclerView.setAdapter(adapter);

    }

    public List<ImageGatherBean> getData() {
        // Returns the list last passed to setData, or null before then.
        return items;
    }

    public void setData(List<ImageGatherBean> data, boolean showMoreBtn) {
        this.items = data;
        if (items == null || items.size() == 0) {
            setVisibility(GONE);
        } else {
            // The "altasshown" event is logged on every non-empty setData, not only the first.
            StatHelper.onActionCallbackEvent(getStatPage(), "altasshown", null, null);
            setVisibility(VISIBLE);
        }

        // The adapter is updated even when the view is hidden, so a null or empty list reaches it
        // too.
        this.adapter.setParams(getStatPage(), "atlas", showMoreBtn);
        this.adapter.setItems(items);
    }

    public String getStatPage() {
        return "picturearea";
    }

    @Override
    public void onClick(View v) {
    }
}
