/*
 * Simulates a click on a Huawei notification by building BeltaVikActivity with the notification's
 * JSON under KEY_JSON. It then follows the started activities by hand: LauncherActivity,
 * MainActivity, and finally TopicDetailActivity. Each hop is built from the Intent that
 * nextStarted takes from the application shadow. The test checks that the url in jump_data arrives
 * as the launcher's intent_url extra and then opens the topic it names. The server holds only
 * topic t1, whose title marks the end of the chain.
 */
package com.lorbenix.fascinated.push;

import android.app.Application;
import android.content.Intent;

import com.beltavik.BeltaVikActivity;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.guide.LauncherActivity;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.PrefUtils;
import com.lorbetia.push.PushDispatcher;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: a click on a vendor (Huawei) notification whose effect opens the app goes through LauncherActivity
 * and MainActivity with the app url its jump_data carries, and ends at the page that url names.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorPushClickTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Store store = new Store();
        store.add("users", "{qid:'1001', nick_name:'Ash'}");
        store.add("topics", "{topic_key:'t1', title:'Raid plan', summary:'{\"describe\":\"Meet at nine\"}',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, comments:0, ctime:'1765700000'}");
        server = UserPace.serve(store);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void huaweiNotificationClickOpensThePageItsUrlNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.putInt(null, app, "S_K_B_Interest", 1);
        // PushDispatcher's static listener field is private and is read by reflection; waiting
        // until it is non-null makes sure push has started before the click is delivered.
        Field listener = PushDispatcher.class.getDeclaredField("listener");
        listener.setAccessible(true);
        UserPace.waitFor("push to start", () -> listener.get(null) != null);

        // jump_data is a JSON string nested inside the JSON message and carries msg_type 7 and the
        // url; hms_notify_effect is set to "1".
        JSONObject clicked = new JSONObject().put("message_id", "hw1").put("title", "New reply")
                .put("description", "Bo answered you").put("hms_notify_effect", "1")
                .put("jump_data", "{\"msg_type\":7,\"title\":\"New reply\",\"msg_content\":\"Bo answered you\","
                        + "\"url\":\"fascinated://topicdetail?topickey=t1&topictype=1\"}");
        Robolectric.buildActivity(BeltaVikActivity.class, new Intent().putExtra("KEY_JSON", clicked.toString())).setup();
        // nextStarted skips every other start, including a launcher Intent that has no intent_url.
        Intent launch = nextStarted(app, LauncherActivity.class);
        // The url must arrive unchanged as the launcher's intent_url extra.
        assertEquals("fascinated://topicdetail?topickey=t1&topictype=1", launch.getStringExtra("intent_url"));

        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        // MainActivity is made visible, while the launcher is only set up; the topic's Intent is
        // then taken from the application shadow.
        Robolectric.buildActivity(MainActivity.class, nextStarted(app, MainActivity.class)).setup().visible();
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class,
                nextStarted(app, TopicDetailActivity.class)).setup().visible().get();
        UserPace.waitForText(page, "Raid plan");
    }

    /** The next screen of that class the app starts (the launcher started bare by the SDK's open-app is passed). */
    private static Intent nextStarted(Application app, Class<?> type) throws Exception {
        // A one-element array lets the lambda hand the match out, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        UserPace.waitFor("a start of " + type.getSimpleName(), () -> {
            // Drains the shadow's queue of started Intents on each poll; any Intent that does not
            // match is discarded and never seen again, so the hops have to be requested in the
            // order the app starts them.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(next.getComponent().getClassName())
                        && (type != LauncherActivity.class || next.hasExtra("intent_url"))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
