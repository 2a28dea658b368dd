/*
 * Builds a recommendation list that mixes topic rows, rows whose topic carries a selfAdBean, and
 * feed ads fetched at run time. The constructor reads an ad plan, limit-start-interval, from the
 * cloud config. loadAds then requests ads and, only when the list holds no feed ad yet, inserts up
 * to three of them into the shared items list at computed slots before refreshing the whole list.
 * getItemViewType turns each bean into a type, createItemHolder picks the view for that type, and
 * bindItemHolder binds by the view's class, so these three must change together.
 */
package com.lorbenix.fascinated.article.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lorbenix.ads.AdCallbacks;
import com.lorbenix.ads.AdLoader;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.view.GuessLikeItemView;
import com.lorbenix.fascinated.article.view.GuessYouLikeAdItemView;
import com.lorbenix.fascinated.article.view.GuessYouLikeSelfAdItemView;
import com.lorbenix.fascinated.config.CloudConfigManager;

import java.util.List;

public class GuessLikeAdapter extends BaseRecyclerAdapter<TopicRecAdBean> {
    /**
     * List index of the first ad slot; the later slots are derived from it and adInterval.
     */
    int adStart = 2;
    /**
     * Most ads this adapter may insert; any value not above zero, including the -100 used when the
     * config is missing or gives 0, still lets loadAds send a request but makes canInsertAd refuse
     * every slot.
     */
    int adLimit = -100;
    /**
     * Number of original rows kept between two inserted ads.
     */
    int adInterval = 3;
    /**
     * Ads inserted so far; it only grows and is checked against adLimit both before a request and
     * for each slot.
     */
    int adInserted = 0;

    public GuessLikeAdapter(Context context, List<TopicRecAdBean> items) {
        super(context, items, 0);
        // 配置格式: 广告上限-首条广告位置-广告间隔
        String config = CloudConfigManager.getInstance().getAdConfig().relation;
        // The config must split on '-' into exactly three parts, e.g. "3-2-4" gives limit 3, first
        // slot 2, interval 4; any other part count keeps the defaults, and a non-numeric part
        // makes parseInt throw out of the constructor.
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
    public ViewHolder createItemHolder(ViewGroup parent, int type) {
        ViewHolder holder;
        // Types 1 to 4 are feed ads of any image mode and share one view; 5 is a row with a
        // selfAdBean; 0 and any other type build a topic row.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
                holder = new ViewHolder(new GuessYouLikeAdItemView(context));
                break;
            case 5:
                holder = new ViewHolder(new GuessYouLikeSelfAdItemView(context));
                break;
            default:
                holder = new ViewHolder(new GuessLikeItemView(context));
                break;
        }

        return holder;
    }

