/*
 * Shows the signed-in user's answers as a list with pull-to-refresh, paging and a count label
 * above it. parseResponse turns each response into a list of CommentBean and, along the way,
 * stores the server's "sum" in totalCount. initData then casts the inherited data field to that
 * list type, binds it to a MyCommentAdapter and redraws the label from totalCount. Two event-bus
 * subscribers keep the page current: a comment-list-changed Intent removes one row locally, and
 * any CommentCreateBean triggers refresh2. The cache key combines the API URL with the current
 * qid, so cached answers are kept per account.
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
import com.lorbenix.fascinated.usercenter.adapter.MyCommentAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心我的回答界面
 */
public class MyAnswerListFragment extends BaseListFragment implements ScrollHelper.ScrollHelperListener {
    /**
     * Created once in initData and reused afterwards; later loads only replace its items through
     * setItems.
     */
    private MyCommentAdapter adapter;
    private TextView countView;
    /**
     * Server-reported total, not the size of the loaded list. It is set while parsing and
     * decremented on each local removal, so it can be larger than the list while pages are still
     * unloaded.
     */
    private int totalCount;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseAnswers(response);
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
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(UserCenterResources.LayoutIds.myanswer_list_frag, null);
        countView = (TextView) rootView.findViewById(UserCenterResources.ViewIds.answercount_tv);
        if (isPullRefreshEnabled()) {
            refreshLayout = (CommonPullRefreshLayout) rootView.findViewById(UserCenterResources.ViewIds.pull_game_list);
            loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
            //设置是否需要加载更多
            loadMoreRecyclerView.setOnListLoadNextPageListener(this);
            loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Paging follows isLoadMoreDisabled, which returns false here, so load-more stays on.
            loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
            loadMoreRecyclerView.setClipToPadding(false);
            //下拉刷新的问题
            refreshLayout.setOnRefreshListener(this);
        }
        return rootView;
    }

    @Override
    protected String getApiUrl() {
        return ApiUrls.userAnswerUrl();
    }

    @Override
    public String getCacheKey() {
        // Hashing the URL together with qid keeps one account's cached answers from being served
        // to another account on the same device.
        return HashUtils.hash(getApiUrl() + LoginManager.getInstance2().getQid());
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        // With null data nothing is bound, but the label is still updated; while totalCount is 0
        // this hides it.
        if (data != null) {
            if (adapter == null) {
                // The trailing 1 is the same number getEventBus requires as sourceType, while
                // MyCommentListFragment passes isSelf and 0.
                adapter = new MyCommentAdapter(getActivity(), (List<CommentBean>) data, false, 1);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List<CommentBean>) data);
            }
        }
        updateCountLabel(totalCount);
    }

    /**
     * Any nonzero errno yields an empty list, and totalCount keeps its earlier value because only
     * fillAnswers writes it.
     */
    protected List<CommentBean> parseAnswers(JSONObject jo) {
        List<CommentBean> list = new ArrayList<>();
        int errno = jo.optInt("errno");
        if (errno == 0) {
            fillAnswers(jo, list);
        }
        return list;
    }


    private void fillAnswers(JSONObject jo, List<CommentBean> list) {
        JSONObject dataObj = jo.optJSONObject("data");
        if (dataObj != null) {
            // "sum" replaces totalCount only when the key is present, so a response without it
            // leaves the previous total.
            if (dataObj.has("sum")) {
                totalCount = dataObj.optInt("sum");
            }
            if (dataObj.has("detail")) {
                // Each element pairs an "answer" object with a "topic" object, and both are
                // flattened into one CommentBean.
                final JSONArray array = dataObj.optJSONArray("detail");
                for (int i = 0; i < array.length(); ++i) {
                    final JSONObject obj = array.optJSONObject(i);
                    final CommentBean bean = new CommentBean();
                    JSONObject answerObj = obj.optJSONObject("answer");
                    if (null != answerObj) {
                        bean._id = answerObj.optString("id");
                        try {
                            // The answer's "content" is itself a JSON string; when it parses,
                            // "describe" becomes the text and "images" becomes the picture list,
                            // e.g. {"describe":"hi","images":[]} gives content "hi" and an empty
                            // image list.
                            JSONObject contentObj = new JSONObject(answerObj.optString("content"));
                            bean.content = contentObj.optString("describe");
                            JSONArray picArray = contentObj.optJSONArray("images");
                            if (null != picArray) {
                                bean.images = new ArrayList<>();
                                for (int j = 0; j < picArray.length(); j++) {
                                    // URLs for which ImageBean.fromUrl returns null are dropped,
                                    // so images can hold fewer entries than the array.
                                    final ImageBean imageBean = ImageBean.fromUrl(picArray.getString(j));
                                    if (null != imageBean) {
                                        bean.images.add(imageBean);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Content that is not a JSON object, such as plain text, is kept
                            // unchanged as the comment text.
                            bean.content = answerObj.optString("content");
                        }
                        bean.type = answerObj.optInt("class");
                        bean.ctime = answerObj.optString("time");
                    }


                    JSONObject topicObj = obj.optJSONObject("topic");
                    if (null != topicObj) {
                        //主题标题
                        bean.topicTitle = topicObj.optString("title");
                        //主题唯一标识
                        bean.topicKey = topicObj.optString("topic_key");
                        //主题类型
                        bean.topicType = topicObj.optInt("topic_type");
                    }

                    //过滤没有topic_key以及id的数据
                    if (TextUtils.isEmpty(bean.topicKey) || TextUtils.isEmpty(bean._id)) {
                        // An entry that lacks either object ends up with an empty key or id and is
                        // skipped here, even though "sum" may still count it.
                        continue;
                    }
                    list.add(bean);
                }
            }
        }
    }


    @SuppressWarnings("unchecked")
    @Subscribe
    public void getEventBus(Intent intent) {
        // Only this action is handled; any other Intent posted on the bus is ignored.
        if (intent != null && "ACTION_MYCOMMENTLIST_CHANGED".equals(intent.getAction())) {
            // MyCommentListFragment handles the same action; only a row of this list (sourceType 1)
            // is removed here. The index defaults to 0 when the extra is missing.
            int index = intent.getIntExtra("MYCOMMENTLIST", 0);
            // The guard also ignores events that arrive before the first load (data or adapter
            // still null) and indexes outside the list, e.g. index 5 on a 3-item list.
            if (intent.getIntExtra("sourceType", 0) != 1 || data == null || adapter == null || index < 0 || index >= ((List<CommentBean>) data).size()) {
                return;
            }
            ((List<CommentBean>) data).remove(index);
            // Removal keeps the total in step with the list, e.g. 12 becomes 11, and the label and
            // adapter are refreshed; when the last row goes, updateState(true) is called.
            totalCount--;
            updateCountLabel(totalCount);
            adapter.notifyDataSetChanged();
            if (((List<CommentBean>) data).size() == 0) {
                updateState(true);
            }
        }
    }

    private void updateCountLabel(int count) {
        // Counts of zero or below hide the label; a positive count is substituted as text into the
        // myanswer_count template, e.g. 3 fills the placeholder with "3".
        if (count > 0) {
            countView.setVisibility(View.VISIBLE);
            String format = getContext().getString(UserCenterResources.StringIds.myanswer_count);
            format = String.format(format, String.valueOf(count));
            countView.setText(format);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void refreshCommentData(CommentCreateBean bean) {
        // The bean's contents are not read; any creation event reloads the whole list.
        refresh2();
    }

    @Override
    public View getScrollableView() {
        return loadMoreRecyclerView;
    }
}
