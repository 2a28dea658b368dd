/*
 * Seeds a Store with two users, one topic, one top-level comment and one reply to that comment,
 * then serves it through UserPace. The single test drives the app from the topic detail screen
 * into the comment's reply list. It checks that the list's first child is its only
 * CommonCommentDetailHeaderLayout, that this header holds the comment's text and author, and that
 * it sits above the replies. The check runs twice: once on first load, and again after a new reply
 * is added to the live store and a pull to refresh runs. The store and the parent comment's id are
 * static, so the setup and the test share them.
 */
package com.lorbenix.fascinated.article;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.article.activity.ReplyListActivity;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.view.CommonCommentDetailHeaderLayout;
import com.lorbenix.fascinated.article.view.TopicCommentItemView;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.pull.CommonPullRefreshLayout;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a topic's comment list: a comment's thread shows the comment itself (its text and author) once,
 * above its replies, also after a pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadHeaderTest {
    /**
     * Shared by setup, the test and teardown; the test adds a reply to it mid-run so the refresh
     * has something new to show.
     */
    private static Store store;
    private static ApiServer server;
    /**
     * Id the store assigned to the top-level comment; every reply points back at it through its
     * parent field.
     */
    private static String parent;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        // The summary is a JSON string nested inside a quoted field, so its inner quotes are
        // escaped.
        store.add("topics", "{topic_key:'t1', title:'Raid plan', summary:'{\"describe\":\"Meet at nine\"}',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:1, ctime:'1765700000'}");
        // parent:'' marks a top-level comment; the id returned by add is kept so both the seeded
        // reply and the one added later hang under it.
        parent = store.add("comments", "{key:'t1', parent:'', qid:'1001', content:'Bring potions', pic:'',"
                + " ctime:'1765700100', agree:5, floor:1}").get("id").getAsString();
        store.add("comments", "{key:'t1', parent:'" + parent + "', qid:'2001', content:'Count me in', pic:'',"
                + " ctime:'1765700200', agree:0}");
        // The server starts only after the seed data is in; the test also relies on adds made
        // later being served.
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aCommentsThreadShowsTheCommentOnceAboveItsReplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Called before every launch that comes from the router or a click, as in the other tests
        // here.
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, "t1", 1);
        // The router only records the start on the application's shadow, so the intent is read
        // back from it and the activity is built by hand.
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        View row = UserPace.waitForText(detail, "Bring potions");
        // The matched text view sits somewhere inside its row, so parents are climbed until the
        // TopicCommentItemView that holds it.
        while (!(row instanceof TopicCommentItemView)) {
            row = (View) row.getParent();
        }
        UserPace.beforeLaunch();
        // The thread is started by the detail activity, so its intent is read from the detail's
        // shadow, not the application's.
        row.findViewById(R.id.ll_comment).performClick();
        ReplyListActivity thread = Robolectric.buildActivity(ReplyListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        CommonPullRefreshLayout pull = thread.findViewById(R.id.pull_list);
        // The refresh view's children are read directly, so the header and the replies are checked
        // in their laid-out order.
        ViewGroup list = (ViewGroup) pull.getRefreshView();
        // Replies load asynchronously; waiting for the reply's text makes sure the list is filled
        // before the header is checked.
        UserPace.waitFor(thread, "the reply in the thread", () -> UserPace.texts(list).contains("Count me in"));
        assertHeaderOnceAboveReplies(list);

        // A second reply from user 1001 under the same parent, written straight into the store
        // while the thread is open.
        store.add("comments", "{key:'t1', parent:'" + parent + "', qid:'1001', content:'See you there', pic:'',"
                + " ctime:'1765700300', agree:0}");
        // autoRefresh takes the same path as a user's pull; the second check catches a header
        // added again on reload.
        pull.autoRefresh();
        UserPace.waitFor(thread, "the new reply after a refresh", () -> UserPace.texts(list).contains("See you there"));
        assertHeaderOnceAboveReplies(list);
    }

    /**
     * Three checks: child 0 is a header, exactly one child is a header, and the comment's text
     * comes before the first reply's. For example, children [header, reply, reply] pass, while
     * [header, header, reply, reply] fail because headers counts 2.
     */
    private static void assertHeaderOnceAboveReplies(ViewGroup list) {
        assertTrue(list.getChildAt(0) instanceof CommonCommentDetailHeaderLayout);
        int headers = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            headers += list.getChildAt(i) instanceof CommonCommentDetailHeaderLayout ? 1 : 0;
        }
        assertEquals(1, headers);
        List<String> header = UserPace.texts(list.getChildAt(0));
        // The header must carry both the comment text and its author's nickname; the header's
        // texts become the failure message.
        assertTrue(header.toString(), header.contains("Bring potions") && header.contains("Ash"));
        List<String> shown = UserPace.texts(list);
        // Compares positions in the whole list's texts, collected in view order.
        assertTrue(shown.toString(), shown.indexOf("Bring potions") < shown.indexOf("Count me in"));
    }
}
