/*
 * Drives a topic page through two user actions against one in-process API server, which is started
 * once for the class from a shared Store. The first test posts a comment through the comment
 * editor, then reopens the topic and reads how the comment's time is labelled. The second test
 * clicks the share menu's WeChat entry and reads the resulting rows back from the store. logIn
 * runs before every test, so both act as user 2001. Every launch calls UserPace.beforeLaunch, then
 * ActivityRouter, then builds the started Intent taken from the application shadow.
 */
package com.lorbenix.fascinated.article;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.activity.CommentCreateActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a topic's page: a comment posted on a topic shows, when the topic is opened again, how long ago it was
 * posted; sharing the topic to WeChat from the page's share menu is reported to the server and counted.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageJobsTest {
    /**
     * Static so the tests can read back the rows the app posts (comments, shares), not only what
     * the UI shows.
     */
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Seeded before the server starts: the author 1001, the reader 2001 with session T2001,
        // and topic t1 with comments and shares both at 0, so the share test expects exactly 1
        // afterwards.
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        // summary is itself a JSON string inside the row; its describe text "Meet at nine" is what
        // the share test waits for to know the page has loaded.
        store.add("topics", "{topic_key:'t1', title:'Raid plan', summary:'{\"describe\":\"Meet at nine\"}',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:0, shares:0, ctime:'1765700000'}");
        server = UserPace.serve(store);
    }

    @Before
    public void logIn() {
        // Runs before each test, so neither test depends on the other having signed in.
        UserPace.signIn("2001", "T2001");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aPostedCommentShowsItsTimeAsTimeAgo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        // The router only starts an Intent; the next line takes it from the application shadow and
        // builds the editor from it, so the editor gets the extras the router put on it.
        ActivityRouter.openNewCommentCreate(app, "t1", 1, null, "topicdetail");
        CommentCreateActivity editor = Robolectric.buildActivity(CommentCreateActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText("Count me in");
        editor.findViewById(R.id.btn_submit).performClick();
        // Submission is asynchronous; waiting on the server's comments row, not on the UI, makes
        // sure the comment is stored before the topic is reopened.
        UserPace.waitFor(editor, "the comment stored", () -> !store.where("comments", "key", "t1").isEmpty());

        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, "t1", 1);
        // Taken right after openTopicDetail, so it is the detail Intent; the editor's Intent was
        // already consumed above.
        Intent open = shadowOf(app).getNextStartedActivity();
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().visible().get();
        UserPace.waitForText(detail, "Count me in");
        List<String> shown = UserPace.texts(detail.getWindow().getDecorView());
        // The just-posted comment must show a relative time, N 秒前 or N 分钟前; the second check fails
        // if any text is a bare ten-digit number, such as a ctime value shown unformatted.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d+秒前|\\d+分钟前")));
        assertTrue(shown.toString(), shown.stream().noneMatch(t -> t.matches("\\d{10}")));
    }

    @Test
    public void aTopicSharedToWechatIsCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, "t1", 1);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        UserPace.waitForText(detail, "Meet at nine");

        // The top bar's right button opens the share menu as a Dialog, which is then picked up as
        // the latest dialog Robolectric recorded.
        detail.topBar.rightBtn.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The menu can fill its entries after it is shown, so the test waits for the 微信 entry
        // before clicking it.
        UserPace.waitFor(detail, "the share menu", () -> UserPace.findText(share.getWindow().getDecorView(), "微信") != null);
        UserPace.findText(share.getWindow().getDecorView(), "微信").performClick();
        // Checked on the server side: a shares row for t1 credited to 2001, and the topic's shares
        // counter going from 0 to 1.
        UserPace.waitFor(detail, "the share reported", () -> !store.where("shares", "topic_key", "t1").isEmpty());
        assertEquals("2001", store.find("shares", "topic_key", "t1").get("qid").getAsString());
        assertEquals(1, store.find("topics", "topic_key", "t1").get("shares").getAsInt());
    }
}
