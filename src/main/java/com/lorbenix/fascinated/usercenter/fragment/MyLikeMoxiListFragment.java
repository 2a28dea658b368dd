/*
 * Shows the signed-in user's liked comments as a pull-to-refresh list that can load more pages.
 * parseResponse hands each JSON response to parseComments, which builds CommentBean items and also
 * stores the server's sum in total. initData then binds the inherited data list to a
 * MyLikeMoxiAdapter and shows total in the count label. total is written only while parsing and
 * read only in initData, so until a response with sum has been parsed it stays 0 and the label
 * stays hidden. The cache key mixes the URL with the current qid, so each account gets its own
 * cached list.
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
import com.lorbenix.fascinated.usercenter.adapter.MyLikeMoxiAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户的我的喜欢tab 下面的墨羲评论
 */

public class MyLikeMoxiListFragment extends BaseListFragment {

    /**
     * Built on the first initData that sees non-null data, then reused; later loads only swap its
     * items through setItems.
     */
    private MyLikeMoxiAdapter adapter;
    /**
     * Looked up in createContentView; updateCount checks it for null before use.
     */
    private TextView countView;
    /**
     * Comment count taken from data.sum; a response without sum leaves the earlier value in place.
     */
    private int total;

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
    protected boolean isPullRefreshEnabled() { return true; }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated with a null parent, so the container is not used to resolve the
        // root's layout params.
        View view = inflater.inflate(UserCenterResources.LayoutIds.mylikecomment_list_frag, null);
        countView = (TextView) view.findViewById(UserCenterResources.ViewIds.likecount_tv);
        // The recycler and refresh layout are wired only when this flag is true; initData uses
        // loadMoreRecyclerView, so that field must have been assigned here first.
        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) view.findViewById(UserCenterResources.ViewIds.pull_game_list);
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The flag is inverted here: isLoadMoreDisabled returns false, so loading more is
            // turned on.
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            // Turning off clipping lets items scroll through the recycler's padding area instead
            // of being cut off at it.
            loadMoreRecyclerView.setClipToPadding(false);
            refreshLayout.setOnRefreshListener(this);
        }
        return view;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.userLikedBoardsUrl();
    }

    /**
     * No extra request parameters are added for this list.
     */
    @Override
    public void addRequestParams(Map params) {

    }

    @Override
    public String getCacheKey() {
        // For example, qid "123" hashes enterPage() + "123", so two accounts on one device never
        // share a cache entry.
        return HashUtils.hash(enterPage() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @Override
    public void onEnterPage() {
        // The page-shown event fires only while entered is still false; super.onEnterPage runs
        // afterwards, so this check sees the state from before this entry.
        if (!entered) {
            StatHelper.onCardIdAltEvent("mylike", "pageshown", "likemoxitab", null);
        }
        super.onEnterPage();
    }

    @Override
    protected void initData() {
        // With null data nothing is bound, but the count label is still updated from total below.
        if (data != null) {
            if (adapter == null) {
                // The unchecked cast relies on data holding the List<CommentBean> that
                // parseComments returns.
                adapter = new MyLikeMoxiAdapter(getActivity(), (List<CommentBean>) data);
                // The layout manager is set once, together with the first adapter.
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<CommentBean>) data);
            }
        }
        updateCount(total);
    }


    /**
     * 解析墨羲
     *
     * @param source 原始json
     * @return 墨羲列表的数据
     */
    protected List<CommentBean> parseComments(JSONObject source) {
        source.optInt("errno");
        List<CommentBean> data = new ArrayList<>();
        JSONObject dataObject = source.optJSONObject("data");
        // total changes only when sum is present, so a page without it keeps the last known count.
        if (dataObject != null && dataObject.has("sum")) {
            total = dataObject.optInt("sum");
        }
        JSONArray detail = dataObject != null ? dataObject.optJSONArray("detail") : null;
        if (detail != null) {
            for (int j = 0; j < detail.length(); j++) {
                JSONObject object = detail.optJSONObject(j);
                CommentBean commentBean = new CommentBean();
                // With no comment object the bean keeps an empty id, and the filter below drops
                // it.
                JSONObject comment = object.optJSONObject("comment");
                if (comment != null) {
                    commentBean._id = comment.optString("id");
                    commentBean.type = comment.optInt("class");
                    try {
                        // The content field is itself a JSON string. For example
                        // {"describe":"hi","images":[...]} gives content "hi" plus images, while
                        // plain text such as "hi" makes this constructor throw, and the catch
                        // keeps the raw text.
                        JSONObject content = new JSONObject(comment.optString("content"));
                        commentBean.content = content.optString("describe");
                        JSONArray array = content.optJSONArray("images");
                        if (array != null) {
                            commentBean.images = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // Items for which fromUrl returns null are skipped. A
                                // JSONException thrown here also lands in the catch, which
                                // overwrites content with the raw string while keeping any images
                                // already added.
                                ImageBean imageBean = ImageBean.fromUrl(array.getString(i));
                                if (imageBean != null) {
                                    commentBean.images.add(imageBean);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        commentBean.content = comment.optString("content");
                    }
                    // Read outside the try, so the time is kept even when the content could not be
                    // parsed as JSON.
                    commentBean.ctime = comment.optString("time");
                }

                QHUserInfo qhUser = new QHUserInfo();
                // The user is read from the entry's own userinfo object, a sibling of comment, not
                // from inside comment.
                qhUser.fromJson(object.optJSONObject("userinfo"));
                commentBean.host_user = qhUser;
                // An item is kept only if both the user's qid and the comment id are non-empty;
                // all other entries are silently dropped.
                if (!TextUtils.isEmpty(commentBean.host_user.qid) && !TextUtils.isEmpty(commentBean._id)) {
                    data.add(commentBean);
                }
            }
        }
        // Returns an empty list, never null, when data or detail is absent.
        return data;
    }

    /**
     * A count above 0 shows the label with the value formatted by CountFormatter; 0 or a negative
     * count hides it.
     */
    private void updateCount(int count) {
        if (countView != null) {
            if (count > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(getResources().getString(UserCenterResources.StringIds.mylikemoxi_count, CountFormatter.formatCount(count)));
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }
}
