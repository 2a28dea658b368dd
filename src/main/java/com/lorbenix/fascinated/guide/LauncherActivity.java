/*
 * Shows the launch screen, then routes to the one-time enlist guide, the interest list or the main
 * screen. onCreate reads the launch intent, then a background task parses the cached cloud config.
 * On the UI thread it shows the welcome image with a countdown if one is cached and decodes;
 * otherwise showSplashAd runs, directly or through the main-looper handler. showSplashAd either
 * shows an ad, whose onFinished calls goNext, or calls goNext at once. goNext returns early once
 * the activity is finishing, so repeated calls from clicks, timers and resumes open one next
 * screen.
 */
package com.lorbenix.fascinated.guide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenix.R;
import com.lorbenix.ads.AdCallbacks;
import com.lorbenix.ads.AdLoader;
import com.lorbenix.ads.sdk.AdSdkInitializer;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.config.LauncherImageCache;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.push.PushNotifyReceiver;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CloudConfigBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.PrefUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.badge.ShortcutBadgerManager;
import com.lorbetia.json.GsonUtils;

import org.json.JSONObject;

/**
 * 启动页面（显示闪屏）
 */
public class LauncherActivity extends StatFragmentActivity implements Handler.Callback{


    /**
     * Root the ad view and logo strip are placed in; looked up only once an ad has been shown.
     */
    RelativeLayout rootLayout;

    /**
     * Display height in pixels, read when an ad is shown to split the screen into the ad and the
     * logo strip.
     */
    protected int screenHeight;

    private ImageView splashImage;
    private TextView countdownText;

    /**
     * Seconds left on the welcome image, starting from welcomeConfig.waiting and decremented by
     * countdownRunnable.
     */
    private int countdown;
    /**
     * Written on the background thread before the UI runnable that reads it is posted; stays null
     * when the cache is empty or cannot be parsed.
     */
    private CloudConfigBean.LauncherConfig welcomeConfig;

    /**
     * Link from a push extra or the intent data, passed to the main screen as intent_url.
     */
    private String intentUrl;
    /**
     * Set by a pause while resumed is true, so the next onResume calls goNext at once.
     */
    private boolean pendingNavigate;
    /**
     * What-code the config task sends when it found no usable config; handleMessage turns it into
     * showSplashAd on the main thread.
     */
    private final int splashMsg = 888;
    private final int noneFlag = 0;
    /**
     * Bound to the main looper so splashMsg and countdown ticks run on the UI thread; onDestroy
     * clears everything queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper(),this);
    /**
     * Set by onResume and reset 300 ms after onCreate by the task that requests permissions, so a
     * pause that follows without a new onResume does not mark pendingNavigate.
     */
    boolean resumed = false;


    /**
     * Set when the welcome image is tapped; that tap has already stopped the countdown and moved
     * on.
     */
    private boolean skipClicked = false;

