/*
 * Recycler adapter for a chat thread. For each message it decides whether the current user sent
 * it, and it passes both participants plus the previous message's date to each row.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.ChatLeftItemView;
import com.lorbenix.fascinated.usercenter.view.ChatRightItemView;
import com.lorbenix.productdatainfo.base.ChatBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;

import java.util.List;

/**
 * 私信消息列表适配器: 对方的消息在左, 自己的在右
 */
public class ChatAdapter extends BaseRecyclerAdapter<ChatBean> {

    private final QHUserInfo other;
    private final QHUserInfo self;

    public ChatAdapter(Context context, List<ChatBean> items, QHUserInfo other, QHUserInfo self) {
        super(context, items, 0);
        this.other = other;
        this.self = self;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 means the message was sent by self: its senderQid equals self.qid. If
        // self.qid is null, every message gets type 0.
        return self.qid != null && self.qid.equals(getItem(position).senderQid) ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(viewType == 1 ? new ChatRightItemView(context) : new ChatLeftItemView(context));
    }

    @Override
    public void onBindItem(ViewHolder holder, ChatBean bean, int position) {
        // The first message gets an empty string as its previous date; the message at position 3
        // gets the date of the message at position 2.
        String preDate = position > 0 ? getItem(position - 1).date : "";
        ((ChatLeftItemView) holder.getRootView()).bind(bean, other, self, preDate);
    }
}
