/*
 * Gives other code one place to ask for the external storage root directory.
 */
package com.lorbenix.utils;

import android.os.Environment;

import java.io.File;

/**
 * Fixed locations of the app.
 */
public class Cons {

    /** Root of external storage, under which the app keeps its logs. */
    public static File getRootFile() {
        return Environment.getExternalStorageDirectory();
    }
}
