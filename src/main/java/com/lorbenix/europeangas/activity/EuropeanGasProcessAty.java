/*
 * Runs a single draw: a looping Lottie animation plays while the ouqi fetch URL is requested for
 * the topic key passed in the intent, and the result is then shown in an EuropeanGasDialog. A
 * successful response is parsed into gasBean and finishRunnable is posted with a delay, while any
 * failure toasts a message and closes the activity. finishRunnable broadcasts the result over
 * EventBus unless the bean allows a repeat, then builds the dialog, whose buttons route to another
 * draw, the rank page, a share page or saving the image. finish and onDestroy cancel the pending
 * runnable so no dialog opens while the page is leaving.
 */
package com.lorbenix.europeangas.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.norretro.imageview.LottieImageView;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.HttpResponse;
import com.http.callback.ResponseHandler;
import com.bratenix.ImageLoaderImpl;
import com.lorbenix.res.AppResources;
import com.lorbenix.europeangas.view.EuropeanGasDialog;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.camera.ImagePicker;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 欧气抽奖过程
 */

public class EuropeanGasProcessAty extends StatFragmentActivity implements View.OnClickListener {

    private LottieImageView animationView;
    private RelativeLayout rootLayout;
    /**
     * Page type forwarded to later routes and turned into a stats page key; it stays 0 when there
     * is no intent and defaults to 1 when the extra is missing.
     */
    private int type = 0;
    private String topicKey;
    /**
     * Request id passed through unchanged to the routes and stat events fired from the dialog.
     */
    private String reqId;
    /**
     * Set by a successful fetch; cleared on a parse failure and after the dialog is built, so a
     * result is shown at most once.
     */
    private EuropeanGasBean gasBean;

    /**
     * Returns true when the whole string is ASCII digits; the pattern also matches an empty
     * string, which is why the caller checks for emptiness first.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        super.onCreate(savedInstanceState);
        // Extras must be read before requestGasData, which sends topicKey as the topic_key
        // parameter.
        readIntentExtras();
        setContentView(AppResources.layout.european_gas_process);
        setupViews();
        requestGasData();
    }


    private void requestGasData() {

        // Start time used to pad the animation: if the reply arrives after 600 ms the runnable is
        // posted with a 1400 ms delay, and after more than 2000 ms the delay is zero or negative.
        final long startTs = System.currentTimeMillis();

        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", topicKey);
        HttpClient.getInstance().request(this,
                ApiUrls.decorate(ApiUrls.ouqiFetchUrl()), params, new ResponseHandler() {
                    @Override
                    public Object parseResponse(HttpResponse httpResponse) throws Exception {
                        // Hands the raw body to onSuccess, which casts it to String and parses it
                        // as JSON.
                        return httpResponse.getBody();
                    }

                    @Override
                    public void onError(HttpError httpError, Exception e) {
                        showErrorAndFinish(null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        try {
                            JSONObject root = new JSONObject((String) o);
                            // errno 0 means success; any other value toasts errmsg, or the
                            // Net_Error string when errmsg is empty.
                            if (root.optInt("errno") == 0) {
                                gasBean = new EuropeanGasBean();
                                parseGasData(root.optString("data"));
                                loadBackgroundImage();
                                // Removing a pending run first keeps the result from being queued
                                // twice.
                                ThreadUtils.cancel(finishRunnable);
                                // show the result no sooner than two seconds after the request started
                                ThreadUtils.postDelayed(finishRunnable, 2000 - (System.currentTimeMillis() - startTs));
                            } else {
                                showErrorAndFinish(root.optString("errmsg"));
                            }
                        } catch (Exception e) {
                            // Covers a body that is not a String or not valid JSON.
                            showErrorAndFinish(null);
                        }
                    }
                });
    }

    private void loadBackgroundImage() {
        if (gasBean != null && !TextUtils.isEmpty(gasBean.backImg)) {
            ImageLoaderImpl.getInstance().loadImage(this, gasBean.backImg, null);
        }
    }

    /**
     * On a malformed data object the bean is dropped, so showResultDialog shows nothing when the
     * runnable later runs.
     */
    private void parseGasData(String dataStr) {
        try {
            JSONObject data = new JSONObject(dataStr);
            gasBean.parseJson(data);
        } catch (Exception e) {
            gasBean = null;
            showErrorAndFinish("OuQi Fetch Parser Error");
        }
    }

