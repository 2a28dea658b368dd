/*
 * Presenter for creating or editing an article post: it builds the working ArticleCreateBean from
 * the launching Intent, then loads either the server copy (when a topic_key marks edit mode) or an
 * offered local draft, and hands the result to the view. On save it copies the typed text into the
 * bean, validates it, fixes orientation and reads sizes of local images off the main thread,
 * uploads each local image, and publishes only once every image URL is remote. The shared
 * `article` field is the single mutable state that every callback reads and rewrites, so
 * handleIntent must run before any other method.
 */
package com.lorbenix.creator.normal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.creator.normal.CreatorContract;
import com.lorbenix.creator.normal.cache.DraftCache;
import com.lorbenix.creator.normal.cache.TagCache;
import com.lorbenix.creator.pop.activity.ArticleCreatorPopActivity;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.dataloader.ImageUploader;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.TopicParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.browerimg.ImageBrowerActivity;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.localimg.ImageSelectCallback;
import com.lorbetia.localimg.LocalImageGridAty;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Also receives picker results through ImageSelectCallback; `view` is cast to Context for routing,
 * so the view must be a Context such as an Activity.
 */
public class ArticleCreatePresenter implements CreatorContract.Presenter, ImageSelectCallback {
    private CreatorContract.View2 view;
    /**
     * Working copy of the post; replaced wholesale by handleIntent, by a recovered draft, or by
     * the async image task's result.
     */
    protected ArticleCreateBean article;
    /**
     * Last image-preparation task started by uploadImages; onStart cancels it.
     */
    protected AsyncTask imageTask;
    /**
     * Source tag read from the Intent, passed to every stats event and returned by getTitle.
     */
    protected String refer;

    public ArticleCreatePresenter(CreatorContract.View2 view) {
        this.view = view;
    }

    /**
     * Builds the article in a fixed order: parcelable extra or a fresh bean, then type forced to
     * getArticleType(), then null lists replaced by empty ones so later code can call
     * size/add/iterator without checks, then the URI "extra" query merged on top.
     */
    @Override
    public void handleIntent(Intent intent) {
        article = intent.getParcelableExtra("article");
        if (article == null) {
            article = new ArticleCreateBean();
        }
        // The type is overwritten even for a passed-in article, so a subclass returning another
        // type always wins over the Intent.
        article.type = getArticleType();
        if (article.imgs == null) {
            article.imgs = new ArrayList<>();
        }
        if (article.tags == null) {
            article.tags = new ArrayList<>();
        }
        if (article.atUserList == null) {
            article.atUserList = new ArrayList<>();
        }

        Uri data = intent.getData();
        if (data != null) {
            String extra = data.getQueryParameter("extra");
            if (!TextUtils.isEmpty(extra)) {
                // mergeExtra returns a bean that replaces `article`; it is applied after the
                // null-list repair.
                article = ArticleCreatorPopActivity.mergeExtra(article, extra);
            }
        }

        refer = intent.getStringExtra("refer");
    }

    /**
     * Clears the picker's crop cache and stops any image-preparation task still running, so a
     * stale onPostExecute cannot overwrite `article.imgs` later.
     */
    @Override
    public void onStart() {
        ImagePicker.clearCropCache();
        if (imageTask != null) {
            imageTask.cancel(true);
        }
    }

