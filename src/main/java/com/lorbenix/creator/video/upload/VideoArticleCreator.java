/*
 * Drives the publishing of a video post, from picking a video and cover through uploading to the
 * final publish request. Picker callbacks fill the shared article's videoBean and imgs.
 * uploadLocalImages sends each local cover image and calls submitArticle after each upload
 * returns. submitArticle waits until every cover URL is remote, then either renames and uploads a
 * local video or reuses an existing vid, and both paths end in publishArticle. The fields
 * currentVideo, localBackupPath, renamedFile, videoId and uploadEvent carry state between those
 * asynchronous steps, so submitArticle must set them before the upload callbacks read them.
 */
package com.lorbenix.creator.video.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Log;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.creator.normal.presenter.ArticleCreatePresenter;
import com.lorbenix.creator.video.VideoCreatorContract;
import com.lorbenix.fascinated.dataloader.ImageUploader;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbenix.productdatainfo.base.VideoContentCreator;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.StatusBarUtils;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.localimg.ImageSelectCallback;
import com.lorbetia.localvideo.LocalCoverGridAty;
import com.lorbetia.localvideo.LocalVideoGridAty;
import com.lorbetia.localvideo.VideoChooseListener;
import com.lorbetia.json.GsonUtils;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.upload.OnUploadListener;
import com.qihoo.livecloud.upload.QHVCUpload;
import com.qihoo.livecloud.upload.QHVCUploadConfig;
import com.qihoo.livecloud.upload.QHVCUploadEvent;
import com.qihoo.livecloud.upload.utils.UploadError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

/**
 * 视频帖子的发布控制类
 */
public class VideoArticleCreator extends ArticleCreatePresenter implements VideoCreatorContract.Presenter, ImageSelectCallback, VideoChooseListener {
    private static final String TAG = VideoArticleCreator.class.getSimpleName();
    /**
     * Kept as View2 alongside the superclass copy; checkValid also casts it to Context to open the
     * tag chooser, so the view must be a Context.
     */
    protected VideoCreatorContract.View2 view;

    /**
     * Snapshot of article.videoBean taken in submitArticle; the upload task, restoreLocalFile, the
     * upload listener and reportSent all read this rather than article.videoBean.
     */
    private VideoBean currentVideo;
    /**
     * Comes either from the chosen video's vid or from the "id" in the upload-URL response, and
     * becomes vid in the published content.
     */
    private String videoId;
    private String uploadToken;
    /**
     * Handle returned by QHVCUpload.uploadFile; start() cancels the transfer through it.
     */
    private QHVCUploadEvent uploadEvent;
    private int parallelCount;
    private String remoteFileName;
    /**
     * Path the video was renamed to for upload, or the original path when the rename failed; it is
     * the rename source in restoreLocalFile and the rid in the upload config.
     */
    private String localBackupPath;
    /**
     * File actually handed to QHVCUpload: the renamed file, or the original when renaming failed.
     */
    private File renamedFile;

    public VideoArticleCreator(VideoCreatorContract.View2 view) {
        super(view);
        this.view = view;

    }
    @Override
    public void openImagePicker(Activity activity, int requestCode) {
        // Passes this as the ImageSelectCallback, so the chosen cover comes back through
        // onImagesSelected with at most one image.
        LocalCoverGridAty.start(activity, article.getImageUrls(), true, false, 1, true, null, this);
    }

