/*
 * Configures an X5 web view for in-app pages and routes its events to app code. The constructor
 * runs initWebView, which applies JavaScript, storage, zoom, cookie and user-agent settings,
 * installs the nested WebClient, FileChooserChromeClient and DownloadWrapperListener, and
 * registers a JavaScript bridge named AndroidWebview. The inner classes forward titles, progress,
 * errors and http(s) navigations to whatever callbacks the setters hold when each event fires, so
 * callers may set them after construction. Other schemes, '?download' links, image long-presses
 * and page downloads end in the download listener, an in-app dispatcher or an external Activity.
 * File picking spans two calls: the chrome client starts a chooser Activity, and the host must
 * later pass the result to onFileChooserResult.
 */
package com.lorbenix.fascinated.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norretro.widget.scrollablelayout.ScrollYProvider;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dialog.ListDialog;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ClipboardUtils;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.json.GsonUtils;
import com.lorbetia.x5.view.X5WebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class WebViewWrapper extends X5WebView implements ScrollYProvider {
    /**
     * Public so the hosting Activity can hand its activity results to onFileChooserResult.
     */
    public FileChooserChromeClient chromeClient;
    /**
     * Created during construction in initWebView; pages reach it as the JavaScript object
     * AndroidWebview.
     */
    public JavascriptInterface javascriptInterface;
    private WebViewCallback webViewCallback;
    private WebChromeCallback chromeCallback;
    private WebViewClientCallback clientCallback;
    /**
     * One-shot request: the next doUpdateVisitedHistory clears the back stack and resets this to
     * false.
     */
    private boolean clearHistoryFlag;
    /**
     * Holds the agent string built in initWebView, which getUserAgent returns.
     */
    private String userAgent;
    private DownloadWrapperListener downloadListener;
    /**
     * Only the most recent long-press dialog is kept, so only that one is dismissed on detach.
     */
    private ListDialog longClickDialog;

    public WebViewWrapper(Context context) {
        this(context, null);
    }

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing here keeps the image dialog from staying on screen after the view leaves its
        // window.
        if (longClickDialog != null) {
            longClickDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
        // initWebView ran before any caller could set this and passed null, so the bridge only
        // receives a real callback through this setter.
        if (javascriptInterface != null) {
            this.javascriptInterface.setWebViewCallback(webViewCallback);
        }
    }

    public void setWebChromeClientCallback(WebChromeCallback callback) {
        this.chromeCallback = callback;
    }

    public void setWebviewClientCallback(WebViewClientCallback callback) {
        this.clientCallback = callback;
    }

    public void setClearHistoryFlag(boolean clearHistoryFlag) {
        this.clearHistoryFlag = clearHistoryFlag;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content follows the app's debug switch.
            setWebContentsDebuggingEnabled(DebugLog.isDebug());
        }
        //This is the important code to accept Cookie in Android 5.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

        WebSettings settings = getSettings();

        try {
            settings.setJavaScriptEnabled(true);
        } catch (NullPointerException e) {
            settings.setJavaScriptEnabled(true);
        }
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持content重新布局，一共有四种方式
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // getDatabasePath returns a file inside the app's databases directory, so its parent is
        // that directory, where the geolocation database is kept.
        settings.setGeolocationDatabasePath(getContext().getApplicationContext().getDatabasePath(" ").getParent());
        settings.setDomStorageEnabled(true);
        // Built from the current default string before it is replaced, so the default stays as the
        // prefix.
        userAgent = buildUserAgent(settings);
        settings.setUserAgentString(userAgent);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true); // 设置可以访问文件

        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // The clients read the callback fields when each event fires, so setters called after
        // construction still take effect.
        setWebViewClient(new WebClient());
        chromeClient = new FileChooserChromeClient();

        setWebChromeClient(chromeClient);

        if (javascriptInterface == null) {
            javascriptInterface = new JavascriptInterface(getContext(), this);
        }
        javascriptInterface.setWebViewCallback(webViewCallback);

        addJavascriptInterface(javascriptInterface, "AndroidWebview");

        // The extension can be null, so it is checked before its scrollbars are changed.
        if (getX5WebViewExtension() != null) {
            getX5WebViewExtension().setVerticalScrollBarEnabled(false);
            getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
        }
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollbarFadingEnabled(false);
        setHorizontalScrollbarOverlay(true);
        setVerticalScrollbarOverlay(true);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Kept in a field because the long-press menu and '?download' links call it directly, not
        // only the web view.
        downloadListener = new DownloadWrapperListener();
        setDownloadListener(downloadListener);

        //长按图片保存
        final WebView webView = this;
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getHitTestResult can throw; a failure leaves result null and the long press goes
                // unhandled.
                WebView.HitTestResult result = null;
                try {
                    result = webView.getHitTestResult();
                } catch (Exception e) {
                }

                if (null != result) {
                    // Only plain images and linked images open the menu; getExtra supplies the
                    // image URL.
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                            || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // 获取图片的路径
                        final String imgUrl = result.getExtra();

                        longClickDialog = new ListDialog(getContext());
                        // Item 0 saves the image by passing only its URL to the download listener;
                        // other items do nothing here.
                        longClickDialog.buildItems(getContext(), getResources().getStringArray(WebviewResources.ArrayRes.h5_image_long_click), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    downloadListener.onDownloadStart(imgUrl, null, null, null, 0);
                                }
                            }
                        });
                        longClickDialog.show();
                        // Returning true consumes the long press so no further long-click handling
                        // runs.
                        return true;
                    }
                }
                return false;
            }
        });


        //自动滚动
        getView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下, 如果定位在最上面, web.getScrollY()=0,需要滚动1px
                        if (getWebScrollY() <= 0) {
                            getView().scrollTo(0, 1);
                        }
                        break;
                }
                // Returning false lets the web view still process the touch after the 1px nudge.
                return false;
            }
        });
    }

    private String buildUserAgent(WebSettings settings) {
        // Example: a default agent string D becomes D;lorbenix.
        String userAgent = settings.getUserAgentString() + ";lorbenix";
        return userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }


    /**
     * Static and null-safe; any exception from clearHistory is logged and swallowed, so callers
     * never see it.
     */
    public static void clearWebHistory(WebView webView) {
        if (null != webView) {
            try {
                webView.clearHistory();
            } catch (Exception e) {
                DebugLog.log("LogUtils", e.getMessage());
            }
        }
    }

    @Override
    public int getIScrollY() {
        // Reports getWebScrollY, the scroll offset of the web content, to ScrollYProvider users.
        return getWebScrollY();
    }

    /**
     * Holds one pending callback of each kind; a new chooser request replaces an earlier
     * unanswered one.
     */
    public class FileChooserChromeClient extends WebChromeClient {

        private ValueCallback<Uri[]> filePathsCallback;
        public ValueCallback<Uri> filePathCallback;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The cast holds for the instance installed by initWebView; on another view it would
            // throw ClassCastException.
            super.onReceivedTitle(view, title);
            if (chromeCallback != null) {
                chromeCallback.onReceivedTitle((WebViewWrapper) view, title);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            launchSingleChooser(filePathCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathsCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the web view the callback will be answered, which happens only
            // in onFileChooserResult.
            launchMultiChooser(filePathsCallback);
            return true;
        }

        // 单文件
        private void launchSingleChooser(ValueCallback<Uri> filePathCallback) {
            this.filePathCallback = filePathCallback;
            launch();
        }

        // 多文件
        private void launchMultiChooser(ValueCallback<Uri[]> filePathsCallback) {
            this.filePathsCallback = filePathsCallback;
            launch();
        }

        // 执行启动 Activity 的代码
        private void launch() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            // When the context is not an Activity nothing is started, and the stored callback
            // stays unanswered until the next request replaces it.
            if (null != getContext() && getContext() instanceof Activity) {
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(i, "请选择"), 100);
            }
            // 注意 100 与 onFileChooserResult 中的判断相对应
        }

        // 将 data 转成 Uri，再通过 filePathCallback 回调给 onReceiveValue
        public void onFileChooserResult(int resultCode, int code, Intent data) {
            // The first argument is compared with request code 100 from launch and the second with
            // RESULT_OK, matching onActivityResult's order of requestCode, resultCode, data.
            if (resultCode == 100) {
                // A cancel or missing data delivers null, which still answers the page; clearing
                // afterwards ensures each callback is answered once.
                if (filePathCallback != null) {
                    Uri uri = null;
                    if (data != null) {
                        if (code == Activity.RESULT_OK) {
                            uri = data.getData();
                        }
                    }
                    filePathCallback.onReceiveValue(uri);
                    filePathCallback = null;
                }

                // getClipData needs API 16, hence the version guard on the multi-file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && filePathsCallback != null) {
                    Uri[] returnUris = null;

                    if (code == Activity.RESULT_OK && data != null) {
                        String dataString = data.getDataString(); // 获取选中单个文件路径
                        ClipData clipData = data.getClipData(); // 获取选中多个文件路径

                        // Example: picking three files returns a ClipData of three items and
                        // yields a three-element array.
                        if (clipData != null) {
                            returnUris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                returnUris[i] = item.getUri();
                            }
                        }

                        // dataString is assigned last, so when the Intent carries both, this
                        // single URI replaces the ClipData list.
                        if (dataString != null)
                            returnUris = new Uri[]{Uri.parse(dataString)};
                    }

                    // null tells the page that no file was chosen.
                    filePathsCallback.onReceiveValue(returnUris);
                    filePathsCallback = null;
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if (chromeCallback != null) {
                // The cast relies on this client being installed on a WebViewWrapper, as
                // initWebView does.
                chromeCallback.onProgressChanged((WebViewWrapper) view, progress);
            }
        }
    }

    public class WebClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // The app callback runs before the default error handling.
            if (clientCallback != null) {
                clientCallback.onReceivedError((WebViewWrapper) view, errorCode, description, failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
            // Example: a caller sets the flag and loads a page; when that load updates history,
            // earlier entries are cleared so back cannot return to them, and resetting the flag
            // keeps history for later navigations.
            if (clearHistoryFlag) {
                WebViewWrapper.clearWebHistory(webView);
                clearHistoryFlag = false;
            }
            super.doUpdateVisitedHistory(webView, s, b);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (DebugLog.isDebug()) {
                DebugLog.log("shouldOverrideUrlLoading", view.getUrl() + "  " + url);
            }
            boolean result = false;
            // 在此去下载
            if (url.endsWith("?download")) {
                downloadListener.onDownloadStart(url, null, null, null, 0);
                result = true;
            } else {
                // 下面是防止加载网页时调起系统浏览器
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (clientCallback != null) {
                        result = clientCallback.shouldOverrideUrl((WebViewWrapper) view, url);
                    }
                } else {
                    //需要验证的url,通过该分支才能唤起这里
                    String urlPrefixString = CloudConfigManager.getInstance().getH5Config().scheme_white;
                    List<String> urlPrefixList = GsonUtils.fromJson(urlPrefixString, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    boolean allow = false;

                    if (urlPrefixList != null && urlPrefixList.size()>0) {
                        if(DebugLog.isDebug()){
                            DebugLog.log("shouldOverrideUrlLoading scheme_white", urlPrefixList.toString());
                        }
                        for (String urlPrefix : urlPrefixList) {
                            if (url.startsWith(urlPrefix)) {
                                allow = true;
                                break;
                            }
                        }
                    }
                    if (allow || url.startsWith("fascinated")) {
                        //内部跳转
                        ActivityDispatcher.dispatchUrl(getContext(), url);

                    } else {
                        // The copied text is the URL the view currently shows, taken from
                        // view.getUrl().
                        ClipboardUtils.copyText(view.getUrl());
                        ToastUtils.showLong(getContext(), "暂不支持跳转该外部应用，已复制链接，请用浏览器打开");
                    }
                    // Every non-http URL counts as handled, so the web view never tries to load it
                    // itself.
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * 下载监听
     */
    public class DownloadWrapperListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (DebugLog.isDebug()) {
                DebugLog.log("DownloadWrapperListener", url + "");
            }

            // Inline base64 images, such as long-pressed data URLs, are decoded through the bridge
            // and saved as JPG; getContext must be an Activity here or the cast throws.
            if (!TextUtils.isEmpty(url) && url.startsWith("data:image") && url.contains("base64")) {
                ImagePicker.saveBitmap((Activity) getContext(), javascriptInterface.stringToBitmap(url), ".jpg", null);
                return;
            }

            // Anything else goes to whatever app views the URI; a failure such as no app handling
            // it is printed and ignored.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

}
