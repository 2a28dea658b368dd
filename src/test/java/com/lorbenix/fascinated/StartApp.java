/*
 * Single Robolectric test that boots the app against an in-process server seeded with one user and
 * one topic, follows the launcher to the activity it starts, and waits for that topic's title. It
 * then prints every non-empty text in the window and draws the decor view into a 1080 by 1920
 * bitmap saved as a PNG; NATIVE graphics mode makes that drawing real. The server is stopped in
 * finally, so a failed wait still releases it.
 */
package com.lorbenix.fascinated;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorbenix.testing.UserPace;
import com.lorbenix.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;
import apiserver.Store;

/**
 * The start command (README): starts the replacement server with a little data, lets Robolectric create
 * BaseApplication, starts LauncherActivity as a returning user (the interest pick comes on the first run
 * only), follows it to MainActivity, prints the texts on screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Store store = new Store();
        // Store rows accept relaxed JSON with unquoted keys and single quotes. The topic's qid and
        // nested user both point at this user.
        store.add("users", "{qid:'1001', nick_name:'Ash', magic:3}");
        store.add("topics", "{topic_key:'t1', title:'First raid tonight', summary:'Who joins the raid at nine?',"
                + " topic_type:1, qid:'1001', user:{qid:'1001', nick_name:'Ash'}, likes:4, comments:0, hot:10,"
                + " ctime:1765700000, mtime:1765700000}");
        ApiServer server = UserPace.serve(store);
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            // Written before launch so the launcher starts with the value already stored;
            // StartScreensTest writes 0 under the same key for the first-install case.
            PrefUtils.putInt(null, app, "S_K_B_Interest", 1);
            Intent next = UserPace.launch(app);
            System.out.println("launcher started: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(type, next).setup().visible().get();
            UserPace.waitForText(main, "First raid tonight");
            View root = main.getWindow().getDecorView();
            System.out.println("texts on screen:");
            for (String text : UserPace.texts(root)) {
                if (!text.isEmpty()) {
                    System.out.println("  " + text);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // try-with-resources closes the file even if compress throws; PNG is lossless, so the
            // quality argument of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
