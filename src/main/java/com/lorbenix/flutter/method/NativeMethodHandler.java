/*
 * Performs native actions that Flutter method calls ask for: saving image bytes, showing toasts,
 * sharing, relaying events onto EventBus, loading images, resolving files in the Flutter directory
 * and reading cached config. Methods that receive a MethodChannel.Result answer through
 * result.success even on failure, usually with an empty string, and every boolean method returns
 * true. The working context comes from FlutterMethodRouter: saveImage checks that it is an
 * Activity, while share casts it to one directly. saveImage, loadImage and getCachedBaseData reply
 * later from callbacks; the others reply before returning.
 */
package com.lorbenix.flutter.method;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bratenix.ImageLoaderImpl;
import com.bratenix.ImageLoadCallback;
import com.lorbenix.permission.PermissionCallback;
import com.lorbenix.permission.PermissionManager;
import com.lorbenix.fascinated.config.ImageUtils;
import com.lorbenix.fascinated.dataloader.ArgRunnable;
import com.lorbenix.fascinated.share.ShareManager;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.flutter.FlutterMethodRouter;
import com.lorbenix.flutter.Resources2;
import com.lorbenix.flutter.update.FlutterUpdateManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CacheFiles;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.BackgroundExecutor;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.json.GsonUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NativeMethodHandler {
    private static NativeMethodHandler instance;
    private NativeMethodHandler(){

    }

    /**
     * Same lazy singleton pattern as the HTTP handler: the class lock is taken only while no
     * instance exists.
     */
    public static NativeMethodHandler getInstance(){
        if(instance == null){
            synchronized (NativeMethodHandler.class){
                if(instance == null){
                    instance = new NativeMethodHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 保存图片，成功返回文件路径，失败返回空串
     *
     */
    public  void  saveImage(final byte[] data, final  String fileName, final MethodChannel.Result result) {

        // The permission request needs an Activity; with any other context it shows the save-error
        // toast and answers "" without asking for permission.
        if (!(FlutterMethodRouter.getInstance().getContext() instanceof Activity)) {
            ToastUtils.showShortRes(AppContext.getContext(), Resources2.StringIds.local_image_save_error);
            result.success("");
            return;
        }
        final Activity activity = (Activity) FlutterMethodRouter.getInstance().getContext();
        // The reply is sent only from this callback, after the permission is granted or denied.
        PermissionManager.getInstance().requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            @Override
            public void onPermissionResult(String permission, int permissionResult) {
                if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                    // With an empty fileName the name becomes "pic" plus the current millisecond
                    // count plus ".jpg", so repeated saves do not collide.
                    File imageFile = ImagePicker.createImageFile("pic", !TextUtils.isEmpty(fileName) ? fileName : "pic" + System.currentTimeMillis() + ".jpg");
                    // A null file is treated like missing storage permission and shows the same
                    // toast.
                    if (imageFile == null) {
                        ToastUtils.showShortRes(AppContext.getContext(), Resources2.StringIds.sdcard_no_premi);
                        result.success("");
                        return;
                    }
                    boolean succ = FileUtils2.writeBytes(imageFile, data);
                    if (succ) {
                        // 通知系统相册
                        ImagePicker.insertImageToGallery(activity, imageFile.getAbsolutePath());
                        // The absolute path of the written file is the success value; every
                        // failure branch answers "".
                        result.success(imageFile.getAbsolutePath());
                    } else {
                        ToastUtils.showShortRes(activity, Resources2.StringIds.local_image_save_error);
                        result.success("");
                    }
                } else {
                    ToastUtils.showShortRes(AppContext.getContext(), Resources2.StringIds.sdcard_no_premi);
                    result.success("");
                }
            }
        });
    }

    /**
     * toast提醒
     * @param message 提示语
     * @param isLong 是否是长显示
     */
    public boolean showToast(String message, boolean isLong) {
        if (isLong) {
            ToastUtils.showLong(AppContext.getContext(), message);
        } else {
            ToastUtils.showShort(AppContext.getContext(), message);
        }
        return true;
    }

    /**
     * share:
     * 如果type为image，走图片分享，否则走普通分享
     * @param call
     */
    public boolean share(MethodCall call, MethodChannel.Result result) {
        ShareBean shareBean = new ShareBean();
        // The key is spelled "platfrom" and must match what Dart sends; because the value is
        // unboxed to int, a missing argument throws here.
        int platfrom = (int) call.argument("platfrom");
        String type = (String) call.argument("type");
        shareBean.title = (String) call.argument("title");
        shareBean.desc = (String) call.argument("desc");
        shareBean.thumb = (String) call.argument("thumb");
        shareBean.web_url = (String) call.argument("web_url");
        // extral receives the "extra" argument without a cast, in whatever type the channel
        // decoded.
        shareBean.extral = call.argument("extra");

        if ("image".equals(type)) {
            // Both branches cast the router context to Activity, so share needs an Activity
            // context, yet unlike saveImage it does not check for one.
            ShareManager.getInstance().shareDirect((Activity) FlutterMethodRouter.getInstance().getContext(), platfrom, shareBean);
        } else {
            ShareManager.getInstance().share2((Activity) FlutterMethodRouter.getInstance().getContext(), platfrom, shareBean);
        }
        // Replies true as soon as the ShareManager call returns.
        result.success(true);
        return true;
    }
    public boolean sendEvent(MethodCall call, MethodChannel.Result result) {
        String eventName = (String) call.argument("event_name");
        // Only four event names are posted; any other name is dropped but still answered with
        // true.
        if("tagSelectedResult".equals(eventName)){
            //event_value是TagBean列表的json串，转换为java对象后通过事件总线发出
            String event_value = (String)call.argument( "event_value");
            ArrayList<TagBean> events = (ArrayList<TagBean>) GsonUtils.fromJson2(event_value,  new TypeToken<ArrayList<TagBean>>(){}.getType());
            EventBus.getDefault().post(new FlutterEventBean(eventName,events));
        }else if("relationSelectedResult".equals(eventName)) {
            String event_value = (String) call.argument("event_value");
            // This and the next two events pass event_value on as the raw string, without JSON
            // conversion.
            EventBus.getDefault().post(new FlutterEventBean(eventName, event_value));
        }else if("setHeadbdResult".equals(eventName)) {
            String event_value = (String) call.argument("event_value");
            EventBus.getDefault().post(new FlutterEventBean(eventName, event_value));
        }
        else if("savedeliveryaddress".equals(eventName)){
            String event_value = (String) call.argument("event_value");
            EventBus.getDefault().post(new FlutterEventBean(eventName, event_value));
        }

        result.success(true);
        return true;
    }

    /**
     * 通过native的图片加载器加载图片并返回结果，needCompress为true时先对url做处理
     * @param call
     */
    public boolean loadImage(MethodCall call, MethodChannel.Result result){
        final String url = (String) call.argument("url");
        // needCompress is false when absent; when present it must be a Boolean or the cast throws.
        boolean needCompress = call.argument("needCompress")==null ? false : (Boolean) call.argument("needCompress");
        String compresseUrl = url;
        if (needCompress) {
            // Only the compressed request uses the resolved URL; url itself stays unchanged.
            compresseUrl = ImageUtils.resolveUrl(FlutterMethodRouter.getInstance().getContext(), url);
        }

        ImageLoaderImpl.getInstance().loadImageWithListener(FlutterMethodRouter.getInstance().getContext(), compresseUrl, new ImageLoadCallback() {
            // Kept per callback instance, so each loadImage call sends at most one reply; the
            // first onLoadResult wins whatever its resultCode, and its resultData must be non-null
            // for toString.
            private boolean loaded;

            @Override
            public void onLoadResult(int resultCode, String resultMsg, Object resultData) {
                // 只回调一次success
                if (!loaded) {
                    loaded = true;
                    result.success(resultData.toString());
                }
            }
        });
        return true;

    }
    public boolean getLocalFilePath(MethodCall call, MethodChannel.Result result) {
        String url = (String) call.argument("url");
        // url is treated as a path under the Flutter directory, e.g. "img/a.png" becomes the
        // directory's absolute path, a separator, then "img/a.png".
        File localFile = new File(FlutterUpdateManager.getInstance().getFlutterDir().getAbsolutePath() + File.separator + url);
        if(localFile.exists()){
            result.success(localFile.getAbsolutePath());
        } else {
            // A missing file answers "" rather than an error.
            result.success("");
        }
        return true;
    }

    public boolean getCachedBaseData(MethodCall call, MethodChannel.Result result){
        ArgRunnable loader = new ArgRunnable() {
            @Override
            public void execute() {
                // Runs on a background thread. It reads the config JSON cached under the hash of
                // the app config URL and answers on the main thread, "" when nothing is cached.
                final String jsonStr = CacheFiles.get("BASE_CACHE_FILE").getString(HashUtils.hash(ApiUrls.appConfigUrl()), "");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any non-empty cached string, valid JSON or not, is passed on unchanged.
                        if (!TextUtils.isEmpty(jsonStr)) {
                            result.success(jsonStr);
                        } else {
                            result.success("");
                        }
                    }
                });
            }
        };
        // Returns true right away; the actual reply arrives later on the UI thread.
        BackgroundExecutor.getInstance().execute(loader);
        return true;
    }


}
