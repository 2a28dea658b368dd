/*
 * Opens a game's handbook list by its deep link against a local API server that holds one game and
 * two entries. It taps one entry and checks that the tap starts GPHandBookDetailActivity. It then
 * checks that the tapped entry alone joins the list's recent row and that a tap there starts the
 * detail page again with the same entry in its "content" extra. Last, it builds the detail page
 * from the first tap's intent and waits for its web view to enter that entry's url under a shown
 * top bar. Every activity is built by hand from the intent the previous step started.
 */
package com.lorbenix.block;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorbenix.block.detail.activity.GPHandBookDetailActivity;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.fascinated.webview.WebViewSimpleFragment;
import com.lorbenix.productdatainfo.base.HandBookBean;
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

/**
 * An entry tapped in a game's handbook list opens its page (GPHandBookDetailActivity) under the top bar,
 * and the list then shows it in its recently browsed row, from which it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class HandBookEntryTest {
    /**
     * Started once for the class in startServer and stopped in stopServer, so every test method in
     * this class shares it.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        // The server is started before the entries are added because their url fields embed
        // server.baseUrl(), so the detail page's web view loads from this same server.
        server = UserPace.serve(store);
        store.add("games", "{id:'g1', name:'Blades', wikikey:'w1', tags:{Element:['Fire','Ice']}}");
        store.add("handbook", "{gid:'g1', title:'Flame Edge', wikikey:'w1', wiki_title:'Flame Edge',"
                + " url:'" + server.baseUrl() + "wiki/w1/flame', tags:{Element:['Fire']}}");
        store.add("handbook", "{gid:'g1', title:'Frost Fang', wikikey:'w1', wiki_title:'Frost Fang',"
                + " url:'" + server.baseUrl() + "wiki/w1/frost', tags:{Element:['Ice']}}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void entryOpensItsPageAndJoinsTheRecentRow() throws Exception {
        MainActivity main = UserPace.startMain(RuntimeEnvironment.getApplication());
        UserPace.beforeLaunch();
        // The list is reached through the app's own URL dispatcher. target_id g1 selects the
        // seeded game, whose two entries are the only handbook rows.
        ActivityDispatcher.dispatchUrl(main, "fascinated://gphandbooklist?target_id=g1");
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        // Robolectric records a started activity but does not launch it, so the list class is read
        // from the intent's component and built with that intent.
        FragmentActivity list = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(listIntent.getComponent().getClassName()).asSubclass(Activity.class), listIntent).setup().visible().get();

        // The detail intent from this first tap is kept and only built after the recent row has
        // been checked.
        Intent entry = tap(list, UserPace.waitForText(list, "Flame Edge"));
        View recent = list.findViewById(R.id.last_browse_layout);
        UserPace.waitFor(list, "the recent row", () -> UserPace.findText(recent, "Flame Edge") != null);
        // Frost Fang was never opened, so it must not be in the recent row.
        assertEquals(null, UserPace.findText(recent, "Frost Fang"));
        Intent again = tap(list, UserPace.findText(recent, "Flame Edge"));
        assertEquals("Flame Edge", ((HandBookBean) again.getParcelableExtra("content")).title);

        // The page is checked by the url its fragment entered, which must be the flame entry's url
        // on the test server.
        GPHandBookDetailActivity detail = Robolectric.buildActivity(GPHandBookDetailActivity.class, entry).setup().visible().get();
        WebViewSimpleFragment page = (WebViewSimpleFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_webview);
        UserPace.waitFor(detail, "the entry's page", () -> page.enterPage() != null
                && (server.baseUrl() + "wiki/w1/flame").equals(page.enterPage().getUrl()));
        assertEquals(true, detail.findViewById(R.id.topbar).isShown());
    }

    /** Taps the cell that shows the text; answers the entry page it opens. */
    private static Intent tap(Activity list, View text) throws Exception {
        View cell = text;
        // Climbs from the text view to its nearest clickable ancestor, the cell that takes the
        // tap.
        while (!cell.isClickable()) {
            cell = (View) cell.getParent();
        }
        UserPace.beforeLaunch();
        cell.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Both the list row and the recent row must start the detail activity.
        assertEquals(GPHandBookDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
