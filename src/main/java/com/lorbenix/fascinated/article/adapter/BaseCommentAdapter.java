/*
 * Passes its comment list, target bean and page name unchanged to CommentAdapter and overrides
 * only row creation: every holder wraps a new TopicBaseCommentItemView built on the inherited
 * context, whatever the view type.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.article.view.TopicBaseCommentItemView;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;

import java.util.List;

public class BaseCommentAdapter extends CommentAdapter {
    public BaseCommentAdapter(Context context, List<CommentBean> commentBeans, ICommentTargetBean icdb, String mPageName) {
        super(context, commentBeans, icdb, mPageName);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int type) {
        return new ViewHolder(new TopicBaseCommentItemView(context));
    }

}
