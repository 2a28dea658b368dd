/*
 * Receives load errors and decides whether http or https navigations are intercepted.
 */
package com.lorbenix.fascinated.webview;

public interface WebViewClientCallback {
    void onReceivedError(WebViewWrapper view, int errorCode, String description, String failingUrl);

    boolean shouldOverrideUrl(WebViewWrapper webView, String url);
}
