/*
 * Lists ImageFullBean items, creating an ImageFullItemView per row and binding each bean and its
 * position to it.
 */
package com.lorbenix.fascinated.usercenter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.view.ImageFullItemView;
import com.lorbenix.productdatainfo.base.ImageFullBean;

import java.util.List;

/**
 * 图集列表的适配器。
 */
public class ImageFullAdapter extends BaseRecyclerAdapter<ImageFullBean> {

    /**
     * These three public strings are set once by the constructor.
     */
    public String extra;

    public String header;

    public String source;

    public ImageFullAdapter(Context context, List<ImageFullBean> items, String header, String source, String extra) {
        super(context, items, 0);
        this.header = header;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row view gets the fixed string "prpr" and the source given to the constructor.
        // viewType is not consulted.
        return new ViewHolder(new ImageFullItemView(context,"prpr",source));
    }

    @Override
    public void onBindItem(ViewHolder holder, ImageFullBean bean, int position) {

        ((ImageFullItemView) holder.getRootView()).bindData(bean, position);

    }
}
