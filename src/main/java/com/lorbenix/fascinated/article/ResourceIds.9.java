package com.lorbenix.fascinated.article;

/**
 * Resource ids of drawables and animations.
 */
public final class ResourceIds {

    /**
     * 图片
     */
    public static final class Drawable2 {
        /**
         * Ids come from the Android resource build and change between builds whenever resources
         * are added, removed or renamed. Keep them in memory only, and store a resource name
         * instead if a reference has to outlive an app update.
         */
        public static final int article_list_style_icon = R.drawable.article_list_style_icon;
        /**
         * Each line compiles only while R.drawable has a resource of the same name, so deleting or
         * renaming an image means changing the matching line here in the same step. Names that
         * come from a dependency and are merged into this package's R follow the same rule, so
         * removing that dependency breaks these lines too.
         */
        public static final int article_waterfall_style_icon = R.drawable.article_waterfall_style_icon;
        /**
         * If R.drawable holds compile-time constants, these fields are constants as well, and Java
         * inlines their numbers into every caller at build time. After the resource set changes,
         * rebuild the callers along with this class, or they keep stale ids. If the R fields are
         * not constants, these values are instead assigned when this nested class is first used,
         * and they cannot appear as switch case labels.
         */
        public static final int common_toobar_icon_yellow_more = R.drawable.common_toobar_icon_yellow_more;
        /**
         * Android never gives a resource the id 0, so a caller can use 0 to mean "no drawable"
         * without clashing with any entry here.
         */
        public static final int common_toobar_white_bg = R.drawable.common_toobar_white_bg;
        public static final int common_toobar_white_icon_back = R.drawable.common_toobar_white_icon_back;
        public static final int common_toobar_yellow_icon_back = R.drawable.common_toobar_yellow_icon_back;
        /**
         * Different names in one R class never share an id, so comparing these with == is enough
         * to tell the selected icon from the unselected one.
         */
        public static final int common_zan_selected = R.drawable.common_zan_selected;
        public static final int common_zan_unselected = R.drawable.common_zan_unselected;
        public static final int discovery_banner_indicator_selected = R.drawable.discovery_banner_indicator_selected;
        public static final int discovery_banner_indicator_unselected = R.drawable.discovery_banner_indicator_unselected;
        public static final int european_gas_bottle_select = R.drawable.european_gas_bottle_select;
        public static final int european_gas_bottle_unselect = R.drawable.european_gas_bottle_unselect;
        public static final int icon_avatar_default = R.drawable.icon_avatar_default;
        public static final int icon_img_default = R.drawable.icon_img_default;
        public static final int magic_red_packet_bg = R.drawable.magic_red_packet_bg;
        public static final int magic_red_packet_button = R.drawable.magic_red_packet_button;
        public static final int myinteract_setting_select = R.drawable.myinteract_setting_select;
        public static final int myinteract_sort_icon = R.drawable.myinteract_sort_icon;
        public static final int navigation_empty_icon = R.drawable.navigation_empty_icon;
        public static final int news_tag_bg = R.drawable.news_tag_bg;
        public static final int nologin_bg = R.drawable.nologin_bg;
        public static final int nologin_btn = R.drawable.nologin_btn;
        public static final int nologin_feelback = R.drawable.nologin_feelback;
        public static final int notification_action_background = R.drawable.notification_action_background;
        public static final int notification_bg = R.drawable.notification_bg;
        public static final int notification_bg_low = R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
        public static final int np_numberpicker_selection_divider = R.drawable.np_numberpicker_selection_divider;
        public static final int ouqi_notice_more_icon = R.drawable.ouqi_notice_more_icon;
        public static final int ouqi_notice_ouhuang = R.drawable.ouqi_notice_ouhuang;
        public static final int ouqi_notice_ouzhouren = R.drawable.ouqi_notice_ouzhouren;
        public static final int ouqi_order_icon = R.drawable.ouqi_order_icon;
        public static final int person_icon_check_ing = R.drawable.person_icon_check_ing;
        public static final int person_icon_check_no = R.drawable.person_icon_check_no;
        public static final int personedit_picsel_icon = R.drawable.personedit_picsel_icon;
        public static final int personsig_more = R.drawable.personsig_more;
        /**
         * Position in this list has no effect, because each entry is an independent constant. New
         * names can go in alphabetical order without touching any caller.
         */
        public static final int pick_divide_color = R.drawable.pick_divide_color;
        public static final int pop_copyright = R.drawable.pop_copyright;
        public static final int pop_icon_black = R.drawable.pop_icon_black;
        public static final int pop_icon_collect_no = R.drawable.pop_icon_collect_no;
        public static final int pop_icon_collect_yes = R.drawable.pop_icon_collect_yes;
        public static final int pop_icon_delete = R.drawable.pop_icon_delete;
        public static final int pop_icon_edit = R.drawable.pop_icon_edit;
        public static final int pop_icon_relation_no = R.drawable.pop_icon_relation_no;
        public static final int pop_icon_relation_yes = R.drawable.pop_icon_relation_yes;
        public static final int pop_icon_report = R.drawable.pop_icon_report;
        public static final int pull_head_pull = R.drawable.pull_head_pull;
        public static final int pull_head_release = R.drawable.pull_head_release;
        public static final int pushpower_closed_icon = R.drawable.pushpower_closed_icon;
        public static final int pushpower_opened_icon = R.drawable.pushpower_opened_icon;
        public static final int q_push_notification_default_small_icon = R.drawable.q_push_notification_default_small_icon;
        public static final int qihoo_account_view_bg = R.drawable.qihoo_account_view_bg;
        public static final int qihoo_accounts_btn_top_back_normal = R.drawable.qihoo_accounts_btn_top_back_normal;
        public static final int qihoo_accounts_btn_top_back_selector = R.drawable.qihoo_accounts_btn_top_back_selector;
        public static final int qihoo_accounts_captcha = R.drawable.qihoo_accounts_captcha;
        public static final int qihoo_accounts_checkbox_checked = R.drawable.qihoo_accounts_checkbox_checked;
        public static final int qihoo_accounts_checkbox_selector = R.drawable.qihoo_accounts_checkbox_selector;
        public static final int qihoo_accounts_checkbox_unchecked = R.drawable.qihoo_accounts_checkbox_unchecked;
        public static final int qihoo_accounts_contry_list_divider = R.drawable.qihoo_accounts_contry_list_divider;
        public static final int qihoo_accounts_country_item_bg = R.drawable.qihoo_accounts_country_item_bg;
        public static final int qihoo_accounts_country_touch_value_bg = R.drawable.qihoo_accounts_country_touch_value_bg;
        public static final int qihoo_accounts_cursor = R.drawable.qihoo_accounts_cursor;
        public static final int qihoo_accounts_dialog_bg = R.drawable.qihoo_accounts_dialog_bg;
        public static final int qihoo_accounts_dialog_cancel_btn_bg = R.drawable.qihoo_accounts_dialog_cancel_btn_bg;
        public static final int qihoo_accounts_dialog_ok_btn_bg = R.drawable.qihoo_accounts_dialog_ok_btn_bg;
        public static final int qihoo_accounts_email = R.drawable.qihoo_accounts_email;
        public static final int qihoo_accounts_error_dialog_split_line = R.drawable.qihoo_accounts_error_dialog_split_line;
        public static final int qihoo_accounts_input_bg = R.drawable.qihoo_accounts_input_bg;
        public static final int qihoo_accounts_input_delete = R.drawable.qihoo_accounts_input_delete;
        public static final int qihoo_accounts_input_popup_bg = R.drawable.qihoo_accounts_input_popup_bg;
        public static final int qihoo_accounts_main_btn_bg = R.drawable.qihoo_accounts_main_btn_bg;
        public static final int qihoo_accounts_main_btn_border_bg = R.drawable.qihoo_accounts_main_btn_border_bg;
        public static final int qihoo_accounts_password = R.drawable.qihoo_accounts_password;
        public static final int qihoo_accounts_password_hide = R.drawable.qihoo_accounts_password_hide;
        public static final int qihoo_accounts_password_show = R.drawable.qihoo_accounts_password_show;
        public static final int qihoo_accounts_progress_bar_bg = R.drawable.qihoo_accounts_progress_bar_bg;
        public static final int qihoo_accounts_qaet_piece = R.drawable.qihoo_accounts_qaet_piece;
        public static final int qihoo_accounts_qcms_download_bg = R.drawable.qihoo_accounts_qcms_download_bg;
        public static final int qihoo_accounts_right_arrow = R.drawable.qihoo_accounts_right_arrow;
        public static final int qihoo_accounts_sidebar_background_pressed = R.drawable.qihoo_accounts_sidebar_background_pressed;
        public static final int qihoo_accounts_sms = R.drawable.qihoo_accounts_sms;
        public static final int qihoo_accounts_top_title_exit = R.drawable.qihoo_accounts_top_title_exit;
        public static final int qihoo_accounts_zhang_hao = R.drawable.qihoo_accounts_zhang_hao;
        public static final int qihoovideolib_btn_4g_play_background = R.drawable.qihoovideolib_btn_4g_play_background;
        public static final int qihoovideolib_full_screen = R.drawable.qihoovideolib_full_screen;
        public static final int qihoovideolib_loading_gray = R.drawable.qihoovideolib_loading_gray;
        public static final int qihoovideolib_loading_white = R.drawable.qihoovideolib_loading_white;
        public static final int qihoovideolib_seek_grad = R.drawable.qihoovideolib_seek_grad;
        public static final int qihoovideolib_seek_thrumb = R.drawable.qihoovideolib_seek_thrumb;
        public static final int qihoovideolib_sound_off = R.drawable.qihoovideolib_sound_off;
        public static final int qihoovideolib_sound_off_white = R.drawable.qihoovideolib_sound_off_white;
        public static final int qihoovideolib_sound_on = R.drawable.qihoovideolib_sound_on;
        public static final int qihoovideolib_sound_on_white = R.drawable.qihoovideolib_sound_on_white;
        public static final int qihoovideolib_video_little_run = R.drawable.qihoovideolib_video_little_run;
        public static final int qihoovideolib_video_pause = R.drawable.qihoovideolib_video_pause;
        public static final int qihoovideolib_video_reload = R.drawable.qihoovideolib_video_reload;
        public static final int qihoovideolib_video_run = R.drawable.qihoovideolib_video_run;
        public static final int qihoovideolib_video_seek = R.drawable.qihoovideolib_video_seek;
        public static final int qihoovideolib_video_seek_thrumb_xml = R.drawable.qihoovideolib_video_seek_thrumb_xml;
        public static final int relation_care = R.drawable.relation_care;
        public static final int relation_care_each_other = R.drawable.relation_care_each_other;
        public static final int report_btn = R.drawable.report_btn;
        public static final int report_selected_icon = R.drawable.report_selected_icon;
        public static final int report_unselected_icon = R.drawable.report_unselected_icon;
        public static final int search_edit = R.drawable.search_edit;
        public static final int search_icon = R.drawable.search_icon;
        public static final int setting_cache = R.drawable.setting_cache;
        public static final int setting_edit = R.drawable.setting_edit;
        public static final int setting_feedback = R.drawable.setting_feedback;
        public static final int setting_private = R.drawable.setting_private;
        public static final int setting_push = R.drawable.setting_push;
        public static final int setting_update = R.drawable.setting_update;
        public static final int setting_useragree = R.drawable.setting_useragree;
        public static final int sex_female = R.drawable.sex_female;
        public static final int sex_male = R.drawable.sex_male;
        public static final int sex_unknow = R.drawable.sex_unknow;
        public static final int shadow_left = R.drawable.shadow_left;
        public static final int shap_comment_bg = R.drawable.shap_comment_bg;
        public static final int share_btn_radius_ffffff = R.drawable.share_btn_radius_ffffff;
        public static final int share_comment = R.drawable.share_comment;
        public static final int share_icon = R.drawable.share_icon;
        public static final int share_icon_copy = R.drawable.share_icon_copy;
        public static final int share_icon_qq = R.drawable.share_icon_qq;
        public static final int share_icon_qzon = R.drawable.share_icon_qzon;
        public static final int share_icon_sina = R.drawable.share_icon_sina;
        public static final int share_icon_wx = R.drawable.share_icon_wx;
        public static final int share_icon_wxcircle = R.drawable.share_icon_wxcircle;
        public static final int share_pop_bg = R.drawable.share_pop_bg;
        public static final int share_save = R.drawable.share_save;
        public static final int shot_icon_close = R.drawable.shot_icon_close;
        public static final int shot_icon_logo = R.drawable.shot_icon_logo;
        public static final int shot_icon_qrcode = R.drawable.shot_icon_qrcode;
        public static final int belvarex_tab_bg_item = R.drawable.belvarex_tab_bg_item;
        public static final int srk_icon_user = R.drawable.srk_icon_user;
        public static final int sysmsg = R.drawable.sysmsg;
        public static final int tab_double_click_bg = R.drawable.tab_double_click_bg;
        public static final int tab_double_click_icon = R.drawable.tab_double_click_icon;
        public static final int tab_msg_red_bg = R.drawable.tab_msg_red_bg;
        public static final int ticket_failed = R.drawable.ticket_failed;
        public static final int tmxing_bgm = R.drawable.tmxing_bgm;
        public static final int toast_bg = R.drawable.toast_bg;
        public static final int toast_center_bg = R.drawable.toast_center_bg;
        public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
        public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;
        public static final int top1 = R.drawable.top1;
        public static final int top2 = R.drawable.top2;
        public static final int top3 = R.drawable.top3;
        public static final int topic_ad_bg = R.drawable.topic_ad_bg;
        public static final int topic_comment_landlord_icon = R.drawable.topic_comment_landlord_icon;
        public static final int topic_detail_close_icon = R.drawable.topic_detail_close_icon;
        public static final int topic_detail_close_icon2 = R.drawable.topic_detail_close_icon2;
        public static final int topic_detail_comment_numbg = R.drawable.topic_detail_comment_numbg;
        public static final int topic_detail_comment_sort = R.drawable.topic_detail_comment_sort;
        public static final int topic_detail_copyright_icon = R.drawable.topic_detail_copyright_icon;
        public static final int topic_detail_delete_ico = R.drawable.topic_detail_delete_ico;
        public static final int topic_detail_edit_icon = R.drawable.topic_detail_edit_icon;
        public static final int topic_detail_lookmore_icon = R.drawable.topic_detail_lookmore_icon;
        public static final int topic_detail_more_icon = R.drawable.topic_detail_more_icon;
        public static final int topic_detail_more_white_icon = R.drawable.topic_detail_more_white_icon;
        public static final int topic_detail_next_icon = R.drawable.topic_detail_next_icon;
        public static final int topic_detail_title_ouqibg = R.drawable.topic_detail_title_ouqibg;
        public static final int topic_detail_title_share = R.drawable.topic_detail_title_share;
        public static final int topic_detail_votepic_null = R.drawable.topic_detail_votepic_null;
        public static final int topic_detail_votepic_selected = R.drawable.topic_detail_votepic_selected;
        public static final int topic_digest_icon = R.drawable.topic_digest_icon;
        public static final int topic_godreply_big_icon = R.drawable.topic_godreply_big_icon;
        public static final int topic_godreply_small_icon = R.drawable.topic_godreply_small_icon;
        public static final int topic_header_v_icon = R.drawable.topic_header_v_icon;
        public static final int topic_icon_collect_first_tip = R.drawable.topic_icon_collect_first_tip;
        public static final int topic_landlord_icon = R.drawable.topic_landlord_icon;
        public static final int topic_list_morepic_icon = R.drawable.topic_list_morepic_icon;
        public static final int topic_list_updatenum_bg = R.drawable.topic_list_updatenum_bg;
        public static final int topic_magic_imgbtn = R.drawable.topic_magic_imgbtn;
        public static final int topic_pop_bottle_icon = R.drawable.topic_pop_bottle_icon;
        public static final int topic_pop_less = R.drawable.topic_pop_less;
        public static final int topic_pop_magic_btn = R.drawable.topic_pop_magic_btn;
        public static final int topic_pop_plus = R.drawable.topic_pop_plus;
        public static final int topic_qa_icon = R.drawable.topic_qa_icon;
        public static final int topic_sort_line_bg = R.drawable.topic_sort_line_bg;
        public static final int topic_unlandlord_icon = R.drawable.topic_unlandlord_icon;
        public static final int topic_up_icon = R.drawable.topic_up_icon;
        public static final int topic_vote_icon = R.drawable.topic_vote_icon;
        public static final int triangle_down_icon = R.drawable.triangle_down_icon;
        public static final int triangle_up_icon = R.drawable.triangle_up_icon;
        public static final int tt_ad_cover_btn_begin_bg = R.drawable.tt_ad_cover_btn_begin_bg;
        public static final int tt_ad_cover_btn_draw_begin_bg = R.drawable.tt_ad_cover_btn_draw_begin_bg;
        public static final int tt_ad_download_progress_bar_horizontal = R.drawable.tt_ad_download_progress_bar_horizontal;
        public static final int tt_ad_logo = R.drawable.tt_ad_logo;
        public static final int tt_ad_logo_background = R.drawable.tt_ad_logo_background;
        public static final int tt_ad_logo_reward_full = R.drawable.tt_ad_logo_reward_full;
        public static final int tt_ad_logo_small = R.drawable.tt_ad_logo_small;
        public static final int tt_ad_skip_btn_bg = R.drawable.tt_ad_skip_btn_bg;
        public static final int tt_back_video = R.drawable.tt_back_video;
        public static final int tt_browser_download_selector = R.drawable.tt_browser_download_selector;
        public static final int tt_browser_progress_style = R.drawable.tt_browser_progress_style;
        public static final int tt_circle_solid_mian = R.drawable.tt_circle_solid_mian;
        public static final int tt_close_move_detail = R.drawable.tt_close_move_detail;
        public static final int tt_close_move_details_normal = R.drawable.tt_close_move_details_normal;
        public static final int tt_close_move_details_pressed = R.drawable.tt_close_move_details_pressed;
        public static final int tt_custom_dialog_bg = R.drawable.tt_custom_dialog_bg;
        public static final int tt_detail_video_btn_bg = R.drawable.tt_detail_video_btn_bg;
        public static final int tt_dislike_bottom_seletor = R.drawable.tt_dislike_bottom_seletor;
        public static final int tt_dislike_cancle_bg_selector = R.drawable.tt_dislike_cancle_bg_selector;
        public static final int tt_dislike_icon = R.drawable.tt_dislike_icon;
        public static final int tt_dislike_middle_seletor = R.drawable.tt_dislike_middle_seletor;
        public static final int tt_dislike_top_bg = R.drawable.tt_dislike_top_bg;
        public static final int tt_dislike_top_seletor = R.drawable.tt_dislike_top_seletor;
        public static final int tt_download_corner_bg = R.drawable.tt_download_corner_bg;
        public static final int tt_enlarge_video = R.drawable.tt_enlarge_video;
        public static final int tt_forward_video = R.drawable.tt_forward_video;
        public static final int tt_install_bk = R.drawable.tt_install_bk;
        public static final int tt_install_btn_bk = R.drawable.tt_install_btn_bk;
        public static final int tt_leftbackbutton_titlebar_photo_preview = R.drawable.tt_leftbackbutton_titlebar_photo_preview;
        public static final int tt_leftbackicon_selector = R.drawable.tt_leftbackicon_selector;
        public static final int tt_leftbackicon_selector_for_dark = R.drawable.tt_leftbackicon_selector_for_dark;
        public static final int tt_lefterbackicon_titlebar = R.drawable.tt_lefterbackicon_titlebar;
        public static final int tt_lefterbackicon_titlebar_for_dark = R.drawable.tt_lefterbackicon_titlebar_for_dark;
        public static final int tt_lefterbackicon_titlebar_press = R.drawable.tt_lefterbackicon_titlebar_press;
        public static final int tt_lefterbackicon_titlebar_press_for_dark = R.drawable.tt_lefterbackicon_titlebar_press_for_dark;
        public static final int tt_mute = R.drawable.tt_mute;
        public static final int tt_mute_btn_bg = R.drawable.tt_mute_btn_bg;
        public static final int tt_new_pause_video = R.drawable.tt_new_pause_video;
        public static final int tt_new_pause_video_press = R.drawable.tt_new_pause_video_press;
        public static final int tt_new_play_video = R.drawable.tt_new_play_video;
        public static final int tt_normalscreen_loading = R.drawable.tt_normalscreen_loading;
        public static final int tt_play_movebar_textpage = R.drawable.tt_play_movebar_textpage;
        public static final int tt_refreshing_video_textpage = R.drawable.tt_refreshing_video_textpage;
        public static final int tt_refreshing_video_textpage_normal = R.drawable.tt_refreshing_video_textpage_normal;
        public static final int tt_refreshing_video_textpage_pressed = R.drawable.tt_refreshing_video_textpage_pressed;
        public static final int tt_reward_countdown_bg = R.drawable.tt_reward_countdown_bg;
        public static final int tt_reward_full_new_bar_bg = R.drawable.tt_reward_full_new_bar_bg;
        public static final int tt_reward_full_new_bar_btn_bg = R.drawable.tt_reward_full_new_bar_btn_bg;
        public static final int tt_reward_full_video_backup_btn_bg = R.drawable.tt_reward_full_video_backup_btn_bg;
        public static final int tt_reward_video_download_btn_bg = R.drawable.tt_reward_video_download_btn_bg;
        public static final int tt_seek_progress = R.drawable.tt_seek_progress;
        public static final int tt_seek_thumb = R.drawable.tt_seek_thumb;
        public static final int tt_seek_thumb_fullscreen = R.drawable.tt_seek_thumb_fullscreen;
        public static final int tt_seek_thumb_fullscreen_press = R.drawable.tt_seek_thumb_fullscreen_press;
        public static final int tt_seek_thumb_fullscreen_selector = R.drawable.tt_seek_thumb_fullscreen_selector;
        public static final int tt_seek_thumb_normal = R.drawable.tt_seek_thumb_normal;
        public static final int tt_seek_thumb_press = R.drawable.tt_seek_thumb_press;
        public static final int tt_shadow_btn_back = R.drawable.tt_shadow_btn_back;
        public static final int tt_shadow_btn_back_withoutnight = R.drawable.tt_shadow_btn_back_withoutnight;
        public static final int tt_shadow_fullscreen_top = R.drawable.tt_shadow_fullscreen_top;
        public static final int tt_shadow_lefterback_titlebar = R.drawable.tt_shadow_lefterback_titlebar;
        public static final int tt_shadow_lefterback_titlebar_press = R.drawable.tt_shadow_lefterback_titlebar_press;
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = R.drawable.tt_shadow_lefterback_titlebar_press_withoutnight;
        public static final int tt_shadow_lefterback_titlebar_withoutnight = R.drawable.tt_shadow_lefterback_titlebar_withoutnight;
        public static final int tt_shrink_fullscreen = R.drawable.tt_shrink_fullscreen;
        public static final int tt_shrink_video = R.drawable.tt_shrink_video;
        public static final int tt_skip_text_bg = R.drawable.tt_skip_text_bg;
        public static final int tt_splash_mute = R.drawable.tt_splash_mute;
        public static final int tt_splash_unmute = R.drawable.tt_splash_unmute;
        public static final int tt_star_empty_bg = R.drawable.tt_star_empty_bg;
        public static final int tt_star_full_bg = R.drawable.tt_star_full_bg;
        public static final int tt_stop_movebar_textpage = R.drawable.tt_stop_movebar_textpage;
        public static final int tt_titlebar_close_drawable = R.drawable.tt_titlebar_close_drawable;
        public static final int tt_titlebar_close_for_dark = R.drawable.tt_titlebar_close_for_dark;
        public static final int tt_titlebar_close_press = R.drawable.tt_titlebar_close_press;
        public static final int tt_titlebar_close_press_for_dark = R.drawable.tt_titlebar_close_press_for_dark;
        public static final int tt_titlebar_close_seletor = R.drawable.tt_titlebar_close_seletor;
        public static final int tt_titlebar_close_seletor_for_dark = R.drawable.tt_titlebar_close_seletor_for_dark;
        public static final int tt_unmute = R.drawable.tt_unmute;
        public static final int tt_video_black_desc_gradient = R.drawable.tt_video_black_desc_gradient;
        public static final int tt_video_close_drawable = R.drawable.tt_video_close_drawable;
        public static final int tt_video_loading_progress_bar = R.drawable.tt_video_loading_progress_bar;
        public static final int tt_video_progress_drawable = R.drawable.tt_video_progress_drawable;
        public static final int tt_video_traffic_continue_play_bg = R.drawable.tt_video_traffic_continue_play_bg;
        public static final int tt_white_lefterbackicon_titlebar = R.drawable.tt_white_lefterbackicon_titlebar;
        public static final int tt_white_lefterbackicon_titlebar_press = R.drawable.tt_white_lefterbackicon_titlebar_press;
        public static final int uc_magic_item_bg = R.drawable.uc_magic_item_bg;
        public static final int uc_magic_topic_icon = R.drawable.uc_magic_topic_icon;
        public static final int ucrop_ic_angle = R.drawable.ucrop_ic_angle;
        public static final int ucrop_ic_done = R.drawable.ucrop_ic_done;
        public static final int ucrop_shadow_upside = R.drawable.ucrop_shadow_upside;
        public static final int ucrop_time_back = R.drawable.ucrop_time_back;
        public static final int ucrop_vector_ic_crop = R.drawable.ucrop_vector_ic_crop;
        public static final int ucrop_vector_loader = R.drawable.ucrop_vector_loader;
        public static final int ucrop_vector_loader_animated = R.drawable.ucrop_vector_loader_animated;
        public static final int umeng_socialize_back_icon = R.drawable.umeng_socialize_back_icon;
        public static final int umeng_socialize_btn_bg = R.drawable.umeng_socialize_btn_bg;
        public static final int umeng_socialize_copy = R.drawable.umeng_socialize_copy;
        public static final int umeng_socialize_copyurl = R.drawable.umeng_socialize_copyurl;
        public static final int umeng_socialize_delete = R.drawable.umeng_socialize_delete;
        public static final int umeng_socialize_edit_bg = R.drawable.umeng_socialize_edit_bg;
        public static final int umeng_socialize_fav = R.drawable.umeng_socialize_fav;
        public static final int umeng_socialize_menu_default = R.drawable.umeng_socialize_menu_default;
        public static final int umeng_socialize_more = R.drawable.umeng_socialize_more;
        public static final int umeng_socialize_qq = R.drawable.umeng_socialize_qq;
        public static final int umeng_socialize_qzone = R.drawable.umeng_socialize_qzone;
        public static final int umeng_socialize_share_music = R.drawable.umeng_socialize_share_music;
        public static final int umeng_socialize_share_video = R.drawable.umeng_socialize_share_video;
        public static final int umeng_socialize_share_web = R.drawable.umeng_socialize_share_web;
        public static final int umeng_socialize_sina = R.drawable.umeng_socialize_sina;
        public static final int umeng_socialize_wechat = R.drawable.umeng_socialize_wechat;
        public static final int umeng_socialize_wxcircle = R.drawable.umeng_socialize_wxcircle;
        public static final int unvote_icon = R.drawable.unvote_icon;
        public static final int update_icon_close = R.drawable.update_icon_close;
        public static final int update_icon_default = R.drawable.update_icon_default;
        public static final int update_pb_thumb = R.drawable.update_pb_thumb;
        public static final int user_euro_rank_no1 = R.drawable.user_euro_rank_no1;
        public static final int user_euro_rank_no2 = R.drawable.user_euro_rank_no2;
        public static final int user_euro_rank_no3 = R.drawable.user_euro_rank_no3;
        public static final int user_euro_rank_no_head = R.drawable.user_euro_rank_no_head;
        public static final int user_euro_rank_ribbon = R.drawable.user_euro_rank_ribbon;
        public static final int user_euro_rank_top = R.drawable.user_euro_rank_top;
        public static final int user_european_rank_shadow = R.drawable.user_european_rank_shadow;
        public static final int vote_end_icon = R.drawable.vote_end_icon;
        public static final int vote_selected_icon = R.drawable.vote_selected_icon;
        public static final int vote_unselect_icon = R.drawable.vote_unselect_icon;
        public static final int voted_icon = R.drawable.voted_icon;
        public static final int votepic_progress_bg = R.drawable.votepic_progress_bg;
        public static final int votepic_selected_icon = R.drawable.votepic_selected_icon;
        public static final int votepic_unselect_icon = R.drawable.votepic_unselect_icon;
        public static final int voteworld_progress_bg = R.drawable.voteworld_progress_bg;
        public static final int waterfall_guide_bg1 = R.drawable.waterfall_guide_bg1;
        public static final int waterfall_guide_bg2 = R.drawable.waterfall_guide_bg2;
        public static final int waterfall_item_pic_bg = R.drawable.waterfall_item_pic_bg;
        public static final int waterfall_item_txt_bg = R.drawable.waterfall_item_txt_bg;
        public static final int waterfall_report_icon = R.drawable.waterfall_report_icon;
        public static final int waterfall_video_play_icon = R.drawable.waterfall_video_play_icon;
        public static final int wenzi_bgm = R.drawable.wenzi_bgm;
        public static final int white_circle_icon = R.drawable.white_circle_icon;
    }

