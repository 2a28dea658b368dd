/*
 * Groups resource ids into static nested classes named either after R's own groups or with a Res
 * suffix. Each field is a static final int copied from the R entry it names. R is used here
 * without an import, so it is the R class in this same package. One R entry can be reached from
 * two groups, for example btn1 and btn2 under both id and IdRes. Such fields always hold equal
 * values because they read the same R field. There is no state or logic beyond these reads.
 */
package com.lorbenix.res;

/**
 * Resource ids read through AppResources, taken from the generated R under the same names.
 */
public final class AppResources {
    /**
     * String resource ids. The int is only a key: the text comes from Context.getString or
     * Resources.getString with it, and these throw Resources.NotFoundException for an id the
     * loaded resources do not contain.
     */
    public static final class string {
        /**
         * Read from this package's R. The field of the same name in
         * com.lorbenix.resources.AppResources.StringRes reads com.lorbenix.R instead, which is a
         * different class.
         */
        public static final int Net_Error = R.string.Net_Error;
        public static final int european_gas_notice_title = R.string.european_gas_notice_title;
        public static final int european_gas_num = R.string.european_gas_num;
        public static final int european_gas_rank_all = R.string.european_gas_rank_all;
        public static final int european_gas_rank_num = R.string.european_gas_rank_num;
        public static final int european_gas_rank_title = R.string.european_gas_rank_title;
        public static final int european_gas_rank_today = R.string.european_gas_rank_today;
        public static final int european_gas_rank_yesterday = R.string.european_gas_rank_yesterday;
        public static final int european_gas_user_no_name = R.string.european_gas_user_no_name;
        public static final int european_gas_user_no_update = R.string.european_gas_user_no_update;
        public static final int european_gas_user_rank_title = R.string.european_gas_user_rank_title;
        /**
         * nocontent_msg and StringRes.NotContentMessge read different R entries, so each can carry
         * its own text.
         */
        public static final int nocontent_msg = R.string.nocontent_msg;
        public static final int umeng_platform_save = R.string.umeng_platform_save;
    }

    /**
     * Layout ids for inflation, for example
     * LayoutInflater.inflate(AppResources.layout.euro_dialog, parent, false). The id only names
     * the XML, and every inflate call builds a new view tree.
     */
    public static final class layout {
        public static final int euro_dialog = R.layout.euro_dialog;
        public static final int european_gas_float_view = R.layout.european_gas_float_view;
        public static final int european_gas_like = R.layout.european_gas_like;
        public static final int european_gas_notice_item = R.layout.european_gas_notice_item;
        public static final int european_gas_process = R.layout.european_gas_process;
        public static final int european_gas_rank_header = R.layout.european_gas_rank_header;
        public static final int european_gas_rank_item = R.layout.european_gas_rank_item;
        public static final int european_gas_share = R.layout.european_gas_share;
        public static final int europeangas_notice_list_frag = R.layout.europeangas_notice_list_frag;
        public static final int user_euro_tab_item = R.layout.user_euro_tab_item;
        public static final int user_european_gas_rank = R.layout.user_european_gas_rank;
        public static final int user_european_gas_rank_header = R.layout.user_european_gas_rank_header;
        public static final int user_european_gas_rank_item = R.layout.user_european_gas_rank_item;
        public static final int user_european_gas_rank_layout = R.layout.user_european_gas_rank_layout;
    }

