/*
 * Keeps a per-tag list of recent search keywords in preferences as one comma-joined string, and
 * fetches a remote keyword list from the server. The preference key is the static historyKey
 * followed by the tag name, so every instance and clearHistory share whichever key a constructor
 * last set. Results reach the KeywordListener callback: remote ones are posted through
 * ThreadUtils, local ones arrive on the calling thread.
 */
package com.lorbenix.search.suggest;

import android.content.Intent;
import android.text.TextUtils;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.search.KeywordListener;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索历史
 */
public class SearchHistory {

    private static final String TAG = SearchHistory.class.getSimpleName();

    private KeywordListener.Callback listener;

    /**
     * Stored key example: "history_key" plus tag "abc" gives "history_keyabc"; a null tag adds
     * nothing.
     */
    protected static String historyKey;  //用于存放历史记录的localkey

    public SearchHistory(KeywordListener.Callback listener) {
        this.listener = listener;
        historyKey = "history_key";
    }

    /**
     * Subclasses swap the remote URL prefix by overriding this.
     */
    protected String getKeyPrefix(){ return ApiUrls.searchHotUrl();}

    /**
     * Posts the remote keywords only when errno is 0 and the list is non-empty; every other
     * outcome, including an HTTP error or a parse exception, posts null.
     */
    public void loadRemoteHistory(TagBean tag){

        Map<String,String> params = new HashMap<>();
        if (tag !=null && !TextUtils.isEmpty(tag.name)){
            params.put("tag",tag.name);
        }
        HttpClient.getInstance().request(listener,ApiUrls.decorate(getKeyPrefix()),params,new StringResponseHandler() {
            @Override
            public void onError(HttpError error, Exception e) {
                notifyFailure();
            }

            @Override
            public void onText(String json) {
                try {
                    JSONObject res =  new JSONObject(json);
                    if (res.optInt("errno") ==0){
                        JSONObject data = res.optJSONObject("data");
                        // A missing "data" object makes this throw, which the catch below turns
                        // into a null result.
                        JSONArray list = data.optJSONArray("list");
                        if ( list !=null && list.length()>0){
                            final String[] keywords = new String[list.length()];
                            for (int i = 0;i<list.length();i++){
                                keywords[i] = list.optString(i);
                            }
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onRemoteHistory(keywords);
                                }
                            },0);
                        } else {
                          notifyFailure();
                        }
                    } else {
                        notifyFailure();
                    }
                } catch (Exception e) {
                    notifyFailure();
                }

            }
        });
    }

    private void notifyFailure(){
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onRemoteHistory(null);
            }
        },0);
    }

    /**
     * Delivers null for an empty stored string, otherwise the stored string split on commas.
     */
    public void loadLocalHistory(TagBean tag){
        // 加载最近历史记录
        String local = PrefUtils.getString(null, AppContext.get(), historyKey+(tag == null ? "":tag.name), "");
        if (TextUtils.isEmpty(local)) {
            listener.onLocalHistory(null);
        } else {
            String[] keywords = local.split(",");
            listener.onLocalHistory(keywords);
        }
    }

    /**
     * Moves the keyword to the front and drops its older copies and empty entries. Example: stored
     * "b,a,c" with keyword "a" becomes "a,b,c". A keyword containing a comma reads back as
     * separate entries.
     */
    public void saveHistory(String keyword,TagBean tag){
        if (TextUtils.isEmpty(keyword)){
            return;
        }
        // 记录历史
        String local = PrefUtils.getString(null, AppContext.get(), historyKey+(tag == null ? "":tag.name), "");
        StringBuilder newHistory = new StringBuilder();
        newHistory.append(keyword);
        if (!TextUtils.isEmpty(local)){
            String[] localHistory = local.split(",");
            for (String s:localHistory){
                if (!TextUtils.isEmpty(s) && !TextUtils.equals(keyword,s)){
                    newHistory.append(",").append(s);
                }
            }
        }
        PrefUtils.putString(null,AppContext.get(),historyKey+(tag == null ? "":tag.name),newHistory.toString());
        //重新读取本地
        loadLocalHistory(tag);
    }

    /**
     * Empties the stored list for the tag and posts an Intent with action
     * ACTION_SEARCH_HISTORY_CLEAR on the default EventBus.
     */
    public static void clearHistory(TagBean tag){
        PrefUtils.putString(null,AppContext.get(),historyKey+(tag == null ? "":tag.name),"");
        Intent intent = new Intent();
        intent.setAction("ACTION_SEARCH_HISTORY_CLEAR");
        EventBus.getDefault().post(intent);
    }

}
