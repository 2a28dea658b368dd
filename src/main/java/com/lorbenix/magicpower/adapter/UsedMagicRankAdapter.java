/*
 * Rank list adapter whose rows are UsedMagicRankItemView instances built in code. bindItem picks
 * each row's background from its place in the list so the rows together form one card, then passes
 * the bean and position to the row.
 */
package com.lorbenix.magicpower.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.magicpower.view.UsedMagicRankItemView;
import com.lorbenix.productdatainfo.base.MagicBean;

import java.util.List;

public class UsedMagicRankAdapter extends BaseRecyclerAdapter<MagicBean> {

    public UsedMagicRankAdapter(Context ctx, List<MagicBean> list) {
        super(ctx, list, 0);
    }

    @Override
    public void bindItem(ViewHolder holder, MagicBean bean, int position) {
        // The single-row case must be tested first, or position 0 would take the top background.
        // With three items, row 0 gets the top background, row 1 white and row 2 the bottom; a
        // single item gets the full background. Setting a background on every bind also replaces
        // whatever a recycled view carried from its old position.
        if (position == 0 && position == items.size() - 1) {
            ((UsedMagicRankItemView) holder.getRootView()).setBackgroundResource(MagicPowerRes.DrawableRes.magic_list_background);
        } else if (position == 0) {
            ((UsedMagicRankItemView) holder.getRootView()).setBackgroundResource(MagicPowerRes.DrawableRes.magic_list_background_top);
        } else if (position == items.size() - 1) {
            ((UsedMagicRankItemView) holder.getRootView()).setBackgroundResource(MagicPowerRes.DrawableRes.magic_list_background_bottom);
        } else {
            ((UsedMagicRankItemView) holder.getRootView()).setBackgroundResource(MagicPowerRes.ColorRes.white);
        }
        ((UsedMagicRankItemView) holder.getRootView()).bindData(bean,position);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        UsedMagicRankItemView itemView = new UsedMagicRankItemView(context);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;

    }
}
