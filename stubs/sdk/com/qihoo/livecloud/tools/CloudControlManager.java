// Stand-in for the live-cloud SDK's cloud-control config: no config server here, the config is empty.
package com.qihoo.livecloud.tools;

public class CloudControlManager {
    private static final CloudControlManager INSTANCE = new CloudControlManager();

    public static CloudControlManager getInstance() {
        return INSTANCE;
    }

    public String getConfigJson() {
        return "{}";
    }
}
