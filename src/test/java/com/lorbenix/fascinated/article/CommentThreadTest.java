/*
 * Checks comment flows on a topic against a local API server, looking at both the screens and the
 * records in the shared Store. Every test runs signed in as user 2001: logIn sets that user before
 * each test and logOut clears it after, while user 1001 authors the topics. Screens open through
 * ActivityRouter and are built from the intent that was started, and child screens such as the
 * reply thread, reply box, GIF search and editor are built from the intent their parent started.
 * Helpers climb from a matching text to its comment row and collect the shown views of a type in
 * tree order.
 */
package com.lorbenix.fascinated.article;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbenix.belvarex.activity.BelvarexSearchAty;
import com.lorbenix.belvarex.view.GifSearchItemView;
import com.lorbenix.belvarex.view.GifTabItemView;
import com.lorbenix.fascinated.article.activity.CommentCreateActivity;
import com.lorbenix.fascinated.article.activity.ReplyListActivity;
import com.lorbenix.fascinated.article.activity.ReplyTextAty;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.view.TopicCommentItemView;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.testing.UserPace;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static com.lorbenix.testing.UserPace.texts;
import static com.lorbenix.testing.UserPace.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a topic's comment list: a reply written in a comment's thread is stored and shown there,
 * a like raises a comment's count, the hot sort reorders the list, a GIF picked in the GIF search
 * (keyword tabs from the cloud config) is published with the comment, an edited comment keeps its @-user, and a
 * user picked after typing '@' is mentioned with the '@'.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {
    private static Store store;
    private static ApiServer server;
    /**
     * Url of an uploaded file on the test server; the three GIF records all point to it, and ?2
     * and ?3 keep their urls distinct.
     */
    private static String catGif;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        // Session token T2001 for user 2001; logIn signs in with the same qid and token.
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        store.add("topics", "{topic_key:'t1', title:'Raid plan', summary:'{\"describe\":\"Meet at nine\"}',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:2, ctime:'1765700000'}");
        // Potions has 5 likes at floor 1 and shields has 2 at floor 2; the default list shows
        // shields first, and the hot sort puts potions first.
        store.add("comments", "{key:'t1', parent:'', qid:'1001', content:'Bring potions', pic:'', ctime:'2025-12-14 08:15:00',"
                + " agree:5, floor:1}");
        store.add("comments", "{key:'t1', parent:'', qid:'1001', content:'Bring shields', pic:'', ctime:'2025-12-14 08:16:40',"
                + " agree:2, floor:2}");
        store.add("topics", "{topic_key:'t2', title:'Quest help', summary:'{\"describe\":\"Stuck on five\"}',"
                + " topic_type:2, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:1, ctime:'1765700000'}");
        // A comment by 2001 that mentions 1001 through its told map; the edit test checks that
        // this map survives an edit.
        store.add("comments", "{key:'t2', parent:'', qid:'2001', content:'Ask @Ash', told:{'1001':'Ash'}, pic:'',"
                + " ctime:'2025-12-14 08:15:00', agree:0, floor:1}");
        server = UserPace.serve(store);
        // The file url is built from baseUrl, so it is made only after the server is running.
        catGif = server.baseUrl() + "uploads/" + store.saveFile("GIF89a".getBytes());
        // Two GIFs under Cats and one under Dogs, so switching tabs shows 2, then 1, then 2
        // results.
        store.add("gifs", "{keyword:'Cats', url:'" + catGif + "', title:'cat', width:120, height:90}");
        store.add("gifs", "{keyword:'Cats', url:'" + catGif + "?2', title:'kitten', width:120, height:90}");
        store.add("gifs", "{keyword:'Dogs', url:'" + catGif + "?3', title:'dog', width:120, height:90}");
        // Cloud config with the GIF switch on and the tabs in this order; the GIF test loads it
        // and expects Cats then Dogs.
        store.put("app_config", "{gif:{gif_switch:1, tabs:'Cats,Dogs'}}");
    }

    @Before
    public void logIn() {
        UserLoginInfo user = UserPace.user("2001", "T2001");
        user.mNickname = "Bo";
        UserPace.signIn(user);
    }

    @After
    public void logOut() {
        // Clearing the user keeps one test's login from carrying into the next.
        LoginManager.getInstance2().setUserInfo(null, true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void replyWrittenInACommentsThreadIsShownThere() throws Exception {
        TopicDetailActivity detail = openTopic();
        // waitForText returns the matching text view; itemOf climbs to its comment row, whose
        // ll_comment opens the reply thread.
        View potions = waitForText(detail, "Bring potions");
        UserPace.beforeLaunch();
        itemOf(potions).findViewById(R.id.ll_comment).performClick();
        ReplyListActivity thread = Robolectric.buildActivity(ReplyListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        // The thread header first shows a count of zero replies.
        waitForText(thread, "0条回复");

        UserPace.beforeLaunch();
        thread.findViewById(R.id.rl_commentbtn).performClick();
        ReplyTextAty box = Robolectric.buildActivity(ReplyTextAty.class,
                shadowOf(thread).getNextStartedActivity()).setup().visible().get();
        ((EditText) box.findViewById(R.id.edit_content)).setText("On my way");
        box.findViewById(R.id.btn_submit).performClick();
        // The server gives each comment an id, and the reply must carry it as its parent.
        String parent = store.find("comments", "content", "Bring potions").get("id").getAsString();
        // The server record is checked first; then the thread must show one reply and the reply's
        // text.
        UserPace.waitFor(box, "the reply on the server", () -> !store.where("comments", "parent", parent).isEmpty());
        JsonObject reply = store.find("comments", "parent", parent);
        assertEquals("On my way", reply.get("content").getAsString());
        assertEquals("2001", reply.get("qid").getAsString());
        waitForText(thread, "1条回复");
        assertTrue(texts(thread.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("On my way")));
    }

    @Test
    public void likingACommentRaisesItsCountOnScreenAndOnTheServer() throws Exception {
        TopicDetailActivity detail = openTopic();
        View item = itemOf(waitForText(detail, "Bring shields"));
        JsonObject comment = store.find("comments", "content", "Bring shields");
        // The count is read before the click; the wait below reads the same record object again
        // until its agree value changes.
        int agree = comment.get("agree").getAsInt();

        item.findViewById(R.id.iv_comment_zan).performClick();
        // The row shows the raised count at once, before the server answers; from 2 this is 3.
        assertEquals(String.valueOf(agree + 1), ((TextView) item.findViewById(R.id.tv_zan)).getText().toString());
        UserPace.waitFor(detail, "the like on the server", () -> comment.get("agree").getAsInt() != agree);
        assertEquals(agree + 1, comment.get("agree").getAsInt());
        // Exactly one like record exists for user 2001.
        assertEquals(1, store.where("comment_likes", "qid", "2001").size());
    }

    @Test
    public void hotSortPutsTheMostLikedCommentFirstAndReplacesTheList() throws Exception {
        TopicDetailActivity detail = openTopic();
        waitForText(detail, "Bring potions");
        // Before sorting, shields (floor 2, later ctime) is listed above potions.
        assertEquals("[Bring shields, Bring potions]", commentOrder(detail).toString());

        detail.findViewById(R.id.rl_sort).performClick();
        // The sort button opens a PopupWindow; the latest one on the application's shadow is that
        // menu.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.layout_hot).performClick();
        // Hot order ranks by likes, 5 before 2, and exactly two Bring rows remain, so the list was
        // replaced rather than added to.
        UserPace.waitFor(detail, "the hot order", () -> commentOrder(detail).toString().equals("[Bring potions, Bring shields]"));
        assertEquals("[Bring potions, Bring shields]", commentOrder(detail).toString());
    }

    @Test
    public void gifPickedInTheSearchIsPublishedWithTheComment() throws Exception {
        // The config is loaded from the server, and the wait makes sure the tabs string has
        // arrived before the search screen reads it.
        CloudConfigManager.getInstance().loadConfig();
        UserPace.waitFor("the GIF tabs", () -> "Cats,Dogs".equals(CloudConfigManager.getInstance().getGifConfig().tabs));
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openNewCommentCreate(app, "t1", 1, null, "topicdetail");
        CommentCreateActivity editor = Robolectric.buildActivity(CommentCreateActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText("Look at this");
        UserPace.beforeLaunch();
        editor.findViewById(R.id.gif_add).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        BelvarexSearchAty search = Robolectric.buildActivity(BelvarexSearchAty.class, intent).setup().visible().get();

        // Tabs follow the configured order, Cats then Dogs.
        List<GifTabItemView> tabs = views(search.getWindow().getDecorView(), GifTabItemView.class);
        assertEquals("Cats", tabs.get(0).getData());
        assertEquals("Dogs", tabs.get(1).getData());
        // Cats starts out selected with its two GIFs; Dogs then shows one, and back on Cats the
        // first of two results is picked.
        waitForViews(search, GifSearchItemView.class, 2);
        tabs.get(1).findViewById(R.id.tv_tab).performClick();
        waitForViews(search, GifSearchItemView.class, 1);
        tabs.get(0).findViewById(R.id.tv_tab).performClick();
        waitForViews(search, GifSearchItemView.class, 2).get(0).performClick();
        // Picking a GIF finishes the search screen and returns to the editor.
        assertEquals(true, search.isFinishing());

        // Idling the editor lets the picked GIF arrive before submit is clicked.
        UserPace.idle(editor);
        editor.findViewById(R.id.btn_submit).performClick();
        UserPace.waitFor(editor, "the comment on the server", () -> store.find("comments", "content", "Look at this") != null);
        JsonObject posted = store.find("comments", "content", "Look at this");
        // The GIF's size travels in its url.
        assertEquals(catGif + "?w=120&h=90", posted.get("pic").getAsString());
    }

    @Test
    public void editingOwnCommentSendsTheUserItMentions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Topic t2's only comment belongs to the signed-in user 2001, and its row has iv_edit.
        TopicDetailActivity detail = openTopic("t2", 2);
        itemOf(waitForText(detail, "Ask @Ash")).findViewById(R.id.iv_edit).performClick();
        UserPace.beforeLaunch();
        // The edit button opens a popup, and its layout_edit starts the editor.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_edit).performClick();
        // The system hands the intent, and the comment bean in it, to the editor through a Parcel.
        Parcel parcel = Parcel.obtain();
        shadowOf(detail).getNextStartedActivity().writeToParcel(parcel, 0);
        // The read position is set back to 0 before reading, since writing left it at the end of
        // the data.
        parcel.setDataPosition(0);
        CommentCreateActivity editor = Robolectric.buildActivity(CommentCreateActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().visible().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText("Ask @Ash again");
        editor.findViewById(R.id.btn_submit).performClick();
        // Submitting an edit opens a dialog, and btn1 is clicked to go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        JsonObject comment = store.find("comments", "key", "t2");
        UserPace.waitFor(editor, "the edit on the server", () -> comment.get("content").getAsString().equals("Ask @Ash again"));
        // The told map comes back as the same JSON string, so the mention of 1001 is kept.
        assertEquals("{\"1001\":\"Ash\"}", comment.get("told").getAsString());
    }

    @Test
    public void userPickedAfterTypingAtIsMentionedWithTheAt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openNewCommentCreate(app, "t1", 1, null, "topicdetail");
        CommentCreateActivity editor = Robolectric.buildActivity(CommentCreateActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        EditText edit = editor.findViewById(R.id.edit_content);
        edit.setText("Thanks ");
        // The cursor goes to the end so the '@' and the picked name follow the typed text.
        edit.setSelection(edit.length());
        UserPace.beforeLaunch();
        // Typing '@' opens the user picker, which is why beforeLaunch comes just before it.
        edit.getText().append("@");
        // The user picker the '@' opened answers with the picked user.
        EventBus.getDefault().post(new FlutterEventBean<>("relationSelectedResult", "{\"qid\":\"1001\",\"nick_name\":\"Ash\"}"));
        editor.findViewById(R.id.btn_submit).performClick();
        // The stored text is the typed text plus '@' and the picked nick name: "Thanks " plus
        // "@Ash".
        UserPace.waitFor(editor, "the comment on the server", () -> store.find("comments", "content", "Thanks @Ash") != null);
    }

    private static TopicDetailActivity openTopic() throws InterruptedException {
        return openTopic("t1", 1);
    }

    /**
     * The application context starts the topic, so the intent is read from the application's
     * shadow; the screen is made visible so its views report isShown for views().
     */
    private static TopicDetailActivity openTopic(String key, int type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, key, type);
        return Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
    }

    /** The contents of the seeded comments' rows, top to bottom. */
    private static List<String> commentOrder(Activity activity) {
        List<String> order = new ArrayList<>();
        for (TopicCommentItemView item : views(activity.getWindow().getDecorView(), TopicCommentItemView.class)) {
            String content = ((TextView) item.findViewById(R.id.tv_content)).getText().toString();
            // Only rows that start with Bring are kept, so just t1's two seeded comments are
            // compared.
            if (content.startsWith("Bring")) {
                order.add(content);
            }
        }
        return order;
    }

    /**
     * Waits until exactly count shown views of the type exist, not just at least count, then
     * returns them in tree order.
     */
    private static <T extends View> List<T> waitForViews(Activity activity, Class<T> type, int count) throws Exception {
        UserPace.waitFor(activity, count + " " + type.getSimpleName(), () -> views(activity.getWindow().getDecorView(), type).size() == count);
        List<T> found = views(activity.getWindow().getDecorView(), type);
        assertEquals(count, found.size());
        return found;
    }

    /**
     * Climbs from a view inside a comment row up to the row; the view must lie inside a
     * TopicCommentItemView, because the loop stops only on such a row.
     */
    private static View itemOf(View view) {
        while (!(view instanceof TopicCommentItemView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view) && view.isShown()) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
