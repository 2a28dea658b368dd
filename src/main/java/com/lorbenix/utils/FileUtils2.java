/*
 * Wraps java.io.File and streams so callers get a boolean or a default instead of handling
 * exceptions; readFileToString is the only method declaring IOException. Writers go through open,
 * which first creates missing parent directories, and copies and writes close their streams with
 * try-with-resources. Several public names are aliases of the same operation.
 */
package com.lorbenix.utils;

import android.os.Environment;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * File and directory helpers. Failures are reported by the boolean results, not thrown.
 */
public class FileUtils2 {

    public static boolean exists(String path) {
        // A null path gives false instead of a NullPointerException from File.
        return path != null && new File(path).exists();
    }

    public static long getLastModified(String path) {
        // File.lastModified returns 0 when the file is missing or unreadable, so 0 means unknown.
        return new File(path).lastModified();
    }

    public static boolean makeDirs(String dir) {
        File file = new File(dir);
        // True when the directory was already there; false when mkdirs fails, for example when a
        // plain file holds that name.
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean createDirs(String dir) {
        return makeDirs(dir);
    }

    /** Creates the parent directories of file. */
    public static boolean createDirs(File file) {
        File parent = file.getParentFile();
        // A file with no parent part, such as a bare name, needs nothing created and counts as
        // success.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    /** Creates file (and its parents) when it does not exist yet. */
    public static boolean createFile(File file) {
        // Any existing entry, even a directory, counts as success, so a true result does not prove
        // a regular file.
        if (file.exists()) {
            return true;
        }
        try {
            // Parents are created first because createNewFile fails when they are missing; it
            // returns false if the file appeared in between.
            return createDirs(file) && file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Nothing at the path counts as deleted; a non-empty directory makes delete fail and
        // return false, which delete(String) handles instead.
        return !file.exists() || file.delete();
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean delete(String path) {
        return deleteRecursively(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // listFiles gives null for a plain file or an unreadable directory, so those are deleted
        // directly; failures on children are not reported, and only the top entry's outcome is
        // returned.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return !file.exists() || file.delete();
    }

    public static boolean copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from)) {
            // Opens the target without append, so an existing destination is overwritten; both
            // streams are closed on every path.
            return write(to, in, false);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(File file, byte[] data, boolean append) {
        try (OutputStream out = open(file, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeBytes(File file, byte[] data) {
        return writeFile(file, data, false);
    }

    public static boolean writeString(File file, String text) {
        // Encodes as UTF-8, the charset readFileToString decodes with.
        return writeFile(file, text.getBytes(StandardCharsets.UTF_8), false);
    }

    public static String readFileToString(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open; reading stops when it is full or the
            // stream ends early, and only the bytes read are decoded, so a file that shrank gives
            // shorter text rather than trailing zeros.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        }
    }

    /** The extension after the last dot of the file name, without the dot; "" when there is none. */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Only the name part is searched, so a dot in a folder name is ignored; "a.tar.gz" gives
        // "gz" and ".bashrc" gives "bashrc".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    /** Size in B, KB, MB or GB with two decimals above bytes, e.g. "1.50MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Divides by 1024 until the value drops below 1024 or GB is reached: 1572864 bytes gives
        // 1536KB, then 1.50MB; anything larger stays in GB, such as 2048.00GB.
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot on every device.
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }

    /** Sets the permission bits given in octal, e.g. "755". */
    public static boolean chmod(File file, String mode) {
        try {
            // mode is parsed in base 8, so "755" becomes 493; a string with non-octal digits makes
            // parseInt throw out of this method, since only ErrnoException is caught.
            Os.chmod(file.getAbsolutePath(), Integer.parseInt(mode, 8));
            return true;
        } catch (ErrnoException e) {
            return false;
        }
    }

    /** Free bytes on the data partition. */
    public static long getFreeSpace() {
        // Usable space counts only what this app may write, which can be less than the partition's
        // free space.
        return Environment.getDataDirectory().getUsableSpace();
    }

    /** Size, modification time and access of a file, for error reports. */
    public static String getFileInfo(String path) {
        File file = new File(path);
        // A missing file reads as "0 0 false false", since File reports zero and false rather than
        // failing.
        return file.length() + " " + file.lastModified() + " " + file.canRead() + " " + file.canWrite();
    }

    private static OutputStream open(File file, boolean append) throws IOException {
        // The result of parent creation is ignored; if it failed, the FileOutputStream constructor
        // throws and the caller turns that into false.
        createDirs(file);
        return new FileOutputStream(file, append);
    }

    private static boolean write(File to, InputStream in, boolean append) throws IOException {
        try (OutputStream out = open(to, append)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        }
    }
}
