/*
 * Seeds topic t1 by user 1001 with one comment, plus a session for user 2001, serves them, and
 * signs user 2001 in before each test and out after it. One test opens t1 through the router and
 * checks its title, description and comment. It then posts a comment from the editor and waits for
 * it in the store and on the detail screen. The other test checks that empty text brings the
 * empty-content toast and stores nothing, and that text left through saveDraftAndExit comes back
 * when the editor reopens. openEditor builds the editor from whichever shadow recorded the launch.
 */
package com.lorbenix.fascinated.article;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorbenix.fascinated.article.activity.CommentCreateActivity;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.testing.UserPace;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.testing.UserPace.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic opened through the router shows its text and comments from the replacement server; a
 * comment posted from the comment editor is stored and joins the list; empty text is refused and an
 * abandoned comment comes back as the draft.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        store.add("topics", "{topic_key:'t1', title:'Raid plan', summary:'{\"describe\":\"Meet at nine\"}',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:1, ctime:'1765700000'}");
        store.add("comments", "{key:'t1', parent:'', qid:'1001', content:'Bring potions', pic:'', ctime:'2025-12-14 08:15:00',"
                + " agree:2, floor:1}");
        server = UserPace.serve(store);
    }

    @Before
    public void logIn() {
        // Signs in with the seeded session pair, so new comments are stored as qid 2001.
        UserPace.signIn("2001", "T2001");
    }

    @After
    public void logOut() {
        LoginManager.getInstance2().setUserInfo(null, true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void topicShowsItsCommentsAndANewCommentJoinsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, "t1", 1);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        waitForText(detail, "Meet at nine");
        assertNotNull(UserPace.findText(detail.getWindow().getDecorView(), "Raid plan"));
        waitForText(detail, "Bring potions");

        CommentCreateActivity editor = openEditor(detail);
        ((EditText) editor.findViewById(R.id.edit_content)).setText("Count me in");
        editor.findViewById(R.id.btn_submit).performClick();
        // Waits for a second t1 comment; the new one is expected at index 1, after the seeded one.
        UserPace.waitFor(editor, "the comment on the server", () -> store.where("comments", "key", "t1").size() >= 2);
        List<JsonObject> comments = store.where("comments", "key", "t1");
        assertEquals("Count me in", comments.get(1).get("content").getAsString());
        assertEquals("2001", comments.get(1).get("qid").getAsString());
        // The new comment must also appear on the open detail screen, without reopening it.
        waitForText(detail, "Count me in");
    }

    @Test
    public void emptyCommentIsRefusedAndAnAbandonedOneIsKeptAsDraft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counted first, so the no-change check holds whatever the other test added to t1.
        int stored = store.where("comments", "key", "t1").size();
        CommentCreateActivity editor = openEditor(app);
        editor.findViewById(R.id.btn_submit).performClick();
        // Idling lets the toast post before it is read.
        UserPace.idle(editor);
        assertEquals(app.getString(R.string.comment_complete_cnt_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, store.where("comments", "key", "t1").size());

        ((EditText) editor.findViewById(R.id.edit_content)).setText("Later maybe");
        // Leaves with the text saved as a draft; a fresh editor for t1 must start with that text.
        editor.saveDraftAndExit();
        CommentCreateActivity again = openEditor(app);
        assertEquals("Later maybe", ((EditText) again.findViewById(R.id.edit_content)).getText().toString());
    }

    /** Waits out the router's 500 ms click throttle, then opens the comment editor for t1. */
    private static CommentCreateActivity openEditor(android.content.Context context) throws InterruptedException {
        UserPace.beforeLaunch();
        ActivityRouter.openNewCommentCreate(context, "t1", 1, null, "topicdetail");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A launch from the application is recorded on the application's shadow, but one from an
        // activity is recorded on that activity's shadow, so the second lookup covers it.
        if (intent == null && context instanceof Activity) {
            intent = shadowOf((Activity) context).getNextStartedActivity();
        }
        return Robolectric.buildActivity(CommentCreateActivity.class, intent).setup().visible().get();
    }
}
