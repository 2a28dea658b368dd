/*
 * Bottom sheet where the user picks how much magic to spend rewarding a topic. The topic key and
 * reward type come from the launching intent, and the count is edited in the text field or with
 * the minus and plus rows, which keep rewardCount and the field in step. Pressing the reward
 * button validates the text against the balance, posts the count to the reward API and, on errno
 * 0, opens the success pop and finishes; any other outcome shows a toast and allows another try.
 * The balance arrives later: refreshUserInfo is triggered in onCreate and the result comes back
 * through the ACTION_USER_INFO_CHANGED event.
 */
package com.lorbenix.magicpower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.imageview.Click2DarkButton;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.UserInfoManager;
import com.lorbenix.magicpower.MagicPowerRes;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RewardTopicAty extends StatFragmentActivity implements View.OnClickListener {

    /**
     * Set only by the user-info event; while it is null, exceedsBalance skips the balance check
     * and any positive count passes validation.
     */
    QHUserInfo userInfo;
    String topicKey;
    /**
     * Defaults to 1 when the intent has no type, and tags every stat event sent from this page.
     */
    int rewardType;
    /**
     * True from a valid button press until the request succeeds or fails; presses in between do
     * not submit again, so one reward is not sent twice.
     */
    boolean rewarding;
    /**
     * Mirrors the field after each minus or plus press and is reparsed from the field before
     * submitting; starting at 1 makes the field open with 1.
     */
    int rewardCount = 1;

    TextView magicCountView;
    TextView magicVoucherView;
    EditText magicInput;
    Click2DarkButton magicButton;
    LinearLayout roleLayout;
    RelativeLayout lessButtonLayout;
    RelativeLayout plusButtonLayout;

    @Override
    protected boolean usesEventBus() {
        // Returns true because this class receives Intents through the subscriber method
        // getEventBus.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both switches are set before super.onCreate, so they are already in place when the base
        // class's onCreate runs.
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom of the screen; initViews then widens the root to the
        // display width, so the page appears as a full-width sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        readIntentExtras(getIntent());
        setContentView(MagicPowerRes.LayoutRes.magicpower_reward_topic_aty);
        initViews();
        // The refreshed counts come back through getEventBus; until then the count views keep the
        // text from the layout.
        UserInfoManager.getInstance().refreshUserInfo();
        StatHelper.onTopicCardEvent("topicdetail", "rewardwinshow", rewardType + "", topicKey, null, null);
    }

    /**
     * 订阅的消息
     *
     * @param intent
     */
    @Subscribe
    public void getEventBus(Intent intent) {
        // Other actions are ignored; only ACTION_USER_INFO_CHANGED replaces userInfo and redraws
        // both counts.
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_USER_INFO_CHANGED".equals(action)) {
                userInfo = intent.getParcelableExtra("user");
                refreshMagicCounts();
            }
        }
    }

    private void initViews() {
        ViewGroup rootLayout = (ViewGroup) findViewById(MagicPowerRes.IdRes.root_layout);
        rootLayout.getLayoutParams().width = (DensityUtils.getDisplayMetrics().widthPixels);
        magicCountView = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_num);
        magicVoucherView = (TextView) findViewById(MagicPowerRes.IdRes.tv_magic_q_num);
        roleLayout = (LinearLayout) findViewById(MagicPowerRes.IdRes.layout_role);
        magicButton = (Click2DarkButton) findViewById(MagicPowerRes.IdRes.btn_magic);
        lessButtonLayout = (RelativeLayout) findViewById(MagicPowerRes.IdRes.layout_less);
        plusButtonLayout = (RelativeLayout) findViewById(MagicPowerRes.IdRes.layout_plus);
        magicInput = (EditText) findViewById(MagicPowerRes.IdRes.et_magic_num);
        magicInput.setInputType(3);
        magicInput.setText("" + rewardCount);
        // Puts the cursor after the initial "1" so typing appends to it.
        magicInput.setSelection(("" + rewardCount).length());
        roleLayout.setOnClickListener(this);
        magicButton.setOnClickListener(this);
        lessButtonLayout.setOnClickListener(this);
        plusButtonLayout.setOnClickListener(this);
    }

    private void refreshMagicCounts() {
        if (magicCountView != null) {
            magicCountView.setText("" + userInfo.magicCount);
        }
        if (magicVoucherView != null) {
            magicVoucherView.setText("" + userInfo.magicVoucherCount);
        }
    }

    private void readIntentExtras(Intent intent) {
        topicKey = intent.getStringExtra("topickey");
        rewardType = intent.getIntExtra("type", 1);
    }

    @Override
    public void onClick(View v) {
        // Four targets share this listener: the role row opens the rules web page, the reward
        // button submits, and the minus and plus rows step the count.
        if (v.getId() == roleLayout.getId()) {
            ActivityRouter.openWebView(this, "http://h5.app.example/rule/magic.html", null, null);
        } else if (v.getId() == magicButton.getId()) {
            if (validateInput()) {
                if (!rewarding) {
                    rewarding = true;
                    onPathChosen(getResources().getString(MagicPowerRes.StringRes.magicpower_reward_topic_loading));
                    submitReward();
                }

            }
            // Logged on every press of the reward button, whether or not validation passed or a
            // request was already running.
            StatHelper.onTopicCardEvent("topicdetail", "click", rewardType + "", topicKey, "rewardbutton", null);
        } else if (v.getId() == lessButtonLayout.getId()) {
            // Minus: a valid number is lowered by one but never below 0, so "3" becomes 2 and "0"
            // stays 0. Empty or non-matching text such as "01" resets the field to 0.
            if (magicInput != null && !TextUtils.isEmpty(magicInput.getText().toString()) && isValidNumber(magicInput.getText().toString())) {
                try {
                    rewardCount = Integer.parseInt(magicInput.getText().toString());
                } catch (NumberFormatException e) {
                    rewardCount = 0;
                    refreshInputText();
                    return;
                }
                if (rewardCount > 0) {
                    rewardCount--;
                    refreshInputText();
                }
            } else {
                rewardCount = 0;
                refreshInputText();
            }
        } else if (v.getId() == plusButtonLayout.getId()) {
            // Plus: a valid number is raised by one, so "3" becomes 4. Empty or invalid text
            // resets the field to 0 rather than stepping it.
            if (magicInput != null && !TextUtils.isEmpty(magicInput.getText().toString()) && isValidNumber(magicInput.getText().toString())) {
                try {
                    rewardCount = Integer.parseInt(magicInput.getText().toString());
                } catch (NumberFormatException e) {
                    rewardCount = 0;
                    refreshInputText();
                    return;
                }
                rewardCount++;
                refreshInputText();
            } else {
                rewardCount = 0;
                refreshInputText();
            }
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: empty or "0" asks for a count,
     * text failing isValidNumber asks for a correct count, and a count over the balance says there
     * is not enough magic. The first and third failures are also reported with their own error
     * codes.
     */
    private boolean validateInput() {
        boolean validate = false;
        // "0" has to be caught here, because isValidNumber accepts it.
        if (magicInput == null || TextUtils.isEmpty(magicInput.getText().toString()) || "0".equals(magicInput.getText().toString())) {
            ToastUtils.showShort(this, "请输入补魔数");
            StatHelper.onErrorCardEvent("topicdetail", "rewardfail", rewardType + "", topicKey, null, null, "6006");
        } else if (!isValidNumber(magicInput.getText().toString())) {
            ToastUtils.showShort(this, "请输入正确的补魔数");
        } else if (exceedsBalance(magicInput.getText().toString())) {
            ToastUtils.showShort(this, "您的总魔力不够补魔哦");
            StatHelper.onErrorCardEvent("topicdetail", "rewardfail", rewardType + "", topicKey, null, null, "6007");
        } else {
            validate = true;
        }
        return validate;
    }

    /**
     * True when the count does not fit an int, or when userInfo is known and the count is above
     * magic plus vouchers. With 3 and 2, a
     * count of 5 passes and 6 fails.
     */
    private boolean exceedsBalance(String strRewardCount) {
        int rewardCount;
        try {
            rewardCount = Integer.parseInt(strRewardCount);
        } catch (NumberFormatException e) {
            return true;
        }
        if (userInfo != null && rewardCount > (userInfo.magicCount + userInfo.magicVoucherCount)) {
            return true;
        } else {
            return false;
        }
    }

    private void submitReward() {
        // No catch is needed: validateInput passed only if exceedsBalance could parse the text,
        // since exceedsBalance returns true on NumberFormatException.
        rewardCount = Integer.parseInt(magicInput.getText().toString());
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("topic_key", topicKey);
        parameterMap.put("size", rewardCount + "");
        parameterMap.put("gu_key", "");
        HttpClient
                .getInstance()
                .request(this, ApiUrls.decorate(ApiUrls.rewardTopicUrl()), parameterMap, new StringResponseHandler() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        onRewardFailed(-1, null);
                    }

                    @Override
                    public void onText(String responseString) {
                        handleSubmitResponse(responseString);
                    }
                });
    }

    /**
     * Success needs a non-empty body that parses as a JSON object whose errno is 0. A nonzero
     * errno passes the server's errmsg along; an empty body, invalid JSON or a missing errno all
     * fall back to errno -1.
     */
    private void handleSubmitResponse(String responseString) {
        if (!TextUtils.isEmpty(responseString)) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                if (jsonObject != null && jsonObject.has("errno")) {
                    int errno = jsonObject.optInt("errno");
                    String errmsg = jsonObject.optString("errmsg");
                    if (errno == 0) {
                        onRewardSuccess();
                    } else {
                        onRewardFailed(errno, errmsg);
                    }
                } else {
                    onRewardFailed(-1, null);
                }
            } catch (Exception e) {
                onRewardFailed(-1, null);
            }
        } else {
            onRewardFailed(-1, null);
        }
    }

    /**
     * Reports the failure with errno as its code and shows errmsg when the server sent one,
     * otherwise the generic failure text. It then clears rewarding so the button can submit again.
     */
    private void onRewardFailed(int errno, String errmsg) {
        StatHelper.onErrorCardEvent("topicdetail", "rewardfail", rewardType + "", topicKey, null, null, errno + "");
        hideLoading();
        if (!TextUtils.isEmpty(errmsg)) {
            ToastUtils.showShort(this, errmsg);
        } else {
            ToastUtils.showShort(this, "补魔失败");
        }
        rewarding = false;
    }

    /**
     * Records the submitted rewardCount with the success event, then opens the success pop and
     * closes this sheet.
     */
    private void onRewardSuccess() {
        StatHelper.onRewardEvent("topicdetail", "rewardsuccess", rewardType + "", topicKey, null, null, rewardCount);
        hideLoading();
        rewarding = false;
        ActivityRouter.openRewardTopicSucPop(this);
        finish();
    }

    private void refreshInputText() {
        if (magicInput != null) {
            magicInput.setText(rewardCount + "");
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before the page leaves the foreground, so it does not stay open
        // over the next screen.
        KeyboardUtils.hideSoftInput(this, magicInput);
        super.onPause();
    }

    /**
     * Matches the whole string against either a digit run with no leading zero or a lone "0": "0"
     * and "25" pass, while "007", "-3" and "" fail. Length is not limited, so a match can still be
     * too large for an int.
     */
    public static boolean isValidNumber(String number) {
        Pattern pattern = Pattern.compile("^[1-9]\\d*|0$");
        return pattern.matcher(number).matches();
    }
}
