/*
 * A small key-value store on disk: get hands out one shared instance per store name, and each
 * instance maps a key to a file in its own folder under the cache directory. Reads, writes and
 * removals go through FileUtils2, and file names come from HashUtils, so any key string gives a
 * valid 32-character name.
 */
package com.lorbenix.utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Named string stores kept as files under the app's cache directory: one folder per store,
 * one file per key (named by the key's hash).
 */
public class CacheFiles {
    /**
     * Caches instances by store name; only touched inside the synchronized get.
     */
    private static final Map<String, CacheFiles> stores = new HashMap<>();

    private final File dir;

    private CacheFiles(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheFiles get(String name) {
        CacheFiles store = stores.get(name);
        if (store == null) {
            // Needs AppContext.init to have run. The folder is not created here; FileUtils2
            // creates it on the first write.
            store = new CacheFiles(new File(AppContext.getContext().getCacheDir(), name));
            stores.put(name, store);
        }
        return store;
    }

    public static CacheFiles getStore(String name) {
        return get(name);
    }

    public String getString(String key, String def) {
        File file = file(key);
        if (!file.exists()) {
            return def;
        }
        try {
            // An unreadable file gives def, the same as a missing one.
            return FileUtils2.readFileToString(file);
        } catch (IOException e) {
            return def;
        }
    }

    /** A null value removes the key. */
    public boolean putString(String key, String value) {
        return value == null ? remove(key) : FileUtils2.writeString(file(key), value);
    }

    public boolean put(String key, String value) {
        return putString(key, value);
    }

    public boolean remove(String key) {
        // Returns true when no file exists for the key.
        return FileUtils2.deleteFile(file(key).getAbsolutePath());
    }

    private File file(String key) {
        return new File(dir, HashUtils.hash(key));
    }
}
