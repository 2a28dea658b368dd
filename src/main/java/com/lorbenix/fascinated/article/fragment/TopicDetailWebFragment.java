/*
 * Topic detail page whose body is a web page shown in a child WebViewSimpleFragment. The page
 * combines a user info header, a tag list and a comment area inside a ScrollableLayout wrapped by
 * a RefreshLayout. initData binds the topic to those views and to the activity's top bar, and
 * points the web fragment at topic.wikiBean.url. Scroll position toggles the top bar. Link clicks
 * other than the wiki URL open in a separate web view, and report events of type 11 close the
 * activity.
 */
package com.lorbenix.fascinated.article.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norretro.widget.scrollablelayout.ScrollableLayout;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.fascinated.article.activity.TopicDetailActivity;
import com.lorbenix.fascinated.article.view.TagListViews;
import com.lorbenix.fascinated.article.view.TopicUserInfoView;
import com.lorbenix.fascinated.article.view.TopicWebCommentLayout;
import com.lorbenix.fascinated.base.StatPageProvider;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.pull.common.RefreshLayout;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.webview.WebChromeCallback;
import com.lorbenix.fascinated.webview.WebViewClientCallback;
import com.lorbenix.fascinated.webview.WebViewSimpleFragment;
import com.lorbenix.fascinated.webview.WebViewWrapper;
import com.lorbenix.utils.DebugLog;

import org.greenrobot.eventbus.Subscribe;

public class TopicDetailWebFragment extends TopicDetailBaseFragment
    implements ScrollableLayout.OnScrollListener, WebChromeCallback, WebViewClientCallback {

    protected RefreshLayout refreshLayout;
    protected ScrollableLayout scrollLayout;
    protected TopicUserInfoView userInfoView;
    protected TagListViews tagListView;
    protected WebViewSimpleFragment webFragment;
    protected TopicWebCommentLayout commentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_detail_web_frag, container, false);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.pull_list);
        // The refresh layout's inner view is cast to ScrollableLayout, so the layout must use one.
        // The loading header is turned off on the next line.
        scrollLayout = (ScrollableLayout) refreshLayout.getRefreshView();
        userInfoView = (TopicUserInfoView) view.findViewById(R.id.userinfo_layout);
        tagListView = (TagListViews) view.findViewById(R.id.tags_layout);
        commentLayout = (TopicWebCommentLayout) view.findViewById(R.id.comment_layout);
        refreshLayout.setLoadingHeaderEnable(false);
        scrollLayout.setOnScrollListener(this);
        ((TopicDetailActivity)getActivity()).setupMoreButton();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commitAllowingStateLoss schedules the transaction rather than running it at once. The
        // web view is handed to the ScrollableLayout from a runnable posted 300 ms later.
        webFragment = new WebViewSimpleFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.web_view, webFragment)
                .commitAllowingStateLoss();
        webFragment.setClientCallback(this);
        webFragment.setChromeCallback(this);

        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟把网页视图交给 ScrollableLayout
                scrollLayout.getHelper().setScrollableView(webFragment.enterPage());
            }
        }, 300);
    }

    @Override
    public void onDestroyView() {
        if (webFragment != null) {
            getChildFragmentManager().beginTransaction().remove(webFragment);
        }
        super.onDestroyView();
    }

    @Override
    public void onScrollChanged(int offset, int threshold) {
        if (offset < threshold) {
            ((TopicDetailActivity)getActivity()).topBar.setVisibility(View.VISIBLE);
        } else {
            ((TopicDetailActivity)getActivity()).topBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebViewWrapper view, String url) {
        if (DebugLog.isEnabled()) {
            DebugLog.d("shouldOverrideUrlLoading", view.getUrl() + "  " + url);
        }

        boolean result = false;
        if (topic != null && topic.wikiBean != null) {
            if (!TextUtils.equals(topic.wikiBean.url, url)) {
                ActivityRouter.openWebView(getActivity(), url, null, null);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onReceivedError(WebViewWrapper view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedTitle(WebViewWrapper view, String title) {

    }

    @Override
    public void onProgressChanged(WebViewWrapper view, int newProgress) {

    }

    /**
     * Follows commentLayout.hideCommentList, and is false before the layout exists.
     */
    public boolean shouldLoadFromCache() {
        return commentLayout != null ? commentLayout.hideCommentList() : false;
    }

    @Override
    public void onEnterPage() {
        if (!entered) {
            StatHelper.onEventWithRefer("topicdetail", "pageshown", null, ((StatPageProvider) getActivity()).getPageInfo());
        }
        super.onEnterPage();
    }

    @Override
    protected void initData() {
        if (topic != null) {
            ((TopicDetailActivity)getActivity()).topBar.bindUser(topic,
                    StatHelper.getPageKey(topic.type), topic.topicKey, topic.reqid,
                    TextUtils.equals(topic.userQid, LoginManager.getInstance2().getQid()));
            userInfoView.setUserInfo(topic);
            tagListView.bindTopic(topic, null, "topicdetail", null);
            commentLayout.refreshUi(topic);

            if (topic.wikiBean != null && webFragment != null) {
                webFragment.setUrl(topic.wikiBean.url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 100 go to the web child. All other results go to the
        // superclass.
        if (requestCode == 100 && webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void getEventBus(Intent intent) {
        if (null != intent) {
            if ("ACTION_REPORT_SUCCESS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                if ("11".equals(type)) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

}
