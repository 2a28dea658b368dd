/*
 * Shows a person's fans or followed users, chosen by the "type" extra on the host activity's
 * intent. onCreate reads qid, type and entrance and sets isSelf when the qid equals the signed-in
 * user's. These values drive the request's opt, the empty message, the page name and the adapter's
 * "isee" or "othersee" mode. Paging is held in page: refresh2 resets it to 1, addRequestParams
 * sends it, and initData advances it after each bound result.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.PersonRelationshipAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.QHUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Desc:个人主页 关注和粉丝列表
 */
public class PersonRelationshipFragment extends BaseListFragment {

    /**
     * Values of the "type" extra; any other value, including the default 0, uses the superclass
     * URL and sends no opt.
     */
    public static final int PERSON_HOME_FANS = 1;//个人主页 我的粉丝
    public static final int PERSON_HOME_FOLLOW = 2;//个人主页 我的关注
    protected PersonRelationshipAdapter adapter;
    private String qid;
    private int type;//PERSON_HOME_FANS=>关注我的   PERSON_HOME_FOLLOW=>我关注的
    private String pageName;
    private String entrance;//统计进入的入口字段
    private boolean isSelf;
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseUserList(response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without an activity, every field keeps its default: type 0, pageName null and isSelf
        // false.
        if (getActivity() != null) {
            qid = getActivity().getIntent().getStringExtra("qid");
            type = getActivity().getIntent().getIntExtra("type", 0);
            entrance = getActivity().getIntent().getStringExtra("entrance");
            String curQid = null;
            // curQid is only read when user info exists, so a logged-out user is never isSelf.
            if (LoginManager.getInstance2().getUserInfo() != null) {
                curQid = LoginManager.getInstance2().getQid();
            }
            isSelf = false;
            if (!TextUtils.isEmpty(curQid) && !TextUtils.isEmpty(qid) && TextUtils.equals(qid, curQid)) {
                isSelf = true;
            }
            // Any other type leaves pageName null.
            if (type == PERSON_HOME_FOLLOW) {
                pageName = "followpage";
            } else if (type == PERSON_HOME_FANS) {
                pageName = "followerpage";
            }

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected void refresh2() {
        // Reset before the superclass refresh so a refresh restarts paging at page 1.
        page = 1;
        super.refresh2();
    }

    @Override
    protected String enterPage() {
        String enterpage = "";
        if (type == PERSON_HOME_FANS || type == PERSON_HOME_FOLLOW) {
            // Both lists share one URL; the opt parameter tells them apart.
            enterpage = ApiUrls.fansListUrl();
        } else {
            enterpage = super.enterPage();
        }
        return enterpage;
    }

    @Override
    protected int onDataUpdated() {
        return 3;
    }

    @Override
    protected String getEmptyMessage() {
        // Follow list: nocontent_msg6 when viewing oneself, nocontent_msg7 otherwise; fans and
        // other types use nocontent_msg.
        return type == PERSON_HOME_FOLLOW ? (isSelf ? getResources().getString(UserCenterResources.StringIds.nocontent_msg6) : getResources().getString(UserCenterResources.StringIds.nocontent_msg7)) : getString(UserCenterResources.StringIds.nocontent_msg);
    }

    @Override
    public void addRequestParams(Map params) {
        if (type == PERSON_HOME_FANS) {
            params.put("opt", "fans");
        } else if (type == PERSON_HOME_FOLLOW) {
            params.put("opt", "care");
        }

        // qid and page are sent for every type.
        params.put("qid", qid);
        params.put("page", String.valueOf(page));
    }


    protected List<QHUserInfo> parseUserList(JSONObject response) {
        // Stays null when the response, "data" or "list" is missing or when any step throws; an
        // empty list comes only from an empty "list" array.
        List<QHUserInfo> topics = null;
        try {
            if (response != null) {
                JSONObject jsonResponse = response;
                if (jsonResponse.has("data")) {
                    // getJSONObject and getJSONArray throw on a wrong type, which the catch below
                    // turns into a null result.
                    JSONObject jsonData = jsonResponse.getJSONObject("data");
                    if (jsonData.has("list")) {
                        JSONArray jsonTopics = jsonData.getJSONArray("list");
                        if (jsonTopics != null) {
                            // the result is only set once the whole list has been parsed
                            List<QHUserInfo> parsed = new ArrayList<QHUserInfo>();
                            for (int i = 0; i < jsonTopics.length(); i++) {
                                JSONObject jsonTopic = jsonTopics.getJSONObject(i);
                                parsed.add(new QHUserInfo().fromJson(jsonTopic));
                            }
                            topics = parsed;

                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return topics;
    }

    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                adapter = new PersonRelationshipAdapter(getActivity(), (List) data, isSelf ? "isee" : "othersee", pageName, entrance);
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List) data);
            }
            // Advances on each initData with data, the first load included; after page 1 is bound,
            // the next load-more asks for page 2.
            page++;
        }
    }
}
