/*
 * Robolectric tests that drive the app's screens against an ApiServer built from an in-memory
 * Store. startServer fills the store once for the class and serves it through UserPace.serve. Each
 * test builds a screen, clicks views, and follows each started Intent with
 * Robolectric.buildActivity. It then polls with UserPace.waitFor until the expected text or state
 * appears. The static helpers below hold the shared steps: logIn signs an account in through the
 * account screen, blockList and myBoards open the tabs, open follows a click into the next
 * activity, and find searches the fragment tree.
 */
package com.lorbenix.block;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.fascinated.config.TagHistory;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.PrefUtils;
import com.qihoo360.accounts.ui.base.AppViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorbenix.testing.UserPace.findText;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Block tab lists the boards of the replacement server, a board opened from it shows its topics and
 * joining it puts it under my boards, a tag opened from my boards shows its topics and joins the tag history saved
 * by earlier runs; the first-run interest picker saves the chosen tags and opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockTabTest {
    /**
     * Static and filled once, so every test reads the same rows. Anything a test writes, such as a
     * row under collections after a join, stays for the tests run after it.
     */
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        // Boards b1 Raiders and b2 Crafters. Topic t1 below has tags 'Raiders' and the title 'Raid
        // night', which the board-page test expects on the Raiders page.
        store.add("blocks", "{id:'b1', block_name:'Raiders', block_desc:'Raid talk', type:1, topics:1}");
        store.add("blocks", "{id:'b2', block_name:'Crafters', block_desc:'Craft talk', type:1, topics:0}");
        // Shooter has no is_select field, while Puzzle has is_select:0. The first-run test taps no
        // tag and expects exactly "Shooter" to be saved, so that expectation rests on this
        // difference.
        store.add("tags", "{tag_name:'Shooter', tag_key:'k1', type:2}");
        store.add("tags", "{tag_name:'Puzzle', tag_key:'k2', type:2, is_select:0}");
        store.add("users", "{qid:'1001', nick_name:'Raid Ash'}");
        store.add("topics", "{topic_key:'t1', title:'Raid night', topic_type:1, qid:'1001',"
                + " user:{qid:'1001', nick_name:'Raid Ash'}, tags:'Raiders'}");
        store.add("topics", "{topic_key:'t2', title:'Puzzle hour', topic_type:1, qid:'1001',"
                + " user:{qid:'1001', nick_name:'Raid Ash'}, tags:'Puzzle'}");
        store.add("wiki", "{title:'Raid boss', wiki_name:'Raid boss', wiki_type:'hero'}");
        // The returned server is kept only so that stopServer can stop it.
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void blockTabListsTheServerBoards() throws Exception {
        FragmentActivity main = startMain();
        Fragment list = blockList(main);
        assertNotNull(waitForText(main, list, "Raiders"));
        assertNotNull(findText(list.getView(), "Crafters"));
    }

    @Test
    public void firstRunPickerSavesTheChosenTagsAndOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logs out and sets S_K_B_Interest to 0 before launching. The screen that the launch
        // Intent opens is built from the Intent's component rather than named.
        LoginManager.getInstance().logout(null);
        PrefUtils.putInt(null, app, "S_K_B_Interest", 0);
        Intent first = UserPace.launch(app);
        FragmentActivity picker = (FragmentActivity) Robolectric.buildActivity(type(first), first).setup().get();
        assertNotNull(waitForText(picker, null, "Puzzle"));
        // The assertion requires back to leave the picker open.
        picker.onBackPressed();
        assertFalse(picker.isFinishing());

        // beforeLaunch is called right before each step in this class that starts an activity:
        // here, in open and in logIn.
        UserPace.beforeLaunch();
        picker.findViewById(R.id.tv_ok).performClick();
        // getNextStartedActivity returns the Intent that the OK click started. Its component must
        // name MainActivity, and S_K_B_I_data must then hold exactly "Shooter".
        assertEquals("com.lorbenix.fascinated.main.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Shooter", PrefUtils.getString(null, app, "S_K_B_I_data", null));
    }

    @Test
    public void boardOpenedFromTheTabShowsItsTopics() throws Exception {
        FragmentActivity main = startMain();
        FragmentActivity board = open(main, waitForText(main, blockList(main), "Raiders"));
        assertEquals("com.lorbenix.block.detail.activity.BlockPageActivity", board.getClass().getName());
        assertNotNull(waitForText(board, null, "Raid night"));
    }

    @Test
    public void joiningABoardPutsItUnderMyBoards() throws Exception {
        logIn("joiner");
        FragmentActivity main = startMain();
        FragmentActivity board = open(main, waitForText(main, blockList(main), "Crafters"));
        TextView join = board.findViewById(R.id.btn_collection);
        // The button is clicked only once it is shown with a non-empty label. Success is judged by
        // a row appearing under collections in the store, not by the screen.
        UserPace.waitFor(board, "the join button", () -> join.isShown() && join.getText().length() > 0);
        join.performClick();
        UserPace.waitFor(board, "the join on the server", () -> !store.all("collections").isEmpty());

        // Only the joined board may appear: Crafters is listed, and Raiders, never joined by this
        // account, is not.
        Fragment mine = myBoards(main, "com.lorbenix.block.list.fragment.MyBlockListFragment", "Crafters");
        assertNotNull(findText(mine.getView(), "Crafters"));
        assertNull(findText(mine.getView(), "Raiders"));
    }

    @Test
    public void tagOpenedFromMyBoardsShowsItsTopics() throws Exception {
        logIn("tagger");
        FragmentActivity main = startMain();
        // blockList is called first so that the Block tab is open before myBoards looks up
        // BlockMainListFragment.
        blockList(main);
        Fragment tags = myBoards(main, "com.lorbenix.block.list.fragment.MyBlockCombineListFragment", "Puzzle");
        FragmentActivity page = open(main, findText(tags.getView(), "Puzzle"));
        assertEquals("com.lorbenix.block.detail.activity.TagPageActivity", page.getClass().getName());
        assertNotNull(waitForText(page, null, "Puzzle hour"));
    }

    @Test
    public void tagOpenedAfterARestartKeepsTheSavedTagHistory() throws Exception {
        // As after a restart: the history an earlier run saved is stored, none is held in memory.
        CacheFiles.get("h_k").putString("h_k_block", "[{\"tag_name\":\"Shooter\",\"type\":2}]");
        // Uses reflection on the field named tags. Renaming that field makes getDeclaredField
        // throw NoSuchFieldException, so the test fails before the app starts.
        Field held = TagHistory.class.getDeclaredField("tags");
        held.setAccessible(true);
        held.set(TagHistory.getInstance(), null);
        logIn("returner");
        FragmentActivity main = startMain();
        blockList(main);
        Fragment tags = myBoards(main, "com.lorbenix.block.list.fragment.MyBlockCombineListFragment", "Puzzle");
        FragmentActivity page = open(main, findText(tags.getView(), "Puzzle"));
        // Waits for Puzzle to be written, then requires Shooter to still be in the saved JSON, so
        // opening a tag must add to the stored list rather than overwrite it. saved is passed as
        // the failure message, so a miss shows the stored text.
        UserPace.waitFor(page, "the tag in the history", () -> CacheFiles.get("h_k").getString("h_k_block", "").contains("Puzzle"));
        String saved = CacheFiles.get("h_k").getString("h_k_block", "");
        assertTrue(saved, saved.contains("Shooter"));
    }

    /** Opens the my-boards tab of the Block tab and waits for the text in the given list. */
    static Fragment myBoards(FragmentActivity main, String list, String text) throws Exception {
        // The my-boards tab is reached by clicking the view with the escaped label text inside
        // BlockMainListFragment; if that label changes, this lookup breaks.
        Fragment tab = find(main, Class.forName("com.lorbenix.block.list.fragment.BlockMainListFragment"));
        findText(tab.getView(), "\u6211\u7684\u7248\u533a").performClick();
        // Class.forName and find run again on every poll, so the wait ends only once the list
        // fragment is in the tree and its view shows the text.
        UserPace.waitFor(main, text + " in my boards", () -> find(main, Class.forName(list)) != null
                && findText(find(main, Class.forName(list)).getView(), text) != null);
        return find(main, Class.forName(list));
    }

    static void logIn(String account) throws Exception {
        // Logs out first so that openLoginOrProfile starts the account screen for a result. The
        // next lines read getNextStartedActivityForResult, which needs such an Intent to exist.
        LoginManager.getInstance().logout(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openLoginOrProfile(host, null);
        AppViewActivity screen = Robolectric.buildActivity(AppViewActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // Only the account name is typed before login. Completion is judged by
        // LoginManager.isLoggedIn, polled by UserPace.waitFor.
        screen.accountInput.setText(account);
        screen.loginButton.performClick();
        UserPace.waitFor("login", () -> LoginManager.getInstance().isLoggedIn());
    }

    /** Clicks the item that holds the text and starts the activity it opens. */
    static FragmentActivity open(FragmentActivity from, View text) throws Exception {
        View item = text;
        // Walks up from the text to its first clickable ancestor, usually the list item that
        // handles the click; the text view itself is used when it is clickable. If no ancestor is
        // clickable, the walk leaves the view tree and the cast to View fails.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        UserPace.beforeLaunch();
        item.performClick();
        // The click must start an activity. That Intent is then built into a visible activity of
        // the class named in its component.
        Intent next = shadowOf(from).getNextStartedActivity();
        return (FragmentActivity) Robolectric.buildActivity(type(next), next).setup().visible().get();
    }

    static FragmentActivity startMain() throws Exception {
        return UserPace.startMain(RuntimeEnvironment.getApplication());
    }

    /** Opens the Block tab through the tab bar and waits for its recommended-boards list. */
    static Fragment blockList(FragmentActivity main) throws Exception {
        ViewGroup tabs = (ViewGroup) find(main, Class.forName("com.lorbenix.fascinated.main.MainTabFragment")).getView();
        // The Block tab is the second child (index 1) of the tab bar fragment's root view. If the
        // tabs are reordered, this click opens a different tab.
        tabs.getChildAt(1).performClick();
        Class<?> type = Class.forName("com.lorbenix.block.list.fragment.BlockListFragment");
        UserPace.waitFor(main, "the board list", () -> find(main, type) != null && find(main, type).getView() != null);
        // BlockMainListFragment must also be in the tree, since myBoards looks it up later.
        assertNotNull(find(main, Class.forName("com.lorbenix.block.list.fragment.BlockMainListFragment")));
        return find(main, type);
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> type(Intent intent) throws ClassNotFoundException {
        // An unchecked cast: any class name in the component is accepted here. An Intent without a
        // component makes getComponent return null.
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Waits until the fragment (the whole window when null) shows the text and returns that view. */
    static View waitForText(FragmentActivity activity, Fragment fragment, String text) throws Exception {
        if (fragment == null) {
            return UserPace.waitForText(activity, text);
        }
        // findText is called again after the wait because the lambda only reports whether the text
        // was there.
        UserPace.waitFor(activity, "text \"" + text + "\"", () -> findText(fragment.getView(), text) != null);
        return findText(fragment.getView(), text);
    }

    static Fragment find(FragmentActivity activity, Class<?> type) {
        // A breadth-first search that starts from the activity's own fragment manager, so the
        // shallowest instance of the type wins. It returns null when nothing matches.
        List<Fragment> queue = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!queue.isEmpty()) {
            Fragment fragment = queue.remove(0);
            if (type.isInstance(fragment)) {
                return fragment;
            }
            // Only fragments that are added have their child managers' fragments queued.
            if (fragment.isAdded()) {
                queue.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }
}
