/*
 * Nested holders copy layout, view and drawable ids into static final fields; R is not imported,
 * so it resolves to the R class of this same package.
 */
package com.lorbenix.fascinated.article;

/**
 * Resource ids read through ArticleRes, taken from the generated R under the same names.
 */
public final class ArticleRes {
    /**
     * Layout resource ids.
     */
    public static final class ArticleLayout {
        public static final int article_main_scrollablelayout = R.layout.article_main_scrollablelayout;
        public static final int article_rec_list = R.layout.article_rec_list;
        public static final int discovery_head_pull = R.layout.discovery_head_pull;
    }

    /**
     * Ids from R.id.
     */
    public static final class ViewIds {
        public static final int head_refresh_prelayout = R.id.head_refresh_prelayout;
        public static final int head_refreshing = R.id.head_refreshing;
        public static final int head_refreshing_img = R.id.head_refreshing_img;
        public static final int head_refreshing_text = R.id.head_refreshing_text;
        public static final int layout_top = R.id.layout_top;
        public static final int scroll_layout = R.id.scroll_layout;
        public static final int title = R.id.title;
    }

    /**
     * Drawable ids from R.drawable, though the holder is named Drawable2.
     */
    public static final class Drawable2 {
        public static final int pull_head_pull = R.drawable.pull_head_pull;
        public static final int pull_head_release = R.drawable.pull_head_release;
    }
}
