/*
 * Drives a news list of topic rows with feed ads spliced in near its tail. The constructor reads a
 * limit-start-interval ad plan from the cloud config. loadAds requests ads, and its callback
 * inserts up to three into the shared items list at slots counted from the start of the last ten
 * rows, then refreshes the list. getItemViewType maps each row to 0 for news or to one ad view per
 * image mode, onCreateItemViewHolder builds that view, and bindHolder binds by view class, logging
 * a display event for each news row it binds.
 */
package com.lorbenix.fascinated.article.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lorbenix.ads.AdCallbacks;
import com.lorbenix.ads.AdLoader;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.view.FeedGroupPicAdView;
import com.lorbenix.fascinated.article.view.FeedLargePicAdView;
import com.lorbenix.fascinated.article.view.FeedSmallPicAdView;
import com.lorbenix.fascinated.article.view.FeedVideoAdView;
import com.lorbenix.fascinated.article.view.NewsTopItemView;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.stats.StatHelper;

import java.util.List;

public class NewsFeedAdapter extends BaseRecyclerAdapter<TopicRecAdBean> {
    /**
     * Offset of the first ad slot within the last ten rows, not from the start of the list.
     */
    int adStart = 2;
    /**
     * Insert cap; any value not above zero, such as the -100 default or a configured 0, fails
     * every slot check in loadAds.
     */
    int adLimit = -100;
    /**
     * Ads inserted so far across all loads; never reset after construction.
     */
    int adInserted = 0;
    /**
     * Number of original rows kept between two inserted ads.
     */
    int adInterval = 3;
    /**
     * Page name handed to each news row view and to its stat event.
     */
    private String pageName;

    public NewsFeedAdapter(Context context, List<TopicRecAdBean> items, String pageName) {
        super(context, items, 0);
        this.pageName = pageName;
        // 配置格式: 广告上限-首条广告位置-广告间隔
        String config = CloudConfigManager.getInstance().getAdConfig().news;
        // Exactly three parts are needed, e.g. "2-3-4" gives limit 2, start 3, interval 4; a
        // non-numeric part makes parseInt throw out of the constructor.
        if(!TextUtils.isEmpty(config)) {
            String[] splites = config.split("-");
            if(splites != null && splites.length == 3) {
                adStart = Integer.parseInt(splites[1]);
                adInterval = Integer.parseInt(splites[2]);
                adLimit = Integer.parseInt(splites[0]);
                if(adLimit == 0) {
                    adLimit = -100;
                }
            }
            adInserted = 0;
        }
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        ViewHolder holder;
        // Each ad type has its own view: 2 small picture, 3 large picture, 1 group picture, 4
        // video; 0 and any other type build a news row.
        switch (type) {
            case 2:
                holder = new ViewHolder(new FeedSmallPicAdView(context));
                break;
            case 3:
                holder = new ViewHolder(new FeedLargePicAdView(context));
                break;
            case 1:
                holder = new ViewHolder(new FeedGroupPicAdView(context));
                break;
            case 4:
                holder = new ViewHolder(new FeedVideoAdView(context));
                break;
            default:
                holder = new ViewHolder(new NewsTopItemView(context, pageName));
                break;
        }

        return holder;
    }

