/*
 * Shows one group of received messages for the signed-in user, the group being the type string
 * taken from RecvCommentActivity. That type is sent as the "type" parameter, mixed into the cache
 * key, given to MessageAdapter and mapped by retryIfError to a stat label for the page-shown and
 * go-back events. Each initData binds the parsed MessageBean list and clears that group's count in
 * MessageCountManager. parseMessages turns each "detail" entry's "message" into a MessageBean,
 * taking text and image URLs from the JSON inside its "content" field when that parses.
 */
package com.lorbenix.fascinated.usercenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.lorbenix.fascinated.base.BaseListFragment;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.RecvCommentActivity;
import com.lorbenix.fascinated.usercenter.adapter.MessageAdapter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.MessageBean;
import com.lorbenix.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友评论列表
 */
public class RecvcommentListFrag extends BaseListFragment {

    private MessageAdapter adapter;
    /**
     * Single codes such as "1" or comma-joined groups such as "1,3"; null unless the host is
     * RecvCommentActivity.
     */
    private String messageType;

    @Override
    protected Object parseResponse(JSONObject response) {
        return parseMessages(response);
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
    protected String enterPage() {
        return ApiUrls.userMessageDetailUrl();
    }

    @Override
    public String getCacheKey() {
        // Order is qid, URL, type, so each message group of each account is cached apart.
        return HashUtils.hash(LoginManager.getInstance2().getQid() + enterPage() + messageType);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(UserCenterResources.StringIds.nocontent_msg4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // messageType is only assigned after super.onCreate returns.
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof RecvCommentActivity) {
            messageType = ((RecvCommentActivity) getActivity()).getType();
        }
    }

    @Override
    public void addRequestParams(Map params) {
        // String.valueOf turns a null type into the text "null".
        params.put("type", String.valueOf(messageType));
        super.addRequestParams(params);
    }

    @Override
    public void onEnterPage() {
        // entered is read before super.onEnterPage runs, so "pageshown" is logged only on a first
        // entry.
        if (!entered) {
            StatHelper.onActionLabelAltEvent(retryIfError(), "pageshown", null);
        }
        super.onEnterPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs a "goback" click with the same label each time the fragment is destroyed.
        StatHelper.onActionLabelAltEvent(retryIfError(), "click", "goback");
    }

    public String retryIfError() {
        // Maps single and combined codes to labels; a combined group takes its first code's label,
        // for example "1,3" gives "recvcomment", "2,110" gives "recvlike" and "99,4,5" gives
        // "systemmsg"; anything else, null included, gives "unknown".
        return "1".equals(messageType) ? "recvcomment" : "2".equals(messageType) ? "recvlike" : "99".equals(messageType) ? "systemmsg" : "3".equals(messageType) ? "recvmoximoxi" : "4".equals(messageType) ? "molimsg" : "5".equals(messageType) ? "recvfollow" : "6".equals(messageType) ? "atmsg" : "110".equals(messageType) ? "prprmsg" : "1,3".equals(messageType) ? "recvcomment" : "2,110".equals(messageType) ? "recvlike" : "99,4,5".equals(messageType) ? "systemmsg" : "unknown";
    }

    @Override
    protected void initData() {
        if (data != null) {
            if (adapter == null) {
                adapter = new MessageAdapter(getActivity(), (List) data, messageType, retryIfError());
                loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                loadMoreRecyclerView.setAdapter(adapter);
            } else {
                adapter.setItems((List) data);
            }
        }
        // The group is cleared on every initData, even when data is null.
        MessageCountManager.getInstance().clearGroup(messageType);
    }

    protected List<MessageBean> parseMessages(JSONObject response) {
        int error = response.optInt("errno");
        // An empty list, not null, is returned for a nonzero errno or a missing "detail".
        List<MessageBean> messageBeans = new ArrayList<MessageBean>();
        if (error == 0) {
            JSONObject jsonData = response.optJSONObject("data");
            if (jsonData != null && jsonData.has("detail")) {
                JSONArray details = jsonData.optJSONArray("detail");
                if (details != null) {
                    for (int i = 0; i < details.length(); i++) {
                        JSONObject jsonComment = details.optJSONObject(i);
                        MessageBean comment = new MessageBean();
                        // Entries without "message" are dropped from the result.
                        if (jsonComment.has("message")) {
                            JSONObject message = jsonComment.optJSONObject("message");

                            try {

                                // "content" is first read as a JSON string giving "describe" text
                                // and "images" URLs; if it does not parse, the raw content string
                                // is used as the text.
                                JSONObject contentJo = new JSONObject(message.optString("content"));
                                comment.content = contentJo.optString("describe");
                                JSONArray images = contentJo.optJSONArray("images");
                                if (images != null) {
                                    comment.images = new ArrayList<ImageBean>();
                                    for (int j = 0; j < images.length(); j++) {
                                        ImageBean image = ImageBean.fromUrl(images.getString(j));
                                        // URLs for which fromUrl returns null are skipped.
                                        if (image != null) {
                                            comment.images.add(image);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                comment.content = message.optString("content");
                            }

                            // The other fields use optString and optInt, so missing keys become
                            // empty strings and identity 0.
                            comment.id = message.optString("id");
                            comment.type = message.optString("msg_type");
                            comment.title = message.optString("title");
                            comment.act_title = message.optString("act_title");
                            comment.icon = message.optString("icon");
                            comment.url = message.optString("goto_url");
                            comment.src_qid = message.optString("source_qid");
                            comment.ctime = message.optString("time");
                            comment.identity = message.optInt("identity");
                            messageBeans.add(comment);
                        }
                    }
                }
            }
        }
        return messageBeans;
    }
}
