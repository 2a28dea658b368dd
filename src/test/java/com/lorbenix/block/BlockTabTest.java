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
import com.lorbenix.fascinated.guide.LauncherActivity;
import com.lorbenix.utils.PrefUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7/J1: the Block tab lists the boards of the replacement server; the first-run interest picker saves the
 * chosen tags and opens MainActivity. Classes are named by string so this compiles while they are out of the build.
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

    private static FragmentActivity startMain() throws Exception {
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
            shadowOf(Looper.getMainLooper()).idle();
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
            shadowOf(Looper.getMainLooper()).idle();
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
