package com.qihoo360.accounts.ui.base;

public final class R {
    public static final class anim {
        public static final int slide_from_left = 2130772007;
        public static final int slide_from_right = 2130772008;
        public static final int slide_to_left = 2130772009;
        public static final int slide_to_right = 2130772010;
    }
    public static final class integer {
        public static final int slide_animation_duration = 2131361812;
    }
    public static final class id {
        public static final int qihoo_accounts_dialog_cancel = 2131297050;
        public static final int qihoo_accounts_dialog_close = 2131297051;
        public static final int qihoo_accounts_dialog_ok = 2131297052;
    }
    public static final class string {
        public static final int app_name = 2131558441;

        public static final int language = 2131558805;
        public static final int qihoo_accounts_auth_360 = 2131559072;
        public static final int qihoo_accounts_auth_cm_login = 2131559073;
        public static final int qihoo_accounts_auth_loading = 2131559074;
        public static final int qihoo_accounts_auth_phone = 2131559075;
        public static final int qihoo_accounts_auth_phone_pwd = 2131559076;
        public static final int qihoo_accounts_auth_qq = 2131559077;
        public static final int qihoo_accounts_auth_sina = 2131559078;
        public static final int qihoo_accounts_auth_wechat = 2131559079;
        public static final int qihoo_accounts_bind_mobile_btn = 2131559080;
        public static final int qihoo_accounts_bind_phone_complete = 2131559081;
        public static final int qihoo_accounts_bind_phone_jump = 2131559082;
        public static final int qihoo_accounts_bind_phone_title = 2131559083;
        public static final int qihoo_accounts_chang_pwd = 2131559084;
        public static final int qihoo_accounts_confirm_info_hint = 2131559085;
        public static final int qihoo_accounts_default_country_code = 2131559086;
        public static final int qihoo_accounts_default_country_name = 2131559087;
        public static final int qihoo_accounts_dialog_doing_commit = 2131559088;
        public static final int qihoo_accounts_dialog_doing_loading = 2131559089;
        public static final int qihoo_accounts_dialog_doing_login = 2131559090;
        public static final int qihoo_accounts_dialog_doing_register = 2131559091;
        public static final int qihoo_accounts_dialog_doing_send = 2131559092;
        public static final int qihoo_accounts_dialog_doing_send_again = 2131559093;
        public static final int qihoo_accounts_dialog_doing_verify_bind_mobile = 2131559094;
        public static final int qihoo_accounts_dialog_error_active_title = 2131559095;
        public static final int qihoo_accounts_dialog_error_bad_data = 2131559096;
        public static final int qihoo_accounts_dialog_error_btn_cancel = 2131559097;
        public static final int qihoo_accounts_dialog_error_btn_cancel_active = 2131559098;
        public static final int qihoo_accounts_dialog_error_btn_cancel_login_active = 2131559099;
        public static final int qihoo_accounts_dialog_error_btn_cancel_reg = 2131559100;
        public static final int qihoo_accounts_dialog_error_btn_confirm = 2131559101;
        public static final int qihoo_accounts_dialog_error_btn_confirm_active = 2131559102;
        public static final int qihoo_accounts_dialog_error_btn_confirm_continue_bind = 2131559103;
        public static final int qihoo_accounts_dialog_error_btn_confirm_continue_register = 2131559104;
        public static final int qihoo_accounts_dialog_error_btn_confirm_login_active = 2131559105;
        public static final int qihoo_accounts_dialog_error_btn_confirm_reg = 2131559106;
        public static final int qihoo_accounts_dialog_error_btn_find_pwd = 2131559107;
        public static final int qihoo_accounts_dialog_error_btn_get_dynamic_pwd = 2131559108;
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

        public static final int qihoo_accounts_tips_last_login_360 = 2131559213;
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
        public static final int quc_lang = 2131559257;
    }
    public static final class style {
        public static final int qihoo_accounts_dialog_style = 2131624358;
    }
    public static final class styleable {
        public static final int QihooAccountCheckBox_android_drawableLeft = 0;
        public static final int QihooAccountImageView_android_src = 0;
        public static final int QihooAccountListView_android_divider = 0;
        public static final int QihooAccountProgressBar_android_indeterminateDrawable = 0;
        public static final int QihooAccountTextView_android_hint = 3;
        public static final int QihooAccountTextView_android_text = 2;
        public static final int QihooAccountTextView_android_textColor = 0;
        public static final int QihooAccountTextView_android_textColorHint = 1;
        public static final int QihooAccountView_android_background = 0;
        public static final int[] QihooAccountCheckBox = {
            0x0101016f
        };
        public static final int[] QihooAccountImageView = {
            0x01010119
        };
        public static final int[] QihooAccountListView = {
            0x01010129
        };
        public static final int[] QihooAccountProgressBar = {
            0x0101013b
        };
        public static final int[] QihooAccountTextView = {
            0x01010098,
            0x0101009a,
            0x0101014f,
            0x01010150
        };
        public static final int[] QihooAccountView = {
            0x010100d4
        };
    }
}
