/*
 * Drives the search screen and the weapon list screen with Robolectric against an ApiServer that
 * serves one Store, filled once for the whole class. Each search test reaches the search activity
 * the same way: start the main activity, show the block list, click the search icon of the
 * BlockMainListFragment, then build the activity from the intent that click started. A search is
 * submitted with an Enter key release on the search field. Results are read as the texts under the
 * result container only after the wanted word appears, so a slow server answer is waited for
 * rather than read early. The weapon test instead resolves and dispatches a deep link, then checks
 * order and filtering through the texts of the whole window.
 */
package com.lorbenix.block;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.search.SearchResources;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.block.BlockTabTest.blockList;
import static com.lorbenix.block.BlockTabTest.find;
import static com.lorbenix.block.BlockTabTest.startMain;
import static com.lorbenix.block.BlockTabTest.type;
import static com.lorbenix.block.BlockTabTest.waitForText;
import static com.lorbenix.testing.UserPace.findText;
import static com.lorbenix.testing.UserPace.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A search opened from the Block tab finds the matching topic, user and handbook entry, shows the empty
 * result for a word that matches nothing, suggests words as the user types (for the last text when typed quickly),
 * and keeps its history newest first without repeats.
 * The weapon handbook opened by its deep link with target_id sorts its list by an attribute, both ways, and
 * filters it by an option.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHandBookTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The rows are chosen so that "raid" matches one of each kind: the topic "Raid night", the
        // user "Raid Ash" and the wiki entry "Raid boss". Among these rows, only "Quiet Bo"
        // contains "qui", which the quick-typing test relies on.
        Store store = new Store();
        store.add("blocks", "{id:'b1', block_name:'Raiders', block_desc:'Raid talk', type:1, topics:1}");
        store.add("users", "{qid:'1001', nick_name:'Raid Ash'}");
        store.add("users", "{qid:'1002', nick_name:'Quiet Bo'}");
        store.add("topics", "{topic_key:'t1', title:'Raid night', topic_type:1, qid:'1002',"
                + " user:{qid:'1002', nick_name:'Quiet Bo'}, tags:'Raiders'}");
        store.add("wiki", "{title:'Raid boss', wiki_name:'Raid boss', wiki_type:'hero'}");
        // Game g1 has one tab, Swords, with an Element option of Fire or Ice and the attributes
        // atk and spd; the two handbook rows below belong to it through gid.
        store.add("games", "{id:'g1', name:'Blades', wikikey:'w1', weapon_tags:{Swords:{tags:{Element:['Fire','Ice']},"
                + " attr:['atk','spd']}}}");
        // With atk 9 against Frost Fang's 5, the test expects Flame Edge first and the reverse
        // after the attribute sort label is clicked. The two Element values let the Ice filter
        // keep only Frost Fang.
        store.add("handbook", "{gid:'g1', title:'Flame Edge', tab:'Swords', tags:{Element:['Fire']}, attrs:{atk:9}}");
        store.add("handbook", "{gid:'g1', title:'Frost Fang', tab:'Swords', tags:{Element:['Ice']}, attrs:{atk:5}}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void searchFromTheBlockTabFindsTopicUserAndEntryOrNothing() throws Exception {
        FragmentActivity search = openSearch();
        submit(search, "raid");
        // Only "Raid boss" is waited for, so the other two titles must already be in this same
        // snapshot when it appears, or containsAll fails.
        List<String> shown = waitForResult(search, "Raid boss");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Raid night", "Raid Ash", "Raid boss")));

        // A second search on the same screen must replace the results: the old "Raid night" has to
        // be gone, not merely followed by the empty message.
        submit(search, "zzqx");
        // The empty message is read from the search module's string resource, so the check follows
        // whatever text that resource holds.
        shown = waitForResult(search, search.getString(SearchResources.string.search_result_all_none));
        assertTrue(shown.toString(), shown.contains(search.getString(SearchResources.string.search_result_all_none)));
        assertFalse(shown.toString(), shown.contains("Raid night"));
    }

    @Test
    public void typingShowsSuggestionsAndTappingOneSearchesIt() throws Exception {
        FragmentActivity search = openSearch();
        EditText edit = search.findViewById(SearchResources.IdRes.search_edit);
        // setText without Enter, so only suggestions should appear; no search is submitted here.
        edit.setText("boss");
        Fragment suggestions = search.getSupportFragmentManager().findFragmentById(SearchResources.id.search_suggest);
        View item = waitForText(search, suggestions, "Raid boss");
        assertTrue(search.findViewById(SearchResources.id.fl_search_suggest).isShown());
        // The matched view may be a text inside the row, so this climbs to the nearest clickable
        // ancestor so that performClick reaches the row's click handling.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        List<String> shown = waitForResult(search, "Raid boss");
        // Tapping a suggestion must copy its text into the field, run the search and hide the
        // suggestion container.
        assertEquals("Raid boss", edit.getText().toString());
        assertTrue(shown.toString(), shown.contains("Raid boss"));
        assertFalse(search.findViewById(SearchResources.id.fl_search_suggest).isShown());
    }

    @Test
    public void typingQuicklySuggestsForTheLastText() throws Exception {
        FragmentActivity search = openSearch();
        EditText edit = search.findViewById(SearchResources.IdRes.search_edit);
        // Appends one character at a time with no idle in between, so each letter is a separate
        // text change; the suggestion must still match the final text "qui".
        for (char c : "qui".toCharArray()) {
            edit.append(String.valueOf(c));
        }
        Fragment suggestions = search.getSupportFragmentManager().findFragmentById(SearchResources.id.search_suggest);
        assertNotNull(waitForText(search, suggestions, "Quiet Bo"));
    }

    @Test
    public void historyListsTheLatestWordFirstAndOnce() throws Exception {
        FragmentActivity search = openSearch();
        // Submits alpha, beta, alpha, pressing back after each to leave the results; the repeated
        // alpha must move ahead of beta rather than be added a second time.
        for (String word : new String[]{"alpha", "beta", "alpha"}) {
            submit(search, word);
            search.onBackPressed();
        }
        Fragment recommend = search.getSupportFragmentManager().findFragmentById(SearchResources.id.search_recom);
        assertNotNull(waitForText(search, recommend, "alpha"));
        List<String> words = texts(recommend.getView());
        // A frequency of 1 proves no duplicate. The index check that follows proves the newest
        // word is listed first.
        assertEquals(words.toString(), 1, Collections.frequency(words, "alpha"));
        assertTrue(words.toString(), words.indexOf("alpha") < words.indexOf("beta"));
    }

    @Test
    public void weaponHandBookFromItsDeepLinkFiltersByOption() throws Exception {
        FragmentActivity main = startMain();
        // target_id names the game row g1 in the Store.
        String link = "fascinated://gpweaponlist?target_id=g1";
        // First checks that the manifest routes an ACTION_VIEW intent for the link to the weapon
        // list activity. Only then does it dispatch the link through the app's own dispatcher.
        assertEquals("com.lorbenix.block.list.activity.GPWeaponListActivity", main.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0).activityInfo.name);
        UserPace.beforeLaunch();
        ActivityDispatcher.dispatchUrl(main, link);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric records started intents without creating their activities, so the activity
        // is built by hand from the recorded intent.
        FragmentActivity list = (FragmentActivity) Robolectric.buildActivity(type(next), next).setup().visible().get();
        assertNotNull(waitForText(list, null, "Flame Edge"));
        // order is called again for each operand and each call rereads the window, so both
        // positions come from the current screen.
        assertTrue(order(list).toString(), order(list).indexOf("Flame Edge") < order(list).indexOf("Frost Fang"));

        // waitFor polls until the order flips. The assertion after it repeats the condition so a
        // failure prints the texts shown.
        list.findViewById(R.id.tv_lable_attrsort).performClick();
        UserPace.waitFor(list, "the other order", () -> order(list).indexOf("Frost Fang") < order(list).indexOf("Flame Edge"));
        assertTrue(order(list).toString(), order(list).indexOf("Frost Fang") < order(list).indexOf("Flame Edge"));

        // Selecting the Ice option must remove Flame Edge, which is tagged Fire, and keep Frost
        // Fang, which is tagged Ice.
        findText(list.getWindow().getDecorView(), "Ice").performClick();
        UserPace.waitFor(list, "Flame Edge filtered out", () -> findText(list.getWindow().getDecorView(), "Flame Edge") == null);
        assertNull(findText(list.getWindow().getDecorView(), "Flame Edge"));
        assertNotNull(findText(list.getWindow().getDecorView(), "Frost Fang"));
    }

    /**
     * Each call starts a new main activity and builds a new search activity, so tests do not share
     * a screen.
     */
    private static FragmentActivity openSearch() throws Exception {
        FragmentActivity main = startMain();
        blockList(main);
        Fragment tab = find(main, Class.forName("com.lorbenix.block.list.fragment.BlockMainListFragment"));
        UserPace.beforeLaunch();
        // The click only records the started intent; it is taken next and built into a visible
        // activity.
        tab.getView().findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return (FragmentActivity) Robolectric.buildActivity(type(next), next).setup().visible().get();
    }

    /** Types the word and presses Enter, as a user submits a search. */
    private static void submit(FragmentActivity search, String word) {
        EditText edit = search.findViewById(SearchResources.IdRes.search_edit);
        edit.setText(word);
        // Only the key release of Enter is sent; idle then lets the work it starts run before the
        // caller waits on results.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        UserPace.idle(search);
    }

    /**
     * The texts of the whole window, used to compare where two titles sit relative to each other.
     */
    private static List<String> order(FragmentActivity list) {
        return texts(list.getWindow().getDecorView());
    }

    /** The texts the results page shows, once it shows the word. */
    private static List<String> waitForResult(FragmentActivity search, String word) throws Exception {
        // Polls the result container's texts until word is among them. The list is then read once
        // more, so the returned list may hold more results than the one that met the condition.
        UserPace.waitFor(search, "\"" + word + "\" in the results",
                () -> texts(search.findViewById(SearchResources.id.fl_search_result)).contains(word));
        return texts(search.findViewById(SearchResources.id.fl_search_result));
    }
}
