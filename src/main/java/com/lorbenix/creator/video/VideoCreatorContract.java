/*
 * Contract between the video creator's presenter and view. The presenter picks or records a video
 * through request codes and submits the article. The view shows loading, the chosen video and its
 * cover, upload progress and the loaded article.
 */
package com.lorbenix.creator.video;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.VideoBean;

public class VideoCreatorContract {
    public interface Presenter extends com.lorbenix.creator.normal.CreatorContract.Presenter{
        void start();

        void openVideoPicker(Activity activity, int requestCode);
        void submit(ArticleCreateBean bean);
        void openVideoRecorder(Activity activity, int requestCode);
    }

    public interface View2 extends com.lorbenix.creator.normal.CreatorContract.View2{
        void showLoading();

        void showVideo(int width, String videofile, VideoBean videoBean);
        void showUploadProgress(long progress, long total);
        void showCover(Bitmap bitmap);

        void showArticle(ArticleCreateBean bean);
        void hideLoading();
        void hideLoading3();
    }
}
