/*
 * Base for fragments that fetch one data object of type T through a paged loader and show loading,
 * retry or empty panels until it arrives. onCreate builds the loader, whose callbacks call the
 * fragment's overridable hooks. The first visible resume or visibility hint runs lazyLoad, which
 * reads the cache and then requests the network. Every delivery or error runs updateState, which
 * inflates the state stubs once, calls initData and switches between the state panels and the
 * content view. Both views share one FrameLayout built in onCreateView, the loader is cancelled in
 * onDestroyView, and a reconnect retries a failed load.
 */
package com.lorbenix.fascinated.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenix.fascinated.dataloader.LorbenixException;
import com.lorbenix.fascinated.dataloader.LoaderState;
import com.lorbenix.fascinated.dataloader.PagedLoader;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.res.AppResources;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.net.NetworkManager;
import com.lorbenix.utils.net.NetworkUtils2;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequestFragment<T>
        extends BaseFragment
        implements NetworkManager.NetworkCallback {

    /**
     * Null until the first delivery; the cache path in onData relies on this to tell whether
     * network data has already arrived.
     */
    protected T data;

    protected LoaderState dataLoader;

    /**
     * Set before the inner stubs are inflated, so inflation happens at most once per fragment
     * instance; onRequestError writes to the retry views only once this is true.
     */
    protected boolean stubInflated = false;

    protected View refreshRootView, contentView;

    /**
     * Cleared on the first lazyLoad so that the cache-then-network sequence runs once; later loads
     * come from requestData, refresh2 or paging.
     */
    protected boolean firstLoad = true;

    protected LoaderState createDataLoader() {
        // The constructor arguments are read once, here, so subclass overrides of getApiUrl,
        // getRequestType, isLoadMoreDisabled and onDataUpdated must already work during onCreate.
        return new PagedLoader<T>(getApiUrl(), getRequestType(), isLoadMoreDisabled(),
                shouldLoadFromCache()) {
            @Override
            public void addPageParam(Map<String, String> params) {
                super.addPageParam(params);
                // Subclass parameters are added after the loader's own paging parameters, so a key
                // set in addRequestParams replaces one the loader set earlier.
                addRequestParams(params);
            }

            @Override
            public String getUrl() {
                // 当前的缓存策略key
                return getCacheKey();
            }

            @Override
            public T parse(JSONObject response) {
                return parseResponse(response);
            }

            @Override
            public void onData(final T data) {
                // call from child thread
                if (data != null && getActivity() != null && BaseRequestFragment.this.data == null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (BaseRequestFragment.this.data == null) {
                                // 如果此时网络数据还没加载回来,更新缓存数据
                                if (DebugLog.isEnabled()) {
                                    DebugLog.log("BaseRequestFragment",
                                            " onCacheLoaded " + BaseRequestFragment.this);
                                }
                                // Delivered as cached and as the first page, so list subclasses
                                // clear any existing items before adding these.
                                deliver(true, true, data);
                            }
                        }
                    });
                }
            }

            @Override
            public void deliver(boolean fromCache, boolean isFirstPage, T result) {
                super.deliver(fromCache, isFirstPage, result);
                // Fragment state is updated after the loader's own bookkeeping; updateState(true)
                // then inflates the stubs and calls initData.
                BaseRequestFragment.this.onDataLoaded(fromCache, isFirstPage, result);
                updateState(true);
            }

            @Override
            public void onError(JSONObject errbody, Exception error) {
                super.onError(errbody, error);
                // updateState runs before onRequestError so that the retry stub exists when its
                // texts are set.
                updateState(true);
                onRequestError(errbody, error);
            }

            @Override
            public boolean hasError(JSONObject response) {
                // The loader reports an error only when isResponseValid and its own check both
                // agree, so a subclass can suppress error handling by returning false.
                return isResponseValid(response) && super.hasError(response);
            }

            @Override
            public boolean isLastPage(JSONObject response) {
                // Likewise, a page counts as the last one only when isCacheValid also returns
                // true.
                return isCacheValid(response) && super.isLastPage(response);
            }
        };
    }

    protected boolean  isLoadMoreDisabled() {
        return true;
    }

    protected boolean isResponseValid(JSONObject response) {
        return true;
    }

    protected String getApiUrl() {
        // The URL comes from the overridable enterPage below, which is separate from the private
        // page-tracking method of the same name in BaseFragment.
        return enterPage();
    }

    protected String enterPage() {
        return "";
    }

    protected T parseResponse(JSONObject response) {
        return null;
    }

    protected boolean isCacheValid(JSONObject response) {
        return true;
    }

    protected void onDataLoaded(boolean fromCache, boolean isFirstPage, T result) {
        data = result;
    }

    protected void onRequestError(JSONObject errorBody, Exception e) {
        // Does nothing unless the state stubs exist; the message shows the exception text only for
        // a LorbenixException, and a generic retry string otherwise.
        if (refreshRootView != null && stubInflated) {
            if (e instanceof LorbenixException) {
                ((TextView) refreshRootView.findViewById(AppResources.IdRes.common_refresh_retry_content))
                        .setText(e.getMessage());
            } else {
                ((TextView) refreshRootView.findViewById(AppResources.IdRes.common_refresh_retry_content))
                        .setText(AppResources.StringRes.RetryMessge);
            }
            if (errorBody != null) {
                // With errno 2000 and no logged-in user, the retry button's listener is replaced
                // by one that opens the login or profile screen and finishes the host activity; a
                // logged-in user keeps the ordinary retry behaviour.
                if (2000 == errorBody.optInt("errno")) {
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        ((TextView) refreshRootView.findViewById(AppResources.IdRes.retry_text_view))
                                .setText(AppResources.StringRes.gologin);
                        ((TextView) refreshRootView.findViewById(AppResources.IdRes.retry_text_view))
                                .setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ActivityRouter.openLoginOrProfile(
                                                        getActivity(), null);
                                                getActivity().finish();
                                            }
                                        });
                    }
                }
            }
        }
    }

    public void addRequestParams(Map<String, String> params) {
    }

    // 缓存key
    public String getCacheKey() {
        // String concatenation turns a null getPageParam into the text "null", so pages without a
        // parameter share one key per URL and class.
        return HashUtils.hash(getApiUrl() + getClass().getSimpleName() + getPageParam());
    }

    public View createRefreshRootView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 默认使用框架提供的，子类可以重写
        return LayoutInflater.from(getActivity())
                .inflate(AppResources.LayoutRes.common_listview_refreshroot_stub,
                        null);
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return null;
    }

    private boolean shouldLoadFromCache() {
        // Example: mode 1 loads from cache only when NetworkUtils2 reports no network, mode 2
        // always does, and any other value never does.
        return (onDataUpdated() == 1 && !NetworkUtils2
                .isNetworkAvailable(true)) || onDataUpdated() == 2;
    }

    protected int onDataUpdated() {
        return 2;
    }

    protected int getRequestType() {
        return 1;
    }

    protected void requestData() {
        if (dataLoader != null) {
            // The state views are refreshed right after the load starts, so the loading panel can
            // show while data is still empty.
            dataLoader.load();
        }
        updateState(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so a recreated view reuses the same loader.
        if (dataLoader == null) {
            dataLoader = createDataLoader();
        }
    }

    @Override
    @Deprecated
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        NetworkManager.getInstance().register(this);
        FrameLayout parentLayout;
        contentView = createContentView(inflater, container, savedInstanceState);
        refreshRootView = createRefreshRootView(inflater, container, savedInstanceState);
        parentLayout = new FrameLayout(getActivity());
        if (refreshRootView != null) {
            if (contentView != null) {
                // Content starts hidden when a state root exists; updateState shows it once data
                // is non-empty.
                contentView.setVisibility(View.GONE);
            }
            // The state root is added first, so the content view is layered above it in the frame.
            parentLayout.addView(refreshRootView, new FrameLayout.LayoutParams(-1, -1));
        }
        if (contentView != null) {
            parentLayout.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        }

        return parentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments outside a pager, whose hint stays at its default of true, and pager
        // pages that are already visible when resumed.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Requires the view, so a hint delivered before onCreateView does not load; onResume
        // covers that case.
        if (isVisible && dataLoader != null && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
    }

    @Override
    public void onDestroyView() {
        if (dataLoader != null) {
            dataLoader.cancel();
        }
        NetworkManager.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        if (connected) {
            // Only a failed load is retried; loads in any other state are left alone.
            retryIfError();
        }
    }

    private void retryIfError() {
        if (dataLoader != null) {
            int state = dataLoader.getState();
            // 2: 加载失败
            if (state == 2) {
                requestData();
            }
        }
    }

    protected void lazyLoad() {
        if (dataLoader != null) {
            int state = dataLoader.getState();
            // 3: 加载中
            if (state != 3) {
                if (firstLoad) {
                    firstLoad = false;
                    // The cache is read first, so a cached result can reach onData before the
                    // network request starts.
                    dataLoader.loadCache();
                    dataLoader.setState(1);
                    requestData();
                }
            }
        }
    }

    protected void refresh2() {
        if (dataLoader != null) {
            // Only resets the loader and refreshes the panels; this method does not call load
            // itself.
            dataLoader.reset();
            updateState(false);
        }
    }

    public void updateState(boolean delayed) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("BaseRequestFragment", delayed + " speedUp refresh() " + this + " "
                    + DebugLog.getThreadName());
        }

        if (getActivity() != null) {
            if (delayed) {
                // Only deliveries and errors pass true, so initData runs after data or an error
                // arrives, not when a load starts.
                inflateStubs();
                initData();
            }
            if (dataLoader != null) {
                int state = dataLoader.getState();
                boolean dataEmpty = isDataEmpty();
                // 3: 加载中, 2: 加载失败
                boolean isLoading = state == 3;
                boolean hasError = (state == 2);

                updateStateViews(dataEmpty, isLoading, hasError);

                // Example: with data null and state 2, the state root and its retry panel show and
                // the content is hidden; once data is set, content shows and the root hides,
                // whatever the state. With no refreshRootView, content is always visible.
                setViewVisible(refreshRootView, dataEmpty);
                setViewVisible(contentView, refreshRootView == null || !dataEmpty);
            }
        }
    }

    protected void inflateStubs() {
        if (refreshRootView != null && !stubInflated) {
            View refreshLinear = null;
            View retryLinear = null;
            View emptyLinear = null;
            stubInflated = true;
            // Inner stubs are looked up only when the outer stub exists, and bindStubViews runs
            // only then; a custom root without that stub is marked inflated but gets no listeners.
            if ((refreshLinear = refreshRootView.findViewById(AppResources.IdRes.RefreshLinear)) != null) {
                ((ViewStub) refreshLinear).inflate();
                if ((retryLinear = refreshRootView
                        .findViewById(AppResources.IdRes.common_retry_layout)) != null) {
                    ((ViewStub) retryLinear).inflate();
                }
                if ((emptyLinear = refreshRootView
                        .findViewById(AppResources.IdRes.common_not_content)) != null) {
                    ((ViewStub) emptyLinear).inflate();
                }

                bindStubViews();
            }
        }
    }

    protected final void updateStateViews(boolean dataEmpty, boolean isLoading, boolean hasError) {
        inflateStubs();
        if (refreshRootView != null) {
            // The three panels are mutually exclusive and appear only while data is empty: loading
            // shows the progress panel, an error shows retry, and neither shows the empty panel.
            setViewVisible(refreshRootView.findViewById(AppResources.IdRes.RefreshLinear_layout),
                    dataEmpty && isLoading);
            setViewVisible(
                    refreshRootView.findViewById(AppResources.IdRes.common_retry_layout_inflator),
                    dataEmpty && hasError);
            setViewVisible(
                    refreshRootView.findViewById(AppResources.IdRes.common_not_content_inflator),
                    dataEmpty && !isLoading && !hasError);
        }
    }

    protected void setViewVisible(View view, boolean b) {
        if (view != null) {
            view.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Retry reloads from the loader's current state, while tapping the empty image resets the
        // loader through refresh2.
        if (v.getId() == AppResources.IdRes.retry_text_view) {
            requestData();
        } else if (v.getId() == AppResources.IdRes.common_not_content_img) {
            refresh2();
        } else if (v.getId() == AppResources.IdRes.common_goto) {
            onGotoClick();
        }
    }

    public void onGotoClick() {
    }

    private void bindStubViews() {
        refreshRootView
                .findViewById(AppResources.IdRes.common_not_content_inflator).setOnClickListener(
                this);
        refreshRootView.findViewById(AppResources.IdRes.retry_text_view).setOnClickListener(this);
        refreshRootView
                .findViewById(AppResources.IdRes.common_not_content_img)
                .setOnClickListener(this);
        ((TextView) refreshRootView.findViewById(AppResources.IdRes.common_not_content_msg))
                .setText(getEmptyMessage());
        ((ImageView) refreshRootView.findViewById(AppResources.IdRes.common_not_content_img))
                .setImageResource(getEmptyIconRes());
        String goTo = getGotoText();
        // The goto button shows only when getGotoText returns a non-empty string; the default
        // returns null, so the button is hidden.
        if (!TextUtils.isEmpty(goTo)) {
            ((TextView) refreshRootView.findViewById(AppResources.IdRes.common_goto))
                    .setVisibility(View.VISIBLE);
            ((TextView) refreshRootView.findViewById(AppResources.IdRes.common_goto)).setText(goTo);
            refreshRootView.findViewById(AppResources.IdRes.common_goto).setOnClickListener(this);
        } else {
            ((TextView) refreshRootView.findViewById(AppResources.IdRes.common_goto))
                    .setVisibility(View.GONE);
        }
    }

    /**
     * Called by updateState(true) after every delivery or error, once the stubs have been
     * inflated.
     */
    protected abstract void initData();

    public T getData() {
        return data;
    }

    protected int getEmptyIconRes() {
        return AppResources.DrawableRes.common_empty_icon;
    }

    protected String getEmptyMessage() {
        return getString(AppResources.StringRes.NotContentMessge);
    }

    protected String getGotoText() {
        return null;
    }

    protected boolean isDataEmpty() {
        // A non-null T counts as loaded even if it holds nothing; BaseListFragment overrides this
        // for lists.
        return data == null;
    }

}
