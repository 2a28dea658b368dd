/*
 * Mirrors resource ids from com.lorbenix.R into nested classes grouped by resource type, so
 * callers name resources through MagicPowerRes instead of R. Each field holds exactly the int of
 * the R field with the same name, with no mapping or renaming. A new resource for these callers
 * needs a line here in the matching nested class. Removing or renaming a resource in R breaks
 * compilation here. The values are ids, not the resources themselves, and must be resolved through
 * a Context or Resources before use.
 */
package com.lorbenix.magicpower;

import com.lorbenix.R;

/**
 * Resource ids read through MagicPowerRes, taken from the generated R under the same names.
 */
public final class MagicPowerRes {
    /**
     * String ids from R.string, to be resolved with getString or handed to TextView.setText(int).
     */
    public static final class StringRes {
        public static final int magic_pop_syssend_cnt = R.string.magic_pop_syssend_cnt;
        public static final int magicpower_get_time = R.string.magicpower_get_time;
        public static final int magicpower_magic_ticket = R.string.magicpower_magic_ticket;
        public static final int magicpower_my_magic_no_ticket = R.string.magicpower_my_magic_no_ticket;
        public static final int magicpower_my_magic_ticket_title = R.string.magicpower_my_magic_ticket_title;
        public static final int magicpower_my_magic_ticket_total = R.string.magicpower_my_magic_ticket_total;
        public static final int magicpower_my_magic_title = R.string.magicpower_my_magic_title;
        public static final int magicpower_no_magic = R.string.magicpower_no_magic;
        public static final int magicpower_reward_topic_loading = R.string.magicpower_reward_topic_loading;
        public static final int magicpower_used_magic_rank_title = R.string.magicpower_used_magic_rank_title;
    }

    /**
     * Drawable ids from R.drawable, for setImageResource, setBackgroundResource or getDrawable;
     * the field names match the drawable names exactly.
     */
    public static final class DrawableRes {
        public static final int common_empty_icon_white = R.drawable.common_empty_icon_white;
        public static final int common_toobar_icon_back_white = R.drawable.common_toobar_icon_back_white;
        public static final int magic_bubble = R.drawable.magic_bubble;
        public static final int magic_list_background = R.drawable.magic_list_background;
        public static final int magic_list_background_bottom = R.drawable.magic_list_background_bottom;
        public static final int magic_list_background_top = R.drawable.magic_list_background_top;
        public static final int magic_page_bg = R.drawable.magic_page_bg;
        public static final int magic_ticket_right = R.drawable.magic_ticket_right;
        public static final int my_magic_img = R.drawable.my_magic_img;
        public static final int top1 = R.drawable.top1;
        public static final int top2 = R.drawable.top2;
        public static final int top3 = R.drawable.top3;
    }

    /**
     * These are color resource ids, not ARGB values. Pass them through getResources().getColor
     * first, because setTextColor(int) would read the raw id as a color.
     */
    public static final class ColorRes {
        public static final int transparent = R.color.transparent;
        public static final int white = R.color.white;
    }

    /**
     * Layout ids from R.layout, to be inflated with LayoutInflater.inflate; each names one XML
     * layout file.
     */
    public static final class LayoutRes {
        public static final int common_listview_refreshroot_stub_white = R.layout.common_listview_refreshroot_stub_white;
        public static final int magic_sys_send_pop = R.layout.magic_sys_send_pop;
        public static final int magic_use_success_pop = R.layout.magic_use_success_pop;
        public static final int magicpower_my_magic_header = R.layout.magicpower_my_magic_header;
        public static final int magicpower_my_magic_item = R.layout.magicpower_my_magic_item;
        public static final int magicpower_my_magic_ticket_header = R.layout.magicpower_my_magic_ticket_header;
        public static final int magicpower_my_magic_ticket_item = R.layout.magicpower_my_magic_ticket_item;
        public static final int magicpower_reward_topic_aty = R.layout.magicpower_reward_topic_aty;
        public static final int magicpower_used_magic_rank = R.layout.magicpower_used_magic_rank;
        public static final int magicpower_used_magic_rank_item = R.layout.magicpower_used_magic_rank_item;
    }

    /**
     * View ids from R.id for findViewById. The same id can be declared in several layouts, so one
     * constant finds its view in any of them, and findViewById returns null when the inflated
     * layout lacks it.
     */
    public static final class IdRes {
        public static final int btn_close = R.id.btn_close;
        public static final int btn_go = R.id.btn_go;
        public static final int btn_magic = R.id.btn_magic;
        public static final int et_magic_num = R.id.et_magic_num;
        public static final int iv_active_failed = R.id.iv_active_failed;
        public static final int iv_light = R.id.iv_light;
        public static final int iv_rank = R.id.iv_rank;
        public static final int iv_right_img = R.id.iv_right_img;
        public static final int layout_less = R.id.layout_less;
        public static final int layout_plus = R.id.layout_plus;
        public static final int layout_role = R.id.layout_role;
        public static final int ly_bubble = R.id.ly_bubble;
        public static final int magic_icon = R.id.magic_icon;
        public static final int pull_list = R.id.pull_list;
        public static final int root_layout = R.id.root_layout;
        public static final int top = R.id.top;
        public static final int topic_title_layout = R.id.topic_title_layout;
        public static final int tv_active_time = R.id.tv_active_time;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_create_time = R.id.tv_create_time;
        public static final int tv_magic_count = R.id.tv_magic_count;
        public static final int tv_magic_introduce = R.id.tv_magic_introduce;
        public static final int tv_magic_left = R.id.tv_magic_left;
        public static final int tv_magic_name = R.id.tv_magic_name;
        public static final int tv_magic_num = R.id.tv_magic_num;
        public static final int tv_magic_q_num = R.id.tv_magic_q_num;
        public static final int tv_magic_unit = R.id.tv_magic_unit;
        public static final int tv_my_magic = R.id.tv_my_magic;
        public static final int tv_rank_num = R.id.tv_rank_num;
        public static final int tv_topic_title = R.id.tv_topic_title;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int v_line = R.id.v_line;
        public static final int wiv_user_head = R.id.wiv_user_head;
    }

    /**
     * Animation id from R.anim, for AnimationUtils.loadAnimation.
     */
    public static final class AnimRes {
        public static final int magic_light_bg_anim = R.anim.magic_light_bg_anim;
    }
}
