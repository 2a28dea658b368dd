/*
 * Walks the sign-in round trip in Robolectric against an empty test store. After the saved user is
 * cleared, the host opens the account SDK screen through ActivityRouter, the typed account is
 * submitted, and the test waits for LoginManager to report a login. It then checks the user info
 * and the session row stored under the new qid. Last, it checks that logout clears both the
 * in-memory login and the saved LOGIN_USER_INFO preference.
 */
package com.lorbenix.fascinated.userlogin;

import android.app.Activity;
import android.content.Intent;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.testing.UserPace;
import com.qihoo360.accounts.ui.base.AppViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen asks for login (ActivityRouter.openLoginOrProfile), the account typed on the sign-in
 * screen logs in on the replacement server (user/login opens a session); logout forgets the user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void typedAccountLogsInOnTheServerAndLogoutEndsTheSession() throws Exception {
        // Starts logged out so the wait below can only end on this login.
        LoginManager.getInstance().setUserInfo(null, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openLoginOrProfile(host, null);
        Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
        AppViewActivity screen = Robolectric.buildActivity(AppViewActivity.class, signIn).setup().get();
        screen.accountInput.setText("ash");
        screen.loginButton.performClick();

        final LoginManager login = LoginManager.getInstance();
        UserPace.waitFor("login", login::isLoggedIn);
        assertTrue(login.isLoggedIn());
        // The qid is read from LoginManager, not computed, and is then used to find the session
        // row.
        final String qid = login.getQid();
        assertEquals("ash", login.getUserInfo().mNickname);
        assertNotNull(store.find("sessions", "qid", qid));
        // The store had no user before, so the account is expected to come back marked new (isNew
        // 1), with the typed account as nickname.
        assertEquals(1, login.getUserInfo().isNew);

        login.logout(null);
        assertFalse(login.isLoggedIn());
        // The saved user info must read back as an empty string after logout.
        assertEquals("", LoginPreferenceUtil.getValue(host, "LOGIN_USER_INFO"));
    }
}
