/*
 * Loads a paged JSON list from one URL, keeping the page counter and load state and handing each
 * parsed page to subclass hooks. load or reset leads to doRequest, which adds the page parameter
 * and sends a GET or POST tagged with this loader. handleResponse then checks errno, advances or
 * finishes paging, caches the first page, parses on the background executor and posts the result
 * to deliver. Shared ArgRunnable instances carry each step's argument, and cancel removes them
 * together with the HTTP request.
 */
package com.lorbenix.fascinated.dataloader;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbenix.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PagedLoader<T> extends LoaderState{

    protected String url;
    protected T data;
    protected Map<String, String> requestParams = new HashMap<>();
    protected boolean useCache = false;
    /**
     * True while the current request is for page 1 or below; it decides whether deliver replaces
     * data and whether the reply is cached.
     */
    protected boolean firstPage = true;
    /**
     * Next page to request; it is advanced after each non-final reply and set back to 1 on finish
     * or reset.
     */
    protected int page = 1;
    // 1 = GET, 2 = POST
    protected int method = 1;
    protected boolean noPaging = false;
    protected boolean loadMoreDisabled;
    /**
     * Time the last request was sent, used to hold back quick replies while no data is shown.
     */
    protected long lastRequestTime;
    protected int retryDelay = 500;

    protected ArgRunnable cacheWriteTask;
    protected ArgRunnable cacheReadTask;

    /**
     * Parses the JSON argument and posts the result to resultTask, or posts the parse exception to
     * failTask; a null argument does nothing.
     */
    @SuppressWarnings("unchecked")
    protected ArgRunnable parseTask = new ArgRunnable() {

        @Override
        public void execute() {
            try {
                if (argument != null) {
                    T d = parse((JSONObject) argument);
                    resultTask.setArgument(d);
                    ThreadUtils.post(resultTask);
                }
            } catch (Exception e) {
                failTask.setArgument(e);
                ThreadUtils.post(failTask);
                ThrowableExtension.printStackTrace(e);
            }
        }
    };

    /**
     * Default returns null, so without an override deliver receives null.
     */
    public T parse(JSONObject object) {
        return null;
    }

    /**
     * Reads firstPage when the task runs, not when the reply arrived.
     */
    @SuppressWarnings("unchecked")
    protected ArgRunnable resultTask = new ArgRunnable() {

        @Override
        public void execute() {
            deliver(false, firstPage, (T) argument);
        }
    };

    /**
     * Default keeps the object only when replace is true, so later pages are dropped unless a
     * subclass merges them.
     */
    public void deliver(boolean fromCache, boolean replace, T object) {
        if (replace) {
            data = object;
        }
    }

    /**
     * One shared instance; setting its argument again before it runs replaces the earlier value.
     */
    protected ArgRunnable responseTask = new ArgRunnable() {

        @Override
        public void execute() {
            handleResponse((String) argument);
        }
    };

    protected ArgRunnable failTask = new ArgRunnable() {

        @Override
        public void execute() {
            handleError(null, (Exception) argument);
        }
    };

    public void onError(JSONObject object, Exception e) {

    }

    public PagedLoader(String url, boolean noPaging, boolean useCache) {
        this(url, 1, noPaging, useCache);
    }

    public PagedLoader(String url, int method, boolean noPaging, boolean useCache) {
        this(url, method, noPaging, useCache, 1);
    }

    public PagedLoader(String url, int page) {
        this(url, 1, false, false, page);
    }

    /**
     * The last parameter is the starting page number stored in page, not the firstPage flag.
     */
    public PagedLoader(String url, int method, boolean noPaging, boolean useCache, int firstPage) {
        this.url = url;
        this.noPaging = noPaging;
        this.useCache = useCache;
        this.method = method;
        this.page = firstPage;
    }

    /**
     * Params given up front; with loadMoreDisabled the loader stops after one page.
     */
    public PagedLoader(String url, Map<String, String> params, boolean loadMoreDisabled, boolean useCache) {
        // loadMoreDisabled is also passed as noPaging, so the first successful reply sets
        // STATE_FINISH.
        this(url, loadMoreDisabled, useCache);
        this.loadMoreDisabled = loadMoreDisabled;
        if (params != null) {
            requestParams.putAll(params);
        }
    }

    /**
     * Loads the current page; overridable to load from elsewhere and hand the result to
     * onDataLoaded.
     */
    protected void loadPageData() {
        doRequest();
    }

    public void onDataLoaded(boolean isFirstPage, T data) {
        deliver(false, isFirstPage, data);
    }

    protected void setLoadState(int s) {
        setState(s);
    }

    @SuppressWarnings("unchecked")
    protected void doRequest() {
        // An empty url sets STATE_ERROR and reports the error without sending anything.
        if (TextUtils.isEmpty(url)) {
            setState(STATE_ERROR);
            onError(null, new LorbenixException("loaderTask url empty"));
            return;
        }
        // Writes "page" into the shared requestParams map, so each request carries the current
        // page.
        addPageParam(requestParams);
        firstPage = page > 1 ? false : true;
        // While no data is shown yet, results are held back until retryDelay has passed since the request
        StringResponseHandler handler = new StringResponseHandler() {

            @Override
            public void onText(String string) {
                // Example: with retryDelay 500, a reply after 180 ms while data is still empty
                // gives a delay of 320, so handling waits 320 ms. Once data is non-empty, the
                // delay is 0.
                long delay = isDataEmpty() ? (retryDelay - (System.currentTimeMillis() - lastRequestTime)) : 0L;
                if (delay <= 0)
                    handleResponse(string);
                else {
                    responseTask.setArgument(string);
                    ThreadUtils.postDelayed(responseTask, delay);
                }
            }

            @Override
            public void onError(HttpError error, Exception e) {
                long delay = isDataEmpty() ? (retryDelay - (System.currentTimeMillis() - lastRequestTime)) : 0L;
                if (delay <= 0)
                    handleError(error, e);
                else {
                    failTask.setArgument(e);
                    ThreadUtils.postDelayed(failTask, delay);
                }
            }
        };
        // Method 2 posts and anything else gets; tagging with this lets cancel drop the request.
        if (method == 2) {
            HttpClient.getInstance().post(this, ApiUrls.decorate(url), requestParams, handler);
        } else {
            HttpClient.getInstance().get(this, ApiUrls.decorate(url), requestParams, handler);
        }
        lastRequestTime = System.currentTimeMillis();
    }

    /**
     * Null or an empty List counts as empty; any other non-null object counts as filled.
     */
    protected boolean isDataEmpty() {
        if (data == null)
            return true;
        if (data instanceof List) {
            return ((List) data).isEmpty() ? true : false;
        }
        return false;
    }

    private void handleError(HttpError error, Exception e) {
        setState(STATE_ERROR);
        onError(null, e);
    }

    private void handleResponse(String response) {
        try {
            // Malformed JSON throws into the catch and is reported like a network error.
            JSONObject object = new JSONObject(response);
            if (hasError(object)) {
                setState(STATE_ERROR);
                onError(object, new LorbenixException(object.optString("errmsg")));
            } else {
                // A finished loader resets page to 1 but stays in STATE_FINISH, so load ignores it
                // until reset.
                if (noPaging || isLastPage(object)) {
                    setState(STATE_FINISH);
                    page = 1;
                } else {
                    setState(STATE_READY);
                    ++page;
                }
                // Only first-page replies are cached, and the raw string is stored before parsing
                // has succeeded.
                if (firstPage) {
                    saveCache(response);
                }
                parseTask.setArgument(object);
                BackgroundExecutor.getInstance().execute(parseTask);
            }
        } catch (Exception e) {
            handleError(null, e);
            ThrowableExtension.printStackTrace(e);
        }
    }

    protected boolean hasError(JSONObject object) {
        // A missing errno reads as "0" and passes; a numeric errno is compared through its string
        // form.
        if (object == null || !"0".equals(object.optString("errno", "0"))) {
            return true;
        }
        return false;
    }

    /**
     * Checks in order data.next, then data.pageinfo.next, then data.more, and any value other than
     * "1" ends paging. If data is not an object, a missing or empty data array ends it. Example:
     * {"data":{"more":"1"}} continues, while {"data":[]} finishes.
     */
    protected boolean isLastPage(JSONObject object) {
        boolean lastPage = false;
        JSONObject data = object.optJSONObject("data");
        JSONArray items = object.optJSONArray("data");
        if (data != null) {
            if (data.has("next")) {
                if (!"1".equals(data.optString("next"))) {
                    lastPage = true;
                }
            } else if (data.has("pageinfo")) {
                if (!"1".equals(data.optJSONObject("pageinfo").optString("next"))) {
                    lastPage = true;
                }
            } else {
                if (!"1".equals(data.optString("more"))) {
                    lastPage = true;
                }
            }
        } else {
            if (items == null || items.length() == 0) {
                lastPage = true;
            }
        }
        return lastPage;
    }

    public void onData(T data) {

    }

    /**
     * The hashed url is the cache key, so requests that differ only in params share one entry.
     */
    public String getUrl() {
        return HashUtils.hash(url);
    }

    @Override
    public void loadCache() {
        if (useCache) {
            if (cacheReadTask == null) {
                cacheReadTask = new ArgRunnable() {

                    @Override
                    public void execute() {
                        String response = CacheFiles.get("BASE_CACHE_FILE").getString(getUrl(), "");
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject object = new JSONObject(response);
                                T t = parse(object);
                                onData(t);
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }
                };
            }
            BackgroundExecutor.getInstance().execute(cacheReadTask);
        }
    }

    public void saveCache(final String response) {
        // The write task is created once and reused; empty responses are not written.
        if (cacheWriteTask == null) {
            cacheWriteTask = new ArgRunnable() {

                @Override
                public void execute() {
                    if (!TextUtils.isEmpty((String) argument)) {
                        CacheFiles.get("BASE_CACHE_FILE").putString(getUrl(), (String) argument);
                    }
                }
            };
        }
        cacheWriteTask.setArgument(response);
        BackgroundExecutor.getInstance().execute(cacheWriteTask);
    }

    @Override
    public void load() {
        // Ignored while loading or finished; a ready or error state lets a new request start.
        if (getState() != STATE_LOADING && getState() != STATE_FINISH) {
            startLoading();
        }
    }

    protected void startLoading() {
        setState(STATE_LOADING);
        try {
            // Exceptions thrown synchronously here set STATE_ERROR instead of propagating.
            loadPageData();
        } catch (Exception e) {
            setState(STATE_ERROR);
            onError(null, e);
        }
    }

    @Override
    public void cancel() {
        // Drops the tagged request and every queued or posted task, so no stale reply reaches
        // deliver or onError.
        HttpClient.getInstance().cancel(this);
        ThreadUtils.removeCallbacks(responseTask);
        ThreadUtils.removeCallbacks(failTask);
        BackgroundExecutor.getInstance().remove(cacheReadTask);
        BackgroundExecutor.getInstance().remove(cacheWriteTask);
        BackgroundExecutor.getInstance().remove(parseTask);
        ThreadUtils.removeCallbacks(resultTask);
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    protected void addPageParam(Map<String, String> params) {
        if (params != null) {
            params.put("page", String.valueOf(page));
        }
    }

    @Override
    public void reset() {
        // Cancels first so an old reply cannot advance the page after it is set back to 1.
        cancel();
        page = 1;
        setState(STATE_READY);
        load();
    }

    @Override
    public int getPage() {
        return page;
    }
}
