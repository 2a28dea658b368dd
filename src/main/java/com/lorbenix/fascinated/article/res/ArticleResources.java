package com.lorbenix.fascinated.article.res;

/**
 * Resource ids read through ArticleResources, taken from the generated R under the same names.
 */
public final class ArticleResources {
    public static final class layout {
        public static final int article_list_frag = R.layout.article_list_frag;
        public static final int topic_list_updatenum_view = R.layout.topic_list_updatenum_view;
    }

    public static final class id {
        public static final int iv_up = R.id.iv_up;
        public static final int pull_game_list = R.id.pull_game_list;
        public static final int top_line = R.id.top_line;
        public static final int tv_num = R.id.tv_num;
    }
}
