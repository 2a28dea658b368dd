package com.lorbenix.block;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.http.HttpClient;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.guide.LauncherActivity;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.utils.PrefUtils;
import com.qihoo360.accounts.ui.base.AppViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7/J1: the Block tab lists the boards of the replacement server, a board opened from it shows its topics and
 * joining it puts it under my boards, a tag opened from my boards shows its topics; the first-run interest picker saves the chosen tags and opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockTabTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        store.add("blocks", "{id:'b1', block_name:'Raiders', block_desc:'Raid talk', type:1, topics:1}");
        store.add("blocks", "{id:'b2', block_name:'Crafters', block_desc:'Craft talk', type:1, topics:0}");
        store.add("tags", "{tag_name:'Shooter', tag_key:'k1', type:2}");
        store.add("tags", "{tag_name:'Puzzle', tag_key:'k2', type:2, is_select:0}");
        store.add("users", "{qid:'1001', nick_name:'Raid Ash'}");
        store.add("topics", "{topic_key:'t1', title:'Raid night', topic_type:1, qid:'1001',"
                + " user:{qid:'1001', nick_name:'Raid Ash'}, tags:'Raiders'}");
        store.add("topics", "{topic_key:'t2', title:'Puzzle hour', topic_type:1, qid:'1001',"
                + " user:{qid:'1001', nick_name:'Raid Ash'}, tags:'Puzzle'}");
        store.add("wiki", "{title:'Raid boss', wiki_name:'Raid boss', wiki_type:'hero'}");
        server = ApiServer.start(store);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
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
        LoginManager.getInstance().logout(null);
        PrefUtils.putInt(null, app, "S_K_B_Interest", 0);
        Intent first = launch(app);
        FragmentActivity picker = (FragmentActivity) Robolectric.buildActivity(type(first), first).setup().get();
        assertNotNull(waitForText(picker, null, "Puzzle"));
        picker.onBackPressed();
        assertFalse(picker.isFinishing());

        picker.findViewById(R.id.tv_ok).performClick();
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
        for (int i = 0; i < 100 && !join.isShown(); i++) {
            idle(board, 1);
        }
        join.performClick();
        idle(board, 10);

        Fragment mine = myBoards(main, "com.lorbenix.block.list.fragment.MyBlockListFragment", "Crafters");
        assertNotNull(findText(mine.getView(), "Crafters"));
        assertNull(findText(mine.getView(), "Raiders"));
    }

    @Test
    public void tagOpenedFromMyBoardsShowsItsTopics() throws Exception {
        logIn("tagger");
        FragmentActivity main = startMain();
        blockList(main);
        Fragment tags = myBoards(main, "com.lorbenix.block.list.fragment.MyBlockCombineListFragment", "Puzzle");
        FragmentActivity page = open(main, findText(tags.getView(), "Puzzle"));
        assertEquals("com.lorbenix.block.detail.activity.TagPageActivity", page.getClass().getName());
        assertNotNull(waitForText(page, null, "Puzzle hour"));
    }

    /** Opens the my-boards tab of the Block tab and waits for the text in the given list. */
    static Fragment myBoards(FragmentActivity main, String list, String text) throws Exception {
        Fragment tab = find(main, Class.forName("com.lorbenix.block.list.fragment.BlockMainListFragment"));
        findText(tab.getView(), "\u6211\u7684\u7248\u533a").performClick();
        Fragment mine = null;
        for (int i = 0; i < 100 && (mine == null || findText(mine.getView(), text) == null); i++) {
            idle(main, 1);
            mine = find(main, Class.forName(list));
        }
        return mine;
    }

    static void logIn(String account) throws Exception {
        LoginManager.getInstance().logout(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openLoginOrProfile(host, null);
        AppViewActivity screen = Robolectric.buildActivity(AppViewActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        screen.accountInput.setText(account);
        screen.loginButton.performClick();
        for (int i = 0; i < 100 && !LoginManager.getInstance().isLoggedIn(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Clicks the item that holds the text and starts the activity it opens. */
    static FragmentActivity open(FragmentActivity from, View text) throws Exception {
        View item = text;
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return (FragmentActivity) Robolectric.buildActivity(type(next), next).setup().visible().get();
    }

    static FragmentActivity startMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.putInt(null, app, "S_K_B_Interest", 1);
        Intent next = launch(app);
        return (FragmentActivity) Robolectric.buildActivity(type(next), next).setup().visible().get();
    }

    /** Opens the Block tab through the tab bar and waits for its recommended-boards list. */
    static Fragment blockList(FragmentActivity main) throws Exception {
        ViewGroup tabs = (ViewGroup) find(main, Class.forName("com.lorbenix.fascinated.main.MainTabFragment")).getView();
        tabs.getChildAt(1).performClick();
        Fragment list = null;
        for (int i = 0; i < 100 && (list == null || list.getView() == null); i++) {
            idle(main, 1);
            list = find(main, Class.forName("com.lorbenix.block.list.fragment.BlockListFragment"));
        }
        assertNotNull(find(main, Class.forName("com.lorbenix.block.list.fragment.BlockMainListFragment")));
        return list;
    }

    static Intent launch(Application app) throws InterruptedException {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> type(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    static TextView waitForText(FragmentActivity activity, Fragment fragment, String text) throws InterruptedException {
        TextView found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            idle(activity, 1);
            found = findText(fragment != null ? fragment.getView() : activity.getWindow().getDecorView(), text);
        }
        return found;
    }

    static void idle(FragmentActivity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    static Fragment find(FragmentActivity activity, Class<?> type) {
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

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
