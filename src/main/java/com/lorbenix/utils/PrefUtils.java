/*
 * Every call opens the named preferences file in private mode through prefs, then reads a value
 * with a default or writes one with apply. apply updates the in-memory copy at once and saves to
 * disk in the background, so a read right after a write sees the new value. The short a, b and put
 * overloads are chosen by argument types and forward to the typed methods; get and put with a
 * boolean use the default file and the Application from AppContext.
 */
package com.lorbenix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes SharedPreferences. A null file name means the app's default preferences file.
 */
public class PrefUtils {
    private static final String DEFAULT_FILE = "lorbenix_prefs";

    private static SharedPreferences prefs(String file, Context context) {
        return context.getSharedPreferences(file == null ? DEFAULT_FILE : file, Context.MODE_PRIVATE);
    }

    public static String getString(String file, Context context, String key, String def) {
        // A key stored under another type makes the platform getter throw ClassCastException, so
        // each key must keep one type.
        return prefs(file, context).getString(key, def);
    }

    public static void putString(String file, Context context, String key, String value) {
        prefs(file, context).edit().putString(key, value).apply();
    }

    public static int getInt(String file, Context context, String key, int def) {
        return prefs(file, context).getInt(key, def);
    }

    public static void putInt(String file, Context context, String key, int value) {
        prefs(file, context).edit().putInt(key, value).apply();
    }

    public static long getLong(String file, Context context, String key, long def) {
        return prefs(file, context).getLong(key, def);
    }

    public static void putLong(String file, Context context, String key, long value) {
        prefs(file, context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String file, Context context, String key, boolean def) {
        return prefs(file, context).getBoolean(key, def);
    }

    public static void putBoolean(String file, Context context, String key, boolean value) {
        prefs(file, context).edit().putBoolean(key, value).apply();
    }

    public static void put(String file, Context context, String key, String value) {
        putString(file, context, key, value);
    }

    public static void put(String file, Context context, String key, int value) {
        putInt(file, context, key, value);
    }

    /**
     * Returns a boxed Boolean, but it is never null here since the default is a primitive.
     */
    public static Boolean get(String key, boolean def) {
        return getBoolean(null, AppContext.getContext(), key, def);
    }

    public static void put(String key, boolean value) {
        putBoolean(null, AppContext.getContext(), key, value);
    }

    public static String a(String file, Context context, String key, String def) {
        return getString(file, context, key, def);
    }

    public static int a(String file, Context context, String key, int def) {
        return getInt(file, context, key, def);
    }

    public static void b(String file, Context context, String key, String value) {
        putString(file, context, key, value);
    }

    public static void b(String file, Context context, String key, int value) {
        putInt(file, context, key, value);
    }

    public static int getIntFromFile(String file, Context context, String key, int def) {
        return getInt(file, context, key, def);
    }

    /**
     * Unboxing means a null value throws NullPointerException.
     */
    public static void putInFile(String file, Context context, String key, Integer value) {
        putInt(file, context, key, value);
    }

    /**
     * The argument order differs from the other methods, with the context before the file name; a
     * null file still means the default file.
     */
    public static void remove(Context context, String file, String key) {
        prefs(file, context).edit().remove(key).apply();
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
