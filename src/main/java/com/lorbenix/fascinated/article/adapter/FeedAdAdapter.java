/*
 * Shows a mixed RecyclerView list of TopicRecAdBean items as topic cards, full-image pictures, own
 * ads and third-party feed ads, picking a view for each item and logging a show event each time
 * one is bound. setItems replaces the list, rebuilds the picture list used to number picture rows,
 * then calls loadFeedAd. loadFeedAd may request feed ads and, once they arrive, insert up to three
 * into the list at positions derived from rowIndex and the settings loadConfig reads. initCount
 * counts inserted ads across loads and is reset only in loadConfig, and insertion needs it below a
 * positive adLimit.
 */
package com.lorbenix.fascinated.article.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.ads.AdCallbacks;
import com.lorbenix.ads.AdLoader;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.article.view.FeedNormalPicAdView;
import com.lorbenix.fascinated.article.view.ImageFullItemView;
import com.lorbenix.fascinated.article.view.SelfNormalPicAdView;
import com.lorbenix.fascinated.article.view.TopicWaterfallItemView;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedAdAdapter extends TopicRecAdAdapter {
    private String themeId;
    private String referrer, channel;
    private ScrollableLayout scrollLayout;
    /**
     * Full-image beans in list order, rebuilt by setItems; a bean's index plus one is the row id
     * shown and logged in bindHolder.
     */
    private List<ImageFullBean> pictureBeans = new ArrayList<ImageFullBean>();
    /**
     * Distance from rowIndex to the slot of the first inserted ad.
     */
    int startOffset = 2;
    /**
     * A non-positive value skips the limit check in loadFeedAd's early return but makes
     * canInsertAd reject every slot; loadConfig maps a configured 0 to this value too.
     */
    int adLimit = -100;
    /**
     * Number of content items left between consecutive inserted ads.
     */
    int adInterval2 = 3;
    /**
     * Feed ads inserted since the last loadConfig; compared with adLimit before loading and before
     * each insertion.
     */
    int initCount = 0;

    /**
     * The cast holds because onCreateViewHolder only returns BaseRecyclerAdapter.ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseRecyclerAdapter.ViewHolder) holder, position);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * The extra fields are set after the super call, then loadConfig reads the ad settings, so
     * they are fixed when the adapter is built unless loadConfig runs again.
     */
    public FeedAdAdapter(Context context, List<TopicRecAdBean> items, String sourceFrom, String pageFrom, String listId,String referrer, String channel,
                         ScrollableLayout scrollLayout,
                         String themeId) {
        super(context, items, sourceFrom, pageFrom, listId);
        this.referrer = referrer;
        this.channel=channel;
        this.scrollLayout=scrollLayout;
        this.themeId=themeId;
        loadConfig();
    }

    /**
     * Only for the findpage page, reads the dash-separated cloud value, so "5-2-3" gives adLimit
     * 5, startOffset 2 and adInterval2 3. A non-numeric part makes parseInt throw
     * NumberFormatException.
     */
    public void loadConfig() {
        if("findpage".equals(pageFrom)) {
            // 配置格式: 广告上限-起始偏移-间隔
            String recommendConfig = CloudConfigManager.getInstance().getAdConfig().recommend;
            if (!TextUtils.isEmpty(recommendConfig)) {
                String[] tmpArray = recommendConfig.split("-");
                // A value with other than three parts keeps the current settings.
                if (tmpArray != null && tmpArray.length == 3) {
                    startOffset = Integer.parseInt(tmpArray[1]);
                    adInterval2 = Integer.parseInt(tmpArray[2]);
                    adLimit = Integer.parseInt(tmpArray[0]);
                    // A configured limit of 0 becomes -100, which canInsertAd treats as no ads
                    // allowed.
                    if(adLimit==0){
                        adLimit=-100;
                    }
                }
            }
        }
        // Runs on every call, even when no config applies, so each reload restarts the inserted-ad
        // count.
        initCount=0;
    }

    /**
     * Ad items whose image mode is 2, 3, 4 or 5 map to types 2, 3, 1 and 4. Any other item is 5 if
     * it has an own ad, 6 if it has a full-image bean, and otherwise 0, which
     * onCreateItemViewHolder renders as a topic card.
     */
    @Override
    public int getItemViewType(int position) {
        TopicRecAdBean bean = items.get(position);
        if(bean.feedAd==null){
            if(bean.topicBean.selfAdBean!=null){
                return 5;
            }
            else if(bean.topicBean.imageFullBean!=null){
                return 6;
            }

            return 0;
        }
        else{
            if(bean.feedAd.getImageMode()== 2){
                return 2;
            }else if(bean.feedAd.getImageMode()== 3){
                return 3;
            }else if(bean.feedAd.getImageMode()== 4){
                return 1;
            }else if(bean.feedAd.getImageMode()== 5){
                return 4;
            }
            else if(bean.topicBean.selfAdBean!=null){
                return 5;
            }
            else if(bean.topicBean.imageFullBean!=null){
                return 6;
            }

            return 0;
        }

    }

    /**
     * Picks the branch from the class of the holder's view rather than the view type, binds the
     * bean, then logs a show event; feed ads are logged with kind "2", own ads with "1", and topic
     * cards with their zero-based position.
     */
    @Override
    public void bindHolder(BaseRecyclerAdapter.ViewHolder holder, int position) {
        TopicRecAdBean bean = items.get(position);
        if (holder.getRootView() instanceof ImageFullItemView) {
            // indexOf matches by equals: the third picture in the list has index 2 and gets row id
            // 3, and a bean not in the list gets 0.
            int rowId=indexOfPicture(bean.topicBean.imageFullBean)+1;
            ((ImageFullItemView) holder.getRootView()).bindData(bean
                    .topicBean.imageFullBean,  rowId);
            StatHelper.onPictureEvent(pageFrom, "picturethemeshow", "picturetheme", bean
                    .topicBean.imageFullBean.id, rowId+"", null, null, source, referrer, channel);
        }
        else if(holder.getRootView() instanceof  TopicWaterfallItemView) {
            ((TopicWaterfallItemView) holder.getRootView()).bindTopic(bean.topicBean,position);
            StatHelper.onTopicTabEvent(pageFrom, "cardshow", StatHelper.getPageKey(bean.topicBean.type), bean.topicBean.topicKey, position + "", null, bean.topicBean.reqid, source, referrer, channel);
        }
        else if(holder.getRootView() instanceof FeedNormalPicAdView){
            ((FeedNormalPicAdView) holder.getRootView()).bindFeedAd(bean.feedAd,(Activity)context);
            StatHelper.onAdEvent(pageFrom,"adshow","ad","2",bean.feedAd.getTitle(),null,source,referrer,channel);
        }
        else if(holder.getRootView() instanceof SelfNormalPicAdView){
            ((SelfNormalPicAdView) holder.getRootView()).bindData(bean.topicBean.selfAdBean,(Activity)context);
            StatHelper.onAdEvent(pageFrom,"adshow","ad","1",bean.topicBean.selfAdBean.title,null,source,referrer,channel);
        }
    }

    /**
     * Returns -1 when the bean is absent, so a caller adding one gets 0.
     */
    private int indexOfPicture(ImageFullBean imageFullBean) {
        if (pictureBeans == null) {
            return -1;
        }
        return pictureBeans.indexOf(imageFullBean);
    }

    /**
     * Types 1 to 4 share FeedNormalPicAdView, which binds every feed-ad mode; type 0 and any
     * unlisted type fall to the topic card through default.
     */
    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerAdapter.ViewHolder holder=null;
        switch(viewType){
            default:
                holder = new BaseRecyclerAdapter.ViewHolder(new TopicWaterfallItemView(context,source,pageFrom,listId,referrer,channel,scrollLayout));
                break;
            case 1: // group
                holder = new BaseRecyclerAdapter.ViewHolder(new FeedNormalPicAdView(context,pageFrom));
                break;
            case 2: // 小图
                holder = new BaseRecyclerAdapter.ViewHolder(new FeedNormalPicAdView(context,pageFrom));
                break;
            case 3: // 大图
                holder = new BaseRecyclerAdapter.ViewHolder(new FeedNormalPicAdView(context,pageFrom));
                break;
            case 4: // video
                holder = new BaseRecyclerAdapter.ViewHolder(new FeedNormalPicAdView(context,pageFrom));
                break;
            case 5: // self 普通
                holder = new BaseRecyclerAdapter.ViewHolder(new SelfNormalPicAdView(context,pageFrom));
                break;
            case 6: // self 全图
                holder = new BaseRecyclerAdapter.ViewHolder(new ImageFullItemView(context,this.themeId,pageFrom,scrollLayout));
                break;
        }

        return holder;

    }


    /**
     * The base list is replaced first, then pictureBeans is rebuilt from the new items so row ids
     * follow the new order, and each call ends with an ad load attempt. A null list throws in the
     * loop.
     */
    @Override
    public void setItems(List<TopicRecAdBean> items) {
        super.setItems(items);
        if(pictureBeans!=null){
            pictureBeans.clear();
        }
        for(TopicRecAdBean bean:items){
            if(bean.topicBean!=null&&bean.topicBean.imageFullBean!=null){
                pictureBeans.add(bean.topicBean.imageFullBean);
            }
        }
        loadFeedAd();

    }

    @Override
    protected void loadFeedAd() {
       // This early return applies only when adLimit is positive; with a non-positive limit the
       // request still goes out, and canInsertAd then rejects every slot.
       if(adLimit>0&&initCount>=adLimit){
           return;
       }

        // 首次不需要加载广告
        int isFirstAd = PrefUtils.getInt(null, AppContext.getContext(), "SP_KEY_FIRST_FEED_AD", 0);
        if (isFirstAd == 0) {
            PrefUtils.putInt(null, AppContext.getContext(), "SP_KEY_FIRST_FEED_AD", 1);
            return;
        }

        // 配置开关为1时不加载广告
        if (CloudConfigManager.getInstance().getTaobaoAdConfig() != null && CloudConfigManager.getInstance().getTaobaoAdConfig().flag != null && "1".equals(CloudConfigManager.getInstance().getTaobaoAdConfig().flag)) {
            return;
        }



        // 加载广告
        AdLoader.getInstance().loadFeedAd2(context, new AdCallbacks.FeedAdCallback() {
            @Override
            public void onAdsLoaded(List<TTFeedAd> list) {
                if (list != null && !list.isEmpty()) {
                    int itemCount = getItems().size();
                    // rowIndex comes from the base adapter. The scan below stops at the first
                    // feed-ad item at or after it, and ads are inserted only if none is found, so
                    // a range that already holds an ad gets no more.
                    int startPos = rowIndex;
                    // 查找 rowIndex 之后第一个已插入的信息流广告
                    for (; startPos < itemCount && ((TopicRecAdBean) getItems().get(startPos)).feedAd == null; startPos++) {
                    }

                    // 没找到最近的自有广告的位置
                    int selfAdPos = -1;

                    // The first ten items are checked only when the list holds at least ten; the
                    // last own ad found wins, so with own ads at 0 and 7, selfAdPos is 7.
                    for (int i = 0; i < 10; i++) {

                        if (itemCount >= 10) {

                            if (((TopicRecAdBean) getItems().get(i)).topicBean != null && ((TopicRecAdBean) getItems().get(i)).topicBean.selfAdBean != null) {
                                selfAdPos = i;
                            }
                        }
                    }
                    if (startPos == itemCount) {
                        // With rowIndex 0, startOffset 2 and adInterval2 3 the slots are 2, 6 and
                        // 10; the +1 and +2 allow for ads already inserted in earlier slots,
                        // leaving three content items between ads.
                        int towPos = rowIndex + startOffset;
                        int treePos = rowIndex + startOffset + adInterval2 + 1;
                        int fourPos = rowIndex + startOffset + adInterval2 * 2 + 2;
                        for (TTFeedAd ad : list) {
                            // Only the first three ads of the result are used. A video ad, or an ad
                            // of a mode with no view, still takes its slot, so that position stays
                            // empty.
                            int i = list.indexOf(ad);

                            if (ad.getImageMode() < 2 || ad.getImageMode() > 4) {
                                continue;
                            }

                            // canInsertAd checks against the current list, which has grown by one
                            // for each earlier insertion.
                            if (i == 0 && canInsertAd(towPos, selfAdPos)) {
                                TopicRecAdBean item = new TopicRecAdBean();
                                item.feedAd = ad;
                                getItems().add(towPos, item);
                                initCount++;
                            } else if (i == 1 && canInsertAd(treePos, selfAdPos)) {
                                TopicRecAdBean item = new TopicRecAdBean();
                                item.feedAd = ad;
                                getItems().add(treePos, item);
                                initCount++;
                            } else if (i == 2 && canInsertAd(fourPos, selfAdPos)) {
                                TopicRecAdBean item = new TopicRecAdBean();
                                item.feedAd = ad;
                                getItems().add(fourPos, item);
                                initCount++;
                            }
                        }
                    }
                    // Runs for any non-empty result, even when no ad was inserted.
                    FeedAdAdapter.this.notifyDataSetChanged();
                }
            }
        }, "YOUR_FEED_AD_CODE_ID");
    }



    /**
     * True only if pos lies inside the list, fewer than adLimit ads are in, adLimit is positive,
     * neither the item at pos nor the one before it holds an own ad, and pos is more than two past
     * selfAdPos. With selfAdPos 7, slot 10 passes, slot 9 fails, and any slot before 7 fails too.
     */
    private boolean canInsertAd(int pos, int selfAdPos) {
        return this.getItems().size() > pos && initCount < adLimit && adLimit>0 && ((TopicRecAdBean) this.getItems().get(pos)).topicBean.selfAdBean == null && (pos == 0 || (pos - 1 >= 0 && ((TopicRecAdBean) this.getItems().get(pos - 1)).topicBean.selfAdBean == null)) && (selfAdPos < 0 || pos - selfAdPos > 2);
    }
}
