package com.lorbenix.fascinated.article;

/**
 * ResourceIds only groups nested holders of constants. It declares no state or behaviour of its
 * own.
 */
public final class ResourceIds {
	/*
	 * Drawable resource identifiers.
	 */
	public static final class Drawable2{

		/**
		 * Every constant in Drawable2 has 0x7f08 in its upper 16 bits, and only the low 16 bits
		 * differ. Names are listed alphabetically and values rise strictly down the list, so no
		 * two names share a value. Keep both orders when adding an entry.
		 */
		public static final int abc_btn_borderless_material = 0x7f080008;

		public static final int abc_btn_check_material = 0x7f080009;

		public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

		public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

		public static final int abc_btn_colored_material = 0x7f08000c;

		public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

		public static final int abc_btn_radio_material = 0x7f08000e;

		public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

		public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

		public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

		public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

		public static final int abc_cab_background_internal_bg = 0x7f080013;

		public static final int abc_cab_background_top_material = 0x7f080014;

		public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

		public static final int abc_control_background_material = 0x7f080016;

		public static final int abc_dialog_material_background = 0x7f080017;

		public static final int abc_edit_text_material = 0x7f080018;

		public static final int abc_ic_ab_back_material = 0x7f080019;

		public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

		public static final int abc_ic_clear_material = 0x7f08001b;

		public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

		public static final int abc_ic_go_search_api_material = 0x7f08001d;

		public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

		public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

		public static final int abc_ic_menu_overflow_material = 0x7f080020;

		public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

		public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

		public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

		public static final int abc_ic_search_api_material = 0x7f080024;

		public static final int abc_ic_star_black_16dp = 0x7f080025;

		public static final int abc_ic_star_black_36dp = 0x7f080026;

		public static final int abc_ic_star_black_48dp = 0x7f080027;

		public static final int abc_ic_star_half_black_16dp = 0x7f080028;

		public static final int abc_ic_star_half_black_36dp = 0x7f080029;

		public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

		public static final int abc_ic_voice_search_api_material = 0x7f08002b;

		public static final int abc_item_background_holo_dark = 0x7f08002c;

		public static final int abc_item_background_holo_light = 0x7f08002d;

		public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;

		public static final int abc_list_focused_holo = 0x7f08002f;

		public static final int abc_list_longpressed_holo = 0x7f080030;

		public static final int abc_list_pressed_holo_dark = 0x7f080031;

		public static final int abc_list_pressed_holo_light = 0x7f080032;

		public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;

		public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;

		public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;

		public static final int abc_list_selector_disabled_holo_light = 0x7f080036;

		public static final int abc_list_selector_holo_dark = 0x7f080037;

		public static final int abc_list_selector_holo_light = 0x7f080038;

		public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;

		public static final int abc_popup_background_mtrl_mult = 0x7f08003a;

		public static final int abc_ratingbar_indicator_material = 0x7f08003b;

		public static final int abc_ratingbar_material = 0x7f08003c;

		public static final int abc_ratingbar_small_material = 0x7f08003d;

		public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;

		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;

		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;

		public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;

		public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;

		public static final int abc_seekbar_thumb_material = 0x7f080043;

		public static final int abc_seekbar_tick_mark_material = 0x7f080044;

		public static final int abc_seekbar_track_material = 0x7f080045;

		public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;

		public static final int abc_spinner_textfield_background_material = 0x7f080047;

		public static final int abc_switch_thumb_material = 0x7f080048;

		public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

		public static final int abc_tab_indicator_material = 0x7f08004a;

		public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

		public static final int abc_text_cursor_material = 0x7f08004c;

		public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;

		public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;

		public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;

		public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;

		public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;

		public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;

		public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;

		public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;

		public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;

		public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;

		public static final int abc_textfield_search_material = 0x7f080057;

		public static final int abc_vector_test = 0x7f080058;

		public static final int appdownloader_action_bg = 0x7f080059;

		public static final int appdownloader_ad_detail_download_progress = 0x7f08005a;

		public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f08005b;

		public static final int appdownloader_detail_download_success_bg = 0x7f08005c;

		public static final int appdownloader_download_progress_bar_horizontal = 0x7f08005d;

