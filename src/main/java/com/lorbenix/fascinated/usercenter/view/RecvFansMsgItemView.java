/*
 * Row for a "someone followed you" message. It reuses all of RecvMsgItemView's binding, click
 * handling and long-press menu, but inflates its own layout, which has no content text view.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.widget.UserHeadView;

/**
 * 有人关注你
 */
public class RecvFansMsgItemView extends RecvMsgItemView implements View.OnClickListener{

    public RecvFansMsgItemView(Context context) {
        this(context, null);
    }

    public RecvFansMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the parent's inflation. contentView is never assigned here, so it stays null and
     * bind skips the rich-content block and its line limit.
     */
    @Override
    protected void initViews() {
        inflate(getContext(), UserCenterResources.LayoutIds.recvmsg_fans_item,this);
        headView = (UserHeadView) findViewById(UserCenterResources.ViewIds.personface_iv);
        nickView = (TextView) findViewById(UserCenterResources.ViewIds.personnick_tv);
        timeView = (TextView) findViewById(UserCenterResources.ViewIds.reply_time);
        typeView = (TextView) findViewById(UserCenterResources.ViewIds.content_type);
    }

}
