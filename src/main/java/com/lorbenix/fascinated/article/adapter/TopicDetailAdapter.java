/*
 * Backs a staggered-grid waterfall page: adapter position 0 is a header and each later position p
 * shows items[p-1], which is a topic card, a self-ad card or a feed ad. loadConfig reads a
 * limit-start-interval ad plan from the cloud config and resets the insert count. loadAds requests
 * feed ads, and its callback splices up to three into the items list near the tail, keeping them
 * apart from any self-ad in the first six rows, then refreshes everything. getItemViewType,
 * createItemHolder and bindItemHolder must agree on the types: 1 header, 11/21/31/41 feed ads, 51
 * self-ads, 2 topics.
 */
package com.lorbenix.fascinated.article.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lorbenix.ads.AdCallbacks;
import com.lorbenix.ads.AdLoader;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.view.FeedNormalPicAdView;
import com.lorbenix.fascinated.article.view.SelfNormalPicAdView;
import com.lorbenix.fascinated.article.view.TopicHeaderView;
import com.lorbenix.fascinated.article.view.TopicWaterfallItemView;
import com.lorbenix.fascinated.config.CloudConfigManager;

import java.util.List;

/**
 * 瀑布adapter
 */
public class TopicDetailAdapter extends BaseRecyclerAdapter<TopicRecAdBean> {
    /**
     * Offset of the first ad slot, counted from the start of the last six rows.
     */
    int adStart = 2;
    /**
     * Insert cap; any value not above zero, including the -100 default, makes canInsertAd refuse
     * every slot.
     */
    int adLimit = -100;
    /**
     * Ads inserted so far; only loadConfig sets it back to 0.
     */
    int adInserted = 0;
    int adInterval = 3;
    /**
     * Topic key and page key are handed to the views built in createItemHolder.
     */
    private String topicKey;
    private String pageKey;
    /**
     * The same object as the context, kept with its Activity type for building views and binding
     * ads.
     */
    private Activity activity;

    public TopicDetailAdapter(Activity context, List<TopicRecAdBean> items, String topicKey, String pageKey) {
        super(context, items, 0);
        this.topicKey = topicKey;
        this.pageKey = pageKey;
        this.activity = context;
        // Config is read here so that any later loadAds call uses the configured slots and cap.
        loadConfig();
    }

    /**
     * Can be called again to pick up new config; it always zeroes adInserted, even with no config,
     * so later loads may insert up to the limit once more.
     */
    public void loadConfig() {
        // 配置格式: 广告上限-首条广告位置-广告间隔
        String config = CloudConfigManager.getInstance().getAdConfig().detail;
        if(!TextUtils.isEmpty(config)) {
            String[] splites = config.split("-");
            // Exactly three parts are needed, e.g. "3-2-4" gives limit 3, start 2, interval 4; a
            // non-numeric part makes parseInt throw.
            if(splites != null && splites.length == 3) {
                adStart = Integer.parseInt(splites[1]);
                adInterval = Integer.parseInt(splites[2]);
                adLimit = Integer.parseInt(splites[0]);
                if(adLimit == 0) {
                    adLimit = -100;
                }
            }
        }

        adInserted = 0;

    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int type) {
        ViewHolder holder;
        // Type 1 is returned only for position 0, the header.
        if(type == 1) {
            holder = new ViewHolder(new TopicHeaderView(activity));
        } else {
            // All four feed-ad types share FeedNormalPicAdView; 51 builds the self-ad view; 2 and
            // any other type build a waterfall topic card.
            switch (type) {
                case 11:
                case 21:
                case 31:
                case 41:
                    holder = new ViewHolder(new FeedNormalPicAdView(activity, pageKey));
                    break;
                case 51:
                    holder = new ViewHolder(new SelfNormalPicAdView(activity, pageKey));
                    break;
                default:
                    holder = new ViewHolder(new TopicWaterfallItemView(activity, "", pageKey, topicKey));
                    break;
            }
        }

        return holder;
    }

