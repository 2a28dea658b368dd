/*
 * Collects resource ids from com.lorbenix.R into static nested classes, each field a static final
 * int copied from the R field of the same name. The group names mix R-style names (layout, id,
 * string, color) with Res-suffixed ones, and each resource type is split across two groups:
 * layouts in layout and LayoutRes, view ids in id and IdRes, strings in string and StringRes, and
 * colors in color and ColorRes. A lookup may therefore need to check both groups.
 * BannerIndicatorRes is the only group not named for a resource type, and it holds drawable ids.
 */
package com.lorbenix.search;

import com.lorbenix.R;

/**
 * Resource ids read through SearchResources, taken from the generated R under the same names.
 */
public final class SearchResources {
    /**
     * Layout ids for setContentView(int) or LayoutInflater.inflate. LayoutRes holds more layouts
     * of the same kind, and no layout name appears in both groups.
     */
    public static final class layout {
        public static final int search_activity_layout = R.layout.search_activity_layout;
        public static final int search_image_activity_layout = R.layout.search_image_activity_layout;
        public static final int search_image_result_header = R.layout.search_image_result_header;
        public static final int search_recommend = R.layout.search_recommend;
        public static final int search_suggest_layout = R.layout.search_suggest_layout;
    }

    /**
     * View ids for findViewById. tag_position also appears in IdRes and reads the same
     * R.id.tag_position, so both fields hold equal values.
     */
    public static final class id {
        public static final int data_recycler = R.id.data_recycler;
        public static final int fl = R.id.fl;
        public static final int fl_search_recom = R.id.fl_search_recom;
        public static final int fl_search_result = R.id.fl_search_result;
        public static final int fl_search_suggest = R.id.fl_search_suggest;
        public static final int ll_show_all = R.id.ll_show_all;
        public static final int result_tab = R.id.result_tab;
        public static final int search_guess_word = R.id.search_guess_word;
        public static final int search_recom = R.id.search_recom;
        public static final int search_recom_history = R.id.search_recom_history;
        public static final int search_recom_view = R.id.search_recom_view;
        public static final int search_suggest = R.id.search_suggest;
        public static final int show_all = R.id.show_all;
        public static final int show_all_image = R.id.show_all_image;
        public static final int tag_position = R.id.tag_position;
        public static final int top_bar = R.id.top_bar;
        public static final int view_pager = R.id.view_pager;
    }

    /**
     * String ids resolved with Context.getString. If an entry's XML text holds format
     * placeholders, getString(int, Object...) fills them, while getString(int) returns the
     * placeholders unchanged.
     */
    public static final class string {
        public static final int search_guess_you_want = R.string.search_guess_you_want;
        public static final int search_image_close = R.string.search_image_close;
        public static final int search_image_hint = R.string.search_image_hint;
        public static final int search_image_open = R.string.search_image_open;
        public static final int search_result_all_none = R.string.search_result_all_none;
        public static final int search_result_pic_none = R.string.search_result_pic_none;
        public static final int search_result_topic_none = R.string.search_result_topic_none;
        public static final int search_result_user_none = R.string.search_result_user_none;
        public static final int search_result_wiki_none = R.string.search_result_wiki_none;
        public static final int search_total_user = R.string.search_total_user;
        public static final int search_total_wiki = R.string.search_total_wiki;
    }

    /**
     * More string ids. search_total_topic is here, while search_total_user and search_total_wiki
     * are in string, so related labels are split across both groups.
     */
    public static final class StringRes {
        public static final int search_all = R.string.search_all;
        public static final int search_hint = R.string.search_hint;
        public static final int search_history_close = R.string.search_history_close;
        public static final int search_history_open = R.string.search_history_open;
        public static final int search_image = R.string.search_image;
        public static final int search_topic = R.string.search_topic;
        public static final int search_total_topic = R.string.search_total_topic;
        public static final int search_user = R.string.search_user;
        public static final int search_wiki = R.string.search_wiki;
    }

    /**
     * Every field reads R.drawable, so despite the group name these are ordinary drawable ids,
     * usable with setImageResource or setBackgroundResource. Besides the two indicator entries,
     * the group also holds arrow_up, arrow_down and the self_adaption entries.
     */
    public static final class BannerIndicatorRes {
        public static final int arrow_down = R.drawable.arrow_down;
        public static final int arrow_up = R.drawable.arrow_up;
        public static final int discovery_banner_indicator_selected = R.drawable.discovery_banner_indicator_selected;
        public static final int discovery_banner_indicator_unselected = R.drawable.discovery_banner_indicator_unselected;
        public static final int self_adaption_back = R.drawable.self_adaption_back;
        public static final int self_adaption_choose = R.drawable.self_adaption_choose;
    }

