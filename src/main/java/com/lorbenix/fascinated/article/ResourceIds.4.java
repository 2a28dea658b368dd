package com.lorbenix.fascinated.article;

/**
 * Holds only int resource ids, grouped by kind in the nested classes. Each value has to equal the
 * id of the resource with the same name. A wrong value makes a lookup hit a different resource or
 * none at all, and the compiler cannot catch that.
 */
public final class ResourceIds {

    /**
     * Layout ids. The values rise with the alphabetical order of the names, not with the order of
     * the declarations. For example, article_filter_block_layout (2131427366) is declared after
     * article_filter_waterfall_layout (2131427371), yet it sorts and numbers lower. No two names
     * in this class share a value.
     */
    public static final class ArticleLayout {

        /**
         * Lowest layout id in this class. Each next name in sort order is one higher, up to
         * article_rec_main at 2131427384.
         */
        public static final int abc_action_bar_title_item = 2131427328;

        public static final int abc_action_bar_up_container = 2131427329;

        public static final int abc_action_menu_item_layout = 2131427330;

        public static final int abc_action_menu_layout = 2131427331;

        public static final int abc_action_mode_bar = 2131427332;

        public static final int abc_action_mode_close_item_material = 2131427333;

        public static final int abc_activity_chooser_view = 2131427334;

        public static final int abc_activity_chooser_view_list_item = 2131427335;

        public static final int abc_alert_dialog_button_bar_material = 2131427336;

        public static final int abc_alert_dialog_material = 2131427337;

        public static final int abc_alert_dialog_title_material = 2131427338;

        public static final int abc_dialog_title_material = 2131427339;

        public static final int abc_expanded_menu_layout = 2131427340;

        public static final int abc_list_menu_item_checkbox = 2131427341;

        public static final int abc_list_menu_item_icon = 2131427342;

        public static final int abc_list_menu_item_layout = 2131427343;

        public static final int abc_list_menu_item_radio = 2131427344;

        public static final int abc_popup_menu_header_item_layout = 2131427345;

        public static final int abc_popup_menu_item_layout = 2131427346;

        public static final int abc_screen_content_include = 2131427347;

        public static final int abc_screen_simple = 2131427348;

        public static final int abc_screen_simple_overlay_action_mode = 2131427349;

        public static final int abc_screen_toolbar = 2131427350;

        public static final int abc_search_dropdown_item_icons_2line = 2131427351;

        public static final int abc_search_view = 2131427352;

        public static final int abc_select_dialog_material = 2131427353;

        public static final int abc_tooltip = 2131427354;

        public static final int account_list_dialog = 2131427355;

        public static final int account_list_item = 2131427356;

        public static final int activity_qrcode_ok = 2131427357;

        public static final int add_account_layout = 2131427358;

        /**
         * 2131427359 falls between add_account_layout (2131427358) and this id, and no name in
         * this class uses it.
         */
        public static final int appdownloader_notification_layout = 2131427360;

        public static final int article_article_item = 2131427361;

        /**
         * Blank final. The static block at the end of this class assigns it exactly once, as Java
         * requires for a static final field. A second assignment, or none, does not compile.
         */
        public static final int article_list_frag;

        public static final int article_list_main = 2131427375;

        public static final int article_main_scrollablelayout;

        public static final int article_notice_float = 2131427377;

        public static final int article_notice_float_item = 2131427378;

        public static final int article_notice_item = 2131427379;

        public static final int article_notice_ouqi_item = 2131427380;

        public static final int article_notice_page = 2131427381;

        public static final int article_notice_scroll_item = 2131427382;

        /**
         * Blank final, like article_list_frag. Its value comes from the static block and continues
         * the sequence after article_notice_scroll_item (2131427382).
         */
        public static final int article_rec_list;

        public static final int article_rec_main;

        public static final int article_filter_layout = 2131427369;

        public static final int article_filter_news_layout = 2131427370;

