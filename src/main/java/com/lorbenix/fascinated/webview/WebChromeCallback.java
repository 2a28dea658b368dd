/*
 * Receives page titles and load progress forwarded by WebViewWrapper's chrome client.
 */
package com.lorbenix.fascinated.webview;

public interface WebChromeCallback {
    void onReceivedTitle(WebViewWrapper view, String title);

    void onProgressChanged(WebViewWrapper view, int progress);
}
