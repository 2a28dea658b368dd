/*
 * Groups resource ids into nested holder classes, one per resource kind, each field holding the
 * value of the field with the same kind and name in R. The package imports no R, so R here is
 * resolved inside com.lorbenix.fascinated.article.res itself. The ResourceIds classes in the
 * resource and resources packages import com.lorbenix.fascinated.article.R instead, so code that
 * uses two of these classes must write at least one by its full name. Several ids are listed in
 * more than one holder of this class. Each copy reads the same R field, so the copies are equal
 * and either holder finds the same view, string or drawable.
 */
package com.lorbenix.fascinated.article.res;

/**
 * Resource ids read through ResourceIds, taken from the generated R under the same names.
 */
public final class ResourceIds {
    /**
     * Layout ids. In this holder, as in every holder of this class, fields are in ASCII order of
     * their names: digits and capitals sort before '_', and '_' sorts before lower-case letters.
     * So btn1 precedes btn_add in IdRes, and zanAcomment_layout precedes zan_layout. Putting a new
     * entry where that rule places it keeps the order, which makes a repeated name easy to find.
     */
    public static final class LayoutRes {
        public static final int article_article_item = R.layout.article_article_item;
        public static final int article_banner_view_item = R.layout.article_banner_view_item;
        public static final int article_filter_block_layout = R.layout.article_filter_block_layout;
        public static final int article_filter_findpagead_layout = R.layout.article_filter_findpagead_layout;
        public static final int article_filter_imagefull_layout = R.layout.article_filter_imagefull_layout;
        public static final int article_filter_layout = R.layout.article_filter_layout;
        public static final int article_filter_news_layout = R.layout.article_filter_news_layout;
        public static final int article_filter_waterfall_layout = R.layout.article_filter_waterfall_layout;
        public static final int article_godreply_item = R.layout.article_godreply_item;
        public static final int article_imagefull_item = R.layout.article_imagefull_item;
        public static final int article_list_frag = R.layout.article_list_frag;
        public static final int article_notice_float = R.layout.article_notice_float;
        public static final int article_notice_float_item = R.layout.article_notice_float_item;
        public static final int article_notice_item = R.layout.article_notice_item;
        public static final int article_notice_ouqi_item = R.layout.article_notice_ouqi_item;
        public static final int article_notice_page = R.layout.article_notice_page;
        public static final int article_notice_scroll_item = R.layout.article_notice_scroll_item;
        public static final int article_tagsshield_item = R.layout.article_tagsshield_item;
        public static final int article_waterfall_item = R.layout.article_waterfall_item;
        public static final int base_share_dialog_item = R.layout.base_share_dialog_item;
        public static final int comment_create_activity = R.layout.comment_create_activity;
        public static final int comment_create_img_item = R.layout.comment_create_img_item;
        public static final int comment_imgs_item = R.layout.comment_imgs_item;
        public static final int comment_reply_item = R.layout.comment_reply_item;
        public static final int common_comment_detail_frag = R.layout.common_comment_detail_frag;
        public static final int common_comment_list_frag = R.layout.common_comment_list_frag;
        public static final int common_comment_sort_control_layout = R.layout.common_comment_sort_control_layout;
        public static final int common_report_view = R.layout.common_report_view;
        public static final int creator_pop_layout = R.layout.creator_pop_layout;
        public static final int double_choose_dialog = R.layout.double_choose_dialog;
        public static final int image_detail_activity = R.layout.image_detail_activity;
        public static final int no_data_footer = R.layout.no_data_footer;
        public static final int screenshot_share_aty = R.layout.screenshot_share_aty;
        public static final int single_choose_dialog = R.layout.single_choose_dialog;
        public static final int stick_header_view = R.layout.stick_header_view;
        public static final int topic_comment_item = R.layout.topic_comment_item;
        public static final int topic_comment_sort_view = R.layout.topic_comment_sort_view;
        /**
         * The same layout id is also held by Layout.topic_edit_delete_view further down. Both read
         * R.layout.topic_edit_delete_view, so they hold one value.
         */
        public static final int topic_edit_delete_view = R.layout.topic_edit_delete_view;
        public static final int topic_list_morepic = R.layout.topic_list_morepic;
        public static final int topic_reply_item = R.layout.topic_reply_item;
        public static final int vote_word_item = R.layout.vote_word_item;
    }

