/*
 * Runs HttpClient against a local ApiServer under Robolectric and checks that each outcome reaches
 * the right ResponseCallback method. The three outcomes are a parsed success, a server error with
 * its HTTP status, and a failed connection with code 0. setUp points HttpClient at the server
 * through a system property and tearDown clears it, so every test gets a fresh server.
 */
package com.http;

import android.app.Application;

import com.http.callback.ResponseCallback;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
    private ApiServer server;

    /**
     * Callback that records whichever outcome arrives and sets done. await polls that flag through
     * UserPace.waitFor, so tests read bean or error only after a callback has run.
     */
    static class Result<T> extends ResponseCallback<T> {
        BaseResposeBean<T> bean;
        HttpError error;
        boolean done;

        @Override
        public void onSuccess(BaseResposeBean<T> response) {
            bean = response;
            done = true;
        }

        @Override
        public void onFailure(HttpError error, Exception e) {
            this.error = error;
            done = true;
        }

        Result<T> await() throws Exception {
            UserPace.waitFor("the callback", () -> done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        Store store = new Store();
        store.put("app_config", "{search_default_keywords:['raid','boss']}");
        server = ApiServer.start(store);
        // A route that throws gives the failure case; the test below expects it to surface as
        // status 500.
        server.route("test/broken", (request, s) -> {
            throw new IllegalStateException("broken");
        });
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HttpClient.SERVER_PROPERTY);
    }

    @Test
    public void goodAnswerReachesOnSuccessWithParsedBean() throws Exception {
        // The empty braces make an anonymous subclass, which keeps CloudConfigBean in its generic
        // superclass where reflection can read it at runtime.
        Result<CloudConfigBean> result = new Result<CloudConfigBean>() { };
        HttpClient.getInstance().get(this, ApiUrls.decorate(ApiUrls.appConfigUrl()), null, result);
        result.await();
        assertEquals(0, result.bean.errno);
        assertEquals("boss", result.bean.data.search_default_keywords.get(1));
    }

    @Test
    public void serverErrorReachesOnFailureWithStatus() throws Exception {
        Result<String> result = new Result<String>() { };
        HttpClient.getInstance().post(this, ApiUrls.withBaseUrl("test/broken"), null, result);
        assertNotNull(result.await().error);
        assertEquals(500, result.error.code);
    }

    @Test
    public void networkErrorReachesOnFailure() throws Exception {
        // Stopping the server first makes the connection fail, which is expected to report code 0
        // rather than an HTTP status.
        server.stop();
        Result<String> result = new Result<String>() { };
        HttpClient.getInstance().request(this, ApiUrls.decorate(ApiUrls.appConfigUrl()), null, result);
        assertNotNull(result.await().error);
        assertEquals(0, result.error.code);
    }
}
