/*
 * Two view interfaces for the profile editing screen. UserCenterView supplies page state such as
 * user id, nickname, gender, avatar, page index and title, and it also carries out navigation,
 * dialogs, toasts and activity results. UserInfoView only receives results to show.
 */
package com.lorbenix.fascinated.usercenter;

import android.app.Activity;
import android.content.Intent;

import com.lorbenix.productdatainfo.base.QHUserInfo;

/**
 * 个人资料编辑页面与 ProfileEditPresenter 之间的约定
 */
public interface UserCenterContract {

    interface UserCenterView {
        void handleIntent(Intent intent);

        void onRefresh();

        String getUserId();

        String getNickname();

        int getGender();

        String getAvatarUrl();

        void showToast(String value);

        int getPageIndex();

        void openUrl(Activity activity, String type);

        void reload();

        void openPage(Activity activity, String url);

        String getTitle();

        void showDialog(String key, String url);

        boolean onResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    /**
     * Every method here is a push from the presenter and none returns a value, so the presenter
     * never reads state through this view.
     */
    interface UserInfoView {
        void hideLoading();

        void onPathChosen(String pathWaitToBeHidden);

        void showUserInfo(QHUserInfo userInfo);

        void showFollowing(QHUserInfo person);

        void showFans(QHUserInfo person);

        void showError(String userId);

        void showEmpty(String mobile);

        void showMessage(String msg);

        void showUserInfoWithTag(QHUserInfo person, String tag);

        void onTabChanged(int gender);
    }
}
