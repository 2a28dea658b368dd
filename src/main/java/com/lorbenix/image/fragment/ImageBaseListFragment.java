/*
 * Shows an image feed in a staggered grid and can mix feed ads into it. onCreate calls
 * retryIfError, which reads "feedtype" (default "sort") and loads the ad config. addRequestParams
 * pages with a cursor: each response's min_value becomes the "value" of the next request.
 * parseFeed wraps each image in a TopicRecAdBean and, when ads are enabled, blocks up to 3 seconds
 * for an ad callback that inserts ads into the same list. initData builds the adapter once and
 * later only swaps its items. The EventBus handler drops a deleted topic from the list.
 */
package com.lorbenix.image.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.ads.AdCallbacks;
import com.lorbenix.ads.AdLoader;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.adapter.TopicRecAdAdapter;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbetia.camera.ImagePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class ImageBaseListFragment extends BaseListFragment {
    /**
     * Cursor taken from data.min_value of the last response. It is sent as "value" for every page
     * after the first.
     */
    protected String minValue;
    protected String feedType;
    /**
     * Ad budget shared across pages: each inserted ad lowers it. Only loadAdConfig resets it, and
     * only when the config is valid.
     */
    protected int remainingAds;
    protected int adStartPosition;
    protected int adInterval;

    protected TopicRecAdAdapter adapter;

    @Override
    protected Object parseResponse(JSONObject judgeResult) {
        return parseFeed(judgeResult);
    }


    /**
     * Sets up feedType and the ad config, and always returns true. Subclasses override it to read
     * more arguments and then call this.
     */
    protected boolean retryIfError() {
        if (getArguments() != null) {
            feedType = getArguments().getString("feedtype", "sort");
        }
        loadAdConfig();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retryIfError();
    }

    /**
     * Gates both loadAdConfig and the ad step in parseFeed. Here it returns false, so both are
     * skipped unless a subclass returns true.
     */
    public boolean bindStubViews() {
        return false;
    }


    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected String getPageParam() {
        return feedType;
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.article_list_frag, null);
        refreshLayout = (CommonPullRefreshLayout) contentView
                .findViewById(R.id.pull_game_list);
        refreshLayout.setLoadingHeaderEnable(isPullRefreshEnabled());
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        loadMoreRecyclerView.setClipToPadding(false);
        refreshLayout.setOnRefreshListener(this);
        contentView.setBackgroundResource(R.color.color_f3f3f3);
        // The 5dp side padding, combined with clipToPadding false, lets grid items draw into the
        // padding while scrolling. ImageGatherDetailFragment gives its header -5dp margins to
        // cancel this padding.
        loadMoreRecyclerView.setPadding(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0);
        loadMoreRecyclerView.setVerticalScrollBarEnabled(false);
        return contentView;
    }

    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.imageFeedUrl();
    }

    @Override
    public void addRequestParams(Map map) {
        map.put("mark", "next");
        map.put("feedtype", feedType);
        // Pages hold 10 items.
        map.put("size", "" + 10);
        // Page 1 (or lower) sends an empty cursor to start from the top. Later pages continue from
        // the stored minValue.
        if (dataLoader.getPage() <= 1) {
            map.put("value", "");
        } else {
            map.put("value", minValue);
        }
    }

    @Override
    public void refreshWithScroll(boolean animate) {
        // The ad config is reloaded before each refresh, so remainingAds starts again from the
        // configured total.
        loadAdConfig();
        super.refreshWithScroll(animate);
    }

    public void loadAdConfig() {
        if (bindStubViews()) {
            String imageAdConfig = CloudConfigManager.getInstance().getAdConfig().image_ads;
            if (!TextUtils.isEmpty(imageAdConfig)) {
                // The config format is "total-start-interval", for example "20-2-3". Any other
                // number of parts leaves the previous values unchanged. A part that is not a
                // number falls back to 20, 2 or 3.
                String[] pieces = imageAdConfig.split("-");
                if (pieces != null && pieces.length == 3) {
                    remainingAds = StringUtils.parseIntOrDefault(pieces[0], 20);//广告总数
                    adStartPosition = StringUtils.parseIntOrDefault(pieces[1], 2);//广告起始位置 第几个图集后显示
                    adInterval = StringUtils.parseIntOrDefault(pieces[2], 3);//广告间隔
                }
            }
        }
    }

    protected List<TopicRecAdBean> parseFeed(JSONObject judgeResult) {
        final List<TopicRecAdBean> items = new ArrayList<>();
        final JSONObject dataInfo = judgeResult.optJSONObject("data");
        JSONArray feedArray = null;
        if (dataInfo != null) {
            feedArray = dataInfo.optJSONArray("feed");
        }
        ImageFullBean bean = null;
        if (feedArray != null) {
            for (int i = 0; i < feedArray.length(); i++) {
                bean = ImageParser.parseImageFull(feedArray.optJSONObject(i), null);
                // download_state is 2 when the picture is already in the local cache, otherwise 0.
                bean.download_state = ImagePicker.isPicCached(bean.url) ? 2 : 0;
                items.add(new TopicRecAdBean(bean));
            }
        }
        if (dataInfo != null) {
            // min_value is stored after parsing so the next page's request can use it.
            minValue = dataInfo.optString("min_value");
        }
        if (bindStubViews() && remainingAds > 0) {
            // The latch makes this method wait for the ad callback, which may arrive on another
            // thread. The wait lasts at most 3000 ms.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Shared flag guarded by its own lock. Once it is set after the wait, a late callback
            // leaves items untouched, since the list may already have been returned.
            final boolean[] closed = {false};
            AdLoader.getInstance().loadFeedAd2(getActivity(), new AdCallbacks.FeedAdCallback() {
                @Override
                public void onAdsLoaded(List<TTFeedAd> ads) {
                    synchronized (closed) {
                    if (!closed[0] && ads != null && !ads.isEmpty()) {
                        for (int i = 0; i < ads.size(); i++) {
                            if (remainingAds > 0) {
                                TTFeedAd ad = ads.get(i);
                                // Ad i goes at start + i*(interval+1) in the growing list. With
                                // start 2 and interval 3, ads land at 2, 6 and 10, so three images
                                // sit between ads.
                                int adIndex = adStartPosition + (i * (1 + adInterval));
                                // An ad whose slot falls past the current end of the list is
                                // dropped, not appended, and does not use up the budget.
                                if (adIndex < items.size()) {
                                    items.add(adIndex, new TopicRecAdBean(ad));
                                    remainingAds--;
                                }
                            }
                        }
                    }
                    }
                    // countDown runs even when ads are null, empty or too late, so the waiting
                    // thread is released at once.
                    countDownLatch.countDown();
                }
            }, "YOUR_AD_SLOT_ID");
            try {
                // If no callback arrives within 3 s, the items are returned without ads.
                countDownLatch.await(3000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                ThrowableExtension.printStackTrace(e);
            }
            synchronized (closed) {
                closed[0] = true;
            }
        }
        return items;
    }

    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                // The adapter is created only on the first data. Afterwards initData only hands it
                // the new list through setItems.
                adapter = new TopicRecAdAdapter(getActivity(), (List<TopicRecAdBean>) data, null, getPageTag(), feedType, null, null);
                loadMoreRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
                loadMoreRecyclerView.setItemAnimator(null);
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<TopicRecAdBean>) data);
            }
        }

    }

    public void scrollToTop(boolean smooth) {
        if (loadMoreRecyclerView != null) {
            if (smooth) {
                if (loadMoreRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) loadMoreRecyclerView.getLayoutManager();
                    int[] spanSize = layoutManager.findFirstVisibleItemPositions(null);
                    // Only the first span is checked. When it is more than 10 items down, the list
                    // jumps to 10 first, so the smooth scroll covers at most about 10 items.
                    if (spanSize[0] > 10) {
                        loadMoreRecyclerView.scrollToPosition(10);
                    }
                }
                loadMoreRecyclerView.smoothScrollToPosition(0);
            } else {
                loadMoreRecyclerView.scrollToPosition(0);
            }
        }

    }

    public String getPageTag() {
        return "imagefull";
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent == null) {
            return;
        }
        // Removes only the first item whose key matches "topickey", then redraws the whole list.
        if ("ACTION_TOPIC_DELETE".equals(intent.getAction())) {
            String key = intent.getStringExtra("topickey");
            if (adapter != null) {
                List<TopicRecAdBean> items = adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.equals(items.get(i).getKey(), key)) {
                        items.remove(i);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
}
