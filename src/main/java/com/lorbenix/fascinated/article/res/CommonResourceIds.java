package com.lorbenix.fascinated.article.res;

/**
 * Resource ids read through CommonResourceIds, taken from the generated R under the same names.
 */
public final class CommonResourceIds {
    public static final class DrawableRes {
        public static final int hot_null = R.drawable.hot_null;
        public static final int hot_red = R.drawable.hot_red;
    }

    public static final class StringRes {
        public static final int hot_text = R.string.hot_text;
    }
}
