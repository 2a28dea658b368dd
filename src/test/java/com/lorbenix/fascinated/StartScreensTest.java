/*
 * Robolectric tests for the first-install guide and the main screen's centre tab, both run against
 * an empty Store served once for the class. The guide test writes 0 under the interest key, builds
 * the guide activity directly and checks its two pages. It then checks that clicking the first
 * page stays on the guide, while clicking the last page starts the interest list and finishes the
 * guide. The tab test takes the centre button as child 2 of tab_frag and checks that clicking it
 * moves the pager to page 2.
 */
package com.lorbenix.fascinated;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorbenix.R;
import com.lorbenix.fascinated.guide.NewInstallGuideActivity;
import com.lorbenix.fascinated.guide.view.GuideItem105View;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.fascinated.main.view.TabCenterLayout;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.PrefUtils;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first-install guide pages through and its last page leads to the interest list; the Photo tab's centre
 * button shows its image and word.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = UserPace.serve(new Store());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Nothing in the app starts NewInstallGuideActivity; it is started as the manifest declares it. */
    @Test
    public void newInstallGuideLastPageLeadsToTheInterestList() throws Exception {
        // 0 under this key, the opposite of the 1 that StartApp writes for a returning user.
        PrefUtils.putInt(null, RuntimeEnvironment.getApplication(), "S_K_B_Interest", 0);
        NewInstallGuideActivity guide = Robolectric.buildActivity(NewInstallGuideActivity.class).setup().visible().get();
        ViewPager pager = guide.findViewById(R.id.lv_adview);
        // The pager adds its page views only after layout, so the wait ends once at least one
        // child exists.
        UserPace.waitFor(guide, "the first guide page", () -> pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        GuideItem105View first = (GuideItem105View) pager.getChildAt(0);
        assertTrue(first.findViewById(R.id.center_img).isShown());
        assertNotNull(((ImageView) first.findViewById(R.id.center_img)).getDrawable());

        // Clicking the first page must leave the guide open; only the last page moves on.
        first.performClick();
        assertFalse(guide.isFinishing());
        pager.setCurrentItem(1);
        UserPace.idle(guide);
        // After the move the pager can hold both pages as children. The loop keeps the child that
        // is not the first page, so last stays null only if the first is the sole child, and the
        // click below then throws.
        GuideItem105View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) != first) {
                last = (GuideItem105View) pager.getChildAt(i);
            }
        }
        UserPace.beforeLaunch();
        last.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        // Compared by class name as a string rather than by a class literal.
        assertEquals("com.lorbenix.block.list.activity.BlockInterestListActivity", next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void photoTabCentreButtonShowsItsImageAndWord() throws Exception {
        MainActivity main = UserPace.startMain(RuntimeEnvironment.getApplication());
        // Index 2 of tab_frag is the centre button, the same index as the pager page it selects
        // below.
        TabCenterLayout centre = (TabCenterLayout) ((ViewGroup) main.findViewById(R.id.tab_frag)).getChildAt(2);
        UserPace.idle(main);
        assertNotNull(UserPace.findText(centre, "图片"));
        ImageView icon = centre.findViewById(R.id.btn_icon);
        assertTrue(icon.isShown());
        assertNotNull(icon.getDrawable());

        centre.performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
