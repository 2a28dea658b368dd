/*
 * Checks the app shell with Robolectric against an ApiServer over an empty Store: the launch flow,
 * the main screen's five-page pager and its tab bar, the URL dispatcher, leaving with back, the
 * share panel, and the popups that a network response can carry. Screens started by the code under
 * test are read from Robolectric's record of started intents rather than run, so most checks
 * compare class names and intent data. The popup test posts a NetworkResponseEvent on the default
 * EventBus and collects started intents until the voucher popup appears. It then checks the full
 * list of opened screens and their order.
 */
package com.lorbenix.fascinated;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lorbenix.R;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.share.ShareDialog;
import com.lorbenix.fascinated.share.ShareManager;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.testing.UserPace;
import com.okhttp.event.NetworkResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher leads to the interest list on a first run and to MainActivity after it; the tab
 * bar switches pages; an app URL opens its screen; back twice leaves; the share panel lists its platforms;
 * each popup dialog that a response carries opens its own popup screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // No rows are needed; the server only has to answer.
        server = UserPace.serve(new Store());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunShowsInterestListThenLauncherReachesMain() throws Exception {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        // Confirms the tests run under the app's own application class.
        assertEquals("com.lorbenix.fascinated.BaseApplication", app.getClass().getName());
        // On a first run the launch must lead to the interest list, not to the main activity.
        Intent first = UserPace.launch(app);
        assertEquals("com.lorbenix.block.list.activity.BlockInterestListActivity", first.getComponent().getClassName());

        Activity main = UserPace.startMain(app);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Five pages are expected in the main pager.
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void tabBarSwitchesPages() throws Exception {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        Activity main = UserPace.startMain(app);
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup tabs = main.findViewById(R.id.tab_frag);
        // Clicking the tab at index 3 must select page 3, so tab and page indexes line up.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void appUrlOpensItsScreenWithTheUrlAsData() throws Exception {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        // A plain Activity serves as the context to dispatch from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityDispatcher.dispatchUrl(activity, "fascinated://topicdetail?topickey=t1&topictype=2");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lorbenix.fascinated.article.activity.TopicDetailActivity", next.getComponent().getClassName());
        // The URL becomes the intent's data, so the screen can read its query parameters such as
        // topickey.
        assertEquals("t1", next.getData().getQueryParameter("topickey"));

        UserPace.beforeLaunch();
        // An unknown host must start nothing.
        ActivityDispatcher.dispatchUrl(activity, "fascinated://nosuchpage?x=1");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backTwiceLeavesMain() throws Exception {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        Activity main = UserPace.startMain(app);
        // The first back keeps main open and only the second finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sharePanelListsPlatformsAndCopyLink() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.title = "t";
        bean.web_url = "http://h5.example/share";
        ShareManager.getInstance().shareWithMessage(main, bean, null);
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // After the panel opens, the bean's status must read 5000.
        assertEquals(5000, bean.status);
        RecyclerView platforms = dialog.findViewById(R.id.share_layout);
        RecyclerView extra = dialog.findViewById(R.id.extra_layout);
        // Five platform items in one list and a single item in the extra list.
        assertEquals(5, platforms.getAdapter().getItemCount());
        assertEquals(1, extra.getAdapter().getItemCount());
    }

    @Test
    public void eachDialogOfAResponseOpensItsOwnPopup() throws Exception {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        UserPace.signIn("q7", "t7");
        // One response with errno 0 carries two dialogs of different types, and each must open its
        // own popup activity.
        EventBus.getDefault().post(new NetworkResponseEvent("{\"errno\":0,\"dialog\":["
                + "{\"_id\":\"g1\",\"type\":\"ALERT_GOODS\",\"title\":\"Level 2\"},"
                + "{\"_id\":\"v1\",\"type\":\"MAGIC_VOUCHER_FETCH\",\"title\":\"A voucher\",\"data\":{}}]}"));
        List<String> opened = new ArrayList<>();
        // Each poll takes at most one started intent, so the list records the starts in order
        // until the voucher popup shows up.
        UserPace.waitFor("the voucher popup", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                opened.add(next.getComponent().getClassName());
            }
            return opened.contains("com.lorbenix.magicpower.activity.SystemSendMagicPopAty");
        });
        // The growing-up popup must come first and the voucher popup second, with nothing else in
        // between.
        assertEquals(Arrays.asList("com.lorbenix.fascinated.usercenter.activity.GrowingUpPopAty",
                "com.lorbenix.magicpower.activity.SystemSendMagicPopAty"), opened);
    }
}
