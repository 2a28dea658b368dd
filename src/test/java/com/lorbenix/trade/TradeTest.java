/*
 * Robolectric tests of the auction screens against a local API server seeded with one user, a
 * session, an address and two goods. Helpers open the goods detail page through ActivityRouter,
 * then capture the intent its bid button starts and build AuctionPopActivity from it. Other
 * helpers tap through raw touch events, poll for a view's text, and walk fragment and view trees.
 * Bidding tests sign in as user 2001 and clear the user info at the end. The countdown and
 * press-button tests build their views directly on a bare Activity.
 */
package com.lorbenix.trade;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorbenix.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.trade.activity.AuctionPopActivity;
import com.lorbenix.trade.activity.GoodsDetailActivity;
import com.lorbenix.trade.fragment.AuctionListFragment;
import com.lorbenix.trade.view.AuctionItemView;
import com.lorbenix.trade.view.AuctionListItemCountDownView;
import com.lorbenix.testing.UserPace;
import com.norretro.imageview.PressDownButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Trade tab (MainActivity's fifth tab) lists the goods of the replacement server with their price;
 * a bid through AuctionPopActivity cannot go down to the current price, and a higher one becomes the price on
 * the detail page with the bidder listed, and the bid screen opens the agreement the detail page loaded. The
 * countdown moves an auction from preview to running.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    /**
     * Kept so the bid test can read back the goods price and the user's balance after the server
     * handles the bid.
     */
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Goods times are stored in seconds, so current milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        store = new Store();
        store.add("users", "{qid:'2001', nick_name:'Bo', magic:500}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        store.add("addresses", "{qid:'2001', name:'Bo', mobile:'13800000000'}");
        // Both goods started an hour ago and end in two hours, so both auctions are running. Only
        // g1 has an agreement URL, which the agreement test reads back.
        store.add("goods", "{id:'g1', name:'Dragon sword', price_org:50, price_cur:100, step:10, state:1, sort:2,"
                + " agreement:'http://127.0.0.1/rules/auction', stime:" + (now - 3600) + ", etime:" + (now + 7200) + "}");
        store.add("goods", "{id:'g2', name:'Oak shield', price_org:20, price_cur:30, step:5, state:1, sort:1,"
                + " stime:" + (now - 3600) + ", etime:" + (now + 7200) + "}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void tradeTabListsGoodsWithPrice() throws Exception {
        MainActivity main = UserPace.startMain(RuntimeEnvironment.getApplication());
        ((ViewGroup) main.findViewById(R.id.tab_frag)).getChildAt(4).performClick();
        List<View> items = new ArrayList<>();
        UserPace.waitFor(main, "two goods", () -> {
            // The list is rebuilt on every poll, so views found on earlier polls are not counted
            // twice.
            items.clear();
            Fragment list = find(main, AuctionListFragment.class);
            if (list != null && list.getView() != null) {
                collect(list.getView(), AuctionItemView.class, items);
            }
            return items.size() >= 2;
        });
        assertEquals(2, items.size());
        assertEquals("Dragon sword", text(items.get(0), R.id.goods_title));
        assertEquals("100", text(items.get(0), R.id.goods_price));
        assertEquals("Oak shield", text(items.get(1), R.id.goods_title));
    }

    @Test
    public void bidAtTheCurrentPriceIsRefusedAndAHigherOneBecomesThePrice() throws Exception {
        UserPace.signIn("2001", "T2001");
        Application app = RuntimeEnvironment.getApplication();
        // openGoods returns only after the detail page shows g2's current price of 30.
        GoodsDetailActivity detail = openGoods(app, "g2", "30");
        Intent ask = askToBid(app, detail);
        AuctionPopActivity pop = Robolectric.buildActivity(AuctionPopActivity.class, ask).setup().visible().get();
        // Waiting for the balance line of 500 shows the bid screen has loaded the user's data.
        waitForText(pop, R.id.tv_my, app.getString(R.string.auction_do_my, 500));
        // The opening bid is the current price plus one step: 30 + 5 = 35.
        assertEquals("35", text(pop.getWindow().getDecorView(), R.id.tv_mcprice));

        // Minus at 35 would fall to 30, the current price, so it is refused with a toast and 35
        // stays.
        tap(pop.findViewById(R.id.btn_minus));
        assertEquals(app.getString(R.string.auction_minus_min), ShadowToast.getTextOfLatestToast());
        assertEquals("35", text(pop.getWindow().getDecorView(), R.id.tv_mcprice));
        tap(pop.findViewById(R.id.btn_plus));
        // Plus adds one step: 35 + 5 = 40.
        assertEquals("40", text(pop.getWindow().getDecorView(), R.id.tv_mcprice));

        ((CheckBox) pop.findViewById(R.id.iv_agree)).setChecked(true);
        pop.findViewById(R.id.tv_ok).performClick();
        UserPace.waitFor(pop, "the bid", pop::isFinishing);
        assertTrue(pop.isFinishing());
        assertEquals(40, store.find("goods", "id", "g2").get("price_cur").getAsInt());
        // The balance drops by the bid: 500 - 40 = 460.
        assertEquals(460, store.find("users", "qid", "2001").get("magic").getAsInt());
        waitForText(detail, R.id.tv_cprice, "40");
        assertNotNull(UserPace.findText(detail.findViewById(R.id.tv_pricelist), "Bo"));
        // The signed-in user is cleared so later tests do not start signed in.
        LoginManager.getInstance2().setUserInfo(null, true);
    }

    @Test
    public void bidScreenOpensTheAgreementTheDetailPageLoaded() throws Exception {
        UserPace.signIn("2001", "T2001");
        Application app = RuntimeEnvironment.getApplication();
        Intent ask = askToBid(app, openGoods(app, "g1", "100"));
        // The system hands the bid screen a marshalled copy of the intent.
        Parcel parcel = Parcel.obtain();
        // Writing, rewinding and reading back gives an intent whose extras exist only in
        // marshalled form.
        ask.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ask = Intent.CREATOR.createFromParcel(parcel);
        // The extras are given AuctionBean's class loader so its bean can be rebuilt from them.
        ask.setExtrasClassLoader(AuctionBean.class.getClassLoader());
        AuctionPopActivity pop = Robolectric.buildActivity(AuctionPopActivity.class, ask).setup().visible().get();
        // The balance is read from the store rather than assumed to be 500, since the bid test may
        // already have spent some of it.
        int magic = store.find("users", "qid", "2001").get("magic").getAsInt();
        waitForText(pop, R.id.tv_my, app.getString(R.string.auction_do_my, magic));

        UserPace.beforeLaunch();
        pop.findViewById(R.id.tv_rule).performClick();
        Intent rules = UserPace.nextStarted(app);
        assertEquals("http://127.0.0.1/rules/auction", rules.getStringExtra("url"));
        LoginManager.getInstance2().setUserInfo(null, true);
    }

    @Test
    public void countdownTurnsAPreviewIntoARunningAuction() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuctionListItemCountDownView countDown = new AuctionListItemCountDownView(host);
        TextView status = new TextView(host);
        AuctionBean auction = new AuctionBean();
        // The server clock is 1000, the start is at 1002 and the end is at 1000 + 172800, so the
        // view begins in preview with the "until start" label.
        auction.systime = 1000;
        auction.stime = 1002;
        auction.etime = 1000 + 2 * 86400;
        countDown.bind(status, auction, 0);
        assertEquals(host.getString(R.string.auction_pre), status.getText().toString());
        assertEquals(host.getString(R.string.auction_cd_stime), ((TextView) countDown.findViewById(R.id.tv_lable)).getText().toString());

        // Three seconds pass the start. At 1003, 172797 seconds remain, 1 day and 23:59:57, so the
        // day field shows 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(host.getString(R.string.auction_ing), status.getText().toString());
        assertEquals(host.getString(R.string.auction_cd_etime), ((TextView) countDown.findViewById(R.id.tv_lable)).getText().toString());
        assertEquals("1天", ((TextView) countDown.findViewById(R.id.tv_d)).getText().toString());
    }

    /** A press that a scrolling parent takes over (a cancel inside the button) is no bid step; a tap is one. */
    @Test
    public void cancelledPressOnABidButtonIsNoStep() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PressDownButton plus = new PressDownButton(host);
        plus.setBackgroundResource(R.drawable.btn_radius_ffe444);
        List<View> steps = new ArrayList<>();
        plus.setListener(new PressDownButton.PressListener() {
            @Override
            public void onDown(View v) {
                steps.add(v);
            }

            @Override
            public void onUp(View v) {
                steps.add(v);
            }
        });
        long t = SystemClock.uptimeMillis();
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A down followed by a cancel fires neither onDown nor onUp, so the list stays empty.
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, steps.size());
        tap(plus);
        // A full tap adds exactly one entry, whichever of the two callbacks fires for it.
        assertEquals(1, steps.size());
    }

    /** A finger down and up on the view, as PressDownButton reads a tap. */
    private static GoodsDetailActivity openGoods(Application app, String id, String price) throws Exception {
        // The router starts the detail page from the application context, so the intent is read
        // from the application's shadow.
        UserPace.beforeLaunch();
        ActivityRouter.openGoodsDetail(app, id);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        waitForText(detail, R.id.tv_cprice, price);
        return detail;
    }

    /** The intent that the detail page's bid button starts. */
    private static Intent askToBid(Application app, GoodsDetailActivity detail) throws Exception {
        UserPace.beforeLaunch();
        detail.findViewById(R.id.btn_auction).performClick();
        Intent ask = shadowOf(detail).getNextStartedActivity();
        // The bid intent may have been started from the detail activity or from the application,
        // so both are checked, activity first.
        return ask != null ? ask : shadowOf(app).getNextStartedActivity();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down and up use the same coordinates 50 ms apart, then the main looper is idled so any
        // posted handlers run before the caller asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForText(Activity activity, int id, String expected) throws Exception {
        // The polled value is read from the decor view on each call, so views that are inflated
        // late are still found.
        UserPace.waitFor(activity, "\"" + expected + "\"", () -> expected.equals(text(activity.getWindow().getDecorView(), id)));
        assertEquals(expected, text(activity.getWindow().getDecorView(), id));
    }

    private static Fragment find(FragmentActivity activity, Class<?> type) {
        // Breadth-first search over top-level fragments. Only added fragments have their child
        // fragments queued, and it returns null if none matches.
        List<Fragment> queue = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!queue.isEmpty()) {
            Fragment fragment = queue.remove(0);
            if (type.isInstance(fragment)) {
                return fragment;
            }
            if (fragment.isAdded()) {
                queue.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        // A matching view is collected without descending into it, so nested matches inside it are
        // skipped.
        if (type.isInstance(view)) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // This returns null when the id is not in the tree, and waitForText then keeps polling
        // instead of failing.
        return view == null ? null : view.getText().toString();
    }
}
