/*
 * Reuses the comment-creation screen for a new post, swapping in CommentCreatePresenter and its
 * own title and hint text.
 */
package com.lorbenix.fascinated.usercenter.activity;

import com.lorbenix.fascinated.article.activity.CommentCreateActivity;
import com.lorbenix.fascinated.usercenter.UserCenterTypes;
import com.lorbenix.fascinated.usercenter.UserCenterResources;
import com.lorbenix.fascinated.usercenter.chat.CommentCreatePresenter;

/**
 * 创建一个新的模曦
 */
public class MoxiCreateActivity extends CommentCreateActivity implements UserCenterTypes.UserCenterArticleAction {

    protected UserCenterTypes.UserCenterArticleCallback moxiPresenter;

    @Override
    public void initPresenter() {
        // One presenter fills both fields: presenter for the base class and moxiPresenter for the
        // typed calls here. initViews reads moxiPresenter, so initPresenter must run first.
        moxiPresenter = new CommentCreatePresenter(this);
        presenter = moxiPresenter;
    }

    @Override
    public void initViews() {
        super.initViews();
        topBar.setTitle(getString(UserCenterResources.StringIds.moxi_create_top));
        topLabel.setText(getString(UserCenterResources.StringIds.moxi_create_top));
        // Type "isee" gets its own hint; any other type, null included, gets the default hint.
        if("isee".equals(moxiPresenter.getType())) {
            contentEdit.setHint(getString(UserCenterResources.StringIds.moxi_create_i_hint));
        } else {
            contentEdit.setHint(getString(UserCenterResources.StringIds.moxi_create_hint));
        }
    }
}
