/*
 * Holds the app-wide login state: the current UserLoginInfo, stored encrypted in login preferences
 * and copied into Q/T/Vqid cookies for the HTTP client and the WebView cookie manager. init
 * registers this object with AuthLouginManager and UserLoginRequester, reloads any saved user and
 * pushes its cookies; it must run first, because serverUrls stays empty until then and cookie
 * calls would reach no server. A passport login arrives through onLoginChanged, which syncs
 * cookies and requests the app login. That result comes back through onResult, which stores the
 * user via setUserInfo and notifies LoginStateListeners. logout clears the stored data and
 * notifies listeners with a null user.
 */
package com.lorbenix.fascinated.userlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.session.RangoSettings;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.api.ParamCatalog;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CryptoUtil;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;
import com.lorbetia.x5.cookie.CookieHelper;
import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.QucRpc;
import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;
import com.qihoo360.accounts.ui.AddAccountsUtils;
import com.tencent.smtt.sdk.CookieManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One shared instance acts both as the passport-level listener (onLoginChanged) and as the
 * app-login result callback (onResult), so both stages update the same userInfo.
 */
public class LoginManager implements AuthLouginManager.LoginListener, UserLoginRequester.LoginResultCallback {
    /**
     * A set, so registering the same listener twice keeps one entry; notifyLoginChanged drops any
     * listener whose callback returns true.
     */
    private Set<LoginStateListener> listeners = new HashSet<>();
    /**
     * Set to true by login2 and reset to false on every notifyLoginChanged call.
     */
    private boolean loginInProgress;
    private UserLoginInfo userInfo;
    /**
     * Base URLs whose HttpClient cookies syncCookies and clearCookies set or remove; filled only
     * by init.
     */
    private List<String> serverUrls = new ArrayList<>();
    /**
     * Callback handed to AuthLouginManager.login on every login2 call.
     */
    private AuthCallback authCallback = new AuthCallback();
    /**
     * Referral page and source attached to stat events; set by onTurnLoginClick or bindMobile and
     * reset to null after a successful login.
     */
    private String statPage;
    private String statSource;

