/*
 * Checks the login entry on the editor channel end to end. A custom Application sets the CHANNEL
 * meta-data before BaseApplication starts, and openLoginOrProfile is then expected to open
 * AdminGroupListActivity. Entering the group password, opening the account list and clicking the
 * account must leave LoginManager logged in as that account. One ApiServer holding the group and
 * account serves the class.
 */
package com.lorbenix.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.lorbenix.admin.view.AdminUserGroupItemView;
import com.lorbenix.admin.view.AdminUserItemView;
import com.lorbenix.fascinated.BaseApplication;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.testing.UserPace.find;
import static com.lorbenix.testing.UserPace.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the editor channel (manifest meta-data CHANNEL = 300002): openLoginOrProfile opens the admin group
 * list instead of the phone login; the group's password lists its accounts and choosing one makes it the
 * logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EditorChannelTest.EditorChannelApp.class)
public class EditorChannelTest {
    private static ApiServer server;

    /** BaseApplication as a build with CHANNEL 300002 in its manifest starts it. */
    public static class EditorChannelApp extends BaseApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // Robolectric's package manager shadow exposes the mutable ApplicationInfo, so the
            // meta-data can be changed in place before the app reads it.
            ApplicationInfo info = shadowOf(base.getPackageManager())
                    .getInternalMutablePackageInfo(base.getPackageName()).applicationInfo;
            // The bundle can be null when no meta-data is declared, so one is created first.
            if (info.metaData == null) {
                info.metaData = new Bundle();
            }
            info.metaData.putString("CHANNEL", "300002");
            // super is called last, so BaseApplication's own attachBaseContext already sees the
            // channel.
            super.attachBaseContext(base);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        store.add("admin_groups", "{key:'g1', name:'Editors', password:'pw'}");
        store.add("users", "{qid:'7001', nick_name:'Puppet', group:'g1'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void loginOnTheEditorChannelSwitchesToAnAccountOfTheGroup() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        // The host activity serves only as the caller whose started intent next reads.
        ActivityRouter.openLoginOrProfile(host, null);
        AdminGroupListActivity groups = next(host, AdminGroupListActivity.class);
        // Waiting for the text lets the group list load from the server before its item is
        // clicked.
        UserPace.waitForText(groups, "Editors");
        find(groups.getWindow().getDecorView(), AdminUserGroupItemView.class).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText("pw");
        UserPace.beforeLaunch();
        // beforeLaunch comes before the confirm click because that click is what starts the
        // account list.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserPace.waitFor(groups, "the group list to close", groups::isFinishing);

        AdminListActivity accounts = next(groups, AdminListActivity.class);
        UserPace.waitForText(accounts, "Puppet");
        find(accounts.getWindow().getDecorView(), AdminUserItemView.class).performClick();
        // Both the logged-in state and the qid are checked, so the switch must log in as exactly
        // 7001.
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("7001", LoginManager.getInstance().getQid());
    }
}
