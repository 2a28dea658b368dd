/*
 * Shared helpers for the Robolectric tests: starting the local ApiServer, signing users in,
 * launching the app to MainActivity, and finding views by text or type. Every wait goes through
 * waitFor, which alternates idle rounds on the main looper with short real sleeps, so looper tasks
 * and other threads both advance. Launch helpers call beforeLaunch first; the next started intent
 * is then read off a shadow and built into an activity.
 */
package com.lorbenix.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.http.HttpClient;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.guide.LauncherActivity;
import com.lorbenix.fascinated.main.MainActivity;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.utils.PrefUtils;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app at a user's pace, the same on a fast machine and a loaded one. ActivityRouter drops a launch
 * that comes less than 500 ms of wall-clock time after the last accepted one, and Robolectric's clock is not the
 * wall clock: {@link #beforeLaunch()} lets real time pass before a click or call that launches a screen.
 * Waits poll their condition until a wall-clock deadline, so they return as soon as it holds.
 */
public final class UserPace {
    /** How long a wait may take on a loaded machine. */
    public static final long DEADLINE_MILLIS = 30_000;
    /**
     * Leaves a 100 ms margin over the router's 500 ms gap.
     */
    private static final long LAUNCH_GAP_MILLIS = 600;

    private UserPace() {
    }

    /** Lets at least 600 ms of real time (and of the main looper's clock) pass since the app's last launch. */
    public static void beforeLaunch() throws InterruptedException {
        // Advances the main looper's clock by the same gap and runs whatever falls due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LAUNCH_GAP_MILLIS));
        // Real time still to wait: with the last launch at T and now at T+200 ms, wait is 400 ms;
        // a launch longer ago gives a negative wait and no sleep.
        long wait = lastLaunchTime() + LAUNCH_GAP_MILLIS - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
    }

    /** Starts the replacement server on the store's rows and points the app at it. */
    public static ApiServer serve(Store store) throws IOException {
        ApiServer server = ApiServer.start(store);
        // Points HttpClient at the server through this system property; it has to be set before
        // the app's first request.
        System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** A user as a login answers it: its qid, Q and T cookies and a bound mobile. */
    public static UserLoginInfo user(String qid, String t) {
        UserLoginInfo user = new UserLoginInfo();
        user.mQid = qid;
        // The Q cookie carries the qid.
        user.mQ = "u=bo&qid=" + qid;
        user.mT = t;
        user.mMobile = "13800000000";
        return user;
    }

    /** Signs the user in: LoginManager keeps it and the HTTP client gets its cookies. */
    public static void signIn(UserLoginInfo user) {
        // The user is stored before its cookies are synced.
        LoginManager.getInstance2().setUserInfo(user, true);
        LoginManager.getInstance2().syncCookies(user);
    }

    /** Signs in {@link #user(String, String)}. */
    public static void signIn(String qid, String t) {
        signIn(user(qid, t));
    }

    /** Waits (running the main looper) until the app starts another activity. */
    public static Intent nextStarted(Application app) throws Exception {
        // peek leaves the intent queued, so the get below returns that same intent and removes it.
        waitFor("a started activity", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts LauncherActivity (earlier started intents dropped) and returns the activity it goes on to. */
    public static Intent launch(Application app) throws Exception {
        // Drops intents left by earlier steps, so the one returned is the launcher's.
        shadowOf(app).clearNextStartedActivities();
        beforeLaunch();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return nextStarted(app);
    }

    /** Starts the app past its interest pick and shows the MainActivity the launcher goes on to. */
    public static MainActivity startMain(Application app) throws Exception {
        // With this pref set to 1 the launcher is expected to go on to MainActivity, which the
        // assertion below checks.
        PrefUtils.putInt(null, app, "S_K_B_Interest", 1);
        Intent main = launch(app);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        // One round runs what the new activity posted and lays it out.
        idle(activity);
        return activity;
    }

    private static long lastLaunchTime() {
        try {
            // Reads ActivityRouter's private static lastLaunchTime by reflection; renaming or
            // retyping that field makes every beforeLaunch fail with an AssertionError.
            Field field = ActivityRouter.class.getDeclaredField("lastLaunchTime");
            field.setAccessible(true);
            return field.getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and lets real time pass until the condition holds; fails after the deadline. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // No activity is laid out in these rounds.
        waitFor(null, what, condition);
    }

    /** As {@link #waitFor(String, Callable)}, laying the activity's window out each round (lists bind rows then). */
    public static void waitFor(Activity activity, String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock, 30 s from now, whatever the looper's clock shows.
        long deadline = System.currentTimeMillis() + DEADLINE_MILLIS;
        while (true) {
            // Idling first lets the check see the effect of work that falls due on the looper.
            idle(activity);
            // Boolean.TRUE.equals treats a null answer as false.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes;
            // fail throws, which ends the loop.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            // A short real sleep lets other threads run between rounds.
            Thread.sleep(20);
        }
    }

    /**
     * Waits until a post editor has shown the article it loads after its draft check (onArticleLoaded sets its tag
     * list), so that what a test then types is not replaced by the loaded article.
     */
    public static void waitForEditor(Activity editor) throws Exception {
        View tagList = editor.findViewById(com.lorbenix.fascinated.creator.R.id.list_tag);
        // getDeclaredField finds tags only if the tag list's own class declares it, not a
        // superclass.
        Field tags = tagList.getClass().getDeclaredField("tags");
        tags.setAccessible(true);
        // The wait ends once the tags field is no longer null.
        waitFor(editor, "the editor's article", () -> tags.get(tagList) != null);
    }

    /** Runs the main looper for that much real time, before a check that something did not happen. */
    public static void settle(Activity activity, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition is time alone, so the looper runs in rounds for the whole span; a millis
        // of zero still runs one round.
        waitFor(activity, millis + " ms", () -> System.currentTimeMillis() >= end);
    }

    /** Waits until the activity shows the text in a visible TextView and returns that view. */
    public static View waitForText(Activity activity, String text) throws Exception {
        waitFor(activity, "text \"" + text + "\"", () -> findText(activity.getWindow().getDecorView(), text) != null);
        // The view is looked up again after the wait, since the lambda cannot return it.
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** One round: runs what is due on the main looper (its clock moved by 50 ms) and lays the window out. */
    public static void idle(Activity activity) {
        // Each round moves the looper's clock by 50 ms, however little real time has passed, so
        // delayed tasks fall due within a few rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // A null activity, or one with no window, gets only the looper round.
        if (activity != null && activity.getWindow() != null) {
            View root = activity.getWindow().getDecorView();
            // Measures at exactly 1080 by 1920 and lays out at that size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        // TextView subclasses such as Button and EditText count too; a TextView is never a
        // ViewGroup, so the two branches do not overlap.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first visible TextView under the view that shows exactly the text, or null. */
    public static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Only an exact match counts; a TextView whose text merely contains the given text is
        // skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the screen started (checked to be of the type), created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue; if nothing was
        // started it returns null and the next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The first view of the type under the view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        // Checks the view itself first and, unlike findText, ignores visibility.
        if (type.isInstance(view)) {
            return (T) view;
        }
        // Pre-order and depth-first, so the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
