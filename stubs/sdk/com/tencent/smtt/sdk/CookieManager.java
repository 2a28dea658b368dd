// Stand-in for the X5 browser core's CookieManager: hands each call on to android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager sys() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) { sys().setAcceptCookie(accept); }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        sys().setAcceptThirdPartyCookies(webView.getSystemWebView(), accept);
    }

    public void setCookie(String url, String value) { sys().setCookie(url, value); }

    public String getCookie(String url) { return sys().getCookie(url); }

    public void removeAllCookie() { sys().removeAllCookies(null); }
}
