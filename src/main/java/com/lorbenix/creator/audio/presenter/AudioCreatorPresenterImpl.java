/*
 * Drives publishing a post that carries one audio clip. Picking an audio sets article.audioBean
 * and refreshes the view, and checkValid gates submission on text widths, tag count and a present
 * audio. For a local file, submitArticle hashes it and renames it to the remote name on a worker
 * thread, then posts a token request. The token response either starts the chunked upload or
 * publishes directly. An audio that already has a vid is published at once. Each failure or
 * completion reported by the token request or the uploader renames the file back. publishArticle
 * posts the article fields with the vid inside the content JSON.
 */
package com.lorbenix.creator.audio.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.creator.audio.AudioCreatorContracts.AudioCreatorPresenter;
import com.lorbenix.creator.audio.AudioCreatorContracts.AudioCreatorView;
import com.lorbenix.creator.normal.presenter.ArticleCreatePresenter;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.AudioBean;
import com.lorbenix.productdatainfo.base.VideoContentCreator;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.StatusBarUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;
import com.lorbetia.localaudio.LocalAudioGridAty;
import com.lorbetia.localaudio.OnAudioChosenListener;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.upload.OnUploadListener;
import com.qihoo.livecloud.upload.QHVCUpload;
import com.qihoo.livecloud.upload.QHVCUploadConfig;
import com.qihoo.livecloud.upload.QHVCUploadEvent;
import com.qihoo.livecloud.upload.utils.UploadError;