    @Override
    protected void onResume() {
        resumed = true;
        if(pendingNavigate){
            goNext();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Only a pause after an onResume not yet cleared by the delayed task in onCreate marks
        // navigation as pending.
        if(resumed){
            pendingNavigate = true;
        }
        super.onPause();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only splashMsg is handled; returning false lets the Handler fall through to its own
        // handleMessage.
        switch (msg.what){
            case splashMsg:
                showSplashAd();
                break;
            default:
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        // 被带到前台或不是任务的根Activity时直接结束
        boolean isRefreshReopen = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        // Finishing here leaves the existing task as it is instead of replaying the splash and
        // routing again.
        if(isRefreshReopen || !isTaskRoot()){
            finish();
            return;
        }
        //处理下Intent
        handleLaunchIntent();

        CloudConfigManager.getInstance().loadConfig();
        setContentView(R.layout.launch_activity_splash);

        ShortcutBadgerManager.getInstance().removeBadge();

        // Reads only the cached copy of the cloud config and chooses between the welcome image and
        // the ad from it.
        loadCloudConfig();
        // Posted through ThreadUtils, not handler, so onDestroy's clearing of handler does not
        // remove it.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumed = false;
                AdSdkInitializer.getAdManager().requestPermissionIfNecessary(LauncherActivity.this);
            }
        },300L);
        //欢迎页开屏统计
        StatHelper.onEventWithAction("welcomepage","pageshown");
    }


    /**
     * 处理Intent中的参数
     */
    private void handleLaunchIntent() {
        //push的捎带url
        intentUrl = getIntent().getStringExtra("intent_url");

        // A push carries the link as the intent_url extra; the intent data is used only when that
        // extra is missing or empty.
        if(TextUtils.isEmpty(intentUrl)) {
            intentUrl = getIntent().getDataString();
        }

        //通知，弹窗的msgType
        int msgType = getIntent().getIntExtra("msg_type", -1);
        // An absent msg_type arrives here as -1 and is still reported.
        PushNotifyReceiver.reportClick(msgType);

        // 如果包含URI，取出re(referer)作为启动来源
        String re = null;
        // Only a VIEW intent with data counts as a deep link; its re query parameter names the
        // source, falling back to 4 when missing or empty, while every other launch is recorded as
        // 1.
        if(getIntent().getData() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            re = getIntent().getData().getQueryParameter("re");
            if (TextUtils.isEmpty(re)) {
                re = "4";
            }
            StatHelper.setPendingReferer(re);   //将生命周期内的referer设置到下一个activity
        } else {
            StatHelper.setPendingReferer("1");   //将生命周期内的referer设置到下一个activity
        }

        if(DebugLog.isDebug()){
            DebugLog.log("LauncherHandlerIntent", intentUrl + "  " + msgType);
        }
    }

    /**
     * 加载在线配置参数
     */

    public void loadCloudConfig() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {

                try {
                    // The cache key is the hash of the cloud config URL; a missing entry yields
                    // the empty default and falls through to the ad path.
                    String cloudStr = CacheFiles.get("BASE_CACHE_FILE").getString(HashUtils.hash(ApiUrls.cloudConfigUrl()), "");
                    if(!TextUtils.isEmpty(cloudStr)) {
                        // Only the data field of the cached JSON is parsed; malformed JSON throws,
                        // is swallowed below and lands on the same fallback.
                        CloudConfigBean cloudConfigBean = GsonUtils.fromJson3(new JSONObject(cloudStr).optString("data"), CloudConfigBean.class);
                        if(cloudConfigBean != null) {
                            welcomeConfig = cloudConfigBean.welcome_pic;
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                     /*
                                * 闪屏页面的第一阶段：展示带入的欢迎图片
                                */
                                    if(!showWelcomePic()) {
                                        //闪屏页面的第二阶段：当欢迎图片为空时，展示闪屏广告
                                        showSplashAd();
                                    }
                                }
                            });
                            // Returning keeps the fallback message below from also firing, so the
                            // splash flow starts once.
                            return;
                        }
                    }
                } catch (Exception ignored) {}
                // Reached on an empty cache, a null parse result or any exception.
                handler.sendEmptyMessage(splashMsg);
            }
        });

    }

    private boolean hasWelcomeConfig(){
        return LauncherImageCache.isLauncherValid(welcomeConfig);
    }
    /**
     * 从在线参数加载欢迎页
     * @return 是否展示了欢迎图片
     */
    private boolean showWelcomePic() {

        // Each false return sends the caller on to showSplashAd: an invalid config, a missing
        // cached file, or an image that fails to decode.
        if (!hasWelcomeConfig()){
            return false;
        }
        String welcomeImgPath = LauncherImageCache.getLocalPath(welcomeConfig.img);
        //根据cloud提供的image key从本地的缓存中加载出来
        boolean isFileExist = FileUtils2.exists(welcomeImgPath);
        if (isFileExist) {
            Bitmap bitmap = LauncherImageCache.decodeBitmap(welcomeImgPath);
            if (bitmap == null) {
                return false;
            }
            splashImage = (ImageView) findViewById(R.id.img_splash);
            // Without a jumpurl the image gets no click listener and only the countdown or skip
            // button moves on.
            if (!TextUtils.isEmpty(welcomeConfig.jumpurl) && splashImage != null) {
                splashImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        skipClicked = true;
                        handler.removeCallbacks(countdownRunnable);
                        // hasWelcomeConfig held above, so showSplashAd calls goNext directly and
                        // the next screen is opened and this activity finished before the link is
                        // dispatched.
                        showSplashAd();
                        ActivityDispatcher.dispatchUrl(LauncherActivity.this,welcomeConfig.jumpurl);
                        StatHelper.onEventWithLabel("welcomepage","click","content");
                    }
                });
            }
            countdownText = (TextView) findViewById(R.id.launch_countdown_text);

            countdownText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping ends the countdown the same way the timer would, without opening
                    // the link.
                    handler.removeCallbacks(countdownRunnable);
                    showSplashAd();
                    StatHelper.onEventWithLabel("welcomepage","click","skip");
                }
            });
            // 使用在线图片
            splashImage.setImageBitmap(bitmap);
            //欢迎页展示统计
            StatHelper.onEventWithAction("welcomepage","editshown");
            //获取等待时间
            countdown = welcomeConfig.waiting;
            countdownText.setText(getResources().getString(R.string.launcher_count_down,countdown));
            countdownText.setVisibility(View.VISIBLE);
            // The first tick runs at once and decrements before redrawing: waiting = 3 shows 3,
            // then 2 immediately, 1 a second later and 0 after two seconds, when showSplashAd
            // runs; a waiting of 0 or less moves on at the first tick.
            handler.post(countdownRunnable);
            return true;
        }
        return false;
    }


    public void showSplashAd() {

        // The key is 0 until the branch below first runs and sets it to 1, so the first launch
        // shows no ad, and neither does any launch with a valid welcome config or a debug build.
        int times = PrefUtils.getInt(null, AppContext.get(), "SP_KEY_SPLASH_AD", 0);
        // 首次启动、有欢迎图或调试模式时不展示广告
        if(times == 0 || hasWelcomeConfig()  || DebugLog.isDebug()) {
            PrefUtils.putInt(null, AppContext.get(), "SP_KEY_SPLASH_AD", 1);
            goNext();
            return;
        }
        try {
            // With an ad, navigation waits for onFinished; an exception from the ad loader skips
            // the ad and moves on.
            AdLoader.showSplashAd(this, new AdCallbacks.SplashAdCallback() {

                @Override
                public void onSplashShown(View img) {
                    if (isFinishing()) {
                        return;
                    }
                    // Integer math on a 1920-pixel screen gives a 1600-pixel ad and a 320-pixel
                    // white strip below it holding the 129 × 58 dp logo centred.
                    screenHeight = DensityUtils.getDisplayMetrics().heightPixels;
                    rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
                    // Clearing the root removes the welcome image and countdown so only the ad and
                    // the logo strip remain.
                    rootLayout.removeAllViews();
                    //广告高度为屏幕的5/6
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight*5/6);
                    rootLayout.addView(img,adParams);
                    //logo view
                    RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight*1/6);


                    RelativeLayout infoView = new RelativeLayout(LauncherActivity.this);
                    ImageView logoView = new ImageView(LauncherActivity.this);
                    RelativeLayout.LayoutParams logiLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    logiLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    logiLayoutParams.width = DensityUtils.dp2px(129);
                    logiLayoutParams.height = DensityUtils.dp2px(58);
                    logoView.setImageResource(R.drawable.splash_ad_logo);
                    infoView.addView(logoView,logiLayoutParams);
                    infoView.setBackgroundColor(0xffffffff);
                    logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rootLayout.addView(infoView,logoParams);
                }

                @Override
                public void onFinished() {
                    goNext();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            goNext();
        }
    }
    /**
     * Ticks once a second on handler until countdown reaches 0, then leaves through showSplashAd;
     * the skip and image listeners stop it by removing it from handler.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown <= 0 && !skipClicked) {
                countdownText.setText(getResources().getString(R.string.launcher_count_down, 0));
                showSplashAd();
            } else {
                countdownText.setText(getResources().getString(R.string.launcher_count_down, countdown));
                handler.postDelayed(countdownRunnable,1000);
            }
        }
    };


    /**
     * 进入下一步
     */
    private void goNext() {
        // Clicks, the countdown, ad callbacks and onResume can each reach here; once a call has
        // run finish, later ones return.
        if(isFinishing()){
            return;
        }

        int showGuideV155 = PrefUtils.getInt(null, AppContext.get(), "S_K_guide_v155", 0);
        // The enlist guide is shown once, and only when the version code is 155; it replaces the
        // rest of the routing for that launch.
        if(showGuideV155 == 0 && ApiUrls.versionCode() == 155) {
            PrefUtils.putInt(null, AppContext.get(), "S_K_guide_v155", 1);
            ActivityRouter.openEnlistGuide(LauncherActivity.this, null);
            finish();
            return;
        }
        // On the first pass the interest list opens instead of the main screen and intent_url is
        // not passed on; later launches reach the main screen with it.
        int showBlockInterestList = PrefUtils.getInt(null, AppContext.get(), "S_K_B_Interest", 0);
        //首次打开时展示兴趣列表
        if(showBlockInterestList == 0) {
            PrefUtils.putInt(null, AppContext.get(), "S_K_B_Interest", 1);
            ActivityRouter.openBlockInterestList(LauncherActivity.this);
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putString("intent_url", intentUrl);
            ActivityRouter.openMainActivity(LauncherActivity.this, bundle);
        }
        finish();
    }


    /**
     * Dropping queued ticks and splashMsg keeps them from calling showSplashAd after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        //移除所有未执行的回调和消息
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
