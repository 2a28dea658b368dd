// Stand-in for the video cloud's local-server plugin (see LocalServer: it never starts here).
package net.qihoo.videocloud;

import android.content.Context;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;

public class LocalServerPlugin extends ILiveCloudPlugin {
    private static final LocalServerPlugin INSTANCE = new LocalServerPlugin();

    public static LocalServerPlugin getInstance() {
        return INSTANCE;
    }

    public void checkInstallPlugin(Context context, PluginCallback callback) {
        checkInstallOrUpdatePlugin(context, callback);
    }
}
