// Stand-in for the live-cloud SDK's plugin base: the stand-in plugins are built in, so they count as
// installed and load at once.
package com.qihoo.livecloud.plugin;

import android.content.Context;

public abstract class ILiveCloudPlugin {
    private boolean defaultPluginInstalled;

    public void setDefaultPluginInstalled(boolean installed) {
        defaultPluginInstalled = installed;
    }

    public boolean isDefaultPluginInstalled() {
        return defaultPluginInstalled;
    }

    public boolean isPluginInstalled() {
        return true;
    }

    public int loadPlugin() {
        return 0;
    }

    public long getPluginSize() {
        return 0;
    }

    public void checkInstallOrUpdatePlugin(Context context, PluginCallback callback) {
        callback.onStart(context);
        callback.onProgress(context, 100);
        callback.onComplete(context, true, 0);
    }

    public interface PluginCallback {
        void onStart(Context context);

        void onProgress(Context context, int percent);

        void onComplete(Context context, boolean result, int errorCode);

        void onCancel(Context context);
    }
}
