// Stand-in for the live-cloud SDK's MD5 helper.
package com.qihoo.livecloud.tools;

import java.security.MessageDigest;

public class MD5 {
    public static String encryptMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
