/*
 * Declares two callback contracts for the article screens and holds no logic of its own.
 * ArticleHost combines UI actions that a host performs on an Activity (comment editor, picker,
 * login, popup, image preview, opening a URL or an Intent) with getters for the article's URL,
 * title, editability, comment draft and stats parameters.
 */
package com.lorbenix.fascinated.article;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;

public class ArticleCallbacks {

    /**
     * The implementing host answers both the action methods and the getters; this interface keeps
     * no state of its own.
     */
    public interface ArticleHost {
        void openCommentEditor(Activity activity, int type);

        void onUserInfo(QHUserInfo user);

        void showPicker(Activity activity, int type);

        void showLogin(Activity activity);

        void showPopup(Activity activity, final int watchSimple, View bottomBar, ViewGroup root);

        void openUrl(String url);

        void startIntent(Intent intent);

        CommentCreateBean getCommentDraft();

        void previewImage(Activity activity, ImageBean wrap);


        StatHelper.ParamsModifier getStatsInfo();

        String getArticleUrl();

        boolean isEditable();

        String getTitle();
    }

    /**
     * Receives results from comment editing: the loading state, a submitted draft and picked images.
     */
    public interface CommentListener {
        void showLoading(String message);
        void onCommentSubmit(CommentCreateBean draft);
        void onImagePicked(int type, Intent intent);
        Activity getHostActivity();
        void hideLoading();
    }
}
