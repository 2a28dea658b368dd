/*
 * Shows ranking rows for a list of EuropeanGasBean items, each drawn by a EuropeanGasRankItemView.
 * The four filter strings given to the constructor are kept for the adapter's life. On every bind
 * they are passed, with the bean and its position, to the row view, so all rows share the same
 * category, period, region and scope.
 */
package com.lorbenix.europeangas.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.europeangas.view.EuropeanGasRankItemView;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;

import java.util.List;

public class EuropeanGasRankAdapter extends BaseRecyclerAdapter {
    /**
     * Set once in the constructor with no setter here, so showing other filters means building a
     * new adapter.
     */
    private String category,period,region,scope;

    public EuropeanGasRankAdapter(Context context,List<EuropeanGasBean> dataList,String cate,String per,String reg,String scp){
        super(context,dataList,0);
        category = cate;
        period = per;
        region = reg;
        scope = scp;
    }

    @Override
    public void bindItem(ViewHolder viewHolder, Object data, int position) {
        EuropeanGasBean europeanGasBean = (EuropeanGasBean) data;
        bindRankItem(viewHolder,europeanGasBean,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public void bindRankItem(ViewHolder viewHolder,final EuropeanGasBean europeanGasBean,final int position){
        // The cast depends on onCreateItemViewHolder having wrapped a EuropeanGasRankItemView.
        EuropeanGasRankItemView europeanGasRankItemView = (EuropeanGasRankItemView) viewHolder.getRootView();
        europeanGasRankItemView.bindData(europeanGasBean,position,category,period,region,scope);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new EuropeanGasRankItemView(context));
    }
}