    /**
     * View ids. Most of the names in Id below are repeated here with the same R.id source, but Id
     * also carries ll_header, which this holder lacks, so IdRes.ll_header does not compile.
     */
    public static final class IdRes {
        public static final int add = R.id.add;
        public static final int animation_view = R.id.animation_view;
        public static final int at_add = R.id.at_add;
        public static final int audio_layout = R.id.audio_layout;
        public static final int audio_player = R.id.audio_player;
        public static final int b_line = R.id.b_line;
        public static final int bg_layout = R.id.bg_layout;
        public static final int bottom_shadow = R.id.bottom_shadow;
        /**
         * btn1 and btn2 come before btn_add because '1' and '2' sort before '_' in ASCII.
         */
        public static final int btn1 = R.id.btn1;
        public static final int btn2 = R.id.btn2;
        public static final int btn_add = R.id.btn_add;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_download = R.id.btn_download;
        public static final int btn_expand = R.id.btn_expand;
        public static final int btn_share = R.id.btn_share;
        public static final int btn_submit = R.id.btn_submit;
        public static final int comment_layout = R.id.comment_layout;
        public static final int content = R.id.content;
        public static final int content_layout = R.id.content_layout;
        public static final int delete = R.id.delete;
        public static final int edit_content = R.id.edit_content;
        public static final int first_page = R.id.first_page;
        public static final int gif_add = R.id.gif_add;
        public static final int gif_red_iv = R.id.gif_red_iv;
        public static final int godreply_layout = R.id.godreply_layout;
        public static final int hot_layout = R.id.hot_layout;
        public static final int image_quality = R.id.image_quality;
        public static final int img = R.id.img;
        public static final int img_add = R.id.img_add;
        public static final int img_drag_view = R.id.img_drag_view;
        public static final int img_layout = R.id.img_layout;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_banner = R.id.iv_banner;
        public static final int iv_circle_icon = R.id.iv_circle_icon;
        public static final int iv_comment_zan = R.id.iv_comment_zan;
        public static final int iv_down = R.id.iv_down;
        public static final int iv_edit = R.id.iv_edit;
        public static final int iv_god_reply = R.id.iv_god_reply;
        public static final int iv_header = R.id.iv_header;
        public static final int iv_hot = R.id.iv_hot;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_isdigest = R.id.iv_isdigest;
        public static final int iv_one = R.id.iv_one;
        public static final int iv_ouqi = R.id.iv_ouqi;
        public static final int iv_pic = R.id.iv_pic;
        public static final int iv_pullblack = R.id.iv_pullblack;
        public static final int iv_reply = R.id.iv_reply;
        public static final int iv_report = R.id.iv_report;
        public static final int iv_screenshot = R.id.iv_screenshot;
        public static final int iv_tag = R.id.iv_tag;
        public static final int iv_three = R.id.iv_three;
        public static final int iv_two = R.id.iv_two;
        public static final int iv_up = R.id.iv_up;
        public static final int iv_user_head = R.id.iv_user_head;
        public static final int iv_zan = R.id.iv_zan;
        public static final int layout_blurring = R.id.layout_blurring;
        public static final int layout_bottom = R.id.layout_bottom;
        public static final int layout_cnt = R.id.layout_cnt;
        public static final int layout_default = R.id.layout_default;
        public static final int layout_delete = R.id.layout_delete;
        public static final int layout_desc = R.id.layout_desc;
        public static final int layout_edit = R.id.layout_edit;
        public static final int layout_hot = R.id.layout_hot;
        public static final int layout_imgs = R.id.layout_imgs;
        public static final int layout_left = R.id.layout_left;
        public static final int layout_new = R.id.layout_new;
        public static final int layout_pic = R.id.layout_pic;
        public static final int layout_rank = R.id.layout_rank;
        public static final int layout_reply = R.id.layout_reply;
        public static final int layout_report = R.id.layout_report;
        public static final int layout_right = R.id.layout_right;
        public static final int layout_root = R.id.layout_root;
        public static final int layout_tag = R.id.layout_tag;
        public static final int layout_top = R.id.layout_top;
        public static final int ll_cnt = R.id.ll_cnt;
        public static final int ll_cnt_view = R.id.ll_cnt_view;
        public static final int ll_comment = R.id.ll_comment;
        public static final int ll_ctime_nick = R.id.ll_ctime_nick;
        public static final int ll_cusor = R.id.ll_cusor;
        public static final int ll_reply = R.id.ll_reply;
        public static final int ll_root = R.id.ll_root;
        public static final int ll_vote = R.id.ll_vote;
        public static final int ll_vote_word = R.id.ll_vote_word;
        public static final int lv_tags = R.id.lv_tags;
        public static final int mc_view = R.id.mc_view;
        public static final int more_icon = R.id.more_icon;
        public static final int notice_page = R.id.notice_page;
        public static final int pull_game_list = R.id.pull_game_list;
        public static final int pull_list = R.id.pull_list;
        public static final int qa_layout = R.id.qa_layout;
        public static final int rl_commentbtn = R.id.rl_commentbtn;
        public static final int rl_layout = R.id.rl_layout;
        public static final int rl_zan = R.id.rl_zan;
        public static final int root_layout = R.id.root_layout;
        public static final int share_layout = R.id.share_layout;
        public static final int sheild_author = R.id.sheild_author;
        public static final int sheild_content = R.id.sheild_content;
        public static final int sheild_report = R.id.sheild_report;
        public static final int sheild_tags = R.id.sheild_tags;
        public static final int shot_layout = R.id.shot_layout;
        public static final int tag_first = R.id.tag_first;
        public static final int tag_item = R.id.tag_item;
        public static final int tag_second = R.id.tag_second;
        public static final int tags_layout = R.id.tags_layout;
        public static final int tags_page = R.id.tags_page;
        public static final int title = R.id.title;
        public static final int tools_layout = R.id.tools_layout;
        public static final int top_bar = R.id.top_bar;
        public static final int top_left_text = R.id.top_left_text;
        public static final int top_line = R.id.top_line;
        public static final int top_right_btn = R.id.top_right_btn;
        public static final int top_right_text = R.id.top_right_text;
        /**
         * topbar follows top_bar through top_right_text, because '_' (95) sorts before 'b' (98).
         */
        public static final int topbar = R.id.topbar;
        public static final int tv_author = R.id.tv_author;
        public static final int tv_cnt = R.id.tv_cnt;
        public static final int tv_comment = R.id.tv_comment;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_content_more = R.id.tv_content_more;
        public static final int tv_ctime = R.id.tv_ctime;
        public static final int tv_default = R.id.tv_default;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_floor = R.id.tv_floor;
        public static final int tv_hot = R.id.tv_hot;
        public static final int tv_landlord = R.id.tv_landlord;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_more_img = R.id.tv_more_img;
        /**
         * tv_morepic follows tv_more_img: the names share tv_more and then compare '_' with 'p',
         * and '_' is smaller.
         */
        public static final int tv_morepic = R.id.tv_morepic;
        public static final int tv_new = R.id.tv_new;
        public static final int tv_nick = R.id.tv_nick;
        public static final int tv_option_sum = R.id.tv_option_sum;
        public static final int tv_ouqi = R.id.tv_ouqi;
        public static final int tv_qa = R.id.tv_qa;
        public static final int tv_reply = R.id.tv_reply;
        public static final int tv_reply_lable = R.id.tv_reply_lable;
        public static final int tv_replylandlord = R.id.tv_replylandlord;
        public static final int tv_replynick = R.id.tv_replynick;
        public static final int tv_size = R.id.tv_size;
        public static final int tv_sort = R.id.tv_sort;
        public static final int tv_tag = R.id.tv_tag;
        public static final int tv_tags = R.id.tv_tags;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_top_lable = R.id.tv_top_lable;
        public static final int tv_user = R.id.tv_user;
        public static final int tv_user_nick = R.id.tv_user_nick;
        public static final int tv_vote_word = R.id.tv_vote_word;
        public static final int tv_zan = R.id.tv_zan;
        public static final int tv_zan_num = R.id.tv_zan_num;
        public static final int user_ctime_nick = R.id.user_ctime_nick;
        public static final int user_head = R.id.user_head;
        public static final int user_layout = R.id.user_layout;
        public static final int user_nick = R.id.user_nick;
        public static final int v_report = R.id.v_report;
        public static final int video_layout = R.id.video_layout;
        public static final int video_play = R.id.video_play;
        public static final int video_player = R.id.video_player;
        public static final int view_line = R.id.view_line;
        public static final int view_notice = R.id.view_notice;
        public static final int vline = R.id.vline;
        public static final int vote_layout = R.id.vote_layout;
        public static final int wiv_level = R.id.wiv_level;
        /**
         * zanAcomment_layout comes before zan_layout because the capital 'A' (65) sorts before '_'
         * (95).
         */
        public static final int zanAcomment_layout = R.id.zanAcomment_layout;
        public static final int zan_layout = R.id.zan_layout;
    }

