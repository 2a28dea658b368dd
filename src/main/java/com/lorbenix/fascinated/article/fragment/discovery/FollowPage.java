/*
 * Follow-feed topic list in the discovery screen, loaded from the recommend-flow URL. parseTopics
 * also builds a notice header into recHeader from the first response, and onHeaderAttached binds
 * it into a FollowHeaderView stub header. refresh2 clears recHeader so the next response rebuilds
 * it. Event-bus intents either reload the list after a user-info change or scroll it back to the
 * top. The scroll offset toggles the parent DiscoveryMainFragment's top scrolling, so
 * setDiscoveryFragment must be called before the list scrolls.
 */
package com.lorbenix.fascinated.article.fragment.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lorbenix.fascinated.article.fragment.CommonTopicListFragment;
import com.lorbenix.fascinated.article.fragment.DiscoveryMainFragment;
import com.lorbenix.fascinated.article.view.FollowHeaderView;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.RecHeaderBean;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class FollowPage extends CommonTopicListFragment {

    FollowHeaderView headerView;

    /**
     * Holds notices from the first response after creation or refresh2. Later pages leave it
     * untouched, because parseTopics only fills it while it is null.
     */
    RecHeaderBean recHeader;

    /**
     * Set from outside through setDiscoveryFragment. The scroll listener dereferences it without a
     * null check.
     */
    DiscoveryMainFragment discoveryFragment;

    @Override
    protected Object parseResponse(JSONObject json) {
        return parseTopics(json);
    }


    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected boolean retryIfError() {
        return true;
    }

    /**
     * A new header is created on each call and kept in headerView, so onHeaderAttached can bind
     * notices to it later.
     */
    @Override
    public View bindStubViews() {
        headerView = new FollowHeaderView(getContext());
        return headerView;
    }

    @Override
    public boolean isHeaderLoadingDisabled() {
        return true;
    }

    @Override
    @Subscribe
    public void getEventBus(Intent event) {
        super.getEventBus(event);
        // After the base handler runs, a user-info change reloads the list from scratch. The
        // escaped action string scrolls back to the top and logs a backtop click.
        if (event != null) {
            if ("ACTION_USER_INFO_CHANGED".equals(event.getAction())) {
                refresh2();
            } else if ("\u5173\u6ce8".equals(event.getAction())) {
                if (loadMoreRecyclerView != null) {
                    if (loadMoreRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        // When the first visible item is past 10, the list jumps to 10 first so
                        // the smooth scroll to 0 covers at most ten items. For example, first
                        // visible 50 jumps to 10, then animates to 0.
                        int first = ((LinearLayoutManager) loadMoreRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        if (first > 10) {
                            loadMoreRecyclerView.scrollToPosition(10);
                        }
                    }
                    loadMoreRecyclerView.smoothScrollToPosition(0);
                }
                // The stat event is sent even when the list view is null.
                StatHelper.onCardEvent(getPageName5(), "click", null, null, null, "backtop", null, referKey);
            }
        }
    }

    public void setDiscoveryFragment(DiscoveryMainFragment discoveryFragment) {
        this.discoveryFragment = discoveryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referKey = "followtopic";
        setScrollListener(new ScrollOffsetListener() {
            @Override
            public void onScrollOffsetChanged(int offset) {
                // Parent top scrolling is enabled only at offset 0. discoveryFragment must already
                // be set when the first callback arrives, or this throws NullPointerException.
                if (offset == 0) {
                    discoveryFragment.setTopScrollEnabled(true);
                } else {
                    discoveryFragment.setTopScrollEnabled(false);
                }
            }
        });
    }

    @Override
    protected void refresh2() {
        // recHeader is cleared before the base refresh so that parseTopics rebuilds the notices
        // from the next response.
        recHeader = null;
        super.refresh2();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }


    /**
     * 返回String
     */
    @Override
    protected String getApiUrl() {
        return ApiUrls.recommendFlowUrl();
    }

    @Override
    protected List<TopicBean> parseTopics(JSONObject json) {
        JSONObject dataObj = json.optJSONObject("data");
        // Only the first response that has a data object creates recHeader. A missing notice key
        // leaves noticeBeans as RecHeaderBean constructs it. The topics themselves are always
        // parsed by the base class.
        if (dataObj != null && recHeader == null) {
            recHeader = new RecHeaderBean();
            if (dataObj.has("notice")) {
                JSONArray noticeObj = dataObj.optJSONArray("notice");
                recHeader.noticeBeans = TopicParser.parseNotices(noticeObj);
            }

        }
        return super.parseTopics(json);
    }

    @Override
    protected boolean isDataEmpty() {
        // Counts as empty only when both the topic list and the notices are empty. For example,
        // zero topics with two notices is not treated as empty.
        return (data == null || ((List<TopicBean>) data).isEmpty())
                && (recHeader == null || recHeader.noticeBeans == null || recHeader.noticeBeans.isEmpty());
    }


    @Override
    protected void onHeaderAttached() {
        if (headerView != null) {
            // recHeader is passed even while it is still null, so null handling is up to
            // bindHeader.
            headerView.bindHeader(recHeader);
        }
    }


}