    @Override
    public void bindHolder(ViewHolder holder, int position) {
        // Ad rows cast the context to Activity, so this adapter must be built with an Activity
        // context or binding an ad row throws ClassCastException.
        if(holder.getRootView() instanceof NewsTopItemView) {
            ((NewsTopItemView)holder.getRootView()).bindData(items.get(position), position);
            // Each bind of a news row also logs a "longshow" card event with the page name, the
            // page key derived from the topic type, the topic key, the position as text and the
            // request id.
            StatHelper.onCardEvent(pageName, "longshow", StatHelper.getPageKey(items.get(position).topicBean.type), items.get(position).topicBean.topicKey, position + "", null, items.get(position).topicBean.reqid, null);
        } else if(holder.getRootView() instanceof FeedSmallPicAdView) {
            ((FeedSmallPicAdView)holder.getRootView()).bindFeedAd(items.get(position).feedAd, (Activity) context);
        } else if(holder.getRootView() instanceof FeedLargePicAdView) {
            ((FeedLargePicAdView)holder.getRootView()).bindFeedAd(items.get(position).feedAd, (Activity) context);
        } else if(holder.getRootView() instanceof FeedGroupPicAdView) {
            ((FeedGroupPicAdView)holder.getRootView()).bindFeedAd(items.get(position).feedAd, (Activity) context);
        } else if(holder.getRootView() instanceof FeedVideoAdView) {
            ((FeedVideoAdView)holder.getRootView()).bindFeedAd(items.get(position).feedAd, (Activity) context);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only image modes 2 to 5 get an ad type; a row without an ad, or an ad of any other mode,
        // is typed 0 and built as a news row.
        TTFeedAd ad = items.get(position).feedAd;
        if(ad == null) {
            return 0;
        }
        // 根据广告图片模式返回view类型
        if(ad.getImageMode() == 2) {
            return 2;
        } else if(ad.getImageMode() == 3) {
            return 3;
        } else if(ad.getImageMode() == 4) {
            return 1;
        } else if(ad.getImageMode() == 5) {
            return 4;
        }
        return 0;
    }

    @Override
    public void bindItem(ViewHolder holder, TopicRecAdBean bean, int position) {

    }

    /**
     * A request goes out only while a positive cap is not yet reached and the Taobao config flag
     * is not "1".
     */
    public void loadAds() {
        //判断是否可以加载信息流广告
        if(!(adLimit > 0 && adInserted >= adLimit)) {
            if(CloudConfigManager.getInstance().getTaobaoAdConfig() == null ||
                    CloudConfigManager.getInstance().getTaobaoAdConfig().flag == null ||
                    !"1".equals(CloudConfigManager.getInstance().getTaobaoAdConfig().flag)) {
                AdLoader.getInstance().loadFeedAd2(context, new AdCallbacks.FeedAdCallback() {
                    @Override
                    public void onAdsLoaded(List<TTFeedAd> adList) {
                        if (adList == null || adList.isEmpty()) {
                            return;
                        }
                        int size = getItems().size();

                        // Lists of ten rows or fewer get no ads, though the list is still
                        // refreshed; size above 10 also keeps the scan start at 0 or above.
                        if (size > 10) {

                            int validIndex;
                            // 检查最后11条中是否已有广告, 没有广告时为size
                            for (validIndex = size - 11; validIndex < size; validIndex++) {
                                if (getItems().get(validIndex).feedAd != null) {
                                    break;
                                }
                            }
                            if (validIndex == size) {
                                // Slots shift by size-10 so they land among the newest rows: with
                                // 20 rows, adStart 2 and adInterval 3 they are 12, 16 and 20, and
                                // slot 20 is usable only because the two earlier inserts grew the
                                // list to 22.
                                int position = adStart + (size - 10);                                 // 第一条广告插入点
                                int size2 = 0 + adStart + adInterval + 1 + (size - 10);               // 第二条插入点
                                int size3 = 0 + adStart + adInterval * 2 + 2 + (size - 10);           // 第三条插入点

                                for (TTFeedAd ad : adList) {
                                    int idx = adList.indexOf(ad);
                                    // Modes 2 to 5 are accepted here, so video ads can appear in
                                    // this list.
                                    if (ad.getImageMode() < 2 || ad.getImageMode() > 5) {
                                        continue;
                                    }

                                    // Only the first three ads in the result can be placed, one
                                    // per slot, each only if the list is currently longer than the
                                    // slot index and the cap allows; this list has no self-ad
                                    // spacing rule.
                                    if (idx == 0 && getItems().size() > position && adInserted < adLimit && adLimit > 0) {
                                        TopicRecAdBean adBean = new TopicRecAdBean();
                                        adBean.feedAd = ad;
                                        getItems().add(position, adBean);
                                        adInserted++;
                                    } else if (idx == 1 && getItems().size() > size2 && adInserted < adLimit && adLimit > 0) {
                                        TopicRecAdBean adBean = new TopicRecAdBean();
                                        adBean.feedAd = ad;
                                        getItems().add(size2, adBean);
                                        adInserted++;
                                    } else if (idx == 2 && getItems().size() > size3 && adInserted < adLimit && adLimit > 0) {
                                        TopicRecAdBean adBean = new TopicRecAdBean();
                                        adBean.feedAd = ad;
                                        getItems().add(size3, adBean);
                                        adInserted++;
                                    }

                                }
                            }
                        }

                        // Runs for any non-empty result, whether or not an ad went in.
                        notifyDataSetChanged();
                    }
                }, "922962221");
            }
        }


    }
}
