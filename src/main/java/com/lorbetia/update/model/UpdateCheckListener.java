/*
 * Callback passed to UpdateChecker.checkUpdate; each result arrives wrapped in UpdateInfo2.
 */
package com.lorbetia.update.model;

public interface UpdateCheckListener {
    /**
     * @return true 表示只接收这一次结果
     */
    boolean onUpdateCheckResult(UpdateInfo2 info);
}