		public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f08005e;

		public static final int arrow_down = 0x7f08005f;

		public static final int arrow_up = 0x7f080060;

		public static final int article_blacklist_back_icon = 0x7f080061;

		public static final int article_blacklist_bg = 0x7f080062;

		public static final int article_blacklist_gray_icon = 0x7f080063;

		public static final int article_blacklist_light_icon = 0x7f080064;

		public static final int article_blacklist_next_icon = 0x7f080065;

		public static final int article_blacklist_tips_icon = 0x7f080066;

		public static final int article_blacklist_up_bg = 0x7f080067;

		public static final int article_comment_sort = 0x7f080068;

		public static final int article_godreply_more_icon = 0x7f080069;

		/**
		 * The order follows the names as text, not any size they mention: 1080, 2k, 4k, then 720.
		 * Their values run 0x7f08006a to 0x7f08006d in that same order.
		 */
		public static final int article_imagefull_1080 = 0x7f08006a;

		public static final int article_imagefull_2k = 0x7f08006b;

		public static final int article_imagefull_4k = 0x7f08006c;

		public static final int article_imagefull_720 = 0x7f08006d;

		public static final int article_item_ouqi_no = 0x7f08006e;

		public static final int article_item_ouqi_yes = 0x7f08006f;

		public static final int article_list_style_icon;

		public static final int article_nointerest_icon = 0x7f080071;

		public static final int article_notice_page_bg = 0x7f080072;

		public static final int article_notice_sortbg = 0x7f080073;

		public static final int article_pull_black_icon = 0x7f080074;

		public static final int article_shield_bg = 0x7f080075;

		public static final int article_shield_waterfall_bg = 0x7f080076;

		public static final int article_shieldtag_icon = 0x7f080077;

		public static final int article_style_btn_bg = 0x7f080078;

		public static final int article_waterfall_style_icon;

		public static final int article_waterfall_tag_bg = 0x7f08007a;

		public static final int atme = 0x7f08007b;

		/**
		 * The first large gap is here. atme is 0x7f08007b and this is 0x7f08009d, a jump of 0x22
		 * (34), and no constant in this class uses the values between them.
		 */
		public static final int avd_hide_password = 0x7f08009d;

		public static final int avd_show_password = 0x7f08009e;

		public static final int bg_shadow = 0x7f08009f;

		public static final int bg_wave = 0x7f0800a0;

		public static final int bg_wave2 = 0x7f0800a1;

		public static final int blacklist_button1_bg = 0x7f0800a2;

		public static final int blacklist_button2_bg = 0x7f0800a3;

		/**
		 * There is a gap of 11 before this entry, from 0x7f0800a3 to 0x7f0800ae.
		 */
		public static final int block_icon_left = 0x7f0800ae;

		public static final int block_icon_left_white = 0x7f0800af;

		/**
		 * There is a gap of 17 before this entry, from 0x7f0800af to 0x7f0800c0.
		 */
		public static final int btn_radius_20ffffff = 0x7f0800c0;

		public static final int btn_radius_3_f7 = 0x7f0800c1;

		public static final int btn_radius_40 = 0x7f0800c2;

		public static final int btn_radius_404040_16dp = 0x7f0800c3;

		public static final int btn_radius_4_fff = 0x7f0800c4;

		public static final int btn_radius_8397e7 = 0x7f0800c5;

		public static final int btn_radius_874ca3 = 0x7f0800c6;

		public static final int btn_radius_bottom_5_eee = 0x7f0800c7;

		public static final int btn_radius_bottom_5_fff = 0x7f0800c8;

		public static final int btn_radius_e3a036 = 0x7f0800c9;

		public static final int btn_radius_f3d839_16dp = 0x7f0800ca;

		public static final int btn_radius_fc737a = 0x7f0800cb;

		public static final int btn_radius_ffcd81 = 0x7f0800cc;

		public static final int btn_radius_ffda01 = 0x7f0800cd;

		public static final int btn_radius_ffe444 = 0x7f0800ce;

		public static final int btn_radius_ffffff_4dp = 0x7f0800cf;

		public static final int btn_radius_stroke_ffcd81 = 0x7f0800d0;

