/*
 * Runs the in-app self-update flow: asks the update API whether a newer build exists, passes the
 * parsed result to registered listeners, shows the update dialog, then downloads, checks and
 * installs the APK. checkUpdate sends one request at a time, guarded by checking, and every
 * waiting listener gets that request's result through notifyListeners. Accepting the dialog calls
 * startDownload, which after the storage permission queues a DownloadTask2, subscribes this object
 * to DownloadManager and stores activity, updateInfo, apkMd5 and progressDialog. onDownloadChanged
 * then updates the progress dialog and on completion verifies the file with isApkIntact before
 * installing. Dismissing the progress dialog clears the stored activity, info and dialog.
 */
package com.lorbetia.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.app.resources.AppResourceIds;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.JsonResponseHandler;
import com.lorbenix.permission.PermissionCallback;
import com.lorbenix.permission.PermissionManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.PackageUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.download.BaseDownloadBean;
import com.lorbetia.download.DownloadListener2;
import com.lorbetia.download.DownloadManager;
import com.lorbetia.download.DownloadNameUtil;
import com.lorbetia.download.DownloadTask2;
import com.lorbetia.update.dialog.DownloadProgressDialog;
import com.lorbetia.update.dialog.UpdateDialog;
import com.lorbetia.update.model.UpdateCheckListener;
import com.lorbetia.update.model.UpdateChecker;
import com.lorbetia.update.model.UpdateInfo;
import com.lorbetia.update.model.UpdateInfo2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Exposed to callers as UpdateChecker; it also receives DownloadManager events for the download it
 * starts.
 */
public class UpdateManager implements  UpdateChecker, DownloadListener2 {

    private static UpdateChecker instance;
    /**
     * True while a check request is outstanding; both response callbacks reset it so the next
     * checkUpdate can send again.
     */
    private AtomicBoolean checking = new AtomicBoolean(false);
    /**
     * A HashSet, so duplicates are ignored and delivery order is unspecified; a listener stays
     * until removed or until it returns true from onUpdateCheckResult.
     */
    private final Set<UpdateCheckListener> listeners = new HashSet<>();

    /**
     * Set by startDownload and read by onDownloadChanged; the dismiss listener clears
     * progressDialog, activity and updateInfo.
     */
    private DownloadProgressDialog progressDialog;
    private Activity activity;
    private UpdateInfo updateInfo;
    /**
     * Expected MD5 of the APK being downloaded; empty makes isApkIntact skip the check.
     */
    private String apkMd5;

