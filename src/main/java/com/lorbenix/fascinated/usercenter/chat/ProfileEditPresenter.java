/*
 * Edits the signed-in user's profile: onRefresh copies the user from LoginManager, and edits
 * arrive from result intents, picked images and header-frame calls, each posted to the update-user
 * API. A picked image is uploaded first and the returned text becomes the field value that
 * updateField posts. Only after errno 0 does onFieldUpdated change the local copy, refresh the
 * view, log a stat event and write the user back to LoginManager. onRefresh must run before any
 * edit, since every path reads the user field.
 */
package com.lorbenix.fascinated.usercenter.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.dataloader.ImageUploader;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterContract;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.localimg.ImageSelectCallback;
import com.lorbetia.localimg.LocalImageGridAty;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileEditPresenter implements UserCenterContract.UserCenterView, ImageSelectCallback {

    private UserCenterContract.UserInfoView view;
    /**
     * Null until onRefresh; after it back_imgs is non-null, and its first entry holds the
     * background image.
     */
    private QHUserInfo user;

    public ProfileEditPresenter(UserCenterContract.UserInfoView view) {
        this.view = view;
    }


    @Override
    public void handleIntent(Intent intent) {
        // do nothing
    }

    @Override
    public void onRefresh() {
        user = LoginManager.getInstance2().getUserInfo().toQHUserInfo();
        if (user.back_imgs == null) {
            user.back_imgs = new ArrayList<>();
        }
        view.showUserInfo(user);
    }

    // 上传图片
    public void uploadImage(final String key) {
        // key picks the local path: face_img uses avator, back_img the first back_imgs entry; an
        // empty or http path returns without uploading.
        String path = null;
        view.onPathChosen(AppContext.get().getString(UserCenterResources.StringIds.person_edit_upload_wait_msg));
        if (key.equalsIgnoreCase("face_img")) {
            path = user.avator;
        } else if (key.equalsIgnoreCase("back_img")) {
            path = user.back_imgs.get(0);
        }
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return;
        }
        ImageUploader.uploadImage(view, path, new StringResponseHandler() {

            @Override
            public void onError(HttpError error, Exception e) {
                showError(e != null ? e.getMessage() : null);
            }

            @Override
            public void onText(String text) {
                // Maps the uploaded image to a field: face_img updates face_url and back_img
                // updates back_img, each with the returned text.
                if (key.equalsIgnoreCase("face_img")) {
                    updateField("face_url", text);
                } else if (key.equalsIgnoreCase("back_img")) {
                    if (user.back_imgs != null) {
                        updateField("back_img", text);
                    }
                }
            }
        });
    }


    /**
     * Only the five known keys add a parameter; any other key posts an empty map. The result
     * reaches onFieldUpdated only when errno is 0, otherwise the server errmsg or the generic
     * network error is shown.
     */
    public void updateField(final String key, final String value) {
        HashMap<String, String> params = new HashMap<>();
        if (key.equalsIgnoreCase("nick_name")) {
            params.put("nick_name", value);
        } else if (key.equalsIgnoreCase("face_url")) {
            params.put("face_url", value);
        } else if (key.equalsIgnoreCase("back_img")) {
            params.put("back_img", value);
        } else if (key.equalsIgnoreCase("sex")) {
            params.put("sex", value);
        } else if (key.equalsIgnoreCase("signature")) {
            params.put("signature", value);
        }
        if (!key.equalsIgnoreCase("face_url") || !key.equalsIgnoreCase("back_img")) {
            view.onPathChosen(AppContext.get().getString(UserCenterResources.StringIds.person_edit_upload_wait_msg));
        }
        HttpClient.getInstance().post(view, ApiUrls.decorate(ApiUrls.updateUserUrl()),
                params, new BeanResponseHandler<String>() {

                    @Override
                    public void onSuccess(BaseResposeBean<String> bean) {
                        if (bean.errno == 0) {
                            onFieldUpdated(key, value);
                        } else {
                            showError(bean.errmsg);
                        }
                    }

                    @Override
                    public void onError(HttpError error, Exception e) {
                        showError(null);
                    }
                });
    }

    /**
     * Set from the picker's type flags before an image upload and cleared after every successful
     * update; only the image stat events pass it.
     */
    private String photoSource;

    private void setPhotoSource(int type) {
        // Bit tests on the picker type: if all bits of 9 are set it is takephoto, else if all bits
        // of 0x90 (144) are set it is uploadphoto, otherwise the old value stays; e.g. type 0x99
        // matches the first test.
        if ((type & 9) == 9) {
            photoSource = "takephoto";
        } else if ((type & 0x90) == 144) {
            photoSource = "uploadphoto";
        }
    }

    private void showError(String msg) {
        // Hides loading before the toast so a failed request doesn't leave the wait indicator
        // shown.
        view.hideLoading();
        if (TextUtils.isEmpty(msg)) {
            msg = AppContext.get().getString(UserCenterResources.StringIds.Net_Error);
        }
        ToastUtils.showShort(AppContext.get(), msg);
    }

    /**
     * Applies the value to the local user, tells the view through the method matching the key,
     * logs a stat event for every key but sex, then saves the whole user to LoginManager.
     */
    private void onFieldUpdated(String key, String value) {
        view.hideLoading();
        ToastUtils.showShortRes(AppContext.get(), UserCenterResources.StringIds.person_edit_net_ok);
        if (key.equalsIgnoreCase("nick_name")) {
            user.nick_name = value;
            view.showError(user.nick_name);
            // 修改昵称-【内容变更】nickname
            StatHelper.onModifiedEvent("editdata", "modifysuccess", "nickname", null);
        } else if (key.equalsIgnoreCase("face_url")) {
            user.avator = value;
            view.showUserInfoWithTag(user, "face_img");
            // 修改头像-【内容变更】portrait
            StatHelper.onModifiedEvent("editdata", "modifysuccess", "portrait", photoSource);
        } else if (key.equalsIgnoreCase("back_img")) {
            user.back_imgs.clear();
            user.back_imgs.add(value);
            view.showUserInfoWithTag(user, "back_img");
            // 修改封面-【内容变更】changebackground
            StatHelper.onModifiedEvent("editdata", "modifysuccess", "changebackground", photoSource);
        } else if (key.equalsIgnoreCase("sex")) {
            // A sex value that isn't an integer becomes 0.
            user.gender = StringUtils.parseIntOrDefault(value, 0);
            view.onTabChanged(user.gender);

        } else if (key.equalsIgnoreCase("signature")) {
            user.signature = value;
            view.showMessage(user.signature);
            // 修改个性签名-【内容变更】signature
            StatHelper.onModifiedEvent("editdata", "modifysuccess", "signature", null);
        }
        LoginManager.getInstance2().updateUserInfo(user);
        // Cleared so the next image change's source comes only from its own picker result.
        photoSource = null;
    }


    @Override
    public String getUserId() {
        return user.nick_name;
    }

    @Override
    public String getNickname() {
        return user.signature;
    }

    @Override
    public int getGender() {
        return user.gender;
    }

    @Override
    public String getAvatarUrl() {
        return user.mMobile;
    }

    @Override
    public void showToast(String value) {
        user.mMobile = value;
        view.showEmpty(user.mMobile);
    }

    @Override
    public int getPageIndex() {
        return user.gender;
    }

    public void setGender(int which) {
        updateField("sex", String.valueOf(which));
    }

    private String pendingImageType;  //face_img, back_img
    @Override
    public void openUrl(Activity activity, String type) {
        // The requested type is stored so onImagesSelected knows which field the picked image is
        // for.
        LocalImageGridAty.launch(activity, true, true, 1, false, "", this);
        pendingImageType = type;
    }

    @Override
    public void reload() {
        // not support
    }

    @Override
    public void openPage(Activity activity, String url) {
        // With a non-empty url the route carries it as the headbd query parameter; otherwise the
        // bare route opens.
        ActivityRouter.openFlutterRoute(activity, (!TextUtils.isEmpty(url))
                ? "PersonHeaderFrameAty?headbd=" + url : "PersonHeaderFrameAty");
    }

    @Override
    public String getTitle() {
        return user.headbd_goods_id;
    }

    @Override
    public void showDialog(String key, String url) {
        // Only the local copy changes here; nothing is posted or saved to LoginManager.
        user.headbd = key;
        user.headbd_goods_id = url;
        view.showFollowing(user);
        view.showFans(user);
    }


    @Override
    public boolean onResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Maps request codes to fields: 6000 to nick_name and 6001 to signature from the content
        // extra, 6002 to gender from the which extra (default 0). Returns false in every case.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6000) {
                // 用户昵称
                updateField("nick_name", data.getStringExtra("content"));
            } else if (requestCode == 6001) {
                updateField("signature", data.getStringExtra("content"));
            } else if (requestCode == 6002) {
                setGender(data.getIntExtra("which", 0));
            }
        }
        return false;
    }

    @Override
    public void onImagesSelected(int type, ArrayList<String> src) {
        // Only the first path is used. It is stored on the user before the upload because
        // uploadImage reads the path from there; for back_img the list is reset to just that path.
        if (src != null && !src.isEmpty()) {
            String localPath = src.get(0);
            setPhotoSource(type);
            if (pendingImageType.equalsIgnoreCase("face_img")) {
                user.avator = localPath;
                uploadImage("face_img");

            } else if (pendingImageType.equalsIgnoreCase("back_img")) {
                if (user.back_imgs != null) {
                    user.back_imgs.clear();
                    user.back_imgs.add(localPath);
                } else {
                    user.back_imgs = new ArrayList<>();
                    user.back_imgs.add(localPath);
                }
                uploadImage("back_img");
            }
        }
    }
}
