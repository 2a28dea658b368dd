/*
 * Groups the presenter and view interfaces for block comments, each extending an ArticleCallbacks
 * contract without adding members.
 */
package com.lorbenix.block.detail;

import com.lorbenix.fascinated.article.ArticleCallbacks;

public class BlockDetailContract {
    public interface Presenter extends ArticleCallbacks.ArticleHost {

    }

    public interface View2 extends ArticleCallbacks.CommentListener {

    }
}