        public static final int article_filter_imagefull_layout = 2131427368;

        public static final int article_filter_waterfall_layout = 2131427371;

        public static final int article_filter_findpagead_layout = 2131427367;

        public static final int article_filter_block_layout = 2131427366;

        /**
         * Blank final. In sort order it sits between article_article_item (2131427361) and
         * article_banner_view_item (2131427363), so the static block gives it 2131427362.
         */
        public static final int article_banner_item;

        public static final int article_banner_view_item = 2131427363;

        public static final int article_comment_item = 2131427364;

        public static final int article_godreply_item = 2131427372;

        public static final int article_imagefull_item = 2131427373;

        public static final int article_comment_reply_item = 2131427365;

        // Layout ids follow the sequential resource numbering.
        static {
            // Values set here are not compile-time constants. They cannot appear in switch case
            // labels or annotation values. Other classes read them at run time instead of inlining
            // them, so that read first initializes this nested class.
            article_banner_item = 2131427362;
            article_list_frag = 2131427374;
            article_main_scrollablelayout = 2131427376;
            article_rec_list = 2131427383;
            article_rec_main = 2131427384;
        }
    }

    /**
     * String ids. The values follow the same name order as the layout ids, in plain character
     * order, where digits and uppercase letters sort before lowercase letters and underscore sorts
     * before lowercase letters. No two names here share a value.
     */
    public static final class StringIds {

        public static final int article_tab_id = 2131558482;

        public static final int article_tab_mtime = 2131558483;

        public static final int article_tab_default = 2131558479;

        /**
         * Character order, not numeric order. The suffixes 12, 124 and 14 sort in that sequence,
         * so the ids are 2131558485, 2131558486 and 2131558487, whatever order the lines are in.
         */
        public static final int articledetail_copyright_12 = 2131558485;

        public static final int articledetail_copyright_14 = 2131558487;

        public static final int articledetail_copyright_124 = 2131558486;

        public static final int comment_num_text = 2131558616;

        public static final int answer_num_text = 2131558440;

        public static final int article_tab_hot_7 = 2131558481;

        public static final int article_tab_hot = 2131558480;

        public static final int show_all_answer_num_text = 2131559327;

        public static final int show_all_comment = 2131559328;

        public static final int show_all_comment_num_text = 2131559329;

        public static final int show_all_answer = 2131559326;

        public static final int no_comment_text = 2131559010;

        public static final int owner_too_lazy_text = 2131559025;

        /**
         * Lowest string id in this class (2131558403), because an uppercase first letter sorts
         * before every lowercase one.
         */
        public static final int Net_Error = 2131558403;

        /**
         * The qihoo_accounts_ names run without a gap from 2131559109 to 2131559249, one per name
         * in sort order.
         */
        public static final int qihoo_accounts_dialog_error_btn_get_dynamic_repeat = 2131559109;

        public static final int qihoo_accounts_dialog_error_btn_sms_login = 2131559110;

        public static final int qihoo_accounts_dialog_error_connect_timeout = 2131559111;

        public static final int qihoo_accounts_dialog_error_content_bind_mobile = 2131559112;

        public static final int qihoo_accounts_dialog_error_email_reg_title = 2131559113;

        public static final int qihoo_accounts_dialog_error_empty_captcha = 2131559114;

        public static final int qihoo_accounts_dialog_error_http_error = 2131559115;

        public static final int qihoo_accounts_dialog_error_login_title = 2131559116;

        public static final int qihoo_accounts_dialog_error_message_active = 2131559117;

        public static final int qihoo_accounts_dialog_error_message_default = 2131559118;

        public static final int qihoo_accounts_dialog_error_mobile_reg_title = 2131559119;

        public static final int qihoo_accounts_dialog_error_no_captcha = 2131559120;

        public static final int qihoo_accounts_dialog_error_no_network = 2131559121;

        public static final int qihoo_accounts_dialog_error_out_of_valid_time = 2131559122;

