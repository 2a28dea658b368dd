// Stand-in for the X5 browser core's WebView extension (there is no X5 core here, so none is handed out).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setVerticalScrollBarEnabled(boolean enabled);

    void setHorizontalScrollBarEnabled(boolean enabled);
}
