/*
 * Empty callback type that WebViewWrapper passes on to its JavaScript bridge.
 */
package com.lorbenix.fascinated.webview;

public interface WebViewCallback {
}
