/*
 * Recycler adapter for message-board comments. The ownership flag and owner qid shape each row
 * when it is created, while type goes in on every bind.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.MyInteractItemView;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

/**
 * 留言板列表适配器
 */
public class MyInteractAdapter extends BaseRecyclerAdapter<CommentBean> {

    private final Boolean isOwner;
    private final int type;
    private final String ownerQid;

    public MyInteractAdapter(Context context, List<CommentBean> items, Boolean isOwner, int type, String ownerQid) {
        super(context, items, 0);
        this.isOwner = isOwner;
        this.type = type;
        this.ownerQid = ownerQid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new MyInteractItemView(context, isOwner, ownerQid));
    }

    /**
     * The adapter's context must be an Activity. Bind casts it and would throw ClassCastException
     * for an application context or any other non-Activity context.
     */
    @Override
    public void onBindItem(ViewHolder holder, CommentBean bean, int position) {
        ((MyInteractItemView) holder.getRootView()).bindComment((Activity) context, bean, isOwner, position, type);
    }
}
