/*
 * Fetches image suggestions from a separate URL, sending "keyw" and a fixed "page" of 1 instead of
 * the parent's parameters, and ignores the tag argument. Each suggestion is built from an object's
 * name and optional cate and is delivered through the same callback and notifyEmpty path as the
 * parent.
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
 * 图片搜索联想词
 */

public class TagSuggestFetcher extends SuggestFetcher{

    public TagSuggestFetcher(SuggestListener.Callback callback) {
        super(callback);
    }

    @Override
    public void fetchSuggestions(final String keyword, TagBean tag) {
        Map<String,String> params = new HashMap<>();
        // Only the first page of suggestions is requested.
        params.put("keyw",keyword);
        //联想词分页
        params.put("page","1");
        HttpClient.getInstance().request(callback, ApiUrls.decorate(ApiUrls.imageSuggestUrl()),params,new StringResponseHandler() {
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
                        // Suggestions sit in data.data here, not data.list as in the parent.
                        JSONArray array = data.optJSONArray("data");
                        String responseKeyword = data.optString("keyword");
                        if (array !=null){
                            final List<String> suggestions = new ArrayList<String>();
                            for (int i = 0; i < array.length(); i++) {
                                // A non-object element throws, and the catch reports the whole
                                // reply as empty.
                                JSONObject jsonObject1 = array.getJSONObject(i);
                                String name = jsonObject1.optString("name");
                                String cate = jsonObject1.optString("cate");
                                StringBuilder suggest = new StringBuilder();
                                suggest.append(name);
                                // Example: name "sunset" with cate "photo" becomes "sunset（photo）"
                                // with full-width brackets; an empty cate leaves just "sunset".
                                if (!TextUtils.isEmpty(cate)){
                                    suggest.append("（").append(cate).append("）");
                                }
                                suggestions.add(suggest.toString());
                            }
                            // As in the parent, the callback receives the keyword echoed in the
                            // reply.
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
}
