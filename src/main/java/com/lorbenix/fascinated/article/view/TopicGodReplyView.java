/*
 * Card that shows up to two god replies for a topic, with a total count and, when there are more
 * than two, a link to the full god-reply page. Data comes either straight through setData or
 * through loadByTarget, which requests page 1 from the server and passes the parsed result to
 * setData. The card stays hidden until there is at least one reply. onZanResult and
 * onCommentDeleted keep the shown rows and godReply.commentBeans in step, relying on child i of
 * contentLayout being comment i.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.resources.ResourceIds;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.productdatainfo.base.TopicGodReplyBean;
import com.lorbenix.productdatainfo.base.ibean.ICommentTargetBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

/**
 * 神回复的view，包含其下item
 */
public class TopicGodReplyView extends FrameLayout implements View.OnClickListener {
    /**
     * Last bound data; the click, like and delete handlers all read it, so they assume setData or
     * a successful request has run.
     */
    protected TopicGodReplyBean godReply;

    protected LinearLayout contentLayout;
    protected TextView moreText, countText;
    protected View footLine;
    protected String pageFrom;

    public TopicGodReplyView(Context context) {
        super(context);
        initViews();
        setupExtras();
    }

    public TopicGodReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setupExtras();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.topic_godreply_content, this);
        // Starts hidden, so an empty card takes no space until setData finds replies.
        setVisibility(View.GONE);
        contentLayout = (LinearLayout) findViewById(ResourceIds.IdRes.layout_godreply);
        moreText = (TextView) findViewById(ResourceIds.IdRes.tv_more);
        footLine = findViewById(ResourceIds.IdRes.vfootline);
        countText = (TextView) findViewById(ResourceIds.IdRes.tv_count);
    }

    private void setupExtras() {

    }

    @Override
    public void onClick(View v) {
        // moreText gets this listener only when more than two replies exist. The stat call passes
        // an empty page and the topic key as its source.
        if (v.getId() == moreText.getId()) {
            //更多神回复
            openMoreComments();
            StatHelper.onTopicCardEvent("topicdetail", "click", "", godReply.topicKey, "more", null);
        }
    }

    protected void openMoreComments() {
        //打开神回复页
        ActivityRouter.openGodReply(getContext(), godReply.topicKey,
                godReply.landlordQid, godReply.count, pageFrom);
    }

    public void setData(TopicGodReplyBean godReply, String pageFrom) {
        this.godReply = godReply;
        this.pageFrom = pageFrom;
        // Old rows are cleared first, so repeated calls never stack rows; a null bean or an empty
        // list then just hides the card.
        contentLayout.removeAllViews();
        if (godReply != null) {
            if (godReply.commentBeans != null && godReply.commentBeans.size() > 0) {
                //显示
                setVisibility(View.VISIBLE);
                // The count is the full list size, not the number of rows shown: with 5 replies it
                // reads 5 while only two rows appear.
                countText.setText("神回复（共" + godReply.commentBeans.size() + "条）");
                if (godReply.commentBeans.size() > 2) {
                    moreText.setVisibility(View.VISIBLE);
                    footLine.setVisibility(View.VISIBLE);
                    moreText.setOnClickListener(this);
                } else {
                    //隐藏更多神回复
                    moreText.setVisibility(View.GONE);
                    footLine.setVisibility(View.GONE);
                }

                // Adds items 0 and 1 at most, in list order, which keeps each child's index equal
                // to its list index for the update handlers below.
                for (int commentIndex = 0; commentIndex < godReply.commentBeans.size() && commentIndex <= 1; commentIndex++) {
                    CommentBean commentBean = godReply.commentBeans.get(commentIndex);
                    TopicCommentItemView commentItemView = createItemView();
                    commentItemView.bindData(commentBean, commentIndex);
                    //2条以上显示2条，只显示2条
                    if (godReply.commentBeans.size() >= 2 && commentIndex == 1
                            || godReply.commentBeans.size() == 1 && commentIndex == 0) {
                        commentItemView.hideDivider();
                    }
                    contentLayout.addView(commentItemView);
                }
            } else {
                //为0时隐藏
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The default item type posts like results on the EventBus that onZanResult consumes.
     */
    protected TopicCommentItemView createItemView(){
        return new TopicGodReplyItemView(getContext(), pageFrom);
    }

    /**
     * Only the target's title and URL are used, copied into topicKey and userQid of a new
     * TopicBean that the parser later receives.
     */
    public void loadByTarget(ICommentTargetBean targetBean, String pageFrom) {
        this.pageFrom = pageFrom;
        final TopicBean topicBean = new TopicBean();
        topicBean.topicKey = targetBean.getTargetTitle();
        topicBean.userQid = targetBean.getTargetUrl();
        requestReplies(topicBean);
    }

    private void requestReplies(final TopicBean topic) {
        HashMap<String, String> params = new HashMap<>();
        // Always asks for page 1; tag is sent only when pageFrom is non-empty.
        params.put("only_id", topic.topicKey);
        params.put("page", "1");
        if (!TextUtils.isEmpty(pageFrom)) {
            params.put("tag", pageFrom);
        }
        HttpClient.getInstance().request(getContext(), ApiUrls.decorate(getReplyUrl()),
                params, new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception e) {
                        showError(null);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        // Only errno 0 counts as success: the parsed result replaces godReply and
                        // goes through setData, while other codes toast the server's errmsg.
                        if (response.errno == 0) {
                            godReply = CommentJsonParser.parseTopicGodReply(response.data, topic);
                            setData(godReply, pageFrom);
                        } else {
                            showError(response.errmsg);
                        }
                    }
                });
    }

    protected String getReplyUrl(){
        return ApiUrls.getGodReplyUrl();
    }

    protected void showError(String error) {
        String errMsg;
        // A null or empty message, as passed for transport errors, falls back to the app's
        // network-error string.
        if (TextUtils.isEmpty(error)) {
            errMsg = AppContext.get().getString(ResourceIds.StringRes.Net_Error);
        } else {
            errMsg = error;
        }
        ToastUtils.showShort(AppContext.get(), errMsg);
    }

    public void onZanResult(Intent intent) {
        // A missing zan_success extra reads as 0 and is treated as an unlike, which lowers the
        // count by one.
        int zanResult = intent.getIntExtra("zan_success", 0);
        String commentId = intent.getStringExtra("comment");
        if (contentLayout != null) {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                if (contentLayout.getChildAt(i) instanceof TopicCommentItemView) {
                    TopicCommentItemView deletedView = (TopicCommentItemView) contentLayout.getChildAt(i);
                    // Child i is paired with list entry i, which holds because setData adds rows
                    // in list order. The first matching id is updated, and then the method
                    // returns.
                    CommentBean bean = godReply.commentBeans.get(i);
                    if (bean._id.equals(commentId)) {
                        if (zanResult == 1) {
                            bean.is_agree = 1;
                            bean.agree++;
                            deletedView.zanCountText.setText("" + CountFormatter.formatCount(bean.agree));
                            deletedView.zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_selected);
                        } else {
                            bean.is_agree = 0;
                            bean.agree--;
                            deletedView.zanCountText.setText("" + CountFormatter.formatCount(bean.agree));
                            deletedView.zanIcon.setBackgroundResource(ResourceIds.DrawableRes.common_zan_unselected);
                        }
                        return;
                    }
                }
            }
        }
    }

    public void onCommentDeleted(Intent intent) {
        // The deleted comment's id comes in the "key" extra. A match removes both the row and the
        // list entry at the same index, and the card hides once the list is empty.
        String comment = intent.getStringExtra("key");
        if (contentLayout != null) {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                if (contentLayout.getChildAt(i) instanceof TopicCommentItemView) {
                    TopicCommentItemView deletedView = (TopicCommentItemView) contentLayout.getChildAt(i);
                    CommentBean bean = godReply.commentBeans.get(i);
                    if (bean._id.equals(comment)) {
                        contentLayout.removeView(deletedView);
                        godReply.commentBeans.remove(i);
                        if (godReply.commentBeans==null || godReply.commentBeans.size()==0){
                            setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // The header count is refreshed after the loop, even when nothing matched.
        if (godReply != null && godReply.commentBeans != null) {
            countText.setText("神回复（共" + godReply.commentBeans.size() + "条）");
        }
    }
}
