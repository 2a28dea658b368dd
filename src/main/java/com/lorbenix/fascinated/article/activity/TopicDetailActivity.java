/*
 * Hosts the topic detail screen. It reads the topic key and type from intent extras or a data URI,
 * picks the status-bar style, and mounts one detail fragment chosen by type. The chosen fragment
 * is kept in currentFragment. Back presses, configuration changes, request code 100 results and
 * resume/pause are forwarded to it according to its class. Public members such as topicBean,
 * showBackButton, setupMoreButton and shareTopic are exposed for callers outside this class. On
 * destroy, the topic's counters are pushed to FlutterEventBroadcaster.
 */
package com.lorbenix.fascinated.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lorbenix.fascinated.article.ResourceIds;
import com.lorbenix.fascinated.article.dialog.TopicShareDialog;
import com.lorbenix.fascinated.article.fragment.TopicAudioDetailFragment;
import com.lorbenix.fascinated.article.fragment.TopicDetailFragment;
import com.lorbenix.fascinated.article.fragment.TopicDetailWebFragment;
import com.lorbenix.fascinated.article.fragment.TopicGameToolDetailFragment;
import com.lorbenix.fascinated.article.fragment.TopicVideoDetailFragment;
import com.lorbenix.fascinated.article.view.TopicUserTopBar;
import com.lorbenix.fascinated.base.BaseFragment;
import com.lorbenix.fascinated.base.BaseRequestFragment;
import com.lorbenix.fascinated.config.StatusBarUtil;
import com.lorbenix.fascinated.share.BaseShareActivity;
import com.lorbenix.fascinated.share.ShareManager;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.widget.TopBar;
import com.lorbenix.flutter.FlutterEventBroadcaster;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.StringUtils;

import java.util.HashMap;

