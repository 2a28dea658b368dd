/*
 * Shows a topic in a user's topic list using its own layout, with modify and delete actions, an
 * elapsed-time label and a review-status icon. findViews uses isOwnPage to decide whether the
 * actions are shown, and sets the time label's alignment to match. bindTopic refreshes the
 * per-topic state each time the row is bound. Modify opens the creator for the topic. Delete asks
 * for confirmation and calls the remove endpoint; on success it posts an Intent carrying the row
 * position to the default EventBus rather than changing any list itself.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpError;
import com.http.HttpClient;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.article.view.ArticleNormalItemView;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.PersonHomePageActivity;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ArticleCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

public class MyTopicItemView extends ArticleNormalItemView implements View.OnClickListener {

    protected TextView modifyText;
    protected TextView deleteText;
    protected ImageView checkIcon;
    protected TextView timeText;

    public MyTopicItemView(Context context, String pageType, String fromPage) {
        super(context, pageType, fromPage, "");
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), UserCenterResources.LayoutIds.mytopic_item, this);
    }

    /**
     * Outside PersonHomePageActivity the row counts as the owner's. Inside it, the answer is
     * whatever isHomeLoaded returns at the moment of the call.
     */
    private boolean isOwnPage() {
        if (getContext() instanceof PersonHomePageActivity) {
            return ((PersonHomePageActivity) getContext()).isHomeLoaded();
        }
        return true;
    }

    @Override
    protected void findViews() {
        super.findViews();

        timeText = (TextView) findViewById(UserCenterResources.ViewIds.topic_time_tv);
        modifyText = (TextView) findViewById(UserCenterResources.ViewIds.topic_modify_tv);
        deleteText = (TextView) findViewById(UserCenterResources.ViewIds.topic_del_tv);
        checkIcon = (ImageView) findViewById(UserCenterResources.ViewIds.iv_check);

        // The parent's user-info strip and bottom line are hidden for every instance of this row.
        this.findViewById(UserCenterResources.ViewIds.userinfo_layout).setVisibility(GONE);
        this.findViewById(UserCenterResources.ViewIds.bottom_line).setVisibility(GONE);
        if (isOwnPage()) {
            modifyText.setVisibility(VISIBLE);
            deleteText.setVisibility(VISIBLE);
            timeText.setVisibility(VISIBLE);
            ((RelativeLayout.LayoutParams) timeText.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        } else {
            modifyText.setVisibility(GONE);
            deleteText.setVisibility(GONE);
            timeText.setVisibility(VISIBLE);
            ((RelativeLayout.LayoutParams) timeText.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
    }

    @Override
    public void bindTopic(TopicBean topic, int position) {
        super.bindTopic(topic, position);
        // These are set after super.bindTopic so they override anything the parent set, on every
        // bind.
        zanCommentLayout.setVisibility(GONE);
        dividerView.setVisibility(VISIBLE);

        // type 7 topics cannot be modified
        if (isOwnPage() && topic.type != 7) {
            modifyText.setVisibility(VISIBLE);
        } else {
            modifyText.setVisibility(GONE);
        }

        // checks: 3 = check failed, 4 = checking
        if (this.topic.checks == 3) {
            checkIcon.setVisibility(VISIBLE);
            checkIcon.setImageResource(UserCenterResources.DrawableIds.person_icon_check_no);
        } else if (this.topic.checks == 4) {
            checkIcon.setVisibility(VISIBLE);
            checkIcon.setImageResource(UserCenterResources.DrawableIds.person_icon_check_ing);
        } else {
            // Any other checks value hides the icon, so a row rebound to another topic does not
            // keep the previous topic's icon.
            checkIcon.setVisibility(GONE);
        }
        timeText.setText(CountFormatter.formatElapsedTime(topic.ctime));
    }

    @Override
    protected void bindListeners() {
        this.setOnClickListener(this);
        // A present deleteText is taken to mean modifyText is present too. Both buttons, and the
        // row itself, report to this onClick.
        if (deleteText != null) {
            deleteText.setOnClickListener(this);
            modifyText.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The parent handles every click first, including clicks on modify and delete, before the
        // branches below run.
        super.onClick(v);
        if (v == modifyText) {
            StatHelper.onCardIdEvent(pageType, "click", "modifybutton", topic.topicKey);
            // The creator is opened with a fresh ArticleCreateBean holding this topic's key and
            // type.
            ActivityRouter.openCreator(getContext(), topic.type, new ArticleCreateBean(topic.topicKey, topic.type), "");
        } else if (v == deleteText) {
            StatHelper.onCardIdEvent(pageType, "click", "deletebutton", topic.topicKey);
            BaseDialog dialog = new BaseDialog(getContext());
            dialog.setTitle(getContext().getString(UserCenterResources.StringIds.motopic_del_msg));
            dialog.setPositiveButton(getContext().getString(UserCenterResources.StringIds.picker_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // topic and position are read when the request is built, which happens
                            // after the user confirms.
                            deleteTopic();
                        }
                    });
            dialog.setNegativeButton(getContext().getString(UserCenterResources.StringIds.picker_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            dialog.show();
        }

    }

    private void showErrorToast(String message) {
        ToastUtils.showShort(getContext(), message);
    }

    private void deleteTopic() {
        HashMap<String, String> params = new HashMap<>();
        params.put("topic_key", topic.topicKey);
        // type is sent as a decimal string. This request uses sendRequest, not the postRequest
        // used for comment deletion.
        params.put("type", String.valueOf(topic.type));
        HttpClient.getInstance().sendRequest(getContext(),
                ApiUrls.removeTopicUrl(), params,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception exception) {
                        // A network failure shows a fixed literal message, whereas a server error
                        // in onSuccess shows the server's errmsg.
                        showErrorToast("网络异常,删除失败!");
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        if (response.errno == 0) {
                            // On errno 0, subscribers receive an Intent with action
                            // ACTION_MYTOPICLIST_CHANGED and the deleted row's position under
                            // MYTOPICLIST. This view leaves removing the row to them, then logs
                            // the deletesuccess event.
                            Intent intent = new Intent();
                            intent.setAction("ACTION_MYTOPICLIST_CHANGED");
                            intent.putExtra("MYTOPICLIST", position);
                            org.greenrobot.eventbus.EventBus.getDefault().post(intent);
                            StatHelper.onCardIdEvent(pageType, "deletesuccess", "deletebutton", topic.topicKey);
                        } else {
                            showErrorToast(response.errmsg);
                        }
                    }
                });
    }
}
