/*
 * Hosts a WebViewSimpleFragment under a TopBar. parseIntent reads title, url and page_id from the
 * intent, and refreshContent applies the title bar state and pushes the url to the fragment. The
 * activity serves as the fragment's chrome and client callback, so page titles and progress reach
 * the TopBar. Back and the left button step back through web history before closing, while the
 * right button closes at once. Subclasses can replace the layout, fragment creation and intent
 * handling through the protected methods.
 */
package com.lorbenix.fascinated.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.productdatainfo.base.event.FinishEvent;

import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseShareActivity implements View.OnClickListener, WebChromeCallback,
        WebViewClientCallback {

    protected TopBar topBar;

    protected String title;
    protected String url;
    protected String noTitle;
    protected String pageId;

    protected WebViewSimpleFragment fragment;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        // Finishes only when the event names this exact runtime class, so a subclass isn't closed
        // by an event naming WebViewActivity.
        if (getClass().getName().equals(event.className)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        // Runs before super.onCreate and before the fragment loads any page.
        LoginManager.getInstance().syncCookies(LoginManager.getInstance().getUserInfo());
        super.onCreate(savedInstanceState);

        // Order matters: the intent fields must be read before the views are built, and the
        // fragment must exist before refreshContent hands it the url. Before the fragment has a
        // WebView, setUrl only stores the url for later.
        parseIntent();
        setContentView(getLayoutResId());
        initViews();
        refreshContent();
    }

    protected int getLayoutResId() {
        return WebviewResources.LayoutRes.webview_aty;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Reads the intent again and reloads the page when the activity is reused.
            parseIntent();
            refreshContent();
        }
    }

    protected boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        pageId = intent.getStringExtra("page_id");
        // A url extra wins. Only without it is the "url" query parameter of the intent's data Uri
        // used; for example, data whose query is url=X gives X.
        if (TextUtils.isEmpty(url) && intent.getData() != null) {
            url = intent.getData().getQueryParameter("url");
        }

        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // notitle and page_id come from the page url itself. This page_id replaces the
                // intent's value and becomes null when the url lacks it.
                noTitle = uri.getQueryParameter("notitle");
                pageId = uri.getQueryParameter("page_id");
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return true;
    }

    @Override
    protected String getPageName() {

        // Falls back to the base page name when no page_id was found.
        return TextUtils.isEmpty(pageId) ? super.getPageName() : pageId;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setUrl(String url) {
        this.url = url;
        if (fragment != null) {
            fragment.setUrl(url);
        }
    }

    protected void initViews() {
        initTopBar();
        createFragment();
    }

    protected void initTopBar() {
        topBar = (TopBar) findViewById(WebviewResources.IdRes.topbar);
        topBar.setLeftImgWithListener(WebviewResources.DrawableRes.common_toobar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        topBar.setRightTextWithListener(getString(WebviewResources.StringRes.webview_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
    }

    /**
     * Steps back through web history first. It closes when there is no fragment, no WebView yet,
     * or no earlier page.
     */
    protected void handleBack() {
        if (fragment == null) {
            finish();
            return;
        }

        WebViewWrapper wrapper = fragment.enterPage();
        if (wrapper == null) {
            finish();
            return;
        }

        if (!wrapper.canGoBack()) {
            finish();
        } else {
            wrapper.goBack();
        }
    }

    protected void createFragment() {
        fragment = new WebViewSimpleFragment();
        fragment.setChromeCallback(this);
        fragment.setClientCallback(this);

        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(WebviewResources.IdRes.fragment_webview, fragment).commitAllowingStateLoss();
    }

    protected void refreshContent() {
        updateTitleBar();
        loadUrl();
    }

    protected void loadUrl() {
        setUrl(url);
    }

    protected void updateTitleBar() {
        if (topBar != null) {
            topBar.setTitle(title);
            // Only the exact string "true" hides the bar; the title is set either way.
            if ("true".equals(noTitle)) {
                topBar.setVisibility(View.GONE);
            } else {
                topBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 goes to the fragment, which passes it on to the WebView's file
        // chooser handling; other codes go to the base class.
        if (requestCode == 100 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReceivedTitle(WebViewWrapper wrapper, String title) {
        if (topBar != null) {
            topBar.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebViewWrapper wrapper, int progress) {
        if (topBar != null) {
            topBar.setProgress(progress);
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebViewWrapper wrapper, String url) {
        // false lets the WebView load every url itself.
        return false;
    }

    @Override
    public void onReceivedError(WebViewWrapper wrapper, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
