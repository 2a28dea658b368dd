/*
 * Checks in Robolectric that a whitespace-only account on the account SDK sign-in screen is
 * refused. The test clears any saved user and opens the sign-in screen from the intent
 * ActivityRouter starts for a result. It then types two spaces, taps login, waits for the error
 * text and checks that the screen stays open and nobody is logged in.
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

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen asks for login; tapping OK on the sign-in screen with no account typed leaves the screen
 * open, tells the user the error there, and logs nobody in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyAccountSignInTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = UserPace.serve(new Store());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void emptyAccountShowsTheErrorOnTheSignInScreen() throws Exception {
        // Clears the LoginManager singleton first, so the last assertion cannot be decided by a
        // login left by another test.
        LoginManager.getInstance().setUserInfo(null, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openLoginOrProfile(host, null);
        Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
        // visible() lets the error text be found on the screen by the wait below.
        AppViewActivity screen = Robolectric.buildActivity(AppViewActivity.class, signIn).setup().visible().get();
        // Two spaces, not an empty string, so the account must count as empty after trimming.
        screen.accountInput.setText("  ");
        screen.loginButton.performClick();

        UserPace.waitForText(screen, "empty account");
        assertFalse(screen.isFinishing());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }
}
