/*
 * Mirrors a fixed set of resource ids into nested classes named layout, id, string, drawable and
 * color, using the same field names as the R class they come from. Each constant is copied once,
 * when its nested class is initialized. Callers therefore read ids through AppResources instead of
 * R, and the value is whatever R holds. A class with the same name in the resources package
 * exposes a smaller, overlapping set taken from a different R.
 */
package com.lorbenix.fascinated.res;

/**
 * Resource ids read through AppResources, taken from the generated R under the same names.
 */
public final class AppResources {
    /**
     * Layout ids. Every name listed here must also exist in R.layout, or this class stops
     * compiling.
     */
    public static final class layout {
        /**
         * R is used unqualified and without an import, so it resolves to the R class in this same
         * package, com.lorbenix.fascinated.res.
         */
        public static final int auction_cd_detail_layout = R.layout.auction_cd_detail_layout;
        public static final int auction_cd_list_layout = R.layout.auction_cd_list_layout;
        public static final int auction_cd_remind_list_layout = R.layout.auction_cd_remind_list_layout;
        public static final int auction_detail_broadcast = R.layout.auction_detail_broadcast;
        public static final int auction_images_layout = R.layout.auction_images_layout;
        public static final int auction_mine_aty = R.layout.auction_mine_aty;
        public static final int auction_my_item = R.layout.auction_my_item;
        public static final int auction_my_remind_item = R.layout.auction_my_remind_item;
        public static final int auction_pop_aty = R.layout.auction_pop_aty;
        public static final int auction_sort_default = R.layout.auction_sort_default;
        public static final int auction_user_item = R.layout.auction_user_item;
        public static final int auction_users_layout = R.layout.auction_users_layout;
        public static final int common_blank = R.layout.common_blank;
        public static final int goods_auction_item = R.layout.goods_auction_item;
        public static final int goods_auction_list = R.layout.goods_auction_list;
    }

    /**
     * View ids. view_pager and viewpager are separate entries, each copied from its own R.id
     * field.
     */
    public static final class id {
        public static final int auction_list = R.id.auction_list;
        public static final int btn_btn = R.id.btn_btn;
        public static final int btn_minus = R.id.btn_minus;
        public static final int btn_plus = R.id.btn_plus;
        public static final int goods_pic = R.id.goods_pic;
        public static final int goods_price = R.id.goods_price;
        public static final int goods_title = R.id.goods_title;
        public static final int header_layout = R.id.header_layout;
        public static final int init_price = R.id.init_price;
        public static final int iv_agree = R.id.iv_agree;
        public static final int iv_broadcast = R.id.iv_broadcast;
        public static final int iv_default = R.id.iv_default;
        public static final int iv_etime_down = R.id.iv_etime_down;
        public static final int iv_etime_up = R.id.iv_etime_up;
        public static final int iv_hot_down = R.id.iv_hot_down;
        public static final int iv_hot_up = R.id.iv_hot_up;
        public static final int iv_magic_down = R.id.iv_magic_down;
        public static final int iv_magic_up = R.id.iv_magic_up;
        public static final int iv_pic = R.id.iv_pic;
        public static final int layout_broadcast = R.id.layout_broadcast;
        public static final int layout_default_sort = R.id.layout_default_sort;
        public static final int ll_address = R.id.ll_address;
        public static final int ll_users = R.id.ll_users;
        public static final int person_count = R.id.person_count;
        public static final int psb = R.id.psb;
        public static final int root_layout = R.id.root_layout;
        public static final int screen_layout = R.id.screen_layout;
        public static final int scroll_layout = R.id.scroll_layout;
        public static final int sort_cprice_layout = R.id.sort_cprice_layout;
        public static final int sort_default_layout = R.id.sort_default_layout;
        public static final int sort_etime_layout = R.id.sort_etime_layout;
        public static final int sort_hots_layout = R.id.sort_hots_layout;
        public static final int toolbar = R.id.toolbar;
        public static final int topbar = R.id.topbar;
        public static final int tv_acount = R.id.tv_acount;
        public static final int tv_address_empty = R.id.tv_address_empty;
        public static final int tv_broadcast = R.id.tv_broadcast;
        public static final int tv_cdtime = R.id.tv_cdtime;
        public static final int tv_cprice = R.id.tv_cprice;
        public static final int tv_d = R.id.tv_d;
        public static final int tv_default = R.id.tv_default;
        public static final int tv_down = R.id.tv_down;
        public static final int tv_ed = R.id.tv_ed;
        public static final int tv_flag = R.id.tv_flag;
        public static final int tv_h = R.id.tv_h;
        public static final int tv_lable = R.id.tv_lable;
        public static final int tv_m = R.id.tv_m;
        public static final int tv_magic_get = R.id.tv_magic_get;
        public static final int tv_mcprice = R.id.tv_mcprice;
        public static final int tv_my = R.id.tv_my;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_ok = R.id.tv_ok;
        public static final int tv_order_status = R.id.tv_order_status;
        public static final int tv_phone = R.id.tv_phone;
        public static final int tv_pos = R.id.tv_pos;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_rule = R.id.tv_rule;
        public static final int tv_s = R.id.tv_s;
        public static final int tv_sort_default = R.id.tv_sort_default;
        public static final int tv_sort_etime = R.id.tv_sort_etime;
        public static final int tv_sort_hot = R.id.tv_sort_hot;
        public static final int tv_sort_magic = R.id.tv_sort_magic;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_up = R.id.tv_up;
        public static final int view_pager = R.id.view_pager;
        public static final int viewpager = R.id.viewpager;
    }

