/*
 * Robolectric tests that drive the message screens against an in-process ApiServer backed by a
 * Store: each seeds records into the store, opens a screen and then checks what the screen shows
 * or what the store holds afterwards. The server and store are created once for the class and
 * never cleared, so records from one test stay for the next. Each test therefore signs in under
 * its own account and seeds rows keyed by the qid that logIn returns. Pages are opened the way the
 * app opens them, through ActivityRouter from a bare host activity, and each target activity is
 * built from the intent that was captured. Checks poll with waitFor until asynchronous loading
 * settles, and only then assert.
 */
package com.lorbenix.fascinated;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.ChatActivity;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.usercenter.R;
import com.lorbenix.fascinated.usercenter.activity.MyMsgActivity;
import com.lorbenix.fascinated.usercenter.activity.PersonEditTextAty;
import com.lorbenix.fascinated.usercenter.activity.RecvCommentActivity;
import com.lorbenix.fascinated.usercenter.activity.SysMsgActivity;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbetia.push.PushDispatcher;
import com.lorbetia.push.QPushHandlerService;
import com.qihoo.manufacturer.PushMessageModel;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.testing.UserPace;
import com.qihoo360.accounts.ui.base.AppViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.testing.UserPace.texts;
import static com.lorbenix.testing.UserPace.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logged in, the Message tab (MainActivity's fourth tab) shows the unread counts and the
 * conversations the replacement server holds for the user; a chat message sent shows in the
 * conversation and reaches the server; the system messages page lists the pushes the app stored. The nickname editor (PersonEditTextAty, as
 * MainPresenter opens it after a first login) refuses an empty name and saves a new one on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * Shared by every test in the class, and nothing empties it between tests, so seeded rows
     * accumulate.
     */
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        // Runs after the last test; the store keeps its rows, but nothing reads them again.
        server.stop();
    }

    /**
     * Signs in through the real sign-in screen and returns the qid LoginManager holds afterwards.
     * openLoginOrProfile, called with no user set, starts a screen for a result. Its intent builds
     * AppViewActivity, where the account is typed and login is clicked. The wait ends only once
     * LoginManager reports a logged-in user, so the returned qid belongs to the account just
     * entered.
     */
    static String logIn(String account) throws Exception {
        // LoginManager is static: a user left by another test would end the wait below at once.
        LoginManager.getInstance().setUserInfo(null, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openLoginOrProfile(host, null);
        // The sign-in screen is expected to be started for a result; if it was not, the shadow
        // returns null and this line throws a NullPointerException.
        Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
        AppViewActivity screen = Robolectric.buildActivity(AppViewActivity.class, signIn).setup().get();
        screen.accountInput.setText(account);
        screen.loginButton.performClick();
        waitFor("login", () -> LoginManager.getInstance().isLoggedIn());
        return LoginManager.getInstance().getQid();
    }

    @Test
    public void messageTabShowsUnreadCountsAndConversations() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        String qid = logIn("ash");
        // This users row is where the conversation row gets the nickname bob that is asserted
        // below.
        store.add("users", "{\"qid\":\"u2\",\"nick_name\":\"bob\"}");
        // Types 1, 1 and 3, all unread and owned by the logged-in qid; the badge is expected to
        // count all three together and show 3.
        for (String type : new String[]{"1", "1", "3"}) {
            store.add("messages", "{\"qid\":\"" + qid + "\",\"type\":\"" + type + "\",\"read\":false}");
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("ub_sender_qid", "u2");
        chat.addProperty("ub_receiver_qid", qid);
        // ub_message holds a JSON string with a text field, not plain text, as the server stores
        // chat bodies.
        chat.addProperty("ub_message", "{\"text\":\"hello ash\"}");
        chat.addProperty("ub_date", "2026-12-14 10:00:00");
        chat.addProperty("read", false);
        store.add("chats", chat);

        // Child index 3 of tab_frag is the fourth tab, and the click selects it.
        Activity main = UserPace.startMain(app);
        ((ViewGroup) main.findViewById(com.lorbenix.R.id.tab_frag)).getChildAt(3).performClick();
        UserPace.idle(main);
        // Scoped to pj_layout so that this row's tv_unread is read, not the first view with that
        // id elsewhere in the window.
        final View commentUnread = main.findViewById(UserCenterResources.ViewIds.pj_layout).findViewById(UserCenterResources.ViewIds.tv_unread);
        // Both conditions must hold at the same moment. The chat text is matched with a trailing
        // space, which is the exact string texts returns for the conversation row.
        waitFor(main, "the conversation and counts", () -> texts(main.getWindow().getDecorView()).contains("hello ash ")
                && "3".equals(((TextView) commentUnread).getText().toString()));
        List<String> shown = texts(main.getWindow().getDecorView());
        assertEquals("3", ((TextView) commentUnread).getText().toString());
        assertEquals(View.VISIBLE, commentUnread.getVisibility());
        assertTrue(shown.toString(), shown.contains("bob"));
        assertTrue(shown.toString(), shown.contains("hello ash "));
    }

    @Test
    public void myMessagesPageShowsUnreadCountPerType() throws Exception {
        String qid = logIn("fay");
        for (String type : new String[]{"2", "2", "5"}) {
            store.add("messages", "{\"qid\":\"" + qid + "\",\"type\":\"" + type + "\",\"read\":false}");
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openMyMessages(host);
        // Built from the intent openMyMessages started, so the page gets the same extras the app
        // passes.
        Activity page = Robolectric.buildActivity(MyMsgActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The counts are refreshed after the page exists, and the wait below polls until the tips
        // show them.
        MessageCountManager.getInstance().refresh(true);
        // Every row carries a tab_item_tip with the same id, so each lookup goes through its row's
        // layout first.
        final TextView likeTip = page.findViewById(R.id.like_layout).findViewById(R.id.tab_item_tip);
        final TextView fansTip = page.findViewById(R.id.fans_layout).findViewById(R.id.tab_item_tip);
        waitFor(page, "the counts", () -> "2".equals(likeTip.getText().toString()) && "1".equals(fansTip.getText().toString()));
        assertEquals("2", likeTip.getText().toString());
        assertEquals("1", fansTip.getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.comment_layout).findViewById(R.id.tab_item_tip).getVisibility());
    }

    /** Opening a message group lists its messages and clears that group's unread count, here and on the server. */
    @Test
    public void openingReceivedCommentsClearsTheirUnreadCount() throws Exception {
        String qid = logIn("gus");
        // The content field is itself a JSON string, hence the doubled escapes; the second message
        // has no content at all.
        store.add("messages", "{\"qid\":\"" + qid + "\",\"type\":\"1\",\"read\":false,\"title\":\"hal replied\",\"content\":\"{\\\"describe\\\":\\\"nice\\\"}\"}");
        store.add("messages", "{\"qid\":\"" + qid + "\",\"type\":\"3\",\"read\":false,\"title\":\"ivy replied\"}");
        MessageCountManager.getInstance().refresh(true);
        // The group is named by its types joined with a comma: one unread of type 1 plus one of
        // type 3 gives 2 before the list opens.
        waitFor("the unread count", () -> MessageCountManager.getInstance().getUnreadCount("1,3") == 2);
        assertEquals(2, MessageCountManager.getInstance().getUnreadCount("1,3"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        // The same "1,3" key as the count above, so opening this list is what must clear that
        // count.
        ActivityRouter.openRecvComments(host, "1,3");
        Activity list = Robolectric.buildActivity(RecvCommentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(list, "the comments", () -> texts(list.getWindow().getDecorView()).containsAll(List.of("hal replied", "ivy replied")));
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("hal replied") && shown.contains("ivy replied"));
        // Once the list has shown both messages, the local count for the group has dropped from 2
        // to 0.
        assertEquals(0, MessageCountManager.getInstance().getUnreadCount("1,3"));
        // Every stored message of this qid, of both types, must now be marked read on the server
        // side as well.
        for (JsonObject message : store.where("messages", "qid", qid)) {
            assertTrue(message.get("read").getAsBoolean());
        }
    }

    @Test
    public void chatSendsTextAndShowsItInTheConversation() throws Exception {
        String qid = logIn("dan");
        // The chat is opened with mMobile already set on the shared user info object that
        // LoginManager holds.
        LoginManager.getInstance().getUserInfo().mMobile = "13800000000";
        store.add("users", "{\"qid\":\"u3\",\"nick_name\":\"eve\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openChat(host, "u3");
        Intent open = shadowOf(host).getNextStartedActivity();
        ChatActivity chat = (ChatActivity) Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The title turning to eve shows that the chat loaded u3's users row before anything is
        // sent.
        waitFor(chat, "the chat title", () -> "eve".equals(((TopBar) chat.findViewById(UserCenterResources.ViewIds.toolbar)).titleView.getText().toString()));

        ((android.widget.EditText) chat.findViewById(UserCenterResources.ViewIds.send_edit)).setText("hi eve");
        chat.findViewById(UserCenterResources.ViewIds.btn_send).performClick();
        // The typed text must appear in the conversation view itself, not just in the edit box.
        waitFor(chat, "the sent message", () -> texts(chat.getWindow().getDecorView()).contains("hi eve"));
        List<String> shown = texts(chat.getWindow().getDecorView());

        assertTrue(shown.toString(), shown.contains("hi eve"));
        // The chats row addressed to u3 must carry the logged-in qid as its sender. The message is
        // checked with contains because ub_message is stored wrapped in JSON.
        JsonObject sent = store.find("chats", "ub_receiver_qid", "u3");
        assertEquals(qid, sent.get("ub_sender_qid").getAsString());
        assertTrue(sent.get("ub_message").getAsString().contains("hi eve"));
    }

    @Test
    public void systemMessagesListStoredPushes() throws Exception {
        // The result is unused; the call only makes sure the application exists before the push
        // listener is polled.
        RuntimeEnvironment.getApplication();
        // The static listener field is read by reflection, and the wait ends once one has been
        // registered, so the push is not delivered while no listener is set.
        Field listener = PushDispatcher.class.getDeclaredField("listener");
        listener.setAccessible(true);
        waitFor("the push listener", () -> listener.get(null) != null);
        PushMessageModel push = new PushMessageModel();
        // The title and msg_content values are the two texts the page is asserted to show.
        push.content = "{\"msg_type\":99,\"title\":\"Maintenance tonight\",\"msg_content\":\"Servers restart at 2am\",\"time\":\"2026-12-14 20:00\"}";
        Robolectric.buildService(QPushHandlerService.class).create().get().onReceivePassThroughMessage(push);

        // Built with no intent, so the page has to read the stored pushes on its own.
        Activity page = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        waitFor(page, "the stored push", () -> texts(page.getWindow().getDecorView()).contains("Maintenance tonight"));
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Maintenance tonight"));
        assertTrue(shown.toString(), shown.contains("Servers restart at 2am"));
    }

    @Test
    public void nicknameEditorRefusesEmptyAndSavesNewOne() throws Exception {
        String qid = logIn("cora");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        // The current nickname is passed as the editor's starting text, and the screen is started
        // for a result, read back below with getNextStartedActivityForResult.
        ActivityRouter.openPersonEditText(host, 3, LoginManager.getInstance().getUserInfo().mNickname, 1000);
        Intent ask = shadowOf(host).getNextStartedActivityForResult().intent;
        PersonEditTextAty editor = Robolectric.buildActivity(PersonEditTextAty.class, ask).setup().get();
        android.widget.EditText input = editor.findViewById(UserCenterResources.ViewIds.edit_text);
        View ok = editor.findViewById(UserCenterResources.ViewIds.top_right_text);

        // Two spaces count as empty, so the editor must stay open after the confirm click.
        input.setText("  ");
        ok.performClick();
        // Lets posted work run, so that a finish triggered by the click would already show in
        // isFinishing.
        UserPace.idle(editor);
        assertEquals(false, editor.isFinishing());

        input.setText("Cora Lee");
        ok.performClick();
        // Closing the editor marks the end of the save. After it, the server's users row and the
        // local user info must both hold the new name.
        waitFor("the editor to close", editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertEquals("Cora Lee", store.find("users", "qid", qid).get("nick_name").getAsString());
        assertEquals("Cora Lee", LoginManager.getInstance().getUserInfo().mNickname);
    }
}
