/*
 * Robolectric tests of topic comment screens against one in-process server, whose store is seeded
 * once for the class. It holds a normal topic t1 and a web topic w1 (topic_type 6), each with two
 * top-level comments of which only the first is marked onefine. It also holds a second user with a
 * session, an uploaded GIF and a cloud config naming a GIF tab. Screens are opened through
 * ActivityRouter and built from the captured intent. find walks the view tree for the first shown
 * view of a type, and listed reads comment contents from the web comment list's adapter.
 */
package com.lorbenix.fascinated.article;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbenix.belvarex.activity.BelvarexSearchAty;
import com.lorbenix.belvarex.view.GifSearchItemView;
import com.lorbenix.fascinated.article.activity.CommentCreateActivity;
import com.lorbenix.fascinated.article.activity.GodReplyActivity;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.activity.WikiGodReplyActivity;
import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.fascinated.article.fragment.TopicWebCommentListFragment;
import com.lorbenix.fascinated.article.view.CommonCommentLableLayout;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.recyclerview.loadmore.HeaderFooterAdapter;
import com.lorbenix.fascinated.recyclerview.loadmore.RecyclerViewWithLoadingMore;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.testing.UserPace;
import com.norretro.imageview.WebImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic's god replies open in their own list; a web topic (topic_type 6) shows its comment list
 * under its label, whose landlord filter leaves the landlord's comments, and its god replies; a long press in
 * the GIF search shows the GIF's preview.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        // 1001 owns both topics, which makes it their landlord. 2001 is the only other commenter,
        // and its session row lets it sign in for the GIF test.
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        store.add("topics", "{topic_key:'t1', title:'Raid plan', summary:'{\"describe\":\"Meet at nine\"}',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:2, ctime:'1765700000'}");
        // onefine:1 marks the comment each god reply list is expected to show; the second comment
        // of each topic lacks it and must be absent there.
        store.add("comments", "{key:'t1', parent:'', qid:'1001', content:'Bring potions', pic:'', ctime:'2025-12-14 08:15:00',"
                + " agree:9, floor:1, onefine:1}");
        store.add("comments", "{key:'t1', parent:'', qid:'1001', content:'Bring shields', pic:'', ctime:'2025-12-14 08:16:40',"
                + " agree:1, floor:2}");
        store.add("topics", "{topic_key:'w1', title:'Boss guide', summary:'{\"describe\":\"Read on\"}',"
                + " topic_type:6, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:2, ctime:'1765700000'}");
        store.add("comments", "{key:'w1', parent:'', qid:'1001', content:'Dodge left', pic:'', ctime:'2025-12-14 08:15:00',"
                + " agree:7, floor:1, onefine:1}");
        store.add("comments", "{key:'w1', parent:'', qid:'2001', content:'Too hard', pic:'', ctime:'2025-12-14 08:16:40',"
                + " agree:0, floor:2}");
        // The server starts before the GIF row is added, because the GIF's url is built from its
        // base url plus the name saveFile returns under uploads.
        server = UserPace.serve(store);
        String gif = server.baseUrl() + "uploads/" + store.saveFile("GIF89a".getBytes());
        store.add("gifs", "{keyword:'Cats', url:'" + gif + "', title:'cat', width:120, height:90}");
        // put rather than add, since app_config is a single object. Its tabs value matches the
        // keyword of the GIF row, so the search has a result.
        store.put("app_config", "{gif:{gif_switch:1, tabs:'Cats'}}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void godRepliesOfATopicOpenInTheirOwnList() throws Exception {
        TopicDetailActivity detail = openTopic("t1", 1);
        // Waiting for the second comment first shows that the comments have loaded, so its absence
        // from the god reply list is not just a load still running.
        UserPace.waitForText(detail, "Bring shields");
        UserPace.beforeLaunch();
        // Routed from the open detail screen, so the started intent is read from shadowOf(detail).
        ActivityRouter.openGodReply(detail, "t1", "1001", 1, null);
        GodReplyActivity replies = Robolectric.buildActivity(GodReplyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        UserPace.waitForText(replies, "Bring potions");
        assertNull(UserPace.findText(replies.getWindow().getDecorView(), "Bring shields"));
    }

    @Test
    public void webTopicShowsItsCommentListAndItsGodReplies() throws Exception {
        TopicDetailActivity detail = openTopic("w1", 6);
        // The count view can be missing until the web topic's layout is in place, so the wait
        // checks it for null before reading it; 2 is the seeded comments value.
        UserPace.waitFor(detail, "the comment count", () -> detail.findViewById(R.id.tv_commentnum) != null
                && "2".equals(((TextView) detail.findViewById(R.id.tv_commentnum)).getText().toString()));
        // Clicking the count row must show comment_list_frag at once, which is checked without a
        // wait.
        detail.findViewById(R.id.rl_commentnum).performClick();
        assertTrue(detail.findViewById(R.id.comment_list_frag).isShown());
        // Reads adapter items, so a comment counts as listed even before its row has been laid
        // out.
        UserPace.waitFor(detail, "the web topic's comments", () -> listed(detail).containsAll(Arrays.asList("Dodge left", "Too hard")));
        // The expected label text is the comment_list_lable string formatted with the count 2.
        UserPace.waitForText(detail, detail.getString(R.string.comment_list_lable, "2"));
        UserPace.waitForText(detail, "时间倒序");
        CommonCommentLableLayout label = find(detail.getWindow().getDecorView(), CommonCommentLableLayout.class);
        RecyclerView list = find(detail.findViewById(R.id.comment_list_frag), RecyclerViewWithLoadingMore.class);
        // Scrolling to 1 and back puts the second comment's row and then the label on screen; find
        // and isShown only see shown views.
        list.scrollToPosition(1);
        UserPace.waitForText(detail, "Too hard");
        list.scrollToPosition(0);
        UserPace.waitFor(detail, "the label", label::isShown);
        // Landlord filter: afterwards the adapter must hold exactly Dodge left, written by owner
        // 1001, and Too hard, written by 2001, must be gone from the window too.
        label.landlordLayout.performClick();
        UserPace.waitFor(detail, "the landlord's comments only", () -> listed(detail).equals(Arrays.asList("Dodge left"))
                && UserPace.findText(detail.getWindow().getDecorView(), "Too hard") == null);

        UserPace.beforeLaunch();
        // The web topic opens the wiki variant of the god reply list; again only the onefine
        // comment may appear.
        ActivityRouter.openWikiGodReply(detail, "w1", "1001", 1, null);
        WikiGodReplyActivity replies = Robolectric.buildActivity(WikiGodReplyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        UserPace.waitForText(replies, "Dodge left");
        assertNull(UserPace.findText(replies.getWindow().getDecorView(), "Too hard"));
    }

    @Test
    public void longPressInTheGifSearchShowsThePreview() throws Exception {
        // Signs in as 2001 with the seeded session token, so the comment editor is used by a
        // logged-in user.
        UserLoginInfo user = UserPace.user("2001", "T2001");
        user.mNickname = "Bo";
        UserPace.signIn(user);
        // Loads the config from the server, and the wait ends once the GIF tabs equal the seeded
        // Cats.
        CloudConfigManager.getInstance().loadConfig();
        UserPace.waitFor("the GIF tabs", () -> "Cats".equals(CloudConfigManager.getInstance().getGifConfig().tabs));
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        // Opened from the application context, so the intent is read from shadowOf(app), not from
        // an activity.
        ActivityRouter.openNewCommentCreate(app, "t1", 1, null, "topicdetail");
        CommentCreateActivity editor = Robolectric.buildActivity(CommentCreateActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        UserPace.beforeLaunch();
        editor.findViewById(R.id.gif_add).performClick();
        BelvarexSearchAty search = Robolectric.buildActivity(BelvarexSearchAty.class,
                shadowOf(editor).getNextStartedActivity()).setup().visible().get();
        // find returns only shown views, so this waits until a GIF result row is actually on
        // screen.
        UserPace.waitFor(search, "a GIF", () -> find(search.getWindow().getDecorView(), GifSearchItemView.class) != null);

        // A long press, not a click, opens the preview. The popup is checked both through the
        // activity's own flag and through the latest PopupWindow the application shadow recorded.
        find(search.getWindow().getDecorView(), GifSearchItemView.class).performLongClick();
        assertTrue(search.isPreviewShowing());
        PopupWindow preview = shadowOf(app).getLatestPopupWindow();
        assertTrue(preview.getContentView().findViewById(R.id.image) instanceof WebImageView);
    }

    /**
     * Opens a topic through the router from the application context and returns the visible detail
     * activity built from that intent; type goes in as the topic type.
     */
    private static TopicDetailActivity openTopic(String key, int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, key, type);
        return Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
    }

    /** The comments the web topic's comment list holds. */
    private static List<String> listed(TopicDetailActivity detail) {
        // Only TopicWebCommentListFragment instances with a created view count, and only when
        // their adapter is a HeaderFooterAdapter around a CommentAdapter. Otherwise nothing is
        // added, so an empty result means the list has not loaded yet.
        List<String> contents = new ArrayList<>();
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            RecyclerView list = fragment instanceof TopicWebCommentListFragment && fragment.getView() != null
                    ? find(fragment.getView(), RecyclerViewWithLoadingMore.class) : null;
            if (list != null && list.getAdapter() instanceof HeaderFooterAdapter
                    && ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter() instanceof CommentAdapter) {
                // Items are read in adapter order, which lets the landlord check compare against
                // an exact one-element list.
                for (CommentBean comment : ((CommentAdapter) ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter()).getItems()) {
                    contents.add(comment.content);
                }
            }
        }
        return contents;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