		public static final int btn_radius_top_5_eee = 0x7f0800d1;

		public static final int btn_radius_top_5_fff = 0x7f0800d2;

		public static final int btn_selector_bottom_corner_white = 0x7f0800d3;

		public static final int btn_selector_top_corner_white = 0x7f0800d4;

		public static final int btn_selector_white = 0x7f0800d5;

		public static final int btn_translate_radius4_81889a = 0x7f0800d6;

		public static final int btn_translate_radius4_ffffff = 0x7f0800d7;

		public static final int btn_translate_radius7_ffda01 = 0x7f0800d8;

		public static final int but_icon_360 = 0x7f0800d9;

		public static final int but_icon_chinamobile = 0x7f0800da;

		public static final int but_icon_chinatelecom = 0x7f0800db;

		public static final int but_icon_overseas = 0x7f0800dc;

		public static final int but_icon_phone = 0x7f0800dd;

		public static final int but_icon_qq = 0x7f0800de;

		public static final int but_icon_sms = 0x7f0800df;

		public static final int but_icon_weibo = 0x7f0800e0;

		public static final int but_icon_weixin = 0x7f0800e1;

		public static final int chat_mine_msg_bg = 0x7f0800e2;

		public static final int chat_other_msg_bg = 0x7f0800e3;

		public static final int close_dialog = 0x7f0800e4;

		public static final int close_dialog_white = 0x7f0800e5;

		public static final int collect_list_no = 0x7f0800e6;

		public static final int collect_list_yes = 0x7f0800e7;

		public static final int comment_create_icon_add = 0x7f0800e8;

		public static final int comment_create_icon_at = 0x7f0800e9;

		public static final int comment_create_icon_delete = 0x7f0800ea;

		public static final int comment_create_icon_expand = 0x7f0800eb;

		public static final int comment_create_icon_gif_add = 0x7f0800ec;

		public static final int comment_edit_icon = 0x7f0800ed;

		public static final int comment_icon_gif_close = 0x7f0800ee;

		public static final int comment_icon_gif_new = 0x7f0800ef;

		public static final int comment_icon_input_close = 0x7f0800f0;

		public static final int comment_icon_search = 0x7f0800f1;

		public static final int comment_reply_btn_bg = 0x7f0800f2;

		public static final int comment_reply_edit_bg = 0x7f0800f3;

		public static final int comment_replyedit_icon = 0x7f0800f4;

		public static final int common_black_icon = 0x7f0800f5;

		public static final int common_comment_icon = 0x7f0800f6;

		public static final int common_empty_icon = 0x7f0800f7;

		public static final int common_empty_icon_white = 0x7f0800f8;

		public static final int common_error_icon = 0x7f0800f9;

		public static final int common_gray_stroke_btn = 0x7f0800fa;

		public static final int common_icon_chat = 0x7f0800fb;

		public static final int common_icon_link_left = 0x7f0800fc;

		public static final int common_icon_select_gray_st = 0x7f0800fd;

		public static final int common_icon_select_no_gray = 0x7f0800fe;

		public static final int common_icon_select_no_trg = 0x7f0800ff;

		public static final int common_icon_select_tragray_st = 0x7f080100;

		public static final int common_icon_select_yes = 0x7f080101;

		public static final int common_info_icon = 0x7f080102;

		public static final int common_item_arrows = 0x7f080103;

		public static final int common_red_round_bg = 0x7f080104;

		public static final int common_red_small_nod = 0x7f080105;

		public static final int common_report_icon = 0x7f080106;

		public static final int common_shield_icon = 0x7f080107;

		public static final int common_switch = 0x7f080108;

		public static final int common_switch_off = 0x7f080109;

		public static final int common_switch_on = 0x7f08010a;

		public static final int common_toobar_bg = 0x7f08010b;

		public static final int common_toobar_icon_back = 0x7f08010c;

		public static final int common_toobar_icon_back_white = 0x7f08010d;

		public static final int common_toobar_icon_more = 0x7f08010e;

		public static final int common_toobar_icon_share = 0x7f08010f;

		public static final int common_toobar_icon_share_black = 0x7f080110;

		public static final int common_toobar_icon_shop = 0x7f080111;