    /**
     * Drawable ids. common_zan_selected and common_zan_unselected are repeated in Drawable below
     * with equal values. icon_avatar_default is held only there, so
     * DrawableRes.icon_avatar_default does not compile.
     */
    public static final class DrawableRes {
        public static final int article_blacklist_bg = R.drawable.article_blacklist_bg;
        public static final int article_blacklist_up_bg = R.drawable.article_blacklist_up_bg;
        public static final int article_godreply_more_icon = R.drawable.article_godreply_more_icon;
        /**
         * The imagefull drawables run 1080, 2k, 4k, 720 because names are compared character by
         * character ('1' < '2' < '4' < '7'), not as numbers or sizes.
         */
        public static final int article_imagefull_1080 = R.drawable.article_imagefull_1080;
        public static final int article_imagefull_2k = R.drawable.article_imagefull_2k;
        public static final int article_imagefull_4k = R.drawable.article_imagefull_4k;
        public static final int article_imagefull_720 = R.drawable.article_imagefull_720;
        public static final int article_item_ouqi_no = R.drawable.article_item_ouqi_no;
        public static final int article_item_ouqi_yes = R.drawable.article_item_ouqi_yes;
        public static final int btn_selector_bottom_corner_white = R.drawable.btn_selector_bottom_corner_white;
        public static final int btn_selector_top_corner_white = R.drawable.btn_selector_top_corner_white;
        public static final int common_toobar_icon_more = R.drawable.common_toobar_icon_more;
        public static final int common_toobar_white_icon_back = R.drawable.common_toobar_white_icon_back;
        public static final int common_zan_selected = R.drawable.common_zan_selected;
        public static final int common_zan_unselected = R.drawable.common_zan_unselected;
        public static final int hot_null = R.drawable.hot_null;
        public static final int hot_red = R.drawable.hot_red;
        public static final int icon_img_default = R.drawable.icon_img_default;
        public static final int image_detail_bg = R.drawable.image_detail_bg;
        public static final int share_icon_copy = R.drawable.share_icon_copy;
        public static final int share_icon_qq = R.drawable.share_icon_qq;
        public static final int share_icon_qzon = R.drawable.share_icon_qzon;
        public static final int share_icon_sina = R.drawable.share_icon_sina;
        public static final int share_icon_wx = R.drawable.share_icon_wx;
        public static final int share_icon_wxcircle = R.drawable.share_icon_wxcircle;
        public static final int topic_comment_landlord_icon = R.drawable.topic_comment_landlord_icon;
        public static final int waterfall_item_pic_bg = R.drawable.waterfall_item_pic_bg;
        public static final int waterfall_item_txt_bg = R.drawable.waterfall_item_txt_bg;
    }

