// Stand-in for the live-cloud uploader: instead of the cloud's upload hosts it posts the file to the
// replacement server (system property "fascinated.api.server", path upload/video) with the token,
// as the multipart field "file", reporting progress and the server's answer on the main looper.
package com.qihoo.livecloud.upload;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.livecloud.upload.utils.UploadError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class QHVCUpload {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void setUploadDefaultDomainNames(String domains) {
    }

    public static int getParallel(long fileSize) {
        return 1;
    }

    public static QHVCUploadEvent uploadFile(final File file, final String token, final QHVCUploadConfig config, final OnUploadListener listener) {
        final QHVCUploadEvent event = new QHVCUploadEvent();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = post(file, token, event, listener);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(new UploadError(event.cancelled ? -2 : -1, String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        }, "QHVCUpload").start();
        return event;
    }

    private static String post(File file, String token, QHVCUploadEvent event, final OnUploadListener listener) throws Exception {
        String server = System.getProperty("fascinated.api.server");
        if (server == null) {
            throw new IllegalStateException("no upload server");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(server + "upload/video?token="
                + URLEncoder.encode(token, "UTF-8")).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        String boundary = "qhvc" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
        final long total = file.length();
        conn.setFixedLengthStreamingMode(head.length + total + tail.length);
        byte[] buf = new byte[64 * 1024];
        long sent = 0;
        try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
            out.write(head);
            int n;
            while ((n = in.read(buf)) > 0) {
                if (event.cancelled) {
                    throw new IllegalStateException("cancelled");
                }
                out.write(buf, 0, n);
                sent += n;
                final long done = sent;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(total, done);
                    }
                });
            }
            out.write(tail);
        }
        if (conn.getResponseCode() != 200) {
            throw new IllegalStateException("HTTP " + conn.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
