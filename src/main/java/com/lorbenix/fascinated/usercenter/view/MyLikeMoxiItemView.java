/*
 * Row for liked "moxi" entries that reuses the parent's layout, views and click registration. Its
 * setComment writes a source line formatted with the host user's nick name where the parent shows
 * the topic title. A tap opens the interaction reply screen for the host user's qid and the
 * comment id, rather than dispatching a link.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.base.CommentBean;

/**
 * 我喜欢的moxi
 *
 */
public class MyLikeMoxiItemView extends MyLikeCommItemView  implements View.OnClickListener {
    /**
     * Written only by this class's setComment and read only by this class's onClick.
     */
    private CommentBean comment2;

    public MyLikeMoxiItemView(Context context) {
        super(context);
    }

    public MyLikeMoxiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setComment(CommentBean comment) {
        if(comment !=null) {
            // The bean goes into comment2, not the inherited comment field, because the overridden
            // onClick reads comment2.
            this.comment2 = comment;
            commentText.setAtText(RichTextUtil.buildImageLinkText(getContext(),comment.content,comment.images),comment.atUserList);
            topicTitleView.setText(getContext().getResources().getString(UserCenterResources.StringIds.mylikemoxi_source_msg,comment.host_user.nick_name));
        }
    }
    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if(v == this) {
            ActivityRouter.openInteractReply(getContext(),comment2.host_user.qid,comment2._id,false);
        }
    }
}