    /**
     * Stops the loading animation, toasts the message (the Net_Error resource for null or empty
     * text) and closes the page; finish also cancels finishRunnable.
     */
    protected void showErrorAndFinish(String errorMessage) {
        hideLoadingAnimation();

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = AppContext.getInstance().getString(AppResources.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.getInstance(), errorMessage);
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            reqId = intent.getStringExtra("reqid");
            topicKey = intent.getStringExtra("topickey");
            type = intent.getIntExtra("type", 1);
        }
    }

    /**
     * Starts the looping animation from the epg_process assets; it runs until a result or an error
     * calls hideLoadingAnimation.
     */
    private void setupViews() {
        animationView = (LottieImageView)this.findViewById(AppResources.id.animation_process);
        rootLayout = (RelativeLayout) findViewById(AppResources.id.layout_root);

        animationView.setImageAssetsFolder("epg_process/images");
        animationView.setAnimation("epg_process/data.json");
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    private void hideLoadingAnimation() {
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the result dialog from gasBean; when gasBean is null no dialog is shown.
     */
    private void showResultDialog() {

        if (gasBean != null) {

            hideLoadingAnimation();

            final EuropeanGasDialog dialog = new EuropeanGasDialog(this);
            dialog.bindBean(gasBean);
            // With repeat == 1 the button starts another draw with the same topic key, request id
            // and type and finishes this page; otherwise it opens the rank page for the logged-in
            // qid.
            if (gasBean.repeat == 1) {
                dialog.setNegativeButton("再来一次", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityRouter.openEuropeanGasProcess(EuropeanGasProcessAty.this, topicKey, reqId, type);
                        StatHelper.onTopicCardEvent("topicdetail", "ouqiresultshow", StatHelper.getPageKey(type), topicKey,
                                "onemoretime", reqId);
                        finish();
                    }
                });
            } else {
                dialog.setNegativeButton("欧气排行榜", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ActivityRouter.openEuropeanGasRank(EuropeanGasProcessAty.this, topicKey,
                                LoginManager.getInstance2().getQid(),
                                reqId, type, "topicdetailpage");
                        StatHelper.onTopicCardEvent("topicdetail", "ouqiresultshow", StatHelper.getPageKey(type), topicKey,
                                "ouqirankbtn", reqId);
                    }
                });
            }

            // The default label is replaced by cloud config text when non-empty: ouqi_goods_share
            // for a repeatable result, ouqi_share otherwise.
            String shareText = "炫耀一下";
            if (gasBean.repeat == 1) {
                if (!TextUtils.isEmpty(CloudConfigManager.getInstance().getFontWriterConfig().ouqi_goods_share)) {
                    shareText = CloudConfigManager.getInstance().getFontWriterConfig().ouqi_goods_share;
                }
            } else {
                if (!TextUtils.isEmpty(CloudConfigManager.getInstance().getFontWriterConfig().ouqi_share)) {
                    shareText = CloudConfigManager.getInstance().getFontWriterConfig().ouqi_share;
                }
            }

            dialog.setPositiveButton(shareText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                    // share reports an image path through the callback; the block page is then
                    // opened with the dialog's bean and that path.
                    dialog.share(new EuropeanGasDialog.ShareCallback() {
                        @Override
                        public void onPathReady(String path) {

                            ActivityRouter.openBlockPage(EuropeanGasProcessAty.this, dialog.getBean(), path);
                            StatHelper.onTopicCardEvent("topicdetail", "ouqiresultshow", StatHelper.getPageKey(type), topicKey,
                                    "ouqiicon", reqId);
                        }
                    });
                }
            });

            dialog.setNeutralButton(getResources().getString(AppResources.string.umeng_platform_save), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                    dialog.share(new EuropeanGasDialog.ShareCallback() {
                        @Override
                        public void onPathReady(String path) {

                            // Saving reuses the same share image, copied as a .png file.
                            ImagePicker.copyImage(EuropeanGasProcessAty.this, path, ".png", null);
                        }
                    });
                }
            });

            // Any dismissal of the dialog also closes this activity.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.setDismissListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    StatHelper.onTopicCardEvent("topicdetail", "ouqiresultshow", StatHelper.getPageKey(type), topicKey,
                            "closeresultwin", reqId);
                }
            });

            dialog.show();

            // Stretches the shown dialog to full width with no decor padding, while its height
            // wraps the content.
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }

            // The prize event is logged only for repeatable results; the result event is logged
            // for every dialog shown.
            if (gasBean.repeat == 1) {
                StatHelper.onTopicCardEvent("topicdetail", "ouqiprizeshow", StatHelper.getPageKey(type), topicKey, null, reqId);
            }

            StatHelper.onTopicCardEvent("topicdetail", "ouqiresultshow", StatHelper.getPageKey(type), topicKey, null, reqId);

        }

        // Clearing the bean makes a later run of finishRunnable skip both the broadcast and the
        // dialog.
        gasBean = null;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Delayed step after a successful fetch. For a non-repeatable result it posts an Intent with
     * action ACTION_EPGAS_SUCCESS and the topic key, adding val as an int under ouqi when val is
     * all digits, then shows the dialog.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {

            if (gasBean != null && gasBean.repeat != 1) {
                Intent intent = new Intent();
                intent.setAction("ACTION_EPGAS_SUCCESS");
                intent.putExtra("topickey", topicKey);
                if (!TextUtils.isEmpty(gasBean.val) && isNumeric(gasBean.val)) {
                    intent.putExtra("ouqi", Integer.valueOf(gasBean.val));
                }
                EventBus.getDefault().post(intent);
            }

            showResultDialog();
        }
    };

    @Override
    public void finish() {
        // Cancelling here stops a delayed result dialog from opening on a finishing activity.
        ThreadUtils.cancel(finishRunnable);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels again for destruction without finish, and stops the Lottie animation before
        // dropping the reference.
        ThreadUtils.cancel(finishRunnable);

        if (animationView != null) {
            animationView.cancelAnimation();
            animationView = null;
        }
        super.onDestroy();

    }
}