    /**
     * A color resource id. Pass it through Context.getColor before using it as a color, since
     * setTextColor(int) would take the id itself as an ARGB value.
     */
    public static final class color {
        public static final int color_ffffff = R.color.color_ffffff;
    }

    /**
     * Layout ids for inflation. Each inflate call with one of them builds a fresh view tree.
     */
    public static final class LayoutRes {
        public static final int search_banner_view = R.layout.search_banner_view;
        public static final int search_game_tab_list_item = R.layout.search_game_tab_list_item;
        public static final int search_history_view = R.layout.search_history_view;
        public static final int search_recommend_view = R.layout.search_recommend_view;
        public static final int search_result_all_total_view = R.layout.search_result_all_total_view;
        public static final int search_result_all_user_view = R.layout.search_result_all_user_view;
        public static final int search_result_total_view = R.layout.search_result_total_view;
        public static final int search_suggest_item_view = R.layout.search_suggest_item_view;
        public static final int search_top_bar_layout = R.layout.search_top_bar_layout;
        public static final int search_user_item = R.layout.search_user_item;
        public static final int search_wiki_item = R.layout.search_wiki_item;
    }

    /**
     * A second group of view ids. layout_root, line, user_head and user_name here come from
     * com.lorbenix.R, while com.lorbenix.res.AppResources.id reads fields with the same names from
     * com.lorbenix.res.R.
     */
    public static final class IdRes {
        public static final int clear_history = R.id.clear_history;
        public static final int game_layout = R.id.game_layout;
        public static final int his_line = R.id.his_line;
        public static final int history_open = R.id.history_open;
        public static final int layout_root = R.id.layout_root;
        public static final int line = R.id.line;
        public static final int llt_page_indicator = R.id.llt_page_indicator;
        public static final int lv_adview = R.id.lv_adview;
        public static final int relation_btn = R.id.relation_btn;
        public static final int rl_all = R.id.rl_all;
        public static final int rl_banner = R.id.rl_banner;
        public static final int search_banner = R.id.search_banner;
        public static final int search_cancel = R.id.search_cancel;
        public static final int search_edit = R.id.search_edit;
        public static final int search_edit_cancel = R.id.search_edit_cancel;
        public static final int search_history_word = R.id.search_history_word;
        public static final int search_recommend_word = R.id.search_recommend_word;
        public static final int suggest_text = R.id.suggest_text;
        /**
         * The same R.id.tag_position as id.tag_position, so changing that id in the XML moves both
         * fields.
         */
        public static final int tag_position = R.id.tag_position;
        public static final int top_bar_bg = R.id.top_bar_bg;
        public static final int top_game_tab = R.id.top_game_tab;
        public static final int top_user_head = R.id.top_user_head;
        public static final int top_user_layout = R.id.top_user_layout;
        public static final int top_user_name = R.id.top_user_name;
        public static final int top_user_total_lay = R.id.top_user_total_lay;
        public static final int top_user_total_more = R.id.top_user_total_more;
        public static final int top_user_total_text = R.id.top_user_total_text;
        public static final int top_wiki_item = R.id.top_wiki_item;
        public static final int top_wiki_layout = R.id.top_wiki_layout;
        public static final int top_wiki_total_more = R.id.top_wiki_total_more;
        public static final int top_wiki_total_text = R.id.top_wiki_total_text;
        public static final int total_text = R.id.total_text;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_tag = R.id.tv_tag;
        public static final int user_head = R.id.user_head;
        public static final int user_name = R.id.user_name;
        public static final int wiki_cate = R.id.wiki_cate;
        public static final int wiki_tag = R.id.wiki_tag;
        public static final int wiki_title = R.id.wiki_title;
    }

    /**
     * color_40 matches the name in com.lorbenix.resources.AppResources.ColorRes. Both read
     * com.lorbenix.R.color.color_40, so the two fields are always equal.
     */
    public static final class ColorRes {
        public static final int color_40 = R.color.color_40;
        public static final int color_ff9c00 = R.color.color_ff9c00;
    }
}
