/*
 * Drives the luck draw end to end. A signed-in user opens a seeded topic and taps its luck area,
 * and the draw screen adds an 'ouqi' row whose value must appear on the result dialog. The
 * dialog's first button then opens the rank screen. The static Store seeds two users, a session
 * for 2001 and an earlier draw of 101 by 1001 on t1. The test reads the store back to learn the
 * value the server drew. Each screen is reached by intent: beforeLaunch precedes each click or
 * router call, and next() picks up the intent that was started.
 */
package com.lorbenix.europeangas;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorbenix.R;
import com.lorbenix.europeangas.activity.EuropeanGasProcessAty;
import com.lorbenix.europeangas.activity.EuropeanGasRankAty;
import com.lorbenix.europeangas.view.EuropeanGasDialog;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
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
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.lorbenix.testing.UserPace.waitForText;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a topic's header a logged-in user draws luck (EuropeanGasProcessAty); the drawn value shows on the
 * result card, and the card's rank button opens EuropeanGasRankAty, which lists the user under the better draw
 * and pins the user's own rank above the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        // summary is stored as escaped JSON text, not as a nested object. The title 'Raid plan' is
        // the text the test waits for to know the topic has loaded.
        store.add("topics", "{topic_key:'t1', title:'Raid plan', summary:'{\"describe\":\"Meet at nine\"}',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, absorb:1, ctime:'1765700000'}");
        // The earlier draw is stamped with the current time in 'yyyy-MM-dd HH:mm:ss' text. It
        // therefore falls on the same day as the test's own draw, and both can rank together.
        store.add("ouqi", "{topic_key:'t1', qid:'1001', val:101, ctime:'" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + "'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void drawFromATopicShowsItsValueAndTheRankListsTheUser() throws Exception {
        // Signing in inside the test ties user 2001 and token T2001 to the session row seeded
        // above.
        UserPace.signIn("2001", "T2001");
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, "t1", 1);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        waitForText(topic, "Raid plan");
        UserPace.beforeLaunch();
        topic.findViewById(R.id.ouqi_layout).performClick();
        EuropeanGasProcessAty process = Robolectric.buildActivity(EuropeanGasProcessAty.class,
                next(topic)).setup().visible().get();
        // The result card is a dialog, so the wait checks Robolectric's latest dialog for both its
        // type and its showing state.
        UserPace.waitFor(process, "the result card", () -> ShadowDialog.getLatestDialog() instanceof EuropeanGasDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog card = ShadowDialog.getLatestDialog();
        // The drawn value is read from the store, where user 2001's draw is the only 'ouqi' row
        // with that qid. It is compared as text with euro_count.
        String val = store.find("ouqi", "qid", "2001").get("val").getAsString();
        assertEquals(val, ((TextView) card.findViewById(R.id.euro_count)).getText().toString());
        assertEquals("Bo", ((TextView) card.findViewById(R.id.card_user_name)).getText().toString());

        UserPace.beforeLaunch();
        card.findViewById(R.id.btn1).performClick();
        EuropeanGasRankAty rank = Robolectric.buildActivity(EuropeanGasRankAty.class, next(process)).setup().visible().get();
        // The test expects rank number 2 for the user, below Ash's seeded draw of 101. The text is
        // formatted from the rank_num string resource.
        waitForText(rank, app.getString(R.string.european_gas_rank_num, 2));
        waitForText(rank, "Ash");
        // Bo is searched for once in the whole decor view, after the waits for the rank and for
        // Ash have passed.
        assertNotNull(UserPace.findText(rank.getWindow().getDecorView(), "Bo"));
        LoginManager.getInstance2().setUserInfo(null, true);
    }

    /**
     * Returns the intent started from the given activity. When the start went through the
     * application context instead, it falls back to the application's queue. The result is null if
     * neither started one.
     */
    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
