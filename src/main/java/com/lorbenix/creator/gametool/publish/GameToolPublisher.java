/*
 * Drives the game-tool article creator: it reads the game id and background image from the
 * launching intent, validates input, uploads local images and an optional video, then posts the
 * article. uploadImages uploads each local background image and calls submitArticle after each of
 * those uploads. submitArticle returns early while any image URL is still local, so it only goes
 * further once every URL starts with http. From there a local video is renamed, given an upload
 * token and uploaded through uploadListener, whose success restores the file name and calls
 * publishArticle. A video that already has a vid, or no video at all, goes straight to
 * publishArticle. Progress reaches the view as fixed stage numbers out of 100 and as upload
 * percentages.
 */
package com.lorbenix.creator.gametool.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Log;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.creator.gametool.GameToolContract;
import com.lorbenix.creator.normal.presenter.ArticleCreatePresenter;
import com.lorbenix.fascinated.creator.R;
import com.lorbenix.fascinated.dataloader.ImageUploader;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.GameToolBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.VideoBean;
import com.lorbenix.productdatainfo.base.VideoContentCreator;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.HashUtils;
import com.lorbenix.utils.StatusBarUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ThreadUtils;
import com.lorbetia.json.GsonUtils;
import com.lorbetia.localimg.ImageSelectCallback;
import com.lorbetia.localimg.LocalImageGridAty;
import com.lorbetia.localvideo.LocalVideoGridAty;
import com.lorbetia.localvideo.VideoChooseListener;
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

import org.json.JSONException;
import org.json.JSONObject;

public class GameToolPublisher extends ArticleCreatePresenter implements GameToolContract.GameToolPresenter, ImageSelectCallback, VideoChooseListener {
    private static final String TAG = GameToolPublisher.class.getSimpleName();
    protected GameToolContract.GameToolView view;
    /**
     * Name the video is uploaded under, built in submitArticle from the user's qid, the file's MD5
     * and its extension.
     */
    private String remoteFileName;
    /**
     * Path of the video while it is renamed for upload; restoreVideoFile moves the file from here
     * back to the bean's local path. Equals the original path when renaming failed.
     */
    private String renamedPath;
    private File renamedFile;
    private String videoVid;
    private String uploadToken;
    /**
     * Block count chosen by QHVCUpload.getParallel for the file size and sent with the token
     * request.
     */
    private int parallelCount;
    private VideoBean videoBean;
    /**
     * Handle of the running upload, set only when handleUploadToken starts one; cancel uses it.
     */
    private QHVCUploadEvent uploadEvent;

    private OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onSuccess(String result) {
            Log.d(TAG, "video, onSuccess, result: " + result);
            restoreVideoFile();
            publishArticle();
        }

        @Override
        public void onProgress(long total, long current) {
            Log.d(TAG, "video, total=" + total + " progress=" + current);
            // Percentage of bytes sent, raised to at least 5: 30 of 200 gives 15, while 4 of 200
            // gives 2 and is shown as 5.
            int value = (int) ((float)current / total * 100);
            //进度最低显示为5
            if(value < 5){
                value = 5;
            }
            view.onUploadProgress(total, value);
        }

        @Override
        public void onBlockProgress(int total, int current) {
            Log.d(TAG, "video, totalBlock: "+total+", currBlock: "+current);
        }

