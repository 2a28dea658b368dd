// Stand-in for the Pangle/bytedance ad SDK (com.bytedance.sdk.openadsdk): no ad is ever served.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();

    int getWidth();

    int getHeight();
}