        public static final int qihoo_accounts_dialog_error_reg_email_message_default_first = 2131559123;

        public static final int qihoo_accounts_dialog_error_reg_message_default_last = 2131559124;

        public static final int qihoo_accounts_dialog_error_reg_message_prompt_last = 2131559125;

        public static final int qihoo_accounts_dialog_error_reg_mobile_message_default_first = 2131559126;

        public static final int qihoo_accounts_dialog_error_remind = 2131559127;

        public static final int qihoo_accounts_dialog_error_ssl_exception = 2131559128;

        public static final int qihoo_accounts_dialog_error_title_bind_mobile = 2131559129;

        public static final int qihoo_accounts_dialog_error_title_forget_pwd = 2131559130;

        public static final int qihoo_accounts_dialog_error_trans_data = 2131559131;

        public static final int qihoo_accounts_dialog_error_trans_timeout = 2131559132;

        public static final int qihoo_accounts_dialog_error_up_reg_cannot_send = 2131559133;

        public static final int qihoo_accounts_dialog_opt_succ = 2131559134;

        public static final int qihoo_accounts_email_code_null = 2131559135;

        public static final int qihoo_accounts_email_input_hint = 2131559136;

        public static final int qihoo_accounts_findpwd_by_mobile_hint = 2131559137;

        public static final int qihoo_accounts_findpwd_by_mobile_reset = 2131559138;

        public static final int qihoo_accounts_findpwd_by_other = 2131559139;

        public static final int qihoo_accounts_findpwd_valid_phone = 2131559140;

        public static final int qihoo_accounts_goto_login = 2131559141;

        public static final int qihoo_accounts_image_captcha_error = 2131559142;

        public static final int qihoo_accounts_image_captcha_hint = 2131559143;

        public static final int qihoo_accounts_image_captcha_null = 2131559144;

        public static final int qihoo_accounts_last_login = 2131559145;

        public static final int qihoo_accounts_later_login = 2131559146;

        public static final int qihoo_accounts_later_modify = 2131559147;

        public static final int qihoo_accounts_leak_pwd = 2131559148;

        public static final int qihoo_accounts_leak_pwd_limit = 2131559149;

        public static final int qihoo_accounts_login_account_360_hint = 2131559150;

        public static final int qihoo_accounts_login_account_hint = 2131559151;

        public static final int qihoo_accounts_login_btn_text = 2131559152;

        public static final int qihoo_accounts_login_comp = 2131559153;

        public static final int qihoo_accounts_login_error_active_email = 2131559154;

        public static final int qihoo_accounts_login_error_captcha = 2131559155;

        public static final int qihoo_accounts_login_forget_password = 2131559156;

        public static final int qihoo_accounts_login_password_hint = 2131559157;

        public static final int qihoo_accounts_login_pwd_error_first = 2131559158;

        public static final int qihoo_accounts_login_pwd_error_last = 2131559159;

        public static final int qihoo_accounts_login_top_title = 2131559160;

        public static final int qihoo_accounts_not_login = 2131559161;

        public static final int qihoo_accounts_plant_auth_cancel = 2131559162;

        public static final int qihoo_accounts_qrcode_expire = 2131559163;

        public static final int qihoo_accounts_qrcode_lack_user_info = 2131559164;

        public static final int qihoo_accounts_qrcode_re_scan = 2131559165;

        public static final int qihoo_accounts_quick_login_360 = 2131559166;

        public static final int qihoo_accounts_quick_login_default_title = 2131559167;

        public static final int qihoo_accounts_quick_login_phone = 2131559168;

        public static final int qihoo_accounts_quick_login_phone_pwd = 2131559169;

        public static final int qihoo_accounts_quick_login_qq = 2131559170;

        public static final int qihoo_accounts_quick_login_sina = 2131559171;

        public static final int qihoo_accounts_quick_login_wechat = 2131559172;

