/*
 * Covers the Photo tab's image journeys in Robolectric with one shared store. It holds two users,
 * a session for Bo (2001), Bo's own image and three of Ash's. Bo is signed in before each test
 * with that session, and the login is cleared after each one. openFromPhotoTab starts
 * MainActivity, switches to the Photo tab and searches the fragment tree for the image feed's
 * RecyclerView until four items are loaded. It then taps one and builds the detail screen from the
 * started intent. The rating test goes on to the grade page, votes and comments, checking both the
 * store and the screens.
 */
package com.lorbenix.image;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorbenix.fascinated.article.view.ImageFullItemView;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.image.activity.ImageCommentCreateActivity;
import com.lorbenix.image.activity.ImageCommentListActivity;
import com.lorbenix.image.activity.ThemeImageDetailActivity;
import com.lorbenix.image.fragment.ImageRecommendListFragment;
import com.lorbenix.productdatainfo.base.AnswerBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.testing.UserPace;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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

import static com.lorbenix.testing.UserPace.texts;
import static com.lorbenix.testing.UserPace.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's Photo tab lists the images of the replacement server; one opens full screen with
 * its tags; a rarity vote from its grade page changes the rarity the next detail load shows; an image
 * comment posted from that page joins its list; the signed-in user's own image shows no follow button.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        // The token T2001 matches the one logIn passes to UserPace.signIn, so the signed-in Bo has
        // a session row on the server.
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        server = UserPace.serve(store);
        // Images are added after serve because their links use the server's base URL. Dane's image
        // is the only one owned by 2001, the signed-in user.
        store.add("images", "{link:'" + server.baseUrl() + "uploads/Dane.jpg', fmt_w:1080, fmt_h:1920,"
                + " hd:'1080P', qid:'2001', tags:'Skyfall', tags_role:'Dane', rate:'R'}");
        for (String name : new String[]{"Aria", "Brin", "Cole"}) {
            store.add("images", "{link:'" + server.baseUrl() + "uploads/" + name + ".jpg', fmt_w:1080, fmt_h:1920,"
                    + " hd:'1080P', qid:'1001', tags:'Skyfall', tags_role:'" + name + "', rate:'R'}");
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        UserPace.signIn("2001", "T2001");
    }

    @After
    public void logOut() {
        // Clears the user through getInstance2 so the next test's sign-in starts from no user.
        LoginManager.getInstance2().setUserInfo(null, true);
    }

    @Test
    public void photoTabListsImagesAndOneOpensFullScreenWithItsTags() throws Exception {
        // Position 0 is expected to hold Cole, the image added last, and position 3 Dane, the one
        // added first, so the feed lists images in reverse order of adding.
        ThemeImageDetailActivity detail = openFromPhotoTab(0, "Cole");
        List<String> tags = texts(detail.findViewById(R.id.tv_tag));
        assertTrue(tags.toString(), tags.contains("Skyfall") && tags.contains("Cole") && tags.contains("1080P"));
    }

    @Test
    public void ratingAnImageChangesItsRarityAndACommentJoinsItsList() throws Exception {
        ThemeImageDetailActivity detail = openFromPhotoTab(0, "Cole");
        // The seeded rate R must be the rarity answer before any vote.
        ImageFullBean image = detail.detailLayout.getCurrentImageBean();
        assertEquals("R", image.getRarityAnswer());
        ImageCommentListActivity grades = openGrades(detail, image);

        ViewGroup choices = grades.findViewById(R.id.fl_rarity);
        // Waits for all four rarity choices to be built before their tags are read.
        waitFor(grades, "the rarity choices", () -> choices.getChildCount() == 4);
        // Each choice's tag holds an AnswerBean, and only the one whose content is SSR is clicked.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if ("SSR".equals(((AnswerBean) choices.getChildAt(i).getTag()).content)) {
                choices.getChildAt(i).performClick();
            }
        }
        // Exactly one rate row for this image means the single click sent one vote.
        waitFor(grades, "the rate on the server", () -> store.where("image_rates", "image_id", image.id).size() == 1);
        // Rebuilding the detail screen from the same intent makes it load the image again, so the
        // SSR it shows comes from a fresh load.
        ThemeImageDetailActivity again = Robolectric.buildActivity(ThemeImageDetailActivity.class, detail.getIntent()).setup().visible().get();
        waitFor(again, "the new rarity", () -> again.detailLayout.getCurrentImageBean() != null
                && "SSR".equals(again.detailLayout.getCurrentImageBean().getRarityAnswer()));
        assertEquals("SSR", again.detailLayout.getCurrentImageBean().getRarityAnswer());

        UserPace.beforeLaunch();
        // This click starts the comment editor, whose screen is built from the intent the grade
        // page started.
        grades.findViewById(R.id.rl_commentbtn).performClick();
        ImageCommentCreateActivity editor = Robolectric.buildActivity(ImageCommentCreateActivity.class,
                shadowOf(grades).getNextStartedActivity()).setup().visible().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText("Love the colours");
        editor.findViewById(R.id.btn_submit).performClick();
        // The comment is found by the image id as key and must carry 2001 as its qid.
        waitFor(editor, "the comment on the server", () -> store.where("comments", "key", image.id).size() == 1);
        assertEquals("2001", store.find("comments", "key", image.id).get("qid").getAsString());
        // The grade page is not rebuilt, so the new comment must show up in the screen that is
        // already open.
        waitFor(grades, "the comment in the list", () -> texts(grades.getWindow().getDecorView()).contains("Love the colours"));
        assertTrue(texts(grades.getWindow().getDecorView()).contains("Love the colours"));
    }

    @Test
    public void ownImageOpensFullScreenWithoutAFollowButton() throws Exception {
        // Position 3 is Dane's image, owned by 2001, the signed-in user.
        ThemeImageDetailActivity detail = openFromPhotoTab(3, "Dane");
        assertEquals("follow button on one's own image (8 = GONE)", View.GONE, detail.detailLayout.findViewById(R.id.iv_relation).getVisibility());
    }

    /** Starts the app, switches to the Photo tab, waits for its four images and taps the one at position. */
    private static ThemeImageDetailActivity openFromPhotoTab(int position, String role) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = UserPace.startMain(app);
        ((ViewGroup) main.findViewById(R.id.tab_frag)).getChildAt(2).performClick();
        // A one-element list carries the RecyclerView out of the lambda, which cannot assign a
        // local variable. It is cleared on each poll so only the latest lookup counts.
        List<RecyclerView> list = new ArrayList<>();
        waitFor(main, "four images", () -> {
            // The fragment and its RecyclerView are looked up again on every poll, since either
            // may not exist yet when the tab first shows.
            Fragment feed = find(main.getSupportFragmentManager().getFragments());
            list.clear();
            list.add(feed == null ? null : recycler(feed.getView()));
            // The count comes from the inner adapter of RecyclerViewWithLoadingMore, and the wait
            // ends only at exactly four images.
            return list.get(0) != null && list.get(0).getAdapter() != null
                    && ((RecyclerViewWithLoadingMore) list.get(0)).getInnerAdapter().getItemCount() == 4;
        });
        assertEquals(4, ((RecyclerViewWithLoadingMore) list.get(0)).getInnerAdapter().getItemCount());
        UserPace.beforeLaunch();
        ((ImageFullItemView) list.get(0).getLayoutManager().findViewByPosition(position)).performClick();
        // The click may start the detail screen from the activity or from the application context,
        // so both are checked in that order.
        Intent open = shadowOf(main).getNextStartedActivity();
        if (open == null) {
            open = shadowOf(app).getNextStartedActivity();
        }
        ThemeImageDetailActivity detail = Robolectric.buildActivity(ThemeImageDetailActivity.class, open).setup().visible().get();
        // Waiting for the expected role among the tags confirms that the tapped position held that
        // image.
        waitFor(detail, "the image and its tags", () -> detail.detailLayout.getCurrentImageBean() != null
                && texts(detail.findViewById(R.id.tv_tag)).contains(role));
        return detail;
    }

    /** The grade page, as the detail's rarity count opens it. */
    private static ImageCommentListActivity openGrades(ThemeImageDetailActivity detail, ImageFullBean image) throws Exception {
        UserPace.beforeLaunch();
        ActivityRouter.openImageCommentList(detail, image);
        return Robolectric.buildActivity(ImageCommentListActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().visible().get();
    }

    /**
     * Depth-first search of the fragment tree for the first ImageRecommendListFragment, checking
     * each fragment before its children. Children are searched only for added fragments, and null
     * means none was found.
     */
    private static Fragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ImageRecommendListFragment) {
                return fragment;
            }
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first RecyclerView at or under view. A null view, as before the
     * fragment creates its view, returns null.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
