/*
 * Web page for one handbook entry, adding a comment layout, a share action and stats to
 * WebViewActivity. parseIntent turns the intent into a HandBookBean and a "url" extra before the
 * base activity starts. fetchDetail then asks the server for the entry and reloads only if the
 * server's url differs. Links inside the page open as new web view screens instead of in place,
 * and back first closes the comment list if it is open.
 */
package com.lorbenix.block.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.block.R;
import com.lorbenix.block.detail.view.GPHandBookCommentLayout;
import com.lorbenix.fascinated.article.util.PipeUtils;
import com.lorbenix.fascinated.config.CloudConfigManager;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.share.ShareManager;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.webview.WebViewActivity;
import com.lorbenix.fascinated.webview.WebViewWrapper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.HandBookBean;
import com.lorbenix.resources.AppResources;
import com.lorbenix.utils.AppContext;

import java.util.HashMap;

public class GPHandBookDetailActivity extends WebViewActivity {

    /**
     * Set by parseIntent and not null afterwards; the stat params, the comment layout, fetchDetail
     * and share all read it.
     */
    public HandBookBean handBook;

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statParams;
    }
    private GPHandBookCommentLayout commentLayout;

    private StatHelper.ParamsModifier statParams = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> params) {
            // Applied each time a stat event is sent, reading handBook at that moment.
            params.put("recommendtype", String.valueOf(handBook.type));
            params.put("handbookname", handBook.title);
            params.put("blockname",handBook.extra_stat);
            params.put("wikitype","wikilink");
        }
    };

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so handBook and the "url" extra already exist when the base
        // activity sets up its page.
        parseIntent();
        super.onCreate(savedInstanceState);
        commentLayout = (GPHandBookCommentLayout) findViewById(R.id.comment_layout);
        commentLayout.refreshUi(handBook);

        fetchDetail();

        StatHelper.onEventWithRefer("handbookdetail", "pageshown", null, getPageInfo());
    }

    private void fetchDetail() {
        HashMap<String, String> params = new HashMap<>();
        // The lookup key comes from getTargetTitle, whether the bean came from the parcel or was
        // built from a key.
        params.put("only_id", handBook.getTargetTitle());

        HttpClient.getInstance().request(this, ApiUrls.decorate(ApiUrls.heroDetailUrl()), params, new BeanResponseHandler<HandBookBean>() {


            @Override
            public void onSuccess(BaseResposeBean<HandBookBean> data) {

                // reload the page only when the server returns a different url
                if(data.data != null && !TextUtils.equals(data.data.url, handBook.url)) {
                    handBook.url = data.data.url;
                    getIntent().putExtra("url", handBook.url);
                    // Only the base parseIntent is called. This class's override would read the
                    // "content" parcel again, replace handBook and write the old url back into the
                    // intent, undoing the update.
                    GPHandBookDetailActivity.super.parseIntent();

                    refreshContent();
                }
            }

            @Override
            public void onError(HttpError error, Exception exp) {

            }
        });
    }

    @Override
    protected boolean parseIntent() {

        Intent intent = getIntent();

        handBook = intent.getParcelableExtra("content");

        // Without a "content" parcel, the bean is built from the "key" extra or, if that is empty
        // and the intent carries a data URI, from that URI's "key" query parameter. PipeUtils
        // splits that key into wikikey and the two title fields.
        if(handBook==null) {
            handBook = new HandBookBean();
            String key = intent.getStringExtra("key");
            if(TextUtils.isEmpty(key) && (intent.getData()!=null)) {
                key = intent.getData().getQueryParameter("key");
            }
            handBook.wikikey = PipeUtils.beforePipe(key);
            handBook.wiki_title = PipeUtils.afterPipe(key);
            handBook.title = PipeUtils.afterPipe(key);
        }

        // An empty url is built from the cloud wiki config: host "h", wikikey "a", wiki_title "b"
        // and skin_param "?s" give "h/a/b?s".
        if(TextUtils.isEmpty(handBook.url)) {
            handBook.url = CloudConfigManager.getInstance().getWikiConfig().host+"/"+handBook.wikikey+"/"+handBook.wiki_title
                    +(CloudConfigManager.getInstance().getWikiConfig().skin_param);
        }


        // The extra is written before the base parseIntent runs, the same order fetchDetail uses
        // when it swaps the url.
        intent.putExtra("url", handBook.url);

        super.parseIntent();

        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gpbhandbook_detail;
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        topBar.setRightText(null,null);
        topBar.setLeftIcon(R.drawable.common_toobar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, so it also closes an open comment list
                // first.
                onBackPressed();
            }
        });

        topBar.setRightIcon(R.drawable.common_toobar_icon_yellow_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               share();
            }
        });
    }

    public void share() {
        // Sharing needs a fragment with a live page, and it shares that page's current url rather
        // than handBook.url.
        if(handBook != null && fragment!=null && fragment.enterPage()!=null) {
            ShareBean shareBean = new ShareBean();
            shareBean.title = AppContext.getContext().getString(AppResources.StringRes.share_title_default);
            shareBean.desc = handBook.title;
            shareBean.thumb = "http://images.example/t01115198cdb78c3cb4.png";
            shareBean.web_url = fragment.enterPage().getUrl();

            shareBean.extral = new HashMap<>();

            shareBean.extral.put("type", 4);

            ShareManager.getInstance().shareWithMessage(this, shareBean, null);
            StatHelper.onEventWithRefer("handbookdetail", "click", "sharebutton",getPageInfo());
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebViewWrapper webView, String url) {
        // Every url other than the one this activity loaded is logged and opened in a new web view
        // activity. Returning true for all urls, including this one, keeps the embedded view from
        // navigating by itself.
        if(!TextUtils.equals(url, this.url)) {
            StatHelper.onEventWithRefer("handbookdetail", "click", "content",getPageInfo());
            ActivityRouter.openWebView(this, url, null, null);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // When hideCommentList returns true, back was used to close the list and the activity
        // stays open.
        if(!commentLayout.hideCommentList()) {
            super.onBackPressed();
        }
    }
}
