/*
 * Defines two empty interfaces that only extend article callback interfaces, so image code can use
 * those contracts under its own names.
 */
package com.lorbenix.image;

import com.lorbenix.fascinated.article.ArticleCallbacks;

/**
 * 图集的各种回调
 */

public class ImageCallbacks {

    public interface ImageCommentCallback extends ArticleCallbacks.ArticleHost{

    }

    public interface ImageActionCallback extends ArticleCallbacks.CommentListener{

    }
}
