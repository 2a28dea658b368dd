/*
 * Recycler adapter for EuropeanGasBean items, one MyEuropeanGasItemView per row.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.MyEuropeanGasItemView;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;

import java.util.List;

/**
 * 我的欧气列表适配器
 */
public class GasAdapter extends BaseRecyclerAdapter<EuropeanGasBean> {

    public GasAdapter(Context context, List<EuropeanGasBean> items) {
        super(context, items, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row receives this adapter when it is built, while bindData later supplies only the
        // bean and its position.
        return new ViewHolder(new MyEuropeanGasItemView(context, this));
    }

    /**
     * The cast is sound because every row comes from onCreateViewHolder.
     */
    @Override
    public void onBindItem(ViewHolder holder, EuropeanGasBean bean, int position) {
        ((MyEuropeanGasItemView) holder.getRootView()).bindData(bean, position);
    }
}
