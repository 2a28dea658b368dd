/*
 * Checks CloudConfigManager.loadConfig against a fresh server for each test. In the first test the
 * served app_config must yield its search keywords and also be written to the cache. In the second
 * test the server is stopped, and the keywords must come from a cache entry written beforehand.
 * setUp initialises AppContext and starts a server holding one app_config; tearDown stops that
 * server and clears HttpClient.SERVER_PROPERTY.
 */
package com.lorbenix.fascinated.config;

import android.app.Application;

import com.http.HttpClient;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.HashUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs under a plain Application rather than the app's own class, which is why setUp has to
 * initialise AppContext itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudConfigManagerTest {
    /**
     * Created per test, unlike the other classes, so stopping it in one test cannot affect the
     * next.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        Store store = new Store();
        store.put("app_config", "{search_default_keywords:['raid']}");
        server = UserPace.serve(store);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the property does not outlive this test's server.
        System.clearProperty(HttpClient.SERVER_PROPERTY);
    }

    /**
     * Polls the singleton until its keywords equal the expected list, then asserts once more so
     * the test ends on a plain equality check.
     */
    private static void awaitKeywords(List<String> expected) throws Exception {
        // the loader holds a first answer back for up to 500 ms of the looper's clock
        UserPace.waitFor("the keywords " + expected, () -> expected.equals(CloudConfigManager.getInstance().getSearchDefaultKeywords()));
        assertEquals(expected, CloudConfigManager.getInstance().getSearchDefaultKeywords());
    }

    @Test
    public void loadedConfigIsKeptAndCachedForTheLauncher() throws Exception {
        CloudConfigManager.getInstance().loadConfig();
        awaitKeywords(Arrays.asList("raid"));
        // The cache key is the hash of cloudConfigUrl(); the wait covers a cache write that lands
        // after the keywords have changed.
        UserPace.waitFor("the cached config", () -> !CacheFiles.get("BASE_CACHE_FILE").getString(HashUtils.hash(ApiUrls.cloudConfigUrl()), "").isEmpty());
        String cached = CacheFiles.get("BASE_CACHE_FILE").getString(HashUtils.hash(ApiUrls.cloudConfigUrl()), "");
        assertTrue(cached, cached.contains("\"raid\""));
    }

    @Test
    public void cachedConfigIsUsedWhenTheServerIsDown() throws Exception {
        // Written under the hash of appConfigUrl() in the errno/data shape, with the keyword
        // "cached" instead of the server's "raid", so the result shows which source was used.
        CacheFiles.get("BASE_CACHE_FILE").putString(HashUtils.hash(ApiUrls.appConfigUrl()),
                "{\"errno\":0,\"data\":{\"search_default_keywords\":[\"cached\"]}}");
        // Stopped before loading, so the only place the keywords can come from is the entry
        // written above.
        server.stop();
        CloudConfigManager.getInstance().loadConfig();
        awaitKeywords(Arrays.asList("cached"));
    }
}
