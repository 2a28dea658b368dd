/*
 * Detects screenshots by watching the internal and external MediaStore image tables and reporting
 * the newest matching image path to one ScreenshotListener. register starts a background
 * HandlerThread once and attaches two UriObserver instances whose onChange runs on it. Each change
 * calls waitForNewImage, which polls checkLatestImage; that queries the newest row and passes it
 * through handleImage and isScreenshotPath. lastScreenshotPath is shared by both observers, so an
 * image surfaced by both tables or by repeated change events reaches the listener only once. The
 * listener is read at callback time, so setListener works before or after register, and it is
 * called on the observer thread.
 */
package com.lorbetia.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.utils.DebugLog;
import com.lorbetia.screenshot.listener.ScreenshotListener;

/**
 * 监听截屏事件
 */
public class ScreenshotMonitor {

    /**
     * Path fragments, all lower case, matched against the lower-cased image path by
     * isScreenshotPath; any single hit counts as a screenshot.
     */
    private static final String[] keywords = new String[]{"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};

    private static ScreenshotMonitor instance;
    private ScreenshotListener listener;
    // 避免多个监听
    private boolean registered = false;
    /**
     * Only the file path and capture time of the newest row are read; DATE_TAKEN is in
     * milliseconds, the same unit as System.currentTimeMillis used in isScreenshotPath.
     */
    private static final String[] dataColumns ={MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN};
    /**
     * Created on the first register and kept afterwards; unregister only detaches the observers,
     * so later register calls reuse this thread, its handler and both observers.
     */
    private HandlerThread observerThread;
    private Handler observerHandler;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private Context context;
    // 最近一次已通知的截屏路径
    private String lastScreenshotPath;

    private ScreenshotMonitor() {
    }

    /**
     * Lazily creates the single monitor; the second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static ScreenshotMonitor getInstance() {
        if(instance == null) {
            synchronized (ScreenshotMonitor.class) {
                if (instance == null) {
                    instance = new ScreenshotMonitor();
                }
            }
        }
        return instance;
    }

    public void register(Context context) {
        // 已经注册过则不重复注册
        if (registered) return;
        registered = true;
        // The application context is kept because the singleton holds it for later queries and for
        // unregister, outliving any Activity that called register.
        this.context = context.getApplicationContext();

        if (observerThread == null) {
            observerThread = new HandlerThread("Screenshot_Observer");
            observerThread.start();
            observerHandler = new Handler(observerThread.getLooper());
            internalObserver = new UriObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
            externalObserver = new UriObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);
        }

        // With notifyForDescendants false, each observer gets notifications sent for its exact
        // table URI but not ones sent only for a child item URI.
        this.context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        this.context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    public void unregister() {
        if (!registered) return;
        registered = false;
        // Only the observers are detached; the HandlerThread keeps running and is reused by the
        // next register.
        context.getContentResolver().unregisterContentObserver(internalObserver);
        context.getContentResolver().unregisterContentObserver(externalObserver);
    }

    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
    }

    /**
     * 收到媒体库变化通知后循环检查最新图片，最多等待约500毫秒
     */
    private void waitForNewImage(Uri uri) {
        // checkLatestImage runs before the time test, so with no match it is tried at 0, 100, …,
        // 600 ms: seven queries and six 100 ms sleeps, about 600 ms in all. The loop ends early
        // once any screenshot is found, including one already reported.
        long duration = 0;
        while(!checkLatestImage(uri) && duration<=500){
            if(DebugLog.isDebug()){
                DebugLog.debug("ScreenshotMgr", "duration " + duration);
            }
            duration += 100;
            try {
                // Sleeping blocks only the observer HandlerThread, so further change events queue
                // behind this wait.
                Thread.sleep(100);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private boolean checkLatestImage(Uri uri) {
        Cursor cursor = null;
        try {
            // DATE_ADDED is in seconds, so the bound now/1000 + 10 admits rows stamped up to 10
            // seconds ahead of this clock; limit 1 in the sort clause returns only the newest row.
            cursor = context.getContentResolver().query(uri, dataColumns, MediaStore.Images.ImageColumns.DATE_ADDED + "<?",
                    new String[]{String.valueOf(System.currentTimeMillis()/1000 + 10)}, MediaStore.Images.Media.DATE_ADDED + " desc limit 1");
            // A null cursor counts as no match, and the wait loop retries on its next pass.
            if(cursor == null){
                return false;
            }
            if (cursor.moveToFirst()) {
                int dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int dateIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                String data = cursor.getString(dataIdx);
                long date = cursor.getLong(dateIdx);
                return handleImage(data, date);
            }
        } catch (Exception e) {
            // Any failure, including a null path reaching toLowerCase in isScreenshotPath, is
            // logged and treated as no match, so polling continues.
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    private boolean handleImage(String path, long date) {
        if(DebugLog.isDebug()){
            DebugLog.debug("ScreenshotMgr", path + " " + date + "  " + System.currentTimeMillis());
        }
        if (isScreenshotPath(path, date)) {
            if(DebugLog.isDebug()){
                DebugLog.debug("ScreenshotMgr",  path + " ok " + date);
            }

            // Both observers and repeated change events can surface the same newest image;
            // returning true here ends the wait loop without a second callback.
            if (path.equals(lastScreenshotPath)) {
                return true;
            }
            lastScreenshotPath = path;

            // The path is recorded even with no listener set, so a listener attached later is not
            // told about this screenshot.
            if (listener != null) {
                listener.onScreenshot(path);
            }

            return true;
        } else {
            if(DebugLog.isDebug()){
                DebugLog.debug("ScreenshotMgr", "Not screenshot event");
            }
        }
        return false;
    }

    /**
     * 比較文件是否是截屏（20秒内拍摄且路径含截屏关键字）
     */
    private boolean isScreenshotPath(String path, long dateTaken) {
        // Rejects images taken over 20 seconds ago, and rows with DATE_TAKEN 0. Example: taken at
        // now minus 25000 ms gives 25000 > 20000, so false; a fresh
        // /sdcard/Pictures/Screenshots/Screenshot_01.png lowers to a path containing "screenshot",
        // so true.
        if(System.currentTimeMillis() - dateTaken > 20 * 1000) return false;
        path = path.toLowerCase();
        for (String keyword : keywords) {
            if (path.contains(keyword)) return true;
        }
        return false;
    }

    private class UriObserver extends ContentObserver {

        /**
         * The table this observer queries, the same URI it was registered on, so each observer
         * checks only its own table.
         */
        private Uri uri;

        public UriObserver(Uri uri,Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if(DebugLog.isDebug()){
                DebugLog.debug("ScreenshotMgr", uri.toString());
            }
            // Runs on observerHandler's thread, so the polling wait never blocks the main thread.
            waitForNewImage(uri);
        }



    }

}
