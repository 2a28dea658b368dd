// Stand-in for the live-cloud SDK entry: keeps the config; there is no cloud to register with.
package com.qihoo.livecloud.sdk;

public class QHVCSdk {
    private static final QHVCSdk INSTANCE = new QHVCSdk();
    private QHVCSdkConfig config;
    private DebugUtils debugUtils;

    public static QHVCSdk getInstance() {
        return INSTANCE;
    }

    public void init(QHVCSdkConfig config) {
        this.config = config;
    }

    public void updateDebugUtils(DebugUtils utils) {
        this.debugUtils = utils;
    }
}
