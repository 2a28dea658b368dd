// Stand-in for the video cloud's player plugin: the stand-in player is built in.
package com.qihoo.videocloud;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;

public class QHVCPlayerPlugin extends ILiveCloudPlugin {
    private static final QHVCPlayerPlugin INSTANCE = new QHVCPlayerPlugin();

    public static QHVCPlayerPlugin getInstance() {
        return INSTANCE;
    }
}
