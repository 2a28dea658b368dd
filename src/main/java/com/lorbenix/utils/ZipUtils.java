/*
 * Extracts every entry of a zip file into a target directory, creating that directory first, and
 * reports whether the whole pass ended without an exception. Each entry's path is resolved
 * canonically and skipped when it lands outside the target. Directories are created, and files are
 * rewritten from scratch with a buffered copy. The zip and stream handles are closed in finally,
 * and the elapsed time is logged in debug mode.
 */
package com.lorbenix.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    public static boolean unzipFile(File file, final String unZipDirPath) {
        final String TAG = "ZipUtils";
        ZipFile zipFile = null;
        BufferedOutputStream bos = null;
        InputStream is = null;
        boolean ret = false;
        long t0 = System.currentTimeMillis();
        try {
            FileUtils2.makeDirs(unZipDirPath);

            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> emu = zipFile.entries();
            String canonicalBase = new File(unZipDirPath).getCanonicalPath();
            // A separator is appended so that a sibling such as /data/out2 does not pass a prefix
            // check against /data/out.
            String basePrefix = canonicalBase.endsWith(File.separator)
                    ? canonicalBase : canonicalBase + File.separator;

            while (emu.hasMoreElements()) {
                ZipEntry entry = emu.nextElement();
                // 添加路径遍历检查
                File outputFile = new File(unZipDirPath + File.separator + entry.getName());
                String outputPath = outputFile.getCanonicalPath();
                // Entries resolving to the base itself or below it are kept. With base /data/out,
                // entry "../x" resolves to /data/x, fails both tests and is skipped without
                // failing the unzip.
                if (!outputPath.equals(canonicalBase) && !outputPath.startsWith(basePrefix)) {
                    DebugLog.warn(TAG, "Path traversal attack prevented");
                    continue;
                }
                is = zipFile.getInputStream(entry);
                if (!entry.isDirectory()) {
                    // 父目录不存在，创建父目录
                    if (!outputFile.getParentFile().exists()) {
                        outputFile.getParentFile().mkdirs();
                    }
                    // Any existing file is deleted first, so the entry's bytes replace it
                    // completely.
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    is = new BufferedInputStream(zipFile.getInputStream(entry));

                    bos = new BufferedOutputStream(new FileOutputStream(outputFile));

                    int readLen = 0;
                    // A 500 KB buffer is allocated for each file entry.
                    byte chuf[] = new byte[500 * 1024];
                    while ((readLen = is.read(chuf)) != -1) {
                        bos.write(chuf, 0, readLen);
                    }
                    FileUtils2.closeQuietly(is);
                    FileUtils2.closeQuietly(bos);
                } else {
                    outputFile.mkdirs();
                }
            }
            // Reached only when no entry threw. Skipped entries still leave this true, while an
            // exception stops extraction midway, keeps the files already written and returns
            // false.
            ret = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            FileUtils2.closeQuietly(is);
            FileUtils2.closeQuietly(bos);

            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
        if (DebugLog.isDebug()) {
            DebugLog.log(TAG, "unZipFile time: " + (System.currentTimeMillis() - t0));
        }
        return ret;
    }
}
