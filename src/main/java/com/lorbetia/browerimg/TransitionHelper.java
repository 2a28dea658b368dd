/*
 * Holds the image index shared between the browser and the launching screen, and registers the
 * exit shared-element mapping for the launch transition. When a container is given, the exit
 * callback maps "share" to the container's child at currentPosition, falling back to the tapped
 * view.
 */
package com.lorbetia.browerimg;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewGroupCompat;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.utils.DebugLog;

import java.util.List;
import java.util.Map;

public class TransitionHelper {

    /**
     * The index of element being viewed
     */
    public static int currentPosition = 0;

    public static void setupSharedElementTransition(final Activity activity, final View view, final ViewGroup group) {
        if (view instanceof ViewGroup) {
            // Marking the view as a transition group makes it animate as one unit rather than as
            // separate children.
            ViewGroupCompat.setTransitionGroup(((ViewGroup) view), true);
        }

        if (group != null) {
            ViewGroupCompat.setTransitionGroup(group, true);

            ActivityCompat.setExitSharedElementCallback(activity, new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);

                    View child = findChildAt(group, view, currentPosition);
                    // Replaces whatever the superclass mapped under "share".
                    sharedElements.put("share", child);

                    if (DebugLog.isDebug()) {
                        DebugLog.log("TransitionHelper", "Exit " + names.toString() + "  " + sharedElements.toString());
                    }
                }
            });
        }
    }

    public static View findChildAt(ViewGroup group, View view, int position) {
        View ret = null;
        // With 4 children, position 2 returns child 2, while position 4 returns the tapped view; a
        // negative position makes getChildAt return null, which also falls back to the view.
        if (group != null && ret == null && position < group.getChildCount()) {
            ret = group.getChildAt(position);
        }
        return ret != null ? ret : view;
    }

}
