/*
 * A vertical list showing the choices of a single filter option group. bindOption creates the
 * adapter and a vertical layout manager on its first call and rebinds the existing adapter after
 * that. The selection is read back from the bound option bean as text.
 */
package com.lorbenix.block.list.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lorbenix.block.list.adapter.HandBookOptionFilterAdapter;
import com.lorbenix.productdatainfo.base.HandBookOptionListBean;

public class GPWeaponAttrListLayout extends RecyclerView {
    private HandBookOptionListBean option;

    private HandBookOptionFilterAdapter adapter;

    public GPWeaponAttrListLayout(Context context) {
        super(context);
        init(context);
    }

    public GPWeaponAttrListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GPWeaponAttrListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Intentionally empty: all setup waits until bindOption, when the option and listener are
     * known.
     */
    private void init(Context context) {
    }

    public void bindOption(HandBookOptionListBean option, HandBookOptionView.OptionSelectListener listener) {
        this.option = option;

        if (adapter == null) {
            adapter = new HandBookOptionFilterAdapter(getContext(), this.option, listener);
            setLayoutManager(new LinearLayoutManager(getContext()));
            setAdapter(adapter);
        } else {
            adapter.setOptions(this.option, listener);
        }
    }

    /**
     * Returns the bound group's selected names, or an empty string when no option is bound or
     * nothing is selected. The two-space separator is added and then cut again, so the result is
     * exactly the names.
     */
    public String getSelectedText() {
        StringBuilder sb = new StringBuilder();
        if (this.option != null) {
            String tmp = option.getSelectedNames();
            if (!TextUtils.isEmpty(tmp)) {
                sb.append(tmp);
                sb.append("  ");
            }
        }

        if (sb.length() > 0) {
            sb.delete(sb.length() - "  ".length(), sb.length());
        }

        return sb.toString();
    }

    /**
     * Returns the same display text as getSelectedText rather than building a JSON object.
     */
    public String getSelectedIds() {
        return getSelectedText();
    }
}
