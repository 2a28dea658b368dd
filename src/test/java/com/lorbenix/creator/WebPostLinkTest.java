/*
 * Publishes a web post through WebCreatorActivity against a local ApiServer, then reopens the
 * editor for the stored topic and checks that the link field is filled again. The static Store is
 * shared by setup and the test. startServer seeds it with a user, a session and a block. The test
 * reads the created topic back out of it, and that topic's topic_key drives the second, editing
 * launch. logIn runs before each test, so the session row seeded here must match the qid and token
 * it signs in with.
 */
package com.lorbenix.creator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorbenix.creator.web.activity.WebCreatorActivity;
import com.lorbenix.fascinated.creator.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A web post published from the link editor keeps its link: editing the post shows it again. */
@RunWith(RobolectricTestRunner.class)
public class WebPostLinkTest {
    /**
     * The link typed into edit_url. The final wait compares the reloaded field against this exact
     * string.
     */
    private static final String LINK = "https://wiki.example/boss-guide";
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        // qid and t must match the pair passed to UserPace.signIn in logIn, or the server has no
        // session for that token.
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        // Block id 'b1' is the id given to the TagBean that is fed back through onActivityResult
        // below.
        store.add("blocks", "{id:'b1', block_name:'Raids'}");
        server = UserPace.serve(store);
    }

    @Before
    public void logIn() {
        UserPace.signIn("2001", "T2001");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aWebPostKeepsItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        // Opening the creator with type 6 and no article starts a new post. The started intent is
        // taken from the application's shadow and built into a live activity on the next line.
        ActivityRouter.openCreator(app, 6, null, null);
        Activity creator = Robolectric.buildActivity(WebCreatorActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        UserPace.waitForEditor(creator);
        ((EditText) creator.findViewById(R.id.edit_title)).setText("Boss guide");
        ((EditText) creator.findViewById(R.id.edit_content)).setText("All phases");
        ((EditText) creator.findViewById(R.id.edit_url)).setText(LINK);
        // The tag chooser's answer, as BlockChooseActivity returns it.
        TagBean block = new TagBean("Raids", true);
        // The id must match the block seeded in the store; type 1 is set as the chooser's answer
        // carries it.
        block.id = "b1";
        block.type = 1;
        ArrayList<TagBean> tags = new ArrayList<>();
        tags.add(block);
        // Delivers the tag list under the 'tag' extra with RESULT_OK, which is how the chooser's
        // result reaches the editor; the request code passed is 123.
        shadowOf(creator).callOnActivityResult(123, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("tag", tags));
        // Clicking top_right_text publishes. The wait below ends only once the activity is
        // finishing on the server's answer, so the store holds the topic when it is queried.
        creator.findViewById(R.id.top_right_text).performClick();
        UserPace.waitFor(creator, "the editor closed on the server's answer", creator::isFinishing);
        // get(0) takes the first topic with this title. The store is seeded with no topics, so it
        // is the one just published.
        JsonObject topic = store.where("topics", "title", "Boss guide").get(0);
        // The stored topic_type must be the 6 the creator was opened with.
        assertEquals(6, topic.get("topic_type").getAsInt());

        // Editing the post (as the topic page's edit menu opens the editor) loads it back from the server with its link.
        UserPace.beforeLaunch();
        // Passing an ArticleCreateBean with the new topic_key and type 6 opens the editor on the
        // existing post rather than on a blank one.
        ActivityRouter.openCreator(app, 6, new ArticleCreateBean(topic.get("topic_key").getAsString(), 6), null);
        Activity editor = Robolectric.buildActivity(WebCreatorActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        EditText url = editor.findViewById(R.id.edit_url);
        // The URL field is polled because it is filled only after the editor has loaded the post
        // from the server.
        UserPace.waitFor(editor, "the post's link", () -> LINK.equals(url.getText().toString()));
    }
}
