package com.lorbenix.fascinated.article.res;

/**
 * Resource ids read through Res, taken from the generated R under the same names.
 */
public final class Res {
    public static final class layout {
        public static final int guess_you_like_ad_item = R.layout.guess_you_like_ad_item;
        public static final int guess_you_like_item = R.layout.guess_you_like_item;
        public static final int guide_item_view = R.layout.guide_item_view;
        public static final int looper_layout = R.layout.looper_layout;
    }

    public static final class id {
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_pic = R.id.iv_pic;
        public static final int root_img = R.id.root_img;
        public static final int root_layout = R.id.root_layout;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_title = R.id.tv_title;
    }

    public static final class drawable {
        public static final int icon_img_default = R.drawable.icon_img_default;
    }
}