    /**
     * String ids. auction_remind, goods_list_top and my_auction also appear in the other
     * AppResources, but that class reads them from com.lorbenix.R, so the same-named constants
     * need not be equal.
     */
    public static final class string {
        public static final int Net_Error = R.string.Net_Error;
        public static final int auction_address_empty = R.string.auction_address_empty;
        public static final int auction_agree_no = R.string.auction_agree_no;
        public static final int auction_br_count = R.string.auction_br_count;
        public static final int auction_cd_etime = R.string.auction_cd_etime;
        public static final int auction_cd_stime = R.string.auction_cd_stime;
        public static final int auction_do_auctioned = R.string.auction_do_auctioned;
        public static final int auction_do_cur = R.string.auction_do_cur;
        public static final int auction_do_my = R.string.auction_do_my;
        public static final int auction_doing = R.string.auction_doing;
        public static final int auction_end = R.string.auction_end;
        public static final int auction_ing = R.string.auction_ing;
        public static final int auction_minus_min = R.string.auction_minus_min;
        public static final int auction_my_add = R.string.auction_my_add;
        public static final int auction_my_cj = R.string.auction_my_cj;
        public static final int auction_my_del = R.string.auction_my_del;
        public static final int auction_my_end_me = R.string.auction_my_end_me;
        public static final int auction_my_end_no = R.string.auction_my_end_no;
        public static final int auction_my_go = R.string.auction_my_go;
        public static final int auction_my_lx = R.string.auction_my_lx;
        public static final int auction_my_ucount = R.string.auction_my_ucount;
        public static final int auction_ok_suc = R.string.auction_ok_suc;
        public static final int auction_plus_max = R.string.auction_plus_max;
        public static final int auction_pre = R.string.auction_pre;
        public static final int auction_remind = R.string.auction_remind;
        public static final int auction_remind_cancel_tip = R.string.auction_remind_cancel_tip;
        public static final int auction_remind_doing = R.string.auction_remind_doing;
        public static final int auction_remind_ing = R.string.auction_remind_ing;
        public static final int auction_remind_pre = R.string.auction_remind_pre;
        public static final int auction_remind_tip = R.string.auction_remind_tip;
        public static final int auction_status_del = R.string.auction_status_del;
        public static final int goods_list_top = R.string.goods_list_top;
        public static final int goods_my_remind = R.string.goods_my_remind;
        public static final int my_auction = R.string.my_auction;
        public static final int picker_cancel = R.string.picker_cancel;
    }

    /**
     * Drawable ids. Names that differ only by a _gray or _light suffix are separate resources,
     * each with its own field.
     */
    public static final class drawable {
        public static final int auction_detail_cd_bg = R.drawable.auction_detail_cd_bg;
        public static final int auction_detail_cd_bg_gray = R.drawable.auction_detail_cd_bg_gray;
        public static final int auction_detail_status_bg = R.drawable.auction_detail_status_bg;
        public static final int auction_detail_status_bg_gray = R.drawable.auction_detail_status_bg_gray;
        public static final int auction_list_cd_bg = R.drawable.auction_list_cd_bg;
        public static final int auction_list_cd_bg_gray = R.drawable.auction_list_cd_bg_gray;
        public static final int auction_list_status_bg = R.drawable.auction_list_status_bg;
        public static final int auction_list_status_bg_gray = R.drawable.auction_list_status_bg_gray;
        public static final int auction_sort_down_gray = R.drawable.auction_sort_down_gray;
        public static final int auction_sort_down_light = R.drawable.auction_sort_down_light;
        public static final int auction_sort_up_gray = R.drawable.auction_sort_up_gray;
        public static final int auction_sort_up_light = R.drawable.auction_sort_up_light;
        public static final int btn_radius_40 = R.drawable.btn_radius_40;
        public static final int btn_radius_ffe444 = R.drawable.btn_radius_ffe444;
        public static final int btn_translate_radius4_81889a = R.drawable.btn_translate_radius4_81889a;
        public static final int icon_img_default = R.drawable.icon_img_default;
    }

    /**
     * These are color resource ids, not color values; they must be resolved through a Context or
     * Resources before use.
     */
    public static final class color {
        public static final int color_40 = R.color.color_40;
        public static final int color_81889a = R.color.color_81889a;
        public static final int color_999 = R.color.color_999;
        public static final int color_FFE444 = R.color.color_FFE444;
        public static final int white = R.color.white;
    }
}
