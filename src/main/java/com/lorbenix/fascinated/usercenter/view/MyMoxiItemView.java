/*
 * Shows one of the user's own comments with rich text, @-mentions and a source line, and lets the
 * user open the reply thread or delete the comment. bindData stores the CommentBean that both
 * click paths read. Deleting goes through a confirmation dialog and then a POST to the remove
 * endpoint. On success the comment is removed from the shared adapter's item list and the whole
 * list is refreshed; on failure a toast is shown.
 */
package com.lorbenix.fascinated.usercenter.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretro.text.LorbenixLinkTextView;
import com.http.BaseResposeBean;
import com.http.HttpError;
import com.http.HttpClient;
import com.http.callback.BeanResponseHandler;
import com.lorbenix.fascinated.adapter.BaseRecyclerAdapter;
import com.lorbenix.fascinated.config.RichTextUtil;
import com.lorbenix.fascinated.dialog.BaseDialog;
import com.lorbenix.fascinated.dispatch.ActivityRouter;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;

import java.util.HashMap;

/**
 * 描述：我的墨西
 * 工程：Fascinated.
 */

public class MyMoxiItemView extends RelativeLayout
        implements View.OnClickListener{

    protected LorbenixLinkTextView contentText;


    protected TextView sourceText;
    protected View deleteButton;
    protected CommentBean comment;
    protected BaseRecyclerAdapter adapter;


    public MyMoxiItemView(Context context, BaseRecyclerAdapter adapter) {
        super(context);
        this.adapter = adapter;
        initViews();
        setListeners();
    }

    protected void initViews() {
        inflate(getContext(), UserCenterResources.LayoutIds.mymoxi_item, this);
        contentText = (LorbenixLinkTextView) findViewById(UserCenterResources.ViewIds.comment_tv);
        sourceText = (TextView) findViewById(UserCenterResources.ViewIds.tv_source);
        deleteButton = findViewById(UserCenterResources.ViewIds.btn_delete);
    }

    protected void setListeners() {
        setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    public void bindData(CommentBean comment, int position) {
        // A null comment leaves the views, and the comment stored by any earlier bind, unchanged.
        if (comment != null){
            this.comment = comment;
            // Image links are built from content and images first; @-mentions from atUserList are
            // then applied to that result.
            contentText.setAtText(
                    RichTextUtil.buildImageLinkText(getContext(), comment.content, comment.images),
                    comment.atUserList);
            // host_user must be non-null. The source line combines the elapsed time since ctime
            // with the host user's nick name.
            sourceText.setText(getContext().getResources().getString(UserCenterResources.StringIds.mymoxi_source_msg,
                    CountFormatter.formatElapsedTime(comment.ctime),
                    comment.host_user.nick_name));
        }
    }


    @Override
    public void onClick(View v) {
        // Both click paths read the stored comment, so bindData must first have received a
        // non-null comment.
        if (v == this || v == contentText){
            StatHelper.onEventWithLabel("mymoximoxi", "click", "content");
            // Opens the reply screen keyed by the host user's qid and the comment's _id.
            ActivityRouter.openInteractReply(getContext(), comment.host_user.qid, comment._id, false);
        }else if (v == deleteButton){
            StatHelper.onEventWithLabel("mymoximoxi", "click", "deletebutton");
            BaseDialog dialog = new BaseDialog(getContext());
            dialog.setTitle(getContext().getString(UserCenterResources.StringIds.mymoxi_del_msg));
            dialog.setPositiveButton(getContext().getString(UserCenterResources.StringIds.picker_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent only after the positive button is pressed; the
                            // negative button's listener does nothing of its own.
                            deleteComment();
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



    protected void showError(String message){
        // A null or empty message falls back to the Net_Error string, so the onError path, which
        // passes null, always shows that text. The lookup and the toast both use AppContext rather
        // than the view's context.
        String error = TextUtils.isEmpty(message) ? AppContext.getContext().getString(UserCenterResources.StringIds
            .Net_Error) :  message;
        ToastUtils.showShort(AppContext.getContext(), error);
    }


    private void deleteComment() {
        HashMap<String, String> params = new HashMap<>();
        // The parameters come from the stored comment: the host user's qid, the commenter's qid,
        // the type as a decimal string, and the comment id sent under both comment_id and
        // pcomment_id.
        params.put("auth_qid", comment.host_user.qid);
        params.put("comment_qid", comment.qid);
        params.put("class", String.valueOf(comment.type));
        params.put("comment_id", comment._id);
        params.put("pcomment_id", comment._id);
        HttpClient.getInstance().postRequest(getContext(),
                        ApiUrls.decorate(ApiUrls.removeBoardUrl()), params,
                        new BeanResponseHandler<String>() {
                            @Override
                            public void onError(HttpError error, Exception exception) {
                                showError(null);
                            }

                            @Override
                            public void onSuccess(BaseResposeBean<String> response) {
                                if (response.errno == 0) {
                                    // errno 0 counts as success. The comment is then removed from
                                    // the adapter's shared list by object equality, and the whole
                                    // list is redrawn. Any other errno shows the server's errmsg.
                                    adapter.getItems().remove(comment);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showError(response.errmsg);
                                }
                            }
                        });
    }

}
