/*
 * Base activity that wires shared behaviour into the lifecycle: optional EventBus registration, a
 * static pointer to the resumed activity, a swipe-back ScrollbackLayout whose flag is reapplied
 * whenever content is set, a translucent status bar switch, and a reusable loading dialog that can
 * be shown after a delay. onDestroy unregisters HTTP callbacks, dismisses the dialog and releases
 * context-holding helpers. Permission results are forwarded to PermissionManager so that requests
 * made through it get answered.
 */
package com.lorbenix.fascinated.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norretro.widget.ScrollbackLayout;
import com.http.HttpClient;
import com.lorbenix.fascinated.dataloader.ArgRunnable;
import com.lorbenix.fascinated.dialog.WaitDialog;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.permission.PermissionManager;
import com.lorbenix.res.AppResources;
import com.lorbenix.utils.ActivityCloser;
import com.lorbenix.utils.AudioContextUtils;
import com.lorbenix.utils.BackPressHandler;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.StatusBarUtils;
import com.lorbenix.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseFragmentActivity extends FragmentActivity implements StatPageProvider {

    /**
     * Set in onResume and cleared in onPause, so it is non-null only while an activity of this
     * type is in the foreground; being static, it holds a strong reference until then.
     */
    public static BaseFragmentActivity currentActivity;

    protected final String tag = "BaseFragmentActivity";

    protected ScrollbackLayout scrollbackLayout;

    protected WaitDialog loadingDialog;

    protected ArgRunnable loadTask;

    /**
     * Remembered so that every setContentView call reapplies the last choice; it defaults to on.
     */
    private boolean scrollbackEnabled = true;

    public int statusBarHeight; // 状态栏高度，如果没有状态栏无法获取，为0

    protected boolean translucent = false; // 是否需要状态栏透明


    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (usesEventBus()) {
            // Paired with the unregister in onDestroy under the same hook, so the hook must return
            // the same value both times.
            EventBus.getDefault().register(this);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest intent rather than
        // the one that started the activity.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Runs before the default handling; if the superclass throws IllegalStateException, the
        // activity is finished directly instead of crashing.
        BackPressHandler.handle(this);
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The first call with scrollback enabled inflates and attaches the layout; later calls
        // only reapply the enabled flag.
        setScrollbackEnabled(scrollbackEnabled);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setScrollbackEnabled(scrollbackEnabled);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setScrollbackEnabled(scrollbackEnabled);
    }

    public void setScrollbackEnabled(boolean enable) {
        scrollbackEnabled = enable;
        // Lazy: the layout is inflated and attached once, on the first call with enable true;
        // disabling it before that point means it is never inflated.
        if (scrollbackEnabled && scrollbackLayout == null) {
            scrollbackLayout = (ScrollbackLayout) LayoutInflater.from(this).inflate(
                    AppResources.LayoutRes.base,
                    null);
            scrollbackLayout.attach(this);
        }
        // Once created, the layout is kept and only toggled, never detached.
        if (scrollbackLayout != null) {
            scrollbackLayout.setScrollbackEnable(scrollbackEnabled);
        }
    }

    @Override
    protected void onPause() {
        currentActivity = null;
        super.onPause();

    }

    @Override
    protected void onDestroy() {

        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        HttpClient.getInstance().unregister(this);

        // Dismisses any dialog and cancels a pending delayed show, so a scheduled loadTask cannot
        // show a dialog after teardown.
        hideLoading();

        ActivityCloser.clearContextLeaks(this);
        KeyboardUtils.hideKeyboard(this);
        AudioContextUtils.clearAudioManagerLeak(this);

        super.onDestroy();

    }

    /**
     * 更新状态栏属性
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void updateStatusBar() {

        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= 19 && translucent) {
            // Translucency applies only on API 19 and up; on older versions the else branch runs
            // even when translucent is true, so statusBarHeight stays 0.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 获取状态栏高度
            statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseContext());
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarHeight = 0;
        }
    }


    /**
     * 设置状态栏透明
     *
     * @param translucent true—透明；false-不透明
     */
    public boolean setTranslucent(boolean translucent) {
        this.translucent = translucent;
        updateStatusBar();
        // Always returns true, regardless of API level or whether the flag took effect.
        return true;
    }

    public void onPathChosen(String message) { showLoading(message); }

    public void showLoading(String message) {
        // Skipped while the activity is finishing; the dialog is created once and reused, and only
        // its message changes between calls.
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new WaitDialog(this);
            }
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    public void showLoadingTask(String message, int delay) {
        if (!isFinishing()) {
            // One runnable is reused for every call, so its argument is overwritten each time.
            if (loadTask == null) {
                loadTask = new ArgRunnable() {
                    @Override
                    public void execute() {
                        showLoading((String) argument);
                    }
                };
            }
            // Cancelling before rescheduling collapses rapid calls: showLoadingTask("A", 500)
            // followed by showLoadingTask("B", 500) before the first one fires shows only "B", 500
            // delay units after the second call.
            ThreadUtils.cancel(loadTask);
            loadTask.setArgument(message);
            ThreadUtils.execute(loadTask, delay);
        }
    }

    public void hideLoading() {
        // Also cancels a pending delayed show, so calling hideLoading within the delay keeps the
        // dialog from ever appearing.
        ThreadUtils.cancel(loadTask);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the superclass so that PermissionManager sees results for the requests
        // it made.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