    @Override
    public boolean checkValid(ArticleCreateBean article, boolean showToast) {
        // Checks run in a fixed order and only the first failure is reported: title too short,
        // title too long, content too long, no tags, more than 10 tags, no tag ids, no video, no
        // cover.
        boolean valid;
        if (StringUtils.getDisplayWidth((CharSequence) article.title)
                < AppContext.getContext().getResources().getInteger(R.integer.creator_complete_video_title_min)) {
            if (showToast) {
                ToastUtils.showShort(AppContext.getContext(), R.string.creator_video_title_hint);
            }
            valid = false;
        } else if (StringUtils.getDisplayWidth((CharSequence) article.title)
                > AppContext.getContext().getResources().getInteger(R.integer.creator_complete_title_max)) {
            if (showToast) {
                ToastUtils.showShort(AppContext.getContext(), R.string.creator_complete_title_max);
            }
            valid = false;
        } else if (StringUtils.getDisplayWidth((CharSequence) article.content)
                > AppContext.getContext().getResources().getInteger(R.integer.creator_complete_cnt_max)) {
            if (showToast) {
                ToastUtils.showShort(AppContext.getContext(), R.string.creator_complete_cnt_max);
            }
            valid = false;
        } else if (article.tags != null && article.tags.size() != 0) {
            if (article.tags != null && article.tags.size() > 10) {
                if (showToast) {
                    ToastUtils.showShort(AppContext.getContext(), R.string.creator_tag_add_max);
                    // The tag chooser opens only when showToast is true, so silent validation
                    // never launches UI; 123 is the request code handed to the router.
                    ActivityRouter.openTagChooser((Context) view, getArticle().tags, 123);
                }
                valid = false;
            } else if (TextUtils.isEmpty(article.joinTagIds())) {
                if (showToast) {
                    ToastUtils.showShort(AppContext.getContext(), R.string.creator_tag_null_block);
                    ActivityRouter.openTagChooser((Context) view, getArticle().tags, 123);
                }
                valid = false;
            } else if (article.videoBean != null && (!TextUtils.isEmpty(article.videoBean.getLocalPath())
                    || !TextUtils.isEmpty(article.videoBean.getVid()))) {
                if (article.imgs != null && article.imgs.size() > 0) {
                    valid = true;
                } else {
                    if (showToast) {
                        ToastUtils.showShort(AppContext.getContext(), R.string.creator_complete_cover_empty);
                    }
                    valid = false;
                }
            } else {
                if (showToast) {
                    ToastUtils.showShort(AppContext.getContext(), R.string.creator_complete_video_empty);
                }
                valid = false;
            }
        } else {
            if (showToast) {
                ToastUtils.showShort(AppContext.getContext(), R.string.creator_complete_tag_empty);
                ActivityRouter.openTagChooser((Context) view, getArticle().tags, 123);
            }
            valid = false;
        }
        return valid;
    }

    @Override
    public void openVideoPicker(Activity activity, int requestCode) {
        LocalVideoGridAty.start(activity, article.videoBean, true, 1, true, null, this);
    }

    @Override
    public boolean isValidInput(String title, String content) {
        // A chosen local video marks the draft as changed even when title and content are empty,
        // so leaving the screen still treats it as unsaved work.
        contentChanged = super.isValidInput(title, content);
        if (article.videoBean != null && !TextUtils.isEmpty(article.videoBean.getLocalPath())) {
            contentChanged = true;
        }
        return contentChanged;
    }

    @Override
    public void openVideoRecorder(Activity activity, int requestCode) {
        // Ignores activity and requestCode; it only clears the current video and redraws the
        // article.
        article.videoBean = null;
        view.showArticle(article);
    }

