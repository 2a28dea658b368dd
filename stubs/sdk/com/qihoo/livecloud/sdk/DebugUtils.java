// Stand-in for the live-cloud SDK's debug settings.
package com.qihoo.livecloud.sdk;

public class DebugUtils {
    private boolean writeLogs;
    private int playerLogLevel;
    private int transportLogLevel;

    public DebugUtils setWriteLogs(boolean writeLogs) {
        this.writeLogs = writeLogs;
        return this;
    }

    public DebugUtils setPlayerLogLevel(int level) {
        this.playerLogLevel = level;
        return this;
    }

    public DebugUtils setTransportLogLevel(int level) {
        this.transportLogLevel = level;
        return this;
    }
}