    /**
     * String ids. Cancel and Net_Error read the same R.string fields as string.Cancel and
     * string.Net_Error. Net_Error is held a third time in StringIds, so the three Net_Error fields
     * of this class hold one value. OK, common_uploading and local_image_max_tip are held only in
     * string, not here.
     */
    public static final class StringRes {
        /**
         * Cancel and Net_Error head the list because capitals sort before lower-case letters in
         * ASCII; the string holder starts the same way.
         */
        public static final int Cancel = R.string.Cancel;
        public static final int Net_Error = R.string.Net_Error;
        public static final int comment_create = R.string.comment_create;
        public static final int comment_create_top = R.string.comment_create_top;
        public static final int comment_list_empty = R.string.comment_list_empty;
        public static final int comment_user_null_tip = R.string.comment_user_null_tip;
        public static final int gologin = R.string.gologin;
        public static final int hot_text = R.string.hot_text;
        public static final int iknow = R.string.iknow;
        public static final int img_detail_deled = R.string.img_detail_deled;
        public static final int img_detail_download = R.string.img_detail_download;
        public static final int img_detail_downloaded = R.string.img_detail_downloaded;
        public static final int img_detail_downloading = R.string.img_detail_downloading;
        public static final int img_detail_size = R.string.img_detail_size;
        public static final int lateron = R.string.lateron;
        public static final int shield_success_dialog = R.string.shield_success_dialog;
        public static final int umeng_platform_copy = R.string.umeng_platform_copy;
        public static final int umeng_socialize_qq = R.string.umeng_socialize_qq;
        public static final int umeng_socialize_qzone = R.string.umeng_socialize_qzone;
        public static final int umeng_socialize_sina = R.string.umeng_socialize_sina;
        public static final int umeng_socialize_wx = R.string.umeng_socialize_wx;
        public static final int umeng_socialize_wxcircle = R.string.umeng_socialize_wxcircle;
        public static final int unlogin_dialog_tips = R.string.unlogin_dialog_tips;
    }

