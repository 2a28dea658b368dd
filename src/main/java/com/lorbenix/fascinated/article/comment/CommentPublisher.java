/*
 * Manages composing and sending one comment. startIntent builds a CommentCreateBean from intent
 * extras, a data URI or a saved draft. The picker and preview callbacks add or remove its images,
 * and openUrl validates and sends it. Sending runs in stages: uploadImages fixes orientation and
 * reads dimensions of local files on a background AsyncTask, uploadPendingImages uploads each
 * local file, and submitComment posts the form only once every non-empty image url starts with
 * "http". All steps read and change the shared comment bean, where an empty id means a new comment
 * and a non-empty id means an edit; success reports stats, clears the draft and posts the bean on
 * EventBus.
 */
package com.lorbenix.fascinated.article.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.article.ArticleCallbacks;
import com.lorbenix.fascinated.article.util.DraftStore;
import com.lorbenix.fascinated.article.res.ResourceIds;
import com.lorbenix.fascinated.dataloader.ImageUploader;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.json.GsonUtils;
import com.lorbetia.localimg.ImageSelectCallback;
import com.lorbetia.localimg.LocalImageGridAty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements ArticleHost for the editor screen and ImageSelectCallback so the local image grid
 * opened by openCommentEditor reports back through onImagesSelected.
 */
public class CommentPublisher implements ArticleCallbacks.ArticleHost, ImageSelectCallback {

    /**
     * Only ever set to true and never reset, so once any text or image has been seen it stays true
     * for this instance.
     */
    protected boolean hasContent = false;
    /**
     * Holds the image-preparation AsyncTask most recently started by uploadImages.
     */
    protected AsyncTask task;
    protected CommentCreateBean comment;
    /**
     * Screen callbacks: loading indicator, host activity, onImagePicked(0, null) when the key is
     * missing, onImagePicked(-1, null) after a successful send, and onCommentSubmit whenever the
     * image list changes.
     */
    private ArticleCallbacks.CommentListener view;

    public CommentPublisher(ArticleCallbacks.CommentListener view) {
        this.view = view;
    }

    @Override
    public void startIntent(Intent intent) {
        // Precedence: a parcelled bean is the base, a non-empty key and a non-zero type extra
        // override it, and a data URI overrides both; e.g. extra type 3 with a URI carrying key=k
        // and no type gives key k and type 1.
        comment = intent.getParcelableExtra("comment");
        String key = intent.getStringExtra("key");
        int type = intent.getIntExtra("type", 0);

        if (comment == null) {
            comment = new CommentCreateBean();
        }
        if (!TextUtils.isEmpty(key)) {
            comment.key = key;
        }
        if (type != 0) {
            comment.type = type;
        }

        if (intent.getData() != null) {
            comment.key = intent.getData().getQueryParameter("key");
            comment.type = StringUtils.parseIntOrDefault(
                    intent.getData().getQueryParameter("type"), 1);
        }

        // Runs after key and type are settled and before the lists are defaulted, so a restored
        // draft also ends up with non-null lists.
        loadDraft();
        if (comment.imgs == null) {
            comment.imgs = new ArrayList<>();
        }
        if (comment.atUserList == null) {
            comment.atUserList = new ArrayList<>();
        }

        // A comment without a topic key cannot be posted, so the user sees a toast and the view
        // gets onImagePicked(0, null).
        if (TextUtils.isEmpty(comment.key)) {
            ToastUtils.showShortRes(AppContext.getContext(), ResourceIds.string.comment_key_null);
            view.onImagePicked(0, null);
        }
    }

    public void loadDraft() {
        // Drafts are restored only for new comments; a comment with an id keeps the content it
        // arrived with.
        if (!isEditable()) {
            comment = DraftStore.getInstance().restoreComment(comment);
        }
    }

