/*
 * Row in the user's comment list, built with either a homepage layout, which has no modify or
 * delete controls, or the full layout. bindComment stores the comment, position and sourceType.
 * sourceType 0 and any other value lead to different presentation, delete endpoints and
 * parameters, and click targets. Delete goes through a confirm dialog, then a POST. Success is
 * announced by posting an Intent on the default EventBus with the position, topic key and
 * sourceType, plus a stat event. Row clicks either dispatch the comment's link or open a reply
 * list.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.imageview.WebImageView;
import com.norretro.text.LorbenixLinkTextView;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Description:我的评论item
 */
public class MyCommentItemView extends LinearLayout implements View.OnClickListener {
    protected LorbenixLinkTextView contentView;
    protected TextView modifyView;
    protected TextView deleteView;
    protected TextView topicTitleView;
    protected TextView timeView;
    protected WebImageView coverImage;
    protected View itemContainer;

    protected CommentBean comment;
    protected int position;


    /**
     * 0 selects the comment branch throughout; any other value selects the topic reply branch.
     */
    protected int sourceType = 0;
    /**
     * Boxed and unboxed in initViews and bindListeners, so it must be non-null.
     */
    protected Boolean homepageMode;

    /**
     * homepageMode is set before initViews because the layout choice and the lookups read it.
     */
    public MyCommentItemView(Context context, Boolean homepageMode) {
        super(context);
        this.homepageMode = homepageMode;
        initViews();
        bindListeners();
    }

