/*
 * Shows the logged-in user's liked comments in a pull-to-refresh, paged list under a header with
 * the total count. parseResponse reads the total into totalCount and converts each entry of
 * data.detail into a CommentBean. initData then hands the list to a MyLikeCommAdapter and updates
 * the header from totalCount. Requests add no parameters of their own, and the cache key is tied
 * to the logged-in qid.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.MyLikeCommAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLikeCommentListFragment extends BaseListFragment {

    private MyLikeCommAdapter adapter;
    /**
     * Set while parsing and read later in initData. A response without data.sum keeps the previous
     * count.
     */
    private int totalCount;
    private TextView countText;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseComments(response);
    }

    @Override
    protected boolean isInnerViewPager() {
        return true;
    }

    @Override
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // countText is bound outside the pull-refresh branch, so initData can update it on every
        // load.
        View layout = inflater.inflate(UserCenterResources.LayoutIds.mylikecomment_list_frag, null);
        countText = (TextView) layout.findViewById(UserCenterResources.ViewIds.likecount_tv);
        if(isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) layout.findViewById(UserCenterResources.ViewIds.pull_game_list);
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            refreshLayout.setOnRefreshListener(this);
        }
        return layout;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.userAgreeUrl();
    }

    /**
     * Keyed by the logged-in user's qid, so each account gets its own cache key.
     */
    @Override
    public String getCacheKey() {
        return HashUtils.hash(getApiUrl() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @Override
    public void addRequestParams(Map requestParams) {
    }

    /**
     * The pageshown stat is sent only while entered is still false, and that check runs before
     * super.onEnterPage().
     */
    @Override
    public void onEnterPage() {
        if(!entered){
            StatHelper.onCardIdAltEvent("mylike","pageshown","likecommenttab",null);
        }
        super.onEnterPage();
    }

    /**
     * updateCountText runs even when data is null, so the header follows totalCount on every call.
     */
    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                adapter = new MyLikeCommAdapter(getActivity(), (List<CommentBean>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<CommentBean>) data);
            }
        }
        updateCountText(totalCount);
    }

    /**
     * Any errno other than 0 returns an empty list. A missing errno reads as 0, so the body is
     * parsed.
     */
    protected List<CommentBean> parseComments(JSONObject response) {
        int errno = response.optInt("errno");
        List<CommentBean> list = new ArrayList<>();
        if (errno == 0) {
            parseDetail(response, list);
        }
        return list;
    }

    /**
     * The content field is itself a JSON string holding describe and images. A content that does
     * not parse, or any JSONException inside that block, leaves content as the raw string. Entries
     * that are null or lack comment_id end up with an empty _id and are skipped.
     */
    private void parseDetail(JSONObject response, List<CommentBean> list) {
        JSONObject jobj = response.optJSONObject("data");
        if (jobj != null && jobj.has("sum")) {
            totalCount = jobj.optInt("sum");
        }
        if (jobj != null && jobj.has("detail")) {
            JSONArray array = jobj.optJSONArray("detail");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                CommentBean bean = new CommentBean();
                if(object!=null) {
                    bean._id = object.optString("comment_id");
                    bean.only_id = object.optString("only_id");
                    bean.cate_id = object.optString("cate_id");
                    try {
                        JSONObject contentObj = new JSONObject(object.optString("content"));
                        bean.content = contentObj.optString("describe");
                        JSONArray images = contentObj.optJSONArray("images");
                        if (images != null) {
                            bean.images = new ArrayList<>();
                            for (int j = 0; j < images.length(); j++) {
                                // Image URLs for which ImageBean.fromUrl returns null are dropped,
                                // so images can hold fewer items than the array.
                                ImageBean image = ImageBean.fromUrl(images.getString(j));
                                if (image != null) {
                                    bean.images.add(image);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        bean.content = object.optString("content");
                    }
                    bean.ctime = object.optString("time");
                    bean.link = object.optString("link");
                    bean.topicTitle = object.optString("title");
                }
                if(!TextUtils.isEmpty(bean._id)){
                    list.add(bean);
                }
            }
        }
    }

    /**
     * A count of 0 or less hides the header. Otherwise the count fills the mylikecomment_count
     * format string, so 12 is inserted as "12".
     */
    private void updateCountText(int count) {
        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            String text = String.format(getContext().getString(UserCenterResources.StringIds.mylikecomment_count), String.valueOf(count));
            countText.setText(text);
        } else {
            countText.setVisibility(View.GONE);
        }
    }
}
