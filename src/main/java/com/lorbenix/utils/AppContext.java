/*
 * A process-wide holder for the Application object, set by init and returned unchanged by every
 * getter under several names, so static helpers elsewhere can reach resources, preferences and
 * system services without being passed a Context.
 */
package com.lorbenix.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application so that code without a Context can reach resources and services.
 */
public class AppContext {
    /**
     * Null until init runs, so every getter returns null before then.
     */
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application get() {
        return app;
    }

    public static Application getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Context getAppContext() {
        return app;
    }

    public static Context getInstance() {
        return app;
    }

    public static Context a() {
        return app;
    }
}
