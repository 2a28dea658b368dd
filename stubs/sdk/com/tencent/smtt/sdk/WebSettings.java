// Stand-in for the X5 browser core's WebSettings: hands each call on to android.webkit.WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum TextSize {
        SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);
        final int value;

        TextSize(int value) {
            this.value = value;
        }
    }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }

    public void setBuiltInZoomControls(boolean b) { s.setBuiltInZoomControls(b); }

    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }

    public void setDisplayZoomControls(boolean b) { s.setDisplayZoomControls(b); }

    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }

    public void setLayoutAlgorithm(LayoutAlgorithm a) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(a.name()));
    }

    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }

    public void setDatabaseEnabled(boolean b) { s.setDatabaseEnabled(b); }

    public void setGeolocationEnabled(boolean b) { s.setGeolocationEnabled(b); }

    /**
     * Ignored here, while the X5 WebSettings hands the path on to its browser core.
     */
    public void setGeolocationDatabasePath(String path) {
    }

    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }

    public String getUserAgentString() { return s.getUserAgentString(); }

    public void setUserAgentString(String ua) { s.setUserAgentString(ua); }

    /**
     * Ignored here, while the X5 WebSettings turns its core's app cache on or off.
     */
    public void setAppCacheEnabled(boolean b) {
    }

    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }

    public void setTextSize(TextSize size) { s.setTextZoom(size.value); }
}
