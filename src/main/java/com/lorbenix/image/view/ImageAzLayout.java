/*
 * Builds an A-to-Z letter picker laid out as a two-row grid. initView fills one option list with
 * the 26 letters and hands it to a HandBookOptionAdapter. The view never attaches that adapter to
 * a RecyclerView; it uses it as a data source, and an observer on it rebuilds the rows whenever
 * the adapter reports a change. Each cell is an AzOptionItemView bound to its option, the shared
 * list and the adapter, and getSelectedId reads the result back from the list.
 */
package com.lorbenix.image.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorbenix.image.adapter.HandBookOptionAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;
import com.lorbenix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageAzLayout extends LinearLayout {
    private HandBookOptionListBean optionList;
    private HandBookOptionAdapter adapter;

    public ImageAzLayout(Context context) {
        this(context, null);
    }

    public ImageAzLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageAzLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        setOrientation(VERTICAL);
        setPadding(DensityUtils.dip2px(12f), 0, DensityUtils.dip2px(12f), 0);

        // The list gets field "az_az" and max 1. All 26 beans live in this one list, which the
        // cells and getSelectedId both read.
        this.optionList = new HandBookOptionListBean();
        this.optionList.field = "az_az";
        this.optionList.max = 1;
        this.optionList.list = new ArrayList<>();
        // letters A to Z, A selected by default
        for (int i = 65; i < 91; i++) {
            // Char codes 65 to 90 give "A" to "Z"; only 65, "A", is created selected.
            HandBookOptionBean bean = new HandBookOptionBean(String.valueOf((char) i),
                    i == 65);
            optionList.list.add(bean);
        }

        // The grid is built only inside this observer, so this layout has no children until the
        // adapter notifies its observers.
        this.adapter = new HandBookOptionAdapter(getContext(), optionList, null);
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = adapter.getItemCount();
                if (count == 0) {
                    setVisibility(GONE);
                }

                setVisibility(VISIBLE);

                int rowCount = 2;
                // With 26 letters, colCount is 26 / 2 = 13, so row 0 holds options 0 to 12 (A to
                // M) and row 1 holds 13 to 25 (N to Z).
                int colCount = count / rowCount;

                for (int i = 0; i < rowCount; i++) {
                    // Rows and cells are looked up by index before any are created, so later
                    // notifications reuse the existing views and only rebind them.
                    LinearLayout rowLayout = (LinearLayout) ImageAzLayout.this.getChildAt(i);
                    if (rowLayout == null) {
                        rowLayout = new LinearLayout(getContext());
                        rowLayout.setOrientation(HORIZONTAL);
                        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.bottomMargin = DensityUtils.dip2px(5f);
                        ImageAzLayout.this.addView(rowLayout, lp);
                    }
                    for (int j = i * colCount; j < (i + 1) * colCount; j++) {
                        AzOptionItemView child = (AzOptionItemView) rowLayout.getChildAt(j - i * colCount);
                        if (child == null) {
                            child = new AzOptionItemView(getContext());
                            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            LinearLayout.LayoutParams lp1 = new LayoutParams(lp);
                            // Weight 1 on every cell splits each row's width evenly.
                            lp1.weight = 1;
                            rowLayout.addView(child, lp1);
                        }
                        if (j < count) {
                            child.setVisibility(View.VISIBLE);
                            // Each cell gets the adapter's current tab listener, so a listener
                            // passed to setListener reaches every cell on the next rebuild.
                            child.setOnTabListener(adapter.tabListener);
                            HandBookOptionBean bean = adapter.getOption(j);
                            child.setData(bean, optionList, adapter);
                        } else {
                            child.setVisibility(INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    public void setListener(TabOptionItemView.OnTabListener listener) {
        adapter.updateData(optionList, listener);
    }

    /**
     * Returns the id or name of the first selected option, or an empty string when nothing is
     * selected.
     */
    public String getSelectedId() {
        List<HandBookOptionBean> selected = optionList.getSelected();
        if (!selected.isEmpty()) {
            return selected.get(0).getIdOrName();
        }
        return "";
    }
}
