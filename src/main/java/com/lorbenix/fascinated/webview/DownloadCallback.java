/*
 * Receives download requests: URL, filename, MIME type, overwrite flag, cookie.
 */
package com.lorbenix.fascinated.webview;

public interface DownloadCallback {
    void onDownloadRequested(String url, String suggestedFilename, String mimeType, boolean mayOverwrite, String contentDescription, String cookie);
}
