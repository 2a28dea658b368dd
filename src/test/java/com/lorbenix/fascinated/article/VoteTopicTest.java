/*
 * Opens a type-3 topic whose vote block holds two options, Mage and Knight, and votes for Knight
 * as user 2001. It then checks Knight's count in the stored topic row. The store is static so the
 * test can read that row. The finally block clears the session even when the wait or an assertion
 * fails.
 */
package com.lorbenix.fascinated.article;

import android.app.Application;
import android.view.View;

import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.view.TopicHeaderView;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A vote topic, stored as the vote editor publishes it, shows its options; voting raises the chosen one's count. */
@RunWith(RobolectricTestRunner.class)
public class VoteTopicTest {

    private static Store store;
    private static ApiServer server;

    /** Started before the app, whose login cookies go to the API base it reads then. */
    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        // expire is one day ahead in epoch seconds (now / 1000 + 86400; at 1,000,000 s it is
        // 1,086,400), so the vote is still open whenever the class runs. Both counts start at 0.
        store.add("topics", "{topic_key:'v1', title:'Best class?', summary:'{\"describe\":\"Pick one\"}', topic_type:3,"
                + " qid:'1001', user:{qid:'1001', nick_name:'Ash'}, ctime:'1765700000', vote:{list:["
                + "{content:{describe:'Mage'}, key:'1', count:0}, {content:{describe:'Knight'}, key:'2', count:0}],"
                + " option_cnt:1, expire:" + (System.currentTimeMillis() / 1000 + 86400) + "}}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void voteTopicShowsItsOptionsAndAVoteCounts() throws Exception {
        // Signs in outside the try block so that the finally block only has to undo the sign-in.
        UserPace.signIn("2001", "T2001");
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserPace.beforeLaunch();
            ActivityRouter.openTopicDetail(app, "v1", 3);
            TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().visible().get();
            // Options are rendered as a leading space, the number 2 and 、 before the text, with 2
            // matching Knight's place and key. waitForText returns the matching view, which is
            // then used to locate the header.
            View knight = UserPace.waitForText(detail, " 2、Knight");
            // The header is reached by walking up from the option's text, since the test has no
            // other reference to it.
            TopicHeaderView header = (TopicHeaderView) parentOf(knight, TopicHeaderView.class);
            // Child 1 of voteWordLayout is the second option, Knight; the vote button then submits
            // that choice.
            header.voteWordLayout.getChildAt(1).performClick();
            header.voteButton.performClick();
            // Waits for a topic_votes row for v1, then checks that list[1], Knight, went from
            // count 0 to 1 in the topic row.
            UserPace.waitFor(detail, "the vote on the server", () -> !store.where("topic_votes", "topic_key", "v1").isEmpty());
            assertEquals(1, store.find("topics", "topic_key", "v1").getAsJsonObject("vote").getAsJsonArray("list")
                    .get(1).getAsJsonObject().get("count").getAsInt());
        } finally {
            LoginManager.getInstance2().setUserInfo(null, true);
        }
    }

    /**
     * Returns the view itself if it is of that type, otherwise the nearest ancestor of that type,
     * or null when the chain ends without one.
     */
    private static View parentOf(View view, Class<?> type) {
        while (view != null && !type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