		public static final int common_toobar_icon_yellow_more;

		public static final int common_toobar_otherperson_pager = 0x7f080113;

		public static final int common_toobar_setting_back = 0x7f080114;

		public static final int common_toobar_task = 0x7f080115;

		public static final int common_toobar_white_bg;

		public static final int common_toobar_white_icon_back;

		public static final int common_toobar_white_icon_back2 = 0x7f080118;

		public static final int common_toobar_yellow_icon_back;

		public static final int common_top_progressbar = 0x7f08011a;

		public static final int common_zan_selected;

		public static final int common_zan_unselected;

		public static final int creator_add_icon_audio = 0x7f08011e;

		public static final int creator_add_icon_img = 0x7f08011f;

		public static final int creator_add_icon_video = 0x7f080120;

		public static final int creator_audio_bg = 0x7f080121;

		public static final int creator_audio_icon_pause = 0x7f080122;

		public static final int creator_audio_icon_play = 0x7f080123;

		public static final int creator_audio_long_above = 0x7f080124;

		public static final int creator_audio_long_back = 0x7f080125;

		public static final int creator_audio_long_cursor = 0x7f080126;

		public static final int creator_audio_seek = 0x7f080127;

		public static final int creator_audio_short_icon = 0x7f080128;

		public static final int creator_cancel_upload_video = 0x7f080129;

		public static final int creator_color_f2f2f2_round = 0x7f08012a;

		public static final int creator_copyright_choose = 0x7f08012b;

		public static final int creator_copyright_icon = 0x7f08012c;

		public static final int creator_cr_choose_no = 0x7f08012d;

		public static final int creator_cr_choose_yes = 0x7f08012e;

		public static final int creator_create_icon_delete = 0x7f08012f;

		public static final int creator_create_icon_play = 0x7f080130;

		public static final int creator_delete_icon_audio = 0x7f080131;

		public static final int creator_edit_img_add_icon = 0x7f080132;

		public static final int creator_gametoolbg_add = 0x7f080133;

		public static final int creator_pop_bg = 0x7f080134;

		public static final int creator_pop_icon_add = 0x7f080135;

		public static final int creator_pop_icon_audio = 0x7f080136;

		public static final int creator_pop_icon_close = 0x7f080137;

		public static final int creator_pop_icon_normal = 0x7f080138;

		public static final int creator_pop_icon_qa = 0x7f080139;

		public static final int creator_pop_icon_video = 0x7f08013a;

		public static final int creator_pop_icon_vote = 0x7f08013b;

		public static final int creator_pop_icon_web = 0x7f08013c;

		public static final int creator_tab_bg = 0x7f08013d;

		public static final int creator_tab_bg_left = 0x7f08013e;

		public static final int creator_tab_bg_right = 0x7f08013f;

		public static final int creator_tag_bg_item_no = 0x7f080140;

		public static final int creator_tag_delete = 0x7f080141;

		public static final int creator_tag_icon_add = 0x7f080142;

		public static final int creator_vote_icon_delete = 0x7f080143;

		public static final int creator_web_url_bg = 0x7f080144;

		public static final int design_bottom_navigation_item_background = 0x7f080145;

		public static final int design_fab_background = 0x7f080146;

		public static final int design_ic_visibility = 0x7f080147;

		public static final int design_ic_visibility_off = 0x7f080148;

		public static final int design_password_eye = 0x7f080149;

		public static final int design_snackbar_background = 0x7f08014a;

		public static final int dialog_base_bg = 0x7f08014b;

		public static final int dialog_bg = 0x7f08014c;

		public static final int dialog_btn1_bg = 0x7f08014d;

		public static final int dialog_button2_selector = 0x7f08014e;

		public static final int dialog_icon_warn = 0x7f08014f;

		public static final int dialog_mine_bg = 0x7f080150;

		public static final int dialog_sel_sex_bg = 0x7f080151;

		public static final int dialog_top_bg = 0x7f080152;

		public static final int dialog_unsel_sex_bg = 0x7f080153;

		public static final int dialog_update_bg = 0x7f080154;

		public static final int dialog_update_btn_bg = 0x7f080155;

