/*
 * Shows the user's prpr image feed in a two-column staggered grid that pages by cursor. Requests
 * send mark=next, feedtype=prpr, size 10 and a value cursor: empty on the first page, and after
 * that the min_value saved by the last parsed response. parseFeeds builds ImageFullBean items and
 * marks each by whether its picture is already cached. initData creates the adapter once through
 * bindStubViews and later only swaps items. Like broadcasts from the event bus are applied to the
 * shown items through CommonLikeView.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.ImageFullAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.CommonLikeView;
import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.HashUtils;
import com.lorbetia.camera.ImagePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人中心我的prpr
 *
 */

public class MyPrprListFragment extends BaseListFragment {
    /**
     * Paging cursor from the last response's min_value; optString turns a missing min_value into
     * "".
     */
    private String minValue;
    private ImageFullAdapter adapter;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseFeeds(response);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        // Every intent is passed on together with the current data and adapter; before the first
        // initData the adapter is still null.
        CommonLikeView.handleLikeBroadcast(intent, (List<ImageFullBean>) data, adapter, CommonLikeView.TYPE_LIKE_HIDDEN, CommonLikeView.FLAG_PRPR);
    }

    @Override
    protected boolean isPullRefreshEnabled() { return true; }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the base content view and then restyles it, relying on the base to have set
        // loadMoreRecyclerView.
        View view = super.createContentView(inflater, container, savedInstanceState);
        view.setBackgroundResource(UserCenterResources.ColorIds.color_f3f3f3);
        // 5dp of horizontal padding on each side, converted to pixels.
        loadMoreRecyclerView.setPadding(DensityUtils.dpToPx(5.0F), 0, DensityUtils.dpToPx(5.0F), 0);
        loadMoreRecyclerView.setVerticalScrollBarEnabled(false);
        return view;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.imageFeedUrl();
    }

    @Override
    public String getCacheKey() {
        return HashUtils.hash(enterPage() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getEmptyMessage() {
        return "还没有prpr(>_<)";
    }

    @Override
    public void addRequestParams(Map params) {
        params.put("mark", "next");
        params.put("feedtype", "prpr");
        params.put("size", "10");
        // 第一页不带分页游标
        if (dataLoader.getPage() <= 1) {
            params.put("value", "");
        } else {
            params.put("value", minValue);
        }
    }

    public String retryIfError() {
        // Returns the "myprpr" tag used as the stats card id and passed to ImageFullAdapter.
        return "myprpr";
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // Logged on every entry, after super.onEnterPage, with no entered check.
        StatHelper.onCardIdAltEvent(retryIfError(), "pageshown", null, null);
    }

    protected List<ImageFullBean> parseFeeds(JSONObject source) {
        List<ImageFullBean> data = new ArrayList<>();
        JSONObject dataObject = source.optJSONObject("data");
        JSONArray feed = dataObject != null ? dataObject.optJSONArray("feed") : null;
        if (feed != null) {
            for (int i = 0; i < feed.length(); i++) {
                JSONObject image = feed.optJSONObject(i);
                // Each feed entry is parsed with a null second argument.
                ImageFullBean prpr = ImageParser.parseImageFull(image, null);
                // download_state is 2 when ImagePicker already has the picture's url cached and 0
                // otherwise.
                prpr.download_state = ImagePicker.isPicCached(prpr.url) ? 2 : 0;
                data.add(prpr);
            }
        }
        if (dataObject != null) {
            // The cursor is updated after the items are parsed, and only when a data object
            // exists, so a response without it keeps the old cursor.
            minValue = dataObject.optString("min_value");
        }
        return data;
    }

    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                // bindStubViews assigns the field itself as well as returning the adapter.
                adapter = bindStubViews();
                loadMoreRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // The item animator is turned off for the grid.
                loadMoreRecyclerView.setItemAnimator(null);
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<ImageFullBean>) data);
            }
        }
    }

    public ImageFullAdapter bindStubViews() {
        // Built with the current data list and the "myprpr" tag, passing null for the other two
        // arguments.
        adapter = new ImageFullAdapter(getActivity(), (List<ImageFullBean>) data, null, retryIfError(), null);
        return adapter;
    }
}
