/*
 * Shows a topic's rank of magic entries from the topic magic URL, filtered by topic_key, and adds
 * the current user's own entry as an extra row when the rank is short. onCreate reads topickey and
 * qid from the launching intent and, if qid is present, starts a separate myself=1 request, while
 * the normal list load goes through the base class and parseMagicList. The two replies can arrive
 * in either order, so both initData and the self-request callback call bindStubViews, and the row
 * is added only once the adapter and myMagic both exist. initData also fills the topic title bar
 * from the last topic seen while parsing.
 */
package com.lorbenix.magicpower.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.magicpower.adapter.UsedMagicRankAdapter;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.MagicBean;
import com.lorbenix.productdatainfo.base.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UsedMagicRankFragment extends BaseListFragment {
    private TextView topicTitleView;
    private View topicTitleLayout;
    private UsedMagicRankAdapter rankAdapter;
    /**
     * Stays null when qid is missing, the self request fails, or its list is empty; bindStubViews
     * then does nothing.
     */
    private MagicBean myMagic = null;
    /**
     * Set once the own entry has been appended, so later calls never append it a second time.
     */
    private boolean myMagicInserted = false;
    private String qid;
    private String topicKey;
    /**
     * Kept across loads: a page whose beans carry no topic leaves the previous value in place.
     */
    private TopicBean topicBean;

    @Override
    protected Object parseResponse(JSONObject jsonData) {
        return parseMagicList(jsonData);
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle extra) {
        View view = inflater.inflate(MagicPowerRes.LayoutRes.magicpower_used_magic_rank, null);
        topicTitleLayout = view.findViewById(MagicPowerRes.IdRes.topic_title_layout);
        topicTitleView = (TextView) view.findViewById(MagicPowerRes.IdRes.tv_topic_title);
        refreshLayout = (CommonPullRefreshLayout) view.findViewById(MagicPowerRes.IdRes.pull_list);
        loadMoreRecyclerView = (RecyclerViewWithLoadingMore) refreshLayout.getRefreshView();
        refreshLayout.setEnabled(isPullRefreshEnabled());
        loadMoreRecyclerView.setOnListLoadNextPageListener(this);
        loadMoreRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadMoreRecyclerView.setEnableLoadMore(!isLoadMoreDisabled());
        loadMoreRecyclerView.setClipToPadding(false);
        refreshLayout.setOnRefreshListener(this);
        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras win over the data URI, whose query parameters are read only for a key the extras
        // left empty; an extra qid with topickey only in the URI uses both sources.
        if (getActivity() != null && getActivity().getIntent() != null) {
            topicKey = getActivity().getIntent().getStringExtra("topickey");
            qid = getActivity().getIntent().getStringExtra("qid");
            if (getActivity().getIntent().getData() != null) {
                if (TextUtils.isEmpty(topicKey)) {
                    topicKey = getActivity().getIntent().getData().getQueryParameter("topickey");
                }
                if (TextUtils.isEmpty(qid)) {
                    qid = getActivity().getIntent().getData().getQueryParameter("qid");
                }
            }
            // Without a qid the own-entry request is skipped, so no extra row is ever added.
            if (!TextUtils.isEmpty(qid)) {
                retryIfError();
            }
        }
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.topicMagicUrl();
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    public View createRefreshRootView(LayoutInflater inflater, ViewGroup root, Bundle extra) {
        return LayoutInflater.from(getActivity()).inflate(MagicPowerRes.LayoutRes.common_listview_refreshroot_stub_white, null);
    }

    @Override
    protected int getEmptyIconRes() {
        return MagicPowerRes.DrawableRes.common_empty_icon_white;
    }

    @Override
    public void addRequestParams(Map params) {
        // topic_key comes from onCreate; the own-entry request sends the same topic_key and order,
        // so its entry is looked up under the same topic and ordering.
        params.put("topic_key", topicKey);
        params.put("order", "from_size,-1");
    }

    protected List<MagicBean> parseMagicList(JSONObject jsonData) {
        // A nonzero errno yields null, which leaves the current adapter items untouched in
        // initData.
        int errno = jsonData.optInt("errno");
        if (errno == 0) {
            return parseMagicBeans(jsonData);
        }
        return null;
    }

    private List<MagicBean> parseMagicBeans(JSONObject jsonData) {
        JSONObject dataJson = jsonData.optJSONObject("data");
        List<MagicBean> magics = new ArrayList<>();
        if (dataJson != null && dataJson.has("list")) {
            JSONArray listArray = dataJson.optJSONArray("list");
            if (listArray != null) {
                for (int i = 0; i < listArray.length(); i++) {
                    MagicBean magicBean = new MagicBean();
                    magicBean.fromJson(listArray.optJSONObject(i));
                    magics.add(magicBean);

                    // Each bean with a topic overwrites topicBean, so after parsing it holds the
                    // topic of the last such bean on the page.
                    if (magicBean.topic != null) {
                        topicBean = magicBean.topic;
                    }
                }
            }

        }
        return magics;
    }

    @Override
    protected void initData() {
        // bindStubViews runs on every load that has data, so the own-entry row is reconsidered
        // after each page.
        if (data != null) {
            if (rankAdapter == null) {
                rankAdapter = new UsedMagicRankAdapter(getActivity(), (List<MagicBean>) data);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(rankAdapter);
            } else {
                rankAdapter.setItems((List<MagicBean>) data);
            }
            bindStubViews();
        }

        // Runs on every initData, failed loads included, once any page has supplied a topic; the
        // click listener is replaced each time and reads topicBean when clicked, and a page-shown
        // stat is sent each time.
        if (topicBean != null) {
            // RichTextUtil.truncateText is given a limit of 18 for the title.
            topicTitleView.setText(RichTextUtil.truncateText(topicBean.title, 18));
            topicTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityRouter.openTopicDetail(getActivity(), topicBean.topicKey, topicBean.type);
                    StatHelper.onCardClickEvent("rewardrank", "click", "topictitle", topicBean.topicKey);
                }
            });
            StatHelper.onCardClickEvent("rewardrank", "pageshown", null, topicBean.topicKey);
        }
    }

    /**
     * Loads the current user's own entry for this topic's rank.
     */
    private void retryIfError() {
        // Uses the same URL, topic_key and order as the list request, adding qid, myself=1 and
        // page=1; only the first element of the reply's list is read.
        String url = ApiUrls.decorate(ApiUrls.topicMagicUrl());
        HashMap<String, String> params = new HashMap<>();
        params.put("qid", qid);
        params.put("myself", "1");
        params.put("page", "1");
        params.put("topic_key", topicKey);
        params.put("order", "from_size,-1");
        HttpClient.getInstance().request(this, url, params, new BeanResponseHandler<String>() {
            @Override
            public void onSuccess(BaseResposeBean<String> baseBean) {
                // The data field is parsed as a JSON string; a parse failure is caught and
                // dropped, as are HTTP errors in onError, so myMagic simply stays null.
                if (baseBean.errno == 0) {
                    try {
                        JSONObject json = new JSONObject(baseBean.data);
                        if (json != null && json.has("list")) {
                            JSONArray listArray = json.optJSONArray("list");
                            if (listArray != null && 0 < listArray.length()) {
                                // bindStubViews is called here because the rank list may already
                                // be shown by the time this reply arrives.
                                myMagic = new MagicBean();
                                myMagic.fromJson(listArray.optJSONObject(0));
                                bindStubViews();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onError(HttpError error, Exception e) {

            }
        });
    }

    /**
     * Appends the current user's own entry to a short list when it is not already shown,
     * and takes it out again once the list contains that user.
     */
    private void bindStubViews() {
        // Nothing happens until the own entry, the adapter and a non-empty list all exist;
        // whichever of the two replies comes second triggers the check.
        if (myMagic != null && rankAdapter != null && !isDataEmpty()) {
            boolean hasTaskInList = false;
            for (MagicBean magic : rankAdapter.items) {
                // Entries match by user qid; a bean without a user never matches, so an own entry
                // lacking a user is always treated as absent.
                if (magic != null && magic.user != null && myMagic.user != null
                        && TextUtils.equals(magic.user.qid, myMagic.user.qid)) {
                    hasTaskInList = true;
                    break;
                }
            }
            // The size limit counts rows already present: with 8 rows and the user absent, the
            // entry becomes row 9; with 11 rows it is not added.
            if (rankAdapter.items.size() <= 10 && !myMagicInserted && !hasTaskInList) {
                myMagicInserted = true;
                rankAdapter.items.add(myMagic);
                rankAdapter.notifyDataSetChanged();
            } else {
                // Removal applies only to an entry this method inserted earlier.
                if (myMagicInserted && hasTaskInList) {
                    rankAdapter.items.remove(myMagic);
                    rankAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