    public MyCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.homepageMode = false;
        initViews();
        bindListeners();
    }


    protected void initViews() {
        if (homepageMode) {
            inflate(getContext(), UserCenterResources.LayoutIds.mycomment_homepage_item, this);
        } else {
            inflate(getContext(), UserCenterResources.LayoutIds.mycomment_item, this);
        }

        contentView = (LorbenixLinkTextView) findViewById(UserCenterResources.ViewIds.comment_tv);
        topicTitleView = (TextView) findViewById(UserCenterResources.ViewIds.comment_topictitle_tv);
        timeView = (TextView) findViewById(UserCenterResources.ViewIds.commenttime_tv);
        coverImage = (WebImageView) findViewById(UserCenterResources.ViewIds.obj_image);
        itemContainer = findViewById(UserCenterResources.ViewIds.rl_obj);
        // Delete and modify views exist only outside homepage mode; bindListeners follows the same
        // rule.
        if (!homepageMode) {
            deleteView = (TextView) findViewById(UserCenterResources.ViewIds.commentdel_tv);
            modifyView = (TextView) findViewById(UserCenterResources.ViewIds.comment_modify_tv);
        }
    }

    protected void bindListeners() {
        // The whole row is clickable, and onClick treats it like the content.
        setOnClickListener(this);
        if (!homepageMode) {
            deleteView.setOnClickListener(this);
            modifyView.setOnClickListener(this);

        }
    }

    public void bindComment(CommentBean bean, Boolean isSelf, int position, int sourceType) {
        this.position = position;
        this.sourceType = sourceType;
        if (bean != null) {
            comment = bean;
            // Content is built from the text plus its images, with the comment's @-user list
            // attached.
            contentView.setAtText(RichTextUtil.buildImageLinkText(getContext(), comment.content, comment.images), comment.atUserList);
            // ctime is rendered as elapsed time.
            timeView.setText(CountFormatter.formatElapsedTime(comment.ctime));
            if (this.sourceType == 0) {

                // Only when isSelf is false, outside homepage mode, are modify hidden and delete
                // shown. Otherwise the layout's own visibility is kept.
                if (!isSelf && !homepageMode) {
                    modifyView.setVisibility(INVISIBLE);
                    deleteView.setVisibility(VISIBLE);
                }
                // For cate_id "20190808", the row clears its background, hides the title and loads
                // the cover image using topicTitle as the URL. Any other cate_id restores the
                // background drawable, hides the image and shows topicTitle as text.
                if ("20190808".equals(comment.cate_id)) {
                    itemContainer.setBackgroundResource(0);
                    coverImage.setVisibility(VISIBLE);
                    topicTitleView.setVisibility(GONE);
                    coverImage.setImageUrl2(comment.topicTitle, true);
                } else {
                    itemContainer.setBackgroundResource(UserCenterResources.DrawableIds.shap_comment_bg);
                    coverImage.setVisibility(GONE);
                    topicTitleView.setVisibility(VISIBLE);
                    topicTitleView.setText(bean.topicTitle);
                }

            } else {
                // A non-zero sourceType only formats the title through the prefix string resource;
                // images and buttons keep their layout state.
                topicTitleView.setText(String.format(AppContext.getContext().getString(UserCenterResources.StringIds.comment_topic_title_prefix), bean.topicTitle));
            }

        }
    }

    private void showToast(String message) {
        // The message is passed through unchanged, including a null errmsg.
        ToastUtils.showShort(getContext(), message);
    }

    private String getStatCType() {
        // Stat content type: "picture" for the same cate_id that shows a cover image, "card"
        // otherwise.
        return "20190808".equals(comment.cate_id) ? "picture" : "card";
    }

    private void requestDelete() {

        HashMap<String, String> params = new HashMap<>();
        // sourceType 0 deletes by only_id, cate_id and _id. Other sources delete by topic key,
        // topic type, comment type and comment id, with the signed-in user's qid as auth_qid.
        if (sourceType == 0) {
            params.put("only_id", comment.only_id);
            params.put("cate_id", comment.cate_id);
            params.put("_id", comment._id);

        } else {
            params.put("topic_key", comment.topicKey);
            params.put("type", String.valueOf(comment.topicType));
            params.put("class", String.valueOf(comment.type));
            params.put("comment_id", comment._id);
            params.put("auth_qid", LoginManager.getInstance2().getQid());
        }
        // The endpoint is chosen by the same sourceType test as the parameters.
        HttpClient.getInstance().post(getContext(), this.sourceType == 0 ? ApiUrls.decorate(ApiUrls.deleteUserCommentUrl()) : ApiUrls.decorate(ApiUrls.removeCommentUrl()), params, new BeanResponseHandler<String>() {

            @Override
            public void onError(HttpError error, Exception e) {
                showToast("\u7f51\u7edc\u5f02\u5e38,\u5220\u9664\u5931\u8d25!");
            }

            @Override
            public void onSuccess(BaseResposeBean<String> data) {
                if (data.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("ACTION_MYCOMMENTLIST_CHANGED");
                    // Listeners read the row index from "MYCOMMENTLIST", along with the topic key
                    // and sourceType.
                    intent.putExtra("MYCOMMENTLIST", position);
                    intent.putExtra("topickey", comment.topicKey);
                    intent.putExtra("sourceType", sourceType);
                    EventBus.getDefault().post(intent);
                    // The stat source is "mycomment" for sourceType 0 and "myanswer" otherwise.
                    StatHelper.onCommentEvent("mycomment", "deletesuccess", "deletebutton", comment._id, sourceType == 0 ? "mycomment" : "myanswer", getStatCType());
                } else {
                    showToast(data.errmsg);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == this || v == contentView) {
            // Two stat events are logged before navigation. sourceType 0 then dispatches
            // comment.link, and other sources open the topic's reply list for this comment.
            StatHelper.onCommentEvent("mycomment", "click", "content", comment._id, sourceType == 0 ? "mycomment" : "myanswer", getStatCType());
            StatHelper.onCommentEvent("mycomment", "cardshow", null, comment._id, null, getStatCType());
            if (sourceType == 0) {
                ActivityDispatcher.dispatchUrl(getContext(), comment.link);
            } else {
                ActivityRouter.openReplyList(getContext(), comment.topicKey, comment.topicType, comment._id, false);
            }
        } else if (v.getId() == deleteView.getId()) {
            BaseDialog baseDialog = new BaseDialog(getContext());
            baseDialog.setTitle(getContext().getString(UserCenterResources.StringIds.mocomment_del_msg));
            baseDialog.setPositiveButton(getContext().getString(UserCenterResources.StringIds.picker_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing is deleted until the positive button is pressed.
                    requestDelete();
                }
            });

            // The cancel button has no action of its own.
            baseDialog.setNegativeButton(getContext().getString(UserCenterResources.StringIds.picker_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            baseDialog.show();
            // Logged when the dialog opens, whether or not the delete is confirmed.
            StatHelper.onCommentEvent("mycomment", "click", "deletebutton", comment._id, sourceType == 0 ? "mycomment" : "myanswer", getStatCType());
        } else if (v.getId() == modifyView.getId()) {
            // Editing opens the comment creator with a create bean made from this comment.
            ActivityRouter.openCommentCreator(getContext(), comment.toCreateBean(null));
            StatHelper.onCommentEvent("mycomment", "click", "modifybutton", comment._id, sourceType == 0 ? "mycomment" : "myanswer", getStatCType());
        }
    }


}
