/*
 * Binds a list of CommentBean to rows that are CommonCommentItemView instances built in code, and
 * passes each row the comment target and the source id given at construction.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.view.CommonCommentItemView;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;

import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<CommentBean> {

    private ICommentTargetBean target;
    private String sourceId;
    public CommentAdapter(Context context, List<CommentBean> items,ICommentTargetBean targetBean,String sourceId) {
        // The third argument is 0; createItemHolder builds every holder here from a new
        // CommonCommentItemView.
        super(context, items, 0);
        this.target = targetBean;
        this.sourceId = sourceId;
    }

    @Override
    public void bindItem(ViewHolder viewHolder, CommentBean commentBean, int position) {
        CommonCommentItemView view = (CommonCommentItemView) viewHolder.getRootView();
        // The view receives the shared items list and this adapter as well as its own bean and
        // position, so it works against the same list this adapter displays.
        view.bindData(commentBean,position,items,this,target,sourceId);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parentView, int viewType) {
        ViewHolder holder = new ViewHolder(new CommonCommentItemView(context));
        return holder;
    }
}
