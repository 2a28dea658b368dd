/*
 * Drives the image filter screens end to end against a local ApiServer that holds three images. It
 * opens the option chooser from MainActivity and presses the works' go button. It then checks that
 * the A-Z search started by that click lists only the A roles, picks the second width in the
 * dropdown, and checks that the list narrows. Each screen is built from the intent the screen
 * before it recorded, and every launch is preceded by UserPace.beforeLaunch so the router does not
 * drop it.
 */
package com.lorbenix.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * The go button of the works in the image filter opens the A-Z search of roles; it lists the roles under
 * the letter A, and choosing a width in its dropdown keeps only the roles of images that wide.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageAzSearchTest {
    /**
     * Shared by the whole class: started once before its tests and stopped once after them.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        // Aria and Bran share a width while Alto has another, and Bran starts with B, so the A
        // list holds Aria and Alto and choosing a width can drop one of them.
        store.add("images", "{id:1, link:'a.jpg', fmt_w:1920, fmt_h:1080, tags:'Saga', tags_role:'Aria'}");
        store.add("images", "{id:2, link:'b.jpg', fmt_w:800, fmt_h:600, tags:'Saga', tags_role:'Alto'}");
        store.add("images", "{id:3, link:'c.jpg', fmt_w:1920, fmt_h:1080, tags:'Saga', tags_role:'Bran'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void rolesUnderALetterAreFilteredByTheChosenWidth() throws Exception {
        MainActivity main = UserPace.startMain(RuntimeEnvironment.getApplication());
        UserPace.beforeLaunch();
        ActivityRouter.openImageOptionChoose(main, null, 1111);
        Activity choose = build(shadowOf(main).getNextStartedActivity());
        // A one-element array, so the lambda below can hand the found view out while the captured
        // variable stays effectively final.
        View[] go = new View[1];
        // Uses shown rather than findViewById, so a btn_go that exists but is hidden does not
        // count as found.
        UserPace.waitFor(choose, "the works' go button", () -> (go[0] = shown(choose.getWindow().getDecorView(), R.id.btn_go)) != null);

        UserPace.beforeLaunch();
        go[0].performClick();
        // The search screen is started from the chooser activity, so its intent is read from that
        // activity's shadow and not the application's.
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals("com.lorbenix.image.activity.ImageOptionAzSearchActivity", intent.getComponent().getClassName());
        Activity search = build(intent);
        UserPace.waitForText(search, "Aria");
        UserPace.waitForText(search, "Alto");
        // Bran is under B, so it must be absent even once both A rows have bound.
        assertEquals(null, UserPace.findText(search.getWindow().getDecorView(), "Bran"));

        String[] widths = search.getResources().getStringArray(R.array.image_az_len_text);
        // The dropdown label starts on the first width text; the same view is kept so its text can
        // be checked after the choice.
        TextView label = (TextView) UserPace.waitForText(search, widths[0]);
        label.performClick();
        UserPace.waitForText(search, widths[1]).performClick();
        // Waits rather than asserts, since the narrowed list may only bind in a later round.
        UserPace.waitFor(search, "Alto to leave the list", () -> UserPace.findText(search.getWindow().getDecorView(), "Alto") == null);
        assertNotNull(UserPace.findText(search.getWindow().getDecorView(), "Aria"));
        assertEquals(widths[1], label.getText().toString());
    }

    private static Activity build(Intent intent) throws Exception {
        // Builds whatever activity the intent names, looked up by class name; asSubclass throws a
        // ClassCastException if that class is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
    }

    private static View shown(View view, int id) {
        // Pre-order, depth-first: returns the first view with the id that is shown, meaning it and
        // all its ancestors are visible; a hidden match is passed over and the search goes on.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
