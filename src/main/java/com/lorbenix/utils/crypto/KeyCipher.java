/*
 * Wraps CryptoUtil.encryptBytes with the fixed CryptoUtil.KEY. Callers get the result or an
 * unchecked IllegalStateException carrying the GeneralSecurityException, never a checked
 * exception.
 */
package com.lorbenix.utils.crypto;

import com.lorbenix.utils.CryptoUtil;

import java.security.GeneralSecurityException;

/**
 * Encrypts the per-request signing key sent with signed URLs (AES under CryptoUtil.KEY).
 */
public class KeyCipher {

    public static byte[] encrypt(byte[] key) {
        try {
            return CryptoUtil.encryptBytes(key, CryptoUtil.KEY);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