        public static final int qihoo_accounts_register_btn_text = 2131559173;

        public static final int qihoo_accounts_register_down_sms_captcha_send_time_first = 2131559174;

        public static final int qihoo_accounts_register_down_sms_captcha_send_time_last = 2131559175;

        public static final int qihoo_accounts_register_email = 2131559176;

        public static final int qihoo_accounts_register_email_active_tips = 2131559177;

        public static final int qihoo_accounts_register_email_commit = 2131559178;

        public static final int qihoo_accounts_register_email_input_hint = 2131559179;

        public static final int qihoo_accounts_register_email_tips = 2131559180;

        public static final int qihoo_accounts_register_error_license = 2131559181;

        public static final int qihoo_accounts_register_license = 2131559182;

        public static final int qihoo_accounts_register_link_end = 2131559183;

        public static final int qihoo_accounts_register_link_first = 2131559184;

        public static final int qihoo_accounts_register_phone = 2131559185;

        public static final int qihoo_accounts_register_top_title = 2131559186;

        public static final int qihoo_accounts_register_up_sms_tips = 2131559187;

        public static final int qihoo_accounts_register_up_sms_tips_first = 2131559188;

        public static final int qihoo_accounts_register_up_sms_tips_last = 2131559189;

        public static final int qihoo_accounts_scan_confirm_login = 2131559190;

        public static final int qihoo_accounts_scan_login = 2131559191;

        public static final int qihoo_accounts_sec_way_verify_fail = 2131559192;

        public static final int qihoo_accounts_sec_way_verify_title = 2131559193;

        public static final int qihoo_accounts_sec_ways_login_email = 2131559194;

        public static final int qihoo_accounts_sec_ways_mobile = 2131559195;

        public static final int qihoo_accounts_sec_ways_next = 2131559196;

        public static final int qihoo_accounts_sec_ways_sec_email = 2131559197;

        public static final int qihoo_accounts_sec_ways_title = 2131559198;

        public static final int qihoo_accounts_select_country_common = 2131559199;

        public static final int qihoo_accounts_select_countrys = 2131559200;

        public static final int qihoo_accounts_select_countrys_top_title = 2131559201;

        public static final int qihoo_accounts_sms_code_input_hint_mobile = 2131559202;

        public static final int qihoo_accounts_sms_code_null = 2131559203;

        public static final int qihoo_accounts_sms_code_send = 2131559204;

        public static final int qihoo_accounts_sms_login_license = 2131559205;

        public static final int qihoo_accounts_sms_login_to_account_login = 2131559206;

        public static final int qihoo_accounts_sms_verify_login = 2131559207;

        public static final int qihoo_accounts_sms_verify_login_item = 2131559208;

        public static final int qihoo_accounts_sms_verify_phone_hit = 2131559209;

        public static final int qihoo_accounts_sso_account_login = 2131559210;

        public static final int qihoo_accounts_sso_list_title = 2131559211;

        public static final int qihoo_accounts_sso_other_account_login = 2131559212;

        public static final int qihoo_accounts_tips_last_login_360 = 2131559213;

        /**
         * The uppercase P makes this name sort before qihoo_accounts_tips_last_login_phone, so it
         * holds 2131559214 and that one holds 2131559215.
         */
        public static final int qihoo_accounts_tips_last_login_Phone_Pwd = 2131559214;

        public static final int qihoo_accounts_tips_last_login_phone = 2131559215;

        public static final int qihoo_accounts_tips_last_login_qq = 2131559216;

        public static final int qihoo_accounts_tips_last_login_sina = 2131559217;

        public static final int qihoo_accounts_tips_last_login_wechat = 2131559218;

        public static final int qihoo_accounts_tips_sec_ways = 2131559219;

        public static final int qihoo_accounts_tips_verify_login_email = 2131559220;

        public static final int qihoo_accounts_tips_verify_sec_email = 2131559221;

