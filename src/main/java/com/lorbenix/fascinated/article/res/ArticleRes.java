package com.lorbenix.fascinated.article.res;

/**
 * Resource ids read through ArticleRes, taken from the generated R under the same names.
 */
public final class ArticleRes {
    public static final class LayoutRes {
        public static final int comment_reply_create_aty = R.layout.comment_reply_create_aty;
        public static final int detail_tag_view = R.layout.detail_tag_view;
    }

    public static final class IdRes {
        public static final int at_add = R.id.at_add;
        public static final int btn_submit = R.id.btn_submit;
        public static final int edit_content = R.id.edit_content;
        public static final int root_layout = R.id.root_layout;
        public static final int tv_detail_tag = R.id.tv_detail_tag;
        public static final int tv_top_lable = R.id.tv_top_lable;
    }

    public static final class StringRes {
        public static final int Net_Error = R.string.Net_Error;
        public static final int comment_complete_cnt_empty = R.string.comment_complete_cnt_empty;
        public static final int comment_complete_ok = R.string.comment_complete_ok;
        public static final int comment_reply_nickname_label = R.string.comment_reply_nickname_label;
        public static final int common_uploading = R.string.common_uploading;
    }

    public static final class DrawableRes {
        public static final int block_icon_left = R.drawable.block_icon_left;
    }
}