    /**
     * View ids for findViewById. That call returns null when the inflated layout holds no view
     * with the id, so pairing an id with the wrong layout shows up as a null view at runtime, not
     * as a compile error.
     */
    public static final class id {
        public static final int animation_process = R.id.animation_process;
        public static final int animation_view1 = R.id.animation_view1;
        public static final int animation_view2 = R.id.animation_view2;
        /**
         * btn1 and btn2 read R.id.btn1 and R.id.btn2, the same fields as IdRes.btn1 and
         * IdRes.btn2, so renaming the XML id changes both groups together.
         */
        public static final int btn1 = R.id.btn1;
        public static final int btn2 = R.id.btn2;
        public static final int btn3 = R.id.btn3;
        public static final int btn_lay = R.id.btn_lay;
        public static final int card_back = R.id.card_back;
        public static final int card_lay = R.id.card_lay;
        public static final int card_user_head = R.id.card_user_head;
        public static final int card_user_name = R.id.card_user_name;
        public static final int comment_layout = R.id.comment_layout;
        public static final int count_tv = R.id.count_tv;
        public static final int cursor = R.id.cursor;
        public static final int dismiss_btn = R.id.dismiss_btn;
        public static final int euro_agree_lay1 = R.id.euro_agree_lay1;
        public static final int euro_agree_lay2 = R.id.euro_agree_lay2;
        public static final int euro_agree_lay3 = R.id.euro_agree_lay3;
        public static final int euro_agree_no1 = R.id.euro_agree_no1;
        public static final int euro_agree_no2 = R.id.euro_agree_no2;
        public static final int euro_agree_no3 = R.id.euro_agree_no3;
        public static final int euro_count = R.id.euro_count;
        public static final int euro_msg = R.id.euro_msg;
        public static final int euro_name_no1 = R.id.euro_name_no1;
        public static final int euro_name_no2 = R.id.euro_name_no2;
        public static final int euro_name_no3 = R.id.euro_name_no3;
        public static final int euro_num_no1 = R.id.euro_num_no1;
        public static final int euro_num_no2 = R.id.euro_num_no2;
        public static final int euro_num_no3 = R.id.euro_num_no3;
        public static final int friend_layout = R.id.friend_layout;
        public static final int iv_like_img_hor = R.id.iv_like_img_hor;
        public static final int iv_like_img_ver = R.id.iv_like_img_ver;
        public static final int iv_ouqi = R.id.iv_ouqi;
        public static final int iv_rank = R.id.iv_rank;
        public static final int lay = R.id.lay;
        public static final int lay_hor = R.id.lay_hor;
        public static final int lay_ver = R.id.lay_ver;
        public static final int layout_root = R.id.layout_root;
        public static final int line = R.id.line;
        public static final int msg_tab = R.id.msg_tab;
        public static final int my_euro_agree_btn = R.id.my_euro_agree_btn;
        public static final int my_euro_count = R.id.my_euro_count;
        public static final int my_euro_rank = R.id.my_euro_rank;
        public static final int my_head = R.id.my_head;
        public static final int my_name = R.id.my_name;
        public static final int my_rank_num = R.id.my_rank_num;
        public static final int my_rank_tag = R.id.my_rank_tag;
        public static final int my_user_layout = R.id.my_user_layout;
        public static final int pull_game_list = R.id.pull_game_list;
        public static final int pull_list = R.id.pull_list;
        public static final int qq_layout = R.id.qq_layout;
        public static final int qzone_layout = R.id.qzone_layout;
        public static final int rank_line = R.id.rank_line;
        public static final int rl_my_rank = R.id.rl_my_rank;
        public static final int save_layout = R.id.save_layout;
        public static final int sina_layout = R.id.sina_layout;
        public static final int tab_text = R.id.tab_text;
        public static final int top_img = R.id.top_img;
        public static final int topbar = R.id.topbar;
        public static final int tv_like_count_hor = R.id.tv_like_count_hor;
        public static final int tv_like_count_ver = R.id.tv_like_count_ver;
        public static final int tv_rank_num = R.id.tv_rank_num;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_user_nick = R.id.tv_user_nick;
        public static final int tv_val = R.id.tv_val;
        public static final int user_euro_agree_btn = R.id.user_euro_agree_btn;
        public static final int user_euro_count = R.id.user_euro_count;
        public static final int user_head = R.id.user_head;
        public static final int user_image_no1 = R.id.user_image_no1;
        public static final int user_image_no2 = R.id.user_image_no2;
        public static final int user_image_no3 = R.id.user_image_no3;
        public static final int user_name = R.id.user_name;
        public static final int user_rank_tag = R.id.user_rank_tag;
        public static final int view_pager = R.id.view_pager;
        public static final int wx_layout = R.id.wx_layout;
    }

    /**
     * Drawable ids, resolved with Context.getDrawable or passed directly to methods that take a
     * resource id, such as ImageView.setImageResource.
     */
    public static final class drawable {
        public static final int haixing1 = R.drawable.haixing1;
        public static final int haixing2 = R.drawable.haixing2;
        public static final int haixing_top1 = R.drawable.haixing_top1;
        public static final int haixing_top2 = R.drawable.haixing_top2;
        public static final int haixing_top3 = R.drawable.haixing_top3;
        public static final int haixing_white = R.drawable.haixing_white;
        public static final int ouqi_notice_ouhuang = R.drawable.ouqi_notice_ouhuang;
        public static final int ouqi_notice_ouzhouren = R.drawable.ouqi_notice_ouzhouren;
        public static final int top1 = R.drawable.top1;
        public static final int top2 = R.drawable.top2;
        public static final int top3 = R.drawable.top3;
        public static final int user_euro_rank_no_head = R.drawable.user_euro_rank_no_head;
    }

    /**
     * Color resource ids, not color values. Resolve one with Context.getColor or
     * Resources.getColor before calling a method like setTextColor(int), which would otherwise
     * treat the id itself as the color.
     */
    public static final class color {
        public static final int color_92a3e8 = R.color.color_92a3e8;
        public static final int color_d8a658 = R.color.color_d8a658;
        public static final int color_ff8289 = R.color.color_ff8289;
        public static final int color_ffcd81 = R.color.color_ffcd81;
        /**
         * The name is only a key; the color actually shown is whatever the XML resource defines.
         */
        public static final int color_ffffff = R.color.color_ffffff;
    }

