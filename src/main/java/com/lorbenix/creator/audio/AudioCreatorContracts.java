/*
 * Groups the view and presenter contracts for the audio post screen on top of the generic creator
 * contracts. The presenter opens the audio picker, clears the chosen audio and cancels an upload.
 * The view receives article refreshes, progress updates, loading state and the final upload
 * result.
 */
package com.lorbenix.creator.audio;

import android.app.Activity;

import com.lorbenix.creator.normal.CreatorContract;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.VideoBean;

public class AudioCreatorContracts {

    public interface AudioCreatorView extends CreatorContract.View2 {

		/**
		 * 更新音频
		 */
		void updateArticle(ArticleCreateBean articleCreateBean);

		/**
		 * 更新进度
		 */
		void updateProgress(long totalCount, long currentProgress);

		void resetProgress();

		void showLoading();

		/**
		 * 音频上传完毕回调
		 */
		void onUploadFinished(int errCode, String errMsg, VideoBean videoBean);
	}

    public interface AudioCreatorPresenter extends CreatorContract.Presenter {

		/**
		 * 打开音频选择器
		 */
		void openPicker(Activity activity, int requestCode);

		/**
		 * 删除选中音频
		 */
		void clearAudio(Activity activity, int requestCode);

		//上传取消
		void cancel();
	}
}
