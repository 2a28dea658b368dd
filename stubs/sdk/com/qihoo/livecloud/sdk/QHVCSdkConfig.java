// Stand-in for the live-cloud SDK's config.
package com.qihoo.livecloud.sdk;

import android.content.Context;

public class QHVCSdkConfig {
    public String businessId;
    public String appVersion;
    public String machineId;
    public String userId;

    public static class Builder {
        private final QHVCSdkConfig config = new QHVCSdkConfig();

        public Builder(Context context) {
        }

        public Builder setBusinessId(String id) {
            config.businessId = id;
            return this;
        }

        public Builder setAppVersion(String version) {
            config.appVersion = version;
            return this;
        }

        public Builder setMachineId(String id) {
            config.machineId = id;
            return this;
        }

        public Builder setUserId(String id) {
            config.userId = id;
            return this;
        }

        public QHVCSdkConfig build() {
            return config;
        }
    }
}
