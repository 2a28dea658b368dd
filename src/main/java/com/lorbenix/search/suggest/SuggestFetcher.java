/*
 * Fetches suggested keywords for the typed text and a tag, then passes the server's keyword and
 * suggestion list to the callback. Every outcome, success or failure, is posted through
 * ThreadUtils, and failures arrive as a pair of nulls.
 */
package com.lorbenix.search.suggest;

import android.text.TextUtils;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.SuggestListener;
import com.lorbenix.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索联想词
 */

public class SuggestFetcher {

    /**
     * Protected so subclasses can send results to the same callback.
     */
    protected SuggestListener.Callback callback;

    public SuggestFetcher(SuggestListener.Callback callback){
        this.callback = callback;
    }

    /**
     * Sends "keyword" and, when the tag has a non-empty name, "tag" to the suggest URL.
     */
    public void fetchSuggestions(final String keyword, TagBean tag) {
        Map<String,String> params = new HashMap<>();
        params.put("keyword",keyword);
        if (tag !=null && !TextUtils.isEmpty(tag.name)){
            params.put("tag",tag.name);
        }

        HttpClient.getInstance().request(callback, ApiUrls.decorate(ApiUrls.searchSuggestUrl()),params,new StringResponseHandler() {
            @Override
            public void onError(HttpError error, Exception e) {
                notifyEmpty();
            }

            @Override
            public void onText(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("errno")!=0){
                        notifyEmpty();
                    }else {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // The callback gets the keyword echoed in the reply, not the requested
                        // one, so a reply can be matched to the text it answers.
                        String responseKeyword = data.optString("keyword");
                        JSONArray array = data.optJSONArray("list");
                        // An empty array still counts as success and gives an empty list; only a
                        // missing array reports empty.
                        if (array !=null){
                            final List<String> suggestions = new ArrayList<String>();
                            for (int i = 0; i < array.length(); i++) {
                                // An element that getString rejects throws, and the catch turns
                                // the whole reply into an empty result.
                                suggestions.add(array.getString(i));
                            }
                            final String finalKeyword = responseKeyword;
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuggestResult(finalKeyword, suggestions);
                                }
                            }, 0);
                        }else {
                            notifyEmpty();
                        }
                    }
                }catch (Exception e){
                    notifyEmpty();
                }
            }
        });
    }

    /**
     * Posts onSuggestResult(null, null); used for HTTP errors, non-zero errno, a missing list and
     * parse failures.
     */
    protected void notifyEmpty() {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onSuggestResult(null, null);
            }
        }, 0);
    }
}