public class TopicDetailActivity extends BaseShareActivity implements View.OnClickListener {
    public TopicBean topicBean = new TopicBean();
    public String fromSource;
    public String refer;
    public String tag;
    public TopicUserTopBar topBar;
    public BaseFragment currentFragment;
    public TopicShareDialog shareHelper;
    /**
     * "wikitype" is set only for type 6 and is null for every other type.
     */
    private StatHelper.ParamsModifier statParamsListener = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> args) {
            args.put("topictype", StatHelper.getPageKey(topicBean.type));
            args.put("cardid", topicBean.topicKey);
            args.put("reqid", topicBean.reqid);
            args.put("refer", refer);
            args.put("wikitype", topicBean.type == 6 ? "wikitopic" : null);
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return statParamsListener;
    }

    @Override
    protected String getPageParams() {
        return topicBean != null ? String.valueOf(topicBean.type) : null;
    }

    private void applyWindowFlags() {
        // Type 4 (video) with a display notch disables the base status bar and paints it black;
        // every other case gets the light style with colour 0. The method reads topicBean.type, so
        // readIntentExtras must run first.
        if (topicBean != null && topicBean.type == 4) {
            if (StatusBarUtil.hasNotch(this)) {
                setStatusBarEnabled(false);
                StatusBarUtil.setLightStatusBar(this, Color.BLACK);
            } else {
                StatusBarUtil.setLightStatusBar(this, 0);
            }
        } else {
            StatusBarUtil.setLightStatusBar(this, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls run before super.onCreate, so the type and status-bar settings are in place
        // before the base activity is created.
        readIntentExtras();
        applyWindowFlags();
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.ArticleLayout.topic_activity_wrapper_root);
        topBar = (TopicUserTopBar) findViewById(ResourceIds.ViewIds.common_toolbar);
        topBar.barBg.setImageResource(ResourceIds.Drawables.common_toobar_white_bg);
        topBar.lineView.setVisibility(View.INVISIBLE);
        topBar.leftBtn.setImageResource(ResourceIds.Drawables.common_toobar_yellow_icon_back);
        // Back and more buttons start hidden; showBackButton and setupMoreButton reveal them
        // later.
        topBar.leftBtn.setVisibility(View.INVISIBLE);
        topBar.rightBtn.setVisibility(View.INVISIBLE);

        Fragment fragment = createFragment();
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(ResourceIds.ViewIds.common_content_layout, fragment)
                    .commitAllowingStateLoss();
        }
    }

    protected Fragment createFragment() {
        // Type 6 maps to the web fragment, 4 to video, 5 to audio and 8 to game tool; anything
        // else, including the default 1, gets the plain detail fragment. Types 4, 5 and 8 also
        // keep the screen on. currentFragment records the choice for the forwarding methods below.
        BaseRequestFragment<TopicBean> fragment;
        if (topicBean.type == 6) {
            fragment = new TopicDetailWebFragment();
            currentFragment = fragment;
        } else if (topicBean.type == 4) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            fragment = new TopicVideoDetailFragment();
            currentFragment = fragment;

        } else if (topicBean.type == 5) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            fragment = new TopicAudioDetailFragment();
            currentFragment = fragment;

        } else if (topicBean.type == 8) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            fragment = new TopicGameToolDetailFragment();
            currentFragment = fragment;
        } else {
            fragment = new TopicDetailFragment();
            currentFragment = fragment;
        }
        return fragment;
    }

    private void readIntentExtras() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            topicBean.topicKey = intent.getStringExtra("topickey");
            topicBean.type = intent.getIntExtra("topictype", 1);
            topicBean.reqid = intent.getStringExtra("reqid");
            fromSource = intent.getStringExtra("from");
            tag = intent.getStringExtra("tag");
            refer = intent.getStringExtra("refer");
            // An empty refer is filled from StatHelper's previous page id; a non-empty one becomes
            // the new previous page id.
            if (TextUtils.isEmpty(refer)) {
                refer = StatHelper.getPrePageId();
            } else {
                StatHelper.setPrePageId(refer);
            }
            // A data URI overrides the extras for key and type. For example
            // "?topickey=abc&topictype=4" gives type 4. A missing or non-numeric topictype gives
            // 1, and a missing topickey gives a null key.
            if (intent.getData() != null) {
                topicBean.topicKey = intent.getData().getQueryParameter("topickey");
                topicBean.type = StringUtils.parseIntOrDefault(intent.getData().getQueryParameter("topictype"), 1);
            }
        }
    }

    public void showBackButton() {
        topBar.leftBtn.setVisibility(View.VISIBLE);
    }

    public void setupMoreButton() {
        // Installs the "more" icon with a share action and shows both toolbar buttons.
        topBar.setRightBtn(ResourceIds.Drawables.common_toobar_icon_yellow_more, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onMoreClick(topBar);
            }
        });
        topBar.rightBtn.setVisibility(View.VISIBLE);
        topBar.leftBtn.setVisibility(View.VISIBLE);
    }

    public void onMoreClick(TopicUserTopBar topBar) {
        // Both overloads share with loc "1", which opens the topic share dialog.
        shareTopic("1");
    }

    public void onMoreClick(TopBar topBar) {
        shareTopic("1");
    }

    public Activity getActivity() {
        return this;
    }

    public void shareTopic(String statKey) {
        ShareBean shareBean = new ShareBean();
        shareBean.title = topicBean.title;
        try {
            // The summary is stripped of HTML to plain text. An empty summary or a parse exception
            // yields a single space.
            shareBean.desc = TextUtils.isEmpty(topicBean.summary) ? " " : Html.fromHtml(topicBean.summary, null, null).toString();
        } catch (Exception e) {
            shareBean.desc = " ";
            ThrowableExtension.printStackTrace(e);
        }
        // The first image is used as the thumbnail; with no images a fixed default thumbnail is
        // used.
        if (topicBean.imgs != null && topicBean.imgs.size() > 0) {
            shareBean.thumb = topicBean.imgs.get(0).url;
        } else {
            shareBean.thumb = "http://img.example/default_share_thumb.png";
        }
        shareBean.web_url = ApiUrls.shareIndexUrl() + "?topic_key=" + topicBean.topicKey + "&topic_type=" + topicBean.type;
        shareBean.extral = new HashMap<>();
        shareBean.extral.put("topickey", topicBean.topicKey);
        shareBean.extral.put("loc", statKey);
        shareBean.extral.put("type", 1);

        // For loc "1" one TopicShareDialog is created lazily and reused, and given the current
        // topic each time. Other keys share straight through ShareManager. The stats event below
        // fires in both cases.
        if ("1".equals(statKey)) {
            if (shareHelper == null) {
                shareHelper = new TopicShareDialog(this);
            }
            shareHelper.setTopic(topicBean);
            shareHelper.showShare(shareBean, false);
        } else {
            ShareManager.getInstance().shareWithMessage(this, shareBean, null);
        }

        StatHelper.onActionCallbackEvent("topicdetail", "sharewinshow", null, getPageInfo());
    }

    @Override
    public void onClick(View v) {

    }

    public TopicUserTopBar getTopBar() {
        return topBar;
    }

    @Override
    public void onBackPressed() {
        // A web fragment whose shouldLoadFromCache returns true swallows the press. A video or
        // game-tool fragment with a floating video stops it and swallows the press. Otherwise the
        // default back behaviour runs.
        boolean interceptBackPress = false;
        if (currentFragment instanceof TopicDetailWebFragment) {
            boolean shouldLoadFromCache = ((TopicDetailWebFragment) currentFragment).shouldLoadFromCache();
            if (shouldLoadFromCache) {
                interceptBackPress = true;
            }
        } else if (currentFragment instanceof TopicVideoDetailFragment) {

            if (((TopicVideoDetailFragment) currentFragment).isVideoFloating()) {
                ((TopicVideoDetailFragment) currentFragment).stopVideo();
                interceptBackPress = true;
            }
        } else if (currentFragment instanceof TopicGameToolDetailFragment) {

            if (((TopicGameToolDetailFragment) currentFragment).isVideoFloating()) {
                ((TopicGameToolDetailFragment) currentFragment).stopVideo();
                interceptBackPress = true;
            }
        }

        if (!interceptBackPress) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        HashMap<String, String> args = new HashMap<>();
        args.put("topickey", topicBean.topicKey);
        // Values are turned into strings with + "", so a null field is sent as the text "null".
        args.put("commentnum", topicBean.comments + "");
        args.put("zannum", topicBean.likes + "");
        args.put("islike", topicBean.isAgree + "");
        args.put("sharenum", topicBean.shares + "");
        args.put("content", topicBean.summary + "");
        args.put("title", topicBean.title + "");

        // The background image URL is added only for topics carrying a game-tool bean.
        if (topicBean.gameToolBean != null) {
            args.put("bgimg", topicBean.gameToolBean.bgimg.url + "");
        }
        FlutterEventBroadcaster.getInstance().notifyArticleStateChanged(args, null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (currentFragment != null) {
            currentFragment.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is delivered straight to the web fragment, bypassing super; all other
        // results take the normal path.
        if (requestCode == 100 && currentFragment instanceof TopicDetailWebFragment) {

            currentFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only TopicDetailFragment gets this extra resume call. Exceptions are printed and
        // swallowed so the activity's own lifecycle continues.
        try {
            if (currentFragment instanceof TopicDetailFragment) {
                ((TopicDetailFragment) currentFragment).onResume();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (currentFragment instanceof TopicDetailFragment) {
                ((TopicDetailFragment) currentFragment).onPause();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
