/*
 * Shows MessageBean notifications, picking one of three row views from the bean's type string and
 * binding each row with the viewer's userId.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.RecvFansMsgItemView;
import com.lorbenix.fascinated.usercenter.view.RecvMsgItemView;
import com.lorbenix.fascinated.usercenter.view.RecvMsgPrprItemView;
import com.lorbenix.productdatainfo.base.MessageBean;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageBean> {

    private String userId;

    public MessageAdapter(Context context, List<MessageBean> items, String source, String userId) {
        super(context, items, 0);
        this.userId = userId;
    }

    /**
     * Type "5" maps to 1 and "110" maps to 2. Anything else, including null (the equals check is
     * on the literal), maps to 0.
     */
    @Override
    public int getItemViewType(int position) {
        MessageBean bean = getItem(position);
        if ("5".equals(bean.type)) {
            return 1;
        } else if ("110".equals(bean.type)) {
            return 2;
        }
        return 0;
    }

    /**
     * Uses the number from getItemViewType; a "110" bean gets RecvMsgPrprItemView. Unknown numbers
     * fall back to RecvMsgItemView.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ViewHolder(new RecvFansMsgItemView(context));
        } else if (viewType == 2) {
            return new ViewHolder(new RecvMsgPrprItemView(context));
        }

        return new ViewHolder(new RecvMsgItemView(context));
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, MessageBean bean, int position) {
        ((RecvMsgItemView) holder.getRootView()).bind(bean, bean.type, userId, this);
    }
}
