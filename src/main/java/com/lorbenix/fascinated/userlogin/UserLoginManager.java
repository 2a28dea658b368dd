/*
 * Eager singleton whose getUserId reads the qid from LoginManager on every call, holding no state
 * of its own.
 */
package com.lorbenix.fascinated.userlogin;

/**
 * 当前登录用户的标识
 */
public class UserLoginManager {
    private static final UserLoginManager instance = new UserLoginManager();

    public static UserLoginManager getInstance() {
        return instance;
    }

    public String getUserId() {
        return LoginManager.getInstance().getQid();
    }
}
