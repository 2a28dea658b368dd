/*
 * Shows the signed-in user's own comments as a pull-to-refresh list that can load more pages. The
 * request adds the user's qid, and parseComments turns the response into CommentBean items while
 * storing the server's sum in total. initData binds data to a CommentAdapter and refreshes the
 * count label from total. The layout is wired without conditions, and pull-refresh is switched on
 * or off through setEnabled instead of by skipping the wiring. Cache entries are keyed by URL plus
 * qid.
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
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.CommentAdapter;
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
 * 用户的墨羲
 */

public class MyMoxiListFragment extends BaseListFragment {

    /**
     * Created on the first initData with non-null data; later loads only call setItems.
     */
    private CommentAdapter adapter;
    /**
     * May be null if the layout lacks the view, which updateCount allows for.
     */
    private TextView countView;
    /**
     * Last sum reported by the server; 0 until a response carrying sum is parsed.
     */
    private int total;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseComments(response);
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }


    @Override
    protected boolean isPullRefreshEnabled() { return true; }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(UserCenterResources.LayoutIds.mymoxi_list_frag, null);
        countView = (TextView) view.findViewById(UserCenterResources.ViewIds.count_tv);
        // Unlike the liked-comments list, these views are always wired, so loadMoreRecyclerView is
        // set whatever isPullRefreshEnabled returns.
        refreshLayout = (CommonPullRefreshLayout) view.findViewById(UserCenterResources.ViewIds.pull_list);
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        // The pull gesture is toggled on the layout itself, so returning false would keep the list
        // and paging but stop pull-to-refresh.
        refreshLayout.setEnabled(isPullRefreshEnabled());
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // isLoadMoreDisabled is false, so paging is on.
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        loadMoreRecyclerView.setClipToPadding(false);
        refreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.userBoardUrl();
    }

    @Override
    public String getCacheKey() {
        // Hashing the URL with qid keeps one account's cached comments away from another's.
        return HashUtils.hash(enterPage() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @Override
    public void addRequestParams(Map params) {
        // Each request names the current user by qid; the base URL alone does not identify the
        // user.
        params.put("qid", LoginManager.getInstance2().getQid());
    }

    @Override
    protected void initData() {
        // When data is null nothing is bound, but updateCount still runs.
        if (data != null) {
            if (adapter == null) {
                adapter = new CommentAdapter(getActivity(), (List<CommentBean>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<CommentBean>) data);
            }
        }
        // Uses the total saved by the last parse; a total of 0 hides the label.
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
        // Without sum, total keeps its earlier value.
        if (dataObject != null && dataObject.has("sum")) {
            total = dataObject.optInt("sum");
        }
        JSONArray detail = dataObject != null ? dataObject.optJSONArray("detail") : null;
        if (detail != null) {
            for (int j = 0; j < detail.length(); j++) {
                JSONObject object = detail.optJSONObject(j);
                CommentBean commentBean = new CommentBean();
                // A missing comment object leaves _id empty, so the entry fails the filter below.
                JSONObject comment = object.optJSONObject("comment");
                if (comment != null) {
                    commentBean._id = comment.optString("id");
                    commentBean.type = comment.optInt("class");
                    try {
                        // content holds either a JSON string with describe and images or plain
                        // text. A JSONException takes the catch path and keeps the raw text as
                        // content.
                        JSONObject content = new JSONObject(comment.optString("content"));
                        commentBean.content = content.optString("describe");
                        JSONArray array = content.optJSONArray("images");
                        if (array != null) {
                            commentBean.images = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // A null ImageBean is skipped; a failure here also jumps to the
                                // catch, leaving any images already collected.
                                ImageBean imageBean = ImageBean.fromUrl(array.getString(i));
                                if (imageBean != null) {
                                    commentBean.images.add(imageBean);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        // Falls back to the unparsed content string.
                        commentBean.content = comment.optString("content");
                    }
                    commentBean.ctime = comment.optString("time");
                }

                QHUserInfo qhUser = new QHUserInfo();
                qhUser.fromJson(object.optJSONObject("userinfo"));
                commentBean.host_user = qhUser;
                // Only entries that have both a user qid and a comment id are kept.
                if (!TextUtils.isEmpty(commentBean.host_user.qid) && !TextUtils.isEmpty(commentBean._id)) {
                    data.add(commentBean);
                }
            }
        }
        // Never null; an empty list when data or detail is missing.
        return data;
    }

    /**
     * Shows the formatted count when it is positive and hides the label otherwise.
     */
    private void updateCount(int count) {
        if (countView != null) {
            if (count > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(getResources().getString(UserCenterResources.StringIds.mymoxi_count_lable, CountFormatter.formatCount(count)));
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }
}
