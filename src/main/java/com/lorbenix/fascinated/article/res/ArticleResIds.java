package com.lorbenix.fascinated.article.res;

/**
 * Resource ids read through ArticleResIds, taken from the generated R under the same names.
 */
public final class ArticleResIds {
    public static final class DrawableRes {
        public static final int pop_icon_black = R.drawable.pop_icon_black;
        public static final int pop_icon_collect_no = R.drawable.pop_icon_collect_no;
        public static final int pop_icon_delete = R.drawable.pop_icon_delete;
        public static final int pop_icon_edit = R.drawable.pop_icon_edit;
        public static final int pop_icon_report = R.drawable.pop_icon_report;
    }

    public static final class StringIds {
        public static final int Net_Error = R.string.Net_Error;
        public static final int filter_black_cancel_ok = R.string.filter_black_cancel_ok;
        public static final int filter_black_dialog_msg = R.string.filter_black_dialog_msg;
        public static final int filter_black_ok = R.string.filter_black_ok;
        public static final int picker_cancel = R.string.picker_cancel;
        public static final int picker_ok = R.string.picker_ok;
        public static final int share_pop_black = R.string.share_pop_black;
        public static final int share_pop_black_cancel = R.string.share_pop_black_cancel;
        public static final int share_pop_collect_no = R.string.share_pop_collect_no;
        public static final int share_pop_delete = R.string.share_pop_delete;
        public static final int share_pop_edit = R.string.share_pop_edit;
        public static final int share_pop_report = R.string.share_pop_report;
    }

    public static final class IdRes {
        public static final int btn_share = R.id.btn_share;
    }

    public static final class LayoutRes {
        public static final int topic_share_dialog_item_collect = R.layout.topic_share_dialog_item_collect;
    }
}
