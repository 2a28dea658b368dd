/*
 * A comment-creation screen for handbook comments that swaps in a BlockCommentPresenter.
 */
package com.lorbenix.block.detail.activity;

import com.lorbenix.block.detail.BlockDetailContract;
import com.lorbenix.block.detail.comment.BlockCommentPresenter;
import com.lorbenix.fascinated.article.activity.CommentCreateActivity;

public class GPHandBookCommentCreateActivity extends CommentCreateActivity implements BlockDetailContract.View2 {

    protected BlockDetailContract.Presenter blockPresenter;

    @Override
    public void initPresenter() {
        blockPresenter = new BlockCommentPresenter(this);
        // The same presenter goes into both fields, so the base class's presenter calls and
        // blockPresenter reach one object.
        presenter = blockPresenter;
    }

    @Override
    public void initViews() {
        super.initViews();
    }
}
