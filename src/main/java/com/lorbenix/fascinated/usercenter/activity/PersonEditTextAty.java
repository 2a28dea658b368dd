/*
 * Shows a small centred dialog for editing one line of profile text and either uploads it or
 * returns it to the caller, depending on the integer "type" extra. Type 1 edits a nickname and
 * type 2 edits a signature; both hand the trimmed text back through setResult. Type 3 edits a
 * nickname and posts it straight to the update-user API, then stores it locally on success. The
 * onCreate login check must pass before the views are built, because later steps read userInfo and
 * editText. Confirm runs validation in onClick; the network reply then ends in saveNickname or
 * showError.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

/**
 * 修改昵称界面
 */
public class PersonEditTextAty extends StatFragmentActivity implements View.OnClickListener {

    /**
     * Text field prefilled from the "content" extra and read again on confirm.
     */
    private EditText editText;
    private TextView titleView;
    /**
     * Editing mode from the intent: 1 nickname returned to caller, 2 signature returned to caller,
     * 3 nickname uploaded directly, anything else returned without checks.
     */
    private int type;
    /**
     * Snapshot of the logged-in user, used to compare against the current nickname and to write
     * back the new one after a successful upload.
     */
    private QHUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        // Without a logged-in user there is no userInfo to read, so the screen routes to login and
        // returns before any view setup.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            ActivityRouter.openLoginOrProfile(this, null);
            finish();
            return;
        }
        type = getIntent().getIntExtra("type", 0);
        userInfo = LoginManager.getInstance2().getUserInfo().toQHUserInfo();
        getWindow().setGravity(Gravity.CENTER);
        setContentView(UserCenterResources.LayoutIds.person_edit_text_aty);
        initViews();
        fillContent();
        // Only the direct-upload mode reports that the popup was shown.
        if (type == 3) {
            StatHelper.onChangeEvent("editnickname", "popupshown", null);
        }
    }

    private void initViews() {
        editText = (EditText) findViewById(UserCenterResources.ViewIds.edit_text);
        titleView = (TextView) findViewById(UserCenterResources.ViewIds.title_tv);
        findViewById(UserCenterResources.ViewIds.top_left_text).setOnClickListener(this);
        findViewById(UserCenterResources.ViewIds.top_right_text).setOnClickListener(this);
        ((TextView) findViewById(UserCenterResources.ViewIds.top_left_text)).setText("取消");
        ((TextView) findViewById(UserCenterResources.ViewIds.top_right_text)).setText("确定");
        // Type 3 and any unknown type fall to the hint title.
        if (type == 1) {//nickname
            titleView.setText(UserCenterResources.StringIds.person_nick_name);
        } else if (type == 2) {//sign
            titleView.setText(UserCenterResources.StringIds.person_edit_sign_lable);
        } else {
            titleView.setText(UserCenterResources.StringIds.person_nick_name_hint);
        }

        // The no-newline filter applies only to the nickname modes (1 and 3); signatures may
        // contain line breaks.
        if (isInputEnabled()) {
            StringUtils.setNoNewlineFilter(editText);
        }
    }

    private void fillContent() {
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            //if nickname is not set, just leave blank
            if (content.equalsIgnoreCase("未设置")) {
                editText.setText("");
                editText.setSelection(0);
            } else {
                editText.setText(content);
                // Cursor goes to the end of the prefilled text, e.g. after the 5th character for a
                // 5-character nickname.
                editText.setSelection(editText.getText().length());
            }
        }
    }


    @Override
    protected void onPause() {
        // Keyboard is hidden before the window loses focus so it does not stay on screen over the
        // previous activity.
        KeyboardUtils.hideSoftInput(this, editText);
        super.onPause();
    }

    /**
     * Success path of the upload: ends the loading state, updates the cached user info through
     * LoginManager so other screens see the new nickname, then closes.
     */
    private void saveNickname(String nickName) {
        hideLoading();
        ToastUtils.showShortRes(AppContext.getContext(), UserCenterResources.StringIds.person_edit_net_ok);
        userInfo.nick_name = nickName;
        LoginManager.getInstance2().updateUserInfo(userInfo);
        if (type == 3) {
            StatHelper.onChangeEvent("editnickname", "modifysuccess", "true");
        }
        finish();
    }

    /**
     * Failure path: ends the loading state and falls back to the generic network-error string when
     * the server sent no message.
     */
    private void showError(String errmsg) {
        hideLoading();
        if (TextUtils.isEmpty(errmsg)) {
            errmsg = AppContext.getContext().getString(UserCenterResources.StringIds.Net_Error);
        }
        ToastUtils.showShort(AppContext.getContext(), errmsg);

    }

    public void updateNickname(final String nickname) {
        // Passes the waiting message to onPathChosen; hideLoading is later called on both outcomes
        // (saveNickname or showError).
        onPathChosen(AppContext.getContext().getString(UserCenterResources.StringIds.person_edit_upload_wait_msg));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("nick_name", nickname);
        // A reply with errno 0 counts as success; any other errno shows the server's errmsg, and a
        // transport error shows the generic message.
        HttpClient.getInstance().post(this, ApiUrls.decorate(ApiUrls.updateUserUrl()), params, new BeanResponseHandler<String>() {
            @Override
            public void onError(HttpError error, Exception e) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<String> result) {
                if (result.errno == 0) {
                    saveNickname(nickname);
                } else {
                    showError(result.errmsg);
                }
            }
        });
    }

    private Boolean isInputEnabled() {
        return type == 1 || type == 3;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and the first match wins: empty nickname, unchanged nickname,
        // nickname too wide, signature too wide, then upload (type 3) or return the text (all
        // other types).
        if (v.getId() == UserCenterResources.ViewIds.top_right_text) {

            if (isInputEnabled() && TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.showShortRes(AppContext.getContext(), UserCenterResources.StringIds.person_info_complete_nickname_empty);

            }else  if (isInputEnabled() && editText.getText().toString().trim().equalsIgnoreCase(userInfo.nick_name)) {
                // finish() does not stop this method, so the statistic below is still sent.
                finish();
                //没有修改之前点击确定按钮
                if (type == 3) {
                    StatHelper.onChangeEvent("editnickname", "modifysuccess", "false");
                }
            }
            // 输入的是昵称
            else if (isInputEnabled() && StringUtils.getDisplayWidth(editText.getText().toString().trim()) > AppContext.getContext().getResources().getInteger(UserCenterResources.IntegerIds.nick_name_length_max)) {
                ToastUtils.showShortRes(AppContext.getContext(), UserCenterResources.StringIds.person_info_nickname_max);

            }
            //输入的是签名
            else if (type == 2 && (StringUtils.getDisplayWidth(editText.getText().toString().trim()) > AppContext.getContext().getResources().getInteger(UserCenterResources.IntegerIds.signature_length_max))) {
                ToastUtils.showShortRes(AppContext.getContext(), UserCenterResources.StringIds.person_info_signature_max);

            }
            else if (type == 3) {
                // 直接调用编辑用户信息接口上传昵称
                updateNickname(editText.getText().toString().trim());
                StatHelper.onChangeEvent("editnickname", "accept", null);

            } else {
                // Types 1 and 2 that pass validation, and any other type, return here: the caller
                // gets the type and trimmed text with RESULT_OK.
                String content = editText.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("content", content);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else if (v.getId() == UserCenterResources.ViewIds.top_left_text) {
            finish();
        }
    }
}