    @Override
    public void bindItemHolder(ViewHolder holder, int position) {
        // Item rows read items[position-1] to step over the header; the topic card is given the
        // adapter position, not the list index.
        if(holder.getRootView() instanceof TopicWaterfallItemView) {
            TopicRecAdBean bean = items.get(position-1);
            ((TopicWaterfallItemView)holder.getRootView()).bindTopic(bean.topicBean, position);
        } else if(holder.getRootView() instanceof FeedNormalPicAdView) {
            TopicRecAdBean bean = items.get(position-1);
            ((FeedNormalPicAdView)holder.getRootView()).bindFeedAd(bean.feedAd, activity);
        } else if(holder.getRootView() instanceof SelfNormalPicAdView) {
            TopicRecAdBean bean = items.get(position-1);
            ((SelfNormalPicAdView)holder.getRootView()).bindData(bean.topicBean.selfAdBean, activity);
        } else {
            // Rows whose view is none of the three above, the header among them, get full-span
            // layout params so they stretch across every column of the staggered grid.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
            );
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 1;
        }
        // Positions past the list are typed 2; within it, a row without a feed ad is 51 when its
        // topic has a selfAdBean, else 2.
        if(position <= items.size()) {
            TopicRecAdBean adBean = items.get(position-1);
            TTFeedAd ad = adBean.feedAd;
            if(ad == null) {
                if(adBean.topicBean.selfAdBean != null) {
                    return 51;
                } else {
                    return 2;
                }

            }
            // 根据广告图片模式返回view类型
            if(ad.getImageMode() == 2) {
                return 21;
            } else if(ad.getImageMode() == 3) {
                return 31;
            } else if(ad.getImageMode() == 4) {
                return 11;
            } else if(ad.getImageMode() == 5) {
                return 41;
            }
            if(adBean.topicBean != null && adBean.topicBean.selfAdBean != null) {
                return 51;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    @Override
    public void onBindBean(ViewHolder holder, TopicRecAdBean bean, int position) {

    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so a null list still shows the header alone.
        return items == null ? 1 : items.size() + 1;
    }


    public void loadAds() {
        //判断是否可以加载信息流广告
        if(adLimit > 0 && adInserted >= adLimit) {
            return;
        }
        if(CloudConfigManager.getInstance().getTaobaoAdConfig() != null &&
                CloudConfigManager.getInstance().getTaobaoAdConfig().flag != null &&
                "1".equals(CloudConfigManager.getInstance().getTaobaoAdConfig().flag)) {
            return;
        }
        AdLoader.getInstance().loadFeedAd2(activity, new AdCallbacks.FeedAdCallback() {
            @Override
            public void onAdsLoaded(List<TTFeedAd> adList) {
                if (adList == null || adList.isEmpty()) {
                    return;
                }
                int size = getItems().size();
                int validIndex;
                // 检查最后7条中是否已有广告, 没有广告时为size
                for (validIndex = size - 7 < 0 ? 0 : size - 7; validIndex < size; validIndex++) {
                    if(getItems().get(validIndex).feedAd != null) {
                        break;
                    }
                }
                // 找到前6条中最后一个自养广告
                int selfAdIndex = -1;
                // selfAdIndex ends as the last of the first six rows with a selfAdBean, or -1;
                // lists under six rows keep -1.
                for (int i = 0; i < 6; i++) {
                    if(size >= 6 && getItems().get(i).topicBean != null && getItems().get(i).topicBean.selfAdBean != null) {
                        selfAdIndex = i;
                    }
                }

                if (validIndex == size) {
                    // Slots are list indexes measured from max(size-6, 0), and each later slot
                    // adds one for the ad inserted before it: with 10 rows, adStart 2 and
                    // adInterval 3 they are 6, 10 and 14, but after inserts at 6 and 10 the list
                    // holds 12, so slot 14 fails the size check and only two ads go in. On screen
                    // each ad sits one row lower because of the header.
                    int position = adStart + (size - 6 >= 0 ? size - 6 : 0);   // 第一条广告插入点
                    int size2 = position + adInterval + 1 ;                     // 第二条插入点
                    int size3 = position + adInterval*2 + 2;                    // 第三条插入点

                    for (TTFeedAd ad : adList) {
                        int idx = adList.indexOf(ad);

                        // Only mode-5 ads are skipped here; ads of other modes still compete for
                        // slots by their index in the result.
                        if(ad.getImageMode() == 5) {
                            continue;
                        }

                        // Only the first three results can be placed, each checked against the
                        // list as already shifted by earlier inserts.
                        if(idx == 0 && canInsertAd(position, selfAdIndex)) {
                            TopicRecAdBean adBean = new TopicRecAdBean();
                            adBean.feedAd = ad;
                            getItems().add(position, adBean);
                            adInserted++;
                        } else if(idx == 1 && canInsertAd(size2, selfAdIndex)) {
                            TopicRecAdBean adBean = new TopicRecAdBean();
                            adBean.feedAd = ad;
                            getItems().add(size2, adBean);
                            adInserted++;
                        } else if(idx == 2 && canInsertAd(size3, selfAdIndex)) {
                            TopicRecAdBean adBean = new TopicRecAdBean();
                            adBean.feedAd = ad;
                            getItems().add(size3, adBean);
                            adInserted++;
                        }

                    }
                }

                // Refreshes for any non-empty result, whether or not an ad was inserted.
                notifyDataSetChanged();
            }
        }, "922962880");


    }

    // 插入点及其前一条不能是自养广告, 且与自养广告至少隔开两条
    private boolean canInsertAd(int position, int selfAdIndex) {
        // Requires an existing row at the slot, a positive limit not yet reached, and no
        // selfAdBean on the row at the slot or on the one before it.
        boolean selfAd1 = getItems().size() > position && adInserted < adLimit && adLimit > 0 && getItems().get(position).topicBean.selfAdBean == null && (position == 0 || (position - 1 >= 0 && getItems().get(position-1).topicBean.selfAdBean == null));
        if(!selfAd1) {
            return false;
        }
        // Any slot before the self-ad, on it, or up to two rows after it is refused: with
        // selfAdIndex 4, slots 5 and 6 fail (differences 1 and 2) and slot 7 passes.
        if(selfAdIndex >=0 && (position - selfAdIndex) <= 2) {
            return false;
        }
        return true;
    }

}
