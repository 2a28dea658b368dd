/*
 * Both types only narrow the shared article callbacks for the message-board page;
 * UserCenterArticleCallback adds getType to tell the entry point.
 */
package com.lorbenix.fascinated.usercenter;

import com.lorbenix.fascinated.article.ArticleCallbacks;

/**
 * 留言发布页面与 CommentCreatePresenter 之间的约定
 */
public interface UserCenterTypes {

    interface UserCenterArticleAction extends ArticleCallbacks.CommentListener {
    }

    interface UserCenterArticleCallback extends ArticleCallbacks.ArticleHost {
        /** 入口: "isee" 为看自己的留言板 */
        String getType();
    }
}
