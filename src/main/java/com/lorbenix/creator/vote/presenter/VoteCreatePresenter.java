/*
 * Presenter for vote posts that adds count and deadline choices, vote validation and publishing to
 * the article presenter. Pickers read cached label arrays, and setCount and setDays write the
 * shared article and make the view redraw. isValidInput derives the deadline timestamp, and
 * checkValid enforces the option and deadline rules. uploadImages starts publishing: text votes
 * post at once. Image votes first read local image sizes in the background, then upload each local
 * file and retry submitArticle after every upload.
 */
package com.lorbenix.creator.vote.presenter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.http.callback.StringResponseHandler;
import com.lorbenix.creator.normal.presenter.ArticleCreatePresenter;
import com.lorbenix.creator.vote.VoteContract;
import com.lorbenix.fascinated.dataloader.ImageUploader;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.VoteCreateOptionBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.FileUtils2;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.camera.ImagePicker;
import com.lorbetia.localimg.ImageSelectCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class VoteCreatePresenter extends ArticleCreatePresenter implements VoteContract.VotePresenter, ImageSelectCallback {

    /**
     * Same object as the base view, kept with the vote type so showCount and showDeadline can be
     * called.
     */
    protected VoteContract.VoteView voteView;
    protected String[] countOptions;
    protected String[] deadlineOptions;

    public VoteCreatePresenter(VoteContract.VoteView view) {
        super(view);
        this.voteView = view;
    }

    /**
     * Guarantees a non-null option list, since submitArticle, uploadImages and uploadLocalImages
     * iterate it without a null check.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(article.optionList == null) {
            article.optionList = new ArrayList<>();
        }
    }

    @Override
    public String[] getCountOptions() {
        // Loaded from resources once and cached for later calls.
        if(countOptions == null) {
            countOptions = AppContext.getContext().getResources().getStringArray(R.array.creator_vote_count_options);
        }
        return countOptions;
    }

    @Override
    public String getCountOption(int index) {
        // Indices outside 0 to 10 fall back to the first label; e.g. -1 gives entry 0.
        return (index < 0 || index > 10) ? getCountOptions()[0] : getCountOptions()[index];
    }

    @Override
    public String[] getDeadlineOptions() {
        if(deadlineOptions == null) {
            // Entry i is the label for i + 1 days, so the 30 entries cover 1 to 30 days.
            deadlineOptions = new String[30];
            for (int i = 0; i < 30; i++) {
                deadlineOptions[i] = AppContext.getContext().getResources().getString(R.string.creator_vote_deadline_option, i + 1);
            }
        }
        return deadlineOptions;
    }

    @Override
    public String getDeadlineOption(int day) {
        // Day 7 maps to entry 6; days outside 1 to 30, including 0, get the 1-day label.
        return (day < 1 || day > 30) ? getDeadlineOptions()[0] : getDeadlineOptions()[day - 1];
    }

    /**
     * Each setter stores the value on the shared article and immediately redraws that row in the
     * view.
     */
    @Override
    public void setCount(int count) {
        article.count = count;
        voteView.showCount(article);
    }

    @Override
    public void setDays(int days) {
        article.days = days;
        voteView.showDeadline(article);
    }

    @Override
    public boolean isValidInput(String title, String content) {
        // The result is true if the base check returns true, any option is filled, or a day count
        // is set.
        contentChanged = super.isValidInput(title, content);
        int optionFilledCount = article.countFilledOptions();
        if(optionFilledCount > 0) {
            contentChanged = true;
        }

        if(article.days > 0) {
            // As a side effect, the deadline becomes the current time in seconds plus whole days:
            // 3 days adds 3 * 86400 = 259200. It is recomputed from the current time on every
            // call.
            article.deadline = System.currentTimeMillis() / 1000 + 24 * 3600 * article.days;
            contentChanged = true;
        }
        return contentChanged;
    }

    /**
     * 检查有效性
     */
    @Override
    public boolean checkValid(ArticleCreateBean article, boolean showDialog) {
        // Base checks run first. The vote rules below are tried in order, and only the first
        // failure is reported, with a toast only when showDialog is set.
        boolean result = super.checkValid(article, showDialog);
        if(!result) {
            return result;
        }

        result = true;
        if(TextUtils.isEmpty(article.title)) {
            if (showDialog) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_title_empty);
            }
            result = false;
        } else if(article.hasIncompleteOption()) {
            if (showDialog) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_vote_option_img_error);
            }
            result = false;
        } else if(!article.isOptionLengthValid()) {
            if (showDialog) {
                // Option type 2 is the image type (reportSent treats it the same way), which has
                // its own length message.
                if(article.optionType == 2) {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_vote_option_img_text_max);
                } else {
                    ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_vote_option_text_text_max);
                }
            }
            result = false;
        } else if(article.countValidOptions() < 2) {
            if (showDialog) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_vote_option_count_min);
            }
            result = false;
        } else if(article.countValidOptions() < article.count) {
            if (showDialog) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_vote_option_count_error);
            }
            result = false;
        } else if(article.countValidOptions() > 20) {
            if (showDialog) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_vote_option_count_max);
            }
            result = false;
        } else if(article.days <= 0 || article.days > 30) {
            if (showDialog) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_vote_option_deadline_error);
            }
            result = false;
        }

        return result;
    }

    @Override
    public void uploadImages() {
        voteView.onPathChosen(AppContext.getContext().getString(R.string.common_uploading));
        // Runs first for every option type. Text options are posted right away, while image
        // options make it return at the first URL that does not start with http.
        submitArticle();
        if(article.optionType == 2) {
            // Image preparation runs off the main thread; uploads start only in onPostExecute,
            // after each local option has its ImageBean.
            imageTask = new AsyncTask<Object, Object, Object>() {
                @Override
                protected Object doInBackground(Object... objects) {
                    for (int i = 0; i < article.optionList.size(); i++) {
                        String path = article.optionList.get(i).getUrl();
                        if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                            ImageBean imageBean = new ImageBean();
                            File file = new File(path);
                            String url = ImagePicker.fixOrientation(path);

                            imageBean.url = url;

                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            // Bounds-only decoding reads width and height without loading the
                            // pixels.
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(url, opts);
                            imageBean.width = opts.outWidth;
                            imageBean.height = opts.outHeight;

                            article.optionList.get(i).setImageBean(imageBean);

                            if (DebugLog.isDebug()) {
                                DebugLog.d("compressBitmapFile", "compressBitmapFile: " + file.getName() + "  " + FileUtils2.formatSize(file.length()) + "  " + FileUtils2.formatSize(new File(url).length()));
                            }
                        }
                    }
                    return null;
                }


                @Override
                protected void onPostExecute(Object o) {
                    uploadLocalImages();
                }
            }.execute();

        }
    }

    @Override
    public void uploadLocalImages() {
        for (int i = 0; i < article.optionList.size(); i++) {
            final String path = article.optionList.get(i).getUrl();
            final int index = i;
            if(!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                ImageUploader.uploadImage(voteView, path, new StringResponseHandler() {
                    @Override
                    public void onError(HttpError type, Exception e) {
                        showError(e != null ? e.getMessage() : null);
                    }

                    @Override
                    public void onText(String content) {
                        // The index is checked against the current size in case the list has
                        // become shorter since the upload started.
                        if(index < article.optionList.size()) {
                            article.optionList.get(index).setUrl(content);
                            article.optionList.get(index).setUrl(ImageBean.buildUrl(article.optionList.get(index).getImageBean()));
                        }
                        // Each finished upload retries submitArticle, which returns early while
                        // any option URL does not start with http, so the post goes out from a
                        // later callback.
                        submitArticle();
                    }
                  });
            }
        }
    }

    @Override
    public void submitArticle() {
        // An iterator is used so that empty text options can be removed during the pass.
        Iterator<VoteCreateOptionBean> iterator = article.optionList.iterator();
        int validOptionIndex = 0;
        while(iterator.hasNext()) {
            VoteCreateOptionBean option = iterator.next();
            if(article.optionType == 2) {
                String url = option.getUrl();
                if(!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    option.setUrl(ImageBean.buildUrl(option.getImageBean()));
                } else {
                    // An image option without an http URL ends the whole submit before any request
                    // is sent; options before it have already been rewritten.
                    return;
                }
            } else if(article.optionType == 1) {
                if(TextUtils.isEmpty(option.getDescribe())) {
                    iterator.remove();
                    continue;
                }
            }
            // Positions are 1-based over the kept options: text options A, empty, B give A
            // position 1 and B position 2, and the empty one is removed.
            option.position = String.valueOf(validOptionIndex + 1);
            // An existing key is kept; only a missing key is built from the new position.
            if(TextUtils.isEmpty(option.key)) {
                option.key = option.buildOptionKey(option.position);
            }
            validOptionIndex ++;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", article.topic_key);
        params.put("title", article.title);
        params.put("content", article.toContentJson());
        params.put("type", String.valueOf(getArticleType()));
        params.put("category", "82cbd39b");
        params.put("tags", article.joinTagNames());
        params.put("option_cnt", String.valueOf(article.count));
        params.put("option_detail", article.toOptionsJson());
        // time_range carries the deadline timestamp computed in isValidInput, not the day count.
        params.put("time_range", String.valueOf(article.deadline));
        params.put("block", article.joinTagIds());

        // Success needs errno 0; any other errno shows the server message, and a transport error
        // shows a generic one.
        HttpClient.getInstance().post(voteView, getPublishUrl(), params, new BeanResponseHandler<ArticleCreateBean>() {
            @Override
            public void onError(HttpError type, Exception e) {
                showError(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<ArticleCreateBean> response) {
                if(response.errno == 0) {
                    onPublishSuccess(response.data);
                } else {
                    showError(response.errmsg);
                }
            }
        });
    }

    @Override
    protected void reportSent(boolean isModify) {
        boolean isImage = (article.optionType == 2);
        int tagCount = article.tags.size();
        int voteCount = article.count;
        StatHelper.onTopicListEvent("sendtopic", isModify ? "modifysuccess" : "sendsuccess",
                getDraftId(), null, String.valueOf(isImage), String.valueOf(tagCount), String.valueOf(voteCount), String.valueOf(isCopyrightRestricted()), String.valueOf(hasAtUsers()),
                refer);
    }

    /**
     * Fixed id for this kind of post, also passed as the id of the send-click stat in the
     * activity.
     */
    @Override
    public String getDraftId() {
        return "vote";
    }

    @Override
    public int getArticleType() {
        // Sent as the type parameter when publishing.
        return 3;
    }
}
