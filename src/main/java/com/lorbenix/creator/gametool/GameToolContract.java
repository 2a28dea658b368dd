/*
 * Declares the two sides of the game-tool creator screen. The presenter picks a background image
 * or a video, binds an article and cancels uploads. The view shows loading, the video cover, the
 * article, video errors and upload progress.
 */
package com.lorbenix.creator.gametool;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lorbenix.creator.normal.CreatorContract;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.VideoBean;

public class GameToolContract {


    public interface GameToolPresenter extends CreatorContract.Presenter{
        void pickImage(Activity activity);
        void bindArticle(ArticleCreateBean articleCreateBean);
        void setBackgroundUrl(String url);
        void removeVideo(Activity activity, int requestCode);
        void pickVideo(Activity activity, int requestCode);
        void cancel();
    }

    public interface GameToolView extends CreatorContract.View2{
        void showLoading();
        void hideLoading2();
        void showCover(Bitmap bitmap);
        void showArticle(ArticleCreateBean article);
        void onVideoError(int code, String err, VideoBean videoBean);
        /**
         * GameToolPublisher passes 100 as total, and either a stage number or a percentage of at
         * least 5 as progress.
         */
        void onUploadProgress(long total, long progress);
        void fillArticle(ArticleCreateBean article);
    }
}
