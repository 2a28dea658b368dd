/*
 * Shows QHUserInfo users, one PersonRelationshipItemView per row. The owner id, tag and source
 * given at construction go unchanged to each row when it is bound.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.usercenter.view.PersonRelationshipItemView;
import com.lorbenix.productdatainfo.base.QHUserInfo;

import java.util.List;

/**
 * 个人粉丝/关注列表的适配器
 */
public class PersonRelationshipAdapter extends BaseRecyclerAdapter<QHUserInfo> {

    /**
     * Set once in the constructor and shared by all rows.
     */
    private String ownerId;
    private String tag;
    private String source;

    public PersonRelationshipAdapter(Context context, List<QHUserInfo> items, String ownerId, String tag, String source) {
        super(context, items, 0);
        this.ownerId = ownerId;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(new PersonRelationshipItemView(context));
    }

    @Override
    public void onBindItem(BaseRecyclerAdapter.ViewHolder holder, QHUserInfo bean, int position) {
        ((PersonRelationshipItemView) holder.getRootView()).bindUserInfo(bean, ownerId, tag, source);

    }
}