        @Override
        public void onFailed(UploadError error) {
            Log.d(TAG, "video, "+error.toString());
            view.showLoading();
            view.hideLoading();
            // The temporary name is undone on failure as on success, before the error goes to the
            // view with the current video.
            restoreVideoFile();
            view.onVideoError(error.getErrCode(), error.toString(), videoBean);
        }
    };

    public GameToolPublisher(GameToolContract.GameToolView view){
        super(view);
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent){
        super.handleIntent(intent);
        //游戏工具
        if(article.gameToolBean == null){
            article.gameToolBean = new GameToolBean();
        }
        if(article.gameToolBean.bgimg == null){
            article.gameToolBean.bgimg = new ImageBean();
        }

        //解析url中的背景图和游戏id
        if(intent.getData() != null){
            // The extra query parameter holds JSON. optString turns missing keys into empty
            // strings, so {"gid":"12"} sets gid to 12 and the background URL to an empty string.
            // Malformed JSON throws before anything is set, leaving the defaults above.
            String extra = intent.getData().getQueryParameter("extra");
            if(!TextUtils.isEmpty(extra)){
                try {
                    JSONObject json = new JSONObject(extra);
                    article.gameToolBean.gid = json.optString("gid");
                    article.gameToolBean.bgimg.url = json.optString("bg");
                    //有可能没有水印图
                    String bg_wf = json.optString("bg_wf");
                    // bgWfimg stays null otherwise, which uploadImage and buildContent both allow
                    // for.
                    if(!TextUtils.isEmpty(bg_wf)){
                        article.gameToolBean.bgWfimg = new ImageBean();
                        article.gameToolBean.bgWfimg.url = bg_wf;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setBackgroundUrl(String url){
        // TextUtils.equals treats two nulls as equal; choosing the same background again keeps the
        // watermark image.
        if(!TextUtils.equals(article.gameToolBean.bgimg.url, url)){
            //背景图变了，清除水印图
            article.gameToolBean.bgWfimg = null;
        }
        article.gameToolBean.bgimg.url = url;
        view.showArticle(article);
    }

    @Override
    public void openTagChooser() {
        //打开标签选择页面，带上当前选中的tag
        String route = "GameToolTagChooseAty?tags=" + ApiUrls.urlEncode(GsonUtils.getGson().toJson(getArticle().tags)) + "&hasConfig=true" + "&gid=" + getArticle().gameToolBean.gid;
        ActivityRouter.openFlutterRoute((Context) view, route);
    }

    @Override
    public void pickImage(Activity activity) {
        ArrayList<String> selecteds = new ArrayList<>();
        // The current background, if set, is passed to the picker as the existing selection.
        if(!TextUtils.isEmpty(article.gameToolBean.bgimg.url)){
            selecteds = new ArrayList<>();
            selecteds.add(article.gameToolBean.bgimg.url);
        }

        LocalImageGridAty.launchWithSelection(activity,
                selecteds,
                true,
                false,
                1,
                true,
                null,
                new ImageSelectCallback() {
                    @Override
                    public void onImagesSelected(int requestCode, ArrayList<String> imgs) {
                        // Only the first returned path becomes the new background; a null or empty
                        // result leaves it unchanged.
                        if(imgs != null && imgs.size() > 0){
                            String url = imgs.get(0);
                            setBackgroundUrl(url);
                        }
                    }
                });

    }

    @Override
    public boolean isValidInput(String title, String content) {
        // A background image alone counts as a change even when title and content are unchanged;
        // the result is also stored in contentChanged.
        contentChanged = super.isValidInput(title, content);
        if(!TextUtils.isEmpty(article.gameToolBean.bgimg.url)){
            contentChanged = true;
        }
        return contentChanged;
    }

    @Override
    public boolean checkValid(ArticleCreateBean article, boolean showToast){
        boolean flag = super.checkValid(article, showToast);
        // Extra rules run only when the base checks pass, in the order title, background, then
        // images. The first failure shows a toast when showToast is true and makes the result
        // false.
        if(flag){
            if(TextUtils.isEmpty(article.title)) {
                if(showToast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_gametool_title_max);
                }
                flag = false;
            }else if(TextUtils.isEmpty(article.gameToolBean.bgimg.url)){
                if(showToast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_gametool_bg_empty);
                }
                flag = false;
            }else if(article.imgs == null || article.imgs.size() == 0){
                if(showToast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_gametool_image_empty);
                }
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void uploadImages() {
        // With a local video to send, both loaders are hidden and stage 1 is reported before
        // images start uploading.
        if(article.videoBean != null && !TextUtils.isEmpty(article.videoBean.getLocalPath())){
            view.hideLoading();
            view.hideLoading2();
            view.onUploadProgress(100, 1);
        }
        super.uploadImages();
        // Background and watermark images upload after the base class's images; each call skips
        // null, empty or remote URLs.
        uploadImage(article.gameToolBean.bgimg);
        uploadImage(article.gameToolBean.bgWfimg);
    }


    public void uploadImage(final ImageBean img){
        if(img == null || TextUtils.isEmpty(img.url)){
            return;
        }
        if(!img.url.startsWith("http")){
            String path = img.url;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image bounds are decoded, giving the size recorded on the bean without
            // loading the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            final int imgWidth = options.outWidth;
            final int imgHeight = options.outHeight;
            img.width = imgWidth;
            img.height = imgHeight;
            if(!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                ImageUploader.uploadImage(view,
                        path,
                        new StringResponseHandler() {
                            @Override
                            public void onError(HttpError error, Exception e) {
                                showError(e != null ? e.getMessage() : null);
                            }

                            @Override
                            public void onText(String res) {
                                view.onUploadProgress(100, 2);
                                //文件上传成功，发布动态
                                img.url = res;
                                // The server's reply replaces the local path, then buildUrl turns
                                // it into the stored URL. submitArticle is retried and goes
                                // further only if no other image is still local.
                                img.url = ImageBean.buildUrl(img);
                                submitArticle();
                            }
                        });
            }
        }

    }

    @Override
    public void submitArticle() {

        // An image URL that is still local means an upload has not finished, so the method returns
        // and waits for the next call from an upload callback. Empty URLs are skipped.
        for (ImageBean image : article.imgs) {
            if (TextUtils.isEmpty(image.url)) {
                continue;
            }
            if (!image.url.startsWith("http")) {
                return;
            }
            image.url = ImageBean.buildUrl(image);
        }

        if(!TextUtils.isEmpty(article.gameToolBean.bgimg.url)){
            if (!article.gameToolBean.bgimg.url.startsWith("http")) {
                return;
            }
            article.gameToolBean.bgimg.url = ImageBean.buildUrl(article.gameToolBean.bgimg);
        }


        if(article.gameToolBean.bgWfimg != null && !TextUtils.isEmpty(article.gameToolBean.bgWfimg.url)){
            if (!article.gameToolBean.bgWfimg.url.startsWith("http")) {
                return;
            }
            article.gameToolBean.bgWfimg.url = ImageBean.buildUrl(article.gameToolBean.bgWfimg);
        }

        // Kept in the field so the worker thread, the upload callbacks and restoreVideoFile all
        // use the same bean.
        videoBean = article.videoBean;
        if (videoBean != null) {
            //视频
            if(!TextUtils.isEmpty(videoBean.getLocalPath())){
                view.onUploadProgress(100, 3);
            }else if(!TextUtils.isEmpty(videoBean.getVid())) {
                //如果只有vid就不上传了
            }

            if (!TextUtils.isEmpty(videoBean.getLocalPath())) {
                //未上传
                view.onUploadProgress(100, 3);
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        String md5 = HashUtils.fileMd5(videoBean.getLocalPath());
                        String ext = FileUtils2.getExtension(videoBean.getLocalPath());
                        // For example qid 123, MD5 abc and extension mp4 give 123_abc.mp4, placed
                        // next to the original file.
                        remoteFileName = LoginManager.getInstance2().getQid() + "_" + md5 + "." + ext;

                        String path = videoBean.getLocalPath();
                        File oldFile = new File(path);

                        renamedPath = oldFile.getParentFile().getPath() + File.separator + remoteFileName;
                        //将上传的文件重命名
                        renamedFile = new File(renamedPath);
                        // If the rename fails, the original file and path are uploaded unchanged,
                        // and restoreVideoFile later renames the file onto itself.
                        if (!oldFile.renameTo(renamedFile)) {
                            renamedFile = oldFile;
                            renamedPath = path;
                        }

                        //开始上传
                        QHVCUpload.setUploadDefaultDomainNames("up-beijing.oss.yunpan.360.cn");

                        long fileSize = renamedFile.length();
                        // A zero length, as File.length gives for a missing file, falls back to
                        // the size stored on the bean.
                        if(fileSize <= 0){
                            fileSize = videoBean.getFileSize();
                        }
                        parallelCount = QHVCUpload.getParallel(fileSize);
                        view.onUploadProgress(100, 4);
                        HashMap<String,String> params = new HashMap<>();
                        params.put("video", remoteFileName);
                        params.put("size", String.valueOf(fileSize));
                        // time is integer-divided by 1000, so 65400 becomes 65.
                        params.put("time", String.valueOf(videoBean.getTime()/1000));
                        params.put("parallel", String.valueOf(parallelCount));
                        params.put("type", "video");
                        view.onUploadProgress(100, 5);
                        // The token request hands its data string to handleUploadToken. On any
                        // error the file name is restored and nothing is published.
                        HttpClient.getInstance().request(view, ApiUrls.decorate(ApiUrls.videoTokenUrl()), params, new BeanResponseHandler<String>() {
                            @Override
                            public void onError(HttpError error, Exception e) {
                                showError(null);
                                restoreVideoFile();
                            }
                            @Override
                            public void onSuccess(BaseResposeBean<String> response) {
                                if (response.errno == 0) {
                                    String result = response.data;
                                    handleUploadToken(result);
                                } else {
                                    showError(response.errmsg);
                                    restoreVideoFile();
                                }
                            }
                        });
                    }
                });


            }else if(!TextUtils.isEmpty(videoBean.getVid())){
                //已有vid，不再上传
                view.onUploadProgress(100, 50);
                // An existing vid is reused as is, so buildContent sends it without uploading
                // again.
                videoVid = videoBean.getVid();
                publishArticle();
            }else{
                //无需上传视频
                publishArticle();
            }
        } else {
            publishArticle();
        }


    }

    @Override
    protected void showError(String msg) {
        view.hideLoading();
        view.showLoading();
        // A null or empty message falls back to the generic network error text.
        String errMsg = TextUtils.isEmpty(msg) ? AppContext.getContext().getString(R.string.Net_Error) : msg;
        ToastUtils.showShort(AppContext.getContext(), errMsg);
    }

    protected void handleUploadToken(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            videoVid = jsonObject.optString("id");
            uploadToken= jsonObject.optString("token");
            // getInt throws when status is missing, which lands in the catch below like malformed
            // JSON does.
            int status = jsonObject.getInt("status");
            if (status == 0) {
                // Status 0 starts the upload of the renamed file. Any other status skips the
                // upload and publishes directly, still with the id read above as the vid.
                uploadEvent = QHVCUpload.uploadFile(renamedFile, uploadToken, buildUploadConfig(), uploadListener);
            }else{
                restoreVideoFile();
                publishArticle();
            }
        }catch (Exception e){
            showError(null);
            restoreVideoFile();
        }
    }

    /**
     * Must run after submitArticle has set renamedPath, which becomes the config's rid. The sid
     * hashes the current time together with a random int, so each call gets a different value.
     */
    private QHVCUploadConfig buildUploadConfig() {
        QHVCUploadConfig config = new QHVCUploadConfig();
        config.setUid(StatusBarUtils.getFinger(view.getActivity()));
        // 客户端版本号
        config.setVer(StatusBarUtils.getVersionName());
        // 随机生成的上传编号
        config.setSid(MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt())));
        config.setMid(StatusBarUtils.getDeviceId(view.getActivity()));
        config.setCid("lorbenix");
        // 待上传文件的路径
        config.setRid(renamedPath);
        return config;
    }

    private void restoreVideoFile(){
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Runs after success, failure and token errors. Any exception is swallowed, so a
                // failed restore leaves the file under its upload name.
                try{
                    String path = videoBean.getLocalPath();
                    File renamedFile = new File(renamedPath);
                    File oldFile = new File(path);
                    renamedFile.renameTo(oldFile);
                }catch (Exception e){

                }
            }
        });

    }

    private void publishArticle() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(getArticleType()));
        params.put("topic_key", article.topic_key);
        params.put("title", article.title);
        params.put("copyright", TextUtils.isEmpty(article.copyright) ? "[1]" : article.copyright);
        params.put("content", buildContent());
        params.put("category", "82cbd39b");
        params.put("tags", article.joinTagNames());
        params.put("block", article.joinTagIds());

        // Only errno 0 counts as published: stage 100 is reported and onPublishSuccess gets the
        // returned article. Any other errno, or a transport error, goes to showError.
        HttpClient.getInstance().submit(view, getPublishUrl(), params, new BeanResponseHandler<ArticleCreateBean>() {

            @Override
            public void onError(HttpError httpError, Exception exception) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<ArticleCreateBean> baseResposeBean) {
                if (baseResposeBean.errno == 0) {
                    view.onUploadProgress(100, 100);
                    view.showLoading();
                    onPublishSuccess(baseResposeBean.data);
                } else {
                    showError(baseResposeBean.errmsg);
                }
            }
        });
    }

    public String buildContent() {
        VideoContentCreator contentCreator = new VideoContentCreator();
        contentCreator.describe = article.content;
        contentCreator.images = article.getImageUrls();
        contentCreator.told = ArticleCreateBean.buildUserNickMap(article.atUserList);
        contentCreator.bgimg = article.gameToolBean.bgimg.url;
        contentCreator.bgWfimg = article.gameToolBean.bgWfimg != null ? article.gameToolBean.bgWfimg.url : null;
        contentCreator.gid = article.gameToolBean.gid;
        // Without a vid the content carries 0 as the video id.
        if (!TextUtils.isEmpty(videoVid)) {
            contentCreator.vid = videoVid;
        }else{
            contentCreator.vid = "0";
        }

        return GsonUtils.getGson().toJson(contentCreator);
    }

    @Override
    public int getCount() {
        return 9;
    }


    @Override
    public String getDraftId() {
        return "lineuptool";
    }

    @Override
    public int getArticleType() {
        // The same value is sent as the type parameter in publishArticle.
        return 8;
    }

    @Override
    public void pickVideo(Activity activity, int requestCode) {
        // requestCode is not used; this presenter is the listener, so the choice arrives in
        // onVideoChosen.
        LocalVideoGridAty.start(activity, article.videoBean, true, 1, true, null, this);
    }


    @Override
    public void removeVideo(Activity activity, int requestCode) {
        article.videoBean = null;
        view.fillArticle(article);
    }


    @Override
    public void bindArticle(ArticleCreateBean article) {
        if(article == null){
            return;
        }
        VideoBean video = article.videoBean;
        if(video == null){
            view.showCover((Bitmap) null);
        }else {
            // A remote URL is preferred over the local path as the frame source.
            final String path = TextUtils.isEmpty(video.getUrl()) ? video.getLocalPath() : video.getUrl();
            if(TextUtils.isEmpty(path)){
                view.showCover((Bitmap) null);
            }else {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        Bitmap bitmap = null;
                        try {
                            // Any failure to read the source or grab a frame leaves bitmap null,
                            // and the retriever is released in every case. A grabbed frame is cut
                            // to a 300 by 300 thumbnail.
                            mmr.setDataSource(path);
                            bitmap = mmr.getFrameAtTime();
                            if (bitmap != null) {
                                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 300, 300, 2);
                            }
                        } catch (IllegalArgumentException e) {
                        } catch (RuntimeException e) {
                        } finally {
                            try {
                                mmr.release();
                            } catch (Exception e) {
                            }

                        }
                        // showCover is called from inside this Runnable, so it runs on the thread
                        // ThreadUtils.execute uses.
                        if (bitmap == null) {
                            view.showCover((Bitmap) null);
                        } else {
                            view.showCover(bitmap);
                        }
                    }
                });
            }
        }

    }


    @Override
    public void onVideoChosen(VideoBean videoBean) {
        if(videoBean != null){
            if(article.videoBean == null){
                article.videoBean = new VideoBean();
            }
            article.videoBean = videoBean;
            view.fillArticle(article);
        }
    }

    @Override
    public void cancel() {
        // Nothing happens before handleUploadToken has started an upload, since uploadEvent is set
        // only there.
        if(uploadEvent != null){
            uploadEvent.cancel();
            view.showLoading();
        }
    }
}
