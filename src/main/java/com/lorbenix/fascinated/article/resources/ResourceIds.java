/*
 * Holds a handful of resource ids in four holders. Each field reads the field of the same kind and
 * name in the imported com.lorbenix.fascinated.article.R.
 */
package com.lorbenix.fascinated.article.resources;

import com.lorbenix.fascinated.article.R;

/**
 * Resource ids read through ResourceIds, taken from the generated R under the same names.
 */
public final class ResourceIds {
    public static final class LayoutRes {
        public static final int topic_godreply_content = R.layout.topic_godreply_content;
    }

    public static final class IdRes {
        public static final int layout_godreply = R.id.layout_godreply;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_more = R.id.tv_more;
        public static final int vfootline = R.id.vfootline;
    }

    public static final class StringRes {
        public static final int Net_Error = R.string.Net_Error;
    }

    /**
     * These are the same names as in the resource package's DrawableRes, read from the same
     * imported R, so the values match.
     */
    public static final class DrawableRes {
        public static final int common_zan_selected = R.drawable.common_zan_selected;
        public static final int common_zan_unselected = R.drawable.common_zan_unselected;
    }
}
