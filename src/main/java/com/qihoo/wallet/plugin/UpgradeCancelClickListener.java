/*
 * Handles the cancel button of the plugin download prompt: it declines the task, then records the
 * check time for an installed plugin or finishes the host when none is installed.
 */
package com.qihoo.wallet.plugin;

import android.content.DialogInterface;

import com.qihoo.wallet.plugin.core.PluginManager;
import com.qihoo.wallet.plugin.core.PluginUpgradeTask;

final class UpgradeCancelClickListener implements DialogInterface.OnClickListener {

    private PluginHostActivity host;
    private PluginUpgradeTask task;

    UpgradeCancelClickListener(PluginHostActivity host, PluginUpgradeTask task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Tells the waiting task not to proceed.
        task.confirmUpgrade(false);
        dialog.dismiss();
        if (host.isUpgradePlugin)
            PluginManager.saveLastUpgradeTime(host.mPluginName); //不升级也是标识已经检查过(既然本来有插件，不升级有问题无须反复弹框)
        else //插件不存在，显示后升级，用户不升级无法使用，故直接退出宿主
            host.finish();
    }
}
