// Stand-in for the video cloud's player factory: hands out the simulated StandInPlayer.
package com.qihoo.videocloud;

import android.content.Context;

public class QHVCPlayerBuilder {
    private static final QHVCPlayerBuilder INSTANCE = new QHVCPlayerBuilder();

    public static QHVCPlayerBuilder getInstance() {
        return INSTANCE;
    }

    public IQHVCPlayerAdvanced getPlayer(Context context) {
        return new StandInPlayer();
    }
}
