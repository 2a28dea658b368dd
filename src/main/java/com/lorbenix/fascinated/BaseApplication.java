/*
 * Sets up app-wide services at startup, with a different path for each process. attachBaseContext
 * readies the shared context, the debug log and the error reporter first. onCreate then starts
 * debug-only monitoring and compares the current process name with the package name and its
 * ":PushClient" and ":qdas" suffixes to choose an init path. The main process registers network
 * and dialog hooks, records version changes in preferences, and starts login and A/B tests. It
 * hands HTTP, push and login SDK setup to a background executor, then initializes media, ads and
 * the wallet. Two anonymous listeners copy an A/B test variable into preferences and send wallet
 * URLs to ActivityDispatcher.
 */
package com.lorbenix.fascinated;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.http.HttpClient;
import com.lorbenix.ads.AdLoader;
import com.lorbenix.fascinated.crash.CrashFilter;
import com.lorbenix.fascinated.crash.CrashHandler;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.audiolib.AudioServiceManager;
import com.lorbenix.fascinated.network.NetworkInitializer;
import com.lorbenix.fascinated.network.PopDialogManager;
import com.lorbenix.fascinated.push.PushManager;
import com.lorbenix.fascinated.push.PushMessageHandler;
import com.lorbenix.fascinated.qihoovideolib.LiveCloudManager;
import com.lorbenix.fascinated.m.WalletManager;
import com.lorbenix.fascinated.m.WalletNavigator;
import com.lorbenix.fascinated.stats.EditParamsProvider;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.stats.TrafficMonitor;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.LoginSdkManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.stat.StatInit;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.ProcessUtils;
import com.lorbenix.utils.crash.ErrorReporter;
import com.lorbenix.utils.net.NetworkChangeBroadcastReceiver;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbetia.x5.X5CorePreloader;
import com.github.moduth.blockcanary.BlockCanary;
import com.github.moduth.blockcanary.BlockCanaryContext;
import com.squareup.leakcanary.LeakCanary;
import com.qihoo.sdk.report.abtest.ABTestListener;

public class BaseApplication extends MultiDexApplication {
    private static final String TAG = BaseApplication.class.getName();

    /**
     * Set at the end of attachBaseContext. onCreate reads it and runs that early setup itself if
     * the framework has not already done so.
     */
    private boolean attached;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs first because later steps in this class read AppContext.getContext(), for example
        // the preference calls in checkVersionUpgrade and the A/B test listener.
        AppContext.init(this);
        DebugLog.init(this);
        ErrorReporter.getInstance().init(this, new CrashHandler(), new CrashFilter());
        attached = true;
    }

    @Override
    public void onCreate() {
        // Runs in every process, before the process check, and itself does nothing outside debug
        // builds.
        initMonitoring();

        if (!attached) {
            attachBaseContext(this);
        }
        super.onCreate();
        // The main process name equals the package name. A process named "<package>:PushClient"
        // goes to initPushProcess, which is empty. A process matching none of the three names gets
        // only the attachBaseContext setup.
        String process = ProcessUtils.getCurrentProcessName();
        if (getPackageName().equals(process)) {
            initMainProcess();
        } else if ((getPackageName() + ":PushClient").equals(process)) {
            initPushProcess();
        } else if ((getPackageName() + ":qdas").equals(process)) {
            // The ":qdas" process starts A/B testing with false as the last argument, where the
            // main process passes true.
            StatHelper.initAbTest(new EditParamsProvider(), abTestListener, false);
        }
    }


    private void initMainProcess() {
        if (DebugLog.isDebug()) {
            TrafficMonitor.getInstance().register(this);
        }
        NetworkChangeBroadcastReceiver.register(this, true);
        // Called before the network and login setup below, so the version provider is already
        // registered with ApiUrls when those steps run.
        checkVersionUpgrade();
        NetworkInitializer.register();
        LoginManager.getInstance2().init();
        StatHelper.initAbTest(new EditParamsProvider(), abTestListener, true);
        PopDialogManager.getInstance().register();

        // These three steps run off the main thread in this order, with the login SDK set up only
        // when no user is logged in. Main-thread code that follows cannot assume they have
        // finished.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpClient.getInstance().init(BaseApplication.this, DebugLog.isDebug());
                PushManager.getInstance().init(BaseApplication.this, new PushMessageHandler(), DebugLog.isDebug());
                if (!LoginManager.getInstance2().isLoggedIn()) {
                    LoginSdkManager.getInstance()
                            .init(BaseApplication.this);
                }
            }
        });

        // 在主进程中初始化视频播放、音乐播放环境
        LiveCloudManager.getInstance().init2(this);
        AudioServiceManager.getInstance().init(this);
        X5CorePreloader.preloadCore(this, DebugLog.isDebug());

        AdLoader.init(this);
        WalletManager.getInstance().init(this, routeListener);
    }

    private void initPushProcess() {
    }

    /**
     * Called when A/B tests update. It stores the "brandstyle" variable of the "cardshow" test in
     * preferences under the key "cardshow".
     */
    private ABTestListener abTestListener = new ABTestListener() {
        @Override
        public void onTestsUpdated() {
            final String brandstyle = StatInit.getVariable("cardshow", "brandstyle");
            PrefUtils.put(null, AppContext.getContext(), "cardshow", brandstyle);
        }
    };


    /**
     * VERSION_OLD is written only when the stored VERSION_NOW differs from the current code, so it
     * keeps the last different version across relaunches. Example: on first run VERSION_NOW reads
     * the default 0 and differs, so VERSION_OLD becomes 0 and VERSION_NOW the current code. A
     * relaunch of the same version writes nothing. After an upgrade, VERSION_OLD holds the
     * previous code.
     */
    private void checkVersionUpgrade() {
        ApiUrls.setProvider(new ApiUrls.VersionInfo() {
            @Override
            public String getVersionName() {
                return "1.1.70";
            }

            @Override
            public int getVersionCode() {
                return 170;
            }
        });

        int oldVersion = PrefUtils.getInt(null, AppContext.getContext(), "VERSION_NOW", 0);

        if (oldVersion != ApiUrls.getVersionCodeValue()) {
            PrefUtils.put(null, AppContext.getContext(), "VERSION_OLD", oldVersion);
            PrefUtils.put(null, AppContext.getContext(), "VERSION_NOW", ApiUrls.getVersionCodeValue());
        }
        if (DebugLog.isDebug()) {
            DebugLog.log(TAG, "getVersionCode " + PrefUtils.getInt(null, AppContext.getContext(), "VERSION_OLD", 0) + "   " + PrefUtils.getInt(null, AppContext.getContext(), "VERSION_NOW", 0));
        }
    }

    private void initMonitoring() {
        // Debug builds only, and not in LeakCanary's own analyzer process.
        if (DebugLog.isDebug() && !LeakCanary.isInAnalyzerProcess(this)) {
            // LeakCanary and BlockCanary are installed on the background executor, so monitoring
            // begins a little after onCreate returns.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LeakCanary.install(BaseApplication.this);
                    BlockCanary.install(BaseApplication.this, new BlockCanaryContext() {
                    }).start();
                }
            });
        }
    }


    /**
     * Given to WalletManager.init. It forwards every URL the wallet asks to open to
     * ActivityDispatcher.dispatchUrl.
     */
    private WalletNavigator routeListener = new WalletNavigator() {
        @Override
        public void navigate(Context context, String url) {
            ActivityDispatcher.dispatchUrl(context, url);
        }
    };


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the live video and audio managers that initMainProcess initialized.
        LiveCloudManager.getInstance().release();
        AudioServiceManager.getInstance().release();
    }
}
