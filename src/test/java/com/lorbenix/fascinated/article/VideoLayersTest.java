/*
 * Opens a type-4 topic whose row carries a video entry while the connectivity shadow reports a
 * connected Wi-Fi network. It follows the player found in the page's view tree from playing to
 * finished. The network is set before the activity is built, so it is already Wi-Fi when the page
 * first sets up. The player helper searches the decor view because the test has no other handle on
 * the player.
 */
package com.lorbenix.fascinated.article;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;
import com.lorbenix.testing.UserPace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video topic's clip plays on Wi-Fi with the mobile-network layer hidden, and when it ends the player
 * offers a replay.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLayersTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        // Added before the server starts; unlike TopicScreensTest, no value in this row depends on
        // baseUrl().
        store.add("topics", "{topic_key:'v1', title:'Boss clip', summary:'{\"describe\":\"Watch\"}', topic_type:4,"
                + " qid:'1001', user:{qid:'1001', nick_name:'Ash'}, ctime:'1765700000',"
                + " video:{type:'video', video:'http://127.0.0.1/uploads/clip.mp4', size:1000, time:3, id:'vid1', fmt:'640x360'}}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void clipOnWifiHidesTheMobileNetworkLayerAndOffersAReplayAtTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi one; this is the case in which both 4G views,
        // tv_4G_text and btn_4G_play, must stay hidden.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, "v1", 4);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // The player is looked up again on each poll, because it may only join the tree once the
        // topic has loaded; the null check comes first so isPlaying is never called on null.
        UserPace.waitFor(detail, "the clip playing", () -> player(detail.getWindow().getDecorView()) != null
                && player(detail.getWindow().getDecorView()).isPlaying());
        // The same instance is kept for the end-of-playback checks below.
        LorbenixVideoPlayer player = player(detail.getWindow().getDecorView());
        assertFalse(player.findViewById(com.lorbenix.fascinated.qihoovideolib.R.id.tv_4G_text).isShown());
        assertFalse(player.findViewById(com.lorbenix.fascinated.qihoovideolib.R.id.btn_4G_play).isShown());

        // The end of the clip is detected by the replay text; after it the player must have
        // stopped, iv_play must show, and the 4G text must still be hidden.
        UserPace.waitForText(detail, "播放完毕，点击重播");
        assertFalse(player.isPlaying());
        assertTrue(player.findViewById(com.lorbenix.fascinated.qihoovideolib.R.id.iv_play).isShown());
        assertFalse(player.findViewById(com.lorbenix.fascinated.qihoovideolib.R.id.tv_4G_text).isShown());
    }

    /**
     * Returns the first LorbenixVideoPlayer in depth-first, child-index order, or null when there
     * is none; a matching view is returned before its children are searched, so a player nested
     * inside another player is never reached.
     */
    private static LorbenixVideoPlayer player(View view) {
        if (view instanceof LorbenixVideoPlayer) {
            return (LorbenixVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LorbenixVideoPlayer found = player(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
