/*
 * Signs in a user whose publish permissions list topic types one to six, starts the main activity
 * and taps its add button. The button must start ArticleCreatorPopActivity, which must show a name
 * and a label for each of six post kinds. The test then taps the vote kind and expects
 * VoteCreatorActivity to start and the pop to be finishing. The local server holds only that user
 * and a session whose token matches the one used to sign in.
 */
package com.lorbenix.creator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorbenix.R;
import com.lorbenix.creator.pop.activity.ArticleCreatorPopActivity;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The create button of the Discovery tab opens the choice of post kinds for a logged-in user; the
 * six kinds the user may publish show with their words, and a tap on one opens its creator.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorPopTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        // The token T2001 here must match the one passed to UserPace.user in the test.
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void createButtonShowsTheKindsAndATapOpensItsCreator() throws Exception {
        UserLoginInfo user = UserPace.user("2001", "T2001");
        // The permission codes are set before signIn, so the signed-in user carries them when main
        // starts.
        user.topicPublishPermission = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
        UserPace.signIn(user);
        MainActivity main = UserPace.startMain(RuntimeEnvironment.getApplication());
        // The add button is polled for, both present and shown, before it is clicked.
        UserPace.waitFor(main, "the create button", () -> main.findViewById(R.id.btn_add) != null
                && main.findViewById(R.id.btn_add).isShown());

        UserPace.beforeLaunch();
        main.findViewById(R.id.btn_add).performClick();
        Intent popIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleCreatorPopActivity.class.getName(), popIntent.getComponent().getClassName());
        Activity pop = Robolectric.buildActivity(ArticleCreatorPopActivity.class, popIntent).setup().visible().get();
        // Each row pairs a kind's name string with its label string. Both must appear in the pop,
        // for all six kinds.
        int[][] kinds = {{R.string.creator_normal, R.string.creator_normal_lable}, {R.string.creator_qa, R.string.creator_qa_lable},
                {R.string.creator_vote, R.string.creator_vote_lable}, {R.string.creator_video, R.string.creator_video_lable},
                {R.string.creator_audio, R.string.creator_audio_lable}, {R.string.creator_web, R.string.creator_web_lable}};
        for (int[] kind : kinds) {
            UserPace.waitForText(pop, pop.getString(kind[0]));
            UserPace.waitForText(pop, pop.getString(kind[1]));
        }

        // waitForText returns the view showing the vote name. Its direct parent, the kind's tile,
        // receives the click.
        View vote = UserPace.waitForText(pop, pop.getString(R.string.creator_vote));
        UserPace.beforeLaunch();
        ((View) vote.getParent()).performClick();
        Intent creator = shadowOf(pop).getNextStartedActivity();
        assertNotNull(creator);
        assertEquals("com.lorbenix.creator.vote.activity.VoteCreatorActivity", creator.getComponent().getClassName());
        // The pop must close itself once a creator has started.
        assertEquals(true, pop.isFinishing());
    }
}
