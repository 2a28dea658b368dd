/*
 * Sends a login request to the app server for a UserLoginInfo, fills that same object from the
 * JSON reply, and reports the outcome to registered callbacks. requestLogin builds parameters and
 * posts; an HTTP error goes to onLoginFailed and a text reply goes to handleLoginResponse, which
 * parses it and checks hasValidCredentials. Failure toasts, statistics and null notifications
 * happen only for manual logins, so a failed automatic login notifies no callback. The callback
 * set is static and shared by every request.
 */
package com.lorbenix.fascinated.userlogin;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.ResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.LevelBean;
import com.lorbenix.productdatainfo.label.ErrorMessages;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginRequester {
    /**
     * Callbacks stay registered until their onResult returns true; as a HashSet, registering one
     * object twice keeps a single entry.
     */
    private static Set<LoginResultCallback> callbacks = new HashSet<>();

    public static void registerCallback(LoginResultCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public static void requestLogin(final UserLoginInfo info, final boolean manual) {
        postLoginRequest(info, new StringResponseHandler() {
            @Override
            public void onError(HttpError error, Exception exception) {
                onLoginFailed(manual);
            }

            @Override
            public void onText(String json) {
                handleLoginResponse(json, info, manual);
            }
        }, manual);
    }

    private static void postLoginRequest(UserLoginInfo info, ResponseHandler handler, boolean manual) {
        HashMap<String, String> params = new HashMap<>();
        fillLoginParams(info, params, manual);
        HttpClient.getInstance().post("InterfaceHelper", ApiUrls.decorate(getLoginUrl(info)), params, handler);
    }

    /**
     * The visitor URL is used only for a guest with no encryptQid yet; a guest that already has
     * one logs in through the user URL.
     */
    private static String getLoginUrl(UserLoginInfo info) {
        return info.isGuest() && TextUtils.isEmpty(info.encryptQid)
                ? ApiUrls.visitorLoginUrl()
                : ApiUrls.userLoginUrl();
    }

    private static void fillLoginParams(UserLoginInfo info, Map<String, String> params, boolean manual) {
        // Manual logins send the current user's qid when that user is a guest, along with nickname
        // and platform; automatic logins only mark themselves with auto_login.
        if (!manual) {
            params.put("auto_login", "1");
        } else {
            UserLoginInfo current = LoginManager.getInstance2().getUserInfo();
            if (current != null && current.isGuest()) {
                params.put("guest_qid", current.mQid);
            }
            params.put("nick_name", info.mNickname);
            params.put("platform_name", info.mPlatformName);
        }
        // A guest without encryptQid gets a signed request; a guest with encryptQid sends qid only
        // when mQid is non-empty; non-guests add nothing here.
        if (info.isGuest()) {
            if (TextUtils.isEmpty(info.encryptQid)) {
                addSignedParams(params);
            } else if (!TextUtils.isEmpty(info.mQid)) {
                params.put("qid", info.mQid);
            }
        }
    }

    private static void addSignedParams(Map<String, String> params) {
        // sign is the hash of ":" + ts + ":" + nonce + ":" + a constant salt, and ts and nonce are
        // sent alongside it.
        String ts = String.valueOf(System.currentTimeMillis());
        String nonce = buildNonce(ts);
        StringBuilder value = new StringBuilder("");
        value.append(":").append(ts);
        value.append(":").append(nonce);
        value.append(":").append("YOUR_VISITOR_SIGN_SALT");
        String sign = HashUtils.hash(value.toString());
        params.put("nonce", nonce);
        params.put("sign", sign);
        params.put("ts", ts);
    }

    /**
     * Left-pads to at least six characters with zeros, then for longer input takes the six
     * characters ending just before the last one. Example: "42" becomes "000042"; "12345678" gives
     * substring(1, 7) = "234567".
     */
    private static String buildNonce(String ts) {
        if (TextUtils.isEmpty(ts)) {
            ts = "";
        }
        while (ts.length() < 6) {
            ts = "0" + ts;
        }
        return ts.length() > 6 ? ts.substring(ts.length() - 6 - 1, ts.length() - 1) : ts;
    }

    private static void handleLoginResponse(String json, UserLoginInfo info, boolean manual) {
        String preQid = info.mQid;
        // Parsing writes into info itself, so a reply that later fails the credential check can
        // still leave fields changed on the caller's object.
        String errno = parseLoginResponse(json, info);
        // Success needs errno "0" and usable credentials; the check follows parsing because the
        // reply may supply the mQid it requires.
        boolean success = "0".equals(errno) && info != null && info.hasValidCredentials();
        if (!success) {
            if (manual) {
                showLoginError();
                reportLoginFailure(errno);
                notifyCallbacks(null, manual);
            }
            return;
        }
        if (manual) {
            StatHelper.onLogonError("interfacesucceed", AuthLouginManager.getInstance().getStatSdkAuthPlatform(), null);
        }
        notifyCallbacks(info, manual);
    }

    private static String parseLoginResponse(String json, UserLoginInfo info) {
        // Result codes: "60000" for an empty body or missing errno, the server's errno when it is
        // not "0", and "30000" when the body is not valid JSON. With errno "0" but no data object,
        // nothing is copied.
        String errno = "60000";
        if (TextUtils.isEmpty(json)) {
            return errno;
        }
        try {
            JSONObject body = new JSONObject(json);
            errno = body.optString("errno", "60000");
            if (!"0".equals(errno)) {
                return errno;
            }
            JSONObject data = body.optJSONObject("data");
            if (data == null) {
                return errno;
            }
            // Values read with optString or optInt become "" or 0 when absent, while face_url,
            // back_img, phone_num, nick_name and qid overwrite existing values only when
            // non-empty.
            info.IMUserName = data.optString("im_name");
            info.IMPassword = data.optString("im_password");
            String faceUrl = data.optString("face_url");
            if (!TextUtils.isEmpty(faceUrl)) {
                info.mAvatorUrl = faceUrl;
            }
            String backImg = data.optString("back_img");
            if (!TextUtils.isEmpty(backImg)) {
                info.mBackImgUrl = backImg;
            }
            info.identity = data.optInt("identity");
            String phoneNum = data.optString("phone_num");
            if (!TextUtils.isEmpty(phoneNum)) {
                info.mMobile = phoneNum;
            }
            info.signature = data.optString("signature");
            String nickName = data.optString("nick_name");
            if (!TextUtils.isEmpty(nickName)) {
                info.mNickname = nickName;
            }
            info.gender = data.optInt("sex");
            info.birthday = data.optString("birthday");
            info.region = data.optString("area");
            info.board_power = data.optInt("board_power");
            info.isNew = data.optInt("new");
            String qid = data.optString("qid");
            if (!TextUtils.isEmpty(qid)) {
                info.mQid = qid;
            }
            JSONObject permissions = data.optJSONObject("permissions");
            if (permissions != null) {
                info.topicPublishPermission = (ArrayList<String>) GsonUtils.fromJson2(permissions.optString("topic_type2"), new TypeToken<ArrayList<String>>() {
                }.getType());
            }
            JSONObject extra = data.optJSONObject("extra");
            if (extra != null) {
                info.headbd = extra.optString("headbd");
                info.headbd_goods_id = extra.optString("headbd_goods_id");
                info.levelBean = new LevelBean().parseJson(extra);
            }
        } catch (JSONException e) {
            errno = "30000";
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return errno;
    }

    private static void onLoginFailed(boolean manual) {
        if (manual) {
            showLoginError();
            // "20000" is reported for HTTP errors, separate from the codes parseLoginResponse
            // returns.
            reportLoginFailure("20000");
            notifyCallbacks(null, true);
        }
    }

    private static void showLoginError() {
        Context context = AppContext.getContext();
        ToastUtils.showShort(context, ErrorMessages.getMessage(context.getString(LoginResourceIds.StringResources.login_error_tips), "10001"));
    }

    private static void reportLoginFailure(String errno) {
        StatHelper.onLogonError("interfacefailed", AuthLouginManager.getInstance().getStatSdkAuthPlatform(), errno);
        StatHelper.onLogonError("loginfailed", AuthLouginManager.getInstance().getStatSdkAuthPlatform(), "10001");
    }

    private static void notifyCallbacks(UserLoginInfo info, boolean manual) {
        // Uses the iterator so callbacks returning true can be removed during the loop; a null
        // info tells each callback the login failed.
        Iterator<LoginResultCallback> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            LoginResultCallback callback = iterator.next();
            if (callback != null && callback.onResult(info, manual)) {
                iterator.remove();
            }
        }
    }

    /**
     * Return true to be unregistered after this result, or false to keep receiving later ones.
     */
    public interface LoginResultCallback {
        boolean onResult(UserLoginInfo userInfo, boolean manual);
    }
}
