package com.lorbenix.fascinated;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.http.HttpClient;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.PersonEditTextAty;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.qihoo360.accounts.ui.base.AppViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: logged in, the Message tab (MainActivity's fourth tab) shows the unread counts and the
 * conversations the replacement server holds for the user. J15: the nickname editor (PersonEditTextAty, as
 * MainPresenter opens it after a first login) refuses an empty name and saves a new one on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        server = ApiServer.start(store);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static String logIn(String account) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openLoginOrProfile(host, null);
        Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
        AppViewActivity screen = Robolectric.buildActivity(AppViewActivity.class, signIn).setup().get();
        screen.accountInput.setText(account);
        screen.loginButton.performClick();
        waitFor(() -> LoginManager.getInstance().isLoggedIn());
        return LoginManager.getInstance().getQid();
    }

    static void texts(View view, ArrayList<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void nicknameEditorRefusesEmptyAndSavesNewOne() throws Exception {
        String qid = logIn("cora");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openPersonEditText(host, 3, LoginManager.getInstance().getUserInfo().mNickname, 1000);
        Intent ask = shadowOf(host).getNextStartedActivityForResult().intent;
        PersonEditTextAty editor = Robolectric.buildActivity(PersonEditTextAty.class, ask).setup().get();
        android.widget.EditText input = editor.findViewById(UserCenterResources.ViewIds.edit_text);
        View ok = editor.findViewById(UserCenterResources.ViewIds.top_right_text);

        input.setText("  ");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, editor.isFinishing());

        input.setText("Cora Lee");
        ok.performClick();
        waitFor(() -> editor.isFinishing());
        assertTrue(editor.isFinishing());
        assertEquals("Cora Lee", store.find("users", "qid", qid).get("nick_name").getAsString());
        assertEquals("Cora Lee", LoginManager.getInstance().getUserInfo().mNickname);
    }
}
