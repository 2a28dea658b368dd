/*
 * Drives a Robolectric run through login, the settings screen and the profile edit screen against
 * a test server seeded with one user whose extra data holds a head frame URL. The class starts the
 * store and server once and shares them. The test signs in through the account SDK screen, then
 * builds each screen from the intent the previous one started, and finally checks the frame image
 * in the edit screen's header row.
 */
package com.lorbenix.fascinated.usercenter;

import android.app.Activity;
import android.view.View;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.usercenter.activity.MySettingsActivity;
import com.lorbenix.fascinated.usercenter.activity.PersonInfoEditAty;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.DensityUtils;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user who wears a head frame opens the profile edit from the settings; the frame shows in its row.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonEditTest {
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
    public void headFrameUserOpensTheProfileEditFromTheSettings() throws Exception {
        // This is the qid the login is expected to give the account "hana", so the seeded record
        // belongs to the signed-in user. Casting to long before Math.abs keeps a hash of
        // Integer.MIN_VALUE from staying negative.
        String qid = String.valueOf(Math.abs((long) "hana".hashCode()));
        // The file is saved first so the user's headbd can point at it under the server's uploads
        // path.
        String frame = server.baseUrl() + "uploads/" + store.saveFile("frame".getBytes());
        store.add("users", "{qid:'" + qid + "', nick_name:'Hana', extra:{headbd:'" + frame + "'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openLoginOrProfile(host, null);
        AppViewActivity login = Robolectric.buildActivity(AppViewActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        login.accountInput.setText("hana");
        login.loginButton.performClick();
        UserPace.waitFor("login", () -> LoginManager.getInstance().isLoggedIn());

        UserPace.beforeLaunch();
        ActivityRouter.openMySettings(host);
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        UserPace.beforeLaunch();
        settings.findViewById(UserCenterResources.ViewIds.editinfo_layout).performClick();
        PersonInfoEditAty edit = Robolectric.buildActivity(PersonInfoEditAty.class,
                shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        UserPace.idle(edit);
        // Looking up right_iv inside header_layout limits the lookup to the header row's image,
        // not the first right_iv elsewhere on the screen.
        View frameView = edit.findViewById(UserCenterResources.ViewIds.header_layout)
                .findViewById(UserCenterResources.ViewIds.right_iv);
        // isShown is true only when the view and all its ancestors are visible and attached. The
        // height is compared with 40dp in pixels, so the check holds at any density.
        assertTrue(frameView.isShown());
        assertEquals(DensityUtils.dp2px(40.0F), frameView.getHeight());
    }
}
