/*
 * Builds the expected entry path from the app cache folder, Glide's default cache subfolder and a
 * lowercase hex SHA-256 of the URL, and only tests whether that file exists, so no image load or
 * cache access through Glide takes place.
 */
package com.bratenix.cache;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.lorbenix.utils.AppContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Tells whether Glide's disk cache holds the source data of a URL, without loading it. Glide
 * names a source entry by the SHA-256 of the URL (its cache key with the empty signature), and
 * stores it as "name.0" in its cache folder.
 */
public class ImageCacheChecker {
    private static final ImageCacheChecker instance = new ImageCacheChecker();

    public static ImageCacheChecker getInstance() {
        return instance;
    }

    public boolean isCached(String url) {
        File dir = new File(AppContext.getContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return new File(dir, sha256(url) + ".0").exists();
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, so each byte gives
                // exactly two hex digits and the name is always 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
