/*
 * Opens two kinds of topic through openTopic against a server seeded once per class. The first is
 * a type-8 topic whose comment bar must start the comment editor. The second is a type-1 topic
 * with two pictures, where tapping the second picture must open ImageDetailActivity on that
 * picture. The store is a local variable here because nothing is read back from it. The server
 * starts before the rows are added, because the picture links and the images row embed
 * server.baseUrl(). Only the first test signs in, and it clears the user again at its end.
 */
package com.lorbenix.fascinated.article;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lorbenix.fascinated.article.activity.ImageDetailActivity;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * A game-tool topic (type 8) opens with its text and its comment bar, whose button opens the comment
 * editor; a picture of a topic tapped in its detail opens full screen (ImageDetailActivity) on that picture, with
 * the tag and size the server keeps for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        // Started first so that baseUrl() is known for the picture links below; the rows are added
        // to the same Store object that was handed to the server.
        server = UserPace.serve(store);
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        // comments:3 is the count the comment bar must show; the test waits for the text "3".
        store.add("topics", "{topic_key:'g8', title:'Damage table', summary:'{\"describe\":\"Swords by level\"}',"
                + " topic_type:8, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:3, ctime:'1765700000'}");
        // The images list holds two absolute links under the server's uploads path; the second
        // one, b.jpg, is the picture the test taps.
        store.add("topics", "{topic_key:'p1', title:'Two maps', summary:'{\"describe\":\"Both routes\", \"images\":[\""
                + server.baseUrl() + "uploads/a.jpg\", \"" + server.baseUrl() + "uploads/b.jpg\"]}',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:0, ctime:'1765700000'}");
        // Metadata is kept for b.jpg only: a size of 4096 bytes, which must be shown as 4KB (4096
        // / 1024 = 4), and the tag Maps.
        store.add("images", "{id:'501', link:'" + server.baseUrl() + "uploads/b.jpg', size:4096, tags:'Maps', qid:'1001'}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void gameToolTopicShowsItsTextAndItsCommentButtonOpensTheEditor() throws Exception {
        UserPace.signIn("2001", "T2001");
        TopicDetailActivity detail = openTopic("g8", 8);
        UserPace.waitForText(detail, "Damage table");
        UserPace.waitForText(detail, "Swords by level");
        UserPace.waitForText(detail, "3");

        UserPace.beforeLaunch();
        detail.findViewById(R.id.rl_commentbtn).performClick();
        // Only the started Intent's class is checked; the editor itself is never built.
        Intent editor = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.lorbenix.fascinated.article.activity.CommentCreateActivity", editor.getComponent().getClassName());
        // Clears the signed-in user so the session does not carry into the class's other test.
        LoginManager.getInstance2().setUserInfo(null, true);
    }

    @Test
    public void tappedPictureOpensFullScreenOnThatPicture() throws Exception {
        TopicDetailActivity detail = openTopic("p1", 1);
        UserPace.waitForText(detail, "Both routes");
        ViewGroup pictures = detail.findViewById(R.id.img_layout);
        // The picture layout can fill after the text appears; waiting for exactly two children
        // makes getChildAt(1) the second picture.
        UserPace.waitFor(detail, "two pictures", () -> pictures.isShown() && pictures.getChildCount() == 2);

        UserPace.beforeLaunch();
        // Tapping index 1 means the viewer must open on page 1 of a 2-page adapter, with the label
        // "2/2".
        pictures.getChildAt(1).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        ImageDetailActivity image = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().visible().get();
        ViewPager pager = image.findViewById(R.id.image_page);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        UserPace.waitForText(image, "2/2");
        // The viewer's labels are checked as the string resources formatted with "0" and "4KB", so
        // the test follows whatever wording those resources hold.
        UserPace.waitForText(image, image.getString(R.string.img_detail_download, "0"));
        UserPace.waitForText(image, "Maps");
        UserPace.waitForText(image, image.getString(R.string.img_detail_size, "4KB"));
    }

    /**
     * The launch path shared by both tests: beforeLaunch, route, then build the started Intent
     * through visible() so the page's views are attached and can be clicked.
     */
    private static TopicDetailActivity openTopic(String key, int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, key, type);
        return Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
    }
}
