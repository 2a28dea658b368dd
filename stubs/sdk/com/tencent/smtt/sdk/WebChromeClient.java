// Stand-in for the X5 browser core's WebChromeClient: the X5 WebView stand-in forwards the system
// WebView's chrome callbacks here.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int progress) {
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        return false;
    }

    public static class FileChooserParams {
    }
}