        public static final int qihoo_accounts_toast_cannot_unbind = 2131559222;

        public static final int qihoo_accounts_toast_captcha_prompt = 2131559223;

        public static final int qihoo_accounts_toast_sms_send_success = 2131559224;

        public static final int qihoo_accounts_valid_email_error_blankspace = 2131559225;

        public static final int qihoo_accounts_valid_email_error_no_browser = 2131559226;

        public static final int qihoo_accounts_valid_email_error_no_email = 2131559227;

        public static final int qihoo_accounts_valid_email_error_null = 2131559228;

        public static final int qihoo_accounts_valid_login_error_empty_username = 2131559229;

        public static final int qihoo_accounts_valid_password_error_blank = 2131559230;

        public static final int qihoo_accounts_valid_password_error_blankspace = 2131559231;

        public static final int qihoo_accounts_valid_password_error_chinese = 2131559232;

        public static final int qihoo_accounts_valid_password_error_continuous = 2131559233;

        public static final int qihoo_accounts_valid_password_error_length_long = 2131559234;

        public static final int qihoo_accounts_valid_password_error_length_short = 2131559235;

        public static final int qihoo_accounts_valid_password_error_null = 2131559236;

        public static final int qihoo_accounts_valid_password_error_samechars = 2131559237;

        public static final int qihoo_accounts_valid_password_error_weak = 2131559238;

        public static final int qihoo_accounts_valid_phone_error_blankspace = 2131559239;

        public static final int qihoo_accounts_valid_phone_error_no_number = 2131559240;

        public static final int qihoo_accounts_valid_phone_error_null = 2131559241;

        public static final int qihoo_accounts_weak_pwd = 2131559242;

        public static final int qihoo_accounts_webview_bindmobile = 2131559243;

        public static final int qihoo_accounts_webview_chpwd = 2131559244;

        public static final int qihoo_accounts_webview_dskin = 2131559245;

        public static final int qihoo_accounts_webview_findpwd = 2131559246;

        public static final int qihoo_accounts_webview_lisence = 2131559247;

        public static final int qihoo_accounts_webview_privacy = 2131559248;

        public static final int qihoo_accounts_wx_not_installed = 2131559249;

        /**
         * sd_no_premi (2131559267) and sdcard_no_premi (2131559268) come just before this id
         * (2131559269), because underscore sorts before c and c sorts before k.
         */
        public static final int sdk_360_login_title = 2131559269;

        /**
         * The qihoovideolib_ names (2131559250 to 2131559256) follow every qihoo_accounts_ name,
         * because underscore sorts before v.
         */
        public static final int qihoovideolib_video_out_text = 2131559255;

        public static final int qihoovideolib_video_reload_text = 2131559256;

        public static final int qihoovideolib_dialog_content = 2131559252;

        public static final int qihoovideolib_cancel_download = 2131559251;

        /**
         * Lowest of the qihoovideolib_ ids (2131559250), because the digit 4 sorts before the
         * letters that start the other suffixes.
         */
        public static final int qihoovideolib_4g_download = 2131559250;

        public static final int qihoovideolib_use_4G_now = 2131559254;

        /**
         * Sorts before qihoovideolib_use_4G_now on c versus n, so it holds 2131559253 and that one
         * holds 2131559254.
         */
        public static final int qihoovideolib_use_4G_consumes_traffic = 2131559253;

        public static final int quc_lang = 2131559257;

        public static final int webview_close = 2131559418;

        public static final int web_close_title = 2131559417;

        public static final int search_menu_title = 2131559283;

        public static final int search_main_hint = 2131559282;

        public static final int belvarex_tab4 = 2131559336;

        public static final int belvarex_tab3 = 2131559335;

        public static final int belvarex_tab2 = 2131559334;

        public static final int belvarex_tab1 = 2131559333;

        public static final int belvarex_search_hint = 2131559332;

        public static final int send = 2131559296;

        public static final int uinfo_sign = 2131559386;

