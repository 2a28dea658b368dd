/*
 * Recycler adapter for the private-message conversation list. It hands each row its bean, its
 * position, the whole shared item list, this adapter and the owning MyMsgFragment.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.fragment.MyMsgFragment;
import com.lorbenix.fascinated.usercenter.view.ConversationItemView;
import com.lorbenix.productdatainfo.base.ConversationBean;

import java.util.List;

/**
 * 私信会话列表适配器
 */
public class ConversationAdapter extends BaseRecyclerAdapter<ConversationBean> {

    /**
     * Kept only to pass into every row at bind time; the adapter itself never calls it.
     */
    private final MyMsgFragment fragment;

    public ConversationAdapter(Context context, List<ConversationBean> items, MyMsgFragment fragment) {
        super(context, items, 0);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ConversationItemView(context));
    }

    @Override
    public void onBindItem(ViewHolder holder, ConversationBean bean, int position) {
        ((ConversationItemView) holder.getRootView()).bind(bean, position, items, this, fragment);
    }
}