    /**
     * Decides what the view shows: in edit mode it refetches the topic from the server, otherwise
     * it checks the draft store for the same article type.
     */
    @Override
    public void onStop() {
        if (isEditing()){
            // The loading text is passed through onPathChosen; showError on failure hides it
            // again.
            view.onPathChosen(AppContext.getContext().getString(R.string.Downloading));
            HashMap<String, String> map = new HashMap<>();
            map.put("topic_key", article.topic_key);
            map.put("type", String.valueOf(article.type));
            HttpClient.getInstance().get(view, ApiUrls.decorate(ApiUrls.topicDetailUrl()), map,
                    new BeanResponseHandler<String>() {

                        @Override
                        public void onError(HttpError errono, Exception error) {
                            showError(null);
                        }

                        @Override
                        public void onSuccess(BaseResposeBean<String> response) {
                            // A TopicBean seeded with the current key and type is filled from the
                            // response and copied back into `article`, so server fields replace
                            // whatever the Intent carried.
                            TopicBean topic = new TopicBean(article.topic_key, article.type);
                            //用服务器返回的数据覆盖
                            TopicParser.fillTopic(response.data, topic);
                            topic.toArticleCreate(article);
                            view.onArticleLoaded(article);
                        }
                    });

        } else {
            //读取草稿
            DraftCache.getInstance().loadDraft(article.type, new DraftCache.DraftLoadListener() {
                @Override
                public void onDraftLoaded(ArticleCreateBean cache) {
                    // A draft saved for another type is ignored and the article from the Intent is
                    // shown as is.
                    if (cache != null && cache.type == article.type) {
                        StatHelper.onTopicListEvent("sendtopic", "draftboxshown",
                                getDraftId(),
                                null, null, null, null, null, null, refer);

                        BaseDialog dialog = new BaseDialog(view.getActivity());
                        dialog.setTitle(AppContext.getContext().getString(R.string.creator_dialog_cache_cnt));
                        dialog.setNegativeButton(AppContext.getContext().getString(R.string.creator_dialog_cache_reset),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        StatHelper.onTopicListEvent("sendtopic", "click",
                                                getDraftId(),
                                                "rewrite", null, null, null, null, null, refer);
                                        // Choosing rewrite deletes the stored draft before showing
                                        // the Intent's article, so the dialog will not reappear
                                        // next time.
                                        DraftCache.getInstance().clearDraft(article.type);

                                        view.onArticleLoaded(article);
                                    }
                                });
                        dialog.setPositiveButton(AppContext.getContext().getString(R.string.creator_dialog_cache_use),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        StatHelper.onTopicListEvent("sendtopic", "click",
                                                getDraftId(),
                                                "recover", null, null, null, null, null, refer);
                                        // Choosing recover swaps in the cached bean entirely;
                                        // fields from the Intent, including refer-merged extras,
                                        // are dropped.
                                        article = cache;
                                        view.onArticleLoaded(article);
                                    }
                                });
                        dialog.show();
                    } else {
                        view.onArticleLoaded(article);
                    }
                }
            });
        }
    }

    /**
     * Despite the name this publishes: it first pushes the typed text into `article` through
     * isValidInput (its return value is ignored here), because checkValid reads `article.title`
     * and `article.content` and would otherwise validate stale text.
     */
    @Override
    public void saveDraft(String title, String content) {
        isValidInput(title, content);
        if (checkValid(article, true)) {
            // Edits need a confirmation dialog before upload; new posts go straight to
            // uploadImages.
            if (isEditing()) {
                BaseDialog dialog = new BaseDialog(view.getActivity());
                dialog.setTitle(AppContext.getContext().getString(R.string.creator_dialog_fix_ok_cnt));
                dialog.setNegativeButton(AppContext.getContext().getString(R.string.Cancel), null);
                dialog.setPositiveButton(AppContext.getContext().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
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
     * Only ever set to true in this class; nothing here clears it, so once any change is seen it
     * stays reported.
     */
    protected boolean contentChanged = false;

    @Override
    public boolean isValidInput(String title, String content) {
        if (!TextUtils.isEmpty(title) && !title.equals(article.title)) {
            contentChanged = true;
        }
        if (!TextUtils.isEmpty(content) && !content.equals(article.content)) {
            contentChanged = true;
        }
        if (article.imgs != null && !article.imgs.isEmpty()) {
            contentChanged = true;
        }
        if (article.tags != null && !article.tags.isEmpty()) {
            contentChanged = true;
        }
        if (!TextUtils.isEmpty(article.copyright) && !article.copyright.equals("[\"1\"]")) {
            contentChanged = true;
        }

        article.title = title;
        article.content = content;

        // Drops @-mentioned users whose mention no longer appears in the new content.
        ArticleCreateBean.removeUnmentionedUsers(article.content, article.atUserList);
        return contentChanged;
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: title width, empty
     * content, content width, no tags, no tag ids, more than 3 tag ids, more than 10 tags. A null
     * article returns false with no toast.
     */
    public boolean checkValid(ArticleCreateBean article, boolean toast) {
        if (article != null) {
            // Lengths are measured with getDisplayWidth against integer resources, not with
            // String.length().
            if (StringUtils.getDisplayWidth((CharSequence) article.title) > AppContext.getContext().getResources()
                    .getInteger(R.integer.creator_complete_title_max)) {
                if (toast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_title_max);
                }
            } else if (TextUtils.isEmpty(article.content)) {
                if (toast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_cnt_empty);
                }
            } else if (StringUtils.getDisplayWidth((CharSequence) article.content) > AppContext.getContext().getResources()
                    .getInteger(R.integer.creator_complete_cnt_max)) {
                if (toast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_cnt_max);
                }
            } else if (article.tags == null || article.tags.size() == 0) {
                if (toast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_tag_empty);
                    // Tag failures with toast enabled also open the tag chooser.
                    openTagChooser();
                }
            } else if (TextUtils.isEmpty(article.joinTagIds())) {
                if (toast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_tag_null_block);
                    openTagChooser();
                }
            } else if (article.countTagIds() > 3) {
                if (toast) {
                    ToastUtils.showShort(AppContext.getContext(), AppContext.getContext()
                            .getString(R.string.creator_block_choose_max, 3));
                    openTagChooser();
                }
            } else if (article.tags != null && article.tags.size() > 10) {
                if (toast) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_tag_add_max);
                    openTagChooser();
                }
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public void openTagChooser() {
        // Request code 123 is the code the Activity must match when reading the chosen tags back.
        ActivityRouter.openTagChooser((Context) view, getArticle().tags, 123);//跳转至板块选择界面
    }

    @Override
    public void setUserInfo(QHUserInfo atUser) {
        // Duplicates are skipped using the list's contains, so equality is whatever
        // QHUserInfo.equals defines.
        if (atUser != null && !article.atUserList.contains(atUser)) {
            article.atUserList.add(atUser);
        }
    }

    /**
     * Calls submitArticle first so a post whose images are all remote (or has none) publishes at
     * once; otherwise that call returns early at the first local path and the task below prepares
     * and uploads the rest.
     */
    public void uploadImages() {
        view.onPathChosen(AppContext.getContext().getString(R.string.common_uploading));
        submitArticle();
        imageTask = new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                // The list is a new ArrayList but holds the same ImageBean objects, so the url,
                // width and height written here are already visible through `article.imgs`.
                ArrayList<ImageBean> imgs = (ArrayList<ImageBean>) params[0];
                for (int i = 0; i < imgs.size(); i++) {
                    String url = imgs.get(i).url;
                    // Only local paths are processed; URLs starting with "http" are already on the
                    // server.
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                        File file = new File(url);
                        // fixOrientation may return a different file path; the bean is pointed at
                        // it before bounds are read so width and height match the file that will
                        // be uploaded.
                        String filepath = ImagePicker.fixOrientation(url);
                        imgs.get(i).url = filepath;
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        // Bounds-only decode: reads outWidth/outHeight without allocating the
                        // bitmap.
                        opt.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filepath, opt);
                        imgs.get(i).width = opt.outWidth;
                        imgs.get(i).height = opt.outHeight;
                        if (DebugLog.isDebug()) {
                            DebugLog.d("compressBitmapFile", "compressBitmapFile: "
                                    + file.getName() + "  "
                                    + FileUtils2.formatSize(file.length()) + "  "
                                    + FileUtils2.formatSize(new File(filepath).length()));
                        }
                    }
                }
                return imgs;
            }

            @Override
            protected void onPostExecute(Object o) {
                article.imgs = (ArrayList<ImageBean>) o;
                uploadLocalImages();
            }
        }.execute(new ArrayList<ImageBean>(article.imgs));
    }

    //当有本地的图片没有上传到服务器的时候需要上传
    public void uploadLocalImages() {
        for (int i = 0; i < article.imgs.size(); i++) {
            String path = article.imgs.get(i).url;
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                // The index is captured so the reply updates the matching slot; the bound check
                // guards against images removed while uploading.
                final int index = i;
                ImageUploader.uploadImage(view, path, new StringResponseHandler() {
                    @Override
                    public void onError(HttpError errono, Exception error) {
                        // An error with no exception shows the network error text.
                        showError(error != null ? error.getMessage() : null);
                    }

                    @Override
                    public void onText(String text) {
                        if (index < article.imgs.size()) {
                            article.imgs.get(index).url = text;
                            // The raw server text is stored first because buildUrl reads it from
                            // the bean to form the final URL.
                            article.imgs.get(index).url = ImageBean.buildUrl(article.imgs.get(index));
                            submitArticle();
                        }
                    }

                });
            }
        }
    }

    /**
     * Acts as the completion gate for uploads: any non-empty url not starting with "http" aborts
     * without sending; empty urls are skipped rather than blocking.
     */
    public void submitArticle() {
        for (ImageBean img : article.imgs) {//检查图片是否上传完全
            if (!TextUtils.isEmpty(img.url)) {
                if (!img.url.startsWith("http")) {
                    return;
                }
                // Remote urls are rebuilt through buildUrl before the content JSON is serialised.
                img.url = ImageBean.buildUrl(img);
            }
        }

        HashMap<String, String> mPublishParams = new HashMap<>();
        mPublishParams.put("topic_key", article.topic_key);
        mPublishParams.put("title", article.title);
        mPublishParams.put("copyright",
                TextUtils.isEmpty(article.copyright) ? "[1]" : article.copyright);
        mPublishParams.put("content", article.toContentJson());
        mPublishParams.put("type", String.valueOf(getArticleType()));
        mPublishParams.put("category", "82cbd39b");
        mPublishParams.put("tags", article.joinTagNames());
        mPublishParams.put("block", article.joinTagIds());

        HttpClient.getInstance().post(view, getPublishUrl(), mPublishParams,
                new BeanResponseHandler<ArticleCreateBean>() {
                    @Override
                    public void onError(HttpError errono, Exception error) {
                        showError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<ArticleCreateBean> response) {
                        // A transport success can still carry a non-zero errno; then the server's
                        // errmsg is shown.
                        if (response.errno == 0) {
                            onPublishSuccess(response.data);
                        } else {
                            showError(response.errmsg);
                        }
                    }
                }
        );
    }

    /**
     * Edit mode posts to the update endpoint, otherwise to the publish endpoint; both are wrapped
     * by ApiUrls.decorate.
     */
    public String getPublishUrl() {
        if (isEditing()){
            return ApiUrls.decorate(ApiUrls.updateTopicUrl());
        } else {
            return ApiUrls.decorate(ApiUrls.publishTopicUrl());
        }
    }

    /**
     * Always hides the loading state first; a null or empty message falls back to the network
     * error string.
     */
    protected void showError(String error) {
        view.hideLoading();
        if (TextUtils.isEmpty(error)) {
            error = AppContext.getContext().getString(R.string.Net_Error);
        }
        ToastUtils.showShort(AppContext.getContext(), error);
    }

    protected void onPublishSuccess(ArticleCreateBean topic) {
        // Edit mode is captured before topic_key is copied from the response, because a new post
        // gets a key here and isEditing() would then report true for the stats and toast choice.
        boolean isEditMode = isEditing();
        view.hideLoading();
        view.onActivityResult2(Activity.RESULT_OK, null);
        if (!TextUtils.isEmpty(topic.topic_key)) {
            article.topic_key = topic.topic_key;
        }

        if (isEditMode) {
            // Edit results with checks equal to 3 or 4 show a different confirmation string than
            // other edits.
            if (article.checks == 3 || article.checks == 4) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_modify_check_ing);
            } else {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_modify_ok);
            }
        } else {
            // Only new posts clear the draft and open the published topic; edits just toast.
            DraftCache.getInstance().clearDraft(article.type);
            ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_ok);
            ActivityRouter.openTopicDetail((Context) view, article.topic_key, getArticleType());
        }
        TagCache.getInstance().addTags(article.tags, true);
        // The final article is broadcast on the default EventBus, then the stats event is sent.
        EventBus.getDefault().post(article);
        reportSent(isEditMode);
    }

    protected void reportSent(boolean fix) {
        // Image presence and tag-name count are read after upload, so they describe what was
        // published.
        boolean has_photo = !article.imgs.isEmpty();
        int block_num = article.countTagNames();
        StatHelper.onTopicListEvent("sendtopic",
                fix ? "modifysuccess" : "sendsuccess",
                getDraftId(),
                null,
                String.valueOf(has_photo),
                String.valueOf(block_num),
                null,
                String.valueOf(isCopyrightRestricted()),
                String.valueOf(hasAtUsers()),
                refer);

    }

    public boolean isCopyrightRestricted() {
        if (article.copyright != null && (article.copyright.contains("2")
                || article.copyright.contains("4"))) {
            return true;
        }
        return false;
    }

    public boolean hasAtUsers() {
        if (article.atUserList != null && !article.atUserList.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public String getDraftId() {
        // Constant id sent with every stats event from this presenter.
        return "dailylife";
    }

    @Override
    public String getTitle() {
        return refer;
    }

    /**
     * Edit mode is defined solely by a non-empty topic_key; onPublishSuccess sets it after a new
     * post, switching later calls to edit behaviour.
     */
    @Override
    public boolean isEditing() {
        return !TextUtils.isEmpty(article.topic_key);
    }

    @Override
    public ArticleCreateBean getArticle() {
        return article;
    }

    /**
     * Type 1 is written into the article by handleIntent and sent as the "type" publish parameter.
     */
    public int getArticleType() {
        return 1;
    }

    @Override
    public void openImagePicker(Activity act, int request) {
        // Opens the picker with the current image URLs preselected and getCount() as the cap;
        // results come back through onImagesSelected.
        LocalImageGridAty.launchWithSelection(act, article.getImageUrls(), true, false,
                getCount(), true, null, this);
    }

    @Override
    public int getCount() {
        // Maximum number of images the picker allows.
        return 9;
    }

    @Override
    public void previewImage(Activity act, int position, View sharedView, ViewGroup container) {
        ImageBrowerActivity.startImgBrower(act, article.getImageUrls(), position, sharedView, container);
    }

    @Override
    public void removeImage(Activity act, int position) {
        // Out-of-range positions remove nothing, but the view is still notified.
        if (position >= 0 && position < article.imgs.size()) {
            article.imgs.remove(position);
        }
        view.onArticleSaved(article);
    }

    @Override
    public void setTags(ArrayList<TagBean> tags) {
        // A null list is replaced by an empty one so checkValid and the join methods can iterate
        // it.
        article.tags = tags;
        if (article.tags == null) {
            article.tags = new ArrayList<>();
        }
        view.onArticleUpdated(article);
    }

    /**
     * Remote images already in the article are kept; every local image is dropped and replaced by
     * the local paths from the new selection, so the picker's list is treated as the full local
     * set. A null result leaves the article and view untouched.
     */
    @Override
    public void onImagesSelected(int request, ArrayList<String> paths) {
        if (paths != null) {
            Iterator<ImageBean> iterator = article.imgs.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().url.startsWith("http")) {
                    iterator.remove();
                }
            }
            for (String path : paths) {
                // Remote entries in the returned list are skipped because the remote ones were
                // never removed above.
                if (!path.startsWith("http")) {
                    article.imgs.add(new ImageBean(path));
                }
            }
            view.onArticleSaved(article);
        }
    }
}
