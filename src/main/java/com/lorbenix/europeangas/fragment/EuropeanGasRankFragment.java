/*
 * Shows the ranking of posts in one topic, ordered by "ouqi,-1", with an optional header card for
 * the current user's own post. onCreate reads topicKey, qid, reqId, entrance and the source type
 * from the launching intent and creates the header view. When qid is present, onCreate also starts
 * a separate request through retryIfError. The main list flows through addRequestParams, parseList
 * and initData, which adds the header to the recycler once and binds the adapter. The separate
 * request fills topBean, and bindStubViews then shows or hides the header on the UI thread;
 * initData relies on onCreate having created the header first.
 */
package com.lorbenix.europeangas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.HttpResponse;
import com.http.callback.ResponseHandler;
import com.lorbenix.europeangas.adapter.EuropeanGasRankAdapter;
import com.lorbenix.europeangas.activity.EuropeanGasRankAty;
import com.lorbenix.europeangas.view.EuropeanGasRankHeaderView;
import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 欧气榜单
 */
public class EuropeanGasRankFragment extends BaseListFragment{
    private String topicKey;//欧气专题key
    private String qid;
    private String reqId;//请求id
    private String entrance;//入口

    private EuropeanGasRankAdapter rankAdapter;//列表
    /**
     * Filled only by the qid-driven request in retryIfError, holding the first item of that reply.
     */
    private EuropeanGasBean topBean = null;//置顶的
    private String sourceType;//贴子来源

    private EuropeanGasRankHeaderView headerView;
    /**
     * Set once the header has been bound; a later call to bindStubViews then hides the header
     * instead of binding it again.
     */
    private boolean headerShown = false;

