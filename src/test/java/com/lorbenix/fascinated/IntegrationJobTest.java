/*
 * Drives whole app flows under Robolectric against a local API server that reads a Store seeded
 * once for the class. Each test starts real screens through ActivityRouter, takes the started
 * intent from the shadow of the host activity or application, and builds the target activity from
 * that intent. The Store and server are static and shared by all tests, so a test that adds a
 * release removes it again in a finally block. UserPace.beforeLaunch comes before every step that
 * starts an activity. Helpers log in through the account screen, open settings or a topic, report
 * a Wi-Fi connection and give the audio source a fake duration and service.
 */
package com.lorbenix.fascinated;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.audiolib.AudioPlayerCore;
import com.lorbenix.fascinated.audiolib.AudioPlayerManager;
import com.lorbenix.fascinated.audiolib.LorbenixAudioPlayer;
import com.lorbenix.fascinated.audiolib.LorbenixAudioService;
import com.lorbenix.fascinated.audiolib.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.guide.LauncherActivity;
import com.lorbenix.fascinated.qihoovideolib.LorbenixVideoPlayer;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.MySettingsActivity;
import com.lorbenix.flutter.base.facade.FlutterActivity;
import com.lorbenix.res.AppResources;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.PrefUtils;
import com.lorbetia.update.dialog.UpdateDialog;
import com.lorbenix.push.PushDataRepository;
import com.lorbetia.push.PushDispatcher;
import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo360.accounts.ui.base.AppViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

import apiserver.ApiServer;
import apiserver.Store;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.PathUtils;

import static com.lorbenix.testing.UserPace.findText;
import static com.lorbenix.testing.UserPace.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push (a pass-through message raises its notification, opening it leads through LauncherActivity with
 * intent_url), Flutter (a Flutter route answers getLoginInfo), app update (the dialog for a newer release),
 * media (a video topic and an audio topic play to the end; audio the topic screen paused plays on when it returns)
 * and logout (the server session ends).
 */
@RunWith(RobolectricTestRunner.class)
public class IntegrationJobTest {
    /**
     * The server answers from these records, and tests read them directly to check what the app
     * sent.
     */
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        // Topic v1 is type 4 with a video attachment; videoTopicPlaysToTheEnd opens it with that
        // same key and type.
        store.add("topics", "{topic_key:'v1', title:'Boss clip', summary:'{\"describe\":\"Watch\"}', topic_type:4,"
                + " qid:'1001', user:{qid:'1001', nick_name:'Ash'}, ctime:'1765700000',"
                + " video:{type:'video', video:'http://127.0.0.1/uploads/clip.mp4', size:1000, time:3, id:'vid1', fmt:'640x360'}}");
        // Topic a1 is type 5 with an audio attachment whose url is the one serveSong registers
        // with ShadowMediaPlayer, which gives that source its duration.
        store.add("topics", "{topic_key:'a1', title:'Battle song', summary:'{\"describe\":\"Listen\"}', topic_type:5,"
                + " qid:'1001', user:{qid:'1001', nick_name:'Ash'}, ctime:'1765700000',"
                + " video:{type:'audio', video:'http://127.0.0.1/uploads/song.mp3', size:1000, time:3, id:'aud1', fmt:'640x360'}}");
        // stopServer stops this server after all tests have run.
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits until the app's push setup has registered its handler and, last, its listener. */
    static void awaitPush() throws Exception {
        // PushDispatcher keeps its listener in a private field named listener, read by reflection;
        // get(null) reads it with no instance, so the field is static.
        Field listener = PushDispatcher.class.getDeclaredField("listener");
        listener.setAccessible(true);
        // Tests call this before sendMessage so the message is not sent before the push setup has
        // finished.
        waitFor("the push setup", () -> PushMessageManager.getInstance().getHandler() != null && listener.get(null) != null);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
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

    @Test
    public void pushMessageRaisesNotificationAndOpeningItReachesLauncherWithUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        awaitPush();
        PushMessageModel message = new PushMessageModel();
        // A pass-through message with its payload in content; msg_type 7 comes back as the
        // notification id and as an intent extra.
        message.messageType = "key_receive_through_message";
        message.content = "{\"msg_type\":7,\"title\":\"New reply\",\"msg_content\":\"Bo answered you\","
                + "\"url\":\"fascinated://topicdetail?topickey=t1\"}";
        PushMessageManager.getInstance().sendMessage(app, message);

        // getNotification(7) looks the notification up by id, and that id is the payload's
        // msg_type.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertNotNull(shown);
        assertEquals("New reply", shown.extras.getString(Notification.EXTRA_TITLE));
        // The message is also stored; the first entry from the repository query with arguments 0
        // and 1 holds msg_content.
        assertEquals("Bo answered you", PushDataRepository.getInstance().queryMessages(0, 1).get(0).content);
        UserPace.beforeLaunch();
        // Sending the content intent starts an activity; nextStarted then returns the intent that
        // send started.
        shown.contentIntent.send();
        Intent launch = UserPace.nextStarted(app);
        // The notification goes to LauncherActivity, not straight to the topic, and carries the
        // url and msg_type as extras.
        assertEquals("com.lorbenix.fascinated.guide.LauncherActivity", launch.getComponent().getClassName());
        assertEquals("fascinated://topicdetail?topickey=t1", launch.getStringExtra("intent_url"));
        assertEquals(7, launch.getIntExtra("msg_type", -1));

        // With the S_K_B_Interest preference at 1, the launcher is expected to start its next
        // screen at once and pass intent_url along.
        PrefUtils.putInt(null, app, "S_K_B_Interest", 1);
        UserPace.beforeLaunch();
        // The launcher is built from the exact intent the notification produced, so those extras
        // reach onCreate.
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        Intent main = UserPace.nextStarted(app);
        assertEquals("fascinated://topicdetail?topickey=t1", main.getStringExtra("intent_url"));
    }

