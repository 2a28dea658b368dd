/*
 * Opens the user luck rank through its app URL and checks that date=2 selects the second page.
 * That page must list yesterday's draw and not today's. Setup seeds two draws timestamped relative
 * to the clock when it runs, 24 hours apart. The test therefore depends on the rank assigning the
 * older draw to yesterday and the newer one to today.
 */
package com.lorbenix.europeangas;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorbenix.R;
import com.lorbenix.europeangas.activity.UserEuropeanGasRankAty;
import com.lorbenix.europeangas.adapter.EuropeanGasRankPagerAdapter;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.main.MainActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The users' luck rank (UserEuropeanGasRankAty), opened by its app link with date=2, shows its three tabs
 * on the yesterday page, which lists the user who drew yesterday and not the one who drew today.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLuckRankTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The store is local here. Nothing reads it again after the server starts.
        Store store = new Store();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'1002', nick_name:'Cy'}");
        store.add("topics", "{topic_key:'t1', title:'Raid plan', topic_type:1, qid:'1001', absorb:1}");
        // 86400_000 ms is 24 hours, so Ash's draw of 77 is dated one day back, while Cy's draw of
        // 40 on the next line carries the current time.
        store.add("ouqi", "{topic_key:'t1', qid:'1001', val:77, ctime:'" + format.format(now - 86400_000) + "'}");
        store.add("ouqi", "{topic_key:'t1', qid:'1002', val:40, ctime:'" + format.format(now) + "'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void appLinkOpensTheYesterdayRankWithItsUsers() throws Exception {
        MainActivity main = UserPace.startMain(RuntimeEnvironment.getApplication());
        UserPace.beforeLaunch();
        // Dispatching the URL from MainActivity only starts an intent. The next lines check its
        // target and build the activity from that intent, so the date=2 query reaches the rank
        // screen through it.
        ActivityDispatcher.dispatchUrl(main, "fascinated://usereuropeangasrank?date=2");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UserEuropeanGasRankAty.class.getName(), intent.getComponent().getClassName());
        UserEuropeanGasRankAty rank = Robolectric.buildActivity(UserEuropeanGasRankAty.class, intent).setup().visible().get();

        UserPace.waitForText(rank, rank.getString(R.string.european_gas_user_rank_title));
        // Each of the three tab titles is waited for, rather than read once.
        for (int tab : new int[]{R.string.european_gas_rank_today, R.string.european_gas_rank_yesterday, R.string.european_gas_rank_all}) {
            assertNotNull(UserPace.waitForText(rank, rank.getString(tab)));
        }
        ViewPager pager = rank.findViewById(R.id.view_pager);
        // date=2 must leave page index 1 current. The wait keeps checking until the pager is
        // there.
        UserPace.waitFor(rank, "the yesterday tab", () -> pager.getCurrentItem() == 1);
        // The yesterday page's view is taken from the adapter's fragment for position 1 and then
        // searched for names.
        View yesterday = ((EuropeanGasRankPagerAdapter) pager.getAdapter()).createFragment(1).getView();
        UserPace.waitFor(rank, "Ash on yesterday's rank", () -> UserPace.findText(yesterday, "Ash") != null);
        // Cy's draw carries today's time, so that name must be absent from this page once Ash has
        // appeared.
        assertNull(UserPace.findText(yesterday, "Cy"));
    }
}
