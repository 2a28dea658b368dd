/*
 * addTask first resolves the save path and may report an already complete file without opening a
 * connection; otherwise it hands the bean to download. download queues fetch on a single worker
 * thread, so tasks run one at a time in the order they were queued. fetch streams the body into a
 * .tmp file beside the target and renames it on success. Every status change goes through
 * notifyChanged, which posts to the main looper.
 */
package com.lorbetia.download;

import android.os.Handler;
import android.os.Looper;

import com.lorbenix.utils.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP 下载到文件。相对的 savePath 存到应用的 download 目录下；进度与结果在主线程通知监听
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    /**
     * A copy-on-write set: adds and removes from any thread are allowed while the main thread
     * iterates in notifyChanged. Registering the same listener twice keeps one entry.
     */
    private final Set<DownloadListener2> listeners = new CopyOnWriteArraySet<>();
    /**
     * One worker thread, so downloads never overlap and a queued task waits for every earlier one
     * to finish.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return instance;
    }

    public void addListener(DownloadListener2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    public void addTask(final DownloadTask2 task) {
        File file = resolve(task);
        // The network is skipped only when the task is not forced, the file exists, totalByte is
        // known and the size matches exactly. With totalByte 2048 and a 2048-byte file the task is
        // reported finished; a 2047-byte file, or totalByte 0, downloads again.
        if (!task.fouceReDownload && file.exists() && task.totalByte > 0 && file.length() == task.totalByte) {
            task.curByte = task.totalByte;
            // -3 is the status fetch sets after a successful rename, so listeners see a skipped
            // task the same way as a finished one.
            task.status = -3;
            notifyChanged(task);
            return;
        }
        download(task);
    }

    public void download(final BaseDownloadBean bean) {
        resolve(bean);
        // Set to 0 before queueing, so the bean does not keep -1 or -3 from an earlier run while
        // it waits.
        bean.status = 0;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(bean);
            }
        });
    }

    private File resolve(BaseDownloadBean bean) {
        File file = new File(bean.savePath);
        if (!file.isAbsolute()) {
            // A relative path such as "a/b.apk" becomes a/b.apk under the private directory from
            // getDir("download", 0). savePath is rewritten to that absolute path, and fetch, which
            // reads savePath again, uses it.
            file = new File(AppContext.getContext().getDir("download", 0), bean.savePath);
            bean.savePath = file.getAbsolutePath();
        }
        return file;
    }

    private void fetch(BaseDownloadBean bean) {
        File target = new File(bean.savePath);
        // Data goes to savePath + ".tmp" and replaces the target only after the whole body has
        // been read, so a failure while reading leaves no partial file at savePath.
        File temp = new File(bean.savePath + ".tmp");
        HttpURLConnection conn = null;
        try {
            target.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(bean.downloadUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any code other than 200 counts as a failure, including other 2xx codes. The
            // exception reaches the catch below, which ends with status -1.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            // A length of -1 (unknown) leaves totalByte as it was, so a size the caller set
            // survives.
            long length = conn.getContentLengthLong();
            if (length > 0) {
                bean.totalByte = length;
            }
            bean.curByte = 0;
            bean.status = 3;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                long lastNotify = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    bean.curByte += read;
                    long now = System.currentTimeMillis();
                    // Progress is posted about once every 200 ms at most. lastNotify starts at 0,
                    // so the first chunk is always posted.
                    if (now - lastNotify > 200) {
                        lastNotify = now;
                        notifyChanged(bean);
                    }
                }
            }
            // Example: with no content length, totalByte 0 beforehand and 300000 bytes read,
            // totalByte ends at 300000.
            if (bean.totalByte <= 0) {
                bean.totalByte = bean.curByte;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IllegalStateException("rename failed");
            }
            bean.status = -3;
        } catch (Exception e) {
            // A failure from the status check, the stream or the rename removes the temp file and
            // sets -1. The final notify below still runs.
            temp.delete();
            bean.status = -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Posted after the finally block, so the last status (-3 or -1) reaches listeners after
        // the connection is closed. Progress posts still queued at that point skip themselves,
        // because their captured status 3 no longer matches.
        notifyChanged(bean);
    }

    private void notifyChanged(final BaseDownloadBean bean) {
        // Captured now, on the calling thread, so the runnable can compare it with the bean's
        // status when it runs on the main thread.
        final int status = bean.status;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The bean's status changed since this post: the later post tells the new state once.
                if (bean.status != status) {
                    return;
                }
                for (DownloadListener2 listener : listeners) {
                    listener.onDownloadChanged(bean);
                }
            }
        });
    }
}
