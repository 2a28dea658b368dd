/*
 * Contract for update checks: checkUpdate reports to a listener that removeListener can
 * unregister, and showUpdateDialog returns a prompt dialog.
 */
package com.lorbetia.update.model;

import android.app.Activity;
import android.app.Dialog;

public interface UpdateChecker {
    void checkUpdate(boolean force, UpdateCheckListener listener);

    void removeListener(UpdateCheckListener listener);

    Dialog showUpdateDialog(Activity activity, UpdateInfo updateInfo);
}
