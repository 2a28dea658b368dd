/*
 * Reuses the article CommentAdapter for image comments and changes only the row view. Every holder
 * wraps a new ImageCommentItemView, while the parent class keeps the comment list, the target bean
 * and the channel id passed through the constructor.
 */
package com.lorbenix.image.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.image.view.ImageCommentItemView;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;

import java.util.List;

public class ImageCommentAdapter extends CommentAdapter {

    public ImageCommentAdapter(Context context, List<CommentBean> items, ICommentTargetBean targetBean, String channelId) {
        super(context, items, targetBean, channelId);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is this view; binding data stays in CommentAdapter.
        ImageCommentItemView view = new ImageCommentItemView(context);
        return new BaseRecyclerAdapter.ViewHolder(view);
    }
}
