/*
 * Home-screen controller built on ActivityHandler. onShow registers for network, login, screenshot
 * and update callbacks, routes the launch intent, and schedules startup work on the handler: one
 * batch is posted at once and one runs after 1500 ms. cancelPending undoes those registrations,
 * cancels any dialogs still showing and clears DraftStore before the base cleanup. The callbacks
 * turn login changes, update results and screenshots into navigation, toasts or dialogs for the
 * same activity.
 */
package com.lorbenix.fascinated.main.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lorbenix.fascinated.article.util.DraftStore;
import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.fascinated.config.ActivityHandler;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dialog.NotificationDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.push.PushManager;
import com.lorbenix.fascinated.audiolib.progress.AudioProgressStore;
import com.lorbenix.fascinated.qihoovideolib.LiveCloudManager;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserInfoManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbenix.flutter.FlutterEventBroadcaster;
import com.lorbenix.flutter.update.FlutterUpdateManager;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.screenshot.ScreenshotShareAty;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.BackPressHandler;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.NetUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.net.NetworkManager;
import com.lorbetia.screenshot.ScreenshotMonitor;
import com.lorbetia.screenshot.listener.ScreenshotListener;
import com.lorbetia.update.UpdateManager;
import com.lorbetia.update.model.UpdateCheckListener;
import com.lorbetia.update.model.UpdateInfo2;

/**
 * 首页Controller
 */
public class MainPresenter extends ActivityHandler implements LoginManager.LoginStateListener, NetworkManager.NetworkCallback, ScreenshotListener, UpdateCheckListener {
    private static final String TAG = MainPresenter.class.getSimpleName();
    private NotificationDialog mDialog;
    private Dialog mPopupDialog;
    private IntentRouter mIntentRouter;

    /**
     * The factory runs onShow right away, so every instance is already registered with the
     * singletons and needs cancelPending to release them.
     */
    public static MainPresenter newInstance(Activity activity) {
        MainPresenter p = new MainPresenter(activity);
        p.onShow();
        return p;
    }

    private MainPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void onShow() {
        // Created first because handleIntent, a few lines down, dereferences it.
        mIntentRouter = new IntentRouter(this);
        NetworkManager.getInstance().addListener(this);
        initDelayed();
        initPosted();
        handleIntent();
        LoginManager.getInstance().addLoginListener(this);
        initMediaLibs();

        //注册全局截屏监听
        ScreenshotMonitor.getInstance().register(activity);
        ScreenshotMonitor.getInstance().setListener(this);
    }

    /**
     * Reruns routing on the activity's current intent; keys consumed by an earlier pass are gone,
     * so they are not acted on twice.
     */
    public void handleIntent() {
        mIntentRouter.route();
    }

    /**
     * Refreshes message counts with false, unlike the true used at startup, and re-checks the push
     * setting result.
     */
    @Override
    public void onHide() {
        MessageCountManager.getInstance().refresh(false);
        NotificationDialog.checkPushSettingResult();
    }