    @Test
    public void pushPayloadInJumpDataIsShownAndOneWithoutTextIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        awaitPush();
        PushMessageModel message = new PushMessageModel();
        message.messageType = "key_receive_through_message";
        // Here the payload sits in jumpData, not content; it should appear as notification 8 with
        // msg_content as its text.
        message.jumpData = "{\"msg_type\":8,\"title\":\"Luck rank\",\"msg_content\":\"You rose\"}";
        PushMessageManager.getInstance().sendMessage(app, message);
        // The same message object is reused with msg_type 9 and no msg_content, and no
        // notification 9 may appear.
        message.jumpData = "{\"msg_type\":9,\"title\":\"Silent\"}";
        PushMessageManager.getInstance().sendMessage(app, message);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("You rose", shadowOf(notifications).getNotification(8).extras.getString(Notification.EXTRA_TEXT));
        assertNull(shadowOf(notifications).getNotification(9));
    }

    @Test
    public void flutterRouteAnswersGetLoginInfo() throws Exception {
        // Logging in first gives getLoginInfo a user to report; the answer must contain that qid
        // and the account name.
        String qid = logIn("fay");
        Application app = RuntimeEnvironment.getApplication();
        File bundle = new File(PathUtils.getDataDirectory(app));
        // Empty vm_snapshot_data and vm_snapshot_instr files are created in the directory
        // PathUtils reports before FlutterActivity is built; they only need to exist.
        new File(bundle, "vm_snapshot_data").createNewFile();
        new File(bundle, "vm_snapshot_instr").createNewFile();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        // openPriceRecord with g7 is the route used to reach a FlutterActivity; its intent is read
        // from the host's shadow.
        ActivityRouter.openPriceRecord(host, "g7");
        FlutterActivity page = Robolectric.buildActivity(FlutterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // A one-element array lets the anonymous Result store what it gets: the result on success,
        // the code on error, or a marker on notImplemented, so the assertion message shows
        // whichever came back.
        final Object[] answer = new Object[1];
        page.getFlutterView().callNative("lorbenix.flutter/native2flutter/", "getLoginInfo", null, new MethodChannel.Result() {
            public void success(Object result) { answer[0] = result; }
            public void error(String code, String message, Object details) { answer[0] = code; }
            public void notImplemented() { answer[0] = "notImplemented"; }
        });
        // The answer is compared as text, so a map or a JSON string result both work.
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).contains(qid));
        assertTrue(String.valueOf(answer[0]).contains("fay"));
    }

    @Test
    public void newerReleaseOnTheServerShowsTheUpdateDialog() throws Exception {
        // Version code 999 stands for a release newer than the installed build; the finally block
        // removes it so other tests see no release.
        store.add("releases", "{version_code:999, version_name:'9.9.9', url:'http://127.0.0.1/uploads/app.apk', size:2048,"
                + " message:'Faster feed', title:'New version'}");
        try {
            MySettingsActivity settings = openSettings();
            settings.findViewById(UserCenterResources.ViewIds.checkupdate_layout).performClick();
            // The check answers later, so the test waits for the latest dialog to be an
            // UpdateDialog before it casts.
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The release message must appear somewhere in the dialog's view tree.
            assertNotNull(findText(dialog.getWindow().getDecorView(), "Faster feed"));
        } finally {
            store.remove("releases", "version_code", "999");
        }
    }

    @Test
    public void newerReleaseWithoutNotesIsNotOffered() throws Exception {
        // This release has no message or title, so the app shows the setting_version_no string as
        // a toast and no update dialog.
        store.add("releases", "{version_code:998, version_name:'9.9.8', url:'http://127.0.0.1/uploads/app.apk', size:2048}");
        try {
            MySettingsActivity settings = openSettings();
            settings.findViewById(UserCenterResources.ViewIds.checkupdate_layout).performClick();
            waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
            assertEquals(settings.getString(UserCenterResources.StringIds.setting_version_no), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            store.remove("releases", "version_code", "998");
        }
    }

    @Test
    public void videoTopicPlaysToTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        useWifi(app);
        // The connection is reported as Wi-Fi before the topic opens; openTopic returns the
        // visible screen.
        TopicDetailActivity detail = openTopic(app, "v1", 4);
        // The lambda calls find each time because the player view may not exist yet when the wait
        // starts.
        waitFor("the video to play", () -> find(detail.getWindow().getDecorView(), LorbenixVideoPlayer.class) != null
                && find(detail.getWindow().getDecorView(), LorbenixVideoPlayer.class).isPlaying());
        LorbenixVideoPlayer player = find(detail.getWindow().getDecorView(), LorbenixVideoPlayer.class);
        assertTrue(player.isPlaying());
        TextView status = player.findViewById(com.lorbenix.fascinated.qihoovideolib.R.id.tv_status);
        // The end shows as tv_status becoming visible; by then the player has stopped and shows
        // the reload text.
        waitFor("the end of the video", () -> status.getVisibility() == View.VISIBLE);
        assertFalse(player.isPlaying());
        assertEquals(app.getString(com.lorbenix.fascinated.qihoovideolib.R.string.qihoovideolib_video_reload_text), status.getText().toString());
    }

    @Test
    public void audioTopicPlaysToTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // serveSong runs before the topic opens so the media info and the bound audio service are
        // in place when playback starts.
        serveSong(app);

        TopicDetailActivity detail = openTopic(app, "a1", 5);
        // Play is clicked only once both the player view and the manager's service exist.
        waitFor("the audio player", () -> find(detail.getWindow().getDecorView(), LorbenixAudioPlayer.class) != null
                && AudioPlayerManager.getInstance().getService() != null);
        LorbenixAudioPlayer view = find(detail.getWindow().getDecorView(), LorbenixAudioPlayer.class);
        view.findViewById(ResourceIds.ViewIds.play_btn).performClick();
        // The current player is fetched after the click, once the click has produced one.
        AudioPlayerCore core = AudioPlayerManager.getInstance().getCurrentPlayer();
        waitFor("the audio to play", core::isPlaying);
        assertTrue(core.isPlaying());
        // Playback stops by itself after the 3000 ms duration set in serveSong; a finished track
        // is not reported as paused, and play_btn shows again.
        waitFor("the end of the audio", () -> !core.isPlaying());
        assertFalse(core.isPaused());
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.ViewIds.play_btn).getVisibility());
    }

    @Test
    public void audioPausedWithTheTopicPlaysOnWhenItReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serveSong(app);

        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, "a1", 5);
        // The controller is kept, unlike in openTopic, which returns only the activity, so the
        // test can pause and resume the screen.
        ActivityController<TopicDetailActivity> screen = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        TopicDetailActivity detail = screen.get();
        waitFor("the audio player", () -> find(detail.getWindow().getDecorView(), LorbenixAudioPlayer.class) != null
                && AudioPlayerManager.getInstance().getService() != null);
        find(detail.getWindow().getDecorView(), LorbenixAudioPlayer.class).findViewById(ResourceIds.ViewIds.play_btn).performClick();
        AudioPlayerCore core = AudioPlayerManager.getInstance().getCurrentPlayer();
        waitFor("the audio to play", core::isPlaying);

        // Pausing the screen pauses the audio at once, so this is checked without waiting; after
        // resume, the test waits for playback to restart.
        screen.pause();
        assertTrue(core.isPaused());
        screen.resume();
        waitFor("the audio to play again", core::isPlaying);
        assertTrue(core.isPlaying());
    }

    @Test
    public void logoutFromSettingsEndsTheServerSession() throws Exception {
        String qid = logIn("gus");
        // Logging in leaves a session record for that qid on the server.
        assertNotNull(store.find("sessions", "qid", qid));
        MySettingsActivity settings = openSettings();
        settings.findViewById(UserCenterResources.ViewIds.logout_layout).performClick();
        // The logout click opens a dialog, and btn1 is clicked to go ahead.
        ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes.btn1).performClick();

        // Local login state clears at once, but the server session goes later, so the test waits
        // for it.
        assertFalse(LoginManager.getInstance().isLoggedIn());
        waitFor("the session to end", () -> store.find("sessions", "qid", qid) == null);
        assertNull(store.find("sessions", "qid", qid));
    }

    /** The topic's song plays for 3 s on Wi-Fi, through the app's own audio service. */
    private static void serveSong(Application app) {
        useWifi(app);
        String url = "http://127.0.0.1/uploads/song.mp3";
        // MediaInfo(3000, 0) gives this data source a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // bindService for LorbenixAudioService gets the binder of a service built and created
        // here, so the app's connection succeeds without the system.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LorbenixAudioService.class),
                Robolectric.buildService(LorbenixAudioService.class).create().get().onBind(null));
    }

    /**
     * Opens the account screen through openLoginOrProfile with a null argument; that screen is
     * started for a result, so its intent comes from getNextStartedActivityForResult. Returns the
     * qid LoginManager holds once login completes.
     */
    static String logIn(String account) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openLoginOrProfile(host, null);
        AppViewActivity screen = Robolectric.buildActivity(AppViewActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        screen.accountInput.setText(account);
        screen.loginButton.performClick();
        waitFor("login", () -> LoginManager.getInstance().isLoggedIn());
        return LoginManager.getInstance().getQid();
    }

    /**
     * A host activity starts MySettingsActivity through the router, and the settings screen is
     * built from the intent the host started.
     */
    static MySettingsActivity openSettings() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserPace.beforeLaunch();
        ActivityRouter.openMySettings(host);
        return Robolectric.buildActivity(MySettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * The router is called with the application context, so the intent is read from the
     * application's shadow; the screen is made visible before it is returned.
     */
    static TopicDetailActivity openTopic(Application app, String key, int type) throws InterruptedException {
        UserPace.beforeLaunch();
        ActivityRouter.openTopicDetail(app, key, type);
        return Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
    }

    /**
     * Reports an active, connected and available Wi-Fi network with subtype 0 as the
     * ConnectivityManager's active network.
     */
    static void useWifi(Application app) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
