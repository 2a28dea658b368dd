/*
 * Recycler adapter that shows each AdminGroupBean as an AdminUserGroupItemView. The base adapter
 * calls bindItem, which casts the item and passes it to bindGroup. Holders wrap a group item view
 * built in code.
 */
package com.lorbenix.admin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.admin.view.AdminUserGroupItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.AdminGroupBean;

import java.util.List;

public class AdminUserGroupAdapter extends BaseRecyclerAdapter {
    @Override
    public void bindItem(ViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException if the list holds anything other than AdminGroupBean.
        bindGroup(holder, (AdminGroupBean) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public AdminUserGroupAdapter(Context context, List<AdminGroupBean> adminGroupList) {
        super(context, adminGroupList, 0);
    }

    public void bindGroup(ViewHolder holder,AdminGroupBean info,int position)
    {
        // The root view is the AdminUserGroupItemView made in createItemHolder, so the cast
        // matches each holder this adapter creates.
        AdminUserGroupItemView userItemView = (AdminUserGroupItemView) holder.getRootView();
        userItemView.bindData(info, position);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // One new item view per holder; bindGroup then fills it with the group at the bound
        // position.
        AdminUserGroupItemView admlin = new AdminUserGroupItemView(context);
        ViewHolder holder = new ViewHolder(admlin);
        return holder;
    }
}
