/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of the key
 * string directly as the key, and returns the ciphertext as Base64.
 */
package com.lorbenix.fascinated.crypto;

import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes加密类
 */
public class AesEncryptor {

    public static String encrypt(String data, String key)
    {
        String encryptData = "";

        try {
            byte[] decryptBytes = key.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeypec = new SecretKeySpec(decryptBytes, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeypec);
            byte[] oriInfo = data.getBytes("UTF-8");

            byte[] encrypted = cipher.doFinal(oriInfo);

            // Base64.DEFAULT breaks long output into lines and ends it with a newline, so callers
            // must allow for those characters.
            encryptData = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return  encryptData;
    }
}
