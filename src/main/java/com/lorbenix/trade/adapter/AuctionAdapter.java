/*
 * Recycler adapter that shows each AuctionBean in an AuctionItemView. Each bind also passes the
 * elapsed-realtime moment of the last setItems call, so every item of one batch gets the same
 * timestamp until the list is replaced.
 */
package com.lorbenix.trade.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.trade.view.AuctionItemView;

import java.util.List;

public class AuctionAdapter extends BaseRecyclerAdapter<AuctionBean> {
    /**
     * 记录当前数据最后更新的时间
     */
    public long lastRefreshTime = SystemClock.elapsedRealtime();

    public AuctionAdapter(Context context, List<AuctionBean> items) {
        super(context, items, 0);
    }

    @Override
    public void setItems(List items) {
        // The timestamp is renewed before the items are replaced, so views bound from the new list
        // get the new time.
        lastRefreshTime = SystemClock.elapsedRealtime();
        super.setItems(items);
    }

    @Override
    public void bindItem(ViewHolder holder, AuctionBean data, int position) {
        AuctionItemView view = (AuctionItemView) holder.getRootView();
        // Each bind passes the item, its position and the shared batch timestamp.
        view.bind(data, position, lastRefreshTime);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is the same view class.
        final AuctionItemView itemView = new AuctionItemView(context);
        return new ViewHolder(itemView);
    }
}
