/*
 * Keeps its own copy of row data for a RecyclerView and passes it to the attached adapter:
 * setDatasAndNotify fills the copy and hands it over, and getDatas reads the adapter's items back.
 */
package com.norretro.draglayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.norretro.draglayout.adapter.DataAdapter;
import com.norretro.draglayout.adapter.SimpleDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnsignedRecyclerView extends RecyclerView {
    private List dataList;
    private SimpleDataAdapter dataAdapter;

    public UnsignedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnsignedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null when no DataAdapter is attached and setDatasAndNotify has not yet run.
     */
    public List getDatas() {
        if (getAdapter() instanceof DataAdapter) {
            return ((DataAdapter)getAdapter()).getItems();
        }
        return this.dataList;
    }

    public void setDatasAndNotify(List datas) {
        if (this.dataList == null) {
            this.dataList = new ArrayList();
        }
        this.dataList.clear();
        // datas must not be null; the same list is reused, so earlier contents are replaced rather
        // than appended to.
        this.dataList.addAll(datas);
        this.dataAdapter = getAdapter() instanceof SimpleDataAdapter ? (SimpleDataAdapter) getAdapter() : null;
        if (this.dataAdapter != null) {
            // The adapter keeps this same list object, so a later call refills it in place before
            // notifying.
            this.dataAdapter.setItems(this.dataList);
        }
    }
}