        public static final int sheild_chat = 2131559324;

        public static final int text_not_same_signature = 2131559340;

        public static final int report_him = 2131559266;

        public static final int sheild = 2131559323;

        public static final int related_recomm = 2131559258;

        public static final int relation_care = 2131559259;

        public static final int relation_chat = 2131559261;

        /**
         * relation_care_each_other (2131559260) falls between relation_care (2131559259) and
         * relation_chat (2131559261). After the shared prefix, relation_care is shorter and sorts
         * first, and a sorts before h.
         */
        public static final int relation_care_each_other = 2131559260;

        public static final int relation_txt = 2131559265;

        public static final int relation_nocare = 2131559262;

        public static final int ten_thousand = 2131559339;

        public static final int share_shareing = 2131559318;

        public static final int share_weibo_desc_build = 2131559322;

        public static final int share_title_default = 2131559321;

        public static final int share_slogan = 2131559319;

        public static final int share_share_copy_error = 2131559316;

        public static final int share_share_copy_ok = 2131559317;

        public static final int umeng_platform_save = 2131559388;

        public static final int share_suc = 2131559320;

        public static final int umeng_platform_copy = 2131559387;

        public static final int share_qzone_title_build = 2131559315;

        public static final int umeng_socialize_comment = 2131559389;

        public static final int umeng_socialize_qq = 2131559390;

        public static final int umeng_socialize_qzone = 2131559391;

        public static final int umeng_socialize_sharetodouban = 2131559392;

        public static final int umeng_socialize_sharetolinkin = 2131559393;

        public static final int umeng_socialize_sharetorenren = 2131559394;

        public static final int umeng_socialize_sharetosina = 2131559395;

        public static final int umeng_socialize_sharetotencent = 2131559396;

        public static final int umeng_socialize_sharetotwitter = 2131559397;

        public static final int umeng_socialize_sina = 2131559398;

        public static final int umeng_socialize_wx = 2131559399;

        public static final int umeng_socialize_wxcircle = 2131559400;

        /**
         * The tt_ names span 2131559341 to 2131559376.
         */
        public static final int tt_full_screen_skip_tx = 2131559354;

        public static final int tt_video_retry_des_txt = 2131559373;

        public static final int tt_video_continue_play = 2131559369;

        public static final int tt_cancel = 2131559346;

        public static final int tt_tip = 2131559364;

        public static final int tt_unlike = 2131559365;

        public static final int tt_confirm_download_have_app_name = 2131559351;

        public static final int tt_confirm_download = 2131559350;

        public static final int tt_label_ok = 2131559356;

        public static final int tt_label_cancel = 2131559355;

        public static final int tt_app_name = 2131559344;

        public static final int tt_comment_score = 2131559349;

        public static final int tt_comment_num = 2131559347;

        public static final int tt_will_play = 2131559376;

        /**
         * Lowest tt_ id (2131559341), because digits sort before every letter.
         */
        public static final int tt_00_00 = 2131559341;

        public static final int tt_dislike_header_tv_back = 2131559352;

        public static final int tt_dislike_header_tv_title = 2131559353;

        public static final int tt_video_mobile_go_detail = 2131559372;

        public static final int tt_auto_play_cancel_text = 2131559345;

        public static final int tt_web_title_default = 2131559375;

        public static final int tt_no_network = 2131559357;

        public static final int tt_ad_logo_txt = 2131559343;

        public static final int tt_splash_skip_tv_text = 2131559363;

        public static final int tt_ad = 2131559342;

        public static final int tt_reward_screen_skip_tx = 2131559362;

        public static final int tt_video_without_wifi_tips = 2131559374;

        public static final int tt_permission_denied = 2131559358;

        public static final int tt_video_download_apk = 2131559371;

        public static final int tt_request_permission_descript_external_storage = 2131559359;

        public static final int tt_request_permission_descript_read_phone_state = 2131559361;

