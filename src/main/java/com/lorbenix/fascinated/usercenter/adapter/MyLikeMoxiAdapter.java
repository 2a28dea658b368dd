/*
 * Recycler adapter for liked message-board posts: one MyLikeMoxiItemView per row, created from the
 * context only.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.MyLikeMoxiItemView;
import com.lorbenix.productdatainfo.base.CommentBean;

import java.util.List;

/**
 * 我赞过的留言列表适配器
 */
public class MyLikeMoxiAdapter extends BaseRecyclerAdapter<CommentBean> {

    public MyLikeMoxiAdapter(Context context, List<CommentBean> items) {
        super(context, items, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new MyLikeMoxiItemView(context));
    }

    /**
     * Only the CommentBean reaches the row on bind, with no position or adapter-level flags, so
     * every row renders the same way.
     */
    @Override
    public void onBindItem(ViewHolder holder, CommentBean bean, int position) {
        ((MyLikeMoxiItemView) holder.getRootView()).setComment(bean);
    }
}
