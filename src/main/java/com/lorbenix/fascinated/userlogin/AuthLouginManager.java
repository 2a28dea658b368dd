/*
 * Process-wide coordinator for starting a login through one of several channels and broadcasting
 * the outcome. login records the chosen channel and opens the matching SDK screen. That screen's
 * IAccountListener, such as AuthCallback, later calls setAuthChannel and notifyListeners; the
 * guest channel skips the SDK and notifies at once. The stored channel is shared state that
 * getStatSdkAuthPlatform turns into a statistics label, so it reflects whichever login ran last.
 */
package com.lorbenix.fascinated.userlogin;

import android.app.Activity;
import android.os.Bundle;

import com.qihoo360.accounts.ui.AddAccountsUtils;
import com.qihoo360.accounts.ui.base.IAccountListener;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class AuthLouginManager implements Serializable {
    /**
     * Registered listeners; as a HashSet, adding the same listener twice keeps one entry, and
     * notification order is not defined.
     */
    private Set<LoginListener> mListener = new HashSet<LoginListener>();
    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final AuthLouginManager INSTANCE = new AuthLouginManager();
    }

    private AuthChannel mAuthChannel;
    public enum AuthChannel {
        WEIXIN, WEIBO, QQ,QIHOO,PHONE,GUEST,ADMIN
    }

    public static final String TYPE_ADMIN = "admin";

    public static AuthLouginManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 授权登录
     */
    public void login(Activity context, AuthChannel channel, IAccountListener listener) {
        // Recorded before dispatch so statistics during the SDK flow already carry this channel;
        // ADMIN matches no branch below and only sets the channel.
        this.mAuthChannel = channel;

        if(channel == AuthChannel.QQ){
            AddAccountsUtils.authLogin(context, LoginViewArguments.createLoginArguments(context), listener,"qq", REQUEST_CODE_AUTH_LOGIN);
        } else if(channel == AuthChannel.WEIXIN){
            AddAccountsUtils.authLogin(context, LoginViewArguments.createLoginArguments(context), listener,"weixin", REQUEST_CODE_AUTH_LOGIN);
        } else if(channel == AuthChannel.WEIBO){
            AddAccountsUtils.authLogin(context, LoginViewArguments.createLoginArguments(context), listener,"Sina", REQUEST_CODE_AUTH_LOGIN);
        } else if(channel == AuthChannel.QIHOO){
            //登录
            AddAccountsUtils.startAccountLogin(context, LoginViewArguments.createLoginArguments(context),listener, REQUEST_CODE_ACCOUNT_LOGIN);
        } else if(channel == AuthChannel.PHONE){
            //快捷登录
            Bundle args = LoginViewArguments.createLoginArguments(context);
            args.putString("qihoo_account_privacy_url","https://apph5.example/doc/privacy.html?hideHeader=1");
            args.putString("qihoo_account_license_url","http://h5.app.example/doc/user_agreement.html");
            AddAccountsUtils.startSmsCodeLogin(context, args,  listener,REQUEST_CODE_PHONE_LOGIN);
        } else if(channel == AuthChannel.GUEST){
            //游客登录，不需要授权认证
            UserLoginInfo login = new UserLoginInfo();
            // Guest identity comes from a locally stored encrypted qid; mQid is left unset here,
            // and listeners are called synchronously inside login.
            login.encryptQid = LoginPreferenceUtil.getValue(context,"KEY_GUEST_ENCRYPT_QID");
            login.accountType = UserLoginInfo.ACCOUNT_TYPE_GUEST;
            notifyListeners(true, login);
        }
    }

    public static final int REQUEST_CODE_PHONE_LOGIN = 1001;
    public static final int REQUEST_CODE_ACCOUNT_LOGIN = 1002;
    public static final int REQUEST_CODE_PASSIVE_LOGIN = 1003;
    public static final int REQUEST_CODE_AUTH_LOGIN = 1004;

    public static final int REQUEST_CODE_BIND_MOBILE = 1005;

    public AuthChannel getCurrentAuthChannel() {
        return mAuthChannel;
    }

    /**
     * Maps SDK platform names back to channels. Three different names all map to PHONE, and null
     * or any other name leaves mAuthChannel unchanged, so QIHOO and GUEST are never set from here.
     */
    public void setAuthChannel(String platformName) {
        if("qq".equals(platformName)){
            mAuthChannel = AuthChannel.QQ;
        } else if("weixin".equals(platformName)){
            mAuthChannel = AuthChannel.WEIXIN;
        } else if("Sina".equals(platformName)){
            mAuthChannel = AuthChannel.WEIBO;
        } else if("SMS".equals(platformName) || "default_360".equals(platformName) || "PhonePwd".equals(platformName)) {
            mAuthChannel = AuthChannel.PHONE;
        } else if(TYPE_ADMIN.equals(platformName) ) {
            mAuthChannel = AuthChannel.ADMIN;
        }
    }

    /**
     * Returns the statistics label for the current channel; PHONE and QIHOO share one label, and a
     * null channel before any login gives "unknown".
     */
    public String getStatSdkAuthPlatform() {
        String authPlatform = "unknown";
        if(mAuthChannel == AuthChannel.QQ) {
            authPlatform = "qq";
        }else if(mAuthChannel == AuthChannel.WEIXIN){
            authPlatform = "wechat";
        }else if(mAuthChannel == AuthChannel.WEIBO){
            authPlatform = "weibo";
        }else if(mAuthChannel == AuthChannel.PHONE || mAuthChannel == AuthChannel.QIHOO){
            authPlatform = "phone";
        }else if(mAuthChannel == AuthChannel.GUEST){
            authPlatform = "guest";
        } else if(mAuthChannel == AuthChannel.ADMIN) {
            authPlatform = "edit";
        }
        return authPlatform;
    }

    public void addListener(LoginListener listener) {
        if(listener != null) {
            this.mListener.add(listener);
        }
    }

    public void remove(LoginListener listener) {
        this.mListener.remove(listener);
    }

    /**
     * Iterates the live set, so a listener must not add or remove listeners from inside
     * onLoginChanged, or the HashSet iterator throws ConcurrentModificationException.
     */
    public void notifyListeners(boolean success, UserLoginInfo info) {
        for (LoginListener l : this.mListener) {
            if (l != null) {
                l.onLoginChanged(success, info);
            }
        }
    }

    //登录状态改变监控接口
    public interface LoginListener{
        void onLoginChanged(boolean success,UserLoginInfo userLoginInfo);
    }
}
