/*
 * A reply composer window pinned to the bottom of the screen for answering a comment. It takes a
 * ReplyCreateBean from the "content" intent extra, merges it with any saved draft from DraftStore,
 * shows it in a mention-aware edit view, and posts it to the reply-comment endpoint. replyBean and
 * replySent are the shared state. The send button copies the trimmed text into replyBean before
 * submitReply validates and posts it. Success sets replySent, clears the draft and finishes. Any
 * other exit reaches onDestroy with replySent false and saves the text back as a draft.
 */
package com.lorbenix.fascinated.article.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norretro.edit.ImsEditText;
import com.norretro.text.LorbenixAtEditView;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.util.DraftStore;
import com.lorbenix.fascinated.article.res.ArticleRes;
import com.lorbenix.fascinated.base.StatFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.FlutterEventBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DensityUtils;
import com.lorbenix.utils.KeyboardUtils;
import com.lorbenix.utils.ToastUtils;
import com.lorbetia.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReplyTextAty extends StatFragmentActivity implements View.OnClickListener {
    protected String entrance;
    protected ReplyCreateBean replyBean;
    protected boolean replySent;
    protected LorbenixAtEditView editContent;
    protected TextView tvTopLabel;
    /**
     * Reads replyBean when each stats event fires rather than when the modifier is built, so every
     * event carries the current bean values; replyBean must already be non-null, which readIntent
     * ensures before the first event in onCreate.
     */
    private StatHelper.ParamsModifier statParamsListener = new StatHelper.ParamsModifier() {

        @Override
        public void apply(HashMap<String, String> args) {
            args.put("topictype", getTopicType());
            args.put("cardid", replyBean.key);
            args.put("entrance", entrance);
            args.put("reqid", replyBean.reqid);
        }
    };

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(final FlutterEventBean event) {
        // Only the "relationSelectedResult" event is handled; its value is cast to a String of
        // JSON, parsed into a QHUserInfo and handed to the edit view as a picked mention.
        if ("relationSelectedResult".equals(event.event_name)) {
            QHUserInfo relationBean = GsonUtils.fromJson((String) event.event_value, QHUserInfo.class);
            editContent.onUserPicked(relationBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScrollbackEnabled(false);
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        // Together with initViews forcing the root layout to the full screen width, this makes the
        // composer a full-width strip along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        // readIntent has to run before bindContent and the "pageshown" event, because both
        // dereference replyBean.
        readIntent(getIntent());
        setContentView(ArticleRes.LayoutRes.comment_reply_create_aty);
        initViews();
        bindContent();
        StatHelper.onActionCallbackEvent(getPageName(), "pageshown", "replybox", getStatParams());
    }

    public String getTopicType() {
        return StatHelper.getPageKey(replyBean.type);
    }

    public String getPageName() {
        return "commentdetail";
    }

    public StatHelper.ParamsModifier getStatParams() {
        return statParamsListener;
    }

    protected void initViews() {
        ViewGroup imageLayout = (ViewGroup) findViewById(ArticleRes.IdRes.root_layout);
        ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
        // The root layout's width is forced to the screen width in pixels.
        layoutParams.width = DensityUtils.getScreenMetrics().widthPixels;
        editContent = (LorbenixAtEditView) findViewById(ArticleRes.IdRes.edit_content);
        tvTopLabel = (TextView) findViewById(ArticleRes.IdRes.tv_top_lable);
        editContent.setOnKeyPreImeListener(new ImsEditText.KeyPreImeListener() {

            @Override
            public boolean handleKeyPreIme(EditText editText, int keyCode, KeyEvent event) {
                // Catches back on ACTION_UP before the input method sees it, so one back press
                // closes the whole composer; down events and other keys return false and pass
                // through.
                boolean needIntercept = false;
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    closeReply();
                    needIntercept = true;
                }
                return needIntercept;
            }
        });
        editContent.setOnAddAtListener(new LorbenixAtEditView.OnAddAtListener() {
            @Override
            public void onAtAdded(TextView view, QHUserInfo user) {
                // Null users are ignored, and contains() keeps atUserList free of duplicates by
                // equals().
                if (user != null && !replyBean.atUserList.contains(user)) {
                    replyBean.atUserList.add(user);
                }
            }
        });
        findViewById(ArticleRes.IdRes.at_add).setOnClickListener(this);
        findViewById(ArticleRes.IdRes.btn_submit).setOnClickListener(this);
    }

    public void readIntent(Intent intent) {
        // A missing extra falls back to an empty bean, and DraftStore then returns the bean to
        // use, possibly a restored draft. After this method atUserList is never null, which
        // onAtAdded, bindContent and fillSubmitParams rely on. entrance may stay null.
        replyBean = intent.getParcelableExtra("content");
        if (replyBean == null) {
            replyBean = new ReplyCreateBean();
        }
        replyBean = DraftStore.getInstance().restoreReply(replyBean);
        if (replyBean.atUserList == null) {
            replyBean.atUserList = new ArrayList<QHUserInfo>();
        }
        entrance = intent.getStringExtra("entrance");
    }

    protected void bindContent() {
        if (replyBean != null) {
            tvTopLabel.setText(getString(ArticleRes.StringRes.comment_reply_nickname_label,replyBean.tnick_name));
            editContent.setTextWithAt(replyBean.content, replyBean.atUserList);
            // Puts the cursor after the restored text; null content gives position 0.
            editContent.setSelection(replyBean.content != null ? replyBean.content.length() : 0);
        }
    }

    @Override
    protected void onPause() {
        KeyboardUtils.hideSoftInput(this, editContent);
        super.onPause();
    }

    /**
     * Checks replyBean.content, not the edit view, so callers must copy the text into the bean
     * first, as onClick does. Null, or empty after onClick's trim (for example whitespace only),
     * shows a toast and returns false.
     */
    protected boolean checkContentNotEmpty() {
        boolean result = true;
        //判断如果一句内容但是内容为空时
        if (TextUtils.isEmpty(replyBean.content)) {
            ToastUtils.showShortRes(AppContext.getContext(), ArticleRes.StringRes.comment_complete_cnt_empty);
            result = false;

        }
        return result;
    }

    protected void submitReply() {
        if (!checkContentNotEmpty()) {
            return;
        }
        // The loading indicator shown here is hidden on both the failure path and the success
        // path.
        showLoading(AppContext.getContext().getString(ArticleRes.StringRes.common_uploading));
        HashMap<String, String> params = new HashMap<String, String>();
        fillSubmitParams(params);
        // A transport error calls onSubmitFailed(null), which shows the generic network message. A
        // nonzero errno shows the server's errmsg. Only errno 0 counts as success.
        HttpClient.getInstance().post(this, getSubmitUrl(), params, new BeanResponseHandler<ReplyCreateBean>() {

            @Override
            public void onError(HttpError error, Exception exception) {
                onSubmitFailed(null);
            }

            @Override
            public void onSuccess(BaseResposeBean<ReplyCreateBean> response) {
                if (response.errno == 0) {
                    onSubmitSuccess(response.data);
                } else {
                    onSubmitFailed(response.errmsg);
                }
            }
        });
    }

    protected void fillSubmitParams(Map<String, String> params) {
        // content is the bean's own serialisation, and "told" is the JSON of the nickname map
        // built from atUserList. Subclasses can override this method and getSubmitUrl to reuse the
        // same flow against another endpoint.
        params.put("content", replyBean.toJson3());
        params.put("told", GsonUtils.getGson().toJson(ArticleCreateBean.buildUserNickMap(replyBean.atUserList)));
        params.put("topic_key", replyBean.key);
        params.put("type", String.valueOf(replyBean.type));
        params.put("auth_qid", replyBean.tqid);
        params.put("fcomment_id", replyBean.fcomment_id);
        params.put("scomment_id", replyBean.scomment_id);
        params.put("scomment_qid", replyBean.suser_id);
    }

    protected String getSubmitUrl() {
        return ApiUrls.decorate(ApiUrls.replyCommentUrl());
    }

    protected void onSubmitFailed(String msg) {
        hideLoading();
        // A null or empty server message falls back to the network-error string.
        if (TextUtils.isEmpty(msg)) {
            msg = AppContext.getContext().getString(ArticleRes.StringRes.Net_Error);
        }
        ToastUtils.showShort(AppContext.getContext(), msg);
    }

    protected void onSubmitSuccess(ReplyCreateBean bean) {
        StatHelper.onActionCallbackEvent(getPageName(), "replysuccess", null, getStatParams());
        // replySent must be true before finish(), otherwise onDestroy would save the sent text as
        // a new draft. The EventBus post carries the locally edited replyBean.
        replySent = true;

        DraftStore.getInstance().clearReply();
        hideLoading();
        ToastUtils.showShortRes(AppContext.getContext(), ArticleRes.StringRes.comment_complete_ok);
        editContent.setText("");
        EventBus.getDefault().post(replyBean);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers every exit without a successful send: the back key, closeReply, or the system
        // destroying the window. The trimmed text is stored as a draft and a "cancel" click is
        // logged.
        if (!replySent) {
            replyBean.content = editContent.getText().toString().trim();
            DraftStore.getInstance().saveReply(replyBean);
            StatHelper.onActionCallbackEvent(getPageName(), "click", "cancel", getStatParams());
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the same closeReply path as the pre-IME back
        // handler.
        closeReply();
    }

    public void closeReply() {
        finish();
    }

    @Override
    protected void onStop() {
        // Runs on every stop, including after a successful send. In that case the field was
        // already cleared in onSubmitSuccess, so an empty "reply_content" is broadcast.
        Intent intent = new Intent();
        intent.setAction("ACTION_REPLY_CONTENT_CACHE");
        intent.putExtra("reply_content", editContent.getText().toString().trim());
        EventBus.getDefault().post(intent);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ArticleRes.IdRes.btn_submit) {
            StatHelper.onActionCallbackEvent(getPageName(), "click", "send", getStatParams());
            // The content is set first because both the mention pruning and checkContentNotEmpty
            // read replyBean.content.
            replyBean.content = editContent.getText().toString().trim();
            ArticleCreateBean.removeUnmentionedUsers(replyBean.content, replyBean.atUserList);
            submitReply();
        } else if (v.getId() == ArticleRes.IdRes.at_add) {
            StatHelper.onActionCallbackEvent(getPageName(), "click", "atbutton", getStatParams());
            // Request code 666 goes to the picker; onActivityResult hands every result, with its
            // request code, back to the edit view.
            editContent.openAtPicker(666);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editContent.onPickerResult(this, requestCode, resultCode, data);
    }

}
