// Stand-in for the 360 account SDK's login result listener.
package com.qihoo360.accounts.ui.base;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;

public interface IAccountListener {
    boolean handleLoginSuccess(AppViewActivity appViewActivity, UserTokenInfo tokenInfo);

    boolean handleLoginError(int errorType, int errno, String message);

    boolean handleRegisterSuccess(AppViewActivity appViewActivity, UserTokenInfo tokenInfo);

    boolean handleRegisterError(int errorType, int errno, String message);
}