		public static final int dialog_update_pb_bg = 0x7f080156;

		public static final int dialog_update_pb_p = 0x7f080157;

		public static final int dialog_update_pb_p_s = 0x7f080158;

		public static final int discovery_banner_indicator_selected;

		public static final int discovery_banner_indicator_unselected;

		public static final int discovery_follow_btn = 0x7f08015b;

		public static final int discovery_follow_item_bg = 0x7f08015c;

		public static final int discovery_follow_login_btn = 0x7f08015d;

		public static final int empty_divider = 0x7f08015e;

		public static final int european_gas_bottle_select;

		public static final int european_gas_bottle_unselect;

		public static final int european_gas_notice_valbg = 0x7f080162;

		public static final int face_v = 0x7f080163;

		public static final int fans = 0x7f080164;

		public static final int fleet_add_normal = 0x7f080165;

		public static final int follow = 0x7f080166;

		public static final int gif_preview_bg = 0x7f080167;

		public static final int god_reply = 0x7f080168;

		public static final int gphandbook_guidance_close = 0x7f080169;

		public static final int growingup_dialog_collect = 0x7f08016a;

		public static final int growingup_dialog_tips = 0x7f08016b;

		public static final int growingup_goodstips_bg = 0x7f08016c;

		public static final int growingup_pop_btn_bg = 0x7f08016d;

		public static final int growingup_pop_icon_close = 0x7f08016e;

		public static final int guidance_closed_icon = 0x7f08016f;

		/**
		 * There is a gap of 4 before this entry, from 0x7f08016f to 0x7f080173.
		 */
		public static final int haixing1 = 0x7f080173;

		public static final int haixing2 = 0x7f080174;

		public static final int haixing_top1 = 0x7f080175;

		public static final int haixing_top2 = 0x7f080176;

		public static final int haixing_top3 = 0x7f080177;

		public static final int haixing_white = 0x7f080178;

		public static final int homepage_edit_icon = 0x7f080179;

		public static final int hot_null = 0x7f08017a;

		public static final int hot_red = 0x7f08017b;

		public static final int icon_360 = 0x7f08017c;

		public static final int icon_avatar_default;

		public static final int icon_chinamobile = 0x7f08017e;

		public static final int icon_chinatelecom = 0x7f08017f;

		public static final int icon_img_default;

		public static final int icon_overseas = 0x7f080182;

		public static final int icon_prompt = 0x7f080183;

		public static final int icon_qq = 0x7f080184;

		public static final int icon_shouji = 0x7f080185;

		public static final int icon_sms = 0x7f080186;

		public static final int icon_user_code_failure = 0x7f080187;

		public static final int icon_user_complete_data = 0x7f080188;

		public static final int icon_user_default_head = 0x7f080189;

		public static final int icon_user_head_default = 0x7f08018a;

		public static final int icon_warning = 0x7f08018b;

		public static final int icon_weibo = 0x7f08018c;

		public static final int icon_weixin = 0x7f08018d;

		/**
		 * There is a gap of 17 before this entry, from 0x7f08018d to 0x7f08019e.
		 */
		public static final int image_detail_bg = 0x7f08019e;

		public static final int image_detail_bg_bottom = 0x7f08019f;

		public static final int image_detail_bg_left = 0x7f0801a0;

		public static final int image_detail_bg_right = 0x7f0801a1;

		public static final int image_detail_bg_top = 0x7f0801a2;

		/**
		 * There is a gap of 29 before this entry, from 0x7f0801a2 to 0x7f0801bf.
		 */
		public static final int interact_landlord_icon = 0x7f0801bf;

		public static final int interat_bottom_edit_icon = 0x7f0801c0;

		public static final int item_background_holo_dark = 0x7f0801c1;

		public static final int item_background_holo_light = 0x7f0801c2;

		public static final int jotme_wiki_icon = 0x7f0801c3;

		public static final int lorbenix_search_icon = 0x7f0801c4;

		public static final int jumpto_my_lineup_btn = 0x7f0801c5;

		/**
		 * There is a gap of 3 before this entry, from 0x7f0801c5 to 0x7f0801c8.
		 */
		public static final int list_focused_holo = 0x7f0801c8;

