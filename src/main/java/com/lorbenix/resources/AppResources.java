/*
 * Exposes ids from the explicitly imported com.lorbenix.R as static final int fields in nested
 * classes that all use the Res-suffixed naming. It shares its simple name with
 * com.lorbenix.res.AppResources. A file that needs both must import one and write the other fully
 * qualified, because two single-type imports with the same simple name do not compile. Each field
 * always equals the R field it copies.
 */
package com.lorbenix.resources;

import com.lorbenix.R;

/**
 * Resource ids read through AppResources, taken from the generated R under the same names.
 */
public final class AppResources {
    /**
     * Net_Error and share_title_default also exist in com.lorbenix.res.AppResources. There they
     * are read from com.lorbenix.res.R, which is a different class from the one imported here.
     */
    public static final class StringRes {
        public static final int Net_Error = R.string.Net_Error;
        public static final int collect_tip_cancel = R.string.collect_tip_cancel;
        public static final int collect_tip_suc = R.string.collect_tip_suc;
        public static final int like_tip_cancel = R.string.like_tip_cancel;
        public static final int like_tip_suc = R.string.like_tip_suc;
        public static final int prpr_tip_cancel = R.string.prpr_tip_cancel;
        public static final int prpr_tip_suc = R.string.prpr_tip_suc;
        public static final int relation_care = R.string.relation_care;
        public static final int relation_nocare = R.string.relation_nocare;
        public static final int relation_tip_cancel = R.string.relation_tip_cancel;
        public static final int relation_tip_suc = R.string.relation_tip_suc;
        public static final int share_pop_collect_no = R.string.share_pop_collect_no;
        public static final int share_pop_collect_yes = R.string.share_pop_collect_yes;
        public static final int share_pop_relation_no = R.string.share_pop_relation_no;
        public static final int share_pop_relation_yes = R.string.share_pop_relation_yes;
        public static final int share_title_default = R.string.share_title_default;
    }

    /**
     * Layout ids to pass to setContentView(int) or to LayoutInflater.inflate.
     */
    public static final class LayoutRes {
        public static final int common_activity_wrapper_root = R.layout.common_activity_wrapper_root;
        public static final int common_top_bar = R.layout.common_top_bar;
        public static final int user_head_view = R.layout.user_head_view;
    }

    /**
     * View ids for findViewById. A lookup in a view tree inflated from a different layout returns
     * null instead of failing.
     */
    public static final class IdRes {
        public static final int bg = R.id.bg;
        public static final int common_content_layout = R.id.common_content_layout;
        public static final int common_toolbar = R.id.common_toolbar;
        public static final int head_frame = R.id.head_frame;
        public static final int head_img = R.id.head_img;
        public static final int top_bar_bg = R.id.top_bar_bg;
        public static final int top_left_btn = R.id.top_left_btn;
        public static final int top_left_text = R.id.top_left_text;
        public static final int top_line = R.id.top_line;
        public static final int top_progressbar = R.id.top_progressbar;
        public static final int top_right_btn = R.id.top_right_btn;
        public static final int top_right_text = R.id.top_right_text;
        public static final int top_text = R.id.top_text;
        public static final int vip_icon = R.id.vip_icon;
    }

    /**
     * Color resource ids. Resolve them with Context.getColor or Resources.getColor before using
     * them as color values; white is only an entry name, and its value lives in the XML.
     */
    public static final class ColorRes {
        public static final int color_40 = R.color.color_40;
        public static final int color_81889a = R.color.color_81889a;
        public static final int white = R.color.white;
    }

    /**
     * Drawable ids for setBackgroundResource, setImageResource or Context.getDrawable. Each of
     * these calls resolves the drawable from the current resources.
     */
    public static final class DrawableRes {
        public static final int btn_radius_4_fff = R.drawable.btn_radius_4_fff;
        public static final int btn_radius_ffe444 = R.drawable.btn_radius_ffe444;
        public static final int btn_translate_radius4_81889a = R.drawable.btn_translate_radius4_81889a;
        public static final int btn_translate_radius4_ffffff = R.drawable.btn_translate_radius4_ffffff;
        public static final int collect_list_no = R.drawable.collect_list_no;
        public static final int collect_list_yes = R.drawable.collect_list_yes;
        public static final int icon_avatar_default = R.drawable.icon_avatar_default;
        public static final int pop_icon_collect_no = R.drawable.pop_icon_collect_no;
        public static final int pop_icon_collect_yes = R.drawable.pop_icon_collect_yes;
        public static final int pop_icon_relation_no = R.drawable.pop_icon_relation_no;
        public static final int pop_icon_relation_yes = R.drawable.pop_icon_relation_yes;
    }
}
