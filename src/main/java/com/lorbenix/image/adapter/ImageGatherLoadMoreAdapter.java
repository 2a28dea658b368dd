/*
 * Lists image set items as ImageGatherItemView2 rows and, when showFooter is true, adds one
 * ImageGatherMoreView row after the last item. Both row kinds receive the title and subtitle
 * fields when bound. setParams only stores new values and makes no notify call, so rows show them
 * only when they are next bound.
 */
package com.lorbenix.image.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.image.view.ImageGatherItemView2;
import com.lorbenix.image.view.ImageGatherMoreView;
import com.lorbenix.productdatainfo.base.ImageGatherBean;

import java.util.List;

/**
 * 分页的图集专题列表，可以修改标题
 */

public class ImageGatherLoadMoreAdapter extends BaseRecyclerAdapter<ImageGatherBean> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public String title;
    public String subtitle;
    public boolean showFooter;

    public ImageGatherLoadMoreAdapter(Context context, List<ImageGatherBean> items, String title, String subtitle, boolean showFooter) {
        super(context, items, 0);

        this.title = title;
        this.subtitle = subtitle;
        this.showFooter = showFooter;
    }


    /**
     * 设置多个详情
     */
    public void setParams(String title, String subtitle, boolean showFooter) {
        this.title = title;
        this.subtitle = subtitle;
        this.showFooter = showFooter;

    }

    @Override
    public int getItemCount() {
        // The footer adds one row; for example, 5 items give 6 rows with showFooter true and 5
        // with it false.
        int count = items == null ? 0 : items.size();
        if(showFooter) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last item is the footer, so with 5 items, position 5 is
        // TYPE_FOOTER. That position exists only when showFooter adds the extra row.
        if(position == items.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public ImageGatherBean getItem(int position) {
        // Positions at or past items.size() return null instead of reaching the base class.
        if(position < items.size()) {
            return super.getItem(position);
        }
        return null;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerAdapter.ViewHolder viewHolder;
        if(viewType == TYPE_FOOTER) {
            ImageGatherMoreView itemView = new ImageGatherMoreView(context);
            viewHolder = new BaseRecyclerAdapter.ViewHolder(itemView);
        }else {
            ImageGatherItemView2 itemView2 = new ImageGatherItemView2(context);
            viewHolder = new BaseRecyclerAdapter.ViewHolder(itemView2);
        }
        return viewHolder;
    }

    /**
     * Rows are told apart by view class, and the footer row gets the same title and subtitle as
     * item rows.
     */
    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, ImageGatherBean item, int position) {
        if(holder.getRootView() instanceof ImageGatherItemView2) {
            ((ImageGatherItemView2) holder.getRootView()).setData(item, title, subtitle);
        }else if(holder.getRootView() instanceof ImageGatherMoreView) {

            ((ImageGatherMoreView) holder.getRootView()).setData(item, title, subtitle);
        }
    }
}
