/*
 * Holds one private-message conversation (its id, last message, peer user and unread count) and
 * builds the strings shown for it in a list.
 */
package com.lorbenix.productdatainfo.base;

import android.text.TextUtils;

/**
 * 类说明：私信数据对象
 */
public class ConversationBean {

    public String id;//私信会话id
    public ChatBean last_msg;//最后一条聊天内容

    public QHUserInfo user = new QHUserInfo();//会话用户
    public int unread;//未读条数

    /**
     * Returns "" rather than null if user has been set to null.
     */
    public String getUserQid() {
        return user == null ? "" : user.qid;
    }

    /**
     * Content "hi" with one image gives "hi [图片]"; "hi" with no image gives "hi " with a trailing
     * space; no last_msg gives "".
     */
    public String getLastMsgPreview() {
        StringBuilder sb = new StringBuilder();
        if (last_msg != null) {
            if (!TextUtils.isEmpty(last_msg.content)) {
                sb.append(last_msg.content).append(" ");
            }
            if (last_msg.imgs != null && !last_msg.imgs.isEmpty()) {
                sb.append("[图片]");
            }

        }
        return sb.toString();
    }
}
