/*
 * Seeds twelve topics by user 1001, where topic i has i likes and 2i comments, plus a session for
 * user 2001, and serves them. Each test starts MainActivity with the list type preference written,
 * then finds the feed fragment by its type argument through nested fragment managers. It waits
 * until the feed's RecyclerViewWithLoadingMore holds the wanted number of topics, counted on the
 * inner adapter so the footer is left out. Tests that change the shared store or sign in undo it
 * in finally blocks or at their end, so later tests see the twelve seeds again.
 */
package com.lorbenix.fascinated.article;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbenix.fascinated.article.activity.ArticleFilterAty;
import com.lorbenix.fascinated.article.fragment.DiscoveryMainFragment;
import com.lorbenix.fascinated.article.fragment.discovery.RecommendTabListFragment;
import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.res.AppResources;
import com.lorbenix.testing.UserPace;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's first tab lists the topics of the replacement server (title, author, counts), pages
 * through them, toggles a like on the server, hides an author chosen on a card, shows its empty and retry
 * states and switches the tab label.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        // Topic i gets likes i and comments 2i, so the first card shows 1 and 2, and t3 starts at
        // 3 likes.
        for (int i = 1; i <= 12; i++) {
            store.add("topics", "{topic_key:'t" + i + "', title:'Topic " + i + "', topic_type:1, qid:'1001',"
                    + " user:{qid:'1001', nick_name:'Ash'}, likes:" + i + ", comments:" + (2 * i) + "}");
        }
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstTabListsTopicsAndLoadsTheNextPage() throws Exception {
        MainActivity main = startMain();
        RecommendTabListFragment feed = feed(main);
        // The first page holds 10 of the 12 topics, leaving 2 for the next.
        RecyclerView list = waitForItems(main, feed, 10);
        ArticleNormalItemView first = (ArticleNormalItemView) list.getLayoutManager().findViewByPosition(0);
        assertEquals("Topic 1", text(first, R.id.title));
        assertEquals("Ash", text(first, R.id.user_nick));
        assertEquals("1", text(first, R.id.tv_zan));
        assertEquals("2", text(first, R.id.tv_comment));

        // The first 10 may be the cached page while page 1 is still loading, when a load-more is ignored:
        // ask again, as a user scrolling to the end again does.
        UserPace.waitFor(main, "the next page", () -> {
            feed.onLoadNextPage(null);
            // The inner adapter counts topics only; reaching 12 means the second page is in.
            return ((RecyclerViewWithLoadingMore) list).getInnerAdapter().getItemCount() >= 12;
        });
        waitForItems(main, feed, 12);
        // Asking past the last page must add nothing; settling 500 ms gives a stray load time to
        // land before the count is checked at 12.
        feed.onLoadNextPage(null);
        UserPace.settle(main, 500);
        assertEquals(12, ((RecyclerViewWithLoadingMore) list).getInnerAdapter().getItemCount());
    }

    @Test
    public void likeTogglesTheCountOnTheCardAndTheServer() throws Exception {
        UserLoginInfo user = UserPace.user("2001", "T2001");
        user.mMobile = null;
        UserPace.signIn(user);
        MainActivity main = startMain();
        RecommendTabListFragment feed = feed(main);
        RecyclerView list = waitForItems(main, feed, 10);
        // Position 2 is t3 with 3 likes, so a click should show 4 on the card and bring the store
        // to 4.
        ArticleNormalItemView card = (ArticleNormalItemView) list.getLayoutManager().findViewByPosition(2);

        card.findViewById(R.id.zan_layout).performClick();
        assertEquals("4", text(card, R.id.tv_zan));
        waitForLikes("t3", 4);

        // After a refresh the card is rebuilt from the server's data and must still show 4; a
        // second click then takes the like back to 3 on screen and in the store.
        feed.onRefresh();
        waitForItems(main, feed, 10);
        card = (ArticleNormalItemView) list.getLayoutManager().findViewByPosition(2);
        assertEquals("4", text(card, R.id.tv_zan));
        card.findViewById(R.id.zan_layout).performClick();
        assertEquals("3", text(card, R.id.tv_zan));
        waitForLikes("t3", 3);
        // Signs out at the end so the session does not reach the tests that follow.
        LoginManager.getInstance2().setUserInfo(null, true);
    }

    @Test
    public void hidingAnAuthorFromACardDropsTheirTopicsFromTheFeed() throws Exception {
        // An extra topic by another author, 3001, so hiding 1001 leaves exactly one topic in the
        // feed.
        store.add("topics", "{topic_key:'c1', title:'Cy topic', topic_type:1, qid:'3001',"
                + " user:{qid:'3001', nick_name:'Cy'}, likes:0, comments:0}");
        UserLoginInfo user = UserPace.user("2001", "T2001");
        user.mMobile = null;
        UserPace.signIn(user);
        try {
            MainActivity main = startMain();
            RecommendTabListFragment feed = feed(main);
            RecyclerView list = waitForItems(main, feed, 10);
            UserPace.beforeLaunch();
            // The first card is a 1001 topic; its hide icon starts ArticleFilterAty, whose
            // hide-author entry should write a userblack row for user 2001.
            list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_pullblack).performClick();
            ArticleFilterAty filter = Robolectric.buildActivity(ArticleFilterAty.class,
                    shadowOf(main).getNextStartedActivity()).setup().visible().get();
            filter.findViewById(R.id.sheild_author).performClick();
            UserPace.waitFor(main, "the hidden author on the server", () -> !store.where("userblack", "qid", "2001").isEmpty());
            // The row's key is the hidden author's qid.
            assertEquals("1001", store.find("userblack", "qid", "2001").get("key").getAsString());

            feed.onRefresh();
            // After a refresh only the 3001 topic remains, so the list holds one item.
            list = waitForItems(main, feed, 1);
            assertEquals("Cy topic", text(list.getLayoutManager().findViewByPosition(0), R.id.title));
        } finally {
            // Puts the shared store and the login back as seeded, whether or not the checks
            // passed.
            store.remove("userblack", "qid", "2001");
            store.remove("topics", "topic_key", "c1");
            LoginManager.getInstance2().setUserInfo(null, true);
        }
    }

    @Test
    public void emptyFeedShowsTheEmptyStateAndAServerErrorTheRetryState() throws Exception {
        // Every topic is kept before the type 1 topics are removed, so the finally block can
        // restore them.
        List<JsonObject> topics = store.all("topics");
        store.remove("topics", "topic_type", "1");
        try {
            MainActivity main = startMain();
            RecommendTabListFragment feed = feed(main);
            // With no topics left, the feed must show its no-content view.
            waitForVisible(main, feed, AppResources.IdRes.common_not_content_inflator);

            // A topic with an empty tags object and none of the usual fields; after a refresh the
            // feed must show its retry view.
            store.add("topics", "{topic_key:'broken', tags:{}}");
            feed.onRefresh();
            waitForVisible(main, feed, AppResources.IdRes.common_retry_layout_inflator);
        } finally {
            store.remove("topics", "topic_key", "broken");
            // Re-adds the saved topics in the order they were read.
            for (JsonObject topic : topics) {
                store.add("topics", topic);
            }
        }
    }

    @Test
    public void pullHeaderSwitchesTheFirstTabLabel() throws Exception {
        MainActivity main = startMain();
        DiscoveryMainFragment discovery = (DiscoveryMainFragment) find(main, DiscoveryMainFragment.class, null);
        // Turning top scroll off and on must switch the first tab's label between two texts, each
        // looked up across the whole window.
        discovery.setTopScrollEnabled(false);
        assertNotNull(UserPace.findText(main.getWindow().getDecorView(), "刷新"));
        discovery.setTopScrollEnabled(true);
        assertNotNull(UserPace.findText(main.getWindow().getDecorView(), "发现"));
    }

    private static MainActivity startMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The list type preference is written before MainActivity is created.
        PrefUtils.putString(null, app, "SP_KEY_LISTTYPE", "1001");
        return UserPace.startMain(app);
    }

    private static RecommendTabListFragment feed(MainActivity main) throws Exception {
        // The feed fragment is added while MainActivity sets up its tabs, so the lookup is polled.
        UserPace.waitFor(main, "the feed", () -> find(main, RecommendTabListFragment.class, "recommend,-1") != null);
        return (RecommendTabListFragment) find(main, RecommendTabListFragment.class, "recommend,-1");
    }

    /** Waits until the feed's list holds count topics (its load-more footer not counted), laid out on a 1080x1920 screen. */
    private static RecyclerView waitForItems(MainActivity main, Fragment feed, int count) throws Exception {
        // The RecyclerView or its adapter may not exist yet while the fragment builds, so both are
        // checked before the count is read.
        UserPace.waitFor(main, count + " topics", () -> {
            RecyclerView shown = (RecyclerView) findView(feed.getView(), RecyclerView.class);
            return shown != null && shown.getAdapter() != null && ((RecyclerViewWithLoadingMore) shown).getInnerAdapter().getItemCount() == count;
        });
        RecyclerView list = (RecyclerView) findView(feed.getView(), RecyclerView.class);
        assertEquals(count, ((RecyclerViewWithLoadingMore) list).getInnerAdapter().getItemCount());
        return list;
    }

    private static void waitForVisible(MainActivity main, Fragment feed, int id) throws Exception {
        // The state view may be inflated late, so the wait checks that it exists and is shown, and
        // the assert then checks its own visibility.
        UserPace.waitFor(main, "the state view", () -> feed.getView().findViewById(id) != null && feed.getView().findViewById(id).isShown());
        assertEquals(View.VISIBLE, feed.getView().findViewById(id).getVisibility());
    }

    private static void waitForLikes(String key, int likes) throws Exception {
        // The like request goes out after the click returns, so the stored count is polled.
        UserPace.waitFor(likes + " likes on the server", () -> store.find("topics", "topic_key", key).get("likes").getAsInt() == likes);
        assertEquals(likes, store.find("topics", "topic_key", key).get("likes").getAsInt());
    }

    /** The first fragment of that class (with that "type" argument when given), searched through child managers. */
    private static Fragment find(FragmentActivity activity, Class<?> type, String arg) {
        // Breadth-first: top-level fragments first, then the children of each added fragment;
        // children are never read from a fragment that is not added.
        List<Fragment> queue = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        while (!queue.isEmpty()) {
            Fragment fragment = queue.remove(0);
            if (type.isInstance(fragment) && (arg == null || arg.equals(fragment.getArguments().getString("type")))) {
                return fragment;
            }
            if (fragment.isAdded()) {
                queue.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    private static View findView(View view, Class<?> type) {
        // Depth-first, returning the first match; a view of the type itself is returned before its
        // children are looked at.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View item, int id) {
        // Reads the text of the view with that id inside the given row.
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
