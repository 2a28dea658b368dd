/*
 * Checks four helpers under Robolectric with a bare Application: ThreadUtils delayed tasks, the
 * CacheFiles stores, the pagename from EditParamsProvider, and the route from ErrorReporter to a
 * CrashCallback. AppContext.init runs before every test so that helpers needing a context get the
 * test application.
 */
package com.lorbenix.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import com.lorbenix.fascinated.stats.EditParamsProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.utils.crash.CrashManager;
import com.lorbenix.utils.crash.ErrorReporter;
import com.lorbenix.utils.thread.ThreadUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules that the screens rest on: delayed loading tasks, the cache store, stat params, crash reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    /** showLoadingTask posts the dialog with a delay and hideLoading cancels it before it shows. */
    @Test
    public void cancelledDelayedTaskNeverRuns() {
        // Both runnables bump one counter, so its value tells how many of them ran.
        AtomicInteger runs = new AtomicInteger();
        Runnable shown = runs::incrementAndGet;
        Runnable cancelled = runs::incrementAndGet;
        ThreadUtils.execute(shown, 500);
        ThreadUtils.execute(cancelled, 500);
        ThreadUtils.cancel(cancelled);
        // At 400 ms neither 500 ms task is due yet, so the count is still 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        assertEquals(0, runs.get());
        // At 600 ms only shown has run, because cancelled was removed, which gives 1 rather than
        // 2.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
    }

    /** Pages cache their last answer by URL; a null answer clears the entry. */
    @Test
    public void cacheStoreKeepsValuesOnDiskAndNullRemoves() {
        CacheFiles.get("BASE_CACHE_FILE").putString("http://h/api?a=1", "{\"errno\":0}");
        // get and getStore with the same name reach the same entries, while the name h_k is
        // another store, so its lookup falls back to the default.
        assertEquals("{\"errno\":0}", CacheFiles.getStore("BASE_CACHE_FILE").getString("http://h/api?a=1", ""));
        assertEquals("", CacheFiles.get("h_k").getString("http://h/api?a=1", ""));
        // A null value removes the key, so the default none is returned instead of a stored null
        // or an empty string.
        CacheFiles.get("BASE_CACHE_FILE").putString("http://h/api?a=1", null);
        assertEquals("none", CacheFiles.get("BASE_CACHE_FILE").getString("http://h/api?a=1", "none"));
    }

    @Test
    public void statParamsGetPageContextUnlessEventSetsIt() {
        StatHelper.setCurrentPageName("findpage");
        HashMap<String, String> m = new HashMap<>();
        // pagename is absent, so apply fills it from the page set on StatHelper.
        new EditParamsProvider().apply(m);
        assertEquals("findpage", m.get("pagename"));
        m.put("pagename", "own");
        new EditParamsProvider().apply(m);
        assertEquals("own", m.get("pagename"));
        // Passes as long as apply tolerates a null map.
        new EditParamsProvider().apply(null);
    }

    /** A database error reported by SqliteUtils reaches the app's crash handler as type 1, unless filtered. */
    @Test
    public void reportedErrorReachesCrashCallbackUnlessFiltered() {
        // One-element arrays let the callback and the filter, which may capture only effectively
        // final locals, write values that the test reads back.
        final int[] type = {-1};
        final String[] summary = {null};
        final boolean[] ignore = {false};
        ErrorReporter.getInstance().init(RuntimeEnvironment.getApplication(), new CrashManager.CrashCallback() {
            public void start2() { }
            public void handleException(Context c, String s, String content, JSONObject info, boolean heap, int t) {
                type[0] = t;
                summary[0] = s;
            }
            public void cleanup() { }
            public boolean isMainProcess() { return true; }
            public boolean shouldIgnoreCrash() { return false; }
            public int getHardCodeVersion() { return 0; }
            public AssetManager getAssetManager() { return null; }
            public String getUserId() { return "u1"; }
            public void collectCrashInfo(LinkedHashMap<String, Object> map) { map.put("extra", "x"); }
        }, (ex, msg) -> ignore[0]);
        ErrorReporter.getInstance().report(new RuntimeException("boom"), "push_data.db");
        assertEquals(CrashManager.TYPE_REPORTED, type[0]);
        // The summary names the tag given to report and includes what collectCrashInfo added,
        // written as extra: x.
        assertTrue(summary[0].contains("push_data.db") && summary[0].contains("extra: x"));
        // Reset so that a -1 still there after the filtered report proves handleException was not
        // called.
        type[0] = -1;
        ignore[0] = true;
        ErrorReporter.getInstance().report(new RuntimeException("boom"), "again");
        assertEquals(-1, type[0]);
        assertFalse(summary[0].contains("again"));
    }
}
