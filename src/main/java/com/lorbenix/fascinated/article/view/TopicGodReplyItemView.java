/*
 * Item view for a god reply. After a like or unlike it shows a short toast and posts an Intent on
 * the default EventBus.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.lorbenix.utils.ToastUtils;

/**
 * 神回复的item
 */
public class TopicGodReplyItemView extends TopicCommentItemView{
    public TopicGodReplyItemView(Context context, String pageFrom) {
        super(context, pageFrom);
    }

    public TopicGodReplyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLikeResult(int success) {
        ToastUtils.showShort(getContext(), success == 1 ? "点赞成功" : "取消点赞");
        //通知神回复点赞
        Intent broadcastIntent = new Intent();
        // The action and the extras "comment" and "zan_success" match what
        // TopicGodReplyView.onZanResult reads; a success of 1 means liked.
        broadcastIntent.setAction("ACTION_GODREPLY2COMMENT_ZAN");
        broadcastIntent.putExtra("comment", comment._id);
        broadcastIntent.putExtra("zan_success",success);
        org.greenrobot.eventbus.EventBus.getDefault().post(broadcastIntent);
    }
}
