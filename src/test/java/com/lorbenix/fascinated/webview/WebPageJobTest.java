/*
 * Opens a web page screen through ActivityRouter in Robolectric, where ShadowWebView records the
 * loaded URL. The test then talks to the JavaScript bridge that the page registered under
 * "AndroidWebview". Each H5CallNative call takes a JSON string with a method and optional params.
 * The test calls copyToClipboard and then closePage, checking the clipboard and whether the
 * activity is finishing. No test server is started, since nothing here waits on data from one.
 */
package com.lorbenix.fascinated.webview;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.testing.UserPace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ActivityRouter.openWebView opens the page in WebViewActivity; the page's AndroidWebview bridge
 * copies text to the clipboard and closes the page through H5CallNative.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    @Test
    public void pageOpensAndItsBridgeCopiesAndClosesThePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openWebView(host, "http://h5.app.example/rule/magic.html", "Rules", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        UserPace.idle(page);

        // The web view is reached through the page fragment's wrapper, then shadowed to read its
        // last URL and its registered interface.
        WebViewWrapper wrapper = page.fragment.enterPage();
        ShadowWebView web = shadowOf((android.webkit.WebView) wrapper.getView());
        assertEquals("http://h5.app.example/rule/magic.html", web.getLastLoadedUrl());
        JavascriptInterface bridge = (JavascriptInterface) web.getJavascriptInterface("AndroidWebview");

        bridge.H5CallNative("{\"method\":\"copyToClipboard\",\"params\":\"code-42\"}");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Checked before closePage, so the finishing state afterwards is shown to come from that
        // call.
        assertFalse(page.isFinishing());
        bridge.H5CallNative("{\"method\":\"closePage\"}");
        assertTrue(page.isFinishing());
    }
}
