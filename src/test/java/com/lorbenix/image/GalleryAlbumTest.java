/*
 * Checks in Robolectric that MainActivity's Photo tab, the third child of tab_frag, shows the
 * albums seeded in the shared test store as cards. It also checks that tapping a card starts
 * ImageGatherDetailActivity. The server is started before the albums and the image are added,
 * because their URLs are built from its base URL. The test waits for the album titles and climbs
 * from a title to its card before clicking.
 */
package com.lorbenix.image;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.image.activity.ImageGatherDetailActivity;
import com.lorbenix.image.view.ImageGatherItemView2;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Photo tab shows the server's albums as cards above its images; a card opens its album. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAlbumTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        server = UserPace.serve(store);
        // Added after serve because the cover URLs need the server's base URL.
        store.add("atlases", "{id:'a1', cover:'" + server.baseUrl() + "uploads/winter.jpg', title:'Winter set', text:'Snow maps'}");
        store.add("atlases", "{id:'a2', cover:'" + server.baseUrl() + "uploads/summer.jpg', title:'Summer set', text:'Beach maps'}");
        store.add("images", "{link:'" + server.baseUrl() + "uploads/aria.jpg', fmt_w:1080, fmt_h:1920, qid:'1001',"
                + " tags:'Skyfall', tags_role:'Aria', atlas_id:'a1', rate:'R'}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void photoTabShowsTheAlbumsAsCards() throws Exception {
        MainActivity main = UserPace.startMain(RuntimeEnvironment.getApplication());
        ((ViewGroup) main.findViewById(R.id.tab_frag)).getChildAt(2).performClick();
        // The first title showing means the album list has loaded before the second card is used.
        UserPace.waitForText(main, "Winter set");

        UserPace.beforeLaunch();
        View card = UserPace.waitForText(main, "Summer set");
        // The view found is the title text; climbing parents up to the ImageGatherItemView2 card
        // makes the click reach the card itself.
        while (!(card instanceof ImageGatherItemView2)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Only the started intent is checked; the album screen itself is never built.
        assertEquals(ImageGatherDetailActivity.class.getName(), open.getComponent().getClassName());
    }
}
