/*
 * Measures the image cache folder by walking it recursively and formats the byte total for
 * display; clearing goes through Glide rather than deleting files itself.
 */
package com.bratenix.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.lorbenix.utils.CountFormatter;

import java.io.File;

/**
 * Size and clearing of the image disk cache for the settings screen. Both read the disk, so they
 * run off the main thread.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        return CountFormatter.formatFileSize(sizeOf(Glide.getPhotoCacheDir(context)));
    }

    public static void clearCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles gives null for a plain file, so its length counts; an empty folder gives an
        // empty array and adds 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
