/*
 * Hosts CommonCommentDetailFragment in a CommonFragmentActivity with a title-less top bar. Before
 * super.onCreate it resolves the comment from the intent into public fields: a parcelable comment
 * if one is present, otherwise ids taken from extras or from the data URI. updateComment later
 * replaces the stored comment, logs a page view and titles the bar with the reply count.
 */
package com.lorbenix.fascinated.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorbenix.fascinated.article.fragment.CommonCommentDetailFragment;
import com.lorbenix.fascinated.base.CommonFragmentActivity;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.base.CommentBean;

public class CommonCommentDetailActivity extends CommonFragmentActivity {

    public CommentBean comment;
    public boolean fromSource;
    public String tag;

    @Override
    protected Fragment createContentFragment() {
        return new CommonCommentDetailFragment();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    protected boolean loadIntentData() {
        comment = getHostActivity().getIntent().getParcelableExtra("content");
        // Without a parcelable, only the ids are filled. The data URI's query parameters override
        // the extras whenever a URI exists, even when those parameters are absent, which yields
        // null.
        if (comment == null) {//from url
            comment = new CommentBean();
            comment._id = getHostActivity().getIntent().getStringExtra("target_id");
            comment.only_id = getHostActivity().getIntent().getStringExtra("key");

            if (getHostActivity().getIntent().getData() != null) {
                comment._id = getHostActivity().getIntent().getData().getQueryParameter("target_id");
                comment.only_id = getHostActivity().getIntent().getData().getQueryParameter("key");
            }
        }

        fromSource = getHostActivity().getIntent().getBooleanExtra("source", false);
        tag = getHostActivity().getIntent().getStringExtra("tag");

        // Always returns true.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the fields are populated before the base class creates
        // its content.
        loadIntentData();
        super.onCreate(savedInstanceState);
    }

    /**
     * Logs "pageshown" on every call. The title uses the argument, not the stored field: reply 12
     * → "12条回复"; a null argument keeps the old comment but shows "0条回复".
     */
    public void updateComment(CommentBean comment, boolean refresh) {
        if (comment != null) {
            this.comment = comment;
        }

        StatHelper.onEventWithRefer("commentdetail", "pageshown", null, getPageInfo());

        if (comment != null) {
            topBar.titleView.setText(comment.reply + "条回复");
        } else {
            topBar.titleView.setText("0条回复");
        }
    }

    public String getPageName() {
        return "commentdetail";
    }

    public String getPageName3() {
        return getPageName();
    }

    public Activity getHostActivity() {
        return this;
    }

}
