// Stand-in for the Pangle/bytedance ad SDK (com.bytedance.sdk.openadsdk): no ad is ever served.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * Setters drop values; build returns an empty AdSlot.
     */
    public static class Builder {
        public Builder setCodeId(String codeId) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setAdCount(int count) { return this; }
        public AdSlot build() { return new AdSlot(); }
    }
}
