/*
 * Shows one liked comment as a list row. The constructors inflate the row layout and register the
 * view as its own click listener. setComment fills the rich comment text and the topic title from
 * a CommentBean and keeps the bean. A tap on the row then dispatches that bean's link, so
 * setComment has to run before the first click.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.text.LorbenixLinkTextView;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.base.CommentBean;

/**
 * 喜欢
 *
 */
public class MyLikeCommItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Receives the body built by RichTextUtil from the comment's content and images, together with
     * the list of mentioned users for @ handling.
     */
    protected LorbenixLinkTextView commentText;

    protected TextView topicTitleView;

    protected CommentBean comment;

    public MyLikeCommItemView(Context context) {
        super(context);
        initViews();
        bindListeners();
    }

    public MyLikeCommItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        bindListeners();
    }


    protected void initViews() {
        inflate(getContext(), UserCenterResources.LayoutIds.mylikecomment_item,this);
        commentText = (LorbenixLinkTextView) findViewById(UserCenterResources.ViewIds.comment_tv);
        topicTitleView = (TextView) findViewById(UserCenterResources.ViewIds.comment_topictitle_tv);
    }

    /**
     * 绑定点击监听
     */
    protected void bindListeners() {
        setOnClickListener(this);
    }

    /**
     * A null bean is ignored, so the previous text, title and stored bean stay in place.
     */
    public void setComment(CommentBean comment) {
        if(comment !=null) {
            this.comment = comment;
            commentText.setAtText(RichTextUtil.buildImageLinkText(getContext(),comment.content,comment.images),comment.atUserList);
            topicTitleView.setText(comment.topicTitle);
        }
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if(v == this) {
            ActivityDispatcher.dispatchUrl(getContext(),comment.link);
        }
    }

}
