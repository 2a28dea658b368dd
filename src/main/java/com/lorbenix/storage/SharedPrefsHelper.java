/*
 * Returns the named SharedPreferences file from the given Context in the caller's mode, adding
 * nothing.
 */
package com.lorbenix.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    public static SharedPreferences getPrefs(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
