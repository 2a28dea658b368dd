/*
 * Lets the Flutter side drive Android navigation through a lazily created singleton. Every method
 * takes its Context from FlutterMethodRouter.getInstance().getContext(), so that router must hold
 * a context before these calls can do anything. Each method returns true whatever happens.
 */
package com.lorbenix.flutter.navigation;

import android.app.Activity;

import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.flutter.FlutterMethodRouter;

/**
 * 导航模块桥
 */
public class NavigationBridge {
    private static NavigationBridge instance;

    private NavigationBridge() {
    }

    public static NavigationBridge getInstance() {
        if (instance == null) {
            synchronized (NavigationBridge.class) {
                if (instance == null) {
                    instance = new NavigationBridge();
                }
            }
        }

        return instance;
    }

    /**
     * The route string goes unchanged to ActivityDispatcher.dispatchUrl, which resolves it to a
     * screen.
     */
    public boolean openRoute(String route) {
        ActivityDispatcher.dispatchUrl(FlutterMethodRouter.getInstance().getContext(), route);
        return true;
    }

    public boolean openHomePage() {
        ActivityRouter.openHomeEntryWithArg(FlutterMethodRouter.getInstance().getContext(), null, false);
        return true;
    }

    public boolean openLoginPage() {
        ActivityRouter.openLoginOrProfile(FlutterMethodRouter.getInstance().getContext(), null);
        return true;
    }

    /**
     * Acts only when the router's context is non-null, and then casts it to Activity, so that
     * context must be an Activity. With no context nothing happens and true is still returned.
     */
    public boolean goBack() {
        if (FlutterMethodRouter.getInstance().getContext() != null) {
            ((Activity) FlutterMethodRouter.getInstance().getContext()).onBackPressed();
        }
        return true;
    }
}
