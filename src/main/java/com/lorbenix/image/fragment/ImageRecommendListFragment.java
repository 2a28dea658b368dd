/*
 * Shows a paged, two-column staggered feed of image topics for a feed type and a condition set by
 * the host. Banners and atlas sets are parsed from the same response. newInstance stores the key
 * and feed type as arguments, and retryIfError reads the key back. Each request sends either an
 * empty cursor for the first page or minValue for later pages. parseFeed keeps the banners and
 * atlas sets before delegating the list to the base class. When the first page is empty,
 * updateState posts them on EventBus as an ImageRecommendEvent. initData builds the adapter on
 * first data and only updates it afterwards.
 */
package com.lorbenix.image.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.article.bean.TopicRecAdBean;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.image.adapter.TopicRecAdAdapter;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.BannerBean;
import com.lorbenix.productdatainfo.base.ImageGatherBean;
import com.lorbenix.productdatainfo.base.event.ImageRecommendEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class ImageRecommendListFragment extends ImageBaseListFragment implements ScrollHelper.ScrollHelperListener {

    public int atlasCount;
    private String listKey;
    private String condition;
    private List<BannerBean> banners;
    private List<ImageGatherBean> atlasSets;
    ScrollableLayout scrollableLayout;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseFeed(response);
    }

    /**
     * Arguments must be set this way, because retryIfError reads "key" from getArguments().
     */
    public static ImageRecommendListFragment newInstance(String key, String feedType) {
        ImageRecommendListFragment fragment = new ImageRecommendListFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("feedtype", feedType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean retryIfError() {
        // Base setup runs first, then the "key" argument is kept for the event posted in
        // updateState.
        super.retryIfError();
        listKey = getArguments().getString("key");
        return true;
    }

    @Override
    public boolean bindStubViews() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Pull-to-refresh is off; reloads come from setCondition or the base class.
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public String getPageTag() {
        return "picturearea";
    }

    @Override
    protected String enterPage() {
        return ApiUrls.imageFeedUrl();
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("mark", "next");
        params.put("feedtype", feedType);
        params.put("size", "10");
        // Pages 0 and 1 send an empty value; later pages send minValue as the cursor.
        if (dataLoader.getPage() <= 1) {
            params.put("value", "");
        } else {
            params.put("value", minValue);
        }
        // condition stays null until setCondition is called.
        params.put("condition", condition);
    }

    @Override
    protected List<TopicRecAdBean> parseFeed(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            List<BannerBean> bannerBeans = TopicParser.parseBanners(data.optJSONArray("banner"));
            // Defaults to 0 when "atlas_cnt" is missing.
            atlasCount = data.optInt("atlas_cnt", 0);

            List<ImageGatherBean> gatherBeans = new ArrayList<>();
            JSONArray gatherData = data.optJSONArray("atlas_set");
            if (gatherData != null) {
                for (int index = 0; index < gatherData.length(); index++) {
                    // One bean is built per array entry; optJSONObject returns null for entries
                    // that are not objects.
                    gatherBeans.add(ImageGatherBean.fromJson(gatherData.optJSONObject(index)));
                }
            }
            // Set only when "data" exists, so a response without it leaves the previous banners
            // and atlas sets in place.
            this.banners = bannerBeans;
            this.atlasSets = gatherBeans;
        }

        // The feed items themselves are parsed by the base class.
        return super.parseFeed(response);
    }

    @Override
    public void updateState(boolean isEmpty) {
        super.updateState(isEmpty);
        // Posts only for an empty first page, carrying the key and the banners, atlas sets and
        // count from the latest parse.
        if (isEmpty && this.dataLoader != null && ((PagedLoader) this.dataLoader).isFirstPage()) {
            EventBus.getDefault().post(new ImageRecommendEvent(listKey, banners, atlasSets, atlasCount));
        }
    }

    @Override
    protected void initData() {
        if (this.data == null) {
        } else if (this.adapter == null) {
            // First data builds the adapter and a 2-column vertical staggered grid; the item
            // animator is removed.
            this.adapter = new TopicRecAdAdapter(getActivity(), (List<TopicRecAdBean>) this.data, null, getPageTag(), feedType, condition, scrollableLayout);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            loadMoreRecyclerView.setLayoutManager(layoutManager);
            loadMoreRecyclerView.setItemAnimator(null);
            loadMoreRecyclerView.setAdapter(this.adapter);
        } else {
            // Later loads pass the current condition and scrollable layout again, since either may
            // have changed, and then swap the items.
            this.adapter.setTopicParams(null, getPageTag(), feedType, condition, scrollableLayout);
            this.adapter.setItems((List<TopicRecAdBean>) this.data);
        }
    }

    public void setCondition(String condition, boolean refresh) {
        this.condition = condition;
        // Without refresh the new condition takes effect at the next request.
        if (refresh) {
            refresh2();
        }
    }

    @Override
    public View getScrollableView() {
        // Exposes the list as this page's scrollable view to ScrollHelper.
        return loadMoreRecyclerView;
    }

    public void setScrollableLayout(ScrollableLayout scrollableLayout) {
        this.scrollableLayout = scrollableLayout;
    }

    @Override
    @Subscribe
    public void getEventBus(Intent intent) {
        super.getEventBus(intent);
        // Scrolls to top and logs a backtop click only when the intent's action equals this feed
        // type; feedType must be non-null here.
        if (intent != null && this.feedType.equals(intent.getAction())) {
            StatHelper.onEventWithRefer(getPageTag(), "click", "backtop", ((StatPageProvider) getActivity()).getPageInfo());
            scrollToTop(true);
        }
    }
}
