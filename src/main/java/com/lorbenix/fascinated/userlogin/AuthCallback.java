/*
 * Receives the accounts SDK's login and register outcomes and turns them into this app's login
 * events. A login error broadcasts a failure with no user info through the AuthLouginManager
 * singleton and records error statistics. A login success first sets the manager's channel from
 * the token's platform name, so the statistics label matches, then copies the token fields into a
 * new UserLoginInfo and broadcasts it. Register outcomes are ignored.
 */
package com.lorbenix.fascinated.userlogin;

import com.lorbenix.fascinated.stats.StatHelper;
import com.qihoo360.accounts.api.auth.model.UserTokenInfo;
import com.qihoo360.accounts.ui.base.AppViewActivity;
import com.qihoo360.accounts.ui.base.IAccountListener;

public class AuthCallback implements IAccountListener {
    @Override
    public boolean handleLoginError(int errorType, int errno, String message) {
        // Listeners receive success false with a null info, so they must handle a null user.
        AuthLouginManager.getInstance().notifyListeners(false, null);
        StatHelper.onErrorEvent("logonpage", "authorfailed", AuthLouginManager.getInstance().getStatSdkAuthPlatform(), String.valueOf(errno), String.valueOf(errorType), null);
        StatHelper.onLogonError("loginfailed", AuthLouginManager.getInstance().getStatSdkAuthPlatform(), "10000");
        return false;
    }

    @Override
    public boolean handleRegisterSuccess(AppViewActivity appViewActivity, UserTokenInfo tokenInfo) {
        return false;
    }

    @Override
    public boolean handleRegisterError(int errorType, int errno, String message) {
        return false;
    }

    @Override
    public boolean handleLoginSuccess(AppViewActivity appViewActivity, UserTokenInfo tokenInfo) {
        // Must run before the statistic below, because getStatSdkAuthPlatform reads the channel
        // this sets; an unrecognised platform name leaves the previous channel in place.
        AuthLouginManager.getInstance().setAuthChannel(tokenInfo.mPlatformName);
        StatHelper.onErrorEvent("logonpage", "authorsucceed", AuthLouginManager.getInstance().getStatSdkAuthPlatform(), null, null, null);

        UserLoginInfo login = new UserLoginInfo();
        login.mAccountName = tokenInfo.u;
        login.mQid = tokenInfo.qid;
        login.mQ = tokenInfo.q;
        login.mT = tokenInfo.t;
        login.mUsername = tokenInfo.mUsername;
        login.mLoginEmail = tokenInfo.mLoginEmail;
        login.mNickname = tokenInfo.mNickname;
        login.mAvatorUrl = tokenInfo.mAvatorUrl;
        login.mbDefautAvator = tokenInfo.mAvatorFlag;
        login.mPlatformName = tokenInfo.mPlatformName;
        login.mMobile = tokenInfo.mMobile;
        AuthLouginManager.getInstance().notifyListeners(true, login);
        return false;
    }
}