    /**
     * Color ids, named exactly as in R.color. color_F7 and color_f2 are two separate fields whose
     * names differ only by case. color_1C1C1C and color_81879B come before them because digits
     * sort before letters.
     */
    public static final class ColorRes {
        public static final int color_1C1C1C = R.color.color_1C1C1C;
        public static final int color_81879B = R.color.color_81879B;
        public static final int color_F7 = R.color.color_F7;
        public static final int color_f2 = R.color.color_f2;
        public static final int transparent = R.color.transparent;
        public static final int white = R.color.white;
    }

    /**
     * Animation ids. creator_bottom_out is the only one in this holder.
     */
    public static final class AnimRes {
        public static final int creator_bottom_out = R.anim.creator_bottom_out;
    }

    /**
     * A second string holder. It repeats Cancel and Net_Error from StringRes and adds string ids
     * that StringRes lacks, such as OK, comment_key_null and common_uploading. Its
     * comment_complete_cnt_max reads R.string, unlike the field of the same name in integer.
     */
    public static final class string {
        public static final int Cancel = R.string.Cancel;
        public static final int Net_Error = R.string.Net_Error;
        public static final int OK = R.string.OK;
        public static final int comment_complete_cnt_empty = R.string.comment_complete_cnt_empty;
        public static final int comment_complete_cnt_max = R.string.comment_complete_cnt_max;
        public static final int comment_complete_ok = R.string.comment_complete_ok;
        public static final int comment_dialog_fix_ok_cnt = R.string.comment_dialog_fix_ok_cnt;
        public static final int comment_key_null = R.string.comment_key_null;
        public static final int common_uploading = R.string.common_uploading;
        public static final int local_image_max_tip = R.string.local_image_max_tip;
    }

    /**
     * Integer resource ids. It has a single field.
     */
    public static final class integer {
        /**
         * Reads R.integer. It shares its name with string.comment_complete_cnt_max, which reads
         * R.string, but the two are ids of different kinds and cannot stand in for each other: one
         * goes to a string lookup, the other to an integer lookup.
         */
        public static final int comment_complete_cnt_max = R.integer.comment_complete_cnt_max;
    }

    /**
     * Layout ids under a shorter holder name. topic_edit_delete_view equals
     * LayoutRes.topic_edit_delete_view. topic_replylist_header is held only here, so
     * LayoutRes.topic_replylist_header does not compile.
     */
    public static final class Layout {
        public static final int topic_edit_delete_view = R.layout.topic_edit_delete_view;
        public static final int topic_replylist_header = R.layout.topic_replylist_header;
    }

    /**
     * View ids under a shorter holder name. Every field except ll_header also appears in IdRes
     * with the same R.id source, so either holder yields the same id. ll_header exists only here.
     */
    public static final class Id {
        public static final int img_layout = R.id.img_layout;
        public static final int iv_edit = R.id.iv_edit;
        public static final int iv_report = R.id.iv_report;
        public static final int iv_user_head = R.id.iv_user_head;
        public static final int layout_delete = R.id.layout_delete;
        public static final int layout_edit = R.id.layout_edit;
        public static final int layout_report = R.id.layout_report;
        public static final int ll_header = R.id.ll_header;
        public static final int rl_zan = R.id.rl_zan;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_landlord = R.id.tv_landlord;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_user_nick = R.id.tv_user_nick;
        public static final int tv_zan_num = R.id.tv_zan_num;
        public static final int wiv_level = R.id.wiv_level;
    }

    /**
     * Drawable ids under a shorter holder name. The two zan drawables repeat DrawableRes with
     * equal values, and icon_avatar_default is held only here.
     */
    public static final class Drawable {
        public static final int common_zan_selected = R.drawable.common_zan_selected;
        public static final int common_zan_unselected = R.drawable.common_zan_unselected;
        public static final int icon_avatar_default = R.drawable.icon_avatar_default;
    }

    /**
     * Style ids. common_dialog_theme is the only style id in this class.
     */
    public static final class StyleRes {
        public static final int common_dialog_theme = R.style.common_dialog_theme;
    }

    /**
     * Holds Net_Error once more. It equals StringRes.Net_Error and string.Net_Error, because all
     * three read R.string.Net_Error.
     */
    public static final class StringIds {
        public static final int Net_Error = R.string.Net_Error;
    }
}
