/*
 * Seeds a Store with a user, a session, two running auctions and one bid, serves it once for the
 * class through UserPace.serve, and drives the real screens against it under Robolectric. The sort
 * test stays inside MainActivity, while the bid test builds GoodsDetailActivity and then
 * AuctionPopActivity from the intents each one started. The static server is shared by both tests
 * and stopped after them, and UserPace.beforeLaunch runs before each activity is built.
 */
package com.lorbenix.trade;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.testing.UserPace;
import com.lorbenix.trade.activity.AuctionPopActivity;
import com.lorbenix.trade.activity.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Trade tab's 默认 drop-down names its three orders and the price ones sort the list as named; the
 * bid pop names the magic the user has already bid.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeWordsTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Epoch seconds, the unit of the times below: each auction began an hour before (now-3600)
        // and ends two hours after (now+7200), so both are open while the tests run.
        long now = System.currentTimeMillis() / 1000;
        Store store = new Store();
        // The bid test signs in with this qid and token, and expects this magic of 500 and the bid
        // total of 70 below to show in the pop.
        store.add("users", "{qid:'2001', nick_name:'Bo', magic:500}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        // Both price fields rank Oak shield (20, 30) below Dragon sword (50, 100), so an ascending
        // order puts Oak shield at index 0 and a descending order puts Dragon sword there.
        store.add("goods", "{id:'g1', name:'Dragon sword', price_org:50, price_cur:100, step:10, state:1, sort:2,"
                + " stime:" + (now - 3600) + ", etime:" + (now + 7200) + "}");
        store.add("goods", "{id:'g2', name:'Oak shield', price_org:20, price_cur:30, step:5, state:1, sort:1,"
                + " stime:" + (now - 3600) + ", etime:" + (now + 7200) + "}");
        store.add("bids", "{goods_id:'g1', qid:'2001', total:70, ctime:" + (now - 60) + "}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void sortDropDownNamesItsOrdersAndSortsAsNamed() throws Exception {
        MainActivity main = UserPace.startMain(RuntimeEnvironment.getApplication());
        ((ViewGroup) main.findViewById(R.id.tab_frag)).getChildAt(4).performClick();
        UserPace.waitForText(main, "Dragon sword");

        main.findViewById(R.id.sort_default_layout).performClick();
        UserPace.waitForText(main, "默认排序");
        UserPace.waitForText(main, "起拍价从高到低");
        UserPace.waitForText(main, "起拍价从低到高").performClick();
        UserPace.waitFor(main, "cheapest start price first", () -> titles(main).indexOf("Oak shield") == 0);
        assertFalse(main.findViewById(R.id.tv_default).isShown());

        main.findViewById(R.id.sort_default_layout).performClick();
        UserPace.waitForText(main, "起拍价从高到低").performClick();
        UserPace.waitFor(main, "dearest start price first", () -> titles(main).indexOf("Dragon sword") == 0);
    }

    @Test
    public void bidPopNamesTheMagicAlreadyBid() throws Exception {
        UserPace.signIn("2001", "T2001");
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openGoodsDetail(app, "g1");
        // Robolectric records started activities instead of launching them, so the intent that
        // openGoodsDetail started is fetched from the shadow application and built here with its
        // extras.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // 100 is the price_cur of g1.
        UserPace.waitForText(detail, "100");

        UserPace.beforeLaunch();
        detail.findViewById(R.id.btn_auction).performClick();
        AuctionPopActivity pop = Robolectric.buildActivity(AuctionPopActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        UserPace.waitForText(pop, "我的魔力：500");
        assertEquals("已出价70魔力", ((TextView) pop.findViewById(R.id.tv_ed)).getText().toString());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_ed).getVisibility());
    }

    /** The goods titles on screen, top to bottom. */
    private static List<String> titles(MainActivity main) {
        List<String> texts = UserPace.texts(main.getWindow().getDecorView());
        // retainAll keeps the screen order, so index 0 is the topmost goods title.
        texts.retainAll(Arrays.asList("Dragon sword", "Oak shield"));
        return texts;
    }
}
