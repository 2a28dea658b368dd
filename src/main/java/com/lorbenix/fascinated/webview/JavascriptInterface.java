/*
 * Native end of the page-to-app bridge. A page calls H5CallNative with a JSON string holding
 * method, params, extra and callback, and callNativeMethod routes the method name to a handler
 * that parses its own JSON from params or extra. Handlers that touch the UI (sharing, the close
 * dialog, the check-in event) parse on the calling thread and then post their work through
 * ThreadUtils.runOnUiThread. Most handlers return null; only shareEnable and getClientInfo hand a
 * string back to the page. submitFeedback is a separate entry point that forwards parsed fields to
 * a context implementing DownloadCallback.
 */
package com.lorbenix.fascinated.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.share.ShareManager;
import com.lorbenix.fascinated.share.ShareMediaUtils;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ParamCatalog;
import com.lorbenix.productdatainfo.base.event.CheckinResultEvent;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.thread.ClipboardUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.camera.ImagePicker;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptInterface {

    private final static String TAG = "JavascriptInterface";

    protected Context mContext;
    protected WebViewCallback mCallback;

    private WebViewWrapper mWebView;

    static final int REQUEST_CODE = 1002;


    public JavascriptInterface(Context context, WebViewWrapper view) {
        mContext = context;
        mWebView = view;
    }

    public void setWebViewCallback(WebViewCallback callback) {
        mCallback = callback;
    }


    /**
     * Returns null when data is empty, is not JSON, has no method, or names a method
     * callNativeMethod doesn't handle.
     */
    @android.webkit.JavascriptInterface
    public String H5CallNative(String data) {

        // Logs the raw request only when DebugLog reports debug mode.
        if (DebugLog.isDebug()) {
            DebugLog.debug(TAG, data);
        }
        String result = null;
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = null;
            try {
                // A parse failure leaves jsonObject null, so malformed input yields null instead
                // of an exception reaching the page.
                jsonObject = new JSONObject(data);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            if (jsonObject != null) {
                String method = jsonObject.optString("method");
                if (!TextUtils.isEmpty(method)) {
                    // optString gives "" for missing keys, so handlers never get null here;
                    // {"method":"getClientInfo"} calls through with params, extra and callback all
                    // empty.
                    String params = jsonObject.optString("params");
                    String extra = jsonObject.optString("extra");
                    String callback = jsonObject.optString("callback");
                    result = callNativeMethod(method, params, extra, callback);
                }
            }
        }
        return result;
    }


    @android.webkit.JavascriptInterface
    public void submitFeedback(String feedbackcontent) {
        // Only a context that implements DownloadCallback receives feedback; with any other
        // context the call does nothing.
        if (mContext != null && mContext instanceof DownloadCallback) {
            try {
                JSONObject jo = new JSONObject(feedbackcontent);
                String msg = jo.optString("msg");
                String contact = jo.optString("contact");
                String imageurl = jo.optString("imageurl");
                // Only the exact string "1" turns the flag on; a missing key gives "" and so
                // false.
                boolean senderrorreport = jo.optString("senderrorreport").equals("1");
                String category = jo.optString("category");
                String selectcategory = jo.optString("selectCategory");
                if (mContext instanceof DownloadCallback) {
                    ((DownloadCallback) mContext).onDownloadRequested(msg, contact, imageurl, senderrorreport, category, selectcategory);
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    // 调用本地方法
    private String callNativeMethod(String method, String params, String extra, String callback) {
        String result = null;
        // Unknown names leave result null. Share, close, jump and check-in read extra, while
        // shareEnable and copyToClipboard read params.
        switch (method) {
            case "shareByPlatform":
                result = shareByPlatfrom(extra);
                break;
            case "share":
                result = share(extra);
                break;
            case "shareEnable":
                result = shareEnable(params);
                break;
            case "copyToClipboard":
                result = copyToClipboard(params);
                break;
            case "closePage":
                result = closePage(extra);
                break;
            case "jumpPage":
                result = jumpPage(extra);
                break;
            case "getClientInfo":
                result = getClientInfo();
                break;
            case "onCheckInResult":
                result = onCheckInResult(extra);
                break;
        }

        return result;
    }

    /**
     * 签到结果回调
     */
    private String onCheckInResult(String extra) {
        // Needs non-empty extra and an Activity context; otherwise it returns without doing
        // anything.
        if (!TextUtils.isEmpty(extra) && mContext != null && mContext instanceof Activity) {
            try {
                final JSONObject jsonObj = new JSONObject(extra);
                final String tagName = jsonObj.optString("tag_name", "");
                final int result = jsonObj.optInt("result", 0);
                // Only result 1 posts an event. A missing or other result (the default is 0) posts
                // nothing, and malformed JSON is silently dropped.
                if (result == 1) {
                    // 签到成功 发送event
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new CheckinResultEvent(tagName, result));
                        }
                    });
                }
            } catch (JSONException e) {

            }
        }
        return null;
    }


    /**
     * Expects a data URI of the form "data:image/...;base64,XXXX"; split(",")[1] takes the part
     * after the first comma and Base64-decodes it. Input without a comma throws and is caught, and
     * bytes that don't form an image make decodeByteArray return null, so callers can get null.
     */
    public Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return bitmap;
    }


    /**
     * Shares to one chosen platform, with missing text fields defaulting to "". Requires non-empty
     * extra and an Activity context.
     */
    private String shareByPlatfrom(String extra) {
        if (!TextUtils.isEmpty(extra)
                && mContext != null && mContext instanceof Activity) {
            try {
                JSONObject json = new JSONObject(extra);
                final ShareBean shareBean = new ShareBean();
                shareBean.title = json.optString("title", "");
                shareBean.desc = json.optString("desc", "");
                shareBean.thumb = json.optString("thumb", "");
                shareBean.web_url = json.optString("url", "");
                shareBean.platfrom = json.optInt("platform");
                final String type = json.optString("type");
                // A thumb containing "base64" is treated as inline image data: it is decoded into
                // a Bitmap stored under the "bitmap" key of extral, and thumb is cleared.
                if (shareBean.thumb.contains("base64")) {
                    shareBean.extral = new HashMap<>();
                    shareBean.extral.put("bitmap", stringToBitmap(shareBean.thumb));
                    shareBean.thumb = "";
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Platform 10 saves the decoded bitmap as a .jpg instead of sharing, and
                        // does nothing when thumb held no base64 data. For other platforms, type
                        // chooses direct image sharing or web-page sharing; any other type does
                        // nothing.
                        if (shareBean.platfrom == 10) {
                            if (shareBean.extral != null) {
                                ImagePicker.saveBitmap((Activity) mContext, (Bitmap) shareBean.extral.get("bitmap"), ".jpg", null);
                            }
                        } else if ("image".equals(type)) {
                            ShareManager.getInstance().shareDirect((Activity) mContext, shareBean.platfrom, shareBean);
                        } else if ("web".equals(type)) {
                            ShareManager.getInstance().shareWebPage((Activity) mContext, shareBean.platfrom, shareBean);
                        }
                    }
                });
            } catch (JSONException e) {
                // Nothing
            }
        }
        return null;
    }

    /**
     * Shares without a chosen platform: missing keys become "" and window_title is passed through
     * to shareWithMessage.
     */
    private String share(String extra) {
        if (!TextUtils.isEmpty(extra)
                && mContext != null && mContext instanceof Activity) {
            try {
                JSONObject json = new JSONObject(extra);
                final ShareBean shareBean = new ShareBean();
                shareBean.title = json.optString("title");
                shareBean.desc = json.optString("desc");
                shareBean.thumb = json.optString("thumb");
                shareBean.web_url = json.optString("url");
                final String windowTitle = json.optString("window_title");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareManager.getInstance().shareWithMessage((Activity) mContext, shareBean, windowTitle);

                    }
                });

            } catch (JSONException e) {
                // Nothing
            }
        }
        return null;
    }

    private String shareEnable(String extra) {
        String result = "0";
        // Missing or non-numeric input parses to 0. Page codes map to different ShareMediaUtils
        // ids: 1→3, 2→4, 3→1, 4→2, while 0 asks whether any of the four is enabled and other codes
        // give "0". For example, "2" returns "1" only when id 4 is enabled.
        int plat = StringUtils.parseIntOrDefault(extra, 0);
        switch (plat) {
            case 0:
                result = (ShareMediaUtils.isPlatformEnabled(3) || ShareMediaUtils.isPlatformEnabled(4)
                        || ShareMediaUtils.isPlatformEnabled(1) || ShareMediaUtils.isPlatformEnabled(2)) ? "1" : "0";
                break;
            case 1:
                result = ShareMediaUtils.isPlatformEnabled(3) ? "1" : "0";
                break;
            case 2:
                result = ShareMediaUtils.isPlatformEnabled(4) ? "1" : "0";
                break;
            case 3:
                result = ShareMediaUtils.isPlatformEnabled(1) ? "1" : "0";
                break;
            case 4:
                result = ShareMediaUtils.isPlatformEnabled(2) ? "1" : "0";
                break;
            default:
                result = "0";
                break;
        }
        return result;

    }

    private String copyToClipboard(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            // Copies the params text verbatim; empty text is ignored.
            ClipboardUtils.copyText(extra);
        }
        return null;
    }

    /**
     * With empty extra the activity finishes at once; with extra, a confirm dialog is shown and
     * the activity finishes only from its positive button. A non-Activity context does nothing.
     */
    private String closePage(String extra) {

        if (mContext instanceof Activity) {
            if (!TextUtils.isEmpty(extra)) {
                String content = null;
                String btn_ok = null;
                String btn_cancel = null;
                try {
                    JSONObject json = new JSONObject(extra);
                    // title is read but discarded; the dialog shows content as its title.
                    json.optString("title");
                    content = json.optString("content");
                    btn_ok = json.optString("btn_ok");
                    btn_cancel = json.optString("btn_cancel");

                } catch (JSONException e) {

                }
                // A parse failure leaves all three null, so each falls back to the app's default
                // string; the same happens per field when a key is missing or empty.
                if (TextUtils.isEmpty(content)) {
                    content = mContext.getString(WebviewResources.StringRes.web_close_title);
                }
                if (TextUtils.isEmpty(btn_ok)) {
                    btn_ok = mContext.getString(WebviewResources.StringRes.OK);
                }
                if (TextUtils.isEmpty(btn_cancel)) {
                    btn_cancel = mContext.getString(WebviewResources.StringRes.Cancel);
                }
                final String dialogContent = content;
                final String dialogOk = btn_ok;
                final String dialogCancel = btn_cancel;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseDialog dialog = new BaseDialog(mContext);
                        dialog.setTitle(dialogContent);
                        dialog.setPositiveButton(dialogOk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((Activity) mContext).finish();
                            }
                        });
                        dialog.setNegativeButton(dialogCancel, null);
                        dialog.show();
                    }
                });
            } else {
                ((Activity) mContext).finish();
            }
        }
        return null;
    }

    /**
     * Malformed JSON or a missing url key skips dispatch; otherwise ActivityDispatcher decides
     * what the url opens.
     */
    private String jumpPage(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            String url = null;
            try {
                JSONObject json = new JSONObject(extra);
                url = json.optString("url");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            if (!TextUtils.isEmpty(url)) {
                ActivityDispatcher.dispatchUrl(mContext, url);
            }
        }
        return null;
    }

    // 获取webview接口需要的数据给H5
    private String getClientInfo() {
        // Always returns a JSON object string. If one put fails, the fields added before it are
        // still returned. Values come from ParamCatalog by numeric key, plus the package name, the
        // SDK level and the logged-in qid.
        JSONObject json = new JSONObject();

        try {
            json.put("version_name", ParamCatalog.getValue(5));
            json.put("version_code", ParamCatalog.getValue(6));
            json.put("pkgName", AppContext.getContext().getPackageName());
            json.put("os", Build.VERSION.SDK_INT);
            json.put("mid", ParamCatalog.getValue(3));
            json.put("m2", ParamCatalog.getValue(4));
            json.put("model", ParamCatalog.getValue(1));
            json.put("brand", ParamCatalog.getValue(13));
            json.put("channel", ParamCatalog.getValue(8));
            json.put("qid", LoginManager.getInstance().getQid());
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return json.toString();
    }
}
