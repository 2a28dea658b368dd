/*
 * Holds a single WebViewWrapper inside a FrameLayout, under a loading/retry view stacked on top of
 * it. The WebView is created lazily by loadIfVisible the first time the fragment is both resumed
 * and visible. Each load through reloadPage shows the loading view until progress reaches 80, then
 * swaps to the web container; a connection-type error swaps to the retry view instead. Title,
 * progress, url-override and error events are forwarded to the callbacks set by the host. The
 * fragment listens to LoginManager from onCreate to onDestroy and reloads the page after a login.
 */
package com.lorbenix.fascinated.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.utils.ActivityCloser;

// Fragment内部嵌套单一的webview, 仅仅作为webview的容器
public class WebViewSimpleFragment extends BaseFragment implements LoginManager.LoginStateListener {

    private WebViewClientCallback clientCallback;
    private WebChromeCallback chromeCallback;

    private FrameLayout webContainer;
    private WebViewWrapper webViewWrapper;

    private View contentView; // 错误页面或者loading页面

    private String url; // 当前页面地址

    private boolean errorStubInflated = false;  // loading与错误布局是否已经inflate

    /**
     * Guards the single view switch per load. reloadPage resets it, and the first progress of 80
     * or more or a matching error sets it, so later events don't switch the view again.
     */
    private boolean errorShown = false;  // 是否已经切换过显示状态

    /**
     * Set when the WebView is created, not when loading finishes; it keeps loadIfVisible from
     * creating a second WebView.
     */
    private boolean pageLoaded = false;  // 网页是否已经加载过

    // 获取webview
    public WebViewWrapper enterPage() {
        // Null until loadIfVisible has run, and again after onDestroy or a view rebuild.
        return webViewWrapper;
    }

    public void setChromeCallback(WebChromeCallback chromeCallback) {
        this.chromeCallback = chromeCallback;
    }

    public void setClientCallback(WebViewClientCallback clientCallback) {
        this.clientCallback = clientCallback;
    }