import java.io.File;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class AudioCreatorPresenterImpl extends ArticleCreatePresenter implements AudioCreatorPresenter, OnAudioChosenListener {

	private static final String LOG_TAG = AudioCreatorPresenterImpl.class.getSimpleName();
	protected AudioCreatorView view;
	private AudioBean audioBean;
	/**
	 * Remote id of the audio, taken from the token response or from an already uploaded audio;
	 * buildContentJson writes it into the content.
	 */
	private String vid;
	private String remoteFileName;
	/**
	 * Path the local file currently has on disk: the renamed path, or the original path when
	 * renaming failed; restoreFileName moves it back from here.
	 */
	private String renamedPath;
	private int parallelCount;
	private File renamedFile;
	private String uploadToken;
	/**
	 * Handle of the running upload, kept so cancel can stop it; null until a token response with
	 * status 0 starts one.
	 */
	private QHVCUploadEvent uploadEvent;

	public AudioCreatorPresenterImpl(AudioCreatorView view) {
		super(view);
		this.view = view;
	}

	@Override
	public String getDraftId() {
		return "voice";
	}

	@Override
	public void openPicker(Activity activity, int requestCode) {
		LocalAudioGridAty.start(activity, article.audioBean, false, true, null, this);
	}

	@Override
	public boolean isValidInput(String title, String content) {
		// contentChanged is recomputed from the parent check, then forced true when a local audio
		// path exists, so choosing an audio alone counts as a change.
		contentChanged = super.isValidInput(title, content);

		if (article.audioBean != null && !TextUtils.isEmpty(article.audioBean.getLocalPath())) {
			contentChanged = true;
		}

		return contentChanged;
	}

	@Override
	public void onAudioChosen(AudioBean audioBean) {
		// A null choice is ignored, so the previously chosen audio stays.
		if (audioBean != null) {
			if (article.audioBean == null) {
				article.audioBean = new AudioBean();
			}
			article.audioBean = audioBean;
			view.updateArticle(article);
		}
	}

	@Override
	public void clearAudio(Activity activity, int requestCode) {
		article.audioBean = null;
		view.updateArticle(article);
	}

	@Override
	public boolean checkValid(ArticleCreateBean article, boolean showtoast) {
		// Checks run in order and stop at the first failure; each limit is an integer resource
		// compared against StringUtils display width. With showtoast, the three tag failures also
		// reopen the tag chooser with request code 123.
		if (StringUtils.getDisplayWidth((CharSequence) article.title) < AppContext.getContext().getResources().getInteger(R.integer.creator_complete_video_title_min)) {
			if (showtoast) {
				ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_video_title_hint);
			}
			return false;
		}
		if (StringUtils.getDisplayWidth((CharSequence) article.title) > AppContext.getContext().getResources().getInteger(R.integer.creator_complete_title_max)) {
			if (showtoast) {
				ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_title_max);
			}
			return false;
		}
		if (StringUtils.getDisplayWidth((CharSequence) article.content) > AppContext.getContext().getResources().getInteger(R.integer.creator_complete_cnt_max)) {
			if (showtoast) {
				ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_cnt_max);
			}
			return false;
		}
		if (null == article.tags || article.tags.size() == 0) {
			if (showtoast) {
				ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_tag_empty);
				ActivityRouter.openTagChooser((Context) view, this.getArticle().tags, 123);
			}
			return false;
		}
		if (article.tags != null && article.tags.size() > 10) {
			if (showtoast) {
				ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_tag_add_max);
				ActivityRouter.openTagChooser((Context) view, this.getArticle().tags, 123);
			}
			return false;
		}
		if (TextUtils.isEmpty(article.joinTagIds())) {
			if (showtoast) {
				ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_tag_null_block);
				ActivityRouter.openTagChooser((Context) view, this.getArticle().tags, 123);
			}
			return false;
		}
		// The audio passes if it has either a local path, which needs uploading, or a vid, which
		// is already on the server.
		if (article.audioBean == null || (TextUtils.isEmpty(article.audioBean.getLocalPath()) && TextUtils.isEmpty(article.audioBean.getVid()))) {
			if (showtoast) {
				ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_audio_empty);
			}
			return false;
		}
		return true;
	}

	@Override
	public void uploadLocalImages() {
		// No images are uploaded for this type; the step only reports progress 1 of 100.
		view.updateProgress(100, 1);
	}

	@Override
	public void submitArticle() {
		// article.audioBean is dereferenced without a null check, so it must already be set, as
		// checkValid requires.
		audioBean = article.audioBean;
		if (!TextUtils.isEmpty(audioBean.getLocalPath())) {
			view.hideLoading();
			view.showLoading();
			view.updateProgress(100, 0);
		} else if (!TextUtils.isEmpty(audioBean.getVid())) {

		}
		if (!TextUtils.isEmpty(audioBean.getLocalPath())) {
			// Progress 3, 4 and 5 of 100 mark hashing and renaming, sizing and the token request;
			// later upload progress is floored at 5 so the bar does not move back.
			view.updateProgress(100, 3);
			// Hashing reads the whole file, and renaming touches the disk, so this runs off the
			// calling thread.
			ThreadUtils.execute(new Runnable() {
				@Override
				public void run() {
					String md5 = HashUtils.getFileHash(audioBean.getLocalPath());
					String ext = FileUtils2.getFileExtension(audioBean.getLocalPath());
					// Remote name is qid_md5.ext; for example qid 42, hash ab12 and extension mp3
					// give 42_ab12.mp3.
					remoteFileName = LoginManager.getInstance2().getQid() + "_" + md5 + "." + ext;
					String filePath = audioBean.getLocalPath();
					File tmpFile = new File(filePath);
					String oldName = tmpFile.getName();
					renamedPath = tmpFile.getParentFile().getPath() + File.separator + remoteFileName;
					renamedFile = new File(renamedPath);
					// If renaming fails, the original file and path are used unchanged, and
					// restoreFileName later renames the file onto its own path.
					if (!tmpFile.renameTo(renamedFile)) {
						renamedFile = tmpFile;
						renamedPath = filePath;
					}
					QHVCUpload.setUploadDefaultDomainNames("up-beijing.oss.yunpan.360.cn");

					// File.length returns 0 for a missing file, so the size stored in the bean is
					// used instead.
					long filesize = renamedFile.length();
					if (filesize <= 0) {
						filesize = audioBean.getFileSize();
					}
					// The upload library chooses the parallel chunk count from the size; the
					// server receives it in the token request.
					parallelCount = QHVCUpload.getParallel(filesize);
					view.updateProgress(100, 4);
					HashMap<String, String> params = new HashMap<>();
					params.put("video", remoteFileName);
					params.put("size", String.valueOf(filesize));
					// getTime is divided by 1000 with integer division, so 95500 is sent as 95.
					params.put("time", String.valueOf(audioBean.getTime() / 1000));
					params.put("parallel", String.valueOf(parallelCount));
					params.put("type", "audio");
					params.put("oldname", oldName);
					view.updateProgress(100, 5);
					// Errors and a non-zero errno show a toast and rename the file back; errno 0
					// passes the data string to onUploadResult.
					HttpClient.getInstance().post(view, ApiUrls.decorate(ApiUrls.videoTokenUrl()), params, new BeanResponseHandler<String>() {
						@Override
						public void onError(HttpError httpError, Exception e) {
							showError(null);
							restoreFileName();
						}

						@Override
						public void onSuccess(BaseResposeBean<String> baseResposeBean) {
							if (baseResposeBean.errno == 0) {
								onUploadResult(baseResposeBean.data);
							} else {
								showError(baseResposeBean.errmsg);
								restoreFileName();
							}
						}
					});
				}
			});
		} else if (!TextUtils.isEmpty(audioBean.getVid())) {
			// Already uploaded audio skips the token and upload steps and publishes with its
			// existing vid, progress at 50.
			view.updateProgress(100, 50);
			vid = audioBean.getVid();
			publishArticle();
		}
	}

	@Override
	protected void showError(String error) {
		// Clears loading and progress, and uses the generic network error text when no message is
		// given.
		view.hideLoading();
		view.resetProgress();

		if (TextUtils.isEmpty(error)) {
			error = AppContext.getContext().getString(R.string.Net_Error);
		}

		ToastUtils.showShort(AppContext.getContext(), error);
	}

	private OnUploadListener uploadListener = new OnUploadListener() {
		@Override
		public void onSuccess(String s) {
			Log.d(LOG_TAG, "video, onSuccess, result: " + s);
			// The local name is restored before publishing; publishing only needs the vid saved
			// from the token response.
			restoreFileName();
			publishArticle();
		}

		@Override
		public void onProgress(long total, long progress) {
			Log.d(LOG_TAG, "video, total=" + total + " progress=" + progress);
			// Percent comes from bytes and is floored at 5; for example 200 of 1000 gives 20, and
			// 10 of 1000 gives 1, which becomes 5. The view gets the byte total as its first
			// argument here, not the 100 used elsewhere.
			int percent = (int) ((((float) progress) / total) * 100);
			if (percent < 5) {
				percent = 5;
			}
			view.updateProgress(total, percent);
		}

		@Override
		public void onBlockProgress(int totalBlockCount, int currentBlockIndex) {
			Log.d(LOG_TAG, "video, totalBlock: " + totalBlockCount + ", currBlock: " + currentBlockIndex);
		}

		@Override
		public void onFailed(UploadError error) {
			Log.d(LOG_TAG, "video, " + error.toString());
			view.resetProgress();
			view.hideLoading();
			restoreFileName();
			// The failure goes to the view with the uploader's code and text rather than to
			// showError.
			view.onUploadFinished(error.getErrCode(), error.toString(), audioBean);
		}
	};

	protected void onUploadResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// vid and token come from the token response; status 0 starts the upload, and any
			// other status publishes straight away with this vid.
			vid = jsonObject.optString("id");
			uploadToken = jsonObject.optString("token");
			// getInt throws when status is missing; that lands in the catch, like malformed JSON,
			// which shows the network error and restores the name.
			int status = jsonObject.getInt("status");

			if (status == 0) {
				uploadEvent = QHVCUpload.uploadFile(renamedFile, uploadToken, buildUploadConfig(), uploadListener);
			} else {
				restoreFileName();
				publishArticle();
			}
		} catch (Exception e) {
			showError(null);
			restoreFileName();
		}
	}

	private QHVCUploadConfig buildUploadConfig() {
		QHVCUploadConfig config = new QHVCUploadConfig();
		config.setUid(StatusBarUtils.getUid(view.getActivity()));
		config.setVer(StatusBarUtils.getVersionName());
		// Session id is the MD5 of the current time joined with a random int, so each upload
		// config gets a new one.
		config.setSid(MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt())));
		config.setMid(StatusBarUtils.getMid(view.getActivity()));
		config.setCid("YOUR_CHANNEL_ID");
		// rid is the on-disk path being uploaded, the renamed one when renaming succeeded.
		config.setRid(renamedPath);
		return config;
	}

	private void restoreFileName() {
		// Runs on a worker thread and swallows any error while moving the file at renamedPath back
		// to the bean's original local path.
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String filePath = audioBean.getLocalPath();
					File tmpFile = new File(renamedPath);
					tmpFile.renameTo(new File(filePath));
				} catch (Exception e) {

				}
			}
		});
	}

	@Override
	public int getArticleType() {
		// Sent as the type parameter by publishArticle.
		return 5;
	}

	private void publishArticle() {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", String.valueOf(getArticleType()));
		params.put("topic_key", article.topic_key);
		params.put("title", article.title);
		params.put("copyright", TextUtils.isEmpty(article.copyright) ? "[1]" : article.copyright);
		params.put("content", buildContentJson(article));
		params.put("category", "82cbd39b");
		params.put("tags", article.joinTagNames());
		params.put("block", article.joinTagIds());

		// On success, progress is set to 100 and then reset, and the returned bean goes to
		// onPublishSuccess; network errors and non-zero errno show a toast.
		HttpClient.getInstance().request(view, getPublishUrl(), params, new BeanResponseHandler<ArticleCreateBean>() {
			@Override
			public void onError(HttpError httpError, Exception e) {
				showError(null);
			}

			@Override
			public void onSuccess(BaseResposeBean<ArticleCreateBean> baseResposeBean) {
				if (baseResposeBean.errno == 0) {
					view.updateProgress(100, 100);
					view.resetProgress();
					onPublishSuccess(baseResposeBean.data);

				} else {
					showError(baseResposeBean.errmsg);
				}
			}
		});
	}

	private String buildContentJson(ArticleCreateBean article) {
		VideoContentCreator creator = new VideoContentCreator();
		// content存在才设置替换content
		if (!TextUtils.isEmpty(article.content)) {
			creator.describe = article.content;
		}
		// vid must be set before this runs: by onUploadResult, or by submitArticle for an already
		// uploaded audio.
		creator.vid = vid;
		creator.told = ArticleCreateBean.buildUserNickMap(article.atUserList);
		return GsonUtils.getGson().toJson((creator));
	}

	@Override
	protected void reportSent(boolean isModify) {
		int currentTagsCount = article.tags.size();
		// Minutes are rounded down and then 1 is added, so times of 0 to 59999 give 1 and times of
		// 60000 to 119999 give 2.
		long min = audioBean.getTime() / 1000 / 60 + 1;

		StatHelper.onTopicVideoEvent("sendtopic", isModify ? "modifysuccess" : "sendsuccess", getDraftId(), null, String.valueOf(false),
				String.valueOf(currentTagsCount), null, String.valueOf(isCopyrightRestricted()), String.valueOf(hasAtUsers()), refer, String.valueOf(min));
	}

	@Override
	public void cancel() {
		// Does nothing until an upload handle exists; it stops only the upload and the progress
		// bar, and does not rename the file back.
		if (uploadEvent != null) {
			uploadEvent.cancel();
			view.resetProgress();
		}
	}
}
