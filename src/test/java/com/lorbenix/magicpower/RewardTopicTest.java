/*
 * Runs the reward screen for topic r1 against a local ApiServer: a logged-in user opens
 * RewardTopicAty through ActivityRouter, enters an amount and presses the magic button. The first
 * test checks two things: an amount above the shown balance is refused on the device, and a
 * smaller one is taken off the server's user row before the success pop opens. The second test
 * checks that an amount past the int range is refused the same way. The store is kept in a field
 * so tests can read and change the rows the server answers with.
 */
package com.lorbenix.magicpower;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.magicpower.activity.RewardTopicAty;
import com.lorbenix.magicpower.activity.RewardTopicSucPopAty;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.fascinated.usercenter.UserCenterTest.logIn;
import static com.lorbenix.testing.UserPace.next;
import static com.lorbenix.testing.UserPace.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Magic: rewarding a topic (RewardTopicAty, as the topic's magic view opens it) spends the user's magic on the
 * server and opens the success pop; a reward above the balance shown is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTopicTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("topics", "{topic_key:'r1', title:'Boss guide', topic_type:1, qid:'5001', user:{qid:'5001'}}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void rewardingATopicLowersTheBalance() throws Exception {
        String qid = logIn("gil");
        // Sets the balance on the server's user row before the screen loads it, so the screen
        // shows 5.
        store.find("users", "qid", qid).addProperty("magic", 5);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openRewardTopic(host, "r1", 1);
        RewardTopicAty reward = next(host, RewardTopicAty.class);
        TextView balance = reward.findViewById(MagicPowerRes.IdRes.tv_magic_num);
        // The typed amount is only compared with a balance that has loaded.
        waitFor(reward, "the balance", () -> "5".equals(balance.getText().toString()));
        EditText input = reward.findViewById(MagicPowerRes.IdRes.et_magic_num);

        input.setText("6");
        reward.findViewById(MagicPowerRes.IdRes.btn_magic).performClick();
        // 6 exceeds the balance of 5, so the refusal toast shows and the screen stays open.
        assertEquals("您的总魔力不够补魔哦", ShadowToast.getTextOfLatestToast());
        assertFalse(reward.isFinishing());

        input.setText("3");
        // This click leads to a launch of the success pop, so the router's gap must have passed
        // first.
        UserPace.beforeLaunch();
        reward.findViewById(MagicPowerRes.IdRes.btn_magic).performClick();
        waitFor("the reward", reward::isFinishing);
        // 5 minus the 3 rewarded leaves 2 on the server's row.
        assertEquals(2, store.find("users", "qid", qid).get("magic").getAsInt());
        assertEquals(RewardTopicSucPopAty.class.getName(), shadowOf(reward).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAmountTooBigForAnIntIsRefusedNotACrash() throws Exception {
        logIn("hal");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openRewardTopic(host, "r1", 1);
        RewardTopicAty reward = next(host, RewardTopicAty.class);
        EditText input = reward.findViewById(MagicPowerRes.IdRes.et_magic_num);

        // 99999999999 is above Integer.MAX_VALUE (2147483647), so the amount cannot be read as an
        // int.
        input.setText("99999999999");
        reward.findViewById(MagicPowerRes.IdRes.btn_magic).performClick();
        // The refusal is the same toast as for too small a balance, and nothing is thrown.
        assertEquals("您的总魔力不够补魔哦", ShadowToast.getTextOfLatestToast());
        reward.findViewById(MagicPowerRes.IdRes.layout_plus).performClick();
        // The test expects the plus button to leave the field at 0.
        assertEquals("0", input.getText().toString());
        assertFalse(reward.isFinishing());
    }
}
