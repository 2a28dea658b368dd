// Stand-in for the live-cloud SDK's FileUtils.
package com.qihoo.livecloud.utils;

import java.io.File;

public class FileUtils {
    public static boolean createDir(String dir) {
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }
}