        public static final int tt_request_permission_descript_location = 2131559360;

        public static final int tt_video_dial_phone = 2131559370;

        public static final int tt_comment_num_backup = 2131559348;

        /**
         * tt_video_bytesize (2131559366), tt_video_bytesize_M (2131559367) and
         * tt_video_bytesize_MB (2131559368) rise with name length, because each name is a prefix
         * of the next.
         */
        public static final int tt_video_bytesize_M = 2131559367;

        public static final int tt_video_bytesize = 2131559366;

        public static final int tt_video_bytesize_MB = 2131559368;

        public static final int status_bar_notification_info_overflow = 2131559338;

        public static final int sort_time_d = 2131559337;

        public static final int ucrop_top = 2131559385;

        public static final int ucrop_menu_crop = 2131559383;

        public static final int ucrop_error_input_data_is_absent = 2131559380;

        public static final int ucrop_crop_error = 2131559379;

        public static final int ucrop_label_edit_photo = 2131559381;

        public static final int ucrop_audio_null2 = 2131559378;

        public static final int ucrop_label_original = 2131559382;

        public static final int ucrop_mutate_exception_hint = 2131559384;

        public static final int ucrop_audio_null = 2131559377;

        /**
         * The update_ ids run from 2131559402 to 2131559415. update_dialog_negtive (2131559403) is
         * one below this id, because the shorter name sorts first.
         */
        public static final int update_dialog_negtive_force = 2131559404;

        public static final int update_dialog_title = 2131559407;

        public static final int sdcard_no_premi = 2131559268;

        public static final int update_dialog_positive = 2131559405;

        public static final int update_dialog_download_title = 2131559402;

        public static final int unlogin_dialog_tips = 2131559401;

        public static final int update_text_hot = 2131559410;

        public static final int update_sdcard_no_premi = 2131559409;

        public static final int update_text_often_update = 2131559412;

        public static final int update_text_reason_downloaded = 2131559414;

        public static final int update_text_install_in_oneday = 2131559411;

        public static final int update_text_reason_oftenuse = 2131559415;

        public static final int update_text_reason_big = 2131559413;

        public static final int update_dialog_progress_title = 2131559406;

        public static final int update_dialog_negtive = 2131559403;

        public static final int update_dialog_top_version = 2131559408;

        public static final int useragree_lable = 2131559416;

        public static final int setting_version_no = 2131559300;

        public static final int setting_logout_msg = 2131559299;

        public static final int setting_logout = 2131559298;

        public static final int settings_editinfo = 2131559302;

        public static final int settings_checkupdate = 2131559301;

        public static final int settings_feedback = 2131559303;

        public static final int sign_in_ok = 2131559331;

        public static final int sign_in = 2131559330;

        public static final int send_share_intent_error = 2131559297;

        public static final int sd_no_premi = 2131559267;

        /**
         * The share_pop_ names run from 2131559305 to 2131559314 in sort order. share_pop_edit
         * (2131559311) lands between delete and relation even though it is declared after them.
         */
        public static final int share_pop_black = 2131559305;

        public static final int share_pop_black_cancel = 2131559306;

        public static final int share_pop_black_u = 2131559307;

        public static final int share_pop_collect_no = 2131559308;

        public static final int share_pop_collect_yes = 2131559309;

        public static final int share_pop_delete = 2131559310;

        public static final int share_pop_relation_no = 2131559312;

        public static final int share_pop_relation_yes = 2131559313;

        public static final int share_pop_edit = 2131559311;

        public static final int share_pop_report = 2131559314;

        public static final int share_desc_empty = 2131559304;

        public static final int relation_tip_cancel = 2131559263;

        public static final int relation_tip_suc = 2131559264;

        /**
         * shield_ sorts after sheild and sheild_chat, because i sorts after e, so this id
         * (2131559325) is two above sheild (2131559323).
         */
        public static final int shield_success_dialog = 2131559325;
    }
}
