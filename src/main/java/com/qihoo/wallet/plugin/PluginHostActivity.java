/*
 * Hosts a fragment whose class is named in the intent extras, taking it from the app itself or
 * from a downloadable plugin whose class loader, resources, assets and theme replace the
 * activity's own once the plugin is installed. onCreate reads the plugin name, target class and
 * arguments, then either binds the fragment or starts a download through PluginManager. The
 * upgrade task reports back through PluginUpgradeListener callbacks, each posting a runnable with
 * runOnUiThread. The ...Ui methods check that the activity is still alive before showing or hiding
 * the prompt, loading, progress and error dialogs. A successful install is broadcast and caught by
 * the inner receiver, which binds the fragment at most once. upgradeLevel and isUpgradePlugin, set
 * in checkPlugin and the prompt step, decide which dialogs appear.
 */
package com.qihoo.wallet.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.wallet.plugin.core.DownloadTask;
import com.qihoo.wallet.plugin.core.Plugin;
import com.qihoo.wallet.plugin.core.PluginFramework;
import com.qihoo.wallet.plugin.core.PluginManager;
import com.qihoo.wallet.plugin.core.PluginRuntimeException;
import com.qihoo.wallet.plugin.core.PluginUpgradeListener;
import com.qihoo.wallet.plugin.core.PluginUpgradeTask;
import com.qihoo.wallet.plugin.core.PluginVersion;
import com.qihoo.wallet.plugin.utils.CrashCatcher;
import com.qihoo.wallet.plugin.utils.FileUtils;
import com.qihoo.wallet.plugin.utils.NetworkUtils;
import com.qihoo.wallet.plugin.widget.DownloadProgressBar;
import com.qihoo.wallet.plugin.widget.PluginAlertDialog;
import com.qihoo.wallet.support.v4.app.FragmentActivity;
import com.qihoo.wallet.support.v4.app.FragmentManager;
import com.qihoo.wallet.support.v4.app.FragmentTransaction;

import java.util.Locale;

/**
 * package: com.qihoo.wallet.plugin
 * description: 插件宿主Activity
 */
