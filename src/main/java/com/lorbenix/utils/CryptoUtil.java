/*
 * Symmetric encryption and decryption with a key string: each call derives a 16-byte AES key by
 * hashing the string with MD5 and builds a fresh Cipher, so no cipher state is shared between
 * calls. getKey supplies a key string built from the package name and KEY, and data must be
 * decrypted with the same key string it was encrypted with.
 */
package com.lorbenix.utils;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of stored values. A key string is turned into an AES-128 key by its MD5.
 */
public class CryptoUtil {
    public static final String DEFAULT_KEY = "lorbenix_default";
    public static final String KEY = "lorbenix_account";

    /** The key bound to this app install's package. */
    public static String getKey() {
        // Returns a 32-character hex string, which cipher hashes again into the actual key bytes.
        return HashUtils.md5(AppContext.getContext().getPackageName() + KEY);
    }

    public static byte[] encryptBytes(byte[] data, String key) throws GeneralSecurityException {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
    }

    public static byte[] decryptBytes(byte[] data, String key) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // getBytes uses the platform's default charset, so the key bytes of non-ASCII key strings
        // depend on it.
        byte[] raw = MessageDigest.getInstance("MD5").digest(key.getBytes());
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"));
        return cipher;
    }
}