    @Override
    public void submit(final ArticleCreateBean article) {

        if (article != null) {
            final VideoBean videoBean = article.videoBean;
            if (videoBean == null) {
                view.showCover(null);
            } else {
                //获取视频文件截图
                final String path = TextUtils.isEmpty(videoBean.getUrl()) ? videoBean.getLocalPath() : videoBean.getUrl();
                // Prefers the remote URL over the local path, so an already uploaded video is read
                // from its URL; with neither, the cover is cleared.
                if (TextUtils.isEmpty(path)) {
                    view.showCover(null);
                } else {
                    // Frame extraction goes through ThreadUtils.execute, and showCover is called
                    // from inside that Runnable.
                    ThreadUtils.execute(new Runnable() {

                        public void run() {
                            Bitmap bitmap = null;
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            try {
                                media.setDataSource(path);// 视频的路径或地址
                                bitmap = media.getFrameAtTime();
                                if (bitmap != null) {
                                    // Scales the frame to 300x300 and recycles the full-size frame
                                    // because of OPTIONS_RECYCLE_INPUT.
                                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, 300, 300,
                                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                }
                            } catch (IllegalArgumentException ex) {
                            } catch (RuntimeException ex) {
                            } finally {
                                // Releasing in finally frees the retriever even when setDataSource
                                // or getFrameAtTime throws; a failure leaves bitmap null and
                                // clears the cover.
                                try {
                                    media.release();
                                } catch (Exception ex) {
                                }
                            }
                            if (bitmap == null) {
                                view.showCover(null);
                            } else {
                                view.showCover(bitmap);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onVideoChosen(VideoBean videoBean) {
        if (videoBean != null) {
            // The null check assigns a new VideoBean that the next line immediately replaces with
            // the chosen bean.
            if (article.videoBean == null) {
                article.videoBean = new VideoBean();
            }
            article.videoBean = videoBean;
            view.showArticle(article);
        }

    }

    @Override
    public void onImagesSelected(int selectType, ArrayList<String> imgPaths) {
        if (imgPaths != null) {
            if (article.imgs == null) {
                article.imgs = new ArrayList<ImageBean>();
            }
            // The list is replaced rather than appended to, so picking again swaps the cover; an
            // empty selection leaves no cover, which checkValid then rejects.
            article.imgs.clear();
            for (String imgPath : imgPaths) {
                article.imgs.add(new ImageBean(imgPath));
            }
            // Reports the changed article through onArticleSaved rather than showArticle.
            view.onArticleSaved(article);
        }
    }

    /**
     * 上传本地图片
     * 首先上传本地图片
     * 然后才是发布文章
     */
    @Override
    public void uploadLocalImages() {
        // Progress step 1 marks the start of image upload; images whose url already starts with
        // "http" or is empty are skipped.
        view.showUploadProgress(100, 1);
        for (int i = 0; i < article.imgs.size(); i++) {
            final String imgUrl = article.imgs.get(i).url;
            final int index = i;
            if (!TextUtils.isEmpty(imgUrl)) {
                // Only local paths are uploaded; when none are local this loop starts nothing, and
                // submitArticle is not called from here.
                if (!imgUrl.startsWith("http")) {
                    ImageUploader.uploadImage(view, imgUrl, new StringResponseHandler() {

                        @Override
                        public void onText(String jsonString) {
                            view.showUploadProgress(100, 2);
                            // Guards against the list shrinking while the upload ran, for example
                            // after a new cover pick.
                            if (index < article.imgs.size()) {
                                article.imgs.get(index).url = jsonString;
                                article.imgs.get(index).url = ImageBean.buildUrl(article.imgs.get(index));
                                //去提交文章
                                submitArticle();
                            }

                        }

                        @Override
                        public void onError(HttpError error, Exception e) {
                            showError(e != null ? e.getMessage() : null);
                        }

                    });

                }
            }
        }
    }

    @Override
    public void submitArticle() {
        // Stores the video for the later asynchronous steps; this needs article.videoBean to be
        // non-null, which checkValid ensures before submitting.
        currentVideo = article.videoBean;
        if (!TextUtils.isEmpty(currentVideo.getLocalPath())) {
            view.hideLoading();
            view.hideLoading3();
            view.showUploadProgress(100, 0);
        } else if (!TextUtils.isEmpty(currentVideo.getVid())) {
        }
        // Each call rechecks every image, so with several local images only the call made after
        // the last upload gets past this loop.
        for (ImageBean imageBean : article.imgs) {
            if (TextUtils.isEmpty(imageBean.url)) {
                continue;
            } else if (! imageBean.url.startsWith("http")) {
                // A cover still holding a local path means its upload has not returned yet;
                // submitting stops here and resumes when that upload's callback calls
                // submitArticle.
                return;
            } else {
                imageBean.url = ImageBean.buildUrl(imageBean);
            }
        }
        if (!TextUtils.isEmpty(currentVideo.getLocalPath())) {
            view.showUploadProgress(100, 3);
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    String localVideoMd5Id;
                    String localVideoExtension;
                    String localVideoFile;
                    File localVideo;
                    File newVideo;
                    String localVideoFileSize;
                    localVideoMd5Id = HashUtils.getFileMd5(currentVideo.getLocalPath());
                    localVideoExtension = FileUtils2.getExtension(currentVideo.getLocalPath());
                    // The remote name joins the login qid with the file's MD5, for example qid 42
                    // and hash ab12 for clip.mp4 give 42_ab12.mp4, so the same user uploading the
                    // same file gets the same name.
                    remoteFileName = LoginManager.getInstance().getQid() + "_" + localVideoMd5Id + "." + localVideoExtension;
                    localVideoFile = currentVideo.getLocalPath();
                    localVideo = new File(localVideoFile);
                    // The renamed file stays in the video's own directory; restoreLocalFile later
                    // renames it back to the original path.
                    localBackupPath = localVideo.getParentFile().getPath() + File.separator + remoteFileName;
                    newVideo = new File(localBackupPath);
                    renamedFile = newVideo;
                    // If the rename fails, the original file and path are used unchanged for the
                    // upload.
                    if (!localVideo.renameTo(renamedFile)) {
                        renamedFile = localVideo;
                        localBackupPath = localVideoFile;
                    }
                    QHVCUpload.setUploadDefaultDomainNames("up-beijing.oss.yunpan.360.cn");
                    // newVideo is the rename target, so after a failed rename its length is 0 and
                    // the bean's recorded file size is used instead.
                    long localVideoSize = newVideo.length();
                    if(localVideoSize<=0) {
                        localVideoSize=currentVideo.getFileSize();
                    }
                    // The parallel count is derived from the size by the upload library and sent
                    // to the server with the request.
                    parallelCount = QHVCUpload.getParallel(localVideoSize);
                    localVideoFileSize = String.valueOf(localVideoSize);
                    view.showUploadProgress(100, 4);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("video", remoteFileName);
                    params.put("size", localVideoFileSize);
                    params.put("time", String.valueOf(currentVideo.getTime() / 1000));
                    params.put("parallel", String.valueOf(parallelCount));
                    params.put("type", "video");
                    view.showUploadProgress(100, 5);
                    // On errno 0 the response data is a JSON string with id, token and status,
                    // parsed in handleUploadResponse; every failure path also restores the file's
                    // original name.
                    HttpClient.getInstance().get(view, ApiUrls.decorate(ApiUrls.getVideoUploadUrl()), params, new BeanResponseHandler<String>() {
                        @Override
                        public void onError(HttpError error, Exception e) {
                            showError(null);
                            restoreLocalFile();
                        }

                        @Override
                        public void onSuccess(BaseResposeBean<String> response) {
                            // errno 0 is success; any other value shows errmsg.
                            int resultCode = response.errno;
                            if (resultCode == 0) {
                                handleUploadResponse(response.data);
                            } else {
                                showError(response.errmsg);
                                restoreLocalFile();
                            }
                        }

                    });
                }
            });
        } else if (!TextUtils.isEmpty(currentVideo.getVid())) {
            // An already uploaded video skips the file transfer; progress jumps to 50 and the
            // existing vid is published directly.
            view.showUploadProgress(100, 50);
            videoId = currentVideo.getVid();
            publishArticle();
        }
    }

    private QHVCUploadConfig createUploadConfig() {
        final String cid = "YOUR_CID";
        QHVCUploadConfig uploadConfig = new QHVCUploadConfig();
        uploadConfig.setUid(StatusBarUtils.getUid(view.getActivity()));
        uploadConfig.setVer(StatusBarUtils.getVersionName());
        // The session id is the MD5 of the current time in milliseconds concatenated with a random
        // int, so each upload gets its own id.
        String sid = MD5.encryptMD5(System.currentTimeMillis() + "" + (new Random()).nextInt());
        uploadConfig.setSid(sid);
        uploadConfig.setMid(StatusBarUtils.getMid(view.getActivity()));
        uploadConfig.setCid(cid);
        // rid is the local path of the file being uploaded.
        uploadConfig.setRid(localBackupPath);
        return uploadConfig;
    }

    private void publishArticle() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(getArticleType()));
        params.put("topic_key", article.topic_key);
        params.put("title", article.title);
        params.put("copyright", TextUtils.isEmpty(article.copyright) ? "[1]" : article.copyright);
        params.put("content", buildContent(article));
        params.put("category", "82cbd39b");
        params.put("tags", article.joinTagNames());
        params.put("block",article.joinTagIds());
        HttpClient.getInstance().post(view, getPublishUrl(), params, new BeanResponseHandler<ArticleCreateBean>() {
            @Override
            public void onError(HttpError error, Exception e) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<ArticleCreateBean> response) {
                // Only errno 0 completes the publish, setting progress to 100 and handing the
                // returned article to onPublishSuccess.
                if (response.errno == 0) {
                    view.showUploadProgress(100, 100);
                    view.showLoading();
                    onPublishSuccess(response.data);
                } else {
                    showError(response.errmsg);
                }
            }

        });
    }

    private String buildContent(ArticleCreateBean article) {
        VideoContentCreator vc = new VideoContentCreator();
        if (!TextUtils.isEmpty(article.content)) {
            vc.describe = article.content;
        }
        // videoId must already be set, either from the existing vid or from the upload response.
        vc.vid = videoId;
        // The cover is the first image, whose presence checkValid requires before submitting.
        vc.cover = this.article.imgs.get(0).url;
        vc.told = ArticleCreateBean.buildUserNickMap(article.atUserList);
        return GsonUtils.getGson().toJson(vc);
    }

    @Override
    public String getDraftId() {
        return "video";
    }

    @Override
    public int getArticleType() {
        return 4;
    }

    @Override
    protected void reportSent(boolean b) {
        int tagCount = article.tags.size();
        // Whole minutes are truncated and 1 is added, so 30000 ms gives 0 + 1 = 1 and 120000 ms
        // gives 2 + 1 = 3.
        long videoDuration = currentVideo.getTime() / 1000 / 60 + 1;//不足1分钟的补齐1分钟
        StatHelper.onTopicVideoEvent("sendtopic", b ? "modifysuccess" : "sendsuccess", getDraftId(),
                null, String.valueOf(false),
                String.valueOf(tagCount),
                null,
                String.valueOf(isCopyrightRestricted()),
                String.valueOf(hasAtUsers()),
                refer,
                String.valueOf((videoDuration)));
    }

    @Override
    protected void showError(String msg) {
        view.hideLoading();
        // hideLoading is followed by showLoading before the toast; an empty or null message falls
        // back to the generic network error text.
        view.showLoading();
        final String error = TextUtils.isEmpty(msg) ? AppContext.getContext().getString(R.string.Net_Error) : msg;
        ToastUtils.showShort(AppContext.getContext(), error);
    }

    protected void handleUploadResponse(String response) {
        try {
            final JSONObject jsonBody = new JSONObject(response);
            // optString returns an empty string for a missing key, but getInt below throws when
            // status is missing, which lands in the catch.
            videoId = jsonBody.optString("id");
            uploadToken = jsonBody.optString("token");
            // Status 0 starts the file transfer, and the listener later publishes; any other
            // status skips the transfer, restores the file name and publishes with the id just
            // read.
            if (jsonBody.getInt("status") == 0) {
                uploadEvent = QHVCUpload.uploadFile(renamedFile, uploadToken, createUploadConfig(), uploadListener);
            } else {
                restoreLocalFile();
                publishArticle();
            }
        } catch (Exception e) {
            // Malformed JSON or a missing status reports a generic error and undoes the rename.
            showError(null);
            restoreLocalFile();
        }
    }

    @Override
    public void start() {
        // Does nothing until an upload has started; otherwise it cancels the stored upload event.
        if (uploadEvent != null) {
            uploadEvent.cancel();
            view.showLoading();
        }
    }

    private void restoreLocalFile() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String originVideoFile = currentVideo.getLocalPath();
                    // When the earlier rename failed, localBackupPath equals the original path, so
                    // this renames the file onto itself; any exception is swallowed.
                    File backupVideo = new File(localBackupPath);
                    backupVideo.renameTo(new File(originVideoFile));
                } catch (Exception ex) {
                }
            }
        });
    }

    private OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onSuccess(String result) {
            Log.d(TAG, "video, onSuccess, result: " + result);
            restoreLocalFile();
            publishArticle();
        }

        @Override
        public void onProgress(long totalSize, long transferredSize) {
            Log.d(TAG, "video, total=" + totalSize + " progress=" + transferredSize);
            // Float division avoids integer truncation: 30 of 200 bytes gives 15 percent.
            int percent = (int) (transferredSize / (float) totalSize * 100);
            // Progress never shows below 5, so 3 of 200 bytes displays as 5; since 0 / 0f is NaN,
            // which casts to 0, an empty total also displays 5.
            if (percent < 5) {
                percent = 5;
            }
            view.showUploadProgress(totalSize, percent);
        }

        @Override
        public void onBlockProgress(int totalBlock, int currBlock) {
            Log.d(TAG, "video, totalBlock: " + totalBlock + ", currBlock: " + currBlock);
        }

        @Override
        public void onFailed(UploadError error) {
            Log.d(TAG, "video, " + error.toString());
            view.showLoading();
            view.hideLoading();
            restoreLocalFile();
            // Hands the error code, its text and the video to the view after the file's name is
            // restored.
            view.showVideo(error.getErrCode(), error.toString(), currentVideo);
        }
    };

}