    /**
     * 动画
     */
    public static final class Anim {
        /**
         * Animation ids follow the same rules as the drawables: they are generated per build and
         * are valid only while R.anim keeps the name. This class is also initialized separately
         * from Drawable2, so using one never loads the other.
         */
        public static final int abc_fade_in = R.anim.abc_fade_in;
        public static final int abc_fade_out = R.anim.abc_fade_out;
        public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
        public static final int abc_popup_enter = R.anim.abc_popup_enter;
        public static final int abc_popup_exit = R.anim.abc_popup_exit;
        public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
        public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
        public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
        public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
        public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
        public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
        public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
        public static final int anim_magicred_in = R.anim.anim_magicred_in;
        public static final int anim_no = R.anim.anim_no;
        public static final int bottom_out = R.anim.bottom_out;
        public static final int creator_bottom_in = R.anim.creator_bottom_in;
        public static final int creator_bottom_out = R.anim.creator_bottom_out;
        public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
        public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
        public static final int design_snackbar_in = R.anim.design_snackbar_in;
        public static final int design_snackbar_out = R.anim.design_snackbar_out;
        /**
         * When passed to Activity.overridePendingTransition, enter and exit each take their own
         * id, and passing 0 for one side means no animation on that side.
         */
        public static final int dialog_enter = R.anim.dialog_enter;
        public static final int dialog_exit = R.anim.dialog_exit;
        public static final int enter_from_bottom = R.anim.enter_from_bottom;
        public static final int enter_image = R.anim.enter_image;
        public static final int exit_image = R.anim.exit_image;
        public static final int exit_to_bottom = R.anim.exit_to_bottom;
        public static final int left_in = R.anim.left_in;
        public static final int left_out = R.anim.left_out;
        public static final int magic_light_bg_anim = R.anim.magic_light_bg_anim;
        public static final int qihoovideolib_rotate_anim = R.anim.qihoovideolib_rotate_anim;
        public static final int right_in = R.anim.right_in;
        public static final int right_out = R.anim.right_out;
        public static final int slide_from_left = R.anim.slide_from_left;
        public static final int slide_from_right = R.anim.slide_from_right;
        public static final int slide_to_left = R.anim.slide_to_left;
        public static final int slide_to_right = R.anim.slide_to_right;
        public static final int tt_dislike_animation_dismiss = R.anim.tt_dislike_animation_dismiss;
        public static final int tt_dislike_animation_show = R.anim.tt_dislike_animation_show;
        public static final int ucrop_loader_circle_path = R.anim.ucrop_loader_circle_path;
        public static final int ucrop_loader_circle_scale = R.anim.ucrop_loader_circle_scale;
    }
}
