/*
 * Walks through user 6001's message board as a signed-in user. From that user's home page it opens
 * the create screen, posts a message, and checks both the boards row on the server and the board
 * list. It then opens the message's thread and posts a reply there. logIn and next come from
 * UserCenterTest and UserPace. Each hop calls UserPace.beforeLaunch before the click that starts
 * the next screen. boardList finds the first RecyclerView with an adapter and lays it out, so its
 * rows exist to be read and clicked.
 */
package com.lorbenix.fascinated.usercenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.usercenter.activity.InteractReplyActivity;
import com.lorbenix.fascinated.usercenter.activity.MoxiCreateActivity;
import com.lorbenix.fascinated.usercenter.activity.MoxiReplyActivity;
import com.lorbenix.fascinated.usercenter.activity.PersonHomePageActivity;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.fascinated.usercenter.UserCenterTest.logIn;
import static com.lorbenix.testing.UserPace.next;
import static com.lorbenix.testing.UserPace.texts;
import static com.lorbenix.testing.UserPace.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Logged in, a message left from another user's home page (through the moxi create screen it opens)
 * is stored on that user's board and listed on the page's message board; a reply to it shows in its thread.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardTest {
    /**
     * Static so the test can read the boards row the app posts.
     */
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        // Only the board's owner, 6001, is seeded; the writer is whichever qid logIn returns.
        store.add("users", "{qid:'6001', nick_name:'Gale'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The board list, laid out at screen size (the home page's pager gives it no height under Robolectric). */
    private static RecyclerView boardList(View view) {
        // The first RecyclerView with an adapter in depth-first order is taken; it is measured and
        // laid out again on every call, so later calls see rows that arrived after the data
        // changed.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            return (RecyclerView) view;
        }
        // The ViewGroup check in the loop condition ends the search with null at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = boardList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aMessageLeftOnAHomePageIsListedAndItsReplyShowsInItsThread() throws Exception {
        String qid = logIn("hana");
        LoginManager.getInstance().getUserInfo().mMobile = "13800000000";
        // A bare host Activity is used to route from; next takes the Intent it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openPersonHomePageTab(host, "6001", 2);
        PersonHomePageActivity home = next(host, PersonHomePageActivity.class);

        UserPace.beforeLaunch();
        home.findViewById(UserCenterResources.ViewIds.layout_create).performClick();
        MoxiCreateActivity create = next(home, MoxiCreateActivity.class);
        ((EditText) create.findViewById(ResourceIds.IdRes.edit_content)).setText("Nice raid yesterday");
        create.findViewById(ResourceIds.IdRes.btn_submit).performClick();
        // The server row is looked up by the owner 6001, and its author must be the qid that logIn
        // returned.
        waitFor("the message on the server", () -> store.find("boards", "qid", "6001") != null);
        assertEquals(qid, store.find("boards", "qid", "6001").get("author").getAsString());

        // The list is looked up again on each poll, because its adapter can appear only after the
        // page loads.
        waitFor(home, "the message on the board", () -> texts(boardList(home.getWindow().getDecorView())).contains("Nice raid yesterday"));
        List<String> shown = texts(boardList(home.getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.contains("Nice raid yesterday"));

        UserPace.beforeLaunch();
        // Row 0 is the new message, the only message on the board.
        boardList(home.getWindow().getDecorView()).getChildAt(0).performClick();
        InteractReplyActivity thread = next(home, InteractReplyActivity.class);
        UserPace.waitForText(thread, "Nice raid yesterday");
        UserPace.beforeLaunch();
        thread.findViewById(ResourceIds.IdRes.rl_commentbtn).performClick();
        MoxiReplyActivity reply = next(thread, MoxiReplyActivity.class);
        ((EditText) reply.findViewById(ResourceIds.IdRes.edit_content)).setText("Thanks, again tonight?");
        reply.findViewById(ResourceIds.IdRes.btn_submit).performClick();
        // The reply is read from the thread screen's own RecyclerView, which is found the same way
        // as the home page's list.
        waitFor(thread, "the reply", () -> texts(boardList(thread.getWindow().getDecorView())).contains("Thanks, again tonight?"));
        shown = texts(boardList(thread.getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.contains("Thanks, again tonight?"));
    }
}
