/*
 * Shows a feed of topics mixed with ads, where each TopicRecAdBean holds either a topic, which may
 * carry a self ad, or a TTFeedAd. getItemViewType maps each bean to one of six view types,
 * onCreateViewHolder builds the matching view, and bindHolder dispatches on the view's class. Each
 * setItems call replaces the list and then asks AdLoader for feed ads; the callback inserts up to
 * three of them at computed slots near the end of the list and refreshes it. Cloud config (first
 * slot, interval, max count) limits placement, and so does insertedCount, which carries over
 * across setItems calls.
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
import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.article.view.FeedGroupPicAdView;
import com.lorbenix.fascinated.article.view.FeedLargePicAdView;
import com.lorbenix.fascinated.article.view.FeedSmallPicAdView;
import com.lorbenix.fascinated.article.view.FeedVideoAdView;
import com.lorbenix.fascinated.article.view.SelfLargePicAdView;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;

import java.util.List;

public class TopicRecAdAdapter extends BaseRecyclerAdapter<TopicRecAdBean> {
    public String source;
    public String listId;
    public String pageFrom;
    /**
     * These are defaults; the constructor may replace them from cloud config.
     */
    int firstAdIndex = 2;//第一个广告位置
    /**
     * -100 marks that no limit is set; canInsertAd requires a positive value, so while it stays
     * -100 no ad is inserted.
     */
    int maxAdCount = -100;// 最大广告数量
    int adInterval = 3;//每两个广告的间隔
    /**
     * Counts the ads this adapter instance has inserted; loadFeedAd stops early once the count
     * reaches a positive maxAdCount.
     */
    int insertedCount = 0;//当前已经插入的广告数量

    int rowIndex = 0;

    public TopicRecAdAdapter(Context context, List<TopicRecAdBean> items, String source, String pageFrom, String listId) {
        super(context, items, 0);
        this.source = source;
        this.pageFrom = pageFrom;
        this.listId = listId;
        // The config string has the form max-first-interval; for example "3-2-3" gives maxAdCount
        // 3, firstAdIndex 2 and adInterval 3. Any other number of parts keeps the defaults, and a
        // non-numeric part makes parseInt throw.
        String space = CloudConfigManager.getInstance().getAdConfig().f_t_x;
        if (!TextUtils.isEmpty(space)) {
            String[] spaces = space.split("-");
            if (spaces != null && spaces.length == 3) {
                firstAdIndex = Integer.parseInt(spaces[1]);
                adInterval = Integer.parseInt(spaces[2]);
                maxAdCount = Integer.parseInt(spaces[0]);
                // A configured max of 0 is turned back into the -100 marker.
                if (maxAdCount == 0) {
                    maxAdCount = -100;
                }
            }
            insertedCount = 0;
        }
    }


    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    /**
     * Left empty because bindHolder is overridden in full.
     */
    @Override
    public void bindItem(ViewHolder viewHolder, TopicRecAdBean bean, int position) {

    }

    @Override
    public void bindHolder(ViewHolder holder, final int position) {

        final TopicRecAdBean bean = items.get(position);
        // The branch is chosen by the row view's class, which onCreateViewHolder fixed from
        // getItemViewType. Each branch reads the field that view needs: feedAd for the four feed
        // ad views and topicBean.selfAdBean for the self ad view, with context cast to Activity.
        if (holder.getRootView() instanceof ArticleNormalItemView) {
            ArticleNormalItemView item = (ArticleNormalItemView) holder.getRootView();
            item.bindTopic(bean.topicBean, position);
            // type stays 0 when the bean has no topic.
            int type = 0;
            if (bean.topicBean != null) {
                type = bean.topicBean.type;
            }
            //卡片曝光埋点
            StatHelper.onCardEvent(pageFrom, "cardshow", StatHelper.getPageKey(type), bean.topicBean.topicKey, "" + position, null, bean.topicBean.reqid, source);
            if (type == 4 && item.videoPlayer != null) {
                item.videoPlayer.reportPlayBoxShown(pageFrom);
            }
            //搜索结果页编辑插入的运营稿件曝光统计
            if ("searchresultpage".equals(pageFrom)) {
                if (bean.topicBean.isOpe == 1) {
                    // On the search result page, context must also implement StatPageProvider.
                    StatPageProvider provider = (StatPageProvider) context;
                    StatHelper.onSearchResultEvent("searchresultpage",
                            "editaddshown",
                            "editadd",
                            "",
                            "",
                            "",
                            source,
                            true,
                            provider.getPageInfo(),
                            position + 1);
                }
            }
        } else if (holder.getRootView() instanceof FeedSmallPicAdView) {//信息流广告
            ((FeedSmallPicAdView) holder.getRootView()).bindFeedAd(items.get(position).feedAd, (Activity) context);
        } else if (holder.getRootView() instanceof FeedLargePicAdView) {//信息流广告
            ((FeedLargePicAdView) holder.getRootView()).bindFeedAd(items.get(position).feedAd, (Activity) context);
        } else if (holder.getRootView() instanceof FeedGroupPicAdView) {//信息流广告
            ((FeedGroupPicAdView) holder.getRootView()).bindFeedAd(items.get(position).feedAd, (Activity) context);
        } else if (holder.getRootView() instanceof FeedVideoAdView) {//信息流广告
            ((FeedVideoAdView) holder.getRootView()).bindFeedAd(items.get(position).feedAd, (Activity) context);
        } else if (holder.getRootView() instanceof SelfLargePicAdView) {//自营广告
            ((SelfLargePicAdView) holder.getRootView()).bindData(items.get(position).topicBean.selfAdBean, (Activity) context);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        ViewHolder holder = null;
        // View types: 1 group picture, 2 small picture, 3 large picture, 4 video feed ad, 5 self
        // ad; any other value, including 0, gives a normal article row.
        switch (viewType) {
            case 1:
                holder = new ViewHolder(new FeedGroupPicAdView(context));
                break;
            case 2:
                holder = new ViewHolder(new FeedSmallPicAdView(context));
                break;
            case 3:
                holder = new ViewHolder(new FeedLargePicAdView(context));
                break;
            case 4:
                holder = new ViewHolder(new FeedVideoAdView(context));
                break;
            case 5:
                holder = new ViewHolder(new SelfLargePicAdView(context));
                break;
            default:
                holder = new ViewHolder(new ArticleNormalItemView(context,source,pageFrom,listId));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A bean without a feed ad is a self ad when its topic carries selfAdBean, and a normal
        // topic otherwise. Image mode 4 maps to type 1 and mode 5 to type 4. Modes outside 2 to 5
        // fall back to the same topic check, so bean.topicBean must be non-null in that case.
        TopicRecAdBean bean = items.get(position);
        TTFeedAd feedAd = bean.feedAd;
        if (feedAd == null) {
            if (bean.topicBean.selfAdBean != null) {
                return 5;
            } else {
                return 0;
            }
        } else if (feedAd.getImageMode() == 2) {
            return 2;
        } else if (feedAd.getImageMode() == 3) {
            return 3;
        } else if (feedAd.getImageMode() == 4) {
            return 1;
        } else if (feedAd.getImageMode() == 5) {
            return 4;
        }else{
            if (bean.topicBean.selfAdBean != null) {
                return 5;
            } else {
                return 0;
            }
        }


    }

    @Override
    public void setItems(List<TopicRecAdBean> items) {
        // Ad loading starts after the new list is stored, so the callback works on the list just
        // set.
        super.setItems(items);
        loadFeedAd();
    }

    /**
     * 信息流广告动态插入
     */
    protected void loadFeedAd() {

        // With the -100 marker this check never returns, but canInsertAd still blocks insertion.
        if (maxAdCount > 0 && insertedCount >= maxAdCount) {//超过最大广告填充数量，就不填充了
            return;
        }
        // While the stored flag is 0, the call only sets it to 1 and loads nothing, so the first
        // load is skipped.
        if (PrefUtils.getInt(null, AppContext.getContext(), "SP_KEY_FIRST_FEED_AD", 0) == 0) {//首次运行的话，不加这个广告流量
            PrefUtils.putInt(null, AppContext.getContext(), "SP_KEY_FIRST_FEED_AD", 1);
            return;
        }

        // When the flag of this ad config is "1", no feed ads are requested.
        if (CloudConfigManager.getInstance().getTaobaoAdConfig() != null &&
                CloudConfigManager.getInstance().getTaobaoAdConfig().flag != null &&
                "1".equals(CloudConfigManager.getInstance().getTaobaoAdConfig().flag)) {
            return;
        }
        AdLoader.getInstance().loadFeedAd2(context, new AdCallbacks.FeedAdCallback() {
            @Override
            public void onAdsLoaded(final List<TTFeedAd> ads) {

                // With no ads delivered, the callback returns without changing the list.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                //前10条中最后一个自营广告的位置
                int selfAdIndex = -1;
                int allowRequest = 1;
                // allSize is read inside the callback, so it reflects the list at the time the ads
                // arrive.
                int allSize = getItems().size();

                int end = allSize;
                // The duplicate check scans the last 11 items, clamped at index 0; for example, 25
                // items give indices 14 to 24.
                int start = allSize - 11;
                if (start < 0) {
                    start = 0;
                }
                //最后10条数据的起始位置
                int oldEnd = 0;
                // oldEnd shifts the ad slots onto the last 10 items; with fewer than 10 items the
                // slots count from 0.
                if (allSize >= 10) {
                    oldEnd = allSize - 10;
                }

                // Records the last self ad among the first 10 items. The allSize check inside the
                // condition keeps get(i) from running when the list has fewer than 10 items, which
                // leaves selfAdIndex at -1.
                for (int i = 0; i < 10; i++) {
                    if (allSize >= 10
                            && getItems().get(i).topicBean != null
                            && getItems().get(i).topicBean.selfAdBean != null) {
                        selfAdIndex = i;
                    }
                }

                //最后11条中已有信息流广告则不再插入
                for (; start < end; start++) {
                    if (getItems().get(start).feedAd != null) {
                        allowRequest = 0;
                        break;
                    }

                }
                // The list is refreshed even when insertion is skipped.
                if (allowRequest != 1) {
                    notifyDataSetChanged();
                    return;
                }
                // Each later slot adds 1 for the ad already inserted before it, so adInterval
                // items sit between ads. Example: firstAdIndex 2, adInterval 3 and 25 items give
                // oldEnd 15 and slots 17, 21 and 25. After the insert at 17, the old items 17 to
                // 19 sit at 18 to 20, just before the ad at 21.
                int pos1 = firstAdIndex + oldEnd;
                int pos2 = firstAdIndex + adInterval + 1 + oldEnd;
                int pos3 = firstAdIndex + adInterval * 2 + 2 + oldEnd;
                for (TTFeedAd ad : ads) {
                    // indexOf gives the ad's place in the delivered list, so only the first three
                    // ads are used, each tied to its own slot.
                    int index = ads.indexOf(ad);
                    // Image modes outside 2 to 5 have no ad view type and are skipped, which
                    // leaves that slot empty.
                    if (ad.getImageMode() < 2 || ad.getImageMode() > 5) {
                        continue;
                    }
                    if (index == 0) {
                        if (canInsertAd(pos1, selfAdIndex)) {
                            TopicRecAdBean bean = new TopicRecAdBean();
                            bean.feedAd = ad;
                            // Inserting shifts the later items, which pos2 and pos3 already
                            // account for.
                            getItems().add(pos1, bean);
                            insertedCount++;
                        }

                    } else if (index == 1) {
                        if (canInsertAd(pos2, selfAdIndex)) {
                            TopicRecAdBean bean = new TopicRecAdBean();
                            bean.feedAd = ad;
                            getItems().add(pos2, bean);
                            insertedCount++;
                        }
                    } else if (index == 2) {
                        if (canInsertAd(pos3, selfAdIndex)) {
                            TopicRecAdBean bean = new TopicRecAdBean();
                            bean.feedAd = ad;
                            getItems().add(pos3, bean);
                            insertedCount++;
                        }
                    }
                }

                // One refresh covers all inserted ads.
                notifyDataSetChanged();
            }
        }, "YOUR_AD_SLOT_ID");
    }

    /**
     * An ad fits at pos only if pos is inside the list and fewer than maxAdCount ads are placed.
     * The items at pos and pos - 1 must not be self ads, and pos must lie more than 2 past the
     * last self ad found in the first 10 items. For example, selfAdIndex 5 rejects pos 7 but
     * allows pos 8.
     */
    private boolean canInsertAd(int pos, int selfAdIndex) {
        return getItems().size() > pos
                &&
                insertedCount < maxAdCount
                && maxAdCount > 0
                && getItems().get(pos).topicBean.selfAdBean == null
                && (pos == 0 || pos - 1 >= 0 && getItems().get(pos - 1).topicBean.selfAdBean == null)
                && (selfAdIndex < 0 || (pos - selfAdIndex) > 2);
    }


}
