/*
 * Runs two user-centre journeys in Robolectric against one test server. Its store is seeded with
 * the user Eve and one of her topics and is shared by both tests. Each test signs in with its own
 * account through logIn, which submits the account SDK screen and returns the qid. It then adds
 * data or acts in the app, and waits on screen texts or store rows. Screens are opened through
 * ActivityRouter, with UserPace.beforeLaunch called before each launch and the started screen
 * built by UserPace.next.
 */
package com.lorbenix.fascinated.usercenter;

import android.app.Activity;
import android.view.View;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.usercenter.activity.MineCenterActivity;
import com.lorbenix.fascinated.usercenter.activity.MyTopicActivity;
import com.lorbenix.fascinated.usercenter.activity.PersonHomePageActivity;
import com.lorbenix.fascinated.usercenter.activity.PersonRelationshipAty;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.testing.UserPace;
import com.qihoo360.accounts.ui.base.AppViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.testing.UserPace.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logged in, the user centre (MineCenterActivity, as DiscoveryMainFragment opens it) leads to my
 * topics, which lists the user's own topics; following a user on their home page puts them in my follow list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        // Eve and her topic exist before any login, so the topic test can check that another
        // user's topic is left out and the follow test has someone to follow.
        store.add("users", "{qid:'5001', nick_name:'Eve', magic:0}");
        store.add("topics", "{topic_key:'e1', title:'Eve posts', topic_type:1, qid:'5001', user:{qid:'5001', nick_name:'Eve'}}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in through the account SDK screen that openLoginOrProfile starts; returns the qid. */
    public static String logIn(String account) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openLoginOrProfile(host, null);
        AppViewActivity screen = Robolectric.buildActivity(AppViewActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        screen.accountInput.setText(account);
        screen.loginButton.performClick();
        // The server is expected to give the account a qid equal to the absolute value of its
        // string hash. The hash is widened to long so Integer.MIN_VALUE cannot stay negative.
        String qid = String.valueOf(Math.abs((long) account.hashCode()));
        // Waiting on the qid as well as isLoggedIn keeps a login left by an earlier test from
        // ending the wait before this account is signed in.
        UserPace.waitFor("login", () -> LoginManager.getInstance().isLoggedIn() && qid.equals(LoginManager.getInstance().getQid()));
        return qid;
    }

    /**
     * Collects the texts under the activity's whole decor view, so text in any part of the window
     * counts.
     */
    public static List<String> texts(Activity activity) {
        return UserPace.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void myTopicsFromTheUserCentreListOnlyMyTopics() throws Exception {
        String qid = logIn("dana");
        // These topics are added after login because their qid comes from it; the nested user
        // block carries the same qid.
        store.add("topics", "{topic_key:'d1', title:'Dana raid plan', topic_type:1, qid:'" + qid + "', user:{qid:'" + qid + "', nick_name:'dana'}}");
        store.add("topics", "{topic_key:'d2', title:'Dana loot list', topic_type:1, qid:'" + qid + "', user:{qid:'" + qid + "', nick_name:'dana'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openMineCenter(host);
        MineCenterActivity mine = next(host, MineCenterActivity.class);

        UserPace.beforeLaunch();
        mine.findViewById(UserCenterResources.ViewIds.mytopic_layout).performClick();
        MyTopicActivity topics = next(mine, MyTopicActivity.class);
        // The wait ends on one title; the asserts then check both titles in one snapshot and that
        // Eve's topic is absent.
        UserPace.waitFor(topics, "my topics", () -> texts(topics).contains("Dana raid plan"));
        List<String> shown = texts(topics);
        assertTrue(shown.toString(), shown.contains("Dana raid plan") && shown.contains("Dana loot list"));
        assertFalse(shown.contains("Eve posts"));
    }

    @Test
    public void followingOnAHomePageAddsTheUserToMyFollows() throws Exception {
        String qid = logIn("finn");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openPersonHomePage(host, "5001");
        PersonHomePageActivity home = next(host, PersonHomePageActivity.class);
        // follow_lay is looked up inside btn_relation. Waiting until it is shown makes sure the
        // page has loaded before the click.
        View follow = home.findViewById(UserCenterResources.ViewIds.btn_relation).findViewById(com.lorbenix.res.R.id.follow_lay);
        UserPace.waitFor(home, "the follow button", follow::isShown);

        follow.performClick();
        // The follow row is found by the follower's qid, and its follow_qid must name Eve.
        UserPace.waitFor("the follow on the server", () -> store.find("follows", "qid", qid) != null);
        assertEquals("5001", store.find("follows", "qid", qid).get("follow_qid").getAsString());

        UserPace.beforeLaunch();
        // These arguments open the list of accounts that qid follows, as the wait for Eve's name
        // shows.
        ActivityRouter.openPersonRelationship(host, qid, 2, "mypage");
        PersonRelationshipAty follows = next(host, PersonRelationshipAty.class);
        UserPace.waitFor(follows, "Eve in my follows", () -> texts(follows).contains("Eve"));
        assertTrue(texts(follows).toString(), texts(follows).contains("Eve"));
    }
}
