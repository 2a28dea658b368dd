/*
 * Checks ApiUrls' query-string helpers: decorate adds the common parameters after the URL's own
 * ones, removeParams drops named parameters, and appendParam adds one with the right separator.
 */
package com.lorbenix.productdatainfo.api;

import android.app.Application;

import com.lorbenix.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiUrlsTest {

    @Before
    public void setUp() {
        // Runs before each test, so decorate always runs with an initialised AppContext.
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void decorateKeepsPlatformAndAppendsCommonParams() {
        String url = ApiUrls.decorate("http://h/app/update?platform=1");
        // Counts occurrences by splitting: one platform= gives two pieces, so decorate must not
        // add a second one.
        assertEquals(1, url.split("platform=").length - 1);
        // The URL's own query stays first and the common parameters follow in this fixed order; os
        // must be digits.
        assertTrue(url, url.matches("http://h/app/update\\?platform=1&prepage=[^&]*&os=\\d+&version_code=[^&]*"
                + "&version_name=[^&]*&m=[^&]*&m2=[^&]*&ch=[^&]*"));
    }

    @Test
    public void removeParamsMatchesWholeNamesAndDropsTrailingAmpersand() {
        // Removing y leaves xy, so names are matched whole, not as substrings.
        assertEquals("a?xy=1&z=3", ApiUrls.removeParams("a?xy=1&y=2&z=3", "y"));
        // Removing the last parameter also removes the & before it.
        assertEquals("a?x=1", ApiUrls.removeParams("a?x=1&y=2", "y"));
    }

    @Test
    public void appendParamPicksSeparator() {
        assertEquals("a?k=v", ApiUrls.appendParam("a", "k", "v"));
        assertEquals("a?x=1&k=v", ApiUrls.appendParam("a?x=1", "k", "v"));
        // An & already at the end is reused, not doubled.
        assertEquals("a?x=1&k=v", ApiUrls.appendParam("a?x=1&", "k", "v"));
        // A null URL gives an empty string.
        assertEquals("", ApiUrls.appendParam(null, "k", "v"));
    }
}