    @Override
    public void bindItemHolder(ViewHolder holder, int position) {
        TopicRecAdBean bean = items.get(position);
        // Binding dispatches on the class of the view made in createItemHolder, not on the type,
        // and each view also gets its position and the current list size.
        if(holder.getRootView() instanceof GuessLikeItemView) {
            ((GuessLikeItemView)holder.getRootView()).bindTopic(bean, position, items.size());
        } else if(holder.getRootView() instanceof GuessYouLikeAdItemView) {
            ((GuessYouLikeAdItemView)holder.getRootView()).bind(bean, position, items.size());
        } else if(holder.getRootView() instanceof GuessYouLikeSelfAdItemView) {
            ((GuessYouLikeSelfAdItemView)holder.getRootView()).bind(bean, position, items.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        TopicRecAdBean adBean = items.get(position);
        TTFeedAd ad = adBean.feedAd;
        // A row without a feed ad becomes a topic row (0) or, when its topic carries a selfAdBean,
        // a self-ad row (5).
        if(ad == null) {
            if(adBean.topicBean.selfAdBean == null) {
                return 0;
            } else {
                return 5;
            }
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
        if(adBean.topicBean.selfAdBean == null) {
            return 0;
        } else {
            return 5;
        }
    }

    @Override
    public void onBindBean(ViewHolder holder, TopicRecAdBean bean, int position) {

    }

    /**
     * Sends one request unless a positive cap has already been reached or the Taobao config flag
     * is "1"; the results arrive in the callback, which edits the list and refreshes it.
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
                        // A null or empty result leaves both the list and the display untouched.
                        if (adList == null || adList.isEmpty()) {
                            return;
                        }

                        int size = getItems().size();
                        int validIndex;
                        // 找到第一个有广告的索引, 没有广告时为size
                        for (validIndex = 0; validIndex < size; validIndex++) {
                            if(getItems().get(validIndex).feedAd != null) {
                                break;
                            }
                        }
                        // 找到前6条中最后一个自养广告
                        int selfAdIndex = -1;
                        // selfAdIndex ends as the last of the first six rows with a selfAdBean, or
                        // -1; lists under six rows are not scanned and keep -1.
                        for (int i = 0; i < 6; i++) {
                            if(size >= 6 && getItems().get(i).topicBean != null && getItems().get(i).topicBean.selfAdBean != null) {
                                selfAdIndex = i;
                            }
                        }

                        if (validIndex == size) {
                            // With adStart 2 and adInterval 3 the slots are 2, 6 and 10: each
                            // later slot adds one for the ad already inserted before it, so with
                            // all three in, three original rows sit between ads (2 ad, 3 to 5
                            // rows, 6 ad, 7 to 9 rows, 10 ad).
                            int position = adStart;                                 // 第一条广告插入点
                            int size2 = 0 + position + adInterval + 1;              // 第二条插入点
                            int size3 = 0 + position + adInterval * 2 + 2;          // 第三条插入点

                            for (TTFeedAd ad : adList) {
                                // indexOf returns the first match. A skipped mode-5 ad, or one of a
                                // mode with no view, still uses up its slot index.
                                int idx = adList.indexOf(ad);

                                // Only image modes 2 to 4 are placed; mode 5, which
                                // getItemViewType would still map to type 4, is skipped here.
                                if (ad.getImageMode() < 2 || ad.getImageMode() > 4) {
                                    continue;
                                }

                                // Only the first three ads in the result can be placed, each at
                                // its own slot, and canInsertAd sees the list as already shifted
                                // by earlier inserts.
                                if (idx == 0 && canInsertAd(position, selfAdIndex)) {
                                    TopicRecAdBean adBean = new TopicRecAdBean();
                                    adBean.feedAd = ad;
                                    getItems().add(position, adBean);
                                    adInserted++;
                                } else if (idx == 1 && canInsertAd(size2, selfAdIndex)) {
                                    TopicRecAdBean adBean = new TopicRecAdBean();
                                    adBean.feedAd = ad;
                                    getItems().add(size2, adBean);
                                    adInserted++;
                                } else if (idx == 2 && canInsertAd(size3, selfAdIndex)) {
                                    TopicRecAdBean adBean = new TopicRecAdBean();
                                    adBean.feedAd = ad;
                                    getItems().add(size3, adBean);
                                    adInserted++;
                                }

                            }
                        }

                        // Refreshes the whole list for any non-empty result, even when no ad was
                        // inserted.
                        notifyDataSetChanged();
                    }
                }, "922962846");
            }
        }


    }

    // 插入点及其前一条不能是自养广告, 且与自养广告至少隔开一条
    private boolean canInsertAd(int position, int selfAdIndex) {
        // A slot needs an existing row at that index, so an ad is never appended at the end, plus
        // a positive limit not yet reached and no selfAdBean on the row at the slot or on the one
        // before it.
        boolean selfAd1 = getItems().size() > position && adInserted < adLimit && adLimit > 0 && getItems().get(position).topicBean.selfAdBean == null && (position == 0 || (position - 1 >= 0 && getItems().get(position-1).topicBean.selfAdBean == null));
        if(!selfAd1) {
            return false;
        }
        // Any slot before the self-ad, on it, or right after it is refused: with selfAdIndex 3,
        // slot 2 fails (difference -1), slots 3 and 4 fail (0 and 1) and slot 5 passes.
        if(selfAdIndex >=0 && (position - selfAdIndex) <= 1) {
            return false;
        }
        return true;
    }

}
