// Stand-in for the 360 account SDK's CloseUtils.
package com.qihoo360.accounts.base.utils;

import java.io.Closeable;

public class CloseUtils {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