    @Override
    protected Object parseResponse(JSONObject object) {
        return parseList(object);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras take priority. The topickey and qid query parameters of the intent URI are
        // used only when the matching extra is empty and the intent carries data.
        if(getActivity() != null && getActivity().getIntent() != null) {
            topicKey = getActivity().getIntent().getStringExtra("topickey");
            qid = getActivity().getIntent().getStringExtra("qid");
            if(getActivity().getIntent().getData() != null) {
                if(TextUtils.isEmpty(topicKey)) {
                    topicKey = getActivity().getIntent().getData().getQueryParameter("topickey");
                }
                if(TextUtils.isEmpty(qid)) {
                    qid = getActivity().getIntent().getData().getQueryParameter("qid");
                }
            }
            reqId = getActivity().getIntent().getStringExtra("reqid");
            // The int extra "type" defaults to 0 before StatHelper maps it to the page key used as
            // the source type.
            sourceType = StatHelper.getPageKey(getActivity().getIntent().getIntExtra("type", 0));
            entrance = getActivity().getIntent().getStringExtra("entrance");
            if(TextUtils.isEmpty(entrance)) {
                entrance = "otherpage";
            }

            // Created here, before any data arrives, so initData can add it as a header and the
            // callbacks of retryIfError have a view to show or hide.
            headerView = new EuropeanGasRankHeaderView(getActivity());

            // The user's own entry is requested only when a qid is known; otherwise the header is
            // never bound.
            if(!TextUtils.isEmpty(qid)) {
                retryIfError();
            }

            StatHelper.onCardEntranceEvent("ouqirank", "pageshown", null, topicKey, sourceType, reqId, entrance);
        }
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected boolean isEmptyViewDisabled() {
        return true;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String enterPage() {
        return ApiUrls.ouqiTopicHistoryUrl();
    }

    @Override
    public void addRequestParams(Map args) {
        args.put("topic_key", topicKey);
        // Sorted by the "ouqi,-1" order with myself=0; this method adds no page or position value
        // itself.
        args.put("order", "ouqi,-1");
        args.put("myself", "0");
    }

    protected List<EuropeanGasBean> parseList(JSONObject root){
        // A missing errno reads as 0 and is treated as success; any other errno returns null
        // instead of a list.
        int errno = root.optInt("errno");
        if(errno == 0) {
            return parseRankList(root);
        }

        return null;
    }

    /**
     * 处理原始数据
     */
    private List<EuropeanGasBean> parseRankList(JSONObject root) {
        JSONObject data = root.optJSONObject("data");
        List<EuropeanGasBean> ranks = new ArrayList<>();

        // No data object or list gives an empty list, so only an error code makes parseList return
        // null.
        if(data != null && data.has("list")) {
            JSONArray jsonArray = data.optJSONArray("list");
            if(jsonArray != null) {
                for(int i=0;i<jsonArray.length();i++) {
                    EuropeanGasBean EuropeanGasBean = new EuropeanGasBean();
                    EuropeanGasBean.parseJson(jsonArray.optJSONObject(i));

                    ranks.add(EuropeanGasBean);
                }
            }
        }

        return ranks;
    }

    @Override
    protected void initData() {
        // On every initData call, the activity is given topicKey and entrance when it is an
        // EuropeanGasRankAty.
        if(getActivity() instanceof EuropeanGasRankAty) {
            ((EuropeanGasRankAty)getActivity()).setTopicAndButton(topicKey, entrance);
        }
        if(data != null) {
            // The header is added only on the first call with data, guarded by rankAdapter being
            // null; later loads only replace the adapter items.
            if(rankAdapter == null) {
                loadMoreRecyclerView.addHeaderView(headerView);

                rankAdapter = new EuropeanGasRankAdapter(getActivity(), (List<EuropeanGasBean>)data, topicKey, sourceType, reqId, entrance);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(rankAdapter);
            } else {
                rankAdapter.setItems((List<EuropeanGasBean>)data);
            }
        }
    }

    private void retryIfError(){

        // Uses the same endpoint as the main list, wrapped by ApiUrls.decorate, but asks for page
        // 1 of the given qid's own entries (myself=1) in the same topic and order.
        Map<String, String> params = new HashMap<>();
        params.put("qid", qid);
        params.put("myself", "1");
        params.put("page", "1");
        params.put("topic_key", topicKey);
        params.put("order", "ouqi,-1");

        HttpClient.getInstance().request(this, ApiUrls.decorate(ApiUrls.ouqiTopicHistoryUrl()), params, new ResponseHandler() {
            @Override
            public Object parseResponse(HttpResponse response) throws Exception {
                // The body is handed on as a raw string and parsed in onSuccess.
                String rst = response.getBody();
                return rst;
            }

            @Override
            public void onError(final HttpError error, final Exception e) {
                // On a request failure, the header is hidden through a change posted to the UI
                // thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerView.setVisibility(View.GONE);
                    }
                }, 0);
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    String rst = (String)response;
                    JSONObject root = new JSONObject(rst);
                    if(root.optInt("errno") == 0) {
                        JSONObject data = root.optJSONObject("data");
                        if(data.has("list")) {
                            JSONArray jsonArray = data.optJSONArray("list");
                            // Only the first element of a non-empty list is kept as topBean, and
                            // the header is bound only if its id is non-empty. Any exception while
                            // parsing is caught and ignored, leaving the header as it was.
                            if (jsonArray != null && 0 < jsonArray.length()) {
                                topBean = new EuropeanGasBean();
                                topBean.parseJson(jsonArray.optJSONObject(0));
                                if (!TextUtils.isEmpty(topBean.id)) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindStubViews();
                                        }
                                    }, 0);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    //do nothing
                }
            }
        });
    }

    private void bindStubViews(){
        // With no topBean, or once the header has already been bound, the header is set to GONE
        // and bindData is skipped.
        if(topBean == null || headerShown || headerView == null) {
            headerView.setVisibility(View.GONE);
            return;
        }

        headerView.setVisibility(View.VISIBLE);
        headerShown = true;
        headerView.bindData(topBean, topicKey, sourceType, reqId, entrance);
    }
}
