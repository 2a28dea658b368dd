/*
 * Static launch helpers that turn navigation requests into explicit Intents. Each Intent names its
 * target screen by a class-name string inside the calling app's package, and parameters travel as
 * extras. Most helpers end in launchActivity, which goes through launchActivityMaybeThrottled.
 * That method asks isRapidClick against one shared static timestamp, so a launch within
 * clickIntervalMillis of the last accepted one is dropped, whichever helper issued it. Screens
 * that return a result go through startActivityForResultThrottled and need an Activity context.
 * Account-bound screens first call ensureLoggedIn or LoginManager.isLoggedIn, which may open the
 * login or phone-binding flow instead of the target.
 */
package com.lorbenix.fascinated.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenix.fascinated.audiolib.AudioServiceManager;
import com.lorbenix.fascinated.session.RangoSettings;
import com.lorbenix.fascinated.m.WalletManager;
import com.lorbenix.fascinated.userlogin.AuthLouginManager;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.AudioBean;
import com.lorbenix.productdatainfo.base.AuctionBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.EuropeanGasBean;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.ImageFullBean;
import com.lorbenix.productdatainfo.base.ImageOptionBean;
import com.lorbenix.productdatainfo.base.QuestionBean;
import com.lorbenix.productdatainfo.base.TagBean;
import com.lorbenix.productdatainfo.base.VideoBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity跳转路由处理类
 */
public class ActivityRouter {

    /**
     * Wall-clock time in milliseconds of the last launch that isRapidClick accepted. It is shared
     * by all throttled callers, so a launch from one screen can suppress a launch from another. It
     * starts at 0, so the first check sees a huge gap and passes.
     */
    private static long lastLaunchTime = 0;
    /**
     * Throttle window in milliseconds used by launchActivityMaybeThrottled and
     * startActivityForResultThrottled. It is public and non-final, so assigning it changes the
     * window for all throttled launches at once.
     */
    public static int clickIntervalMillis = 500;

