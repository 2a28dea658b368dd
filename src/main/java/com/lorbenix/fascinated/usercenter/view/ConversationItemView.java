/*
 * Renders one row of the conversation list and handles its actions. bind stores the conversation
 * along with the list, adapter and fragment it belongs to, then fills in the avatar, nickname,
 * unread badge, last-message time and preview. Tapping the row opens the chat and tapping the
 * avatar opens the other user's home page. A long press offers a menu whose first entry deletes
 * the conversation on the server; on success the row is removed from the adapter and the fragment
 * state and message counts are refreshed. The hosting context must be a BaseFragmentActivity,
 * since the delete flow casts to it.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.base.BaseFragmentActivity;
import com.lorbenix.fascinated.dialog.ListDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.notify.MessageCountManager;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.adapter.ConversationAdapter;
import com.lorbenix.fascinated.usercenter.fragment.MyMsgFragment;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.ConversationBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ConversationItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    private UserHeadView avatarView;
    private TextView nickView;
    private TextView timeView;
    private TextView unreadView;
    private TextView contentView;

    /**
     * Set on each bind and read later by the click, long-click and delete handlers, so they act on
     * the most recently bound conversation.
     */
    private ConversationBean conversation;
    private List<ConversationBean> conversations;
    private ConversationAdapter adapter;
    private MyMsgFragment fragment;

    public ConversationItemView(Context context) {
        this(context, null);
    }

    public ConversationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected void initViews() {
        setBackgroundResource(UserCenterResources.DrawableIds.btn_selector_white);
        inflate(getContext(), UserCenterResources.LayoutIds.mine_conversation_item, this);
        avatarView = (UserHeadView) findViewById(UserCenterResources.ViewIds.iv_user_head);
        nickView = (TextView) findViewById(UserCenterResources.ViewIds.tv_user_nick);
        timeView = (TextView) findViewById(UserCenterResources.ViewIds.tv_time);
        unreadView = (TextView) findViewById(UserCenterResources.ViewIds.tv_unread);
        contentView = (TextView) findViewById(UserCenterResources.ViewIds.tv_content);
        avatarView.setOnClickListener(this);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * The references are stored before the null check, so even an incomplete conversation replaces
     * the old one for later clicks, while the views keep whatever they showed before.
     */
    public void bind(ConversationBean conversation, int position, List<ConversationBean> conversations, ConversationAdapter adapter, MyMsgFragment fragment) {
        this.conversation = conversation;
        this.conversations = conversations;
        this.adapter = adapter;
        this.fragment = fragment;
        if (this.conversation == null || this.conversation.user == null) {
            return;
        }
        avatarView.setUserInfo(this.conversation.user, 12, 0, 40);
        avatarView.setHeadFrame(conversation.user, 51);
        nickView.setText(this.conversation.user.nick_name);
        // The badge appears only for a positive count, formatted by formatBadgeCount; zero or a
        // negative count hides it.
        if (this.conversation.unread > 0) {
            unreadView.setVisibility(VISIBLE);
            unreadView.setText(CountFormatter.formatBadgeCount(this.conversation.unread));
        } else {
            unreadView.setVisibility(GONE);
        }
        // Without a last message the time text is left as it was.
        if (this.conversation.last_msg != null) {
            timeView.setText(CountFormatter.formatElapsedTime(this.conversation.last_msg.date));
        }
        contentView.setText(this.conversation.getLastMsgPreview());
    }

    public String getPageName() {
        return "newmsgpage";
    }

    @Override
    public void onClick(View v) {
        // The row and the avatar both route here; they differ only in where they go and in the
        // stat label.
        if (v == this) {
            StatHelper.onActionOnlyEvent("newmsgpage", "click", "privatemsg");
            ActivityRouter.openChat(getContext(), conversation.getUserQid());
        } else if (v == avatarView) {
            StatHelper.onActionOnlyEvent("newmsgpage", "click", "privateportrait");
            ActivityRouter.openPersonHomePage(getContext(), conversation.getUserQid());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        ListDialog mListDialog = new ListDialog(getContext());
        // Only the first menu entry, index 0, has an action; the other entries trigger nothing
        // here.
        mListDialog.buildItems(getContext(), this.getResources().getStringArray(UserCenterResources.ArrayIds.mymsg_a_long), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    deleteConversation();
                }
            }
        });
        // The context is cast to Activity so the dialog is not shown on a finishing screen.
        // Returning true consumes the long press, so no click follows it.
        if (!((Activity) getContext()).isFinishing()) {
            mListDialog.show();
        }
        return true;
    }

    public void deleteConversation() {
        StatHelper.onActionOnlyEvent(getPageName(), "click", "delete");
        ((BaseFragmentActivity) getContext()).showLoadingTask(getResources().getString(UserCenterResources.StringIds.deleteing), 500);
        // The server identifies the conversation by the other user's qid, sent under object_qid.
        // The loading indicator shown just above is hidden on every outcome, either in onSuccess
        // or in handleFailure.
        HashMap<String, String> config = new HashMap<String, String>();
        config.put("object_qid", conversation.getUserQid());
        HttpClient.getInstance().execute(getContext(), ApiUrls.decorate(ApiUrls.userBoardDeleteListUrl()), config,
                new BeanResponseHandler<String>() {
                    @Override
                    public void onError(HttpError error, Exception exception) {
                        // Transport errors carry no server message, so the generic network error
                        // text is shown.
                        handleFailure(null);
                    }

                    // Hides the loading indicator, then shows the given message as a toast, or
                    // Net_Error when the message is null or empty.
                    public void handleFailure(String message) {
                        ((BaseFragmentActivity) ConversationItemView.this.getContext()).hideLoading();
                        if (TextUtils.isEmpty(message)) {
                            message = AppContext.getContext().getString(UserCenterResources.StringIds.Net_Error);
                        }
                        ToastUtils.showShort(AppContext.getContext(), message);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> response) {
                        // errno 0 means success; any other code shows the server's errmsg through
                        // handleFailure.
                        if (response.errno == 0) {
                            StatHelper.onActionLabelAltEvent(getPageName(), "deletesuccess", null);
                            ((BaseFragmentActivity) ConversationItemView.this.getContext()).hideLoading();
                            ToastUtils.showShortRes(AppContext.getContext(), UserCenterResources.StringIds.mymsg_del_ok_toast);
                            // Removing the conversation from the adapter's own list and notifying
                            // updates the list at once. updateState(true) and the count refresh
                            // then bring the fragment and the shared message count up to date.
                            adapter.items.remove(conversation);
                            adapter.notifyDataSetChanged();
                            fragment.updateState(true);
                            MessageCountManager.getInstance().refresh(true);
                        } else {
                            handleFailure(response.errmsg);
                        }
                    }
                });
    }
}
