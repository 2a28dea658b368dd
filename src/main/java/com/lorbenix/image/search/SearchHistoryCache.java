/*
 * Process-wide singleton that keeps recent search options per tag. Each list is stored as JSON in
 * the "i_o" cache file under "i_o_az_search" plus the tag. loadSearchOptions reads the stored list
 * and reports it to listeners. addRecentSearch edits the list, and saveSearchOptions writes it in
 * the background and then reports it. notifyListeners also stores each list in the in-memory cache
 * that addRecentSearch edits.
 */
package com.lorbenix.image.search;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchHistoryCache {
    private ArrayList<SearchResultListener> listeners = new ArrayList<>();
    private Map<String, List<HandBookOptionBean>> cache = new HashMap<>();

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final SearchHistoryCache instance = new SearchHistoryCache();
    }

    public static SearchHistoryCache getInstance() {
        return InstanceHolder.instance;
    }

    public synchronized void addListener(SearchResultListener listener) {
        // A null listener or one already registered is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void loadSearchOptions(final String tag, SearchResultListener listener) {
        addListener(listener);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String optionsStr = CacheFiles.get("i_o").getString("i_o_az_search" + tag, "");
                List<HandBookOptionBean> options = null;
                if (!TextUtils.isEmpty(optionsStr)) {
                    Type type = new TypeToken<ArrayList<HandBookOptionBean>>() {
                    }.getType();
                    options = GsonUtils.fromJson2(optionsStr, type);
                }
                notifyListeners(tag, options);
            }
        };
        // The file read never runs on the main thread. From any other thread it runs inline, so
        // listeners are called back on the caller's thread.
        if (ThreadUtils.isMainThread()) {
            BackgroundExecutor.getInstance().execute(runnable);
        } else {
            runnable.run();
        }
    }

    public synchronized void addRecentSearch(String keytag, HandBookOptionBean option) {
        if (keytag != null && option != null && !TextUtils.isEmpty(option.name)) {
            // When no list has been loaded or saved for the tag, the history starts from an empty
            // list.
            List<HandBookOptionBean> options = cache.get(keytag);
            if (options == null) {
                options = new ArrayList<>();
            }
            // Trimming before inserting keeps at most 10 entries. For example, a full list of 10
            // loses its last entry, then the new option goes first.
            if (options.size() >= 10) {
                options.remove(options.size() - 1);
            }
            // Removing by equals moves an existing equal option to the front instead of listing it
            // twice.
            options.remove(option);
            options.add(0, option);
            saveSearchOptions(keytag, options);
        }
    }

    public void saveSearchOptions(final String tag, final List<HandBookOptionBean> options) {
        // The list is turned into JSON on the calling thread. The background write stores that
        // snapshot even if the list changes afterwards.
        final String searchOptions = GsonUtils.getGson().toJson(options);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CacheFiles.get("i_o").putString("i_o_az_search" + tag, searchOptions);
                notifyListeners(tag, options);
            }
        });
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    /**
     * Synchronized, so the cache update and the listener pass happen together. Listeners run while
     * the lock is held, and any that return true are removed.
     */
    private synchronized void notifyListeners(String tag, List<HandBookOptionBean> options) {
        cache.put(tag, options);
        Iterator<SearchResultListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().onSearchResult(tag, options)) {
                iterator.remove();
            }
        }
    }

    public interface SearchResultListener {

        /**
         * true 回调一次后移除
         */
        boolean onSearchResult(String tag, List<HandBookOptionBean> options);
    }
}
