/*
 * Names a download file by the lowercase hex MD5 of the URL's UTF-8 bytes.
 */
package com.lorbetia.download;

import java.security.MessageDigest;

/**
 * 以下载地址的 md5 作为文件名
 */
public class DownloadNameUtil {
    public static String getName(String url) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
                // exactly two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If hashing throws, the name falls back to the decimal hashCode, which can be
            // negative and is shorter than 32 characters.
            return String.valueOf(url.hashCode());
        }
    }
}
