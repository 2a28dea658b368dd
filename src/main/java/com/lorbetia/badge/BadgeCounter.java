package com.lorbetia.badge;

import android.app.Notification;

/**
 * Launcher icon badge operations; each boolean result reports whether the badge change went
 * through.
 */
public interface BadgeCounter {

    /**
     * Check if most launchers is supported by Shortcut Badger
     *
     * @return true if SupportLaunchers
     */
    boolean isBadgeCounterSupported();

    boolean applyCount(int badgeCount);

    boolean removeCount();

    void applyNotification(Notification notification, int badgeCount);
}
