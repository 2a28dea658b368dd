/*
 * Runs the creator editors that ActivityRouter.openCreator opens for types 4, 5 and 6, against an
 * ApiServer whose Store holds one user, a session token for that user and one block. The video and
 * web tests open an editor, fill it, answer the block chooser by faking its activity result and
 * press the top right button. waitForTopic then waits for the editor to finish and reads the
 * published topic back out of the Store. Media come from fake providers registered under the
 * "media" authority, each returning one row that points at temp files, and pick builds each picker
 * the editor starts and selects its entry. The audio test swaps in AudioRows and checks that a
 * neighbouring file keeps its bytes.
 */
package com.lorbenix.creator;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorbenix.fascinated.creator.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.testing.UserPace;
import com.lorbetia.localaudio.LocalAudioGridAty;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.testing.UserPace.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video and web editors opened by ActivityRouter.openCreator publish to topic/publish; the audio editor's picker lists MediaStore's songs. */
@RunWith(RobolectricTestRunner.class)
public class MediaCreatorTest {
    /**
     * Kept so tests can read what the server stored, such as the published topic and the uploaded
     * video.
     */
    private static Store store;
    private static ApiServer server;
    /**
     * Temp files whose paths MediaRows reports as MediaStore rows; both are written once in
     * startServer and shared by every test.
     */
    private static File video;
    private static File cover;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        // A session for qid 2001 with token T2001, matching the signIn in logIn.
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        store.add("blocks", "{id:'b1', block_name:'Raids'}");
        server = UserPace.serve(store);
        File dir = Files.createTempDirectory("media").toFile();
        video = new File(dir, "clip.mp4");
        // Eight bytes ending in "ftyp", enough for a non-empty file whose length MediaRows reports
        // as SIZE.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        cover = new File(dir, "cover.jpg");
        // A real 4 by 4 JPEG written with ImageIO, so the cover file holds a decodable image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", cover);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        // Every test starts signed in as 2001 with the token stored under sessions.
        UserPace.signIn("2001", "T2001");
    }

    /** A MediaStore video and a cover image are picked; the video goes through the cloud uploader. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void videoPostIsUploadedAndPublished() throws Exception {
        // Registers MediaRows under the "media" authority, so queries against that authority get
        // its single row.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // The read permission is granted before the editor and its pickers open.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Type 4 opens the video editor; the topic is later asserted to carry topic_type 4.
        Activity creator = open(4);
        write(creator, "Boss fight clip, night raid", "Phase two");
        chooseBlock(creator);
        // beforeLaunch precedes each click that starts a picker, and pick takes the started intent
        // right after.
        UserPace.beforeLaunch();
        creator.findViewById(R.id.add_video_view).findViewById(R.id.add).performClick();
        pick(app);
        UserPace.beforeLaunch();
        creator.findViewById(R.id.add_cover_view).findViewById(R.id.add).performClick();
        pick(app);
        creator.findViewById(R.id.top_right_text).performClick();
        JsonObject topic = waitForTopic(creator, "Boss fight clip, night raid");
        assertEquals(4, topic.get("topic_type").getAsInt());
        // The first stored video must hold a file, and its id must appear in the topic's summary,
        // which ties the post to the upload.
        JsonObject uploaded = store.all("videos").get(0);
        assertTrue(uploaded.has("file"));
        assertTrue(topic.get("summary").getAsString().contains(uploaded.get("id").getAsString()));
    }

    @Test
    public void webPostIsPublished() throws Exception {
        // Type 6 opens the web editor, which is also given a URL before publishing.
        Activity web = open(6);
        write(web, "Crafting wiki", "All recipes");
        ((EditText) web.findViewById(R.id.edit_url)).setText("http://127.0.0.1/wiki/recipes");
        chooseBlock(web);
        web.findViewById(R.id.top_right_text).performClick();
        JsonObject topic = waitForTopic(web, "Crafting wiki");
        assertEquals(6, topic.get("topic_type").getAsInt());
    }

    /** The audio picker lists a song of a folder that also holds a test.mp3, and that file keeps what it held. */
    @Test
    public void audioPickerLeavesTheOtherFilesOfTheSongsFolder() throws Exception {
        // A temp music folder holding the song the provider lists and a test.mp3 with known text.
        File dir = Files.createTempDirectory("music").toFile();
        Files.write(new File(dir, AudioRows.SONG).toPath(), new byte[]{'I', 'D', '3'});
        File other = new File(dir, "test.mp3");
        Files.write(other.toPath(), "kept".getBytes());
        // Static, because Robolectric creates the provider itself; the folder has to be set before
        // the picker queries it.
        AudioRows.dir = dir;
        Robolectric.setupContentProvider(AudioRows.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Type 5 opens the editor with the audio add button.
        Activity creator = open(5);
        UserPace.beforeLaunch();
        creator.findViewById(R.id.add_audio_view).findViewById(R.id.add).performClick();
        // The picker is built from the intent nextStarted returns for the app.
        Activity picker = Robolectric.buildActivity(LocalAudioGridAty.class, UserPace.nextStarted(app)).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.gridview);
        // Waits for exactly one row, the song. The file check after it shows that loading the list
        // left test.mp3 holding "kept".
        waitFor(picker, "the song", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("kept", new String(Files.readAllBytes(other.toPath())));
    }

    /** One song row of MediaStore's audio, with its album. */
    public static class AudioRows extends MediaRows {
        /**
         * File name of the one song row, also written into dir by the audio test.
         */
        static final String SONG = "song.mp3";
        /**
         * Folder the song row points into; set by the test before the query runs.
         */
        static File dir;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION, MediaStore.MediaColumns.SIZE, "album_id"});
            // Path, name, duration 5000, size 3 (the three bytes written for the song) and album
            // id 1.
            rows.addRow(new Object[]{new File(dir, SONG).getPath(), SONG, 5000, 3, 1});
            return rows;
        }
    }

    /** Picks the first entry (after the camera tile) of the picker the editor just started. */
    private static void pick(Application app) throws Exception {
        // Peeks at the next started intent to learn the picker class, then takes that intent with
        // getNextStartedActivity to build the activity.
        Activity picker = Robolectric.buildActivity(Class.forName(shadowOf(app).peekNextStartedActivity().getComponent()
                .getClassName()).asSubclass(Activity.class), shadowOf(app).getNextStartedActivity()).setup().visible().get();
        RecyclerView grid = picker.findViewById(R.id.gridview);
        // Two items are expected: the camera tile at position 0 and the provider's single row at
        // 1.
        waitFor(picker, "the media", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        UserPace.idle(null);
        // Selects the entry at position 1 through its image view, then the top right button
        // confirms the choice.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        picker.findViewById(R.id.top_right_text).performClick();
        UserPace.idle(null);
    }

    public static class MediaRows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION,
                    MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT});
            // Video URIs get the clip and every other URI gets the cover, so one provider serves
            // both the video and the cover picker.
            File file = uri.toString().contains("video") ? video : cover;
            // Fixed bucket "Camera", date 100, duration 5000, the real file length as size, and
            // 320 by 240 as dimensions.
            rows.addRow(new Object[]{file.getPath(), file.getName(), "Camera", "100", 5000, file.length(), 320, 240});
            return rows;
        }

        /**
         * No setup is needed; returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing here: insert returns null, and delete and update report zero rows.
         */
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
     * Opens the editor of the given type through ActivityRouter and builds the activity whose
     * class the started intent names.
     */
    private static Activity open(int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openCreator(app, type, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity creator = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().visible().get();
        UserPace.idle(null);
        return creator;
    }

    private static void write(Activity creator, String title, String content) throws Exception {
        // Waits for the editor to be ready before the title and content fields are set.
        UserPace.waitForEditor(creator);
        ((EditText) creator.findViewById(R.id.edit_title)).setText(title);
        ((EditText) creator.findViewById(R.id.edit_content)).setText(content);
    }

    /** The tag chooser's answer, as BlockChooseActivity returns it. */
    private static void chooseBlock(Activity creator) {
        // One block with id b1 and type 1, matching the block row in the Store.
        TagBean block = new TagBean("Raids", true);
        block.id = "b1";
        block.type = 1;
        ArrayList<TagBean> tags = new ArrayList<>();
        tags.add(block);
        // Delivered as the result of request code 123 with the list under the "tag" extra,
        // standing in for the chooser returning.
        shadowOf(creator).callOnActivityResult(123, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("tag", tags));
    }

    /** Waits until the app has the server's answer to the post (the editor closes), so none arrives in a later test. */
    private static JsonObject waitForTopic(Activity creator, String title) throws Exception {
        // Polls until the editor is finishing, which marks the server's answer as handled.
        waitFor(creator, "the editor closed on the server's answer", creator::isFinishing);
        // Takes the first stored topic with that title; get(0) expects at least one.
        return store.where("topics", "title", title).get(0);
    }
}
