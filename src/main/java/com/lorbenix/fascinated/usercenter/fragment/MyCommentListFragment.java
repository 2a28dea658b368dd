/*
 * Lists comments for either the signed-in user or the person whose home page hosts the fragment,
 * with pull-to-refresh, paging and a count label. When the host is PersonHomePageActivity, its
 * state decides whether a "qid" request parameter is added, which empty message is shown, what the
 * cache key contains and the isSelf flag handed to MyCommentAdapter. Parsing flattens each
 * "detail" entry into a CommentBean and stores "sum" in totalCount, and initData binds the list
 * and label. A comment-list-changed Intent with sourceType 0 removes one row locally.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norretro.widget.scrollablelayout.ScrollHelper;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.PersonHomePageActivity;
import com.lorbenix.fascinated.usercenter.adapter.MyCommentAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment list page
 */
public class MyCommentListFragment extends BaseListFragment implements ScrollHelper.ScrollHelperListener {
    private MyCommentAdapter adapter;
    /**
     * Boxed flag set in createContentView and read by initData when the adapter is built, so
     * createContentView has to run first.
     */
    private Boolean isSelf;
    private TextView countView;
    private int totalCount;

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
        return getClass().getSimpleName();
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /**
     * 是否使用事件总线
     *
     * @return true 使用事件总线
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(UserCenterResources.LayoutIds.mycomment_list_frag, null);
        countView = (TextView) rootView.findViewById(UserCenterResources.ViewIds.commentcount_tv);
        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(UserCenterResources.ViewIds.pull_game_list);
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            //set whether need to load more
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            //下拉刷新的问题
            refreshLayout.setOnRefreshListener(this);
        }
        if (getActivity() instanceof PersonHomePageActivity) {
            // Inside PersonHomePageActivity the flag copies shouldShowToolbar(); in any other host
            // it is false.
            isSelf = ((PersonHomePageActivity) getActivity()).shouldShowToolbar();
        } else {
            isSelf = false;
        }
        return rootView;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.userCommentsUrl();
    }

    @Override
    protected String getEmptyMessage() {
        // There are three empty messages: nocontent_msg3 when the home page is loaded,
        // nocontent_msg2 when it is not, and nocontent_msg outside PersonHomePageActivity.
        if (getActivity() instanceof PersonHomePageActivity) {
            if (((PersonHomePageActivity) getActivity()).isHomeLoaded()) {
                return getString(UserCenterResources.StringIds.nocontent_msg3);
            }
            return getString(UserCenterResources.StringIds.nocontent_msg2);
        }
        return getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @Override
    public String getCacheKey() {
        // The URL is hashed with retryIfError(), so cached pages are kept apart per host page and
        // per account.
        return HashUtils.hash(getApiUrl() + retryIfError());
    }

    /**
     * Returns the home page's getHomeTitle() inside PersonHomePageActivity, and the current qid in
     * any other host.
     */
    public String retryIfError() {
        if (getActivity() instanceof PersonHomePageActivity) {
            String homeTitle = ((PersonHomePageActivity) getActivity()).getHomeTitle();
            return homeTitle;
        }
        return LoginManager.getInstance2().getQid();
    }

    @Override
    public void addRequestParams(Map requestParams) {
        if (getActivity() instanceof PersonHomePageActivity) {
            // "qid" is sent, set to getHomeTitle(), only while the home page is not loaded;
            // otherwise no parameter is added.
            if (!((PersonHomePageActivity) getActivity()).isHomeLoaded()) {
                requestParams.put("qid", ((PersonHomePageActivity) getActivity()).getHomeTitle());
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                // The trailing 0 is the sourceType that getEventBus accepts; MyAnswerListFragment
                // passes 1.
                adapter = new MyCommentAdapter(getActivity(), (List<CommentBean>) data, isSelf, 0);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<CommentBean>) data);
            }
            updateCountLabel(totalCount);
        }
    }

    protected List<CommentBean> parseComments(JSONObject jo) {
        List<CommentBean> list = new ArrayList<>();
        // A nonzero errno yields an empty list and leaves totalCount unchanged.
        int errno = jo.optInt("errno");
        if (errno == 0) {
            fillComments(jo, list);
        }
        return list;
    }

    private void fillComments(JSONObject jo, List<CommentBean> list) {
        JSONObject dataObj = jo.optJSONObject("data");
        // "sum" replaces totalCount only when the key is present.
        if (dataObj != null && dataObj.has("sum")) {
            totalCount = dataObj.optInt("sum");
        }
        if (dataObj != null && dataObj.has("detail")) {
            final JSONArray array = dataObj.optJSONArray("detail");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject obj = array.optJSONObject(i);
                final CommentBean bean = new CommentBean();

                if (obj != null) {
                    // comment_id becomes _id, and only_id, cate_id, time, link and title are
                    // copied from the same entry.
                    bean._id = obj.optString("comment_id");
                    bean.only_id = obj.optString("only_id");
                    bean.cate_id = obj.optString("cate_id");
                    try {
                        // content may be a JSON string holding "describe" and "images"; plain text
                        // fails to parse, and the catch keeps the raw string as the text.
                        JSONObject contentObj = new JSONObject(obj.optString("content"));
                        bean.content = contentObj.optString("describe");
                        JSONArray picArray = contentObj.optJSONArray("images");
                        if (null != picArray) {
                            bean.images = new ArrayList<>();
                            for (int j = 0; j < picArray.length(); j++) {
                                // URLs for which ImageBean.fromUrl returns null are left out of
                                // images.
                                final ImageBean imageBean = ImageBean.fromUrl(picArray.getString(j));
                                if (null != imageBean) {
                                    bean.images.add(imageBean);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        bean.content = obj.optString("content");
                    }
                    bean.ctime = obj.optString("time");
                    bean.link = obj.optString("link");
                    bean.topicTitle = obj.optString("title");
                }
                // Filter data without id
                if (TextUtils.isEmpty(bean._id)) {
                    // Null entries never get an _id, so they are skipped here as well.
                    continue;
                }
                list.add(bean);
            }
        }
    }

    private void updateCountLabel(int count) {
        // Only a positive count shows the label, using the mycomment_count template with the count
        // substituted as text.
        if (count > 0) {
            countView.setVisibility(View.VISIBLE);
            String format = getContext().getString(UserCenterResources.StringIds.mycomment_count);
            format = String.format(format, String.valueOf(count));
            countView.setText(format);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void getEventBus(Intent intent) {
        if (intent != null && "ACTION_MYCOMMENTLIST_CHANGED".equals(intent.getAction())
                && intent.getIntExtra("sourceType", -1) == 0) {
            // MyAnswerListFragment handles the same action; only a row of this list (sourceType 0)
            // is removed here. The index defaults to 0.
            int index = intent.getIntExtra("MYCOMMENTLIST", 0);
            ((List<CommentBean>) data).remove(index);
            // Each removal lowers the total and redraws the label, e.g. 7 becomes 6; when the list
            // empties, updateState(true) is called.
            totalCount--;
            updateCountLabel(totalCount);
            adapter.notifyDataSetChanged();
            if (((List<CommentBean>) data).size() == 0) {
                updateState(true);
            }
        }
    }

    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView;
    }

}