abstract class PluginHostActivity extends FragmentActivity
        implements PluginUpgradeListener, CrashCatcher.OnCrashedListener {

    private static final String TAG = PluginHostActivity.class.getSimpleName();

    /**
     * Keys shared by the launching intent extras, the saved instance state and the install
     * broadcast; initDataFromBundle accepts them only when all three are present.
     */
    public static final String KEY_PLUGIN_NAME = "key.plugin.name";
    public static final String KEY_TARGET = "key.target";
    public static final String KEY_ARGS = "key.args";

    /**
     * Size in dp; dp2px converts it and the result is passed as a pixel size.
     */
    private static final int TEXT_SIZE = 16;

    /**
     * Package-private so UpgradeCancelClickListener can read it; null or empty means the target
     * class is loaded from the app itself rather than a plugin.
     */
    String mPluginName;
    private String mTarget;
    private Bundle mArgs;

    /**
     * False after a restore, which lets bindActivityFragment reuse a fragment the fragment manager
     * already holds instead of creating a second one.
     */
    private boolean mDataFromIntent = true;

    /**
     * Filled lazily by getPlugin and cleared in onDestroy.
     */
    private Plugin mPlugin;
    /**
     * Built by newTheme from the plugin's resources; while it is null, getTheme falls back to the
     * activity's own theme.
     */
    private Resources.Theme mTheme;
    /**
     * Set in onDestroy; read only below API 17, where isDestroyed is unavailable.
     */
    private boolean mDestroyed = false;
    private FrameLayout mContainerView;
    protected ActivityFragment mActivityFragment;

    /**
     * Alias of this, used as the Context for dialogs, network checks and broadcasts.
     */
    private final Activity activity = this;

    /**
     * Read by UpgradeCancelClickListener; true means the plugin was already installed when
     * checkPlugin ran, so this is an upgrade rather than a first download.
     */
    volatile boolean isUpgradePlugin = false;
    // 升级等级：1 静默升级，2 可取消，3 强制升级
    private volatile int upgradeLevel = 2;
    /**
     * Created on first use and reused, so hide and show always act on the same instance.
     */
    private volatile Dialog loadingDialog;
    private volatile Dialog downloadingDialog;
    /**
     * True only while this activity has submitted the upgrade task itself, so onPause removes the
     * task only when this activity owns it.
     */
    private volatile boolean removeUpgradeTaskIfNeccesary = false;

    /**
     * Registered only during a first download, to learn when the plugin finishes installing.
     */
    private PluginInstallReceiver monitor = new PluginInstallReceiver();

    /**
     * Keeps the install broadcast from binding the fragment more than once.
     */
    private boolean hasPerformedOnce = false;

    /**
     * Rounds to the nearest pixel: at density 1.5, 15 dp gives 22.5 + 0.5 = 23.0, so 23 px.
     */
    private int dp2px(float dp) {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Subclasses may override this; newTheme applies the style on top of a theme built from the
     * plugin's resources.
     */
    protected int getThemeResourceId() {
        return android.R.style.Theme_Light_NoTitleBar;
    }

    private boolean isPluginMode() {
        return !TextUtils.isEmpty(mPluginName);
    }

    private void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh launch, so the data comes from the intent instead.
        mDataFromIntent = savedInstanceState == null;
        if (mDataFromIntent) {
            initDataFromIntent();
        } else {
            initDataFromBundle(savedInstanceState);
        }
    }

    private void initDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            initDataFromBundle(b);
        }
    }

    private void initDataFromBundle(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            // If any key is missing the fields keep their earlier values, so a partial bundle is
            // ignored.
            if (savedInstanceState.containsKey(KEY_PLUGIN_NAME)
                    && savedInstanceState.containsKey(KEY_TARGET)
                    && savedInstanceState.containsKey(KEY_ARGS)) {
                mPluginName = savedInstanceState.getString(KEY_PLUGIN_NAME);
                mTarget = savedInstanceState.getString(KEY_TARGET);
                mArgs = savedInstanceState.getBundle(KEY_ARGS);
            }
            // Later reads of nested values in this bundle then resolve classes through
            // getClassLoader, which is the plugin's loader once it is installed.
            savedInstanceState.setClassLoader(getClassLoader());
        }
    }

    private void newTheme() {
        // Only in plugin mode with the plugin available; force=true lets the host style override
        // the values in the new theme.
        if (!invokeSuperMethod()) {
            mTheme = getPlugin().getResources().newTheme();
            mTheme.applyStyle(getThemeResourceId(), true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values are what initDataFromBundle reads back after the activity is
        // recreated.
        outState.putString(KEY_PLUGIN_NAME, mPluginName);
        outState.putString(KEY_TARGET, mTarget);
        outState.putBundle(KEY_ARGS, mArgs);
    }

    /**
     * Loads mTarget through getClassLoader, so in plugin mode the class comes from the plugin. Any
     * failure (missing class, failed cast or instantiation) becomes a PluginRuntimeException,
     * which onCreate turns into a toast and finish and the install receiver swallows.
     */
    private void bindActivityFragment() {
        ClassLoader loader = getClassLoader();
        Class<?> clazz;
        try {
            clazz = Class.forName(mTarget, true, loader);
        } catch (ClassNotFoundException e) {
            throw new PluginRuntimeException(e);
        }
        try {
            // For example MyHost:<container id>:a.b.Target; including the host's class name and
            // target ties a restored fragment to the same host and target.
            String tag = makeTag(mContainerView.getId(), clazz.getName());
            ActivityFragment fragment = null;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Only a restored activity can already hold the fragment; a fresh launch always
            // creates a new one.
            if (!mDataFromIntent) {
                fragment = (ActivityFragment) fm.findFragmentByTag(tag);
            }
            if (fragment != null) {
                transaction.attach(fragment);
            } else {
                fragment = (ActivityFragment) clazz.newInstance();
                // 注意这里的Bundle还是原来的loader
                if (mArgs != null) {
                    // The arguments were unparceled with the host's loader; switching to the
                    // plugin loader lets the fragment read plugin-defined Parcelable values.
                    mArgs.setClassLoader(loader);
                }
                fragment.setArguments(mArgs);
                transaction.replace(mContainerView.getId(), fragment, tag);
            }
            // This can run from the install broadcast after the state has been saved, where a
            // plain commit would throw.
            transaction.commitAllowingStateLoss();
            // Key events and new intents are forwarded to this fragment.
            mActivityFragment = fragment;
        } catch (Exception e) {
            throw new PluginRuntimeException(e);
        }
    }

    private String makeTag(int id, String v) {
        return getClass().getSimpleName() + ":" + id + ":" + v;
    }

    private void initContainerView() {
        mContainerView = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mContainerView.setLayoutParams(lp);
        // This id serves both as the fragment container and as part of the fragment tag.
        mContainerView.setId(android.R.id.content);
        setContentView(mContainerView);
    }

    public ActivityFragment getActivityFragment() {
        return mActivityFragment;
    }

    /**
     * True means use the activity's own loader, resources and assets: either there is no plugin,
     * or the plugin is neither loaded nor installed. Example: a plugin name is set, mPlugin is
     * null and the plugin is installed, so the result is false and the getters call getPlugin.
     */
    private boolean invokeSuperMethod() {
        return !isPluginMode() || (mPlugin == null && !PluginManager.isPluginInstalled(mPluginName));
    }

    @Override
    public void onPromptUpgrade(final PluginUpgradeTask task, final Plugin plugin, final PluginVersion version) {
        // The upgrade task may call back from a worker thread, so all dialog work is moved to the
        // UI thread.
        runOnUiThread(new PromptUpgradeRunnable(this, task, plugin, version));
    }

    final void onPromptUpgradeUi(final PluginUpgradeTask task, final Plugin plugin, PluginVersion version) {

        // Declining the task when the activity is gone keeps it from waiting on a prompt that can
        // never be shown.
        if (!isUiThreadValid()) {
            task.confirmUpgrade(false);
            return;
        }

        hideLoadingDialog();

        // A null version means the version check returned nothing usable. With a local plugin,
        // saving the time delays the next check by a day; otherwise the user sees an error.
        if (version == null) {
            if (isUpgradePlugin && plugin != null) { //本地有插件，其他错误忽略
                PluginManager.saveLastUpgradeTime(mPluginName);
            } else {
                showErrorDialog("网络数据异常，加载" + PluginManager.getPluginShortName(mPluginName) + "插件失败");
            }
            task.confirmUpgrade(false);
            return;
        }

        // Upgrade on wifi: level 1 and confirm. Upgrade off wifi: the server level decides, where
        // level 1 declines and levels 2 and 3 prompt. First download: always level 2 and a prompt,
        // so it gets a cancel button.
        if (isUpgradePlugin) {
            if (NetworkUtils.isWifiConnected(activity)) {
                upgradeLevel = 1;
                task.confirmUpgrade(true); //wifi下无论约束等级，都静默升级
            } else {
                upgradeLevel = version.getUpgradeLevel();
                if (upgradeLevel == 1) { //静默升级
                    task.confirmUpgrade(false);
                } else {
                    showAlertDialog(task, plugin, version);
                }
            }
        } else {
            upgradeLevel = 2;
            showAlertDialog(task, plugin, version);
        }
    }

    private void showAlertDialog(final PluginUpgradeTask task, final Plugin plugin, final PluginVersion version) {

        // Showing a dialog on a finishing or destroyed activity can fail, so the prompt is
        // skipped.
        if (!isUiThreadValid()) return;

        PluginAlertDialog.Builder builder = new PluginAlertDialog.Builder(activity);
        builder.setTitle("温馨提示");

        String messageFormat;
        if (isUpgradePlugin)
            messageFormat = PluginManager.getPluginFullName(mPluginName) + "更新版更好用(%s)";
        else
            messageFormat = PluginManager.getPluginFullName(mPluginName) + "需下载才能使用(%s)";
        // The formatted download size fills the %s in the message.
        String sizeText = FileUtils.formatFileSize(version.getSize());
        builder.setMessage(String.format(Locale.getDefault(), messageFormat, sizeText));

        // Only level 2 offers a cancel button; level 3 leaves download as the only choice.
        if (upgradeLevel == 2) {
            builder.setNegativeButton("取消", new UpgradeCancelClickListener(this, task));
        }

        builder.setPositiveButton("下载", new DownloadConfirmListener(this, task, version));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false); //点击外部无效
        // At level 3 the back key cannot close the dialog; otherwise back runs
        // UpgradeDialogCancelListener.
        if (upgradeLevel == 3) {
            dialog.setCancelable(false); //强制升级，不可取消
        } else {
            dialog.setCancelable(true); //返回按钮
            dialog.setOnCancelListener(new UpgradeDialogCancelListener(this));
        }
        dialog.show();
    }

    /**
     * Has an effect only when the plugin is already installed; see the guards in checkPlugin.
     */
    public void upgradePlugin() {
        checkPlugin(true);
    }

    private void showErrorDialog(String message) {

        if (!isUiThreadValid()) return;

        PluginAlertDialog.Builder builder = new PluginAlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new ErrorConfirmListener(this));
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new ErrorCancelListener(this));

        dialog.show();
    }

    private void showLoadingDialog() {

        if (!isUiThreadValid()) return;
        // PluginFramework can turn the loading overlay off entirely.
        if (!PluginFramework.shouldShowLoading()) return;

        if (loadingDialog == null) {
            TextView textView = new TextView(activity);
            textView.setText("加载中...");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(TEXT_SIZE));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackgroundColor(Color.parseColor("#78000000"));

            final int textPadding = dp2px(15);
            final int textPaddingHorizontal = dp2px(25);
            textView.setPadding(textPaddingHorizontal, textPadding, textPaddingHorizontal, textPadding);

            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(textView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false); //点击外部无效
            // Back closes the overlay through LoadingCancelListener.
            dialog.setOnCancelListener(new LoadingCancelListener(this));
            loadingDialog = dialog;
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {

        if (!isUiThreadValid()) return;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void downloadPlugin() {
        checkPlugin(false);
    }

    /**
     * The lock makes the install check and the task submission atomic with respect to other code
     * holding the same lock. After the two guards isPluginInstalled equals upgrade, so
     * isUpgradePlugin always ends up equal to upgrade.
     */
    private void checkPlugin(boolean upgrade) { //是否是升级插件的流程
        if (this.isPluginMode()) {

            synchronized (PluginManager.class) {

                boolean isPluginInstalled = PluginManager.isPluginInstalled(mPluginName);
                if (isPluginInstalled && !upgrade) return;
                if (!isPluginInstalled && upgrade) return;

                isUpgradePlugin = isPluginInstalled;

                // Only a first download shows loading and listens for the install broadcast.
                if (!upgrade) {
                    showLoadingDialog();
                    registerMonitor();
                }

                // If a task for this plugin already exists none is submitted, and
                // removeUpgradeTaskIfNeccesary keeps its previous value.
                if (!PluginManager.hasUpgradeTask(mPluginName)) {

                    if (isUpgradePlugin) { //插件有升级
                        //判断当前时间距上次升级时间是否超过最小安全时间间隔（一天），从而控制升级任务提交
                        long lastUpgradeTime = PluginManager.getLastUpgradeTime(mPluginName);
                        long iniUpdateTime = System.currentTimeMillis();
                        // 86400000 ms is 24 hours; a check 10 hours after the last one gives
                        // 36000000 < 86400000, so nothing is submitted.
                        if ((iniUpdateTime - lastUpgradeTime) < 86400000L) {
                            removeUpgradeTaskIfNeccesary = false;
                            return;
                        }
                    }
                    // Marks the task as owned by this activity before it is handed to
                    // PluginManager.
                    removeUpgradeTaskIfNeccesary = true;
                    PluginManager.upgradePlugin(mPluginName, this);
                }
            }
        }
    }

    private void registerMonitor() {

        // Unregistering first keeps repeated calls from registering the receiver twice.
        unregisterMonitor();

        IntentFilter filter = new IntentFilter();
        // Same action string that notifyPluginInstalled sends.
        filter.addAction("action.on.plugin.installed");
        try {
            registerReceiver(monitor, filter);
        } catch (Exception ignore) {
        }
    }

    private void unregisterMonitor() {
        try {
            // Unregistering a receiver that is not registered throws, which happens before the
            // first registration and after a repeated unregister.
            unregisterReceiver(monitor);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onNetworkError(final PluginUpgradeTask task) {
        runOnUiThread(new NetworkErrorRunnable(this, task));
    }

    /**
     * An upgrade fails silently because the installed plugin still works; only a first download
     * reports the error.
     */
    final void onNetworkErrorUi(final PluginUpgradeTask task) {
        if (!isUiThreadValid()) return;
        hideLoadingDialog();
        if (!isUpgradePlugin) {
            showErrorDialog(PluginManager.getPluginFullName(mPluginName) + "需下载才能使用，当前网络不佳，请稍后再试");
        }
    }

    @Override
    public void onError(DownloadTask task) {
        runOnUiThread(new DownloadErrorRunnable(this, task));
    }

    final void onErrorUi(final DownloadTask task) {
        if (!isUiThreadValid()) return;
        hideDownloadingDialog();
        // Silent upgrades (level 1) show no dialog.
        if (upgradeLevel != 1) { //静默升级时不提示
            showErrorDialog("下载" + PluginManager.getPluginShortName(mPluginName) + "插件失败");
        }
    }

    @Override
    public void onCancelled(DownloadTask task) {
        runOnUiThread(new DownloadCancelledRunnable(this, task));
    }

    public void onCancelledUi(DownloadTask task) {
        if (!isUiThreadValid()) return;
        hideDownloadingDialog();
    }

    @Override
    public void onDownloadStart(DownloadTask task, long totalSize) {
        runOnUiThread(new DownloadStartRunnable(this, task, totalSize));
    }

    @Override
    public void onPostProgress(DownloadTask task, long totalSize, long curSize) {
        runOnUiThread(new DownloadProgressRunnable(this, task, totalSize, curSize));
    }

    /**
     * At level 1 the download runs with no progress dialog.
     */
    final void onPostProgressUi(DownloadTask task, long totalSize, long curSize) {
        if (!isUiThreadValid()) return;
        if (upgradeLevel != 1) { //静默升级，不显示进度条
            showDownloadingDialog(totalSize, curSize);
        }
    }

    @Override
    public void onDownloadEnd(DownloadTask task) {
        runOnUiThread(new DownloadEndRunnable(this, task));
    }

    final void onDownloadEndUi(DownloadTask task) {
        if (!isUiThreadValid()) return;
        hideDownloadingDialog();
    }

    final void onDownloadStartUi(DownloadTask task, long totalSize) {
        if (!isUiThreadValid()) return;
        // Goes back through the listener method, so the zero-progress update runs in a later
        // UI-thread message.
        onPostProgress(task, totalSize, 0L);
    }

    @Override
    public void onPostResult(final PluginUpgradeTask task, boolean sucessful, String message) {
        runOnUiThread(new PostResultRunnable(this, task, sucessful, message));
    }

    public void onPostResultUi(PluginUpgradeTask task, boolean sucessful, String message) {
        if (!isUiThreadValid()) return;
        // Saving the time starts the 24-hour throttle. The broadcast reaches any registered host
        // for this plugin, and a first-download host then binds its fragment.
        if (sucessful) {
            PluginManager.saveLastUpgradeTime(mPluginName);
            notifyPluginInstalled(); //通知安装成功
        } else {
            if (upgradeLevel != 1) { //wifi下静默升级，不显示错误
                // A message from the task takes precedence; the generic install-failed text is
                // used only when it is empty or null.
                showErrorDialog(TextUtils.isEmpty(message)
                        ? "安装" + PluginManager.getPluginShortName(mPluginName) + "插件失败" : message);
            }
        }
    }

    private boolean isUiThreadValid() {
        // Used as the guard before every dialog or UI change coming from the upgrade callbacks.
        return !isFinishing() && !isActivityDestroyed();
    }

    private boolean isActivityDestroyed() {
        // isDestroyed exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            // API 17以下使用标志位
            return mDestroyed;
        }
    }

    private void hideDownloadingDialog() {

        if (!isUiThreadValid()) return;

        if (downloadingDialog != null && downloadingDialog.isShowing()) {
            downloadingDialog.dismiss();
        }
    }

    /**
     * The dialog is built once and cannot be cancelled. Later calls only update the bar, which is
     * found by the android.R.id.progress id assigned when the dialog was built.
     */
    final void showDownloadingDialog(final long totalSize, final long curSize) {

        if (!isUiThreadValid()) return;

        if (downloadingDialog == null) {
            LinearLayout bodyView = new LinearLayout(activity);
            bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
            bodyView.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(activity);
            textView.setText("正在下载" + PluginManager.getPluginShortName(mPluginName) + "插件，请稍后...");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(TEXT_SIZE));
            textView.setTextColor(Color.parseColor("#21C8B0"));
            bodyView.addView(textView);

            DownloadProgressBar progressBar = new DownloadProgressBar(activity);
            progressBar.setProgress(0L);
            progressBar.setId(android.R.id.progress);

            int height = dp2px(10);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            lp.topMargin = lp.bottomMargin = dp2px(10);
            bodyView.addView(progressBar, lp);

            PluginAlertDialog.Builder builder = new PluginAlertDialog.Builder(activity);
            builder.setTitle("温馨提示");
            builder.setView(bodyView);
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            downloadingDialog = dialog;
        }

        DownloadProgressBar progressBar = (DownloadProgressBar) downloadingDialog.findViewById(android.R.id.progress);
        // If the total size is unknown (0 or less), the bar keeps its previous maximum.
        if (totalSize > 0) progressBar.setMax(totalSize);
        progressBar.setProgress(curSize);
        downloadingDialog.show();
    }

    /**
     * Carries the plugin name so receivers in other hosts can ignore plugins that are not theirs.
     */
    private void notifyPluginInstalled() {
        Intent intent = new Intent("action.on.plugin.installed");
        intent.putExtra(KEY_PLUGIN_NAME, mPluginName);
        activity.sendBroadcast(intent);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            setWhiteStatus();
            CrashCatcher.setOnCrashedListener(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                throw new PluginRuntimeException("仅支持Android2.3及以上版本");
            }
            initData(savedInstanceState);
            newTheme();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //禁止横屏
            super.onCreate(savedInstanceState);
            initContainerView();
            if (isPluginMode()) {
                if (PluginManager.isPluginInstalled(mPluginName)) {
                    bindActivityFragment();
                } else {
                    downloadPlugin();
                }
            } else {
                bindActivityFragment();
            }
        } catch (Exception ignore) {
            Toast.makeText(this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so isActivityDestroyed reports true below API 17 during
        // teardown.
        mDestroyed = true;
        super.onDestroy();
        unregisterMonitor();
        mPlugin = null;
        mTheme = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The crash listener is tied to the foreground activity: set here and in onCreate, removed
        // in onPause.
        CrashCatcher.setOnCrashedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CrashCatcher.removeOnCrashedListener(this);

        // An upgrade task is dropped only when this activity submitted it and is leaving for good.
        if (isFinishing() && removeUpgradeTaskIfNeccesary) {
            PluginManager.removeUpgradeTask(mPluginName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so initDataFromIntent reads the new extras.
        setIntent(intent);
        initDataFromIntent();
        if (mActivityFragment != null) {
            mActivityFragment.onNewIntent(intent);
        }
    }

    private Plugin getPlugin() {
        if (null == mPlugin) mPlugin = PluginManager.getLoadedPlugin(mPluginName);
        return mPlugin;
    }

    @Override
    public ClassLoader getClassLoader() {
        // The plugin's loader is used as soon as the plugin is installed, even before it has been
        // loaded once.
        return invokeSuperMethod() ? super.getClassLoader() : getPlugin().getClassLoader();
    }


    @Override
    public Resources.Theme getTheme() {
        // Falls back to the activity's own theme until newTheme has built mTheme.
        return invokeSuperMethod() || (null == mTheme) ? super.getTheme() : mTheme;
    }

    @Override
    public Resources getResources() {
        return invokeSuperMethod() ? super.getResources() : getPlugin().getResources();
    }

    @Override
    public AssetManager getAssets() {
        return invokeSuperMethod() ? super.getAssets() : getPlugin().getAssetManager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mActivityFragment != null && mActivityFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCrashed(Throwable ex) {

        // The report is built and sent on a separate thread.
        Thread thread = new Thread(new CrashReportTask(this, ex));
        thread.start();

        return true;
    }

    final void handleCrash(Throwable ex) {

        // Full report: host package and version, a fixed number, plugin name and version (0 when
        // not loaded), device model, OS release and the crash reason.
        String crashTip = String.format(Locale.getDefault(), "宿主包名=%s\n宿主版本=%d\nJAR版本=%d" +
                        "\n插件名称=%s\n插件版本=%d\n系统信息=%s Andorid%s\n异常原因:\n%s",
                PluginManager.getApp(), PluginManager.getAppVersion(),
                14, mPluginName, mPlugin != null ? mPlugin.getVersionCode() : 0,
                Build.MODEL, Build.VERSION.RELEASE, CrashCatcher.getCrashReason(ex));

        String summary = String.format(Locale.getDefault(), "宿主包名=%s；宿主版本=%d；插件名称=%s；插件版本=%d",
                PluginManager.getApp(), PluginManager.getAppVersion(), mPluginName, mPlugin != null ? mPlugin.getVersionCode() : 0);

        Thread report = new Thread(new CrashReporter(this, crashTip, summary));
        report.start();

        // prepare gives the calling thread a Looper so the Toast can be created there; loop then
        // blocks that thread while it handles messages.
        Looper.prepare();
        Toast.makeText(activity, PluginManager.getPluginShortName(mPluginName) + "运行时出现异常", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }

    final class PluginInstallReceiver extends BroadcastReceiver {

        /**
         * Explicit reference to the enclosing activity whose fields this receiver reads and
         * changes.
         */
        private PluginHostActivity host = PluginHostActivity.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && "action.on.plugin.installed".equals(intent.getAction())) {
                    String pluginName = intent.getStringExtra(PluginHostActivity.KEY_PLUGIN_NAME);
                    // Broadcasts for other plugins are ignored.
                    if (!TextUtils.equals(pluginName, host.mPluginName)) return;
                    if (host.isUiThreadValid()) {
                        host.hideLoadingDialog();
                        // Only a first-download host binds, and only once. newTheme runs first
                        // because the plugin is now installed and its resources are available.
                        if (!host.isUpgradePlugin && !host.hasPerformedOnce) {
                            host.hasPerformedOnce = true;
                            host.newTheme();
                            host.bindActivityFragment();
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * On API 23 and above: a white status bar with dark icons. On API 21–22: a translucent dark
     * bar. Below that: no change.
     */
    protected void setWhiteStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            // 浅色状态栏，深色图标
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.WHITE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#33000000"));
        }
    }
}
