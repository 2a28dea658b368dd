/*
 * Extends the article-creation presenter to publish an article that carries a web address in
 * article.wikiBean. handleIntent makes sure wikiBean exists, which setUrl, isValidInput,
 * checkValid and submitArticle all read afterwards. checkValid adds a content-width limit and a
 * required URL to the parent's checks. submitArticle builds the form fields and posts them to the
 * publish URL, then reports the response through onPublishSuccess or showError.
 */
package com.lorbenix.creator.web.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.creator.normal.presenter.ArticleCreatePresenter;
import com.lorbenix.creator.web.WebCreatorContract;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.res.R;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.ImageBean;
import com.lorbenix.productdatainfo.base.WebBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.StringUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.localimg.ImageSelectCallback;

import java.util.HashMap;

/**
 * Description： 网页创建presenter
 */

public class WebCreatorPresenter extends ArticleCreatePresenter implements WebCreatorContract.WebCreatorView, ImageSelectCallback {
    protected WebCreatorContract.WebCreatorListener webListener;

    public WebCreatorPresenter(WebCreatorContract.WebCreatorListener listener) {
        super(listener);
        webListener = listener;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Created after the parent has loaded the article, so later calls can write the URL
        // without a null check.
        if (article.wikiBean == null) {
            article.wikiBean = new WebBean();
        }
    }

    @Override
    public void setUrl(String url) {
        article.wikiBean.url = url;
    }

    @Override
    public boolean isValidInput(String title, String content) {
        contentChanged = super.isValidInput(title, content);
        // The URL counts as a change only when it is non-empty and differs from the configured
        // wiki host followed by a slash; this can raise contentChanged but never clears what the
        // parent set.
        if (TextUtils.isEmpty(article.wikiBean.url) ||
                article.wikiBean.url.equals(CloudConfigManager.getInstance().getWikiConfig().host + "/")) {
            // no change
        } else {
            contentChanged = true;
        }

        return contentChanged;
    }

    @Override
    public boolean checkValid(ArticleCreateBean article, boolean toast) {
        boolean valid = super.checkValid(article, toast);
        if (!valid) {
            return false;
        }

        // The width check runs first, so when both problems exist only the width message is
        // toasted.
        if (StringUtils.getDisplayWidth(article.content) > AppContext.getContext().getResources().getInteger(R.integer.creator_complete_web_cnt_max)) {
            if (toast) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_web_cnt_max);
            }
            valid = false;
        } else if (TextUtils.isEmpty(this.article.wikiBean.url)) {
            if (toast) {
                ToastUtils.showShortRes(AppContext.getContext(), R.string.creator_complete_web_empty);
            }
            valid = false;
        }
        return valid;
    }

    @Override
    public void submitArticle() {
        // Empty URLs are skipped. A URL not starting with http marks an upload still running,
        // which stops submission with nothing sent; images checked before that point have already
        // had their URLs rebuilt.
        for (ImageBean image : article.imgs) {
            if (TextUtils.isEmpty(image.url)) {
                continue;
            }

            if (!image.url.startsWith("http")) {
                // 图片正在上传中
                return;
            }

            image.url = ImageBean.buildUrl(image);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", article.topic_key);
        params.put("title", article.title);
        params.put("url", StringUtils.encodeChineseChars(article.wikiBean.url));
        params.put("copyright", TextUtils.isEmpty(article.copyright) ? "[1]" : article.copyright);
        params.put("content", article.toContentJson());
        // The type field carries the same value that getArticleType returns.
        params.put("type", String.valueOf(getArticleType()));
        params.put("category", "82cbd39b");
        params.put("tags", article.joinTagNames());
        params.put("block", article.joinTagIds());

        // 向服务器提交文章
        HttpClient.getInstance().post(webListener, getPublishUrl(), params, new BeanResponseHandler<ArticleCreateBean>() {
            @Override
            public void onSuccess(BaseResposeBean<ArticleCreateBean> response) {
                // errno 0 means the article was published. Any other code shows the server's
                // message, while a request error shows an error with a null message.
                if (response.errno == 0) {
                    //文章上传成功
                    onPublishSuccess(response.data);
                } else {
                    //上传失败
                    showError(response.errmsg);
                }
            }

            @Override
            public void onError(HttpError error, Exception e) {
                showError(null);
            }
        });
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public String getDraftId() {
        return "wikiurl";
    }

    @Override
    public int getArticleType() {
        return 6;
    }
}
