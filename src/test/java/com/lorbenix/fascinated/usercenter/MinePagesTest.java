/*
 * Runs five tests over the user centre's screens against one server, then checks what the app
 * writes to the store. The server is seeded with author 1001, signed-in user 2001 holding 5 magic,
 * and topic c1. Most tests go through open, which starts MineCenterActivity from a bare host
 * Activity and clicks one entry. next takes the started Intent from the starting activity's shadow
 * or, failing that, from the application's, asserts its class, and builds it visible. The store is
 * static and shared, so rows that one test adds remain there for the later tests. logIn runs
 * before each test.
 */
package com.lorbenix.fascinated.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.usercenter.activity.FeedbackAty;
import com.lorbenix.fascinated.usercenter.activity.InteractReplyActivity;
import com.lorbenix.fascinated.usercenter.activity.MineCenterActivity;
import com.lorbenix.fascinated.usercenter.activity.MyBlackListActivity;
import com.lorbenix.fascinated.usercenter.activity.MyCollectActivity;
import com.lorbenix.fascinated.usercenter.activity.MyMoxiActivity;
import com.lorbenix.fascinated.usercenter.activity.MySettingsActivity;
import com.lorbenix.fascinated.usercenter.activity.MyUsedMagicActivity;
import com.lorbenix.fascinated.usercenter.view.MyBlackItemView;
import com.lorbenix.fascinated.usercenter.view.MyCollectTopicItemView;
import com.lorbenix.fascinated.usercenter.view.MyMoxiItemView;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.magicpower.activity.RewardTopicAty;
import com.lorbenix.testing.UserPace;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre's own pages (MineCenterActivity, as DiscoveryMainFragment opens it) answered by the replacement
 * server: my collections, the blacklist's tag tab, feedback, my rewards and a message's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    /**
     * Shared across tests; every test checks its own keys or its own table.
     */
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        // magic:5 is the balance the reward screen must show before 3 of it are given.
        store.add("users", "{qid:'2001', nick_name:'Bo', magic:5}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        // c1 serves as both the collected topic and the reward's target; its title, Raid notes,
        // appears in the rewards list.
        store.add("topics", "{topic_key:'c1', title:'Raid notes', topic_type:1, qid:'1001',"
                + " user:{qid:'1001', nick_name:'Ash'}, ctime:'1765700000'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        // Every test starts signed in as 2001.
        UserPace.signIn("2001", "T2001");
    }

    /** The collected topic's row (its collect button only) is bound to that topic: tapping it uncollects c1. */
    @Test
    public void myCollectionsListACollectedTopic() throws Exception {
        // Added before the screen opens, so the list's first fetch already includes c1.
        store.add("collections", "{qid:'2001', type:'11', key:'c1'}");
        MyCollectActivity collect = open(UserCenterResources.ViewIds.mycollect_layout, MyCollectActivity.class);
        View decor = collect.getWindow().getDecorView();
        // find only matches shown views, so this also waits until the row is visible.
        UserPace.waitFor(collect, "the collected topic's row", () -> find(decor, MyCollectTopicItemView.class) != null);

        // Only the row's collect button is clicked; success means the collections row for c1 has
        // been deleted.
        find(decor, MyCollectTopicItemView.class).findViewById(UserCenterResources.ViewIds.btn_collect).performClick();
        UserPace.waitFor(collect, "c1 uncollected", () -> store.where("collections", "key", "c1").isEmpty());
    }

    @Test
    public void aBlockedTagShowsByNameAndItsRemovalIsStored() throws Exception {
        // The tag is stored as the plain key Skyfall; the list must show it with a '#' in front.
        store.add("userblack", "{qid:'2001', type:'98', key:'Skyfall'}");
        MySettingsActivity settings = open(UserCenterResources.ViewIds.setting_layout, MySettingsActivity.class);
        UserPace.beforeLaunch();
        settings.findViewById(UserCenterResources.ViewIds.blacklist_layout).performClick();
        MyBlackListActivity black = next(settings, MyBlackListActivity.class);
        View tag = UserPace.waitForText(black, "#Skyfall");

        // Walks up from the tag's text to its row view to reach that row's tv_del.
        ancestor(tag, MyBlackItemView.class).findViewById(UserCenterResources.ViewIds.tv_del).performClick();
        // Removal is confirmed when user 2001 has no userblack rows left.
        UserPace.waitFor(black, "the blocked tag removed", () -> store.where("userblack", "qid", "2001").isEmpty());
    }

    @Test
    public void feedbackFromTheSettingsIsStored() throws Exception {
        MySettingsActivity settings = open(UserCenterResources.ViewIds.setting_layout, MySettingsActivity.class);
        UserPace.beforeLaunch();
        settings.findViewById(UserCenterResources.ViewIds.feedback_layout).performClick();
        FeedbackAty feedback = next(settings, FeedbackAty.class);

        // What the feedback page's submit hands the activity.
        feedback.onDownloadRequested("The map froze", "qq 12345", null, false, "其他", "");
        // The activity finishing marks the submit as answered; the stored row and the toast are
        // then checked.
        UserPace.waitFor(feedback, "feedback answered", feedback::isFinishing);
        // get(0) is safe here because no other test in this class adds a feedback row.
        JsonObject row = store.all("feedback").get(0);
        assertEquals("2001", row.get("qid").getAsString());
        assertEquals("The map froze", row.get("text").getAsString());
        assertEquals("qq 12345", row.get("contact").getAsString());
        assertEquals(feedback.getString(UserCenterResources.StringIds.feedback_completed_dialog_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRewardIsListedInMyRewards() throws Exception {
        // The reward screen is opened directly through the router, not through the user centre.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openRewardTopic(host, "c1", 1);
        RewardTopicAty reward = next(host, RewardTopicAty.class);
        TextView balance = reward.findViewById(MagicPowerRes.IdRes.tv_magic_num);
        // Waits for the seeded balance of 5 before entering 3.
        UserPace.waitFor(reward, "the balance", () -> "5".equals(balance.getText().toString()));
        ((EditText) reward.findViewById(MagicPowerRes.IdRes.et_magic_num)).setText("3");
        reward.findViewById(MagicPowerRes.IdRes.btn_magic).performClick();
        // The activity finishing marks the reward as sent; the rewards list is then opened through
        // the user centre's myfillmagic entry.
        UserPace.waitFor(reward, "the reward sent", reward::isFinishing);

        MyUsedMagicActivity rewards = open(UserCenterResources.ViewIds.myfillmagic_layout, MyUsedMagicActivity.class);
        // The row text joins the author's nick, Ash, with the 3 that was given; the summary counts
        // one reward, next to the topic's title.
        UserPace.waitForText(rewards, "给Ash补魔3点");
        List<String> shown = UserPace.texts(rewards.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Raid notes") && shown.contains("共补魔1次"));
    }

    @Test
    public void aMessageThreadIsTitledWithItsReplyCount() throws Exception {
        // store.add returns the stored row, and the id the store gives it is what the replies'
        // board field points at.
        String board = store.add("boards", "{qid:'1001', author:'2001', content:'See you at the raid',"
                + " ctime:'2026-12-14 10:00:00', agree:0}").get("id").getAsString();
        // Two replies are added, so the thread's title must show the count 2.
        for (String reply : new String[]{"Sure", "Bring potions"}) {
            store.add("board_replies", "{board:'" + board + "', qid:'1001', author:'1001', content:'" + reply + "',"
                    + " ctime:'2026-12-14 10:05:00', agree:0}");
        }
        MyMoxiActivity mine = open(UserCenterResources.ViewIds.myfates_layout, MyMoxiActivity.class);
        // The test waits for a visible MyMoxiItemView, since the list fills in asynchronously.
        UserPace.waitFor(mine, "my message", () -> find(mine.getWindow().getDecorView(), MyMoxiItemView.class) != null);

        UserPace.beforeLaunch();
        find(mine.getWindow().getDecorView(), MyMoxiItemView.class).performClick();
        InteractReplyActivity thread = next(mine, InteractReplyActivity.class);
        UserPace.waitForText(thread, "Bring potions");
        UserPace.waitForText(thread, "2条结缘消息");
    }

    /** The user centre as DiscoveryMainFragment opens it, then the screen its entry opens. */
    private static <T extends Activity> T open(int entry, Class<T> type) throws Exception {
        // Each call builds a fresh host and a fresh MineCenterActivity, so every test enters the
        // centre anew.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openMineCenter(host);
        MineCenterActivity mine = next(host, MineCenterActivity.class);
        UserPace.beforeLaunch();
        // entry is a view id inside MineCenterActivity, and beforeLaunch is called just before it
        // is clicked.
        mine.findViewById(entry).performClick();
        return next(mine, type);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the polling lambda hand the found Intent out.
        Intent[] intent = new Intent[1];
        UserPace.waitFor(from, type.getSimpleName() + " started", () -> {
            // The starter's own shadow is polled first, then the application's, so a start made
            // through either is found.
            intent[0] = shadowOf(from).getNextStartedActivity();
            if (intent[0] == null) {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return intent[0] != null;
        });
        // A start of the wrong class fails here rather than building the wrong screen.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().visible().get();
    }

    private static View ancestor(View view, Class<?> type) {
        // Precondition: the view, or one of its ancestors, is of that type; there is no null stop.
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, Class<?> type) {
        // A matching view that is hidden is skipped, but its children are still searched.
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
