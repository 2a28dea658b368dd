/*
 * Mixes two row kinds in one list of TopicRecAdBean. An item with a feedAd becomes a
 * FeedNormalPicAdView, and any other item becomes an ImageFullItemView. The page and channel
 * fields and the ScrollableLayout are shared by all rows. Image rows receive them when created and
 * again on each bind, while ad rows receive pageId when created. Every bind also sends a show
 * event through StatHelper, so the event fires again each time a row is rebound.
 */
package com.lorbenix.image.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.view.FeedNormalPicAdView;
import com.lorbenix.fascinated.article.view.ImageFullItemView;
import com.lorbenix.fascinated.stats.StatHelper;

import java.util.List;

public class TopicRecAdAdapter extends BaseRecyclerAdapter<TopicRecAdBean> {

    public String pageName;
    public String pageId;
    public String channelId;
    public String channelName;
    public ScrollableLayout scrollLayout;

    public TopicRecAdAdapter(Context context, List<TopicRecAdBean> items,
                             String pageName, String pageId, String channelId, String channelName, ScrollableLayout scrollLayout) {
        super(context, items, 0);

        this.pageName = pageName;
        this.pageId = pageId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.scrollLayout = scrollLayout;
    }

    /**
     * 设置多个详情
     */
    public void setTopicParams(String pageName, String pageId,
                               String channelId, String channelName, ScrollableLayout scrollLayout) {
        // Only stores the values for later creations and binds; rows already shown change only
        // when they are rebound.
        this.pageName = pageName;
        this.pageId = pageId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.scrollLayout = scrollLayout;
    }

    /**
     * Code 1 marks ad rows and 0 marks image rows; onCreateViewHolder must use the same codes.
     */
    public int getItemViewType(int position) {
        TopicRecAdBean itemBean = items.get(position);

        if(itemBean.feedAd != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerAdapter.ViewHolder viewHolder = null;
        if(viewType == 1) {
           FeedNormalPicAdView itemView = new FeedNormalPicAdView(context, this.pageId);
            viewHolder = new BaseRecyclerAdapter.ViewHolder(itemView);
        }else {
            // The page and channel values are captured here, and bindItem sets them again through
            // setPageInfo because holders are recycled and setTopicParams may have changed the
            // values.
            ImageFullItemView itemView = new ImageFullItemView(context,
                    this.channelId, this.channelName, this.pageId, this.scrollLayout);
            viewHolder = new BaseRecyclerAdapter.ViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Branches on the holder's view class, not on the item. Image rows read item.imageFullBean and
     * ad rows read item.feedAd, so each item must carry the field that matches its view type. The
     * ad branch casts context to Activity, so ad rows need an Activity context. The image show
     * event sends the position as a string.
     */
    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder holder, TopicRecAdBean item, int position) {
        if(holder.getRootView() instanceof ImageFullItemView) {
            ((ImageFullItemView)holder.getRootView()).setPageInfo(pageName, pageId, channelId, channelName, scrollLayout);
            ((ImageFullItemView)holder.getRootView()).bindData(item.imageFullBean, position);
            // 图集专题的展示统计
            StatHelper.onPictureEvent(pageId,
                    "picturethemeshow",
                    "picturetheme",
                    item.imageFullBean.id,
                    String.valueOf(position), null, null,
                    pageName, channelId, null);
        }else if(holder.getRootView() instanceof FeedNormalPicAdView) {
            ((FeedNormalPicAdView)holder.getRootView()).bindFeedAd(item.feedAd, (Activity) context);
            // 广告的展示统计
            StatHelper.onAdEvent(pageId,
                    "adshow",
                    "ad",
                    "2",
                    item.feedAd.getTitle(),
                    null,
                    pageName, channelId, null);
        }
    }
}
