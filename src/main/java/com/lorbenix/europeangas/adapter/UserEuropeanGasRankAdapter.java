/*
 * Shows a user's ranking rows, each drawn by a UserEuropeanGasRankItemView. Every bind passes the
 * bean, its position, and the user id and gas type fixed at construction to that view.
 */
package com.lorbenix.europeangas.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.europeangas.view.UserEuropeanGasRankItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;

import java.util.List;

public class UserEuropeanGasRankAdapter extends BaseRecyclerAdapter {

    private String gasType, userId;


    /**
     * The parameters come as user, then type, which is the reverse of the field declaration order.
     * Swapped arguments at a call site still compile but pass the wrong values.
     */
    public UserEuropeanGasRankAdapter(Context context, List<EuropeanGasBean> dataList, String user, String type) {
        super(context, dataList, 0);
        userId = user;
        gasType = type;
    }


    @Override
    public void bindItem(ViewHolder viewHolder, Object data, int position) {
        EuropeanGasBean europeanGasBean = (EuropeanGasBean) data;
        bindUserRankItem(viewHolder, europeanGasBean, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }


    public void bindUserRankItem(ViewHolder viewHolder, final EuropeanGasBean europeanGasBean, final int position) {
        // The cast depends on onCreateItemViewHolder having wrapped a UserEuropeanGasRankItemView.
        UserEuropeanGasRankItemView userEuropeanGasRankItemView = (UserEuropeanGasRankItemView) viewHolder.getRootView();
        userEuropeanGasRankItemView.bindItem(europeanGasBean, position, userId, gasType);
    }


    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new UserEuropeanGasRankItemView(context));
    }
}