    private UpdateManager() {
    }

    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void checkUpdate(boolean force, final UpdateCheckListener listener) {
        // The listener is added before the in-flight test, so a caller arriving during a pending
        // request still gets that request's result.
        addListener(listener);
        // getAndSet returns the previous value; if a request is already pending, no second one is
        // sent.
        if (checking.getAndSet(true)) return;

        String url = ApiUrls.decorate(ApiUrls.appUpdateUrl());
        Map<String, String> params = new HashMap<String, String>();
        params.put("manual", force ? "1" : "0");
        params.put("app_name", AppContext.get().getPackageName());
        HttpClient.getInstance().request(null, url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                checking.set(false);
                // A null response reaches listeners as a null UpdateInfo2, not as a failure
                // object.
                notifyListeners(parseUpdateInfo(response == null ? null : response));
            }

            @Override
            public void onError(HttpError error, Exception e) {
                checking.set(false);
                // Errors produce an UpdateInfo2 with success false and no detail.
                final UpdateInfo2 updateInfo = new UpdateInfo2();
                updateInfo.success = false;
                notifyListeners(updateInfo);
            }
        });
    }

    @Override
    public Dialog showUpdateDialog(final Activity activity, final UpdateInfo updateInfo) {
        // Returns null, showing nothing, when the activity is gone or finishing or there is no
        // update info.
        if (activity == null || activity.isFinishing() || updateInfo == null) return null;
        final Dialog dialog;
        final Resources res = activity.getResources();
        final String negativeTxt = updateInfo.isForce ? res.getString(AppResourceIds.StringIds.update_dialog_negtive_force) : res.getString(AppResourceIds.StringIds.update_dialog_negtive);
        dialog = new UpdateDialog(activity);
        // A forced update can't be cancelled; its negative button finishes the activity, and its
        // positive button leaves the dialog open while the download starts.
        dialog.setCancelable(!updateInfo.isForce);
        ((UpdateDialog) dialog).setUpdateInfo(updateInfo);
        ((UpdateDialog) dialog).setNegativeButton(negativeTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                if (updateInfo.isForce) {
                    activity.finish();
                }
            }
        });
        ((UpdateDialog) dialog).setPositiveButton(res.getString(AppResourceIds.StringIds.update_dialog_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                startDownload(activity, updateInfo);
                if (!updateInfo.isForce) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        reportDialogShown();

        return dialog;
    }

    public void addListener(UpdateCheckListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(UpdateCheckListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onDownloadChanged(BaseDownloadBean bean) {
        // Only APK downloads whose pkg_name extra is this app and whose version_code extra exceeds
        // the running version go on; all others return. A missing or unparsable version_code
        // becomes 0 and is dropped.
        if(bean == null || !"type_apk".equals(bean.getType())) return;
        if(TextUtils.equals( bean.getExtra("pkg_name"),AppContext.get().getPackageName())
                && StringUtils.parseIntOrDefault(bean.getExtra("version_code"),0)>ApiUrls.getVersionCodeValue()){

        }else {
            return;
        }
        // -3: 下载完成
        if(bean.status == -3){
            // Installs only when the file's MD5 matches apkMd5 or no MD5 was given; a mismatch
            // skips the install but still closes the dialog.
            if (isApkIntact(bean.savePath)) {
                PackageUtils.installApk(AppContext.get(),bean.savePath);
            }
            if(progressDialog != null){
                progressDialog.dismiss();
                // A forced update closes the activity when the download ends, whether or not the
                // install was started.
                if (updateInfo != null && activity != null && updateInfo.isForce) {
                    activity.finish();
                }
                // Nulled so the progress step below and later events skip the closed dialog.
                progressDialog = null;
            }
        }
        if (progressDialog != null) {
            // Guards against division by zero. Example: curByte 5242880 of totalByte 20971520
            // gives 100 × 5242880 / 20971520 = 25.
            int progress = bean.totalByte <= 0 ? 0 : (int)(100 * bean.curByte / bean.totalByte);
            progressDialog.updateProgress(progress);
        }
    }

    private UpdateInfo2 parseUpdateInfo(JSONObject data) {
        UpdateInfo2 updateInfo = null;
        if (data != null) {
            updateInfo = new UpdateInfo2();
            // success means errno "0"; a successful reply can still leave detail null.
            updateInfo.success = TextUtils.equals("0",  data.optString("errno"));
            JSONObject jsonUpdateInfo = data.optJSONObject("data");
            if (jsonUpdateInfo != null) {
                UpdateInfo info = new UpdateInfo();
                info.versionCode = jsonUpdateInfo.optInt("version_code");
                info.versionName = jsonUpdateInfo.optString("version_name");
                info.url = jsonUpdateInfo.optString("url");
                info.image = jsonUpdateInfo.optString("image");
                info.size = jsonUpdateInfo.optLong("size");
                info.message = jsonUpdateInfo.optString("message");
                info.md5 = jsonUpdateInfo.optString("md5");
                info.isForce = jsonUpdateInfo.optInt("is_force") == 1;
                // Falls back to the default dialog title when the server sends none.
                info.title = jsonUpdateInfo.optString("title", AppContext.get().getString(AppResourceIds.StringIds.update_dialog_title));

                // Detail is kept only for a real, newer update. Example: version_code 120 against
                // a running 118, size 1048576, url and message present, so detail is set;
                // version_code 118 leaves detail null.
                if (info.size > 0 && info.versionCode > ApiUrls.getVersionCodeValue()
                        && !TextUtils.isEmpty(info.url) && !TextUtils.isEmpty(info.message)) {
                    updateInfo.detail = info;
                }
            }
        }
        return  updateInfo;
    }

    private  void startDownload(final Activity activity,final UpdateInfo updateInfo){
        PermissionManager.getInstance().requestPermission(activity,"android.permission.WRITE_EXTERNAL_STORAGE",new PermissionCallback(){

            @Override
            public void onPermissionResult(String permission, int granted) {
                if(granted == PackageManager.PERMISSION_GRANTED){
                    final BaseDownloadBean downloadBean = null ;
                    // The APK file name is built from the download URL by DownloadNameUtil with an
                    // .apk suffix.
                    String saveName = DownloadNameUtil.getName(updateInfo.url) + ".apk";
                    if (downloadBean != null && downloadBean.status == -3
                            && FileUtils2.exists(saveName) ) {
                        PackageUtils.installApk(activity,downloadBean.savePath);
                    }else {
                        DownloadTask2 downloadTask2 =new DownloadTask2();
                        downloadTask2.downloadUrl= updateInfo.url;
                        downloadTask2.setPackageName(AppContext.get().getPackageName());
                        downloadTask2.setVersionCode(updateInfo.versionCode);
                        downloadTask2.savePath = saveName;
                        downloadTask2.totalByte = updateInfo.size;
                        downloadTask2.fouceReDownload = true;
                        // Kept for isApkIntact, which checks the finished file inside
                        // onDownloadChanged.
                        apkMd5 = updateInfo.md5;
                        DownloadManager.getInstance().addTask(downloadTask2);
                        // Subscribes this object so onDownloadChanged receives the task's progress
                        // and completion.
                        DownloadManager.getInstance().addListener(UpdateManager.this);
                        UpdateManager.this.activity = activity;
                        UpdateManager.this.updateInfo = updateInfo;
                        progressDialog = new DownloadProgressDialog(activity);
                        // A forced update's progress dialog can't be cancelled, and no update's
                        // dialog closes on an outside touch.
                        progressDialog.setCancelable(!updateInfo.isForce);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setUpdateInfo(updateInfo);
                        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dropping these references stops later download events from
                                // touching an Activity or dialog that is gone.
                                UpdateManager.this.activity = null;
                                UpdateManager.this.updateInfo = null;
                                progressDialog = null;
                            }
                        });
                        progressDialog.show();
                    }

                    // Recorded whenever permission is granted, before the download finishes.
                    reportAccepted();

                }else{
                    // Without the permission nothing is downloaded; only a toast is shown.
                    ToastUtils.showShortRes(AppContext.get(), AppResourceIds.StringIds.update_sdcard_no_premi);
                }
            }
        });
    }

    private void notifyListeners(UpdateInfo2 updateInfo) {
        // The iterator's remove lets listeners be dropped during the loop without a
        // ConcurrentModificationException; listeners returning true get only this one result.
        for (Iterator<UpdateCheckListener> iter = listeners.iterator(); iter.hasNext(); ) {
            UpdateCheckListener listener = iter.next();
            // 返回true的监听只接收一次结果
            if (listener.onUpdateCheckResult(updateInfo)) {
                iter.remove();
            }
        }
    }

    private void reportDialogShown() {
        StatHelper.onEventWithAction("selfupdate", "popupshown");
    }

    private boolean isApkIntact(String path) {
        String expected = apkMd5;
        // No expected MD5 means the file is accepted without reading it.
        if (TextUtils.isEmpty(expected)) return true;
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            // Reads the file in 8 KB chunks, so large APKs are never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masks each byte to 0–255 and writes two lowercase hex digits, giving a
                // 32-character digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            // Compares ignoring case and surrounding spaces in the server value.
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            // Any failure, such as a missing file, counts as not intact, so nothing is installed.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void reportAccepted() {
        StatHelper.onEventWithAction("selfupdate", "accept");
    }
}
