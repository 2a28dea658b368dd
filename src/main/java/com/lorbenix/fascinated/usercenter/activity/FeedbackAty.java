/*
 * Shows a feedback web page and submits the user's feedback to an upload endpoint. parseIntent
 * supplies a default page address when none was passed in. onDownloadRequested checks the text and
 * the network, shows a wait message, builds a signed parameter map in buildParams and posts it.
 * The HTTP reply goes to onFeedbackResponse, and other failures go to showError; both clear
 * isSubmitting and hide the loading indicator. mapTag turns a module label into the English tag
 * sent with the request when no explicit tag is given.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.webview.DownloadCallback;
import com.lorbenix.fascinated.webview.WebViewActivity;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.api.ParamCatalog;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.net.NetworkUtils2;
import com.lorbenix.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAty extends WebViewActivity implements DownloadCallback {

    /**
     * Set when a submission starts and cleared in onFeedbackResponse, in showError or in the catch
     * block; it only decides whether the wait message is shown again, not whether a post is sent.
     */
    private boolean isSubmitting = false;

    @Override
    protected boolean parseIntent() {
        super.parseIntent();
        // Keeps a url already set by super.parseIntent; only a missing or empty one is replaced
        // with the built-in feedback page, and the method always reports success.
        if (TextUtils.isEmpty(url)) {
            url = "https://feedback.example/feedback2/detail?showSearch=0&type=25";
        }
        return true;
    }

    @Override
    public void onDownloadRequested(String url, String contactInfo, String attachImgUrl, boolean isNeedSync, String module, String moduleTag) {
        // The first argument is used as the feedback text after trimming, so a whitespace-only
        // entry counts as empty and gets the "too short" toast.
        String content = url.trim();
        if (content != null && !content.equals("") && content.length() >= 1) {
            // Checked before any state changes, so an offline attempt leaves isSubmitting
            // untouched and only shows a toast.
            if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtils.showShortRes(this, UserCenterResources.StringIds.feedback_net_inavailable);
                return;
            }
            if (!isSubmitting) {
                isSubmitting = true;
                onPathChosen(getString(UserCenterResources.StringIds.person_edit_upload_wait_msg));
            }

            try {
                // The category sent as umsg is fixed here; the module and moduleTag arguments
                // decide the tag field instead.
                HashMap<String, String> map = buildParams(this, url, attachImgUrl, contactInfo, "其他", module, moduleTag);
                HttpClient.getInstance().post(this, ApiUrls.uploadUrl(), map, new StringResponseHandler() {
                    @Override
                    public void onError(HttpError error, Exception exception) {
                        showError((String) null);
                    }

                    @Override
                    public void onText(String responseString) {
                        onFeedbackResponse(responseString);
                    }
                });
            } catch (Exception e) {
                // Reached when building the map or starting the post throws, for example on an
                // encoding error; the flag is cleared here and again in showError.
                isSubmitting = false;
                showError((String) null);
            }

        } else {
            ToastUtils.showShortRes(this, UserCenterResources.StringIds.feedback_msg_shortage);
        }
    }

    private HashMap<String, String> buildParams(Context context, String content,
                                                String attachImgUrl, String contactInfo,
                                                String tag, String module, String moduleTag) throws UnsupportedEncodingException {
        // A null contact is sent as an empty string, while other null inputs such as attachImgUrl
        // are appended to content as the text "null", since StringBuilder appends null that way.
        String contact = contactInfo == null ? "" : contactInfo;
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("umsg", tag);
        map.put("contact", contact);
        map.put("project", "YOUR_FEEDBACK_PROJECT");
        map.put("sys", Build.MODEL);
        map.put("ver", ParamCatalog.getParam(5));
        // An explicit moduleTag wins; otherwise module is mapped, e.g. module "提建议" with an empty
        // moduleTag gives tag "advice".
        map.put("tag", TextUtils.isEmpty(moduleTag) ? mapTag(module) : moduleTag);

        // content packs device and account fields as name=value pairs, each ended by ";\r\n"; the
        // qid line appears only for a logged-in user.
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("mid=").append(ParamCatalog.getParam(3)).append(";\r\n");
        contentBuilder.append("m2=").append(ParamCatalog.getParam(4)).append(";\r\n");
        if (LoginManager.getInstance2().isLoggedIn()) {
            contentBuilder.append("qid=").append(LoginManager.getInstance2().getQid()).append(";\r\n");
        }
        contentBuilder.append("AndroidID=").append(ParamCatalog.getParam(20)).append(";\r\n");
        contentBuilder.append("NetType=").append(NetworkUtils2.getNetType()).append(";\r\n");
        contentBuilder.append("DeviceModel=").append(Build.MODEL).append("(").append(Build.VERSION.RELEASE).append("/")
                .append(Build.VERSION.SDK).append(");\r\n");
        contentBuilder.append("Data=").append(content).append(";\r\n");
        contentBuilder.append("image_url=").append(attachImgUrl).append(";\r\n");

        map.put("content", contentBuilder.toString());

        // signature: hash of project + content + salt
        map.put("verify", HashUtils.digest(map.get("project") + map.get("content") + "YOUR_FEEDBACK_SALT").toLowerCase());
        return map;
    }

    /**
     * Exact labels are tested first and the two substring checks last, and anything unmatched
     * stays "default"; func must be non-null, since equals is called on it.
     */
    private String mapTag(String func) {
        String tagEnglish = "default";
        if (func.equals("崩溃闪屏")) {
            tagEnglish = "crash";
        } else if (func.equals("卡慢耗电")) {
            tagEnglish = "slow";
        } else if (func.equals("下载安装")) {
            tagEnglish = "download";
        } else if (func.equals("更新问题")) {
            tagEnglish = "update";
        } else if (func.equals("清理问题")) {
            tagEnglish = "clean";
        }  else if (func.equals("红包问题")) {
            tagEnglish = "pocket";
        }  else if (func.equals("通知和消息")) {
            tagEnglish = "notification";
        } else if (func.equals("其他问题")) {
            tagEnglish = "else";
        } else if (func.equals("提建议")) {
            tagEnglish = "advice";
        } else if(func.contains("搜索")) {
            tagEnglish = "search";
        } else if(func.contains("钱包")) {
            tagEnglish = "qianbao";
        }

        return tagEnglish;
    }

    /**
     * Receives the raw reply text; errno 0 means success, and a reply without errno counts as -1.
     */
    private void onFeedbackResponse(String responseString) {
        isSubmitting = false;
        hideLoading();
        try {
            JSONObject obj = new JSONObject(responseString);
            int errorCode = obj.optInt("errno", -1);
            // The success toast uses the application context, so it still shows after finish
            // closes this screen.
            if (errorCode == 0) {
                ToastUtils.showShortRes(AppContext.get(), UserCenterResources.StringIds.feedback_completed_dialog_title);
                finish();
            } else {
                // A non-zero errno without errmsg gives an empty string, which showError replaces
                // with the generic failure text.
                String errorMsg = obj.optString("errmsg");
                showError(errorMsg);
            }
        } catch (JSONException e) {
            // Replies that are not valid JSON end here and show the generic failure message.
            showError((String) null);
        }
    }

    private void showError(String errorInfo) {
        isSubmitting = false;
        // Null or empty input falls back to the feedback_fails string.
        String tips = TextUtils.isEmpty(errorInfo) ? getString(UserCenterResources.StringIds.feedback_fails) : errorInfo;
        ToastUtils.showShort(AppContext.get(), tips);
        hideLoading();
    }
}
