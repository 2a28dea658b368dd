// Stand-in for the 360 account SDK's MD5Util.
package com.qihoo360.accounts.base.utils;

import java.security.MessageDigest;

public class MD5Util {
    public static String getMD5code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
