/*
 * Turns text or file content into MD5 hex through newMd5 and toHex, giving 32 lower-case
 * characters; CacheFiles names its files and StatusBarUtils derives device ids with it. The hash
 * and digest aliases are md5 itself, and the file variants stream the content so large files need
 * no full buffer. urlEncode is a separate helper that percent-escapes a URL string.
 */
package com.lorbenix.utils;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of strings and files, as lower-case hex.
 */
public class HashUtils {

    public static String md5(String text) {
        MessageDigest md = newMd5();
        // String.valueOf turns null into "null", so a null input hashes those four letters instead
        // of failing.
        return toHex(md.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String digest(String text) {
        return md5(text);
    }

    /** MD5 of a file's content, or null when it cannot be read. */
    public static String fileMd5(File file) {
        MessageDigest md = newMd5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return toHex(md.digest());
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, an IOException, so it also yields null.
            return null;
        }
    }

    public static String fileMd5(String path) {
        return fileMd5(new File(path));
    }

    public static String getFileMd5(String path) {
        return fileMd5(path);
    }

    public static String getFileHash(String path) {
        return fileMd5(path);
    }

    /** Escapes the characters a URL cannot hold, keeping its structure. */
    public static String urlEncode(String url) {
        // Reserved URL characters and '%' are left as they are, so existing escapes are not
        // escaped again; a space becomes %20 and non-ASCII text is UTF-8 percent-encoded.
        return Uri.encode(url, ":/?&=%#,;+@!$'()*~");
    }

    private static MessageDigest newMd5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this unchecked wrap keeps callers free of a
            // checked exception that does not occur.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff", so
            // each byte gives exactly two digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
