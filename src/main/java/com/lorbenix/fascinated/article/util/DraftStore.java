/*
 * Keeps one comment draft and one reply draft in memory as JSON strings inside a single shared
 * instance. Saving serializes a bean. Restoring parses the stored string and copies a few fields
 * onto the given bean, or onto a new one. Clearing drops a draft so the next restore leaves the
 * bean untouched.
 */
package com.lorbenix.fascinated.article.util;

import android.text.TextUtils;

import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbetia.json.GsonUtils;

/**
 * 草稿箱，草稿数据
 */
public class DraftStore {

    // 评论草稿
    private String commentDraft;
    // 回复草稿
    private String replyDraft;

    public static DraftStore getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A null bean leaves any earlier draft in place.
     */
    public void saveComment(CommentCreateBean createBean) {
        if(createBean != null) {
            commentDraft = GsonUtils.getGson().toJson(createBean);
        }
    }

    /**
     * Copies only imgs, content and atUserList, so the caller's other fields survive. With no
     * draft, or a parse that yields null, the bean comes back unchanged.
     */
    public CommentCreateBean restoreComment(CommentCreateBean createBean) {
        if(null == createBean) {
            createBean = new CommentCreateBean();
        }

        if(!TextUtils.isEmpty(commentDraft)) {
            CommentCreateBean temp = GsonUtils.fromJson3(commentDraft, CommentCreateBean.class);
            if(temp != null) {
                createBean.imgs = temp.imgs;
                createBean.content = temp.content;
                createBean.atUserList = temp.atUserList;
            }
        }

        return createBean;
    }

    public void saveReply(ReplyCreateBean createBean) {
        if(createBean != null) {
            replyDraft = GsonUtils.getGson().toJson(createBean);
        }
    }


    /**
     * Restores content and atUserList only, with no images, unlike comments.
     */
    public ReplyCreateBean restoreReply(ReplyCreateBean createBean) {
        if(null == createBean) {
            createBean = new ReplyCreateBean();
        }

        if(!TextUtils.isEmpty(replyDraft)) {
            ReplyCreateBean temp = GsonUtils.fromJson3(replyDraft, ReplyCreateBean.class);
            if(temp != null) {
                createBean.content = temp.content;
                createBean.atUserList = temp.atUserList;
            }
        }

        return createBean;
    }

    public void clearComment() {
        commentDraft = null;
    }

    public void clearReply() {
        replyDraft = null;
    }

    public void clear() {
        clearComment();
        clearReply();
    }

    /**
     * The JVM initializes this nested class on the first getInstance call, so the instance is
     * created lazily and exactly once.
     */
    private static class Holder {
        private static final DraftStore INSTANCE = new DraftStore();
    }
}