		public static final int list_longpressed_holo = 0x7f0801c9;

		public static final int list_pressed_holo_dark = 0x7f0801ca;

		public static final int list_pressed_holo_light = 0x7f0801cb;

		public static final int list_selector_background_transition_holo_dark = 0x7f0801cc;

		public static final int list_selector_background_transition_holo_light = 0x7f0801cd;

		public static final int list_selector_disabled_holo_dark = 0x7f0801ce;

		public static final int list_selector_disabled_holo_light = 0x7f0801cf;

		public static final int loading_more = 0x7f0801d0;

		public static final int loading_more_img = 0x7f0801d1;

		public static final int local_audio_back = 0x7f0801d2;

		public static final int local_camera_icon = 0x7f0801d3;

		public static final int local_default_image = 0x7f0801d4;

		public static final int local_icon_data_no = 0x7f0801d5;

		public static final int local_icon_data_select = 0x7f0801d6;

		public static final int local_icon_more_arror = 0x7f0801d7;

		public static final int local_image_bg_seleted = 0x7f0801d8;

		public static final int local_video_icon = 0x7f0801d9;

		public static final int magic = 0x7f0801da;

		public static final int magic_bubble = 0x7f0801db;

		public static final int magic_list_background = 0x7f0801dc;

		public static final int magic_list_background_bottom = 0x7f0801dd;

		public static final int magic_list_background_top = 0x7f0801de;

		public static final int magic_page_bg = 0x7f0801df;

		public static final int magic_pop_btn_bg = 0x7f0801e0;

		public static final int magic_pop_icon_close = 0x7f0801e1;

		public static final int magic_pop_syssend_icon = 0x7f0801e2;

		public static final int magic_rank_bg = 0x7f0801e3;

		public static final int magic_red_packet_bg;

		public static final int magic_red_packet_button;

		public static final int magic_reward_edit_bg = 0x7f0801e6;

		public static final int magic_right_img = 0x7f0801e7;

		public static final int magic_role_icon = 0x7f0801e8;

		/**
		 * The four star icons take consecutive values, 0x7f0801e9 to 0x7f0801ec, matching the
		 * numeric suffixes 1 to 4 in order.
		 */
		public static final int magic_star_icon_1 = 0x7f0801e9;

		public static final int magic_star_icon_2 = 0x7f0801ea;

		public static final int magic_star_icon_3 = 0x7f0801eb;

		public static final int magic_star_icon_4 = 0x7f0801ec;

		public static final int magic_success_anim_lightbg = 0x7f0801ed;

		public static final int magic_ticket_background = 0x7f0801ee;

		public static final int magic_ticket_right = 0x7f0801ef;

		public static final int magic_topic_img = 0x7f0801f0;

		/**
		 * There is a gap of 2 before this entry, from 0x7f0801f0 to 0x7f0801f2, so the values of
		 * neighbouring names are not always one apart.
		 */
		public static final int mine_collect = 0x7f0801f2;

		public static final int mine_comment = 0x7f0801f3;

		public static final int mine_fates = 0x7f0801f4;

		public static final int mine_gas = 0x7f0801f5;

		public static final int mine_info_arrow = 0x7f0801f6;

		public static final int mine_integral = 0x7f0801f7;

		public static final int mine_item_arrows = 0x7f0801f8;

		public static final int mine_like = 0x7f0801f9;

		public static final int mine_magic = 0x7f0801fa;

		public static final int mine_msg = 0x7f0801fb;

		public static final int mine_msg_at_icon = 0x7f0801fc;

		public static final int mine_msg_cj = 0x7f0801fd;

		public static final int mine_msg_sys_icon = 0x7f0801fe;

		public static final int mine_msg_zp = 0x7f0801ff;

		public static final int mine_prpr = 0x7f080200;

		public static final int mine_recv_follow = 0x7f080201;

		public static final int mine_setting = 0x7f080202;

		public static final int mine_topic = 0x7f080203;

		public static final int mine_wallet = 0x7f080204;

		public static final int my_magic_img = 0x7f080205;

		public static final int myblack_item_btn = 0x7f080206;

		public static final int myinteract_next_icon = 0x7f080207;

	}

}
