/*
 * Drives the admin account switch through real activities under Robolectric, backed by one
 * ApiServer that holds group g1 with password pw and one account in it. enterGroup walks from
 * openSettings through the group list and its password dialog to the account list. The tests then
 * check that the right password lists the account and switches to it. They also check that a wrong
 * password shows the retry view and leaves no current group. Both tests share the server.
 */
package com.lorbenix.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.lorbenix.admin.view.AdminUserGroupItemView;
import com.lorbenix.admin.view.AdminUserItemView;
import com.lorbenix.fascinated.session.RangoSettings;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.res.AppResources;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.testing.UserPace.next;
import static com.lorbenix.fascinated.usercenter.UserCenterTest.texts;
import static com.lorbenix.testing.UserPace.waitFor;
import static com.lorbenix.testing.UserPace.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * RangoSettings.openSettings (as openLoginOrProfile calls it on the restricted channel) lists the admin
 * groups; the group's password opens its accounts, and choosing one makes it the logged-in user. A wrong
 * password lists no account and keeps no group.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminSwitchTest {
    private static ApiServer server;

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

    private static AdminListActivity enterGroup(String password) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Every action here that starts an activity is preceded by UserPace.beforeLaunch and
        // followed by next, which returns the started screen as the given type.
        UserPace.beforeLaunch();
        RangoSettings.getInstance().openSettings(host);
        AdminGroupListActivity groups = next(host, AdminGroupListActivity.class);
        waitFor(groups, "the groups", () -> texts(groups).contains("Editors"));
        find(groups.getWindow().getDecorView(), AdminUserGroupItemView.class).performClick();
        // Clicking the group opens a password dialog, and the latest shown AlertDialog is taken to
        // be that dialog.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText(password);
        UserPace.beforeLaunch();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The account list is read from the group activity's started intents once the group list
        // is finishing.
        waitFor("the group list to close", groups::isFinishing);
        return next(groups, AdminListActivity.class);
    }

    @Test
    public void choosingAnAccountOfTheGroupSwitchesTheUser() throws Exception {
        AdminListActivity accounts = enterGroup("pw");
        waitFor(accounts, "the accounts", () -> texts(accounts).contains("Puppet"));
        find(accounts.getWindow().getDecorView(), AdminUserItemView.class).performClick();
        assertEquals("7001", LoginManager.getInstance().getQid());
        // Choosing the account also records its group as the current admin group.
        assertEquals("g1", RangoSettings.getInstance().getCurrentAdminGroup().key);
    }

    @Test
    public void aWrongPasswordListsNoAccount() throws Exception {
        AdminListActivity accounts = enterGroup("guess");
        // A refused password is recognised by the retry layout being present and shown, not by an
        // empty list alone.
        waitFor(accounts, "the refused list", () -> accounts.findViewById(AppResources.IdRes.common_retry_layout_inflator) != null
                && accounts.findViewById(AppResources.IdRes.common_retry_layout_inflator).isShown());
        assertFalse(texts(accounts).contains("Puppet"));
        assertNull(RangoSettings.getInstance().getCurrentAdminGroup());
    }
}
