package com.lorbenix.flutter;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.flutter.base.facade.FlutterActivity;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import apiserver.Store;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.PathUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Flutter page whose call makes a native handler throw (toast without "long", go2NativeAty with a
 * number for its url) gets an error reply, as from the engine, and the page stays. A call answered from a
 * background thread (getConfigCache) gets its reply on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterErrorReplyTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = UserPace.serve(new Store());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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
        File bundle = new File(PathUtils.getDataDirectory(app));
        new File(bundle, "vm_snapshot_data").createNewFile();
        new File(bundle, "vm_snapshot_instr").createNewFile();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openPriceRecord(host, "g7");
        return Robolectric.buildActivity(FlutterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aThrowingHandlerAnswersTheDartSideWithAnError() throws Exception {
        FlutterActivity page = openPage();

        assertEquals("error", call(page, "toast", Collections.singletonMap("msg", "Saved")));
        assertNull(ShadowToast.getLatestToast());
        assertEquals("error", call(page, "go2NativeAty", Collections.singletonMap("url", 5)));
        assertEquals(false, page.isFinishing());
    }

    @Test
    public void theCachedConfigIsAnsweredOnTheMainThread() throws Exception {
        FlutterActivity page = openPage();
        final AtomicReference<Thread> answeredOn = new AtomicReference<>();
        page.getFlutterView().callNative("lorbenix.flutter/native2flutter/", "getConfigCache", null, new MethodChannel.Result() {
            public void success(Object result) { answeredOn.set(Thread.currentThread()); }
            public void error(String code, String message, Object details) { answeredOn.set(Thread.currentThread()); }
            public void notImplemented() { answeredOn.set(Thread.currentThread()); }
        });
        UserPace.waitFor("the answer to getConfigCache", () -> answeredOn.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), answeredOn.get());
    }
}
