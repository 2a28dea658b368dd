/*
 * A horizontal list of tool tabs backed by GameTabAdapter, which setTabs sets up on first use.
 */
package com.lorbenix.search.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lorbenix.productdatainfo.base.GameTabBern;
import com.lorbenix.search.adapter.GameTabAdapter;

import java.util.List;

public class SearchGameTabView extends RecyclerView {

    private GameTabAdapter adapter;
    /**
     * Holds the latest list given to setTabs, which is also handed to the adapter.
     */
    private List<GameTabBern> tabs;

    public SearchGameTabView(Context context) {
        super(context);
    }

    public SearchGameTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGameTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first call creates the adapter with the isResult flag and a horizontal, non-reversed
     * layout manager. Later calls pass only the new list to setItems, so the isResult from the
     * first call stays with the adapter.
     */
    public void setTabs(List<GameTabBern> tabs, boolean isResult) {
        this.tabs = tabs;
        if (adapter == null) {
            adapter = new GameTabAdapter(getContext(), this.tabs, isResult);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            this.setLayoutManager(manager);
            this.setAdapter(adapter);
        } else {
            adapter.setItems(this.tabs);
        }
    }
}