    private LoginManager() {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance2 call, and class
     * initialisation makes that single creation thread-safe.
     */
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance2() {
        return LoginManager.SingletonHolder.INSTANCE;
    }

    /**
     * Same instance as getInstance2.
     */
    public static LoginManager getInstance() {
        return getInstance2();
    }

    /**
     * Order matters: loadUserInfo must run before syncCookies so stored tokens reach the cookies.
     * syncCookies does nothing when no valid user was loaded.
     */
    public void init() {
        AuthLouginManager.getInstance().addListener(this);
        UserLoginRequester.registerCallback(this);
        loadUserInfo();
        serverUrls.add("https://appapi.app.example/");
        serverUrls.add("http://test.appapi.app.example/");
        serverUrls.add("https://apptest.app.example/");
        // The API base the requests go to (ApiUrls), so Q, T and Vqid reach it.
        serverUrls.add(ApiUrls.withBaseUrl(""));
        syncCookies(userInfo);
        // The login SDK is prepared at startup only when no stored session exists; otherwise it is
        // initialised later by login2, bindMobile or logout.
        if (!isLoggedIn()) {
            LoginSdkManager.getInstance().init(AppContext.getContext());
        }
    }

    public UserLoginInfo getUserInfo() {
        return userInfo;
    }

    public boolean isLoggedIn() {
        // Uses the same validity check that loadUserInfo applies before accepting a stored user.
        return userInfo != null && userInfo.hasValidCredentials();
    }

    public boolean isMobileBound() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.mMobile);
    }


    /**
     * Does nothing unless logged in. Otherwise it records the stat context, reports "pageshown"
     * and opens the SDK bind-mobile screen with request code 1005 and the current Q and T tokens.
     * The outcome goes to MainBindMobileCallback.
     */
    public void bindMobile(Activity activity, String page, String source) {
        if (isLoggedIn()) {
            statPage = page;
            statSource = source;
            reportPageEvent("pageshown", null);
            LoginSdkManager.getInstance().init(activity.getApplicationContext());
            AddAccountsUtils.accountBindMobile(activity,
                    LoginViewArguments.createLoginArguments(AppContext.getContext()),
                    new MainBindMobileCallback(), 1005,
                    userInfo.mQ, userInfo.mT);

        }
    }



    /**
     * Reads the stored statSource and statPage, so it reports nulls unless bindMobile or
     * onTurnLoginClick set them first.
     */
    public void reportPageEvent(String eventAction, String from) {
        StatHelper.onEventWithProperty("bandphonepage", eventAction, from, statSource, statPage);
    }

    /**
     * True only for a current user whose isEditor() holds. This check gates the success stats in
     * onResult and the rango cookie in syncCookies.
     */
    public boolean isSessionValid() {
        return userInfo != null && userInfo.isEditor();
    }


    /**
     * Compares request parameter 21 with one fixed channel value.
     */
    public boolean isRestrictedChannel() {
        String channel = ParamCatalog.getParam(21);
        return "300002".equals(channel);
    }

    /**
     * On the restricted channel nothing is stored. Otherwise both values are stored even when
     * null, and the click event fires only when both are non-empty. Passing (null, null) therefore
     * clears the stat context.
     */
    public void onTurnLoginClick(String pageName, String source) {
        if (!isRestrictedChannel()) {
            statPage = pageName;
            statSource = source;

            if (!TextUtils.isEmpty(statSource) && !TextUtils.isEmpty(statPage)) {
                StatHelper.onEventWithRefer("turnlogin", "click", statSource, statPage);
            }
        }
    }

    /**
     * Starts a login on the given channel. Completion arrives later through onLoginChanged and
     * then onResult, and notifyLoginChanged resets loginInProgress.
     */
    public void login2(Activity activity, AuthLouginManager.AuthChannel channel) {
        loginInProgress = true;
        StatHelper.onEventWithAction("logonpage", "pageshown");
        LoginSdkManager.getInstance().init(activity.getApplicationContext());
        AuthLouginManager.getInstance().login(activity, channel, authCallback);
    }

    public void logout(final String logoutTips) {
        if (isLoggedIn()) {
            // The server logout and the passport logout are fire-and-forget. Local state below is
            // cleared whatever their outcome; the cookies only once the server logout (which sends
            // them) has answered, and not if a new login has set its own by then.
            HttpClient.getInstance().post(this, ApiUrls.decorate(ApiUrls.userLogoutUrl()), null, new StringResponseHandler() {
                @Override
                public void onText(String s) {
                    if (!isLoggedIn()) {
                        clearCookies();
                    }
                }

                @Override
                public void onError(HttpError error, Exception e) {
                    if (!isLoggedIn()) {
                        clearCookies();
                    }
                }
            });
            // The listener bodies are empty, so the passport logout result is ignored. The
            // anonymous map's initializer reads userInfo.mQ and mT when the map is built, which
            // happens before userInfo is set to null below.
            new QucRpc(AppContext.getContext(), ClientAuthKey.getInstance(),
                    new IQucRpcListener() {
                        @Override
                        public void onRpcSuccess(RpcResponseInfo rpcResponseInfo) {

                        }

                        @Override
                        public void onRpcError(int i, int i1, String event, RpcResponseInfo rpcResponseInfo) {

                        }
                    })
                    .request("UserIntf.logout", new HashMap<String, String>(), new HashMap<String, String>() {
                                {
                                    put("Q", userInfo.mQ);
                                    put("T", userInfo.mT);
                                }
                            },
                            CoreConstant.ResponseDataType.RESPONSE_BOOL);
            // The bundle is always passed to listeners; it holds KEY_LOGOUT_TIPS only when tips
            // were given.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(logoutTips)) {
                bundle.putString("KEY_LOGOUT_TIPS", logoutTips);
            }
            // Stored data is wiped before listeners hear of the logout, so a listener that reads
            // preferences sees no saved user.
            clearLoginCache();
            userInfo = null;
            notifyLoginChanged(false, userInfo, bundle);
            if (!isLoggedIn()) {
                LoginSdkManager.getInstance().init(AppContext.getContext());
            }

        }
    }

    /**
     * A null listener is ignored.
     */
    public void addLoginListener(LoginStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeLoginListener(LoginStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns an empty string when no user is held.
     */
    public String getQid() {
        UserLoginInfo userLoginInfo = getUserInfo();
        if (userLoginInfo != null) {
            return userLoginInfo.mQid;
        } else {
            return "";
        }
    }

    /**
     * Returns the display name of the current user, or an empty string when no user is held.
     */
    public String getSecondaryId() {
        UserLoginInfo userLoginInfo = getUserInfo();
        if (userLoginInfo != null) {
            return userLoginInfo.getDisplayName();
        } else {
            return "";
        }
    }


    /**
     * Only a login is handled here; a logged-out notification from AuthLouginManager changes
     * nothing. Cookies are set from the passport info before the app login is requested.
     */
    @Override
    public void onLoginChanged(boolean loggedIn, UserLoginInfo passportInfo) {
        if (loggedIn) {
            syncCookies(passportInfo);
            UserLoginRequester.requestLogin(passportInfo, true);
        }
    }

    /**
     * Passes success as setUserInfo's sync flag. On failure a non-null user is still saved but
     * listeners are not told, and a null user only drops the reference. Stats fire only for a
     * successful login whose resulting user is not an editor. Always returns false.
     */
    @Override
    public boolean onResult(UserLoginInfo userLoginInfo, boolean success) {

        setUserInfo(userLoginInfo, success);
        if (success && !isSessionValid()) {
            if (userLoginInfo != null) {
               StatHelper.onEventWithLabel("loginsucceed", AuthLouginManager.getInstance().getStatSdkAuthPlatform(), null);
            }
            if (!TextUtils.isEmpty(statSource) && !TextUtils.isEmpty(statPage)) {
                StatHelper.onEventWithRefer("turnlogin", "logsuccess", statSource, statPage);
            }
            // Clears the stored stat page and source
            onTurnLoginClick(null, null);
        }
        return false;
    }

    /**
     * Decrypts the three secret fields from the stored JSON. The user is accepted only if the
     * decrypted credentials are valid; otherwise userInfo stays null.
     */
    private void loadUserInfo() {
        String jsonObject = LoginPreferenceUtil.getValue(AppContext.getContext(), "LOGIN_USER_INFO");
        if (!TextUtils.isEmpty(jsonObject)) {
            UserLoginInfo loginInfo = GsonUtils.fromJson3(jsonObject, UserLoginInfo.class);
            loginInfo.mQ = decryptValue(loginInfo.encryptedQ);
            loginInfo.mT = decryptValue(loginInfo.encryptedT);
            loginInfo.IMPassword = decryptValue(loginInfo.encryptedPassword);
            if (loginInfo.hasValidCredentials()) {
                userInfo = loginInfo;
            }
        }
    }

    /**
     * Encrypts the secrets into the encrypted* fields of the same object before it is serialised.
     * It then saves the guest qid and the JSON, resyncs cookies only for an editor session, and
     * posts an Intent carrying a QHUserInfo copy on the default EventBus.
     */
    private void saveUserInfo(UserLoginInfo userInfo) {
        Context context = AppContext.getContext();
        userInfo.encryptedQ = encryptValue(userInfo.mQ);
        userInfo.encryptedT = encryptValue(userInfo.mT);
        userInfo.encryptedPassword = encryptValue(userInfo.IMPassword);
        saveGuestQid(userInfo);
        LoginPreferenceUtil.saveValue(context, "LOGIN_USER_INFO", GsonUtils.getGson().toJson(userInfo));
        if (isSessionValid()) {
            syncCookies(userInfo);
        }

        Intent intent = new Intent();
        intent.setAction("ACTION_USER_INFO_CHANGED");
        intent.putExtra("user", userInfo.toQHUserInfo());
        org.greenrobot.eventbus.EventBus.getDefault().post(intent);
    }

    /**
     * Written only for a guest with a non-empty encryptQid, so saving a non-guest user leaves any
     * earlier guest value in place.
     */
    private void saveGuestQid(UserLoginInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.isGuest()) {
                if (!TextUtils.isEmpty(userInfo.encryptQid)) {
                    LoginPreferenceUtil.saveValue(AppContext.getContext(), "KEY_GUEST_ENCRYPT_QID", userInfo.encryptQid);
                }
            }
        }
    }

    /**
     * Applies two layers, first with KEY and then with getKey(); decryptValue peels them off in
     * reverse order. On an exception the value reached so far is returned: if the second step
     * throws, the result carries only the KEY layer.
     */
    private String encryptValue(String source) {
        String result = source;
        try {
            result = LoginPreferenceUtil.encrypt(result, CryptoUtil.KEY);
            result = LoginPreferenceUtil.encrypt(result, CryptoUtil.getKey());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * If the getKey() step throws, the input is returned unchanged; if the KEY step throws, the
     * value with only the outer layer removed is returned.
     */
    private String decryptValue(String encrypted) {
        String result = encrypted;
        try {
            result = LoginPreferenceUtil.decrypt(result, CryptoUtil.getKey());
            result = LoginPreferenceUtil.decrypt(result, CryptoUtil.KEY);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * Empty strings make loadUserInfo find no saved user on the next start.
     */
    private void clearLoginCache() {
        LoginPreferenceUtil.saveValue(AppContext.getContext(), "LOGIN_USER_INFO", "");
        LoginPreferenceUtil.saveValue(AppContext.getContext(), "KEY_GUEST_ENCRYPT_QID", "");
    }

    /**
     * Removal goes through the iterator so a listener can unsubscribe by returning true. A
     * listener that calls addLoginListener or removeLoginListener inside the callback changes the
     * set outside the iterator, and the next step then throws ConcurrentModificationException.
     */
    public void notifyLoginChanged(boolean loggedIn, UserLoginInfo loginInfo, Bundle bundle) {
        loginInProgress = false;
        Iterator<LoginStateListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().onLoginStateChanged(loggedIn, loginInfo, bundle)) {
                iterator.remove();
            }
        }
    }

    /**
     * A non-null user is always persisted; sync only decides whether listeners are notified. A
     * null user with sync clears cookies and notifies a logout. Without sync it just drops the
     * reference, leaving stored JSON and cookies as they were.
     */
    public void setUserInfo(UserLoginInfo userInfo,boolean sync) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            saveUserInfo(this.userInfo);
            if (sync){
                notifyLoginChanged(true, this.userInfo,null);
            }
        } else {
            if (sync){
                clearCookies();
                notifyLoginChanged(false, null,null);
            }

        }
    }

    /**
     * Merges profile fields into the current user and then re-saves it, which re-encrypts the
     * secrets and posts the change event. Only the first back image is used, and the mobile number
     * is kept when the new one is empty. Does nothing without a current user or profile.
     */
    public void updateUserInfo(QHUserInfo h) {
        if (userInfo != null && h != null) {
            userInfo.mNickname = h.nick_name;
            userInfo.mAvatorUrl = h.avator;
            if (h.back_imgs != null && h.back_imgs.size() > 0) {
                userInfo.mBackImgUrl = h.back_imgs.get(0);
            }
            userInfo.gender = h.gender;
            userInfo.signature = h.signature;
            if (!TextUtils.isEmpty(h.mMobile)) {
                userInfo.mMobile = h.mMobile;
            }
            userInfo.identity = h.identity;
            userInfo.identity_info = h.identity_info;
            userInfo.mCareCount = h.careCount;
            userInfo.mFansCount = h.fansCount;
            userInfo.mMagicCount = h.magicCount;
            userInfo.mMagicVoucherCount = h.magicVoucherCount;
            userInfo.mTopicCount = h.topicCount;
            userInfo.mCommentCount = h.commentCount;
            userInfo.mBoardCount = h.boardCount;
            userInfo.headbd = h.headbd;
            userInfo.headbd_goods_id = h.headbd_goods_id;
            userInfo.topicPublishPermission = h.topicPublishPermission;
            userInfo.pushPowerBeans = h.pushPowerBeans;
            saveUserInfo(userInfo);
        }
    }

    // Keeps session tokens out of the log
    private static String maskSecret(String value) {
        return TextUtils.isEmpty(value) ? "" : "***";
    }

    /**
     * Each of Q, T and Vqid is either set or removed on every server URL. For example, with mQ
     * "a", an empty mT and a non-empty encryptQid, Q and Vqid are set and T is removed. Removal
     * runs before setting.
     */
    public void syncCookies(final UserLoginInfo passportInfo) {
        if (passportInfo != null) {
            final Map<String, String> cookies = new HashMap<>();
            final List<String> delCookies = new ArrayList<>();
            if (TextUtils.isEmpty(passportInfo.mQ)) {
                delCookies.add("Q");
            } else {
                cookies.put("Q", passportInfo.mQ);
            }
            if (TextUtils.isEmpty(passportInfo.mT)) {
                delCookies.add("T");
            } else {
                cookies.put("T", passportInfo.mT);
            }
            if (!TextUtils.isEmpty(passportInfo.encryptQid)) {
                cookies.put("Vqid", passportInfo.encryptQid);
            } else {
                delCookies.add("Vqid");
            }
            HttpClient.getInstance().removeCookies(serverUrls, delCookies);
            HttpClient.getInstance().setCookies(serverUrls, cookies);
            // WebView cookies are written on a worker thread, and any exception there is
            // swallowed. Empty fields are skipped rather than removed from the WebView store.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (DebugLog.isDebug()) {
                            DebugLog.log("Cookies", "Cookies,mQ: " + maskSecret(passportInfo.mQ));
                            DebugLog.log("Cookies", "Cookies,mT: " + maskSecret(passportInfo.mT));
                            DebugLog.log("Cookies", "Cookies,mQid: " + passportInfo.mQid);
                            DebugLog.log("Cookies", "Cookies,rango: " + RangoSettings.getInstance().getRango());
                        }
                        CookieHelper.initCookies(AppContext.getContext(), new CookieHelper.CookieCallback() {
                            @Override
                            public void onReady(CookieManager cookieManager) {

                                for (String domain : ApiUrls.trustedDomains) {
                                    if (!TextUtils.isEmpty(passportInfo.mQ))
                                        cookieManager.setCookie(domain, "Q=" + passportInfo.mQ + ";path=/;domain=" + domain);
                                    if (!TextUtils.isEmpty(passportInfo.mT))
                                        cookieManager.setCookie(domain, "T=" + passportInfo.mT + ";path=/;domain=" + domain);
                                    // The WebView gets the plain mQid as "qid", while the HTTP
                                    // client gets encryptQid as "Vqid".
                                    if (!TextUtils.isEmpty(passportInfo.mQid))
                                        cookieManager.setCookie(domain, "qid=" + passportInfo.mQid + ";path=/;domain=" + domain);
                                    // Evaluated when the callback runs and based on the manager's
                                    // current userInfo, not on passportInfo.
                                    if (isSessionValid()) {
                                        try {
                                            cookieManager.setCookie(domain, "rango=" + RangoSettings.getInstance().getRango() + ";path=/;domain=" + domain);
                                        } catch (Exception e) {
                                            ThrowableExtension.printStackTrace(e);
                                        }
                                    }
                                    if (DebugLog.isDebug()) {
                                        String cookieString = cookieManager.getCookie(domain);
                                        DebugLog.log("Cookies", "Cookies, " + maskSecret(cookieString));
                                    }
                                }
                                // The user cookies for both portal domains are written only when a
                                // qid is present.
                                if (!TextUtils.isEmpty(passportInfo.mQid)) {
                                    cookieManager.setCookie("portal-one.example", "user=" + RangoSettings.getInstance().getUser() + ";path=/;domain=portal-one.example");
                                    cookieManager.setCookie("portal-two.example", "user=" + RangoSettings.getInstance().getUser() + ";path=/;domain=portal-two.example");
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * The HTTP client loses only the three login cookies, but removeAllCookie wipes every WebView
     * cookie. Exceptions from initCookies are ignored.
     */
    private void clearCookies() {
        List<String> cookieNames = new ArrayList<>();
        cookieNames.add("Q");
        cookieNames.add("T");
        cookieNames.add("Vqid");
        HttpClient.getInstance().removeCookies(serverUrls, cookieNames);
        try {
            CookieHelper.initCookies(AppContext.getContext(), new CookieHelper.CookieCallback() {
                @Override
                public void onReady(CookieManager cookieManager) {
                    cookieManager.removeAllCookie();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Returning true unsubscribes the listener after the current notification.
     */
    public interface LoginStateListener {
        boolean onLoginStateChanged(boolean loginSuccess, UserLoginInfo loginInfo, Bundle bundle);
    }
}