    /**
     * A second group of view ids. Only btn1 and btn2 also appear in id; every other name here
     * exists in this group alone.
     */
    public static final class IdRes {
        public static final int EndFooter = R.id.EndFooter;
        public static final int EndText = R.id.EndText;
        public static final int RefreshLinear = R.id.RefreshLinear;
        public static final int RefreshLinear_layout = R.id.RefreshLinear_layout;
        public static final int RefreshProgress = R.id.RefreshProgress;
        public static final int RefreshRetry = R.id.RefreshRetry;
        public static final int btn1 = R.id.btn1;
        public static final int btn2 = R.id.btn2;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_share = R.id.btn_share;
        public static final int cache_obj = R.id.cache_obj;
        public static final int cache_position = R.id.cache_position;
        public static final int common_goto = R.id.common_goto;
        public static final int common_not_content = R.id.common_not_content;
        public static final int common_not_content_img = R.id.common_not_content_img;
        public static final int common_not_content_inflator = R.id.common_not_content_inflator;
        public static final int common_not_content_msg = R.id.common_not_content_msg;
        public static final int common_refresh_retry_content = R.id.common_refresh_retry_content;
        public static final int common_retry_layout = R.id.common_retry_layout;
        public static final int common_retry_layout_inflator = R.id.common_retry_layout_inflator;
        public static final int extra_layout = R.id.extra_layout;
        public static final int head_refresh_prelayout = R.id.head_refresh_prelayout;
        public static final int retry_text_view = R.id.retry_text_view;
        public static final int root_layout = R.id.root_layout;
        public static final int share_layout = R.id.share_layout;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_waite_text = R.id.tv_waite_text;
    }

    /**
     * Layout ids in the Res-suffixed scheme. They are inflated the same way as the entries in
     * layout; splitting them into two groups does not change their values.
     */
    public static final class LayoutRes {
        public static final int base = R.layout.base;
        public static final int base_dialog = R.layout.base_dialog;
        public static final int base_share_dialog = R.layout.base_share_dialog;
        public static final int base_share_dialog_item = R.layout.base_share_dialog_item;
        public static final int common_list_foot_refresh = R.layout.common_list_foot_refresh;
        public static final int common_listview_refreshroot_stub = R.layout.common_listview_refreshroot_stub;
        public static final int common_scrollbars_recyclerview = R.layout.common_scrollbars_recyclerview;
        public static final int dialog_wait_layout = R.layout.dialog_wait_layout;
    }

    /**
     * String ids in the Res-suffixed scheme. Whether an entry takes format arguments is set in its
     * XML. getString(int, Object...) fills any placeholders, while plain getString(int) returns
     * them exactly as written.
     */
    public static final class StringRes {
        public static final int NotContentMessge = R.string.NotContentMessge;
        public static final int RetryMessge = R.string.RetryMessge;
        public static final int creator_at_again_error = R.string.creator_at_again_error;
        public static final int creator_at_max = R.string.creator_at_max;
        public static final int gologin = R.string.gologin;
        public static final int push_tip_cancel = R.string.push_tip_cancel;
        public static final int push_tip_msg = R.string.push_tip_msg;
        public static final int push_tip_ok = R.string.push_tip_ok;
        public static final int share_qzone_title_build = R.string.share_qzone_title_build;
        public static final int share_suc = R.string.share_suc;
        public static final int share_title_default = R.string.share_title_default;
        public static final int share_weibo_desc_build = R.string.share_weibo_desc_build;
        public static final int umeng_platform_copy = R.string.umeng_platform_copy;
        public static final int umeng_socialize_qq = R.string.umeng_socialize_qq;
        public static final int umeng_socialize_qzone = R.string.umeng_socialize_qzone;
        public static final int umeng_socialize_sina = R.string.umeng_socialize_sina;
        public static final int umeng_socialize_wx = R.string.umeng_socialize_wx;
        public static final int umeng_socialize_wxcircle = R.string.umeng_socialize_wxcircle;
    }

    /**
     * Drawable ids in the Res-suffixed scheme, read the same way as the entries in drawable.
     */
    public static final class DrawableRes {
        public static final int common_empty_icon = R.drawable.common_empty_icon;
        public static final int common_icon_link_left = R.drawable.common_icon_link_left;
        public static final int share_icon_copy = R.drawable.share_icon_copy;
        public static final int share_icon_qq = R.drawable.share_icon_qq;
        public static final int share_icon_qzon = R.drawable.share_icon_qzon;
        public static final int share_icon_sina = R.drawable.share_icon_sina;
        public static final int share_icon_wx = R.drawable.share_icon_wx;
        public static final int share_icon_wxcircle = R.drawable.share_icon_wxcircle;
    }

    /**
     * Style ids. A theme id such as common_dialog_theme can be passed to the Dialog(Context, int)
     * constructor, which applies it to the dialog window.
     */
    public static final class StyleRes {
        public static final int bottom_in_dialog_theme = R.style.bottom_in_dialog_theme;
        public static final int common_dialog_theme = R.style.common_dialog_theme;
    }
}
