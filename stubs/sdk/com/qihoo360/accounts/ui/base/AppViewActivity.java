// Stand-in for the 360 account SDK's login screen: one account field, a button and an error line; the
// account typed is handed back to the app's listener as a logged-in token (or, for binding, as the mobile
// number); an error reported to the listener is also shown on the screen.
package com.qihoo360.accounts.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.ui.AddAccountsUtils;

public class AppViewActivity extends Activity {
    public static final String EXTRA_PLATFORM = "stub_platform";
    public static final String BIND_MOBILE = "bind_mobile";

    public EditText accountInput;
    public Button loginButton;
    public TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        accountInput = new EditText(this);
        loginButton = new Button(this);
        loginButton.setText("OK");
        layout.addView(accountInput);
        layout.addView(loginButton);
        errorText = new TextView(this);
        layout.addView(errorText);
        setContentView(layout);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(accountInput.getText().toString().trim());
            }
        });
    }

    private void submit(String account) {
        String platform = getIntent().getStringExtra(EXTRA_PLATFORM);
        if (BIND_MOBILE.equals(platform)) {
            UserTokenInfo info = new UserTokenInfo();
            info.mMobile = account;
            if (AddAccountsUtils.pendingBindCallback != null) {
                AddAccountsUtils.pendingBindCallback.bindMobileSuccess(this, info);
            }
        } else if (AddAccountsUtils.pendingListener != null) {
            if (TextUtils.isEmpty(account)) {
                AddAccountsUtils.pendingListener.handleLoginError(1, 5010, "empty account");
                errorText.setText("empty account");
                return;
            }
            AddAccountsUtils.pendingListener.handleLoginSuccess(this, tokenFor(account, platform));
        }
        setResult(RESULT_OK);
        finish();
    }

    private static UserTokenInfo tokenFor(String account, String platform) {
        UserTokenInfo info = new UserTokenInfo();
        info.u = account;
        info.qid = String.valueOf(Math.abs((long) account.hashCode()));
        info.q = "u=" + account + "&qid=" + info.qid;
        info.t = "t" + Long.toHexString(System.nanoTime());
        info.mUsername = account;
        info.mNickname = account;
        info.mPlatformName = platform;
        return info;
    }
}
