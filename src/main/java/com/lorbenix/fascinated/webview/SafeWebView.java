/*
 * WebView subclass that removes three named JavaScript interfaces at construction and detaches
 * itself before being destroyed.
 */
package com.lorbenix.fascinated.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 移除系统默认注入的 js 接口，只通过 addJavascriptBridge 暴露对象
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs in the constructor, so the three names are gone before any page loads in this
        // view.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    public void addJavascriptBridge(Object bridge, String name) {
        addJavascriptInterface(bridge, name);
    }

    /**
     * 先从父布局移除再销毁
     */
    @Override
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Child views are cleared only after the view has left its parent, and both steps happen
        // before WebView.destroy runs.
        removeAllViews();
        super.destroy();
    }
}
