/*
 * Row of a received-messages list. bind stores the message, its type key, the page name used for
 * stats and the owning MessageAdapter. It then fills the avatar, title, time, action label and
 * rich content. A tap on the row opens the message url, a tap on the avatar opens the sender's
 * home page, and a long press offers copy and delete depending on the type key. A confirmed delete
 * calls the delete API and, on success, removes the message from the adapter's list and redraws
 * it. bind must therefore have supplied both the message and the adapter before any long press.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretro.text.LorbenixLinkTextView;
import com.http.BaseResposeBean;
import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dialog.ListDialog;
import com.lorbenix.fascinated.dispatch.ActivityDispatcher;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.activity.RecvCommentActivity;
import com.lorbenix.fascinated.usercenter.adapter.MessageAdapter;
import com.lorbenix.fascinated.widget.UserHeadView;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.MessageBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;
import com.lorbenix.utils.thread.ClipboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecvMsgItemView extends LinearLayout implements View.OnClickListener,View.OnLongClickListener {

    protected UserHeadView headView;
    protected TextView nickView;
    protected LorbenixLinkTextView contentView;
    protected TextView typeView;
    protected TextView timeView;
    protected MessageBean message;
    protected MessageAdapter adapter;
    /**
     * Type key set by bind. The long-press menu entries and the content line limit both depend on
     * it.
     */
    protected String msgType;
    /**
     * Page label used as the stats key for the content, portrait and delete events.
     */
    protected String fromPage;

    public RecvMsgItemView(Context context) {
        this(context, null);
    }

    public RecvMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews must run before setListeners, because the listeners attach to the headView
        // that initViews finds. A subclass that overrides initViews must assign headView.
        initViews();
        setListeners();
    }

    /**
     * Only the base initViews reads this id. RecvFansMsgItemView inflates its own layout directly.
     */
    public int getLayoutId() {
        return UserCenterResources.LayoutIds.recvmsg_item;
    }

    protected void initViews() {
        inflate(getContext(), getLayoutId(),this);
        headView = (UserHeadView) findViewById(UserCenterResources.ViewIds.personface_iv);
        nickView = (TextView) findViewById(UserCenterResources.ViewIds.personnick_tv);
        contentView = (LorbenixLinkTextView) findViewById(UserCenterResources.ViewIds.reply_content);
        timeView = (TextView) findViewById(UserCenterResources.ViewIds.reply_time);
        typeView = (TextView) findViewById(UserCenterResources.ViewIds.content_type);
    }

    protected void setListeners() {
        headView.setOnClickListener(this);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    /**
     * The fields are stored before the null check. Binding null therefore clears message while the
     * old text stays on screen.
     */
    public void bind(MessageBean item,String msgType,String fromPage,MessageAdapter adapter) {
        this.adapter = adapter;
        this.message = item;
        this.msgType = msgType;
        this.fromPage = fromPage;
        if (item != null) {
            // A new QHUserInfo carries only the icon and identity, which are the parts of the
            // message that the avatar uses.
            QHUserInfo userInfo = new QHUserInfo();
            userInfo.avator = item.icon;
            userInfo.identity = item.identity;
            headView.setUserInfo(userInfo, 12, 0.0f);
            nickView.setText(item.title);
            timeView.setText(CountFormatter.formatPostTime(item.ctime));
            typeView.setText(item.act_title);

            if(contentView!=null) {
                contentView.setAtText(RichTextUtil.buildImageLinkText(getContext(),item.content,item.images),item.atUserList);
                // Type "99" shows the content in full, and every other type caps it at two lines.
                if("99".equals(this.msgType)) {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    contentView.setMaxLines(2);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == this || v == contentView) {
            onContentClick(v);
        } else if(v == headView) {
            onPortraitClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean bLongClick = false;
        final List<String> items = new ArrayList<>();
        if(!TextUtils.isEmpty(message.content) &&
                ("99".equals(msgType) || "1".equals(msgType) || "2".equals(msgType) || "3".equals(msgType) || "6".equals(msgType))) {
            items.add(getResources().getString(UserCenterResources.StringIds.mymsg_copy));
        }

        if("1".equals(msgType) || "3".equals(msgType) || "6".equals(msgType)) {
            items.add(getResources().getString(UserCenterResources.StringIds.mymsg_del));
        }

        if(!items.isEmpty()) {
            bLongClick = true;
            ListDialog dialog = new ListDialog(getContext());
            dialog.buildItems(getContext(), items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chosen entry is identified by its label: the Copy label copies, and any
                    // other label is Delete. Delete first shows a confirmation dialog and calls
                    // deleteMessage only from its positive button.
                    if(TextUtils.equals(items.get(which),getResources().getString(UserCenterResources.StringIds.mymsg_copy))) {
                        copyContent();
                    }  else {
                        StatHelper.onEventWithLabel(getFromPage(),"click","delete");
                        BaseDialog dialog1 = new BaseDialog(getContext());
                        dialog1.setTitle(getResources().getString(UserCenterResources.StringIds.mymsg_del_msg));
                        dialog1.setNegativeButton(getResources().getString(UserCenterResources.StringIds.picker_cancel),null);
                        dialog1.setPositiveButton(getResources().getString(UserCenterResources.StringIds.mymsg_del_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteMessage();
                            }
                        });
                        dialog1.show();
                    }
                }
            });

            // The list is shown only while the hosting Activity is not finishing, because a dialog
            // needs a live window to attach to.
            if(!((Activity)getContext()).isFinishing()){
                dialog.showList();
            }
        }

        return bLongClick;
    }

    /**
     * Empty content shows no toast and copies nothing.
     */
    public void copyContent() {
        //拷贝
        if (!TextUtils.isEmpty(message.content)) {
            ToastUtils.showShortRes(getContext(), UserCenterResources.StringIds.share_share_copy_ok);
            ClipboardUtils.copy(message.content);
        }
    }

    /**
     * Sends the message id to the delete endpoint. The list changes only inside the response
     * callback.
     */
    public void deleteMessage() {
        HashMap<String,String> params = new HashMap<>();
        params.put("id", message.id);
        HttpClient.getInstance().request(
                getContext(),
                ApiUrls.decorate(ApiUrls.userMessageDeleteUrl()),
                params,
                new BeanResponseHandler<String>() {

                    @Override
                    public void onError(HttpError error, Exception e) {
                        showError(null);
                    }

                    // Null or empty text falls back to the Net_Error string. Both the
                    // network-error path and a failed response without errmsg therefore show a
                    // message.
                    public void showError(String strMsg) {
                        if (TextUtils.isEmpty(strMsg))
                            strMsg = AppContext
                                    .get()
                                    .getString(
                                            UserCenterResources.StringIds.Net_Error);
                        ToastUtils.showShort(AppContext.get(),strMsg);
                    }

                    @Override
                    public void onSuccess(BaseResposeBean<String> baseResposeBean) {
                        // errno 0 means success. The bean is removed from the adapter's items by
                        // equality, the list is redrawn, and the hosting RecvCommentActivity's
                        // refresh indicator is stopped. Because of the cast, this view must be
                        // hosted in that activity.
                        if (baseResposeBean.errno == 0) {
                            StatHelper.onEventWithLabel(getFromPage(),"deletesuccess",null);
                            ToastUtils.showShortRes(AppContext.get(), UserCenterResources.StringIds.mymsg_del_ok_toast);
                            adapter.items.remove(message);
                            adapter.notifyDataSetChanged();
                            ((RecvCommentActivity)getContext()).setRefreshing(false);
                        } else {
                            showError(baseResposeBean.errmsg);
                        }

                    }
                }
        );
    }

    public String getFromPage() {
        return this.fromPage;
    }

    /**
     * The stats event is sent even when no message is bound.
     */
    public void onContentClick(View view) {
        if(message!=null) {
            ActivityDispatcher.dispatchUrl(getContext(),message.url);
        }
        StatHelper.onEventWithLabel(getFromPage(),"click","content");
    }

    public void onPortraitClick(View view) {
        // Navigation needs a non-empty sender qid, but the stats event is sent either way.
        if(message!=null && !TextUtils.isEmpty(message.src_qid)) {
            ActivityRouter.openPersonHomePage(getContext(),message.src_qid);
        }
        StatHelper.onEventWithLabel(getFromPage(),"click","portrait");
    }
}
