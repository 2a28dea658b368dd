/*
 * Public entry point for the app icon badge: callers use the singleton to set, clear or attach a
 * badge count, and it forwards each request to ShortcutBadgerCounter. Setting and clearing are
 * handed to ThreadUtils.execute, so they return before the badge changes and give the caller no
 * result. Each of those first asks whether badges are supported and skips the change if not.
 * Attaching a count to a notification runs synchronously on the caller's thread with no support
 * check.
 */
package com.lorbetia.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.thread.ThreadUtils;

public class ShortcutBadgerManager {

    /**
     * volatile so the double-checked creation in getInstance() publishes a fully constructed
     * manager to other threads.
     */
    public static volatile ShortcutBadgerManager instance;
    public static ShortcutBadgerManager getInstance() {
        if (instance == null) {
            synchronized (ShortcutBadgerManager.class) {
                if (instance == null) {
                    instance = new ShortcutBadgerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Has an effect only in debug mode, where it looks up this package's launch intent and logs
     * its component, or null when the package has no launch intent.
     */
    private ShortcutBadgerManager() {
        if (DebugLog.isDebug()) {
            Context context = AppContext.getContext();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (DebugLog.isDebug()) {
                DebugLog.log("ShortcutBadgerManager","launchIntent.getComponent = " + (intent == null ? null : intent.getComponent()));
            }
        }
    }

    /**
     * Shows the badge with the given number, or removes it when the number is not positive
     *
     * */
    public void updateBadge(final int updateAppNum){
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                boolean isBadgeCounterSupported = ShortcutBadgerCounter.getInstance().isBadgeCounterSupported();
                // When badges are unsupported, result stays false and nothing is sent. A count of
                // 5 calls applyCount(5); 0 or any negative count, such as -1, calls removeCount()
                // instead.
                if (isBadgeCounterSupported) {
                    result = updateAppNum > 0 ? ShortcutBadgerCounter.getInstance().applyCount(updateAppNum) : ShortcutBadgerCounter.getInstance().removeCount();
                }
                if (DebugLog.isDebug()) {
                    DebugLog.log("ShortcutBadgerManager","updateShortcutBadge.result = " + result + ", isBadgeCounterSupported = " + isBadgeCounterSupported + ", updateAppNum = " + updateAppNum);
                }
            }
        });
    }

    /**
     * Removes the badge
     *
     * */

    public void removeBadge(){
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                boolean isBadgeCounterSupported = ShortcutBadgerCounter.getInstance().isBadgeCounterSupported();
                if (isBadgeCounterSupported) {
                    // Same support check as updateBadge, then always removes the badge regardless
                    // of any earlier count.
                    result = ShortcutBadgerCounter.getInstance().removeCount();
                }
                if (DebugLog.isDebug()) {
                    DebugLog.log("ShortcutBadgerManager","removeShortcutBadge.result = " + result + ", isBadgeCounterSupported = " + isBadgeCounterSupported);
                }
            }
        });

    }

    /**
     * Applies the badge number to the notification
     *
     * */
    public void applyNotification(Notification notification, int updateAppNum) {
        // Not posted to ThreadUtils, so the library call completes before this method returns.
        ShortcutBadgerCounter.getInstance().applyNotification(notification, updateAppNum);
    }
}
