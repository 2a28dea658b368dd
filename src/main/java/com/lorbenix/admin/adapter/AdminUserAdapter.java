/*
 * Recycler adapter that shows each QHUserInfo as an AdminUserItemView. The base adapter calls
 * bindItem, which casts the item and passes it to bindUser. View holders are built in code around
 * a new item view rather than inflated from a layout.
 */
package com.lorbenix.admin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.admin.view.AdminUserItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.QHUserInfo;

import java.util.List;

public class AdminUserAdapter extends BaseRecyclerAdapter {
    @Override
    public void bindItem(ViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException if the list holds anything other than QHUserInfo.
        bindUser(holder, (QHUserInfo) item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public AdminUserAdapter(Context context, List<QHUserInfo> adminUserList) {
        super(context, adminUserList, 0);
    }

    public void bindUser(ViewHolder holder,QHUserInfo info,int position)
    {
        // The root view is the AdminUserItemView that createItemHolder built, so this cast matches
        // every holder this adapter creates.
        AdminUserItemView userItemView = (AdminUserItemView) holder.getRootView();
        userItemView.bindData(info, position);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Each holder owns its own item view, and bindUser later reuses that view for whichever
        // user lands at that position.
        AdminUserItemView admlin = new AdminUserItemView(context);
        ViewHolder holder = new ViewHolder(admlin);
        return holder;
    }
}
