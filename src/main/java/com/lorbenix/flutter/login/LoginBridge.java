/*
 * Exposes login state to the Flutter side through a lazily created singleton that hands every call
 * to LoginManager.getInstance2(). getLoginInfoJson converts the user info with toQHUserInfo,
 * serialises it with Gson, and returns an empty string rather than null when there is no user
 * info. logout passes a null argument and always reports true.
 */
package com.lorbenix.flutter.login;

import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.userlogin.UserLoginInfo;
import com.lorbetia.json.GsonUtils;

/**
 * 登录模块桥
 */
public class LoginBridge {
    private static LoginBridge instance;

    private LoginBridge() {
    }

    public static LoginBridge getInstance() {
        if (instance == null) {
            synchronized (LoginBridge.class) {
                if (instance == null) {
                    instance = new LoginBridge();
                }
            }
        }

        return instance;
    }

    public String getLoginInfoJson() {
        String userInfoJson = "";
        UserLoginInfo userLoginInfo = LoginManager.getInstance2().getUserInfo();
        if (userLoginInfo != null) {
            userInfoJson = GsonUtils.getGson().toJson(userLoginInfo.toQHUserInfo());
        }

        return userInfoJson;
    }

    public boolean isLoggedIn() {
        return LoginManager.getInstance2().isLoggedIn();
    }

    public boolean logout() {
        LoginManager.getInstance2().logout(null);
        return true;
    }
}
