package com.lorbenix.creator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.http.HttpClient;
import com.lorbenix.creator.normal.activity.NormalCreatorActivity;
import com.lorbenix.fascinated.creator.R;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.productdatainfo.base.TagBean;

import org.junit.AfterClass;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J6: a normal post written in the creator is published to topic/publish and stored as a topic. */
@RunWith(RobolectricTestRunner.class)
public class NormalCreatorTest {
    private static Store store;
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        store = new Store();
        store.add("users", "{qid:'2001', nick_name:'Bo'}");
        store.add("sessions", "{qid:'2001', t:'T2001'}");
        server = ApiServer.start(store);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void normalPostIsPublished() throws Exception {
        UserLoginInfo user = new UserLoginInfo();
        user.mQid = "2001";
        user.mQ = "u=bo&qid=2001";
        user.mT = "T2001";
        user.mMobile = "13800000000";
        LoginManager.getInstance2().setUserInfo(user, true);
        LoginManager.getInstance2().syncCookies(user);
        Application app = RuntimeEnvironment.getApplication();
        Thread.sleep(600);
        ActivityRouter.openCreator(app, 1, null, null);
        NormalCreatorActivity creator = Robolectric.buildActivity(NormalCreatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ((EditText) creator.findViewById(R.id.edit_title)).setText("Raid tonight");
        ((EditText) creator.findViewById(R.id.edit_content)).setText("Who joins at nine?");
        TagBean block = new TagBean("Raids", true);
        block.id = "b1";
        block.type = 1;
        ArrayList<TagBean> tags = new ArrayList<>();
        tags.add(block);
        shadowOf(creator).callOnActivityResult(123, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("tag", tags));
        creator.findViewById(R.id.top_right_text).performClick();
        List<JsonObject> topics = store.all("topics");
        for (int i = 0; i < 100 && topics.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            topics = store.all("topics");
        }
        assertEquals("Raid tonight", topics.get(0).get("title").getAsString());
    }
}
