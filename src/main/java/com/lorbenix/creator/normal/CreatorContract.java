/*
 * Two interfaces split the creator screens into a presenter that owns the article being created
 * and a view that shows it. Presenter covers lifecycle, intent handling, tags, drafts, validation
 * and image picking and previewing. View2 receives the loaded, saved or updated article, chosen
 * paths and activity results, and exposes its Activity.
 */
package com.lorbenix.creator.normal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TagBean;

import java.util.ArrayList;

/**
 * @组件功能: 创建界面的规范
 * @组件使用: 框架内部使用
 */
public class CreatorContract {
    public interface Presenter {
        void onStart();
        void onStop();
        void openTagChooser();

        /**
         * GameToolCreatorActivity reads the video state of this article to decide whether to
         * accept a chosen path.
         */
        ArticleCreateBean getArticle();
        boolean isEditing();
        String getTitle();
        String getDraftId();

        void handleIntent(Intent intent);

        void setUserInfo(QHUserInfo userInfo);
        void setTags(ArrayList<TagBean> tags);

        void saveDraft(String title, String draftId);
        boolean isValidInput(String title, String content);

        void openImagePicker(Activity activity, int maxCount);
        void removeImage(Activity activity, int index);

        void previewImage(Activity activity, int index, View view, ViewGroup container);

        int getCount();
    }

    public interface View2 {
        void onPathChosen(String path);

        void onArticleLoaded(ArticleCreateBean articleBean);

        void onArticleSaved(ArticleCreateBean articleBean);
        void onArticleUpdated(ArticleCreateBean articleBean);

        void hideLoading();

        Activity getActivity();

        void onActivityResult2(int requestCode, Intent data);
    }
}
