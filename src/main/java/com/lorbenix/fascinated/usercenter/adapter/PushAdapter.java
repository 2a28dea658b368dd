/*
 * Recycler adapter for PushDataInfo system messages, each shown in a SystemMsgItemView.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.SystemMsgItemView;
import com.lorbenix.productdatainfo.base.PushDataInfo;

import java.util.List;

/**
 * 系统消息列表适配器
 */
public class PushAdapter extends BaseRecyclerAdapter<PushDataInfo> {

    public PushAdapter(Context context, List<PushDataInfo> items) {
        super(context, items, 0);
    }

    /**
     * Replaces the whole list through the base adapter's setItems and adds no behaviour of its
     * own.
     */
    public void setData(List<PushDataInfo> items) {
        setItems(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new SystemMsgItemView(context, null));
    }

    /**
     * Each row gets just its data object; the position is not passed on.
     */
    @Override
    public void onBindItem(ViewHolder holder, PushDataInfo data, int position) {
        ((SystemMsgItemView) holder.getRootView()).bind(data);
    }
}
