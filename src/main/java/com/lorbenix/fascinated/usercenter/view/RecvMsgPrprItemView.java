/*
 * A RecvMsgItemView variant that swaps in its own layout, which adds an object image. That image
 * is filled from the message after the parent's binding has run.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.MessageAdapter;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.base.MessageBean;

/**
 * 描述：收到的点赞消息
 * 工程：Fascinated.
 */

public class RecvMsgPrprItemView extends RecvMsgItemView implements View.OnClickListener{

    protected WebImageView objectImage;

    public RecvMsgPrprItemView(Context context) {
        this(context, null);
    }

    public RecvMsgPrprItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(){
        // This replaces the parent's view setup: the inherited head, nick, time and type fields
        // are all filled from this layout, and objectImage is added.
        inflate(getContext(), UserCenterResources.LayoutIds.recvmsg_prpr_item, this);
        headView = (UserHeadView) findViewById(UserCenterResources.ViewIds.personface_iv);
        nickView = (TextView) findViewById(UserCenterResources.ViewIds.personnick_tv);
        timeView = (TextView) findViewById(UserCenterResources.ViewIds.reply_time);
        typeView = (TextView) findViewById(UserCenterResources.ViewIds.content_type);
        objectImage = (WebImageView) findViewById(UserCenterResources.ViewIds.iv_obj_image);
    }

    @Override
    public void bind(MessageBean message, String pageType, String fromPage, MessageAdapter adapter) {
        super.bind(message, pageType, fromPage, adapter);
        // Only the first image is shown. When the list is null or empty, the image view is left
        // untouched and keeps whatever it showed before.
        if (message.images != null && !message.images.isEmpty()){
            objectImage.setImageUrl2(message.images.get(0).url, true);
        }
    }
}
