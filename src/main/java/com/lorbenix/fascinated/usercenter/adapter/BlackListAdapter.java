/*
 * Recycler adapter for BlackListBean items, each row a MyBlackItemView.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.MyBlackItemView;
import com.lorbenix.productdatainfo.base.BlackListBean;

import java.util.List;

/**
 * 黑名单列表适配器
 */
public class BlackListAdapter extends BaseRecyclerAdapter<BlackListBean> {

    /**
     * Given to every row view when it is created, so all rows of one adapter share the same type,
     * recycled or not.
     */
    private final int type;

    public BlackListAdapter(Context context, List<BlackListBean> items, int type) {
        super(context, items, 0);
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new MyBlackItemView(context, type));
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds MyBlackItemView rows.
     */
    @Override
    public void onBindItem(ViewHolder holder, BlackListBean bean, int position) {
        ((MyBlackItemView) holder.getRootView()).bindItem(bean, position);
    }
}
