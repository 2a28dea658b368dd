/*
 * Shows the detail screen for one comment, identified by qid and target_id, with its content in
 * InteractDetailFragment. loadIntentData fills the comment from extras or a data URI.
 * updateComment sets the reply-count title and logs a page event that carries the entrance value
 * from entranceListener.
 */
package com.lorbenix.fascinated.usercenter.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.article.activity.CommonCommentDetailActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.usercenter.fragment.InteractDetailFragment;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.QHUserInfo;

import java.util.HashMap;

public class InteractReplyActivity extends CommonCommentDetailActivity {

    private StatHelper.ParamsModifier entranceListener = new StatHelper.ParamsModifier() {
        @Override
        public void apply(HashMap<String, String> map) {
            // entrance is "homepage" only when the host intent had source=true, as read in
            // loadIntentData.
            map.put("entrance", fromSource ? "homepage" : "otherpage");
        }
    };

    @Override
    public StatHelper.ParamsModifier getPageInfo() {
        return entranceListener;
    }

    @Override
    protected boolean loadIntentData() {
        Intent intent = getIntent();
        if(comment == null) {
            comment = new CommentBean();
        }
        if(comment.host_user == null) {
            comment.host_user = new QHUserInfo();
        }
        comment.host_user.qid = intent.getStringExtra("qid");
        comment._id = intent.getStringExtra("target_id");
        // A data URI overrides the extras; a parameter missing from the URI sets its field to
        // null.
        if(getIntent().getData() != null) {
            comment.host_user.qid = getIntent().getData().getQueryParameter("qid");
            comment._id = getIntent().getData().getQueryParameter("target_id");
        }
        // only_id repeats the host user's qid.
        comment.only_id = comment.host_user.qid;
        fromSource = getHostActivity().getIntent().getBooleanExtra("source", false);
        return true;
    }

    @Override
    public void updateComment(CommentBean comment, boolean focusOnMax) {
        // A null argument keeps the previous comment, but the title below reads the argument, so
        // it then shows "0条结缘消息"; a comment with reply 5 gives "5条结缘消息".
        if(comment != null) {
            this.comment = comment;
        }
        StatHelper.onActionCallbackEvent("moximoxidetail", "pageshown", null, getPageInfo());
        if (comment != null) {
            topBar.titleView.setText(comment.reply + "条结缘消息");
        } else {
            topBar.titleView.setText("0条结缘消息");
        }
    }

    @Override
    protected Fragment createContentFragment() {
        return new InteractDetailFragment();
    }

    @Override
    public String getPageName3() {
        return "moximoxidetail";
    }
}