    /**
     * Also removes the update listener that initPosted handed to checkUpdate, along with the
     * listeners added in onShow.
     */
    @Override
    public void cancelPending() {
        //取消注册全局截屏监听
        ScreenshotMonitor.getInstance().unregister();
        ScreenshotMonitor.getInstance().setListener(null);

        NetworkManager.getInstance().removeListener(this);
        LoginManager.getInstance().removeLoginListener(this);
        UpdateManager.getInstance().removeListener(this);
        if (mPopupDialog != null && mPopupDialog.isShowing()) {
            mPopupDialog.cancel();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        DraftStore.getInstance().clear();
        super.cancelPending();
    }

    /**
     * Runs 1500 ms after onShow; the notification dialog it may create is kept in mDialog so
     * cancelPending can close it.
     */
    public void initDelayed() {
        handler.postDelayed(new Runnable() {
            public void run() {
                PushManager.getInstance().register();
                mDialog = NotificationDialog.showIfNeeded(activity, true);
                FlutterUpdateManager.getInstance().checkAndUpdate();
            }
        }, 1500);
    }

    /**
     * Posted rather than run inline, so these checks start only after onShow returns; this
     * presenter is the update listener, so results arrive in onUpdateCheckResult.
     */
    private void initPosted() {
        handler.post(new Runnable() {
            public void run() {
                UpdateManager.getInstance().checkUpdate(false, MainPresenter.this);
                UserInfoManager.getInstance().refreshUserInfo();
                MessageCountManager.getInstance().refresh(true);
            }
        });
    }

    /**
     * A result counts as an update only when both info and info.detail are non-null. In that case
     * the Flutter update check runs and the update dialog is kept in mPopupDialog for
     * cancelPending. Always returns true.
     */
    @Override
    public boolean onUpdateCheckResult(UpdateInfo2 info) {
        onUpdateResult(info != null && info.detail != null);
        if (info != null && info.detail != null) {
            mPopupDialog = UpdateManager.getInstance().showUpdateDialog(activity, info.detail);
        }
        return true;
    }

    /**
     * On login, a user whose isNew is 1 is routed through openPersonEditText with their nickname.
     * On logout with a KEY_LOGOUT_TIPS message, the tip is toasted and the login page opens 300 ms
     * later. Flutter is told of every change, and false is returned in all cases.
     */
    @Override
    public boolean onLoginStateChanged(boolean isLoggedIn, UserLoginInfo info, Bundle extraData) {
        if (isLoggedIn) {
            if (info.isNew == 1) {
                ActivityRouter.openPersonEditText(activity, 3, info.mNickname, 1000);
            }
        } else if (extraData != null) {
            String tips = extraData.getString("KEY_LOGOUT_TIPS");
            if (!TextUtils.isEmpty(tips)) {
                ToastUtils.showLong(activity, tips);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginManager.getInstance().reportPageEvent("loginexpire", "findpage");
                        ActivityRouter.openLoginOrProfile(activity, null);
                    }
                }, 300);
            }
        }
        FlutterEventBroadcaster.getInstance().notifyLoginStateChanged(isLoggedIn, null);
        return false;
    }

    /**
     * The local server starts only if external-storage write permission is already granted;
     * nothing here asks for it, so without it only the audio progress store is set up.
     */
    public void initMediaLibs() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            LiveCloudManager.getInstance().startLocalServer(activity);
        }
        AudioProgressStore.init(activity, false);
    }

    public void onUpdateResult(boolean hasUpdate) {
        if (hasUpdate) {
            FlutterUpdateManager.getInstance().checkAndUpdate();
        }
    }

    /**
     * Acts only when screenshot_switch is 1 and screenshot_aty is empty or contains the current
     * activity's simple name. contains is a substring test, so a current name "MainActivity" also
     * matches a list entry "MainActivityX". If the share screen is already on top, it opens at
     * once. Otherwise it waits 1500 ms and opens only if the network is still up and some activity
     * is current.
     */
    @Override
    public void onScreenshot(final String path) {
        CloudConfigBean.ShareConfig shareConfig = CloudConfigManager.getInstance().getShareConfig();
        String name = BaseFragmentActivity.currentActivity == null ? "" : BaseFragmentActivity.currentActivity.getClass().getSimpleName();
        if (shareConfig.screenshot_switch == 1
                && (TextUtils.isEmpty(shareConfig.screenshot_aty) || shareConfig.screenshot_aty.contains(name))) {
            if (TextUtils.equals(BackPressHandler.getTopActivityName(AppContext.getContext()), ScreenshotShareAty.class.getName())) {//当前界面已经是截屏分享界面
                if (DebugLog.isDebug()) DebugLog.d("ScreenshotMgr", "toScreenshotShare");
                ActivityRouter.openScreenshotShare(activity, path);
            } else if (NetUtils.isNetworkAvailable(AppContext.getContext())) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (DebugLog.isDebug()) {
                            DebugLog.d("ScreenshotMgr", "toScreenshotShare " + BaseFragmentActivity.currentActivity);
                        }
                        if (NetUtils.isNetworkAvailable(AppContext.getContext()) && BaseFragmentActivity.currentActivity != null) {
                            ActivityRouter.openScreenshotShare(activity, path);
                        }
                    }
                }, 1500);
            }
        }
    }
}
