/*
 * Handbook version of the common comment list. It takes its comment target and stat tag from the
 * host GPHandBookDetailActivity's handbook, hides the sort control, and builds a handbook adapter
 * with the "handbookcomment" type.
 */
package com.lorbenix.block.detail.fragment;

import android.view.View;

import com.lorbenix.block.R;
import com.lorbenix.block.detail.activity.GPHandBookDetailActivity;
import com.lorbenix.block.detail.adapter.HandBookCommentAdapter;
import com.lorbenix.fascinated.article.adapter.CommentAdapter;
import com.lorbenix.fascinated.article.fragment.CommonCommentListFragment;
import com.lorbenix.productdatainfo.base.HandBookBean;

import java.util.List;

public class GPHandBookCommentListFragment extends CommonCommentListFragment {
    @Override
    protected boolean isLabelEnabled() {
        this.commentTarget = ((GPHandBookDetailActivity)getActivity()).handBook;
        this.tag = ((HandBookBean)this.commentTarget).extra_stat;
        return true;
    }
    @Override
    public void initLabelLayout() {
        super.initLabelLayout();

        // The sort control is hidden only if the label layout has one.
        if(labelLayout.findViewById(R.id.comment_sort_layout) != null){
            labelLayout.findViewById(R.id.comment_sort_layout).setVisibility(View.GONE);
        }
    }
    @Override
    public CommentAdapter createAdapter() {
        return new HandBookCommentAdapter(getActivity(),(List) data,commentTarget,tag);
    }

    @Override
    public String getCommentType() {
        return "handbookcomment";
    }
}
