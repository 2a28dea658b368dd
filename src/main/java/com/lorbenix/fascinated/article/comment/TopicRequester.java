/*
 * Requests paged topic lists and like or unlike actions over HTTP. loadTopicDetail keeps a page
 * counter across calls and hands parsed TopicBean lists to the TopicListCallback. zanTopic posts a
 * like or unlike and, on success, announces it through EventBus with a toast. Failures on either
 * path show a toast with the network error string as fallback.
 */
package com.lorbenix.fascinated.article.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.callback.TopicListCallbacks;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicRequester {

    /**
     * Next page to request: starts at 1, goes back to 1 on a reset call, and increases by one on
     * every call.
     */
    private int page = 1;
    private TopicListCallbacks.TopicListCallback callback;


    public TopicRequester(TopicListCallbacks.TopicListCallback callback)
    {
        this.callback = callback;
    }

    /**
     * The page is written into the params before the request and incremented right after it is
     * issued, not on success, so a failed request still advances; e.g. a reset call sends page 1
     * and leaves 2, and the next call sends 2.
     */
    public void loadTopicDetail(final Context context, final String topicId, final int listUrl, final String requestId, final boolean reset){
        if (reset) {
            page = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("postion", "hot");
        params.put("pn", "apptopicdetail");
        params.put("topic_key", topicId);
        params.put("page", page + "");
        HttpClient.getInstance().get(context,
                ApiUrls.decorate(ApiUrls.flowTopicUrl()),
                params, new BeanResponseHandler<String>() {

                    @Override
                    public void onError(HttpError error, Exception e) {
                        showError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> data) {
                        // A response without data is ignored and no callback fires.
                        if (data.data == null) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(data.data);
                            if (jsonObject != null) {
                                List<TopicBean> list = TopicParser.parseTopicList(jsonObject
                                        .optJSONArray("detail"));
                                // Only non-empty lists are delivered, together with this call's
                                // reset flag; JSON errors are swallowed and nothing is delivered.
                                if (list != null && list.size() > 0) {
                                    callback.onTopicsLoaded(list, reset);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
        page++;
    }

    /**
     * Falls back to the Net_Error string when the message is empty; unlike
     * CommentPublisher.showError there is no loading indicator to hide.
     */
    protected void showError(String message){
        String errmsg = message;
        if (TextUtils.isEmpty(errmsg)) {
            errmsg = AppContext.getContext().getString(ResourceIds.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.getContext(), errmsg);
    }

    /**
     * isZan == 1 selects topicLikeUrl, any other value topicUnlikeUrl; listUrl is sent as type
     * and requestId as auth_qid.
     */
    public void zanTopic(final Context context, final String topicId, final int listUrl, final String requestId, final int isZan){
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", topicId);
        params.put("type", "" + listUrl);
        params.put("auth_qid", requestId);
        // The callback is passed as the first argument of post, where loadTopicDetail passes a
        // Context.
        HttpClient.getInstance().post(callback,
                ApiUrls.decorate(isZan == 1 ? ApiUrls.topicLikeUrl() : ApiUrls.topicUnlikeUrl()),
                params, new BeanResponseHandler<String>() {

                    @Override
                    public void onError(HttpError error, Exception e) {
                        showError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        // errno 0 triggers the broadcast; otherwise the server's errmsg is shown,
                        // or the network error when it is empty.
                        if (response.errno == 0) {
                            broadcastZan(context, topicId, isZan);
                        } else {
                            showError(response.errmsg);
                        }

                    }

                });

    }


    /**
     * The intent is not sent through the Context; it is passed to EventBus.post carrying the topic key
     * and isZan. The toast text follows isZan the same way the URL does.
     */
    private void broadcastZan(Context context, String topickey, int isZan) {
        // Subscribers receiving Intent events tell this one apart by its action, and read the
        // topic key from "topickey" and the isZan value (1 for a like) from "zan_success".
        Intent intent = new Intent();
        intent.setAction("ACTION_TOPIC_ZAN");
        intent.putExtra("topickey", topickey);
        intent.putExtra("zan_success", isZan);
        EventBus.getDefault().post(intent);
        ToastUtils.showShort(context, isZan == 1 ? "点赞成功"
                : "取消点赞");
    }
}
