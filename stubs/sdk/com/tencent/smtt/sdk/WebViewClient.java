// Stand-in for the X5 browser core's WebViewClient: the X5 WebView stand-in forwards the system
// WebView's callbacks here.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }
}
