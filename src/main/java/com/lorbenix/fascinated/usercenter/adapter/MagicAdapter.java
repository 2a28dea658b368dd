/*
 * Shows MagicBean records in a RecyclerView, with one MyUsedMagicItemView per row bound to its
 * bean and position.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.MyUsedMagicItemView;
import com.lorbenix.productdatainfo.base.MagicBean;

import java.util.List;

/**
 * 使用过的魔币信息
 */
public class MagicAdapter extends BaseRecyclerAdapter<MagicBean> {

    public MagicAdapter(Context context, List<MagicBean> items) {
        super(context, items, 0);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each row view gets this adapter as well as the context. viewType is ignored.
        return new ViewHolder(new MyUsedMagicItemView(context,this));
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, MagicBean bean, int position) {
        ((MyUsedMagicItemView) holder.getRootView()).bindData(bean, position);

    }
}