    /**
     * Reports whether this call falls within interval milliseconds of the last accepted call. Only
     * an accepted call moves lastLaunchTime forward, so a burst of taps is measured from the first
     * accepted tap. Example with interval 500: accepted at 1000; a call at 1300 gives 300 and
     * returns true; a call at 1600 gives 600, returns false and records 1600.
     */
    public static boolean isRapidClick(int interval) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastLaunchTime;
        // The lower bound treats a zero or negative gap as not rapid. Two calls in the same
        // millisecond, or a clock moved backwards, are therefore accepted and reset the timestamp.
        if (0 < timeInterval && timeInterval < interval) {
            return true;
        } else {
            // Recording the time only on acceptance lets rejected taps leave the window anchored
            // where it was.
            lastLaunchTime = currentTime;
            return false;
        }
    }

    /**
     * Default path for most helpers: it passes dontThrottle as false, so the shared throttle
     * applies and a launch can be silently dropped.
     */
    public static void launchActivity(Context context, Intent intent) {
        launchActivityMaybeThrottled(context, intent, false);
    }

    /**
     * Starts the intent unless the throttle rejects it. When dontThrottle is true, the
     * short-circuit skips isRapidClick entirely. Such launches are never blocked and also never
     * move lastLaunchTime. A dropped launch returns with no callback or message.
     */
    public static void launchActivityMaybeThrottled(Context context, Intent intent, boolean dontThrottle) {
        if (!dontThrottle && isRapidClick(clickIntervalMillis)) {
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as an Application or Service; without it startActivity throws. The flag is
        // added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Start failures, such as an ActivityNotFoundException for an unresolvable class name, are
        // caught and printed. The caller cannot tell whether the screen opened.
        try {
            context.startActivity(intent);
        } catch(Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Launches for a result that arrives in the calling Activity's onActivityResult with
     * requestCode. The context must be an Activity; the cast sits inside the try, so any other
     * Context ends in a printed stack trace and no launch. No NEW_TASK flag is added on this path.
     */
    public static void startActivityForResultThrottled(Context context, Intent intent, int requestCode, boolean dontThrottle) {
        if (!dontThrottle && isRapidClick(clickIntervalMillis)) {
            return;
        }
        try {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch(Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
    
    public static void openWebView(Context context, String url, String title, String pageId) {
        // A request for the feedback URL is diverted to the feedback screen, which receives the
        // same URL as its extra. Any other URL, including null, opens the generic web view,
        // because equals is called on the literal.
        if("https://feedback.example/feedback2/detail?showSearch=0&type=25".equals(url)){
            // The diverted path goes through launchActivity and is throttled, while the web view
            // path below is not.
            openFeedback(context);
        }else {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(),
                    "com.lorbenix.fascinated.webview.WebViewActivity");
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("page_id", pageId);
            // Unthrottled, so the web page opens even right after another launch, and it leaves
            // the shared timestamp unchanged.
            launchActivityMaybeThrottled(context, intent, true);
        }
    }

    public static void openMainActivity(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.main.MainActivity");
        if (bundle != null) intent.putExtras(bundle);
        // Opens the main screen without throttling, merging the supplied extras when a bundle is
        // given; a null bundle sends none.
        launchActivityMaybeThrottled(context, intent, true);
    }

    public static void openEnlistGuide(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.guide.EnlistGuideActivity");
        if (bundle != null) intent.putExtras(bundle);
        // Unlike openMainActivity, this launch is throttled, so it is dropped if it follows
        // another accepted launch within the window.
        launchActivity(context, intent);
    }

    public static void openLoginOrProfile(Context context, Bundle bundle) {
        // A restricted channel, as reported by LoginManager, gets the settings page through
        // RangoSettings instead of a login flow.
        if (LoginManager.getInstance2().isRestrictedChannel()) {
            RangoSettings.getInstance().openSettings(context);
        } else {
            // Phone login takes an Activity. This cast has no guard, so a non-Activity context
            // throws to the caller here.
            LoginManager.getInstance2().login2(
                    (Activity) context, AuthLouginManager.AuthChannel.PHONE);
        }
    }

    /**
     * 写文章
     * @param context
     * @param type
     * @param article
     */
    public static void openCreator(Context context, int type, ArticleCreateBean article, String refer) {
        // Login gate first. When ensureLoggedIn returns false it has already started the login or
        // phone-binding flow, so this method just stops.
        if (!ensureLoggedIn(context, true)) {
            return;
        }
        Intent intent = new Intent();
        // Types 1 to 6 and 8 each select one creator activity by class name. The chosen screen
        // receives the article and refer extras below.
        if (type == 1) {
            intent.setClassName(context.getPackageName(), "com.lorbenix.creator.normal.activity.NormalCreatorActivity");
        } else if (type == 2) {
            intent.setClassName(context.getPackageName(), "com.lorbenix.creator.qa.activity.QaCreatorActivity");
        } else if (type == 3) {
            intent.setClassName(context.getPackageName(), "com.lorbenix.creator.vote.activity.VoteCreatorActivity");
        } else if (type == 4) {
            intent.setClassName(context.getPackageName(), "com.lorbenix.creator.video.activity.VideoCreatorActivity");
        } else if (type == 5) {
            intent.setClassName(context.getPackageName(), "com.lorbenix.creator.audio.activity.AudioCreatorActivity");
        } else if (type == 6) {
            intent.setClassName(context.getPackageName(), "com.lorbenix.creator.web.activity.WebCreatorActivity");
        } else if (type == 8) {
            intent.setClassName(context.getPackageName(), "com.lorbenix.creator.gametool.activity.GameToolCreatorActivity");
        }
        // Stamps the requested type onto the article before it is parceled, so the creator screen
        // sees a consistent type. Example: type 4 with an article whose type was 1 sets
        // article.type to 4 and targets the video creator. A null article is still put as a null
        // extra.
        if (article != null) {
            article.type = type;
        }
        intent.putExtra("article", article);
        intent.putExtra("refer", refer);
        launchActivity(context, intent);
    }

    /**
     * 跳转topic选择
     * @param context
     * @param tagBeans
     * @param requestCode
     */
    public static void openTagChooser(Context context, ArrayList<? extends Parcelable> tagBeans, int requestCode){
        // Sends the current selection under the key "tag" and expects the chooser to answer to
        // requestCode. The launch is throttled, so a quick second tap does not stack two choosers.
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.creator.normal.activity.TagChooseActivity");
        intent.putParcelableArrayListExtra("tag",tagBeans);
        startActivityForResultThrottled(context, intent, requestCode, false);
    }

    /**
     * 跳转版块选择
     * @param context
     * @param tagBeans
     * @param requestCode
     */
    public static void openBlockChooser(Context context, ArrayList<? extends Parcelable> tagBeans, int requestCode){
        // Same contract as openTagChooser, including the "tag" key and the result path, but it
        // targets the block chooser.
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.creator.normal.activity.BlockChooseActivity");
        intent.putParcelableArrayListExtra("tag",tagBeans);
        startActivityForResultThrottled(context, intent, requestCode, false);
    }

    /**
     * 跳转到我的评论列表页
     *
     * @param context
     */
    public static void openMyComments(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyCommentActivity");
        launchActivity(context, intent);
    }

    /**
     * 跳转到我的点赞列表页
     *
     * @param context
     */
    public static void openMyLikes(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyLikeActivity");
        launchActivity(context, intent);
    }

    /**
     * 跳转帖子详情
     *
     * @param context
     * @param topickey
     * @param topictype
     */
    public static void openTopicDetail(Context context, String topickey, int topictype) {
        // Minimal topic detail launch with only key and type; the two methods below add tracking
        // extras on top of the same pair.
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.TopicDetailActivity");
        intent.putExtra("topickey", topickey);
        intent.putExtra("topictype", topictype);
        launchActivity(context, intent);
    }
    
    public static void openTopicDetailWithSource(Context context, String topickey, int topictype,
                                       String reqid, String from, String tag) {
        // Adds reqid, from and tag. A null argument still puts the key, with a null value.
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.TopicDetailActivity");
        intent.putExtra("topickey", topickey);
        intent.putExtra("topictype", topictype);
        intent.putExtra("reqid", reqid);
        intent.putExtra("from", from);
        intent.putExtra("tag", tag);
        launchActivity(context, intent);
    }
    public static void openTopicDetailWithRefer(Context context, String topickey, int topictype,
	                                   String reqid, String from, String tag, String refer) {
	    // Extends openTopicDetailWithSource with refer. A screen opened through the narrower
	    // methods finds no refer extra at all.
	    Intent intent = new Intent();
	    intent.setClassName(context.getPackageName(),
	            "com.lorbenix.fascinated.article.activity.TopicDetailActivity");
	    intent.putExtra("topickey", topickey);
	    intent.putExtra("topictype", topictype);
	    intent.putExtra("reqid", reqid);
	    intent.putExtra("from", from);
	    intent.putExtra("tag", tag);
	    intent.putExtra("refer", refer);
	    launchActivity(context, intent);
    }

    /**
     * 跳转评论创建页
     *
     * @param context
     * @param topickey
     * @param topictype
     * @param reqid
     */
    public static void openNewCommentCreate(Context context, String topickey, int topictype, String reqid, String entrance) {
        // Builds the bean in constructor order topickey, reqid, topictype, entrance, which differs
        // from this method's parameter order. It then reuses openCommentCreator so the same login
        // gate applies.
        openCommentCreator(context, new CommentCreateBean(topickey, reqid, topictype, entrance));
    }


    /**
     * 跳转评论创建页
     *  @param context
     * @param bean
     */
    public static void openCommentCreator(Context context, CommentCreateBean bean) {
        // Returns before building the intent when the user is logged out or has no bound phone;
        // ensureLoggedIn has then opened the needed flow. With the skip-login setting on, it goes
        // straight through.
        if (!ensureLoggedIn(context, true)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.CommentCreateActivity");
        intent.putExtra("comment", bean);
        launchActivity(context, intent);
    }

    /**
     * 跳转回复详情
     *
     * @param context
     * @param content
     */
    public static void openReplyText(Context context, Parcelable content, boolean fromTopicDetail) {
        // Login-gated the same way as comment creation; the content parcel is forwarded untouched.
        if (!ensureLoggedIn(context, true)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.ReplyTextAty");
        intent.putExtra("content", content);
        // The source extra is a fixed label string, "topicdetailpage" or "otherpage", not the
        // boolean itself.
        intent.putExtra("source", fromTopicDetail ? "topicdetailpage" : "otherpage");
        launchActivity(context, intent);
    }

    /**
     * 跳转评论列表
     */
    public static void openReplyList(Context context, String key, int type, String fromdetail,
                                     boolean ad_ly) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.ReplyListActivity");
        intent.putExtra("key", key);
        // Extra keys differ from parameter names: fromdetail goes under "target_id" and the
        // boolean ad_ly under "source", while key and type keep their names.
        intent.putExtra("target_id", fromdetail);
        intent.putExtra("source", ad_ly);
        intent.putExtra("type", type);
        launchActivity(context, intent);
    }

    /**
     * 跳转评论列表, 添加reqid
     */
    public static void openReplyListWithReqId(Context context, String key, int type, String fromdetail, boolean ad_ly, String reqid, String blockName) {
        // Same keys as openReplyList, plus reqid and blockName for the same screen.
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
            "com.lorbenix.fascinated.article.activity.ReplyListActivity");
        intent.putExtra("key", key);
        intent.putExtra("target_id", fromdetail);
        intent.putExtra("source", ad_ly);
        intent.putExtra("type", type);
        intent.putExtra("reqid", reqid);
        intent.putExtra("blockName", blockName);
        launchActivity(context, intent);
    }

    /**
     * 跳转互动列表
     */
    public static void openInteractReply(Context context, String qid, String id, boolean source) {
        // id goes under "target_id", the boolean source under "source", and qid under "qid".
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.InteractReplyActivity");
        intent.putExtra("target_id", id);
        intent.putExtra("source", source);
        intent.putExtra("qid", qid);
        launchActivity(context, intent);
    }

    /**
     * 打开我的设置页面
     */
    public static void openMySettings(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MySettingsActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开我的消息页面
     */
    public static void openMyMessages(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyMsgActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开收到的评论页面
     *
     * @param context
     */
    public static void openRecvComments(Context context, String choice) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.RecvCommentActivity");
        // The choice string travels under the key "type".
        intent.putExtra("type", choice);
        launchActivity(context, intent);
    }

    /**
     * 打开我的帖子页面
     *
     * @param context
     */
    public static void openMyTopics(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyTopicActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开个人主页
     *
     * @param context
     * @param qid
     */
    public static void openPersonHomePage(Context context, String qid) {
        // Delegates with tab index 0.
        openPersonHomePageTab(context, qid, 0);
    }

    /**
     * 打开个人主页的指定tab
     *
     * @param context
     * @param qid
     */
    public static void openPersonHomePageTab(Context context, String qid, int tab) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.PersonHomePageActivity");
        intent.putExtra("qid", qid);
        // The tab index is passed as given; no range check is done here.
        intent.putExtra("tab", tab);
        launchActivity(context, intent);
    }

    /**
     * 打开用户反馈页面
     *
     * @param context
     */
    public static void openFeedback(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.FeedbackAty");
        // This is the same literal that openWebView compares against, so both entry points reach
        // this screen with an identical url extra.
        intent.putExtra("url", "https://feedback.example/feedback2/detail?showSearch=0&type=25");
        launchActivity(context, intent);
    }

    /**
     * 打开用户个人信息编辑页面
     *
     * @param context
     */
    public static void openPersonInfoEdit(Context context, int requsetcode) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.PersonInfoEditAty");
        // Throttled result launch that needs an Activity context, as
        // startActivityForResultThrottled requires.
        startActivityForResultThrottled(context, intent, requsetcode, false);
    }

    /**
     * 打开用户个人信息某一项编辑页面
     *
     * @param context
     */
    public static void openPersonEditText(Context context, int which, String current, int requsetcode) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.PersonEditTextAty");
        intent.putExtra("type", which);
        intent.putExtra("content", current);
        // Passes dontThrottle as true, unlike the neighbouring edit screens, so it bypasses the
        // throttle and does not update the shared timestamp. The int which goes under "type" and
        // current under "content".
        startActivityForResultThrottled(context, intent, requsetcode, true);
    }

    /**
     * 打开用户个人信息性别编辑页面
     *
     * @param context
     */
    public static void openPersonSexEdit(Context context, int which, int requsetcode) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.PersonSexEditAty");
        // Here the field selector travels under "which", not "type" as in openPersonEditText.
        intent.putExtra("which", which);
        startActivityForResultThrottled(context, intent, requsetcode, false);
    }

    /**
     * 绑定手机号码
     */
    public static void loginWithAccount(Context context, String account, String secret) {
        // Starts LoginManager's mobile-binding flow with the given account and secret. The
        // Activity cast has no guard, so a non-Activity context throws to the caller.
        LoginManager.getInstance2().bindMobile(
                (Activity) context, account, secret);
    }

    /**
     * Returns true only when the skip-login setting is on, or when the user is both logged in and
     * has a bound phone. With shouldOpenPageIfNotLoggedIn set, it also starts the missing step.
     * Callers treat false as a signal to stop, since the flow is already shown. Passing false
     * gives a pure check with no UI.
     */
    public static boolean ensureLoggedIn(Context context, boolean shouldOpenPageIfNotLoggedIn) {
        // The skip-login setting overrides both account checks and also suppresses any login or
        // binding UI.
        if (RangoSettings.getInstance().isSkipLogin()) {
            return true;
        }
        // Both flags are read at entry, so the return value reflects the state before any flow
        // started below can change it.
        boolean loggedIn = LoginManager.getInstance2().isLoggedIn();
        boolean boundPhone = LoginManager.getInstance2().isMobileBound();
        // When logged out, only the login flow opens; the phone check waits until a login exists.
        if (!loggedIn) {
            if (shouldOpenPageIfNotLoggedIn) {
                openLoginOrProfile(context, null);
            }
        } else if (!boundPhone) {
            // Logged in but with no bound phone: the binding flow is started with the literal
            // "unknown" as both account and secret.
            if (shouldOpenPageIfNotLoggedIn) {
                loginWithAccount(context, "unknown", "unknown");
            }
        }
        // Cases: logged out gives false; logged in without a phone gives false; logged in with a
        // phone gives true.
        return loggedIn && boundPhone;
    }


    /**
     * 跳转版块详情
     *
     * @param context
     * @param content
     */
    public static void openBlockPage(Context context, Parcelable content, String from) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.block.detail.activity.BlockPageActivity");
        // The from string goes under "target_id", next to the parceled block content.
        intent.putExtra("target_id", from);
        intent.putExtra("content", content);
        launchActivity(context, intent);
    }

    /**
     * 跳转标签详情
     *
     * @param context
     * @param content
     */
    public static void openTagPage(Context context, Parcelable content) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.block.detail.activity.TagPageActivity");
        intent.putExtra("content", content);
        launchActivity(context, intent);
    }

    /**
     * 跳转视频全屏
     *
     * @param context
     * @param videoBean
     */
    public static void openFullScreenVideo(Context context, VideoBean videoBean) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.qihoovideolib.FullScreenActivity");
        intent.putExtra("video", videoBean);
        launchActivity(context, intent);
    }

    /**
     * 试听音频：交给音频播放服务
     */
    public static void previewAudio(Context context, AudioBean audio) {
        // Hands the clip to the audio service instead of opening a screen. Nothing happens when
        // the service is not bound. Any exception, including one from a null audio argument, is
        // discarded, so the caller gets no failure signal.
        try {
            if (AudioServiceManager.getInstance().getService() != null) {
                // Prefers the remote URL and falls back to the local path only when the URL is
                // null or empty. Example: url "" with a local path set plays the file at that
                // path.
                AudioServiceManager.getInstance().getService().play(TextUtils.isEmpty(audio.getUrl()) ? audio.getLocalPath() : audio.getUrl());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 跳转人际关系列表
     *
     * @param context
     * @param type
     */
    public static void openPersonRelationship(Context context, String qid, int type, String entrance) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.PersonRelationshipAty");
        intent.putExtra("qid", qid);
        intent.putExtra("type", type);
        intent.putExtra("entrance", entrance);
        launchActivity(context, intent);
    }

    /**
     * 跳转魔戒创建
     *
     * @param context
     * @param qid
     * @param entrance
     */
    public static void openMoxiCreate(Context context, String qid, String entrance) {
        // Login-gated like the other creation screens; qid and entrance pass through unchanged.
        if (!ensureLoggedIn(context, true)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MoxiCreateActivity");
        intent.putExtra("qid", qid);
        intent.putExtra("entrance", entrance);
        launchActivity(context, intent);
    }

    /**
     * 跳转魔戒回复
     *
     * @param context
     * @param moxiBean
     * @param entrance
     */
    public static void openMoxiReply(Context context, Parcelable moxiBean, String entrance) {
        // Same login gate. The parceled item goes under "content" and entrance under "entrance".
        if (!ensureLoggedIn(context, true)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MoxiReplyActivity");
        intent.putExtra("content", moxiBean);
        intent.putExtra("entrance", entrance);
        launchActivity(context, intent);
    }

    /**
     * 打开魔戒
     *
     * @param context
     */
    public static void openMyMoxi(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyMoxiActivity");
        launchActivity(context, intent);
    }


    /**
     * 打开互动权限管理设置页面
     *
     * @param context
     */
    public static void openInteractSettings(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.InteractSettingActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开我的攻力值页面
     *
     * @param context
     */
    public static void openMyMagic(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.magicpower.activity.MyMagicAty");

        launchActivity(context, intent);
    }

    /**
     * 打开我的攻力值券
     *
     * @param context
     */
    public static void openMyMagicTicket(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.magicpower.activity.MyMagicTicketAty");

        launchActivity(context, intent);
    }

    /**
     * 打开我的使用攻力值记录页面
     *
     * @param context
     */
    public static void openMyUsedMagic(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyUsedMagicActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开使用攻力值排行页面
     *
     * @param context
     */
    public static void openUsedMagicRank(Context context, String topickey, String qid) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.magicpower.activity.UsedMagicRankAty");
        intent.putExtra("topickey", topickey);
        // qid is put only when non-empty, so for a null or empty qid the rank screen finds the
        // extra absent rather than empty.
        if (!TextUtils.isEmpty(qid)) {
            intent.putExtra("qid", qid);
        }
        launchActivity(context, intent);
    }

    /**
     * 打开打赏动态页面
     *
     * @param context
     */
    public static void openRewardTopic(Context context, String topickey, int top) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.magicpower.activity.RewardTopicAty");
        intent.putExtra("topickey", topickey);
        // The int top travels under the key "type".
        intent.putExtra("type", top);
        launchActivity(context, intent);
    }

    /**
     * 打开系统赠送攻力值弹框页面
     *
     * @param context
     */
    public static void openSystemSendMagicPop(Context context, Parcelable content, String entrance) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.magicpower.activity.SystemSendMagicPopAty");
        intent.putExtra("content", content);
        intent.putExtra("refer", entrance);//点击当前入口指标refer
        // Unthrottled, so this pop-up appears even right after another launch. It also leaves the
        // shared timestamp unchanged, so it does not block the user's next tap.
        launchActivityMaybeThrottled(context, intent, true);
    }

    /**
     * 打开攻力值升级弹框页面
     */
    public static void openGrowingUpPop(Context context, Parcelable content, String entrance) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.GrowingUpPopAty");
        intent.putExtra("content", content);
        intent.putExtra("refer", entrance);//升级弹窗页入口指标refer
        // Same unthrottled launch as the system-send pop-up, with entrance under "refer".
        launchActivityMaybeThrottled(context, intent, true);
    }

    /**
     * 打开打赏成功弹框页面
     *
     * @param context
     */
    public static void openRewardTopicSucPop(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.magicpower.activity.RewardTopicSucPopAty");
        // Unthrottled with no extras, matching the other pop-ups.
        launchActivityMaybeThrottled(context, intent, true);
    }

    /**
     * 采用 reflex 方式启动 ImageBrower
     */
    public static void startImageBrowser(Context context, List<String> listUrls,
                                         int position, View viewDock, ViewGroup root) {
        // Opens the image browser by reflection, calling a static startImgBrower method looked up
        // by class name. This class therefore compiles without a direct reference to that module.
        try {
            Class clazz = Class.forName("com.lorbetia.browerimg.ImageBrowerActivity");
            // The parameter types must match the declared method exactly: Context, List, primitive
            // int, View, ViewGroup. A mismatch raises NoSuchMethodException.
            Method method = clazz.getDeclaredMethod("startImgBrower", Context.class, List.class, int.class, View.class, ViewGroup.class);
            method.setAccessible(true);
            // The null receiver means the method is static. setAccessible lets a non-public method
            // be called, and position is boxed for invoke and unboxed back to int.
            method.invoke(null, context, listUrls, position, viewDock, root);
        } catch (Exception ex) {
            // Any failure, from a missing class to an exception thrown inside the browser, is
            // printed and otherwise ignored.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * 打开欧气排行页面
     */
    public static void openEuropeanGasRank(Context context, String topickey, String qid, String reqid, int rate, String entrance) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.lorbenix.europeangas.activity.EuropeanGasRankAty");
        intent.putExtra("topickey", topickey);
        intent.putExtra("reqid", reqid);
        // rate goes under "type", and qid below is optional in the same way as in
        // openUsedMagicRank.
        intent.putExtra("type", rate);
        intent.putExtra("entrance", entrance);
        if (!TextUtils.isEmpty(qid)) {
            intent.putExtra("qid", qid);
        }
        launchActivity(context, intent);
    }

    /**
     * 打开欧气分享页面
     */
    public static void openEuropeanGasShare(Context context, EuropeanGasBean bean, String bitmap) {
        // The share screen opens only when the bitmap string is non-empty; otherwise the call does
        // nothing. The bitmap travels as a String extra, not as image data.
        if (!TextUtils.isEmpty(bitmap)) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.lorbenix.europeangas.activity.EuropeanGasShareAty");
            intent.putExtra("bean", bean);
            intent.putExtra("bitmap", bitmap);
            launchActivity(context, intent);
        }
    }

    /**
     * 打开我的欧气页面
     */
    public static void openMyEgas(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.lorbenix.fascinated.usercenter.activity.MyEgasActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开欧气流程页
     */
    public static void openEuropeanGasProcess(Context context, String topickey, String reqid, int key) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.lorbenix.europeangas.activity.EuropeanGasProcessAty");
        intent.putExtra("topickey", topickey);
        intent.putExtra("reqid", reqid);
        // The int key travels under "type", next to topickey and reqid.
        intent.putExtra("type", key);
        launchActivity(context, intent);
    }

    /**
     * 打开游戏盒子图鉴详情
     * @param context
     * @param content
     * @param key
     */
    public static void openGPHandBookDetail(Context context, Parcelable content, String key){
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.block.detail.activity.GPHandBookDetailActivity");
        intent.putExtra("content", content);
        intent.putExtra("key", key);

        launchActivity(context, intent);
    }

    /**
     * 打开游戏盒子图鉴评论创建页面
     * @param context
     * @param commentCreateBean
     * @param blockId
     * @param key
     */
    public static void openGPHandBookCommentCreate(Context context, CommentCreateBean commentCreateBean, String blockId, String key) {
        // Login-gated. blockId goes under "source" and key under "entrance".
        if (!ensureLoggedIn(context, true)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.block.detail.activity.GPHandBookCommentCreateActivity");
        intent.putExtra("comment", commentCreateBean);
        intent.putExtra("source", blockId);
        intent.putExtra("entrance", key);
        launchActivity(context, intent);
    }

    /**
     * 打开游戏盒子图鉴评论回复页面
     * @param context
     * @param content
     * @param blockId
     * @param key
     */
    public static void openGPHandBookCommentReply(Context context, Parcelable content, String blockId, String key) {
        // Login-gated. The parceled reply target goes under "content", blockId under "source" and
        // key under "entrance".
        if (!ensureLoggedIn(context, true)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.block.detail.activity.GPHandBookCommentReplyActivity");
        intent.putExtra("content", content);
        intent.putExtra("source", blockId);
        intent.putExtra("entrance", key);
        launchActivity(context, intent);
    }

    /**
     * 打开游戏盒子图鉴评论详情页面
     * @param context
     * @param content
     * @param isBlockPage
     * @param entrance
     */
    public static void openGPHandBookCommentDetail(Context context, Parcelable content, boolean isBlockPage, String entrance) {
        // Login-gated as well. The boolean isBlockPage goes under "source" and entrance under
        // "tag".
        if (!ensureLoggedIn(context, true)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.block.detail.activity.GPHandBookCommentDetailActivity");
        intent.putExtra("content", content);
        intent.putExtra("source", isBlockPage);
        intent.putExtra("tag", entrance);
        launchActivity(context, intent);
    }
    /**
     * 打开Soogif搜索页面
     */
    public static void openBelvarexSearch(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.belvarex.activity.BelvarexSearchAty");
        launchActivity(context, intent);
    }

    /**
     * 打开欧气公告页面
     */
    public static void openEuropeanGasNotice(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.lorbenix.europeangas.activity.EuropeanGasNoticeAty");
        launchActivity(context, intent);
    }

    /**
     * 打开帖子筛选界面
     */
    public static void openArticleFilter(Context context, float pointy, String topickey, String qid,
            String ad_uly, ArrayList<TagBean> tagBeans, String targetId) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.ArticleFilterAty");
        // Only the vertical position is sent; openArticleFilterWithPoint adds pointx and
        // openArticleFilterWithType adds an int type. ad_uly goes under "user". The ArrayList tag
        // list resolves to the Serializable putExtra overload, unlike the choosers, which use
        // putParcelableArrayListExtra.
        intent.putExtra("pointy", pointy);
        intent.putExtra("topickey", topickey);
        intent.putExtra("qid", qid);
        intent.putExtra("user", ad_uly);
        intent.putExtra("tag", tagBeans);
        intent.putExtra("target_id", targetId);
        launchActivity(context, intent);
    }

    /**
     * 打开帖子筛选界面
     */
    public static void openArticleFilterWithPoint(Context context, float pointx, float pointy, String topickey, String qid,
            String ad_uly, ArrayList<TagBean> tagBeans, String targetId) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.ArticleFilterAty");
        // Same extras as openArticleFilter plus pointx, for callers that know both coordinates.
        intent.putExtra("pointy", pointy);
        intent.putExtra("pointx", pointx);
        intent.putExtra("topickey", topickey);
        intent.putExtra("qid", qid);
        intent.putExtra("user", ad_uly);
        intent.putExtra("tag", tagBeans);
        intent.putExtra("target_id", targetId);
        launchActivity(context, intent);
    }

    public static void openArticleFilterWithType(Context context, float pointy, String topickey,String qid,
            String ad_uly, ArrayList<TagBean> tagBeans, String targetId, int type) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.ArticleFilterAty");
        intent.putExtra("pointy", pointy);
        intent.putExtra("topickey", topickey);
        intent.putExtra("qid", qid);
        intent.putExtra("user", ad_uly);
        intent.putExtra("tag", tagBeans);
        intent.putExtra("target_id", targetId);
        // Same extras as openArticleFilter plus an int under "type".
        intent.putExtra("type", type);
        launchActivity(context, intent);
    }

    /**
     * 进入我的黑名单
     */
    public static void openMyBlackList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyBlackListActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开搜索页面
     */
    public static void openSearch(Context context, TagBean tagBean, ArrayList<String> defaultKeys, String entrance) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.search.activity.SearchActivity");
        // The tag bean is sent as "blockBean" and the default words as a String list under
        // "searchDefaultKeys"; entrance becomes "refer".
        intent.putExtra("blockBean", tagBean);
        intent.putStringArrayListExtra("searchDefaultKeys", defaultKeys);
        intent.putExtra("refer", entrance);
        launchActivity(context, intent);
    }

    /**
     * 打开举报页面
     */
    public static void openReport(Context context, String key, String type) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.ReportAty");
        intent.putExtra("key", key);
        intent.putExtra("type", type);
        launchActivity(context, intent);
    }

    /**
     * 打开我的版块列表页面
     */
    public static void openBlockInterestList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.block.list.activity.BlockInterestListActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开我的收藏页面
     */
    public static void openMyCollect(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyCollectActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开大神回复页面
     *
     */
    public static void openGodReply(Context context, String key, String qid, int type, String title) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.GodReplyActivity");
        intent.putExtra("key", key);
        intent.putExtra("qid", qid);
        // title is sent under "blockName", alongside key and qid.
        intent.putExtra("blockName", title);
        launchActivity(context, intent);
    }

    /**
     * 打开维基大神回复页面
     */
    public static void openWikiGodReply(Context context, String key, String qid, int tag, String title) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.article.activity.WikiGodReplyActivity");
        intent.putExtra("key", key);
        intent.putExtra("qid", qid);
        // Unlike openGodReply, this also sends the int tag under "tag".
        intent.putExtra("tag", tag);
        intent.putExtra("blockName", title);
        launchActivity(context, intent);
    }
    /**
     * 打开Flutter路由页面
     */
    public static void openFlutterRoute(Context context, String route) {
        // Single entry into the Flutter host screen. The route string selects the page and may
        // carry a query, as the trade helpers below build it.
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.flutter.base.facade.FlutterActivity");
        intent.putExtra("route", route);
        launchActivity(context, intent);
    }

    /**
     * 打开创作引导弹窗页面
     */
    public static void openArticleCreatorPop(Context context, ArticleCreateBean content) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.creator.pop.activity.ArticleCreatorPopActivity");
        intent.putExtra("content", content);
        launchActivity(context, intent);
    }
    /**
     * 打开截屏分享页面
     */
    public static void openScreenshotShare(Context context, String path) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.screenshot.ScreenshotShareAty");
        intent.putExtra("path", path);
        launchActivity(context, intent);
    }
    /**
     * 打开图片评论列表页面
     */
    public static void openImageCommentList(Context context, Parcelable content) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.image.activity.ImageCommentListActivity");
        intent.putExtra("content", content);
        launchActivity(context, intent);
    }

    /**
     * 打开图片评论详情页面
     */
    public static void openImageCommentDetail(Context context, Parcelable content, boolean isUserPage) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.image.activity.ImageCommentDetailActivity");
        intent.putExtra("content", content);
        intent.putExtra("source", isUserPage);
        launchActivity(context, intent);
    }

    /**
     * 打开图片评论创建页面
     */
    public static void openImageCommentCreate(Context context, CommentCreateBean commentCreateBean, String entrance) {
        if (!ensureLoggedIn(context, true)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.image.activity.ImageCommentCreateActivity");
        intent.putExtra("comment", commentCreateBean);
        intent.putExtra("entrance", entrance);
        launchActivity(context, intent);
    }

    /**
     * 打开图片评论回复页面
     */
    public static void openImageCommentReply(Context context, Parcelable content, String entrance) {
        if (!ensureLoggedIn(context, true)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.image.activity.ImageCommentReplyActivity");
        intent.putExtra("content", content);
        intent.putExtra("entrance", entrance);
        launchActivity(context, intent);
    }

    /**
     * 打开图片评论详情里问答页面
     */
    public static void openImageQaText(Context context, Parcelable content, ImageFullBean image,
            QuestionBean bean) {
        // Checks only LoginManager.isLoggedIn. Unlike ensureLoggedIn, it ignores the skip-login
        // setting and phone binding, so a logged-in user without a bound phone proceeds.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            openLoginOrProfile(context, null);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(),
                    "com.lorbenix.image.activity.ImageQaTextAty");
            intent.putExtra("content", content);
            intent.putExtra("image", image);
            intent.putExtra("bean", bean);
            launchActivity(context, intent);
        }
    }

    /**
     * 打开我的攻心页面
     */
    public static void openMyPrpr(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.MyPrprActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开我的识屏历史列表页面
     */
    public static void openImageHistory(Context context) {
        // Same login-only check as openImageQaText. When logged out, the login flow opens instead
        // of the history list.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            openLoginOrProfile(context, null);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(),
                    "com.lorbenix.image.activity.ImageHistoryListActivity");
            launchActivity(context, intent);
        }
    }

    /**
     * 打开图片分类筛选页面
     */
    public static void openImageOptionChoose(Context context, ImageOptionBean source, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.image.activity.ImageOptionChooseActivity");
        intent.putExtra("content", source);
        // Throttled result launch with the option bean under "content"; needs an Activity context.
        startActivityForResultThrottled(context, intent, requestCode, false);
    }

    /**
     * 打开图鉴选项搜索页面
     */
    public static void openImageOptionAzSearch(Context context, HandBookOptionBean handBookOptionBean, int requsetcode) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.image.activity.ImageOptionAzSearchActivity");
        intent.putExtra("content", handBookOptionBean);
        // Throttled result launch with the handbook option bean under "content"; needs an Activity
        // context.
        startActivityForResultThrottled(context, intent, requsetcode, false);
    }

    /**
     * 打开商品详情页面
     */
    public static void openGoodsDetail(Context context, String key) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.trade.activity.GoodsDetailActivity");
        // The goods key travels under "target_id".
        intent.putExtra("target_id", key);
        launchActivity(context, intent);
    }

    /**
     * 打开我的拍品列表页面
     */
    public static void openMyAuctionList(Context context) {
        // Login-only check as in openImageQaText before the auction list opens.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            openLoginOrProfile(context, null);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(),
                    "com.lorbenix.trade.activity.MyAuctionListActivity");
            launchActivity(context, intent);
        }
    }

    /**
     * 打开收货地址列表页面
     */
    public static void openDeliveryAddress(Context context, final String content) {
        // The route is built by plain concatenation with no encoding. Example: content "abc" gives
        // DeliveryAddressPage?address=abc, and a null content appends the text "null".
        openFlutterRoute(context, "DeliveryAddressPage?address="+content);
    }


    /**
     * 打开价格详情页面
     */
    public static void openPriceRecord(Context context, final String goodsid) {
        // Same concatenation: goodsid "42" becomes PriceRecordPage?goodsid=42.
        openFlutterRoute(context, "PriceRecordPage?goodsid="+goodsid);
    }

    /**
     * 打开确认订单/提交订单页面
     */
    public static void openAuctionPop(Context context, AuctionBean auction) {
        // Login-only check; when logged in, the auction parcel goes under "content".
        if (!LoginManager.getInstance2().isLoggedIn()) {
            openLoginOrProfile(context, null);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(),
                    "com.lorbenix.trade.activity.AuctionPopActivity");
            intent.putExtra("content", auction);
            launchActivity(context, intent);
        }
    }

    /**
     * 打开订单详情页面
     */
    public static void openOrderDetail(Context context, final String orderid) {
        // Same concatenation: orderid "7" becomes OrderDetailPage?orderid=7.
        openFlutterRoute(context, "OrderDetailPage?orderid="+orderid);
    }

    /**
     * 打开攻心中心页面
     */
    public static void openMineCenter(Context context) {
        // Login-only check as in openImageQaText, without the phone-binding requirement.
        if (!LoginManager.getInstance2().isLoggedIn()) {
            openLoginOrProfile(context, null);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(),
                    "com.lorbenix.fascinated.usercenter.activity.MineCenterActivity");
            launchActivity(context, intent);
        }
    }
    /**
     * 打开图片搜图页面
     */
    public static void openSearchImage(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.search.activity.SearchImageActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开拍品提醒列表页面
     */
    public static void openAuctionRemindList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.trade.activity.AuctionRemindListActivity");
        launchActivity(context, intent);
    }

    public static void openHomeEntry(Context context) {
        // Delegates entirely to WalletManager.consumePage; no intent is built and no throttle
        // applies here.
        WalletManager.getInstance().consumePage(context);
    }

    /**
     * @param context
     * @param link
     * @param feedSource
     */
    public static void openHomeEntryWithArg(Context context, String link, boolean feedSource) {
        // Forwards link and feedSource to WalletManager.launchPage; this class adds no checks or
        // throttle.
        WalletManager.getInstance().launchPage(context, link, feedSource);
    }

    /**
     * 跳转私信页面，qid为空时不跳转
     * @param context
     * @param qid
     */
    public static void openChat(Context context, String qid) {

        // The login gate runs before the qid check, so a logged-out user with an empty qid still
        // sees the login flow.
        if (!ensureLoggedIn(context, true)) {
            return;
        }
        // A null or empty qid ends the call without opening anything.
        if(TextUtils.isEmpty(qid)){
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.ChatActivity");
        intent.putExtra("qid", qid);
        launchActivity(context, intent);
    }

    /**
     * 打开文集列表页面
     */
    public static void openImageGatherList(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.image.activity.ImageGatherListActivity");
        launchActivity(context, intent);
    }

    /**
     * 打开文集详情页面
     */
    public static void openImageGatherDetail(Context context, String id) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.image.activity.ImageGatherDetailActivity");
        // The identifier travels under the key "id".
        intent.putExtra("id", id);
        launchActivity(context, intent);
    }
    /**
     * 打开系统推送权限页面
     */
    public static void openPushPower(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(),
                "com.lorbenix.fascinated.usercenter.activity.PushPowerActivity");
        launchActivity(context, intent);
    }

}
