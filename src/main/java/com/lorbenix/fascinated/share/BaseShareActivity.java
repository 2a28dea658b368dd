/*
 * Base Activity that reacts to share progress. It registers itself as a share callback while
 * alive, fills in a share's URL, title and thumbnail, shows success or error toasts, reports
 * finished shares to the server and records analytics events. The status code on each bean picks
 * what happens, and ShareDispatcher sets most of these codes: 5000 when the dialog is shown, 3000,
 * 1000, 2000 and 4000 from the share SDK's start, result, error and cancel callbacks, and 7000
 * when the dialog closes untouched.
 */
package com.lorbenix.fascinated.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.res.AppResources;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.share.bean.ShareBean;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.BackgroundExecutor;

import java.util.HashMap;

public abstract class BaseShareActivity extends StatFragmentActivity implements ShareCallback {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ShareManager.getInstance().addListener(this);
        super.onCreate(savedInstanceState);
        // Initialisation runs off the main thread, and onCreate does not wait for it to finish.
        if (!ShareManager.getInstance().isInitialized()) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ShareManager.getInstance().init(AppContext.getContext(), DebugLog.isDebug());
                }
            });
        }

        StatHelper.onPagePathEvent("share", "pageshown", null, getPageName2(), null);
    }

    @Override
    protected void onDestroy() {
        ShareManager.getInstance().removeListener(this);
        super.onDestroy();
        ShareManager.getInstance().release2(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the share manager after the normal handling.
        ShareManager.getInstance().handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onShare(ShareBean shareBean) {
        // Only shares started from this Activity are handled: ShareDialog.showShare sets the tag
        // to the dialog's context, which must therefore be this Activity.
        if (shareBean != null && shareBean.tag == this) {
            if (shareBean.status == 3000) {
                onPathChosen(null);
            } else if (shareBean.status == 6000) {
                prepareShare(shareBean);
            } else if (shareBean.status == 1000) {
                // Platforms 3, 6 and 9 get no toast or server report here; platform 3 is reported
                // at status 3000 instead (below). For example, platform 5 with status 1000 shows
                // the toast, reports to the server and then hides loading.
                if(shareBean.platfrom != 6 && shareBean.platfrom != 9 && shareBean.platfrom != 3){
                    ToastUtils.showShortRes(AppContext.getContext(), AppResources.StringRes.share_suc);
                    notifyShareCompleted(shareBean);
                }


            } else if (shareBean.status == 2000) {
                showError(shareBean);
            }

            // Loading stays up only for status 3000, which ShareDispatcher.onStart sets; platform
            // 3 is the exception handled next.
            if (shareBean.status != 3000) {
                hideLoading();
            }
            if (shareBean.platfrom == 3 && shareBean.status == 3000) {
                hideLoading();
                notifyShareCompleted(shareBean);
            }

            trackShare(shareBean);
        }
    }

    /**
     * Toasts only the part of the error text between the markers 错误信息 and 点击查看错误;
     * ShareDispatcher.onError stores throwable.toString() there. Example: for "X错误信息:abc点击查看错误"
     * the first marker is at 1, so start = 1 + 5 = 6 (the four marker characters plus one more).
     * The second marker is at 9, so the toast reads "abc". Without the first marker the text
     * starts at 0. Without the second marker, or if it comes before start, the text runs to the
     * end.
     */
    protected void showError(ShareBean shareBean) {
        if (shareBean != null) {
            if (DebugLog.isDebug()) {
                DebugLog.logTag("BaseShareActivity", shareBean.statusMsg + "");
            }
            if (!TextUtils.isEmpty(shareBean.statusMsg)) {
                int start = shareBean.statusMsg.indexOf("错误信息");
                if(start == -1){
                    start = 0;
                }else{
                    // Math.min keeps start inside the string when the marker sits at its very end,
                    // giving an empty toast text instead of an exception.
                    start = Math.min(start + 5, shareBean.statusMsg.length());
                }

                int end = shareBean.statusMsg.indexOf("点击查看错误");
                if(end == -1 || end < start){
                    end = shareBean.statusMsg.length();
                }

                ToastUtils.showShort(AppContext.getContext(), shareBean.statusMsg.substring(start, end));
            }
        }
    }

    /**
     * Any existing lorbenix_from is removed before the new one is appended, so repeated shares never
     * stack the parameter. An empty or null URL is returned unchanged.
     */
    private String buildShareUrl(String webPageUrl, String from) {
        String url = webPageUrl;
        if (!TextUtils.isEmpty(url)) {
            url = ApiUrls.removeParams(url, "lorbenix_from");
            url = ApiUrls.appendParam(url, "lorbenix_from", from);
        }
        return url;
    }

    /**
     * Runs on status 6000 and edits the bean in place rather than returning a copy. Beans whose
     * extral map has share_flag "flutter" are left as they are. The URL gets lorbenix_from set to
     * the platform name from ShareMediaUtils. Share type 1 then adjusts text for platforms 5, 2
     * and 4, and type 2 points the URL at the forum fragment. Finally, a title or thumbnail that
     * is still empty gets a default.
     */
    protected void prepareShare(ShareBean bean) {
        if (bean != null
                && (bean.extral == null || !"flutter".equals(bean.extral.get("share_flag")))) {
            String shareToSerial = ShareMediaUtils.getPlatformName(bean.platfrom);
            bean.web_url = buildShareUrl(bean.web_url, shareToSerial);

            // 生成具体标题和内容
            int shareType = getShareType(bean);

            if (shareType == 1) {
                if (bean.platfrom == 5) {
                    bean.desc = AppContext.getContext().getString(
                            AppResources.StringRes.share_weibo_desc_build,
                            TextUtils.isEmpty(bean.title) ? "" : bean.title,
                            bean.desc);
                } else if (bean.platfrom == 2) {
                    if (!TextUtils.isEmpty(bean.title)) {
                        bean.title = AppContext.getContext().getString(
                                AppResources.StringRes.share_qzone_title_build, bean.title);
                    }
                } else if (bean.platfrom == 4) {
                    bean.thumb = "http://img.example/t01115198cdb78c3cb4.png";
                    bean.title = TextUtils.isEmpty(bean.title) ? bean.desc : bean.title;
                }
            }else if(shareType == 2){
                // Appended after lorbenix_from, so the query stays ahead of the fragment.
                bean.web_url = bean.web_url + "#/forum";
            }

            // Runs after the platform branches, so the platform 4 fallback to the description
            // takes precedence over the default title.
            if (TextUtils.isEmpty(bean.title)) {
                bean.title = AppContext.getContext().getString(AppResources.StringRes.share_title_default);
            }

            // 分享图标
            if (TextUtils.isEmpty(bean.thumb)) {
                bean.thumb = "http://img.example/t01115198cdb78c3cb4.png";
            }
        }
    }

    //  用户通知后台产品或帖子分享成功
    protected void notifyShareCompleted(ShareBean shareBean) {
        // Returns early unless extral holds a topickey or a target_id, both of which must be
        // Strings. The endpoint follows the share type: 1 uses the topic path with topic_key, 2
        // the block path with block, and 3 the target path with id. Any other type keeps the topic
        // path and sends only qid. When the reply has errno 0, an Intent is posted on the
        // EventBus.
        if (shareBean != null) {
            String topic_key = null;
            if (shareBean.extral != null) {
                topic_key = (String) (shareBean.extral.get("topickey"));
            }
            String target_id = null;
            if (shareBean.extral != null) {
                target_id = (String) (shareBean.extral.get("target_id"));
            }

            if (TextUtils.isEmpty(topic_key) && TextUtils.isEmpty(target_id)) return;

            HashMap<String, String> params = new HashMap<String, String>();
            String apiRelativePath = ApiUrls.getTopicSharePath();

            // 分享类型：1为帖子，2为版块
            int shareType = getShareType(shareBean);
            if (shareType == 1) {
                apiRelativePath = ApiUrls.getTopicSharePath();
                params.put("topic_key", topic_key);
            } else if (shareType == 2) {
                apiRelativePath = ApiUrls.getBlockSharePath();
                params.put("block", target_id);
            } else if (shareType == 3) {
                apiRelativePath = ApiUrls.getTargetSharePath();
                params.put("id", target_id);
            }

            params.put("qid", LoginManager.getInstance().getQid());


            // topic_key and target_id are assigned more than once, so the anonymous handler cannot
            // capture them; these single-assignment copies can.
            String capture_topickey = topic_key;
            String capture_targetId = target_id;
            HttpClient.getInstance().request(this, ApiUrls.buildUrl(apiRelativePath),
                    params, new BeanResponseHandler<String>() {
                        @Override
                        public void onError(HttpError error, Exception e) {
                        }

                        @Override
                        public void onSuccess(BaseResposeBean<String> resultBaseBean) {
                            if (resultBaseBean.errno == 0) {
                                // The Intent only carries an action and extras as an EventBus
                                // event. It is not sent as an Android broadcast, so only EventBus
                                // subscribers for Intent receive it.
                                if (shareType == 1) {
                                    Intent intent = new Intent();
                                    intent.setAction("ACTION_TOPIC_SHARE");
                                    intent.putExtra("topickey", capture_topickey);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("ACTION_SHARE");
                                    intent.putExtra("type", shareType);
                                    intent.putExtra("target_id", capture_targetId);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(intent);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Reads the share type from extral key "type", which must hold an Integer. The bean must not
     * be null, and a missing map or key gives 0.
     */
    protected int getShareType(ShareBean bean) {
        if (bean.extral != null && bean.extral.get("type") != null) {
            return (Integer)(bean.extral.get("type"));
        }
        return 0;
    }


    /**
     * Only statuses 5000, 6000, 1000 and 7000 produce analytics events, and 5000 records both the
     * share button click and the window being shown; 2000, 3000 and 4000 are not tracked.
     */
    protected void trackShare(ShareBean shareBean) {
        if (shareBean != null) {
            if (shareBean.status == 5000) {
                StatHelper.onPagePathEvent("share", "click", "sharebutton", getPageName2(), getLoc(shareBean));
                StatHelper.onPagePathEvent("share", "sharewinshow", null, getPageName2(), getLoc(shareBean));
            } else if (shareBean.status == 6000) {
                StatHelper.onPagePathEvent("share", "click", platformName(shareBean), getPageName2(), getLoc(shareBean));
            } else if (shareBean.status == 1000) {
                StatHelper.onPagePathEvent("share", "sharesuccess", platformName(shareBean), getPageName2(), getLoc(shareBean));
            } else if (shareBean.status == 7000) {
                StatHelper.onPagePathEvent("share", "click", "closewin", getPageName2(), getLoc(shareBean));
            }
        }
    }

    /**
     * Unlisted platform codes, such as 6, report as "unknown"; a null bean gives null.
     */
    protected String platformName(ShareBean shareBean) {
        if (shareBean == null) {
            return null;
        } else {
            String platformName = "unknown";
            if (shareBean.platfrom == 1) {
                platformName = "qq";
            } else if (shareBean.platfrom == 2) {
                platformName = "qqzone";
            } else if (shareBean.platfrom == 3) {
                platformName = "wechat";
            } else if (shareBean.platfrom == 4) {
                platformName = "wechatmoments";
            } else if (shareBean.platfrom == 5) {
                platformName = "weibo";
            }else if (shareBean.platfrom == 9) {
                platformName = "copyurl";
            }
            return platformName;
        }
    }

    /**
     * Maps the concrete subclass's simple name to an analytics page name, so renaming a subclass
     * turns its events into "unknown". BlockPageActivity and TagPageActivity share one page name.
     */
    protected String getPageName2() {
        String pageName = "unknown";
        if (getClass().getSimpleName().equals("MainActivity")) {
            pageName = "findpage";
        } else if (getClass().getSimpleName().equals("TopicDetailActivity")) {
            pageName = "topicdetail";
        } else if (getClass().getSimpleName().equals("BlockPageActivity") ||
                getClass().getSimpleName().equals("TagPageActivity")) {
            pageName = "blockdetail";
        } else if (getClass().getSimpleName().equals("EuropeanGasShareAty")) {
            pageName = "ouqiresultwin";
        } else if (getClass().getSimpleName().equals("GPHandBookDetailActivity")) {
            pageName = "handbookdetail";
        } else if (getClass().getSimpleName().equals("MyCollectActivity")) {
            pageName = "mycollect";
        } else if (getClass().getSimpleName().equals("ScreenshotShareAty")) {
            pageName = "screenshot";
        }

        return pageName;
    }

    /**
     * extral "loc" must be a String when present; without a bean or map the result is null.
     */
    protected String getLoc(ShareBean shareBean) {
        if (shareBean != null
                && shareBean.extral != null) {
            return (String) shareBean.extral.get("loc");
        }
        return null;
    }
}
