/*
 * Refreshes the logged-in user's counters. It requests the stat URL with the current qid and
 * copies the parsed fields into the UserLoginInfo held by LoginManager. The response reaches
 * parseUserInfo through the handler's onText, and a failed request leaves the stored info
 * unchanged.
 */
package com.lorbenix.fascinated.userlogin;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class UserInfoManager {
    private static UserInfoManager instance;

    public static UserInfoManager getInstance(){
        if(instance == null)
            instance = new UserInfoManager();
        return instance;
    }

    public void refreshUserInfo() {
        // No request is sent when no user info is held or the qid is empty.
        if (LoginManager.getInstance().getUserInfo() == null || TextUtils.isEmpty(LoginManager.getInstance().getQid()))
            return;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("qids", LoginManager.getInstance().getQid());
        HttpClient.getInstance().request(null, ApiUrls.statSimpleUrl(), params, new StringResponseHandler() {
            @Override
            public void onError(HttpError error, Exception exception) {

            }

            @Override
            public void onText(String text) {
                parseUserInfo(text);
            }
        });
    }

    private void parseUserInfo(String content) {
        if (TextUtils.isEmpty(content))
            return;
        // Malformed JSON, a data field that is not an object, or user info cleared in the meantime
        // throw here, and the exception is silently ignored.
        try {
            JSONObject json = new JSONObject(content);
            // Fields are copied only when errno is present and equals 0 and a data field exists.
            if (json != null && json.has("errno")
                    && json.optInt("errno") == 0) {
                if (json != null && json.has("data")) {
                    UserLoginInfo info = LoginManager.getInstance().getUserInfo();
                    JSONObject data = json.optJSONObject("data");
                    // optInt returns 0 for a missing field, so a reply such as
                    // {"errno":0,"data":{"fans":3}} sets fans to 3 and every other count to 0.
                    info.mFansCount = data.optInt("fans");
                    info.mCareCount = data.optInt("care");
                    info.mMagicCount = data.optInt("magic");
                    info.mMagicVoucherCount = data.optInt("magic_voucher");
                    info.mTopicCount = data.optInt("topic");
                    info.mCommentCount = data.optInt("comment");
                    info.mBoardCount = data.optInt("board");
                    // "extra" is read from the top-level object, not from data; when it or its
                    // permissions are absent, the previous topicPublishPermission stays.
                    JSONObject extraJson = json.optJSONObject("extra");
                    if(extraJson != null) {
                        JSONObject permissionJson = extraJson.optJSONObject("permissions");
                        if(permissionJson != null) {
                            // topic_type2 holds a JSON array as a string, and it is parsed into a
                            // list of strings.
                            info.topicPublishPermission = GsonUtils.fromJson2(permissionJson.optString("topic_type2"), new TypeToken<ArrayList<String>>(){}.getType());
                        }
                    }

                    LoginManager.getInstance().setUserInfo(info, false);
                }
            }
        } catch (Exception e) {

        }
    }
}