    // 设置需要加载的页面地址
    public void setUrl(String url) {
        this.url = url;
        // Before the WebView exists this only stores the url, and loadIfVisible loads it later.
        reloadPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-empty web_url argument overrides any url set earlier.
        readArguments();
        // 视图重建时, 旧容器中的webview与已inflate的布局不再可用, 重置状态
        errorStubInflated = false;
        // Destroying the old WebView and clearing pageLoaded lets onResume or setUserVisibleHint
        // build a fresh one in the new container.
        if (webViewWrapper != null) {
            webViewWrapper.destroy();
            webViewWrapper = null;
        }
        pageLoaded = false;

        FrameLayout root = new FrameLayout(getActivity());
        webContainer = new FrameLayout(getActivity());
        // 使用刷新头做默认的loading效果
        contentView = createContentView(inflater, container, savedInstanceState);

        root.addView(webContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts hidden; the loading view on top stays visible until updateVisibility swaps them.
        webContainer.setVisibility(View.GONE);
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    // 显示加载效果
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(WebviewResources.LayoutRes.common_listview_refreshroot_stub, null);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            String argUrl = args.getString("web_url");
            if (!TextUtils.isEmpty(argUrl)) {
                this.url = argUrl;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getInstance().addLoginListener(this);
    }

    @Override
    public boolean onLoginStateChanged(boolean login, UserLoginInfo info, Bundle extraData) {
        // 登陆后需要更新网页数据
        if (login && webViewWrapper != null) {
            webViewWrapper.reload();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint defaults to true outside a ViewPager, so a plain host loads on the
        // first resume.
        if (getUserVisibleHint() && !pageLoaded) {
            loadIfVisible();
        }
        if (webViewWrapper != null) {
            webViewWrapper.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webViewWrapper != null) {
            webViewWrapper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webViewWrapper != null) {
            webViewWrapper.destroy();
            webViewWrapper = null;
            pageLoaded = false;
        }
        ActivityCloser.clearPasswordHandlerLeak(getActivity());
        LoginManager.getInstance().removeLoginListener(this);
        super.onDestroy();
    }

    // 当页面可见的时候
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !pageLoaded) {
            loadIfVisible();
        }
    }

    // 当前页面可见, 因为viewpager管理的fragment会有预加载机制，只有当前可见了，才当做已经显示
    private void loadIfVisible() {
        // webContainer is null before onCreateView, so a visibility hint that arrives early does
        // nothing and onResume tries again later.
        if (!pageLoaded && webContainer != null) {
            pageLoaded = true;
            createWebView();
            reloadPage();
        }
    }

    private void updateVisibility(boolean showContent, boolean isError) {
        // Skips the update when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }

        setViewVisible(contentView, showContent);
        setViewVisible(webContainer, !showContent);
        showState(showContent, isError);
    }

    private void createWebView() {
        try {
            webViewWrapper = new WebViewWrapper(getActivity());
            webViewWrapper.setWebChromeClientCallback(new WebChromeCallback() {
                @Override
                public void onReceivedTitle(WebViewWrapper view, String title) {
                    if (chromeCallback != null) {
                        chromeCallback.onReceivedTitle(view, title);
                    }
                }

                @Override
                public void onProgressChanged(WebViewWrapper view, int newProgress) {
                    // For a load reporting 10, 50, 85 and 100, the container is shown at 85 and
                    // errorShown stops the switch from repeating at 100.
                    if (newProgress >= 80 && !errorShown) {
                        // 进度达到80时显示网页
                        errorShown = true;
                        updateVisibility(false, false);
                    }

                    if (chromeCallback != null) {
                        chromeCallback.onProgressChanged(view, newProgress);
                    }
                }
            });

            webViewWrapper.setWebviewClientCallback(new WebViewClientCallback() {
                @Override
                public boolean shouldOverrideUrl(WebViewWrapper view, String url) {
                    if (clientCallback != null) {
                        return clientCallback.shouldOverrideUrl(view, url);
                    }
                    return false;
                }

                @Override
                public void onReceivedError(WebViewWrapper view, int errorCode, String description, String failingUrl) {
                    // Only errors with a failing url and one of these connection, lookup, I/O,
                    // timeout, scheme or bad-url codes show the retry view; every error still
                    // reaches clientCallback.
                    if (!TextUtils.isEmpty(failingUrl)) {
                        if(errorCode == WebViewClient.ERROR_UNKNOWN || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                                || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION || errorCode == WebViewClient.ERROR_CONNECT
                                || errorCode == WebViewClient.ERROR_IO || errorCode == WebViewClient.ERROR_TIMEOUT
                                || errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME || errorCode == WebViewClient.ERROR_BAD_URL) {
                            errorShown = true;
                            updateVisibility(true, true);
                        }
                    }

                    if (clientCallback != null) {
                        clientCallback.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }
            });
            webContainer.addView(webViewWrapper);
        } catch (RuntimeException e) {
            Toast.makeText(getActivity(), "WebView package does not exist, " + e.getMessage(), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    protected void onDataUpdated() {
        // 刷新控件与错误控件只需要inflate一次
        if (contentView != null && !errorStubInflated) {
            // A ViewStub can be inflated only once, so this flag keeps later calls from looking
            // the stubs up again.
            errorStubInflated = true;
            View view = contentView.findViewById(WebviewResources.IdRes.RefreshLinear);
            if (view != null) {
                ((ViewStub) view).inflate();

                // retry按钮
                view = contentView.findViewById(WebviewResources.IdRes.common_retry_layout);
                if (view != null) {
                    ((ViewStub) view).inflate();
                }
                //bind events
                view = contentView.findViewById(WebviewResources.IdRes.retry_text_view);
                view.setOnClickListener(this);
            }
        }
    }

    // 根据状态来改变当前显示的内容
    protected final void showState(boolean isLoading, boolean isError) {
        //根据当前状态检查是否需要绑定View
        onDataUpdated();
        if (contentView == null) {
            return;
        }

        // 加载中且没有错误时显示loading
        View view = contentView.findViewById(WebviewResources.IdRes.RefreshLinear_layout);
        // The loading view shows only while loading without an error, and the retry view only on
        // error; both hide when the web content is shown.
        if (view != null) {
            setViewVisible(view, isLoading && !isError);
        }
        setViewVisible(contentView.findViewById(WebviewResources.IdRes.common_retry_layout_inflator), isError);
    }

    protected void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == WebviewResources.IdRes.retry_text_view) {
            // Retry loads the same url again.
            reloadPage();
        }
    }

    private void reloadPage() {
        if (webViewWrapper != null) {
            // Reset so that this load can switch views again; the loading view is shown at once.
            errorShown = false;
            webViewWrapper.loadUrl(url);
            updateVisibility(true, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes file chooser results to the wrapper's chrome client; nothing happens before the
        // WebView exists.
        if (webViewWrapper != null && webViewWrapper.chromeClient != null) {
            webViewWrapper.chromeClient.onFileChooserResult(requestCode, resultCode, data);
        }
    }
}
