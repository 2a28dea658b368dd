/*
 * Robolectric tests of a Flutter page backed by a local API server that one static field holds for
 * the whole class. Native method calls are made through the page's FlutterView with a
 * MethodChannel.Result, and the tests check which reply comes back and on which thread. One test
 * puts a zipped package and its address into the served config. It holds the background executor
 * with blocking tasks, so the dialog's download can finish while nothing after it runs, then
 * releases them and waits for the page to be started.
 */
package com.lorbenix.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.flutter.base.facade.FlutterActivity;
import com.lorbenix.flutter.update.FlutterTryStartDialog;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbetia.download.BaseDownloadBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apiserver.ApiServer;
import apiserver.Store;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.PathUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Flutter page whose call makes a native handler throw (toast without "long", go2NativeAty with a
 * number for its url) gets an error reply, as from the engine, and the page stays. A call answered from a
 * background thread (getConfigCache) gets its reply on the main thread. A page opened before the Flutter
 * package is there waits for its download and unpacking, then opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterErrorReplyTest {
    /**
     * Shared by every test and started once for the class; the third test also writes the package
     * file and app config into its store.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // UserPace.serve backs the server with an empty Store, so each test adds whatever data it
        // needs.
        server = UserPace.serve(new Store());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The reply is read as soon as callNative returns, so this yields null unless the handler
     * answers synchronously. It returns "success" or "notImplemented", or the error code itself,
     * which the first test expects to be "error".
     */
    private static String call(FlutterActivity page, String method, Object arguments) {
        final String[] answer = new String[1];
        page.getFlutterView().callNative("lorbenix.flutter/native2flutter/", method, arguments, new MethodChannel.Result() {
            public void success(Object result) { answer[0] = "success"; }
            public void error(String code, String message, Object details) { answer[0] = code; }
            public void notImplemented() { answer[0] = "notImplemented"; }
        });
        return answer[0];
    }

    private static FlutterActivity openPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two empty snapshot files are created in the Flutter data directory before the page is
        // launched.
        File bundle = new File(PathUtils.getDataDirectory(app));
        new File(bundle, "vm_snapshot_data").createNewFile();
        new File(bundle, "vm_snapshot_instr").createNewFile();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openPriceRecord(host, "g7");
        // The router starts the page from the host, and the intent it started is used to build the
        // FlutterActivity.
        return Robolectric.buildActivity(FlutterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aThrowingHandlerAnswersTheDartSideWithAnError() throws Exception {
        FlutterActivity page = openPage();

        assertEquals("error", call(page, "toast", Collections.singletonMap("msg", "Saved")));
        // A throwing toast handler must not have shown any toast.
        assertNull(ShadowToast.getLatestToast());
        // The url argument is the integer 5 rather than a string.
        assertEquals("error", call(page, "go2NativeAty", Collections.singletonMap("url", 5)));
        assertEquals(false, page.isFinishing());
    }

    @Test
    public void theCachedConfigIsAnsweredOnTheMainThread() throws Exception {
        FlutterActivity page = openPage();
        final AtomicReference<Thread> answeredOn = new AtomicReference<>();
        // Every outcome records the replying thread, so the wait below ends on any reply,
        // including an error.
        page.getFlutterView().callNative("lorbenix.flutter/native2flutter/", "getConfigCache", null, new MethodChannel.Result() {
            public void success(Object result) { answeredOn.set(Thread.currentThread()); }
            public void error(String code, String message, Object details) { answeredOn.set(Thread.currentThread()); }
            public void notImplemented() { answeredOn.set(Thread.currentThread()); }
        });
        UserPace.waitFor("the answer to getConfigCache", () -> answeredOn.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), answeredOn.get());
    }

    @Test
    public void aPageOpenedBeforeThePackageIsThereOpensOnceItIsUnpacked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Both entries are empty and are closed with the stream, so the archive holds just the two
        // snapshot names.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("vm_snapshot_data"));
            out.putNextEntry(new ZipEntry("vm_snapshot_instr"));
        }
        String url = server.baseUrl() + "uploads/" + server.store().saveFile(zip.toByteArray());
        // Pointing flutter.zip_url at the uploaded archive makes this package the one the dialog
        // downloads.
        server.store().put("app_config", "{flutter:{code_version:200, zip_url:'" + url + "'}}");
        CloudConfigManager.getInstance().loadConfig();
        // loadConfig does not block here, so the test polls until the new address is visible
        // through getFlutterConfig.
        UserPace.waitFor("the package's address", () -> url.equals(CloudConfigManager.getInstance().getFlutterConfig().zip_url));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openPriceRecord(host, "g7");
        FlutterActivity page = Robolectric.buildActivity(FlutterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The page does not open Flutter directly; it starts FlutterTryStartDialog, which is built
        // from that intent and made visible.
        FlutterTryStartDialog dialog = Robolectric.buildActivity(FlutterTryStartDialog.class,
                shadowOf(page).getNextStartedActivity()).setup().visible().get();

        // Four tasks block on this latch. If the executor has four or fewer threads, every one is
        // held, and work queued behind them waits until the latch opens.
        CountDownLatch slowUnpacking = new CountDownLatch(1);
        for (int i = 0; i < 4; i++) {
            BackgroundExecutor.getInstance().execute(() -> {
                try {
                    slowUnpacking.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        // The download is expected in the cache directory under the MD5 of its URL, so this file's
        // existence marks the end of the download.
        File downloaded = new File(app.getCacheDir(), HashUtils.md5(url));
        try {
            dialog.findViewById(Resources2.ViewIds.btn1).performClick();
            UserPace.waitFor(dialog, "the download", downloaded::exists);
            // Even after three seconds with the download done, nothing may be started while the
            // executor is held.
            UserPace.settle(dialog, 3000);
            assertNull(shadowOf(dialog).peekNextStartedActivity());
        } finally {
            // The latch is released in finally so the blocked threads are freed even when an
            // assertion above fails.
            slowUnpacking.countDown();
        }
        UserPace.waitFor(dialog, "the page", () -> shadowOf(dialog).peekNextStartedActivity() != null);
        Intent started = shadowOf(dialog).getNextStartedActivity();
        // The started page carries the route the router built for goods "g7".
        assertEquals("PriceRecordPage?goodsid=g7", started.getStringExtra("route"));
        assertFalse(Robolectric.buildActivity(FlutterActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void progressOfAPackageOfUnknownLengthKeepsTheDialog() {
        FlutterTryStartDialog dialog = Robolectric.buildActivity(FlutterTryStartDialog.class).setup().get();
        // Only bytes-so-far is set; no total length is given, which is the unknown-length case the
        // test name describes.
        BaseDownloadBean chunked = new BaseDownloadBean();
        chunked.downloadUrl = CloudConfigManager.getInstance().getFlutterConfig().zip_url;
        chunked.status = 3;
        chunked.curByte = 16384;
        dialog.onDownloadChanged(chunked);
        assertFalse(dialog.isFinishing());
    }
}
