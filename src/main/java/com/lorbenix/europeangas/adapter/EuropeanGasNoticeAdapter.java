/*
 * Feeds a list of EuropeanGasBean items into a RecyclerView, with each row drawn by a
 * EuropeanGasNoticeItemView that receives the time passed to the constructor. Holders are built
 * through onCreateItemViewHolder. bindItem casts each item and hands it, with its position, to the
 * row view.
 */
package com.lorbenix.europeangas.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.europeangas.view.EuropeanGasNoticeItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;

import java.util.List;

public class EuropeanGasNoticeAdapter extends BaseRecyclerAdapter {
    /**
     * Read only when a holder is created, so changing it affects only rows built after the change.
     */
    long noticeTime;

    public EuropeanGasNoticeAdapter(Context context, List<EuropeanGasBean> dataList, int type, long time) {
        super(context, dataList, 0);
        noticeTime = time;
    }

    @Override
    public void bindItem(ViewHolder holder, Object data, int position) {
        EuropeanGasBean bean = (EuropeanGasBean) data;
        bindNotice(holder, bean, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sends the framework's holder creation through the item factory, so both paths build the
        // same row type.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new EuropeanGasNoticeItemView(context, noticeTime));
    }

    public void bindNotice(ViewHolder holder, EuropeanGasBean item, int position) {
        // This cast depends on the holder having been made by onCreateItemViewHolder around a
        // EuropeanGasNoticeItemView.
        EuropeanGasNoticeItemView itemView = (EuropeanGasNoticeItemView) holder.getRootView();
        itemView.bindData(item, position);
    }
}