    @Override
    public void openUrl(final String comment_text) {

        // 更新要提交的内容
        updateContent(comment_text);

        // 发表评价
        if (validate(comment, true)) {
            // Editing an existing comment asks for confirmation before uploading; a new comment
            // uploads straight away.
            if (isEditable()) {
                BaseDialog dialog = new BaseDialog(view.getHostActivity());
                dialog.setTitle(AppContext.getContext().getString(ResourceIds.string.comment_dialog_fix_ok_cnt));
                dialog.setNegativeButton(AppContext.getContext()
                        .getString(ResourceIds.string.Cancel), null);
                dialog.setPositiveButton(AppContext.getContext()
                        .getString(ResourceIds.string.OK), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uploadImages();
                    }
                });
                dialog.show();
            } else {
                uploadImages();
            }
        }
    }

    /**
     * Always replaces the content, even with empty text, and trims atUserList to users still
     * mentioned in it; the return value says whether text or images were seen in this or any
     * earlier call.
     */
    public boolean updateContent(String comment_text) {
        if (!TextUtils.isEmpty(comment_text)) {
            hasContent = true;
        }
        if (comment.imgs != null && !comment.imgs.isEmpty()) {
            hasContent = true;
        }
        comment.content = comment_text;
        ArticleCreateBean.removeUnmentionedUsers(comment.content, comment.atUserList);
        return hasContent;
    }

    /**
     * Checks in order: no text and no images, text display width above the configured maximum,
     * more images than getMaxImageCount. The first failing check shows its toast and returns
     * false; a null comment also returns false.
     */
    public boolean validate(CommentCreateBean comment, boolean showToast) {
        boolean dataAvail = false;
        if (comment != null) {
            if (TextUtils.isEmpty(comment.content) && comment.imgs.isEmpty()) {
                if (showToast) {
                    ToastUtils.showShortRes(AppContext.getContext(),
                            ResourceIds.string.comment_complete_cnt_empty);
                }
            } else if (StringUtils.getDisplayWidth(comment.content) > AppContext.getContext()
                    .getResources().getInteger(ResourceIds.integer.comment_complete_cnt_max)) {
                if (showToast) {
                    ToastUtils.showShortRes(AppContext.getContext(),
                            ResourceIds.string.comment_complete_cnt_max);
                }
            } else if (this.comment.imgs != null && this.comment.imgs.size() > getMaxImageCount()) {
                ToastUtils.showShort(AppContext.getContext(),
                        AppContext.getContext().getString(ResourceIds.string.local_image_max_tip,
                                getMaxImageCount()));
            } else {
                dataAvail = true;
            }
        }
        return dataAvail;
    }

    @Override
    public void onUserInfo(QHUserInfo userInfo) {
        if (userInfo != null) {
            // Duplicates are detected with contains, so QHUserInfo equality decides whether a user
            // is added again.
            if (!comment.atUserList.contains(userInfo)) {
                comment.atUserList.add(userInfo);
            }
        }
    }

    /**
     * Posts straight away when no image needs uploading; otherwise the post happens from the last
     * upload callback in uploadPendingImages.
     */
    public void uploadImages() {
        view.showLoading(AppContext.getContext()
                .getString(ResourceIds.string.common_uploading));
        // Called first so a comment whose images are all remote, or that has none, posts
        // immediately; with any local path it returns without a request.
        submitComment();
        // Works on a new list holding the same ImageBean objects, so url and size changes land on
        // the beans the comment already holds.
        task = new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                ArrayList<ImageBean> newImages = (ArrayList<ImageBean>) params[0];
                for (int i = 0; i < newImages.size(); i++) {
                    String imgUrl = newImages.get(i).url;
                    // Only local paths are processed; urls starting with "http" are already
                    // uploaded.
                    if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                        File originFile = new File(imgUrl);
                        String compressImgUrl = ImagePicker.fixOrientation(imgUrl);
                        // 修改最终的图片地址
                        newImages.get(i).url = compressImgUrl;

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decoding with inJustDecodeBounds reads only the image header, giving
                        // width and height without loading pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(compressImgUrl, options);
                        newImages.get(i).width = options.outWidth;
                        newImages.get(i).height = options.outHeight;

                        if (DebugLog.isEnabled()) {
                            File afterFile = new File(compressImgUrl);
                            DebugLog.log("compressBitmapFile", "compressBitmapFile: "
                                    + originFile.getName() + "  "
                                    + FileUtils2.formatSize(originFile.length()) + "  "
                                    + FileUtils2.formatSize(afterFile.length()));
                        }
                    }
                }
                return newImages;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Stores the processed list before uploading, so the upload loop reads the
                // orientation-fixed file paths.
                comment.imgs = (ArrayList<ImageBean>) result;
                uploadPendingImages();
            }
        }.execute(new ArrayList<>(this.comment.imgs));
    }

    /**
     * Starts one upload per local image. Each success writes the server url into the same index
     * and calls submitComment, which posts only when no local path is left, so the last upload to
     * finish triggers the post; e.g. with two local images the first callback returns early and
     * the second posts.
     */
    public void uploadPendingImages() {
        for ( int i = 0; i < comment.imgs.size(); i++ ) {
            final int index  = i;
            String url = comment.imgs.get(i).url;
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                ImageUploader.uploadImage(view, url, new StringResponseHandler() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        // A failed upload hides the loading indicator and shows the network error;
                        // the other uploads still run.
                        showError(null);
                    }

                    @Override
                    public void onText(String url) {
                        // Guards against the list having shrunk, e.g. through showPicker, while
                        // this upload was in flight.
                        if(index < comment.imgs.size()) {
                            comment.imgs.get(index).url = url;
                            comment.imgs.get(index).url = ImageBean.buildUrl(comment.imgs.get(index));
                            submitComment();
                        }
                    }
                });
            }
        }
    }

    public void submitComment() {
        // Empty urls are skipped; the first local path ends the call without any request.
        for (ImageBean bean : comment.imgs) {
            if (TextUtils.isEmpty(bean.url)) {
                continue;
            }
            if (!bean.url.startsWith("http")) {
                return;
            }
            // Remote urls are rewritten through ImageBean.buildUrl before the bean is serialised
            // in fillParams.
            bean.url = ImageBean.buildUrl(bean);
        }

        HashMap<String, String> params = new HashMap<>();
        fillParams(params);
        HttpClient.getInstance().post(view, getApiUrl(), params, new StringResponseHandler() {

            @Override
            public void onError(HttpError error, Exception e) {
                showError(null);
            }

            @Override
            public void onText(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int errno = json.optInt("errno");
                    String errmsg = json.optString("errmsg");
                    // errno 0 means success and the new id is read from the body; otherwise the
                    // server's errmsg is shown, and a body that is not JSON shows the generic
                    // network error.
                    if(errno == 0) {
                        String commentId = parseCommentId(json);
                        onSendSuccess(commentId);
                    } else {
                        showError(errmsg);
                    }
                } catch (Exception e) {
                    showError(null);
                }
            }
        });
    }

    /**
     * Returns data.result._id. A missing result leaves null, and any exception, such as a missing
     * data object, is swallowed and also yields null.
     */
    private String parseCommentId(JSONObject jsonObject) {
        String commentId = null;
        try {
            JSONObject dataObj = jsonObject.optJSONObject("data");
            if (dataObj.has("result")) {
                commentId = dataObj.optJSONObject("result").optString("_id");
            }
        } catch (Exception e) {
        }
        return commentId;
    }

    /**
     * comment_id carries the bean's id, null for a new comment; told is the JSON of the nick map
     * built from atUserList.
     */
    protected void fillParams(Map<String, String> params) {
        params.put("content", comment.toJson2());
        params.put("told", GsonUtils.getGson().toJson(ArticleCreateBean.buildUserNickMap(comment.atUserList)));
        params.put("topic_key", comment.key);
        params.put("auth_qid", comment.auth_qid);
        params.put("comment_id", comment.id);
        params.put("type", String.valueOf(comment.type));
        params.put("class", "1");
    }

    /**
     * Hides the loading indicator so the screen is usable again; an empty message falls back to
     * the Net_Error string.
     */
    protected void showError(String errmsg) {
        view.hideLoading();
        if (TextUtils.isEmpty(errmsg)) {
            errmsg = AppContext.getContext().getString(ResourceIds.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.getContext(), errmsg);
    }

    protected String getApiUrl() {
        return isEditable() ? ApiUrls.decorate(ApiUrls.modifyCommentUrl())
                : ApiUrls.decorate(ApiUrls.publishCommentUrl());
    }

    /**
     * Sends the event "modifysuccess" or "sendsuccess" with hasImg, payCount and hasAt as strings
     * plus statParams; e.g. three images, two with belvarex.com urls, give "true", "2".
     */
    protected void reportSent(boolean isFix) {
        boolean hasImg = !comment.imgs.isEmpty();
        boolean hasAt = !comment.atUserList.isEmpty();
        int payCount = 0;
        for ( ImageBean bean : comment.imgs ) {
            // Counts images whose url contains belvarex.com.
            payCount = bean.url.contains("belvarex.com") ? payCount + 1 : payCount;
        }
        StatHelper.onCallbackEvent(getTitle(), isFix ? "modifysuccess" : "sendsuccess", null, 
                String.valueOf(hasImg), String.valueOf(payCount), String.valueOf(hasAt), getStatsInfo());
    }

    @Override
    public String getTitle() {
        return "comment";
    }

    public String getTopicType() {
        return StatHelper.getPageKey(comment.type);
    }

    @Override
    public String getArticleUrl() {
        return null;
    }

    @Override
    public StatHelper.ParamsModifier getStatsInfo() {
        return statParams;
    }

    /**
     * Created with the instance but reads comment only when apply runs, so it reports the current
     * type, key and reqid; pagetype is null because getArticleUrl returns null.
     */
    private StatHelper.ParamsModifier statParams = new StatHelper.ParamsModifier() {

        @Override
        public void apply(HashMap<String, String> params) {
            params.put("topictype", getTopicType());
            params.put("cardid", comment.key);
            params.put("reqid", comment.reqid);
            params.put("pagetype", getArticleUrl());
        }
    };

    protected void onSendSuccess(String id) {
        // isEditable is evaluated before comment.id is assigned below, so a new comment is
        // reported as "sendsuccess" even though it then receives an id.
        reportSent(isEditable());

        view.hideLoading();
        ToastUtils.showShortRes(AppContext.getContext(), ResourceIds.string.comment_complete_ok);
        // The draft is cleared only on success; a failed send keeps it.
        DraftStore.getInstance().clearComment();

        // The server id is set before the bean is handed to EventBus.post, so the receiver sees it. It
        // may be null when the response had no result.
        comment.id = id;
        EventBus.getDefault().post(comment);

        // onImagePicked(-1, null) tells the view that the send completed.
        view.onImagePicked(-1, null);

    }

    // ------------------------------
    // ArticleHost
    // ------------------------------

    @Override
    public boolean isEditable() {
        // Decides draft restore, the confirmation dialog, the API url and the stats event name.
        return !TextUtils.isEmpty(comment.id);
    }

    @Override
    public CommentCreateBean getCommentDraft() {
        return comment;
    }

    /**
     * Opens ActivityRouter.openBelvarexSearch only while below the image limit.
     */
    @Override
    public void showLogin(Activity activity) {
        if (comment.imgs.size() >= getMaxImageCount()) {
            ToastUtils.showShort(AppContext.getContext(), AppContext.getContext().getString(ResourceIds.string.local_image_max_tip, getMaxImageCount()));
        } else {
            ActivityRouter.openBelvarexSearch(activity);
        }
    }

    @Override
    public void openCommentEditor(Activity activity, int selCount) {
        // The grid gets the current urls and the image limit, and reports its selection to
        // onImagesSelected because this is passed as the callback.
        if(comment.imgs.size() >= getMaxImageCount()) {
            ToastUtils.showShort(AppContext.getContext(), AppContext.getContext().getString(ResourceIds.string.local_image_max_tip, getMaxImageCount()));
        }else {
            LocalImageGridAty.launchWithSelection(activity,
                    comment.getImageUrls(), true, false, getMaxImageCount(), true, null, this);
        }
    }

    /**
     * Single image limit used by validate and by every path that adds images.
     */
    public int getMaxImageCount() {
        return 9;
    }

    @Override
    public void showPopup(Activity activity, int selCount, View anchor, ViewGroup container) {
        // Opens the image browser over the current urls, starting at selCount.
        ImageBrowerActivity.startImgBrower(activity, comment.getImageUrls(), selCount, anchor, container);
    }

    @Override
    public void showPicker(Activity activity, int index) {
        // An out-of-range index removes nothing, but the view is still refreshed.
        if( index >= 0 && index < comment.imgs.size()) {
            comment.imgs.remove(index);
        }
        view.onCommentSubmit(comment);
    }

    @Override
    public void previewImage(Activity activity, ImageBean imageBean) {
        if (imageBean != null) {
            // A null bean is ignored; otherwise it is added only while below the limit.
            if (comment.imgs.size() >= getMaxImageCount()) {
                ToastUtils.showShort(AppContext.getContext(), AppContext.getContext().getString(ResourceIds.string.local_image_max_tip, getMaxImageCount()));
            } else {
                comment.imgs.add(imageBean);
                view.onCommentSubmit(comment);
            }
        }
    }

    @Override
    public void onImagesSelected(int requestCode, ArrayList<String> list) {
        if (list != null) {
            Iterator<ImageBean> iterator = comment.imgs.iterator();
            while (iterator.hasNext()) {
                ImageBean bean = iterator.next();
                if (!bean.url.startsWith("http")) {
                    iterator.remove();
                }
            }
            for (String url : list) {
                if (!url.startsWith("http")) {
                    comment.imgs.add(new ImageBean(url));
                }
            }
            view.onCommentSubmit(comment);
        }
    }

}
