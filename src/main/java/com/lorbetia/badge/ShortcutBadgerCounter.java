/*
 * Adapts the ShortcutBadger library to the BadgeCounter interface as a lazily created singleton,
 * passing the application context from AppContext into every library call. Each operation returns
 * or forwards the library's outcome unchanged and logs it only when DebugLog.isDebug() is true;
 * the notification path also logs a message count read from the notification by reflection.
 */
package com.lorbetia.badge;

import android.app.Notification;

import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.StatusBarUtils;
import com.lorbenix.utils.reflect.ReflectUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

class ShortcutBadgerCounter implements BadgeCounter {

    /**
     * Created on the first getInstance() call and then reused; the private constructor makes
     * getInstance() the only way to obtain it.
     */
    private static BadgeCounter instance;

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from each constructing one.
     */
    public static BadgeCounter getInstance() {
        if (instance == null) {
            synchronized (ShortcutBadgerCounter.class) {
                if (instance == null) {
                    instance = new ShortcutBadgerCounter();
                }
            }
        }
        return instance;
    }
    @Override
    public boolean applyCount(int badgeCount) {
        boolean result = ShortcutBadger.applyCount(AppContext.getContext(), badgeCount);
        if (DebugLog.isDebug()) {
            DebugLog.log("ShortcutBadger", "applyCount.result = " + result + ", badgeCount = " + badgeCount);
        }
        return result;
    }

    @Override
    public boolean removeCount() {
        boolean result = ShortcutBadger.removeCount(AppContext.getContext());
        if (DebugLog.isDebug()) {
            DebugLog.log("ShortcutBadger", "removeCount.result = " + result);
        }
        return result;
    }

    @Override
    public boolean isBadgeCounterSupported() {
        boolean result = ShortcutBadger.isBadgeCounterSupported(AppContext.getContext());
        if (DebugLog.isDebug()) {
            DebugLog.log("ShortcutBadger", "isBadgeCounterSupported.result = " + result);
        }
        return result;
    }

    @Override
    public void applyNotification(Notification notification, int badgeCount) {
        // The library call runs before the debug log, so the logged message count shows the
        // notification's state after the library has handled it.
        ShortcutBadger.applyNotification(AppContext.getContext(), notification, badgeCount);
        if (DebugLog.isDebug()) {
            DebugLog.log("ShortcutBadger","applyNotification.notification.messageCount = " + getMessageCountByMiui(notification) + ", badgeCount = " + badgeCount);
        }
    }

    private ShortcutBadgerCounter() {
    }

    // Reads the message count from the MIUI-specific extraNotification field
    private int getMessageCountByMiui(Notification notification) {
        // When StatusBarUtils.isMiui() is false, or either reflective read throws (missing field,
        // null holder, a value that is not an Integer), the method returns 0, so this value is for
        // logging only and cannot break the debug log.
        if (StatusBarUtils.isMiui()) {
            try {
                Object mi = ReflectUtils.getFieldValue(notification, "extraNotification");
                return (int) ReflectUtils.getFieldValue(mi, "messageCount");
            } catch (Throwable e) {
                DebugLog.log("ShortcutBadger", "getMessageCountByMiuiNotification", e);
            }
        }
        return 0;
    }
}
