/*
 * Covers the normal (1), question (2) and vote (3) editors opened through
 * ActivityRouter.openCreator against a local API server that holds a user, a session and block b1.
 * The tests check publishing, the empty-title refusal, editing an existing topic, draft restore,
 * the nine-image limit of the image picker, and a two-image post that later shows in the Discovery
 * feed. open returns the ActivityController, so a test can drive the editor's lifecycle, as the
 * draft test does to destroy it. MediaRows serves ten image rows from the directory in its static
 * field, and collect gathers every view with a given id.
 */
package com.lorbenix.creator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbenix.creator.normal.cache.DraftCache;
import com.lorbenix.fascinated.creator.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.PrefUtils;
import com.lorbetia.localimg.LocalImageGridAty;
import com.norretro.draglayout.DragRecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.testing.UserPace.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editors opened by ActivityRouter.openCreator publish to topic/publish or topic/update. */
@RunWith(RobolectricTestRunner.class)
public class NormalCreatorTest {
    /**
     * Kept in a field so tests can add topics and read posted ones straight from it.
     */
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        store.add("blocks", "{id:'b1', block_name:'Raids'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each editor opens for the signed-in user 2001.
        UserPace.signIn("2001", "T2001");
    }

    @Test
    public void normalPostIsPublished() throws Exception {
        // Type 1 is the normal editor. The result is read from the topic's block array, which
        // holds the block chosen below.
        Activity creator = open(1, null).get();
        write(creator, "Raid tonight", "Who joins at nine?");
        chooseBlock(creator);
        creator.findViewById(R.id.top_right_text).performClick();
        JsonObject topic = waitForTopic(creator, "Raid tonight");
        assertEquals("b1", topic.getAsJsonArray("block").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void votePostWithTwoOptionsAndDeadlineIsPublished() throws Exception {
        Activity vote = open(3, null).get();
        write(vote, "Best class?", "Pick one");
        chooseBlock(vote);
        // tv_withoutimage selects text-only options, whose fields sit inside
        // option_withoutimage_layout_view.
        vote.findViewById(R.id.tv_withoutimage).performClick();
        UserPace.idle(null);
        List<View> options = new ArrayList<>();
        // collect adds the fields in layout order, so index 0 and index 1 are the first two
        // options.
        collect(vote.findViewById(R.id.option_withoutimage_layout_view), R.id.et_option_text, options);
        ((EditText) options.get(0)).setText("Mage");
        ((EditText) options.get(1)).setText("Knight");
        vote.findViewById(R.id.layout_vote_deadline).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UserPace.idle(null);
        vote.findViewById(R.id.top_right_text).performClick();
        JsonObject topic = waitForTopic(vote, "Best class?");
        assertEquals(3, topic.get("topic_type").getAsInt());
        // Index 1 of vote.list is the second option, so its describe must be Knight.
        assertEquals("Knight", topic.getAsJsonObject("vote").getAsJsonArray("list").get(1).getAsJsonObject()
                .getAsJsonObject("content").get("describe").getAsString());
        // expire is compared in seconds: System.currentTimeMillis() / 1000 gives seconds since the
        // epoch.
        assertTrue(topic.getAsJsonObject("vote").get("expire").getAsLong() > System.currentTimeMillis() / 1000);
    }

    @Test
    public void questionWithEmptyTitleIsRefused() throws Exception {
        // Type 2 is the question editor, opened here with an empty title and a body.
        Activity qa = open(2, null).get();
        write(qa, "", "How do I craft a bow?");
        chooseBlock(qa);
        qa.findViewById(R.id.top_right_text).performClick();
        UserPace.idle(null);
        // The refusal must show the empty-title string as a toast.
        assertEquals(qa.getString(R.string.creator_complete_title_empty), ShadowToast.getTextOfLatestToast());
        // No stored topic's summary may contain the body, so nothing was posted.
        for (JsonObject topic : store.all("topics")) {
            assertTrue(!topic.get("summary").getAsString().contains("craft a bow"));
        }
    }

    @Test
    public void ownTopicIsEditedThroughTopicUpdate() throws Exception {
        // store.add returns the stored object itself, so its title is read after the update. qid
        // 2001 makes the topic the signed-in user's own.
        JsonObject old = store.add("topics", "{topic_key:'e1', qid:'2001', title:'Old title', topic_type:1, tags:'',"
                + " summary:'{\"describe\":\"Old body\"}', block:[{id:'b1', block_name:'Raids'}], ctime:1}");
        // Passing ArticleCreateBean for e1 makes the editor load that topic instead of starting
        // empty.
        Activity editor = open(1, new ArticleCreateBean("e1", 1)).get();
        EditText title = editor.findViewById(R.id.edit_title);
        // The loaded title must arrive before it is replaced. Otherwise the load could overwrite
        // the new text.
        waitFor(editor, "the old title", () -> "Old title".equals(title.getText().toString()));
        title.setText("New title");
        editor.findViewById(R.id.top_right_text).performClick();
        // Publishing an edit shows a dialog, and its btn1 is tapped to go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        waitFor(editor, "the editor closed on the server's answer", editor::isFinishing);
        // The existing object changed in place and exactly one topic has the new title, so the
        // edit did not create a second topic.
        assertEquals("New title", old.get("title").getAsString());
        assertEquals(1, store.where("topics", "title", "New title").size());
    }

    @Test
    public void draftIsRestored() throws Exception {
        // The first editor is kept as a controller so it can be paused, stopped and destroyed like
        // a user leaving it.
        ActivityController<?> first = open(1, null);
        write(first.get(), "Half done", "To be continued");
        first.pause().stop().destroy();
        // Polls without an activity until the cache file h_k_t holds the typed title under
        // h_k_topic_edit_1.
        waitFor("the draft saved", () -> CacheFiles.get("h_k_t").getString("h_k_topic_edit_1", "").contains("Half done"));
        Activity again = open(1, null).get();
        // The second editor must show a dialog offering the draft, and btn1 is tapped to accept
        // it.
        waitFor(again, "the draft dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertEquals("Half done", ((EditText) again.findViewById(R.id.edit_title)).getText().toString());
        // Removes the type-1 draft so later tests that open type 1 do not meet the draft dialog.
        DraftCache.getInstance().clearDraft(1);
    }

    /** Ten MediaStore images in one album; the normal editor lets the picker take nine. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void imagePickerStopsAtNine() throws Exception {
        // MediaRows.dir is static, so these rows use whatever directory it last held. This test
        // checks only counts and the toast.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity creator = open(1, null).get();
        UserPace.beforeLaunch();
        creator.findViewById(R.id.img_add).performClick();
        Activity picker = Robolectric.buildActivity(LocalImageGridAty.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView grid = picker.findViewById(R.id.gridview);
        // 11 items are the camera tile plus the ten rows MediaRows returns.
        waitFor(picker, "the images", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 11);
        // Positions 1 to 10 are tapped. Each is scrolled to and idled first so its holder is
        // bound, and the tenth tap goes past the limit of nine.
        for (int i = 1; i <= 10; i++) {
            grid.scrollToPosition(i);
            UserPace.idle(null);
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image).performClick();
        }
        UserPace.idle(null);
        // The toast is the max-image string formatted with 9.
        assertEquals(picker.getString(R.string.local_image_max_tip, 9), ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.top_right_text).performClick();
        UserPace.idle(null);
        // Only the nine accepted images come back to the editor's drag view.
        assertEquals(9, ((DragRecyclerView) creator.findViewById(R.id.img_drag_view)).getAdapter().getItemCount());
    }

    /** Two real JPEGs picked from MediaStore are uploaded; the published topic then shows in the Discovery tab. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void normalPostWithTwoPickedImagesShowsInTheFeed() throws Exception {
        // Writes ten real 8x8 JPEGs named p0.jpg to p9.jpg, the same names MediaRows reports.
        File dir = Files.createTempDirectory("pics").toFile();
        for (int i = 0; i < 10; i++) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB),
                    "jpg", new File(dir, "p" + i + ".jpg"));
        }
        // Set before the provider is registered, so its rows point at these real files.
        MediaRows.dir = dir.getPath();
        Robolectric.setupContentProvider(MediaRows.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity creator = open(1, null).get();
        write(creator, "Two maps", "Both routes");
        chooseBlock(creator);
        UserPace.beforeLaunch();
        creator.findViewById(R.id.img_add).performClick();
        Activity picker = Robolectric.buildActivity(LocalImageGridAty.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView grid = picker.findViewById(R.id.gridview);
        waitFor(picker, "the images", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 11);
        // Only positions 1 and 2 are tapped, which picks p0 and p1.
        for (int i = 1; i <= 2; i++) {
            grid.scrollToPosition(i);
            UserPace.idle(null);
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image).performClick();
        }
        picker.findViewById(R.id.top_right_text).performClick();
        UserPace.idle(null);
        assertEquals(3, ((DragRecyclerView) creator.findViewById(R.id.img_drag_view)).getAdapter().getItemCount()); // two and the add tile
        creator.findViewById(R.id.top_right_text).performClick();
        String summary = waitForTopic(creator, "Two maps").get("summary").getAsString();
        // Splitting on "uploads/" gives three parts when the summary contains it twice, once for
        // each uploaded image.
        assertEquals(3, summary.split("uploads/").length);

        // Stored before main starts. Main is then searched for an article title view showing "Two
        // maps".
        PrefUtils.putString(null, app, "SP_KEY_LISTTYPE", "1001");
        MainActivity main = UserPace.startMain(app);
        View root = main.getWindow().getDecorView();
        List<View> titles = new ArrayList<>();
        // Each round clears the list first, so views from an earlier pass do not count, then
        // collects article title views across the whole window.
        waitFor(main, "the topic in the feed", () -> {
            titles.clear();
            collect(root, com.lorbenix.fascinated.article.R.id.title, titles);
            return titles.stream().anyMatch(t -> "Two maps".equals(((TextView) t).getText().toString()));
        });
    }

    /**
     * Answers every query with ten rows in one album named Camera.
     */
    public static class MediaRows extends ContentProvider {
        /**
         * Paths are dir plus p0.jpg to p9.jpg. A test may point dir at real files before
         * registering the provider.
         */
        static String dir = "/sdcard/DCIM";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
            for (int i = 0; i < 10; i++) {
                // DATE_ADDED runs from "100" for p0 down to "91" for p9.
                rows.addRow(new Object[]{dir + "/p" + i + ".jpg", "p" + i + ".jpg", "Camera", String.valueOf(100 - i)});
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The class comes from the intent's name, hence the unchecked cast. The controller is returned
     * after setup, visible and an idle call.
     */
    private static ActivityController<Activity> open(int type, ArticleCreateBean article) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openCreator(app, type, article, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        UserPace.idle(null);
        return controller;
    }

    private static void write(Activity creator, String title, String content) throws Exception {
        // Waits for the editor to be ready before its fields are set.
        UserPace.waitForEditor(creator);
        ((EditText) creator.findViewById(R.id.edit_title)).setText(title);
        ((EditText) creator.findViewById(R.id.edit_content)).setText(content);
    }

    /** The tag chooser's answer, as BlockChooseActivity returns it. */
    private static void chooseBlock(Activity creator) {
        // Id b1 matches the block stored on the server. The result arrives under request code 123
        // with the list in the "tag" extra.
        TagBean block = new TagBean("Raids", true);
        block.id = "b1";
        block.type = 1;
        ArrayList<TagBean> tags = new ArrayList<>();
        tags.add(block);
        shadowOf(creator).callOnActivityResult(123, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("tag", tags));
    }

    /**
     * Walks the tree depth first, the root included, so found lists matches in layout order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Waits until the app has the server's answer to the post (the editor closes), so none arrives in a later test. */
    private static JsonObject waitForTopic(Activity creator, String title) throws Exception {
        // If no topic has this title, get(0) throws IndexOutOfBoundsException and the test fails.
        waitFor(creator, "the editor closed on the server's answer", creator::isFinishing);
        return store.where("topics", "title", title).get(0);
    }
}
