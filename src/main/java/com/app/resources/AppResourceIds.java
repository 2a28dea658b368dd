/*
 * Maps resource names to fixed int ids, split into four nested holders for strings, styles, views
 * and layouts; there are no methods, so other code only reads these public static final fields.
 * Most fields are constant variables whose values the compiler copies into every class that reads
 * them. A few are blank finals filled in by each holder's static block, so they are read at run
 * time and first access to one initializes its holder. Every value in a holder shares its upper 16
 * bits (0x7f0d strings, 0x7f0e styles, 0x7f09 views, 0x7f0b layouts), so ids from different
 * holders never coincide.
 */
package com.app.resources;

/*
  app资源id映射表
 */
public final class AppResourceIds {

    /* App 资源String Id */
    public static final class StringIds {
        /**
         * Every StringIds value, including the six set in the static block below, begins with
         * 0x7f0d; Cancel holds the smallest of them, 0x7f0d0000, which a debugger prints in
         * decimal as 2131558400, and web_close_title the largest, 0x7f0d03f9 (2131559417).
         */
        public static final int Cancel               = 0x7f0d0000;
        public static final int Downloading          = 0x7f0d0001;
        public static final int Ending               = 0x7f0d0002;
        public static final int Net_Error            = 0x7f0d0003;
        public static final int NotContentGoBtn      = 0x7f0d0004;
        public static final int NotContentMessge     = 0x7f0d0005;
        /**
         * Field names are case-sensitive: OK (0x7f0d0006) is a separate constant from picker_ok
         * (0x7f0d0297) and push_tip_ok (0x7f0d029e), so choosing by spelling alone can select a
         * different string id.
         */
        public static final int OK                   = 0x7f0d0006;
        public static final int RetryMessge          = 0x7f0d0007;
        /**
         * The abc_ names form one unbroken run from 0x7f0d0008 here to
         * abc_toolbar_collapse_description at 0x7f0d0024, 29 values rising by exactly one per
         * line; the eight capitalised names above take the lowest values 0x0000 to 0x0007 because
         * they spell before any lowercase name.
         */
        public static final int abc_action_bar_home_description = 0x7f0d0008;
        public static final int abc_action_bar_up_description = 0x7f0d0009;
        public static final int abc_action_menu_overflow_description = 0x7f0d000a;
        public static final int abc_action_mode_done = 0x7f0d000b;
        public static final int abc_activity_chooser_view_see_all = 0x7f0d000c;
        public static final int abc_activitychooserview_choose_application = 0x7f0d000d;
        public static final int abc_capital_off      = 0x7f0d000e;
        public static final int abc_capital_on       = 0x7f0d000f;
        public static final int abc_font_family_body_1_material = 0x7f0d0010;
        public static final int abc_font_family_body_2_material = 0x7f0d0011;
        public static final int abc_font_family_button_material = 0x7f0d0012;
        public static final int abc_font_family_caption_material = 0x7f0d0013;
        public static final int abc_font_family_display_1_material = 0x7f0d0014;
        public static final int abc_font_family_display_2_material = 0x7f0d0015;
        public static final int abc_font_family_display_3_material = 0x7f0d0016;
        public static final int abc_font_family_display_4_material = 0x7f0d0017;
        public static final int abc_font_family_headline_material = 0x7f0d0018;
        public static final int abc_font_family_menu_material = 0x7f0d0019;
        public static final int abc_font_family_subhead_material = 0x7f0d001a;
        public static final int abc_font_family_title_material = 0x7f0d001b;
        public static final int abc_search_hint      = 0x7f0d001c;
        public static final int abc_searchview_description_clear = 0x7f0d001d;
        public static final int abc_searchview_description_query = 0x7f0d001e;
        public static final int abc_searchview_description_search = 0x7f0d001f;
        public static final int abc_searchview_description_submit = 0x7f0d0020;
        public static final int abc_searchview_description_voice = 0x7f0d0021;
        public static final int abc_shareactionprovider_share_with = 0x7f0d0022;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0d0023;
        public static final int abc_toolbar_collapse_description = 0x7f0d0024;
        /**
         * Values are not contiguous across the class: app_name is 0x7f0d0029 while the line above
         * holds 0x7f0d0024, and click_ref below jumps to 0x7f0d00c7, so code may not step from one
         * constant to the next by adding 1.
         */
        public static final int app_name             = 0x7f0d0029;
        public static final int click_ref            = 0x7f0d00c7;
        /**
         * Each _cancel/_suc pair sits one apart with _cancel lower: collect_tip 0x00c8/0x00c9,
         * like_tip 0x0198/0x0199, prpr_tip 0x0299/0x029a and relation_tip 0x035f/0x0360; the
         * spacing follows spelling order, so callers should still reference the _suc field by name
         * rather than add 1.
         */
        public static final int collect_tip_cancel   = 0x7f0d00c8;
        public static final int collect_tip_suc      = 0x7f0d00c9;
        public static final int common_uploading     = 0x7f0d00dc;
        public static final int creator_at_again_error = 0x7f0d00de;
        public static final int creator_at_max       = 0x7f0d00df;
        public static final int default_filedownloader_notification_content = 0x7f0d0147;
        public static final int default_filedownloader_notification_title = 0x7f0d0148;
        /**
         * The five few_*_ago ids run 0x015f to 0x0163 in spelling order days, hours, minute,
         * month, years, not in order of duration; turning an elapsed-time unit into one of these
         * needs an explicit per-unit mapping, since hours (0x0160) lies between days (0x015f) and
         * minute (0x0161).
         */
        public static final int few_days_ago         = 0x7f0d015f;
        public static final int few_hours_ago        = 0x7f0d0160;
        public static final int few_minute_ago       = 0x7f0d0161;
        public static final int few_month_ago        = 0x7f0d0162;
        public static final int few_years_ago        = 0x7f0d0163;
        /**
         * global_date_one_years_ago (0x016a) lies outside the few_*_ago run that ends at 0x0163,
         * so a range test over that run does not include it.
         */
        public static final int global_date_one_years_ago = 0x7f0d016a;
        public static final int gologin              = 0x7f0d016b;
        /**
         * The two head_refresh_lable ids are adjacent, 0x016f and 0x0170, with suffix 1 taking the
         * lower value.
         */
        public static final int head_refresh_lable1  = 0x7f0d016f;
        public static final int head_refresh_lable2  = 0x7f0d0170;
        public static final int iknow                = 0x7f0d0173;
        /**
         * language (0x0195) and quc_lang (0x0359) are unrelated constants despite the similar
         * names; each must be referenced through its own field.
         */
        public static final int language             = 0x7f0d0195;
        public static final int lateron              = 0x7f0d0196;
        public static final int like_tip_cancel      = 0x7f0d0198;
        public static final int like_tip_suc         = 0x7f0d0199;
        /**
         * The 41 loading_name_N ids fill 0x019b to 0x01c3 in spelling order of the suffix, so
         * loading_name_1 + 1 gives 0x019c, which is loading_name_10, not loading_name_2; picking
         * the Nth entry therefore needs a table built from these fields, not arithmetic on
         * loading_name_1.
         */
        public static final int loading_name_1       = 0x7f0d019b;
        public static final int loading_name_10      = 0x7f0d019c;
        public static final int loading_name_11      = 0x7f0d019d;
        public static final int loading_name_12      = 0x7f0d019e;
        public static final int loading_name_13      = 0x7f0d019f;
        public static final int loading_name_14      = 0x7f0d01a0;
        public static final int loading_name_15      = 0x7f0d01a1;
        public static final int loading_name_16      = 0x7f0d01a2;
        public static final int loading_name_17      = 0x7f0d01a3;
        public static final int loading_name_18      = 0x7f0d01a4;
        public static final int loading_name_19      = 0x7f0d01a5;
        /**
         * loading_name_2 takes 0x01a6, one past loading_name_19 (0x01a5), because spelling order
         * places it after the whole 1, 10 to 19 block.
         */
        public static final int loading_name_2       = 0x7f0d01a6;
        public static final int loading_name_20      = 0x7f0d01a7;
        public static final int loading_name_21      = 0x7f0d01a8;
        public static final int loading_name_22      = 0x7f0d01a9;
        public static final int loading_name_23      = 0x7f0d01aa;
        public static final int loading_name_24      = 0x7f0d01ab;
        public static final int loading_name_25      = 0x7f0d01ac;
        public static final int loading_name_26      = 0x7f0d01ad;
        public static final int loading_name_27      = 0x7f0d01ae;
        public static final int loading_name_28      = 0x7f0d01af;
        public static final int loading_name_29      = 0x7f0d01b0;
        /**
         * loading_name_3 (0x01b1) likewise follows the 20 to 29 block, directly after
         * loading_name_29 at 0x01b0.
         */
        public static final int loading_name_3       = 0x7f0d01b1;
        public static final int loading_name_30      = 0x7f0d01b2;
        public static final int loading_name_31      = 0x7f0d01b3;
        public static final int loading_name_32      = 0x7f0d01b4;
        public static final int loading_name_33      = 0x7f0d01b5;
        public static final int loading_name_34      = 0x7f0d01b6;
        public static final int loading_name_35      = 0x7f0d01b7;
        public static final int loading_name_36      = 0x7f0d01b8;
        public static final int loading_name_37      = 0x7f0d01b9;
        public static final int loading_name_38      = 0x7f0d01ba;
        public static final int loading_name_39      = 0x7f0d01bb;
        public static final int loading_name_4       = 0x7f0d01bc;
        public static final int loading_name_40      = 0x7f0d01bd;
        public static final int loading_name_41      = 0x7f0d01be;
        public static final int loading_name_5       = 0x7f0d01bf;
        public static final int loading_name_6       = 0x7f0d01c0;
        public static final int loading_name_7       = 0x7f0d01c1;
        public static final int loading_name_8       = 0x7f0d01c2;
        /**
         * loading_name_9 closes the run at 0x01c3; the run spans 0x01c3 - 0x019b + 1 = 41 values,
         * so a range test over it must include both ends.
         */
        public static final int loading_name_9       = 0x7f0d01c3;
        /**
         * Because loading_text_N uses the same 41 suffixes in the same spelling order, each
         * loading_text_N equals loading_name_N + 0x29 (41) for the listed values: loading_text_1
         * is 0x019b + 0x29 = 0x01c4, and loading_text_9 is 0x01c3 + 0x29 = 0x01ec. The offset
         * holds only while both runs keep exactly the same suffix set.
         */
        public static final int loading_text_1       = 0x7f0d01c4;
        public static final int loading_text_10      = 0x7f0d01c5;
        public static final int loading_text_11      = 0x7f0d01c6;
        public static final int loading_text_12      = 0x7f0d01c7;
        public static final int loading_text_13      = 0x7f0d01c8;
        public static final int loading_text_14      = 0x7f0d01c9;
        public static final int loading_text_15      = 0x7f0d01ca;
        public static final int loading_text_16      = 0x7f0d01cb;
        public static final int loading_text_17      = 0x7f0d01cc;
        public static final int loading_text_18      = 0x7f0d01cd;
        public static final int loading_text_19      = 0x7f0d01ce;
        /**
         * Worked check of that offset: loading_name_2 is 0x01a6, and 0x01a6 + 0x29 = 0x01cf, the
         * value here.
         */
        public static final int loading_text_2       = 0x7f0d01cf;
        public static final int loading_text_20      = 0x7f0d01d0;
        public static final int loading_text_21      = 0x7f0d01d1;
        public static final int loading_text_22      = 0x7f0d01d2;
        public static final int loading_text_23      = 0x7f0d01d3;
        public static final int loading_text_24      = 0x7f0d01d4;
        public static final int loading_text_25      = 0x7f0d01d5;
        public static final int loading_text_26      = 0x7f0d01d6;
        public static final int loading_text_27      = 0x7f0d01d7;
        public static final int loading_text_28      = 0x7f0d01d8;
        public static final int loading_text_29      = 0x7f0d01d9;
        public static final int loading_text_3       = 0x7f0d01da;
        public static final int loading_text_30      = 0x7f0d01db;
        public static final int loading_text_31      = 0x7f0d01dc;
        public static final int loading_text_32      = 0x7f0d01dd;
        public static final int loading_text_33      = 0x7f0d01de;
        public static final int loading_text_34      = 0x7f0d01df;
        public static final int loading_text_35      = 0x7f0d01e0;
        public static final int loading_text_36      = 0x7f0d01e1;
        public static final int loading_text_37      = 0x7f0d01e2;
        public static final int loading_text_38      = 0x7f0d01e3;
        public static final int loading_text_39      = 0x7f0d01e4;
        public static final int loading_text_4       = 0x7f0d01e5;
        public static final int loading_text_40      = 0x7f0d01e6;
        /**
         * loading_text_41 (0x01e7) has the highest suffix but not the highest value;
         * loading_text_9 at 0x01ec does, since 9 spells after 41.
         */
        public static final int loading_text_41      = 0x7f0d01e7;
        public static final int loading_text_5       = 0x7f0d01e8;
        public static final int loading_text_6       = 0x7f0d01e9;
        public static final int loading_text_7       = 0x7f0d01ea;
        public static final int loading_text_8       = 0x7f0d01eb;
        public static final int loading_text_9       = 0x7f0d01ec;
        /**
         * login_error_tips (0x01f9) is a single id, not part of the loading_text_ run that ends at
         * 0x01ec.
         */
        public static final int login_error_tips     = 0x7f0d01f9;
        /**
         * The picker_ ids run 0x0293 to 0x0297 with picker_cancel first and picker_ok last; the
         * three picker_date_ ids in between go day, month, year by spelling.
         */
        public static final int picker_cancel        = 0x7f0d0293;
        public static final int picker_date_day      = 0x7f0d0294;
        public static final int picker_date_month   = 0x7f0d0295;
        public static final int picker_date_year     = 0x7f0d0296;
        public static final int picker_ok            = 0x7f0d0297;
        public static final int prpr_tip_cancel      = 0x7f0d0299;
        public static final int prpr_tip_suc         = 0x7f0d029a;
        /**
         * push_tip_cancel, push_tip_msg and push_tip_ok take three consecutive values, 0x029c,
         * 0x029d and 0x029e.
         */
        public static final int push_tip_cancel      = 0x7f0d029c;
        public static final int push_tip_msg         = 0x7f0d029d;
        public static final int push_tip_ok          = 0x7f0d029e;
        /**
         * The qihoo_accounts_ string ids are one unbroken run of 178 values from 0x02a0 here to
         * qihoo_accounts_wx_not_installed at 0x0351 (0x0351 - 0x02a0 + 1 = 178), each line one
         * above the last.
         */
        public static final int qihoo_accounts_auth_360 = 0x7f0d02a0;
        public static final int qihoo_accounts_auth_cm_login = 0x7f0d02a1;
        public static final int qihoo_accounts_auth_loading = 0x7f0d02a2;
        public static final int qihoo_accounts_auth_phone = 0x7f0d02a3;
        public static final int qihoo_accounts_auth_phone_pwd = 0x7f0d02a4;
        /**
         * The auth_, quick_login_ and tips_last_login_ families share suffixes but not a fixed
         * spacing: auth_360 to quick_login_360 differs by 0x5e (0x02a0 to 0x02fe) while auth_qq to
         * quick_login_qq differs by 0x5d (0x02a5 to 0x0302); the families hold eight, seven and
         * six entries, so no single offset converts between them.
         */
        public static final int qihoo_accounts_auth_qq = 0x7f0d02a5;
        public static final int qihoo_accounts_auth_sina = 0x7f0d02a6;
        public static final int qihoo_accounts_auth_wechat = 0x7f0d02a7;
        public static final int qihoo_accounts_bind_mobile_btn = 0x7f0d02a8;
        public static final int qihoo_accounts_bind_phone_complete = 0x7f0d02a9;
        public static final int qihoo_accounts_bind_phone_jump = 0x7f0d02aa;
        public static final int qihoo_accounts_bind_phone_title = 0x7f0d02ab;
        public static final int qihoo_accounts_chang_pwd = 0x7f0d02ac;
        public static final int qihoo_accounts_confirm_info_hint = 0x7f0d02ad;
        /**
         * default_country_code (0x02ae) and default_country_name (0x02af) are adjacent and must
         * each be read from their own field.
         */
        public static final int qihoo_accounts_default_country_code = 0x7f0d02ae;
        public static final int qihoo_accounts_default_country_name = 0x7f0d02af;
        public static final int qihoo_accounts_dialog_doing_commit = 0x7f0d02b0;
        public static final int qihoo_accounts_dialog_doing_loading = 0x7f0d02b1;
        public static final int qihoo_accounts_dialog_doing_login = 0x7f0d02b2;
        public static final int qihoo_accounts_dialog_doing_register = 0x7f0d02b3;
        public static final int qihoo_accounts_dialog_doing_send = 0x7f0d02b4;
        public static final int qihoo_accounts_dialog_doing_send_again = 0x7f0d02b5;
        public static final int qihoo_accounts_dialog_doing_verify_bind_mobile = 0x7f0d02b6;
        /**
         * The dialog_error_ ids occupy 39 consecutive values, 0x02b7 through 0x02dd, between the
         * dialog_doing_ ids (0x02b0 to 0x02b6) and dialog_opt_succ (0x02de).
         */
        public static final int qihoo_accounts_dialog_error_active_title = 0x7f0d02b7;
        public static final int qihoo_accounts_dialog_error_bad_data = 0x7f0d02b8;
        public static final int qihoo_accounts_dialog_error_btn_cancel = 0x7f0d02b9;
        public static final int qihoo_accounts_dialog_error_btn_cancel_active = 0x7f0d02ba;
        public static final int qihoo_accounts_dialog_error_btn_cancel_login_active = 0x7f0d02bb;
        public static final int qihoo_accounts_dialog_error_btn_cancel_reg = 0x7f0d02bc;
        public static final int qihoo_accounts_dialog_error_btn_confirm = 0x7f0d02bd;
        public static final int qihoo_accounts_dialog_error_btn_confirm_active = 0x7f0d02be;
        public static final int qihoo_accounts_dialog_error_btn_confirm_continue_bind = 0x7f0d02bf;
        public static final int qihoo_accounts_dialog_error_btn_confirm_continue_register = 0x7f0d02c0;
        public static final int qihoo_accounts_dialog_error_btn_confirm_login_active = 0x7f0d02c1;
        public static final int qihoo_accounts_dialog_error_btn_confirm_reg = 0x7f0d02c2;
        public static final int qihoo_accounts_dialog_error_btn_find_pwd = 0x7f0d02c3;
        public static final int qihoo_accounts_dialog_error_btn_get_dynamic_pwd = 0x7f0d02c4;
        public static final int qihoo_accounts_dialog_error_btn_get_dynamic_repeat = 0x7f0d02c5;
        public static final int qihoo_accounts_dialog_error_btn_sms_login = 0x7f0d02c6;
        public static final int qihoo_accounts_dialog_error_connect_timeout = 0x7f0d02c7;
        public static final int qihoo_accounts_dialog_error_content_bind_mobile = 0x7f0d02c8;
        public static final int qihoo_accounts_dialog_error_email_reg_title = 0x7f0d02c9;
        public static final int qihoo_accounts_dialog_error_empty_captcha = 0x7f0d02ca;
        public static final int qihoo_accounts_dialog_error_http_error = 0x7f0d02cb;
        public static final int qihoo_accounts_dialog_error_login_title = 0x7f0d02cc;
        public static final int qihoo_accounts_dialog_error_message_active = 0x7f0d02cd;
        public static final int qihoo_accounts_dialog_error_message_default = 0x7f0d02ce;
        public static final int qihoo_accounts_dialog_error_mobile_reg_title = 0x7f0d02cf;
        public static final int qihoo_accounts_dialog_error_no_captcha = 0x7f0d02d0;
        public static final int qihoo_accounts_dialog_error_no_network = 0x7f0d02d1;
        public static final int qihoo_accounts_dialog_error_out_of_valid_time = 0x7f0d02d2;
        /**
         * Values follow spelling, not the _first/_last suffixes: this _first entry is 0x02d3, the
         * two _last entries take 0x02d4 and 0x02d5, and the reg_mobile _first entry comes after
         * them at 0x02d6.
         */
        public static final int qihoo_accounts_dialog_error_reg_email_message_default_first = 0x7f0d02d3;
        public static final int qihoo_accounts_dialog_error_reg_message_default_last = 0x7f0d02d4;
        public static final int qihoo_accounts_dialog_error_reg_message_prompt_last = 0x7f0d02d5;
        public static final int qihoo_accounts_dialog_error_reg_mobile_message_default_first = 0x7f0d02d6;
        public static final int qihoo_accounts_dialog_error_remind = 0x7f0d02d7;
        public static final int qihoo_accounts_dialog_error_ssl_exception = 0x7f0d02d8;
        public static final int qihoo_accounts_dialog_error_title_bind_mobile = 0x7f0d02d9;
        public static final int qihoo_accounts_dialog_error_title_forget_pwd = 0x7f0d02da;
        public static final int qihoo_accounts_dialog_error_trans_data = 0x7f0d02db;
        public static final int qihoo_accounts_dialog_error_trans_timeout = 0x7f0d02dc;
        public static final int qihoo_accounts_dialog_error_up_reg_cannot_send = 0x7f0d02dd;
        public static final int qihoo_accounts_dialog_opt_succ = 0x7f0d02de;
        public static final int qihoo_accounts_email_code_null = 0x7f0d02df;
        public static final int qihoo_accounts_email_input_hint = 0x7f0d02e0;
        public static final int qihoo_accounts_findpwd_by_mobile_hint = 0x7f0d02e1;
        public static final int qihoo_accounts_findpwd_by_mobile_reset = 0x7f0d02e2;
        public static final int qihoo_accounts_findpwd_by_other = 0x7f0d02e3;
        public static final int qihoo_accounts_findpwd_valid_phone = 0x7f0d02e4;
        public static final int qihoo_accounts_goto_login = 0x7f0d02e5;
        public static final int qihoo_accounts_image_captcha_error = 0x7f0d02e6;
        public static final int qihoo_accounts_image_captcha_hint = 0x7f0d02e7;
        public static final int qihoo_accounts_image_captcha_null = 0x7f0d02e8;
        public static final int qihoo_accounts_last_login = 0x7f0d02e9;
        public static final int qihoo_accounts_later_login = 0x7f0d02ea;
        public static final int qihoo_accounts_later_modify = 0x7f0d02eb;
        public static final int qihoo_accounts_leak_pwd = 0x7f0d02ec;
        public static final int qihoo_accounts_leak_pwd_limit = 0x7f0d02ed;
        public static final int qihoo_accounts_login_account_360_hint = 0x7f0d02ee;
        public static final int qihoo_accounts_login_account_hint = 0x7f0d02ef;
        public static final int qihoo_accounts_login_btn_text = 0x7f0d02f0;
        public static final int qihoo_accounts_login_comp = 0x7f0d02f1;
        public static final int qihoo_accounts_login_error_active_email = 0x7f0d02f2;
        public static final int qihoo_accounts_login_error_captcha = 0x7f0d02f3;
        public static final int qihoo_accounts_login_forget_password = 0x7f0d02f4;
        public static final int qihoo_accounts_login_password_hint = 0x7f0d02f5;
        /**
         * login_pwd_error_first (0x02f6) and login_pwd_error_last (0x02f7) are adjacent, with
         * _first lower.
         */
        public static final int qihoo_accounts_login_pwd_error_first = 0x7f0d02f6;
        public static final int qihoo_accounts_login_pwd_error_last = 0x7f0d02f7;
        public static final int qihoo_accounts_login_top_title = 0x7f0d02f8;
        public static final int qihoo_accounts_not_login = 0x7f0d02f9;
        public static final int qihoo_accounts_plant_auth_cancel = 0x7f0d02fa;
        public static final int qihoo_accounts_qrcode_expire = 0x7f0d02fb;
        public static final int qihoo_accounts_qrcode_lack_user_info = 0x7f0d02fc;
        public static final int qihoo_accounts_qrcode_re_scan = 0x7f0d02fd;
        public static final int qihoo_accounts_quick_login_360 = 0x7f0d02fe;
        public static final int qihoo_accounts_quick_login_default_title = 0x7f0d02ff;
        public static final int qihoo_accounts_quick_login_phone = 0x7f0d0300;
        public static final int qihoo_accounts_quick_login_phone_pwd = 0x7f0d0301;
        public static final int qihoo_accounts_quick_login_qq = 0x7f0d0302;
        public static final int qihoo_accounts_quick_login_sina = 0x7f0d0303;
        public static final int qihoo_accounts_quick_login_wechat = 0x7f0d0304;
        public static final int qihoo_accounts_register_btn_text = 0x7f0d0305;
        /**
         * The two send_time ids are adjacent, _first at 0x0306 and _last at 0x0307.
         */
        public static final int qihoo_accounts_register_down_sms_captcha_send_time_first = 0x7f0d0306;
        public static final int qihoo_accounts_register_down_sms_captcha_send_time_last = 0x7f0d0307;
        public static final int qihoo_accounts_register_email = 0x7f0d0308;
        public static final int qihoo_accounts_register_email_active_tips = 0x7f0d0309;
        public static final int qihoo_accounts_register_email_commit = 0x7f0d030a;
        public static final int qihoo_accounts_register_email_input_hint = 0x7f0d030b;
        public static final int qihoo_accounts_register_email_tips = 0x7f0d030c;
        public static final int qihoo_accounts_register_error_license = 0x7f0d030d;
        public static final int qihoo_accounts_register_license = 0x7f0d030e;
        /**
         * register_link_end (0x030f) holds a lower value than register_link_first (0x0310) because
         * end spells before first; any code ranking these two by id sees end first.
         */
        public static final int qihoo_accounts_register_link_end = 0x7f0d030f;
        public static final int qihoo_accounts_register_link_first = 0x7f0d0310;
        public static final int qihoo_accounts_register_phone = 0x7f0d0311;
        public static final int qihoo_accounts_register_top_title = 0x7f0d0312;
        public static final int qihoo_accounts_register_up_sms_tips = 0x7f0d0313;
        public static final int qihoo_accounts_register_up_sms_tips_first = 0x7f0d0314;
        public static final int qihoo_accounts_register_up_sms_tips_last = 0x7f0d0315;
        public static final int qihoo_accounts_scan_confirm_login = 0x7f0d0316;
        public static final int qihoo_accounts_scan_login = 0x7f0d0317;
        public static final int qihoo_accounts_sec_way_verify_fail = 0x7f0d0318;
        public static final int qihoo_accounts_sec_way_verify_title = 0x7f0d0319;
        public static final int qihoo_accounts_sec_ways_login_email = 0x7f0d031a;
        public static final int qihoo_accounts_sec_ways_mobile = 0x7f0d031b;
        public static final int qihoo_accounts_sec_ways_next = 0x7f0d031c;
        public static final int qihoo_accounts_sec_ways_sec_email = 0x7f0d031d;
        public static final int qihoo_accounts_sec_ways_title = 0x7f0d031e;
        public static final int qihoo_accounts_select_country_common = 0x7f0d031f;
        public static final int qihoo_accounts_select_countrys = 0x7f0d0320;
        public static final int qihoo_accounts_select_countrys_top_title = 0x7f0d0321;
        public static final int qihoo_accounts_sms_code_input_hint_mobile = 0x7f0d0322;
        public static final int qihoo_accounts_sms_code_null = 0x7f0d0323;
        public static final int qihoo_accounts_sms_code_send = 0x7f0d0324;
        public static final int qihoo_accounts_sms_login_license = 0x7f0d0325;
        public static final int qihoo_accounts_sms_login_to_account_login = 0x7f0d0326;
        public static final int qihoo_accounts_sms_verify_login = 0x7f0d0327;
        public static final int qihoo_accounts_sms_verify_login_item = 0x7f0d0328;
        public static final int qihoo_accounts_sms_verify_phone_hit = 0x7f0d0329;
        public static final int qihoo_accounts_sso_account_login = 0x7f0d032a;
        public static final int qihoo_accounts_sso_list_title = 0x7f0d032b;
        public static final int qihoo_accounts_sso_other_account_login = 0x7f0d032c;
        /**
         * tips_last_login_Phone_Pwd (0x032e) and tips_last_login_phone (0x032f) are separate
         * constants; the capital P spells before the lowercase one, so the longer name takes the
         * lower value.
         */
        public static final int qihoo_accounts_tips_last_login_360 = 0x7f0d032d;
        public static final int qihoo_accounts_tips_last_login_Phone_Pwd = 0x7f0d032e;
        public static final int qihoo_accounts_tips_last_login_phone = 0x7f0d032f;
        public static final int qihoo_accounts_tips_last_login_qq = 0x7f0d0330;
        public static final int qihoo_accounts_tips_last_login_sina = 0x7f0d0331;
        public static final int qihoo_accounts_tips_last_login_wechat = 0x7f0d0332;
        public static final int qihoo_accounts_tips_sec_ways = 0x7f0d0333;
        public static final int qihoo_accounts_tips_verify_login_email = 0x7f0d0334;
        public static final int qihoo_accounts_tips_verify_sec_email = 0x7f0d0335;
        public static final int qihoo_accounts_toast_cannot_unbind = 0x7f0d0336;
        public static final int qihoo_accounts_toast_captcha_prompt = 0x7f0d0337;
        public static final int qihoo_accounts_toast_sms_send_success = 0x7f0d0338;
        /**
         * The valid_ ids, 0x0339 to 0x0349, group by the checked field: four email (0x0339 to
         * 0x033c), one login (0x033d), nine password (0x033e to 0x0346) and three phone (0x0347 to
         * 0x0349).
         */
        public static final int qihoo_accounts_valid_email_error_blankspace = 0x7f0d0339;
        public static final int qihoo_accounts_valid_email_error_no_browser = 0x7f0d033a;
        public static final int qihoo_accounts_valid_email_error_no_email = 0x7f0d033b;
        public static final int qihoo_accounts_valid_email_error_null = 0x7f0d033c;
        public static final int qihoo_accounts_valid_login_error_empty_username = 0x7f0d033d;
        public static final int qihoo_accounts_valid_password_error_blank = 0x7f0d033e;
        public static final int qihoo_accounts_valid_password_error_blankspace = 0x7f0d033f;
        public static final int qihoo_accounts_valid_password_error_chinese = 0x7f0d0340;
        public static final int qihoo_accounts_valid_password_error_continuous = 0x7f0d0341;
        public static final int qihoo_accounts_valid_password_error_length_long = 0x7f0d0342;
        public static final int qihoo_accounts_valid_password_error_length_short = 0x7f0d0343;
        public static final int qihoo_accounts_valid_password_error_null = 0x7f0d0344;
        public static final int qihoo_accounts_valid_password_error_samechars = 0x7f0d0345;
        public static final int qihoo_accounts_valid_password_error_weak = 0x7f0d0346;
        public static final int qihoo_accounts_valid_phone_error_blankspace = 0x7f0d0347;
        public static final int qihoo_accounts_valid_phone_error_no_number = 0x7f0d0348;
        public static final int qihoo_accounts_valid_phone_error_null = 0x7f0d0349;
        public static final int qihoo_accounts_weak_pwd = 0x7f0d034a;
        /**
         * The six webview_ ids run 0x034b to 0x0350 in spelling order.
         */
        public static final int qihoo_accounts_webview_bindmobile = 0x7f0d034b;
        public static final int qihoo_accounts_webview_chpwd = 0x7f0d034c;
        public static final int qihoo_accounts_webview_dskin = 0x7f0d034d;
        public static final int qihoo_accounts_webview_findpwd = 0x7f0d034e;
        public static final int qihoo_accounts_webview_lisence = 0x7f0d034f;
        public static final int qihoo_accounts_webview_privacy = 0x7f0d0350;
        /**
         * Last entry of the 178-value qihoo_accounts_ run; the next field, quc_lang, jumps to
         * 0x0359.
         */
        public static final int qihoo_accounts_wx_not_installed = 0x7f0d0351;
        public static final int quc_lang             = 0x7f0d0359;
        /**
         * The seven relation_ ids run unbroken from 0x035b to 0x0361; relation_care (0x035b) and
         * relation_care_each_other (0x035c) are distinct ids despite sharing a prefix.
         */
        public static final int relation_care        = 0x7f0d035b;
        public static final int relation_care_each_other = 0x7f0d035c;
        public static final int relation_chat        = 0x7f0d035d;
        public static final int relation_nocare      = 0x7f0d035e;
        public static final int relation_tip_cancel  = 0x7f0d035f;
        public static final int relation_tip_suc     = 0x7f0d0360;
        public static final int relation_txt         = 0x7f0d0361;
        /**
         * sdk_360_login_title (0x0365) is separate from the qihoo_accounts_ run that ended at
         * 0x0351.
         */
        public static final int sdk_360_login_title  = 0x7f0d0365;
        public static final int search_menu_title    = 0x7f0d0373;
        public static final int send_share_intent_error = 0x7f0d0381;
        /**
         * The share_ ids span 0x0388 to 0x039a with steps larger than one, e.g. share_desc_empty
         * 0x0388 then share_pop_collect_no 0x038c; in each _no/_yes pair the _no id is one lower
         * (0x038c/0x038d and 0x0390/0x0391).
         */
        public static final int share_desc_empty     = 0x7f0d0388;
        public static final int share_pop_collect_no = 0x7f0d038c;
        public static final int share_pop_collect_yes = 0x7f0d038d;
        public static final int share_pop_relation_no = 0x7f0d0390;
        public static final int share_pop_relation_yes = 0x7f0d0391;
        public static final int share_qzone_title_build = 0x7f0d0393;
        public static final int share_share_copy_error = 0x7f0d0394;
        public static final int share_share_copy_ok  = 0x7f0d0395;
        public static final int share_shareing       = 0x7f0d0396;
        public static final int share_slogan         = 0x7f0d0397;
        public static final int share_suc            = 0x7f0d0398;
        public static final int share_title_default  = 0x7f0d0399;
        public static final int share_weibo_desc_build = 0x7f0d039a;
        /**
         * sign_in (0x03a2) and sign_in_ok (0x03a3) are adjacent.
         */
        public static final int sign_in              = 0x7f0d03a2;
        public static final int sign_in_ok           = 0x7f0d03a3;
        /**
         * status_bar_notification_info_overflow, ten_thousand and text_not_same_signature take
         * consecutive values 0x03aa to 0x03ac.
         */
        public static final int status_bar_notification_info_overflow = 0x7f0d03aa;
        public static final int ten_thousand         = 0x7f0d03ab;
        public static final int text_not_same_signature = 0x7f0d03ac;
        /**
         * The umeng_ string ids are 14 consecutive values, 0x03db through 0x03e8.
         */
        public static final int umeng_platform_copy  = 0x7f0d03db;
        public static final int umeng_platform_save  = 0x7f0d03dc;
        public static final int umeng_socialize_comment = 0x7f0d03dd;
        public static final int umeng_socialize_qq   = 0x7f0d03de;
        public static final int umeng_socialize_qzone = 0x7f0d03df;
        public static final int umeng_socialize_sharetodouban = 0x7f0d03e0;
        public static final int umeng_socialize_sharetolinkin = 0x7f0d03e1;
        public static final int umeng_socialize_sharetorenren = 0x7f0d03e2;
        public static final int umeng_socialize_sharetosina = 0x7f0d03e3;
        public static final int umeng_socialize_sharetotencent = 0x7f0d03e4;
        public static final int umeng_socialize_sharetotwitter = 0x7f0d03e5;
        public static final int umeng_socialize_sina = 0x7f0d03e6;
        public static final int umeng_socialize_wx   = 0x7f0d03e7;
        public static final int umeng_socialize_wxcircle = 0x7f0d03e8;
        /**
         * update_dialog_download_title (0x03ea) is a constant expression, unlike the six blank
         * update_ fields around it; together the seven update_dialog_ fields and
         * update_sdcard_no_premi still form the consecutive values 0x03ea to 0x03f1.
         */
        public static final int update_dialog_download_title = 0x7f0d03ea;
        /**
         * Declared without an initializer, so this is a blank final that the static block must
         * assign exactly once; not being a constant variable, it is read at run time rather than
         * having 0x7f0d03eb copied into callers, and it cannot be a switch case label or
         * annotation value.
         */
        public static final int update_dialog_negtive;
        /**
         * Also blank; the static block gives it 0x7f0d03ec, one above update_dialog_negtive, and
         * the same run-time read and no-case-label rule apply.
         */
        public static final int update_dialog_negtive_force;
        public static final int update_dialog_positive;
        /**
         * update_dialog_progress_title is an ordinary constant (0x03ee) amid blank finals; its
         * value is copied into every class that uses it, so changing it here reaches callers only
         * after they are recompiled.
         */
        public static final int update_dialog_progress_title = 0x7f0d03ee;
        /**
         * Blank final; receives 0x7f0d03ef, one above update_dialog_progress_title.
         */
        public static final int update_dialog_title;
        /**
         * Blank final; receives 0x7f0d03f0.
         */
        public static final int update_dialog_top_version;
        /**
         * Blank final; receives 0x7f0d03f1, the last of the eight consecutive update_dialog_ and
         * update_sdcard_ values.
         */
        public static final int update_sdcard_no_premi;
        /**
         * The update_text_ ids continue directly after update_sdcard_no_premi, running 0x03f2 to
         * 0x03f7.
         */
        public static final int update_text_hot      = 0x7f0d03f2;
        public static final int update_text_install_in_oneday = 0x7f0d03f3;
        public static final int update_text_often_update = 0x7f0d03f4;
        public static final int update_text_reason_big = 0x7f0d03f5;
        public static final int update_text_reason_downloaded = 0x7f0d03f6;
        public static final int update_text_reason_oftenuse = 0x7f0d03f7;
        /**
         * Highest string id, 0x7f0d03f9; it is a constant, so reading it does not initialize
         * StringIds.
         */
        public static final int web_close_title      = 0x7f0d03f9;

        static {
            // Runs once, when StringIds is initialized; reading any of the six blank finals
            // triggers that initialization, whereas reading a constant-initialized field above
            // does not, since constant variables are copied into the reading class at compile
            // time.
            update_dialog_negtive = 0x7f0d03eb;
            // update_dialog_negtive_force gets 0x03ec, keeping spelling order and value order
            // aligned with its neighbours above and below.
            update_dialog_negtive_force = 0x7f0d03ec;
            update_dialog_positive = 0x7f0d03ed;
            // update_dialog_title gets 0x03ef, one above update_dialog_progress_title (0x03ee),
            // which is declared as a constant, so blank and constant fields interleave in one
            // value sequence.
            update_dialog_title = 0x7f0d03ef;
            update_dialog_top_version = 0x7f0d03f0;
            // Removing any of these six assignments, or assigning one twice, fails compilation,
            // because a blank static final must be definitely assigned exactly once by the end of
            // static initialization.
            update_sdcard_no_premi = 0x7f0d03f1;
        }
    }

    /* App 资源style */
    public static final class StyleIds {
        /**
         * Every StyleIds value, including common_dialog_theme set in the static block, begins with
         * 0x7f0e; AlertDialog_AppCompat holds the lowest, 0x7f0e0000, and update_pb the highest,
         * 0x7f0e01cc.
         */
        public static final int AlertDialog_AppCompat = 0x7f0e0000;
        public static final int AlertDialog_AppCompat_Light = 0x7f0e0001;
        public static final int Animation_AppCompat_Dialog = 0x7f0e0002;
        public static final int Animation_AppCompat_DropDownUp = 0x7f0e0003;
        public static final int Animation_AppCompat_Tooltip = 0x7f0e0004;
        /**
         * AppButtonStyle is 0x0006 while the field above is 0x0004, so neighbouring lines here
         * need not hold neighbouring values.
         */
        public static final int AppButtonStyle       = 0x7f0e0006;
        public static final int AppTheme             = 0x7f0e0007;
        public static final int AppTheme_NonTranlucent = 0x7f0e0008;
        /**
         * BaseQihooAccountTextViewStyle (0x00a7) and BaseQihooAccountsDialog (0x00a8) are listed
         * ahead of the Base_ entries but hold much larger values; position in this class is no
         * guide to numeric order, so locate ids by name.
         */
        public static final int BaseQihooAccountTextViewStyle = 0x7f0e00a7;
        public static final int BaseQihooAccountsDialog = 0x7f0e00a8;
        /**
         * A Base_ style and its unprefixed namesake are different constants:
         * Base_AlertDialog_AppCompat is 0x0009 while AlertDialog_AppCompat is 0x0000, and
         * Base_TextAppearance_AppCompat is 0x0010 while TextAppearance_AppCompat is 0x00d6.
         */
        public static final int Base_AlertDialog_AppCompat = 0x7f0e0009;
        public static final int Base_AlertDialog_AppCompat_Light = 0x7f0e000a;
        public static final int Base_Animation_AppCompat_Dialog = 0x7f0e000b;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x7f0e000c;
        public static final int Base_Animation_AppCompat_Tooltip = 0x7f0e000d;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (0x000f) is listed before
         * Base_DialogWindowTitle_AppCompat (0x000e) although its value is one higher; listing
         * order and value order disagree here.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f0e000f;
        public static final int Base_DialogWindowTitle_AppCompat = 0x7f0e000e;
        /**
         * The Base_TextAppearance_ ids run unbroken from 0x0010 here to
         * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 0x003f, 48 values.
         */
        public static final int Base_TextAppearance_AppCompat = 0x7f0e0010;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0e0011;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0e0012;
        public static final int Base_TextAppearance_AppCompat_Button = 0x7f0e0013;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0e0014;
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0e0015;
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0e0016;
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0e0017;
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0e0018;
        public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0e0019;
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0e001a;
        public static final int Base_TextAppearance_AppCompat_Large = 0x7f0e001b;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0e001c;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0e001d;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0e001e;
        public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0e001f;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0e0020;
        public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0e0021;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0e0022;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0e0023;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0e0024;
        public static final int Base_TextAppearance_AppCompat_Small = 0x7f0e0025;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0e0026;
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0e0027;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0e0028;
        public static final int Base_TextAppearance_AppCompat_Title = 0x7f0e0029;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0e002a;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f0e002b;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0e002c;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0e002d;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0e002e;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0e002f;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0e0030;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0e0031;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0e0032;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f0e0033;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f0e0034;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f0e0035;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0e0036;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0e0037;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0e0038;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0e0039;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0e003a;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0e003b;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0e003c;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0e003d;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0e003e;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0e003f;
        /**
         * The seven Base_ThemeOverlay_ ids (0x004e to 0x0054) appear above the Base_Theme_ ids yet
         * hold higher values; Base_Theme_AppCompat below is 0x0040, so the first field of this
         * block is not its smallest.
         */
        public static final int Base_ThemeOverlay_AppCompat  = 0x7f0e004e;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0e004f;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0e0050;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0e0051;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f0e0052;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0e0053;
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0e0054;
        /**
         * The Base_Theme_ ids fill 0x0040 to 0x004d, fourteen values, closing the gap below
         * Base_ThemeOverlay_AppCompat at 0x004e.
         */
        public static final int Base_Theme_AppCompat   = 0x7f0e0040;
        public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0e0041;
        public static final int Base_Theme_AppCompat_Dialog = 0x7f0e0042;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge is 0x0046, above Dialog_Alert (0x0043),
         * Dialog_FixedSize (0x0044) and Dialog_MinWidth (0x0045), which follow it in the listing;
         * the Light_ group repeats this with 0x004d above 0x004a to 0x004c.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0e0046;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f0e0043;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0e0044;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f0e0045;
        public static final int Base_Theme_AppCompat_Light = 0x7f0e0047;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0e0048;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0e0049;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0e004d;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f0e004a;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0e004b;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0e004c;
        /**
         * The Base_V ids group by the number in their names compared as text: V21 (0x0056 to
         * 0x005a), V22 (0x005c, 0x005d), V23 (0x005e, 0x005f), V26 (0x0060 to 0x0062) and then V7
         * (0x0064 to 0x006b), so V7 holds higher values than V26.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f0e005a;
        public static final int Base_V21_Theme_AppCompat = 0x7f0e0056;
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f0e0057;
        public static final int Base_V21_Theme_AppCompat_Light = 0x7f0e0058;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f0e0059;
        public static final int Base_V22_Theme_AppCompat = 0x7f0e005c;
        public static final int Base_V22_Theme_AppCompat_Light = 0x7f0e005d;
        public static final int Base_V23_Theme_AppCompat = 0x7f0e005e;
        public static final int Base_V23_Theme_AppCompat_Light = 0x7f0e005f;
        public static final int Base_V26_Theme_AppCompat = 0x7f0e0060;
        public static final int Base_V26_Theme_AppCompat_Light = 0x7f0e0061;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f0e0062;
        /**
         * Within V7 the ThemeOverlay entry (0x0068) is listed first yet sits after the four V7
         * Theme_ entries 0x0064 to 0x0067, and the V7 Widget_ entries continue from 0x0069.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f0e0068;
        public static final int Base_V7_Theme_AppCompat = 0x7f0e0064;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0e0065;
        public static final int Base_V7_Theme_AppCompat_Light = 0x7f0e0066;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f0e0067;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f0e0069;
        public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0e006a;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f0e006b;
        /**
         * The Base_Widget_AppCompat_ ids run from 0x006c here to
         * Base_Widget_AppCompat_Toolbar_Button_Navigation at 0x00a4, 57 values.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 0x7f0e006c;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0e006d;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0e006e;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f0e006f;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f0e0070;
        public static final int Base_Widget_AppCompat_ActionButton = 0x7f0e0071;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f0e0072;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f0e0073;
        public static final int Base_Widget_AppCompat_ActionMode = 0x7f0e0074;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0e0075;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f0e0076;
        public static final int Base_Widget_AppCompat_Button  = 0x7f0e0077;
        /**
         * Base_Widget_AppCompat_ButtonBar (0x007d) and its _AlertDialog variant (0x007e) are
         * listed before the Button_ variants 0x0078 to 0x007c, the reverse of their numeric order.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 0x7f0e007d;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0e007e;
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f0e0078;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f0e0079;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0e007a;
        public static final int Base_Widget_AppCompat_Button_Colored = 0x7f0e007b;
        public static final int Base_Widget_AppCompat_Button_Small = 0x7f0e007c;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f0e007f;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f0e0080;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0e0081;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f0e0082;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0e0083;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f0e0084;
        public static final int Base_Widget_AppCompat_EditText = 0x7f0e0085;
        public static final int Base_Widget_AppCompat_ImageButton = 0x7f0e0086;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0e0087;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0e0088;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0e0089;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f0e008a;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0e008b;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f0e008c;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f0e008d;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0e008e;
        public static final int Base_Widget_AppCompat_ListMenuView = 0x7f0e008f;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f0e0090;
        public static final int Base_Widget_AppCompat_ListView = 0x7f0e0091;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f0e0092;
        public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f0e0093;
        public static final int Base_Widget_AppCompat_PopupMenu = 0x7f0e0094;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f0e0095;
        public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0e0096;
        public static final int Base_Widget_AppCompat_ProgressBar = 0x7f0e0097;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f0e0098;
        public static final int Base_Widget_AppCompat_RatingBar = 0x7f0e0099;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f0e009a;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f0e009b;
        public static final int Base_Widget_AppCompat_SearchView = 0x7f0e009c;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0e009d;
        public static final int Base_Widget_AppCompat_SeekBar = 0x7f0e009e;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f0e009f;
        public static final int Base_Widget_AppCompat_Spinner = 0x7f0e00a0;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f0e00a1;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f0e00a2;
        public static final int Base_Widget_AppCompat_Toolbar = 0x7f0e00a3;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0e00a4;
        /**
         * The three Common* themes take consecutive values 0x00a9 to 0x00ab; they are unrelated to
         * common_dialog_theme (0x019f), a separate field further down.
         */
        public static final int CommonBaseTheme      = 0x7f0e00a9;
        public static final int CommonDialogTheme    = 0x7f0e00aa;
        public static final int CommonTheme          = 0x7f0e00ab;
        public static final int DropDownListViewStyle = 0x7f0e00ac;
        /**
         * The four NPWidget ids run 0x00ae to 0x00b1, the bare NPWidget taking the lowest.
         */
        public static final int NPWidget             = 0x7f0e00ae;
        public static final int NPWidget_Holo_Light_NumberPicker = 0x7f0e00af;
        public static final int NPWidget_Holo_NumberPicker = 0x7f0e00b0;
        public static final int NPWidget_NumberPicker = 0x7f0e00b1;
        /**
         * NoAnimation (0x00b2) is followed by the three Notification* ids 0x00b3 to 0x00b5.
         */
        public static final int NoAnimation          = 0x7f0e00b2;
        public static final int NotificationInfo     = 0x7f0e00b3;
        public static final int NotificationTime     = 0x7f0e00b4;
        public static final int NotificationTitle    = 0x7f0e00b5;
        /**
         * OperaAnimation (0x00b6) and OpreaDialogTheme (0x00b7) are spelled differently and are
         * two distinct fields; a misspelled name at a call site is a compile error, not a wrong
         * id.
         */
        public static final int OperaAnimation       = 0x7f0e00b6;
        public static final int OpreaDialogTheme     = 0x7f0e00b7;
        /**
         * The ten Platform_ ids run unbroken from 0x00b8 to Platform_Widget_AppCompat_Spinner at
         * 0x00c1.
         */
        public static final int Platform_AppCompat   = 0x7f0e00b8;
        public static final int Platform_AppCompat_Light = 0x7f0e00b9;
        public static final int Platform_ThemeOverlay_AppCompat = 0x7f0e00ba;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f0e00bb;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f0e00bc;
        public static final int Platform_V21_AppCompat = 0x7f0e00bd;
        public static final int Platform_V21_AppCompat_Light = 0x7f0e00be;
        public static final int Platform_V25_AppCompat = 0x7f0e00bf;
        public static final int Platform_V25_AppCompat_Light = 0x7f0e00c0;
        public static final int Platform_Widget_AppCompat_Spinner = 0x7f0e00c1;
        /**
         * QPAppTheme through QihooPassiveDialog take 0x00c2 to 0x00c6; the QP names spell before
         * Qihoo because uppercase P precedes lowercase i.
         */
        public static final int QPAppTheme           = 0x7f0e00c2;
        public static final int QPTranslucentTheme   = 0x7f0e00c3;
        public static final int QihooAccountEmptyDialog = 0x7f0e00c4;
        public static final int QihooAccountsLogin   = 0x7f0e00c5;
        public static final int QihooPassiveDialog   = 0x7f0e00c6;
        /**
         * The RtlOverlay_ ids span 0x00c7 to 0x00d2 but are not listed in value order.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f0e00c7;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0e00c8;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f0e00c9;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0e00ca;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0e00cb;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0e00cc;
        /**
         * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is 0x00d2, above the five Search_DropDown
         * ids (0x00cd to 0x00d1) listed after it.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0e00d2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0e00cd;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0e00ce;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f0e00cf;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f0e00d0;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f0e00d1;
        /**
         * The two RtlUnderlay_ ids are 0x00d3 and 0x00d4; TextAppearance_AppCompat below then
         * starts at 0x00d6.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f0e00d3;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f0e00d4;
        /**
         * The TextAppearance_AppCompat_ ids run unbroken from 0x00d6 here to
         * TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 0x0105, 48 values.
         */
        public static final int TextAppearance_AppCompat = 0x7f0e00d6;
        public static final int TextAppearance_AppCompat_Body1 = 0x7f0e00d7;
        public static final int TextAppearance_AppCompat_Body2 = 0x7f0e00d8;
        public static final int TextAppearance_AppCompat_Button = 0x7f0e00d9;
        public static final int TextAppearance_AppCompat_Caption = 0x7f0e00da;
        public static final int TextAppearance_AppCompat_Display1 = 0x7f0e00db;
        public static final int TextAppearance_AppCompat_Display2 = 0x7f0e00dc;
        public static final int TextAppearance_AppCompat_Display3 = 0x7f0e00dd;
        public static final int TextAppearance_AppCompat_Display4 = 0x7f0e00de;
        public static final int TextAppearance_AppCompat_Headline = 0x7f0e00df;
        public static final int TextAppearance_AppCompat_Inverse = 0x7f0e00e0;
        public static final int TextAppearance_AppCompat_Large = 0x7f0e00e1;
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0e00e2;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0e00e3;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0e00e4;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0e00e5;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0e00e6;
        public static final int TextAppearance_AppCompat_Medium = 0x7f0e00e7;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0e00e8;
        public static final int TextAppearance_AppCompat_Menu = 0x7f0e00e9;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0e00ea;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0e00eb;
        public static final int TextAppearance_AppCompat_Small = 0x7f0e00ec;
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0e00ed;
        public static final int TextAppearance_AppCompat_Subhead = 0x7f0e00ee;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0e00ef;
        public static final int TextAppearance_AppCompat_Title = 0x7f0e00f0;
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0e00f1;
        public static final int TextAppearance_AppCompat_Tooltip = 0x7f0e00f2;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0e00f3;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0e00f4;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0e00f5;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0e00f6;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0e00f7;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0e00f8;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0e00f9;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0e00fa;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0e00fb;
        public static final int TextAppearance_AppCompat_Widget_Button = 0x7f0e00fc;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f0e00fd;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f0e00fe;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0e00ff;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0e0100;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0e0101;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0e0102;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0e0103;
        public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0e0104;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0e0105;
        /**
         * The ten TextAppearance_Compat_Notification_ ids fill 0x0106 to 0x010f, each _Media
         * variant one above its plain form, e.g. _Info 0x0107 and _Info_Media 0x0108.
         */
        public static final int TextAppearance_Compat_Notification = 0x7f0e0106;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0e0107;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0e0108;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e0109;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0e010a;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0e010b;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0e010c;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0e010d;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0e010e;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0e010f;
        /**
         * TextAppearance_Widget_AppCompat_ExpandedMenu_Item jumps to 0x0117 from 0x010f above.
         */
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0e0117;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0e0118;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0e0119;
        /**
         * The seven ThemeOverlay_ ids (0x0138 to 0x013e) are listed before the Theme_ ids below
         * yet hold higher values than all of them.
         */
        public static final int ThemeOverlay_AppCompat = 0x7f0e0138;
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f0e0139;
        public static final int ThemeOverlay_AppCompat_Dark = 0x7f0e013a;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0e013b;
        public static final int ThemeOverlay_AppCompat_Dialog = 0x7f0e013c;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0e013d;
        public static final int ThemeOverlay_AppCompat_Light = 0x7f0e013e;
        /**
         * The Theme_AppCompat ids fill 0x011a to 0x012e, 21 values, with each DialogWhenLarge
         * entry again above its Dialog_ siblings, e.g. DayNight_DialogWhenLarge 0x0121 against
         * DayNight_Dialog_MinWidth 0x0120.
         */
        public static final int Theme_AppCompat      = 0x7f0e011a;
        public static final int Theme_AppCompat_CompactMenu = 0x7f0e011b;
        public static final int Theme_AppCompat_DayNight = 0x7f0e011c;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f0e011d;
        public static final int Theme_AppCompat_DayNight_Dialog = 0x7f0e011e;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f0e0121;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f0e011f;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f0e0120;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f0e0122;
        public static final int Theme_AppCompat_Dialog = 0x7f0e0123;
        public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0e0126;
        public static final int Theme_AppCompat_Dialog_Alert = 0x7f0e0124;
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f0e0125;
        public static final int Theme_AppCompat_Light = 0x7f0e0127;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0e0128;
        public static final int Theme_AppCompat_Light_Dialog = 0x7f0e0129;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0e012c;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f0e012a;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0e012b;
        public static final int Theme_AppCompat_Light_NoActionBar = 0x7f0e012d;
        public static final int Theme_AppCompat_NoActionBar = 0x7f0e012e;
        /**
         * Theme_UMDefault (0x0137) sits numerically between Theme_AppCompat_NoActionBar (0x012e)
         * and ThemeOverlay_AppCompat (0x0138).
         */
        public static final int Theme_UMDefault      = 0x7f0e0137;
        /**
         * The Widget_AppCompat_ ids run from 0x013f here to
         * Widget_AppCompat_Toolbar_Button_Navigation at 0x0186, 72 values.
         */
        public static final int Widget_AppCompat_ActionBar = 0x7f0e013f;
        public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0e0140;
        public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0e0141;
        public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0e0142;
        public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0e0143;
        public static final int Widget_AppCompat_ActionButton = 0x7f0e0144;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0e0145;
        public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0e0146;
        public static final int Widget_AppCompat_ActionMode = 0x7f0e0147;
        public static final int Widget_AppCompat_ActivityChooserView = 0x7f0e0148;
        public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0e0149;
        public static final int Widget_AppCompat_Button = 0x7f0e014a;
        /**
         * Widget_AppCompat_ButtonBar (0x0150) and its _AlertDialog form (0x0151) are listed before
         * the Button_ variants 0x014b to 0x014f, mirroring the Base_ block.
         */
        public static final int Widget_AppCompat_ButtonBar = 0x7f0e0150;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0e0151;
        public static final int Widget_AppCompat_Button_Borderless = 0x7f0e014b;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f0e014c;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0e014d;
        public static final int Widget_AppCompat_Button_Colored = 0x7f0e014e;
        public static final int Widget_AppCompat_Button_Small = 0x7f0e014f;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f0e0152;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f0e0153;
        public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f0e0154;
        public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f0e0155;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0e0156;
        public static final int Widget_AppCompat_EditText = 0x7f0e0157;
        public static final int Widget_AppCompat_ImageButton = 0x7f0e0158;
        /**
         * Among the Light_ widget ids each _Inverse form is one above its plain form, e.g.
         * Light_ActionBar_Solid 0x015a and Light_ActionBar_Solid_Inverse 0x015b.
         */
        public static final int Widget_AppCompat_Light_ActionBar = 0x7f0e0159;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0e015a;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0e015b;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0e015c;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0e015d;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0e015e;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0e015f;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0e0160;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0e0161;
        public static final int Widget_AppCompat_Light_ActionButton = 0x7f0e0162;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0e0163;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0e0164;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0e0165;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0e0166;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0e0167;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0e0168;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0e0169;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0e016a;
        public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0e016b;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0e016c;
        public static final int Widget_AppCompat_Light_SearchView = 0x7f0e016d;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0e016e;
        public static final int Widget_AppCompat_ListMenuView = 0x7f0e016f;
        public static final int Widget_AppCompat_ListPopupWindow = 0x7f0e0170;
        public static final int Widget_AppCompat_ListView = 0x7f0e0171;
        public static final int Widget_AppCompat_ListView_DropDown = 0x7f0e0172;
        public static final int Widget_AppCompat_ListView_Menu = 0x7f0e0173;
        public static final int Widget_AppCompat_PopupMenu = 0x7f0e0174;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f0e0175;
        public static final int Widget_AppCompat_PopupWindow = 0x7f0e0176;
        public static final int Widget_AppCompat_ProgressBar = 0x7f0e0177;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0e0178;
        public static final int Widget_AppCompat_RatingBar = 0x7f0e0179;
        public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f0e017a;
        public static final int Widget_AppCompat_RatingBar_Small = 0x7f0e017b;
        public static final int Widget_AppCompat_SearchView = 0x7f0e017c;
        public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f0e017d;
        public static final int Widget_AppCompat_SeekBar = 0x7f0e017e;
        public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f0e017f;
        public static final int Widget_AppCompat_Spinner = 0x7f0e0180;
        public static final int Widget_AppCompat_Spinner_DropDown = 0x7f0e0181;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0e0182;
        public static final int Widget_AppCompat_Spinner_Underlined = 0x7f0e0183;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f0e0184;
        public static final int Widget_AppCompat_Toolbar = 0x7f0e0185;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0e0186;
        /**
         * The two Widget_Compat_Notification ids are 0x0187 and 0x0188;
         * Widget_Support_CoordinatorLayout then jumps to 0x0194.
         */
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0e0187;
        public static final int Widget_Compat_NotificationActionText = 0x7f0e0188;
        public static final int Widget_Support_CoordinatorLayout = 0x7f0e0194;
        /**
         * WindowAnimationStyle (0x0195) is capitalised and so takes a lower value than
         * activity_animation (0x0196) and the other lowercase names after it.
         */
        public static final int WindowAnimationStyle  = 0x7f0e0195;
        public static final int activity_animation    = 0x7f0e0196;
        public static final int activity_noexit_animation = 0x7f0e0197;
        /**
         * The three bottom_in_ ids run 0x019c to 0x019e; transparent_bottom_in_dialog_theme
         * (0x01be) is a separate, unrelated field.
         */
        public static final int bottom_in_dialog_style = 0x7f0e019c;
        public static final int bottom_in_dialog_theme = 0x7f0e019d;
        public static final int bottom_in_theme      = 0x7f0e019e;
        /**
         * Blank final in StyleIds; the static block assigns 0x7f0e019f, between bottom_in_theme
         * (0x019e) and growing_dialog_theme (0x01a1), and as a non-constant it cannot be a switch
         * case label.
         */
        public static final int common_dialog_theme;
        public static final int growing_dialog_theme = 0x7f0e01a1;
        public static final int progressbar_text     = 0x7f0e01a2;
        /**
         * The qihoo_accounts_ style ids are 22 consecutive values, 0x01a3 through
         * qihoo_accounts_top_title_text_style at 0x01b8.
         */
        public static final int qihoo_accounts_country_group_item_style = 0x7f0e01a3;
        public static final int qihoo_accounts_country_item_style = 0x7f0e01a4;
        public static final int qihoo_accounts_country_item_zone_style = 0x7f0e01a5;
        public static final int qihoo_accounts_dialog_style = 0x7f0e01a6;
        public static final int qihoo_accounts_input_edit_style = 0x7f0e01a7;
        public static final int qihoo_accounts_input_item_style = 0x7f0e01a8;
        public static final int qihoo_accounts_input_item_style_account = 0x7f0e01a9;
        public static final int qihoo_accounts_jump_btn_style = 0x7f0e01aa;
        public static final int qihoo_accounts_landscape_style = 0x7f0e01ab;
        public static final int qihoo_accounts_main_btn_border_style = 0x7f0e01ac;
        public static final int qihoo_accounts_main_btn_style = 0x7f0e01ad;
        public static final int qihoo_accounts_sec_way_content_style = 0x7f0e01ae;
        public static final int qihoo_accounts_sec_way_label_style = 0x7f0e01af;
        public static final int qihoo_accounts_sec_ways_verify_line = 0x7f0e01b0;
        public static final int qihoo_accounts_special_title = 0x7f0e01b1;
        public static final int qihoo_accounts_special_title_sub = 0x7f0e01b2;
        public static final int qihoo_accounts_sub_title_style = 0x7f0e01b3;
        public static final int qihoo_accounts_top_tips_style = 0x7f0e01b4;
        public static final int qihoo_accounts_top_title_back_style = 0x7f0e01b5;
        public static final int qihoo_accounts_top_title_right_style = 0x7f0e01b6;
        public static final int qihoo_accounts_top_title_style = 0x7f0e01b7;
        public static final int qihoo_accounts_top_title_text_style = 0x7f0e01b8;
        /**
         * The remaining *_dialog_theme fields are spread out: same 0x01b9, sheild 0x01ba, toast
         * 0x01bc and tran 0x01bd, with style_progress_bar (0x01bb) in between, so the dialog
         * themes do not form one range.
         */
        public static final int same_dialog_theme    = 0x7f0e01b9;
        public static final int sheild_dialog_theme  = 0x7f0e01ba;
        public static final int style_progress_bar   = 0x7f0e01bb;
        public static final int toast_dialog_theme   = 0x7f0e01bc;
        public static final int tran_dialog_theme    = 0x7f0e01bd;
        public static final int transparent_bottom_in_dialog_theme = 0x7f0e01be;
        /**
         * umeng_socialize_popup_dialog (0x01cb) and update_pb (0x01cc) close the class with its
         * two highest values.
         */
        public static final int umeng_socialize_popup_dialog = 0x7f0e01cb;
        public static final int update_pb            = 0x7f0e01cc;

        static {
            // The only assignment in StyleIds' static block; reading StyleIds.common_dialog_theme
            // initializes StyleIds and runs this first, while reading any other StyleIds field
            // does not.
            common_dialog_theme = 0x7f0e019f;
        }
    }

    /* App 资源ViewId */
    public static final class ViewIds {
        /**
         * Every ViewIds value begins with 0x7f09; EndFooter holds the lowest, 0x7f090002, and
         * wrap_reverse the highest, 0x7f0905ff.
         */
        public static final int EndFooter            = 0x7f090002;
        public static final int EndText              = 0x7f090003;
        /**
         * The seven Refresh* ids run 0x0006 to 0x000c; RefreshLinear (0x0008) and
         * RefreshLinear_layout (0x0009) are two separate view ids.
         */
        public static final int RefreshBar           = 0x7f090006;
        public static final int RefreshLayout        = 0x7f090007;
        public static final int RefreshLinear        = 0x7f090008;
        public static final int RefreshLinear_layout = 0x7f090009;
        public static final int RefreshProgress      = 0x7f09000a;
        public static final int RefreshRetry         = 0x7f09000b;
        public static final int RefreshText          = 0x7f09000c;
        /**
         * account_login_btn (0x000f), login_btn (0x028d) and qihoo_accounts_login_btn (0x0328) are
         * three distinct view ids, so the right one must be chosen by exact name.
         */
        public static final int account_login_btn    = 0x7f09000f;
        /**
         * action0 spells before action_ and so takes 0x0011, the start of 20 consecutive values
         * ending at activity_chooser_view_content (0x0024).
         */
        public static final int action0              = 0x7f090011;
        public static final int action_bar           = 0x7f090012;
        public static final int action_bar_activity_content = 0x7f090013;
        public static final int action_bar_container = 0x7f090014;
        public static final int action_bar_root      = 0x7f090015;
        public static final int action_bar_spinner   = 0x7f090016;
        public static final int action_bar_subtitle  = 0x7f090017;
        public static final int action_bar_title     = 0x7f090018;
        public static final int action_container     = 0x7f090019;
        public static final int action_context_bar   = 0x7f09001a;
        public static final int action_divider       = 0x7f09001b;
        public static final int action_image         = 0x7f09001c;
        public static final int action_menu_divider  = 0x7f09001d;
        public static final int action_menu_presenter = 0x7f09001e;
        public static final int action_mode_bar      = 0x7f09001f;
        public static final int action_mode_bar_stub = 0x7f090020;
        public static final int action_mode_close_button = 0x7f090021;
        public static final int action_text          = 0x7f090022;
        public static final int actions              = 0x7f090023;
        public static final int activity_chooser_view_content = 0x7f090024;
        public static final int add                  = 0x7f090026;
        /**
         * The three add_accounts_dialog_ ids are consecutive, 0x0027 to 0x0029.
         */
        public static final int add_accounts_dialog_btn_layout = 0x7f090027;
        public static final int add_accounts_dialog_error_message_text = 0x7f090028;
        public static final int add_accounts_dialog_toast_message_text = 0x7f090029;
        public static final int alertTitle           = 0x7f090030;
        public static final int all                  = 0x7f090031;
        public static final int async                = 0x7f090045;
        /**
         * These auth_login_ view ids (0x004f to 0x0051) differ from the LayoutIds entries
         * auth_login_input_item (0x7f0b004b) and auth_login_input_view (0x7f0b004c).
         */
        public static final int auth_login_icon      = 0x7f09004f;
        public static final int auth_login_input_layout = 0x7f090050;
        public static final int auth_login_text      = 0x7f090051;
        public static final int auto                 = 0x7f090052;
        public static final int baseline             = 0x7f090057;
        public static final int bg                   = 0x7f090059;
        public static final int bind_btn             = 0x7f090061;
        public static final int blank_raw            = 0x7f090063;
        public static final int blocking             = 0x7f090071;
        public static final int bottom               = 0x7f090072;
        /**
         * Blank final; the static block assigns 0x7f090078, which falls between bottom (0x0072)
         * and btn_cancel (0x0081) in spelling order.
         */
        public static final int btn1;
        /**
         * Blank final; assigned 0x7f090079, one above btn1.
         */
        public static final int btn2;
        public static final int btn_cancel           = 0x7f090081;
        public static final int btn_share            = 0x7f09009d;
        public static final int buttonPanel          = 0x7f0900a3;
        /**
         * cache_obj (0x00a5) and cache_position (0x00a6) are adjacent.
         */
        public static final int cache_obj            = 0x7f0900a5;
        public static final int cache_position       = 0x7f0900a6;
        public static final int cancel_action        = 0x7f0900a7;
        /**
         * The cancel_follow_ ids are consecutive (0x00a8 to 0x00aa) but follow_img 0x012f,
         * follow_lay 0x0130 and follow_txt 0x0132 are not, so a cancel_ id is not a fixed offset
         * from its plain counterpart.
         */
        public static final int cancel_follow_img    = 0x7f0900a8;
        public static final int cancel_follow_lay    = 0x7f0900a9;
        public static final int cancel_follow_txt    = 0x7f0900aa;
        public static final int center               = 0x7f0900af;
        public static final int checkbox             = 0x7f0900b5;
        public static final int chronometer          = 0x7f0900b7;
        /**
         * Each _reverse id here is one above its base name: column/column_reverse 0x00bd/0x00be
         * and row/row_reverse 0x039e/0x039f, while wrap (0x05fd) and wrap_reverse (0x05ff) have
         * wrap_content between them.
         */
        public static final int column               = 0x7f0900bd;
        public static final int column_reverse       = 0x7f0900be;
        /**
         * Shares its name with LayoutIds.common_activity_wrapper_root but not its value: this view
         * id is 0x7f0900cb, the layout id 0x7f0b006f, so the qualifying holder decides which is
         * meant.
         */
        public static final int common_activity_wrapper_root = 0x7f0900cb;
        public static final int common_content_layout= 0x7f0900cc;
        public static final int common_goto          = 0x7f0900cd;
        /**
         * Likewise ViewIds.common_not_content is 0x7f0900ce while LayoutIds.common_not_content is
         * 0x7f0b007d.
         */
        public static final int common_not_content   = 0x7f0900ce;
        public static final int common_not_content_img = 0x7f0900cf;
        public static final int common_not_content_inflator = 0x7f0900d0;
        public static final int common_not_content_msg = 0x7f0900d1;
        public static final int common_refresh_retry = 0x7f0900d3;
        public static final int common_refresh_retry_content = 0x7f0900d4;
        public static final int common_retry_layout  = 0x7f0900d5;
        public static final int common_retry_layout_inflator = 0x7f0900d6;
        /**
         * common_toolbar (0x00d7) is a view id unrelated to the layout common_top_bar
         * (0x7f0b0084).
         */
        public static final int common_toolbar       = 0x7f0900d7;
        public static final int contentPanel         = 0x7f0900da;
        public static final int country_code_layout  = 0x7f0900e2;
        public static final int custom                = 0x7f0900e7;
        public static final int customPanel          = 0x7f0900e8;
        public static final int decor_content_parent = 0x7f0900ea;
        public static final int default_activity_button = 0x7f0900eb;
        /**
         * dialog_rotate_layout and dialog_rotate_text are adjacent, 0x00f5 and 0x00f6.
         */
        public static final int dialog_rotate_layout  = 0x7f0900f5;
        public static final int dialog_rotate_text    = 0x7f0900f6;
        public static final int edit_query           = 0x7f0900fa;
        public static final int email_register_btn   = 0x7f090100;
        public static final int end                  = 0x7f090101;
        public static final int end_padder           = 0x7f090102;
        public static final int expand_activities_button = 0x7f090117;
        public static final int expanded_menu        = 0x7f090118;
        public static final int extra_layout         = 0x7f090119;
        /**
         * flex_end (0x012d) takes a lower value than flex_start (0x012e) because end spells first.
         */
        public static final int flex_end             = 0x7f09012d;
        public static final int flex_start           = 0x7f09012e;
        public static final int follow_img           = 0x7f09012f;
        public static final int follow_lay           = 0x7f090130;
        public static final int follow_txt           = 0x7f090132;
        public static final int footer_refresh_retry = 0x7f090133;
        public static final int forever              = 0x7f090134;
        /**
         * The three glide_ ids are consecutive, 0x013d to 0x013f.
         */
        public static final int glide_custom_view_target_tag = 0x7f09013d;
        public static final int glide_placeholder    = 0x7f09013e;
        public static final int glide_url            = 0x7f09013f;
        /**
         * The six head_ ids run 0x0155 to 0x015a without gaps.
         */
        public static final int head_frame           = 0x7f090155;
        public static final int head_img             = 0x7f090156;
        public static final int head_refresh_prelayout = 0x7f090157;
        public static final int head_refreshing      = 0x7f090158;
        public static final int head_refreshing_img  = 0x7f090159;
        public static final int head_refreshing_text = 0x7f09015a;
        public static final int home                 = 0x7f090161;
        public static final int horizontal           = 0x7f090163;
        public static final int icon                 = 0x7f090169;
        public static final int icon_group           = 0x7f09016a;
        public static final int image                = 0x7f09016e;
        public static final int info                 = 0x7f09017d;
        /**
         * Blank final; the static block assigns 0x7f0901b5, which is above italic (0x0184) and
         * item_touch_helper_previous_elevation (0x0188) listed after it.
         */
        public static final int iv_image;
        public static final int italic               = 0x7f090184;
        public static final int item_touch_helper_previous_elevation = 0x7f090188;
        public static final int layout_report        = 0x7f090239;
        public static final int left                 = 0x7f09024d;
        public static final int left_label           = 0x7f09024f;
        public static final int line1                = 0x7f090257;
        public static final int line3                = 0x7f090259;
        public static final int listMode             = 0x7f09025b;
        public static final int list_item            = 0x7f09025d;
        public static final int list_view            = 0x7f090264;
        /**
         * loading through loading_text take 0x0289 to 0x028c; ViewIds.loading_name is one view id,
         * distinct from the 41 StringIds.loading_name_N ids.
         */
        public static final int loading              = 0x7f090289;
        public static final int loading_name         = 0x7f09028a;
        public static final int loading_pb           = 0x7f09028b;
        public static final int loading_text         = 0x7f09028c;
        public static final int login_btn            = 0x7f09028d;
        public static final int lottie_layer_name    = 0x7f090290;
        public static final int media_actions        = 0x7f09029c;
        public static final int message              = 0x7f09029d;
        public static final int mid_line             = 0x7f09029e;
        public static final int mobile_register_btn  = 0x7f0902a2;
        public static final int multiply             = 0x7f0902a5;
        public static final int network_error_img    = 0x7f0902bc;
        public static final int next_btn             = 0x7f0902be;
        public static final int none                 = 0x7f0902c4;
        public static final int normal               = 0x7f0902c5;
        public static final int notification_background = 0x7f0902c8;
        public static final int notification_main_column = 0x7f0902c9;
        public static final int notification_main_column_container = 0x7f0902ca;
        public static final int nowrap               = 0x7f0902cc;
        /**
         * np__decrement, np__increment and np__numberpicker_input (double underscore, 0x02cd to
         * 0x02cf) are separate from the single-underscore np_day, np_list, np_month and np_year
         * (0x02d0 to 0x02d3).
         */
        public static final int np__decrement        = 0x7f0902cd;
        public static final int np__increment        = 0x7f0902ce;
        public static final int np__numberpicker_input = 0x7f0902cf;
        public static final int np_day               = 0x7f0902d0;
        public static final int np_list              = 0x7f0902d1;
        public static final int np_month             = 0x7f0902d2;
        public static final int np_year              = 0x7f0902d3;
        public static final int other_way_btn        = 0x7f0902df;
        public static final int parentPanel          = 0x7f0902e2;
        /**
         * Blank final; assigned 0x7f0902e5 in the static block, between parentPanel (0x02e2) and
         * progress_bar_parent (0x0302).
         */
        public static final int pb1;
        /**
         * Blank final; assigned 0x7f0902e6, one above pb1.
         */
        public static final int pb2;
        /**
         * The three progress_ ids run 0x0302 to 0x0304, followed by the protocol_ ids 0x0305 to
         * 0x0307.
         */
        public static final int progress_bar_parent  = 0x7f090302;
        public static final int progress_circular    = 0x7f090303;
        public static final int progress_horizontal  = 0x7f090304;
        public static final int protocol_checkbox    = 0x7f090305;
        public static final int protocol_content     = 0x7f090306;
        public static final int protocol_layout      = 0x7f090307;
        /**
         * The qihoo_accounts_ view ids are 77 consecutive values, 0x030f here through
         * qihoo_accounts_zhang_hao_label at 0x035b.
         */
        public static final int qihoo_accounts_auth_last_login = 0x7f09030f;
        public static final int qihoo_accounts_auto_complete_delete = 0x7f090310;
        public static final int qihoo_accounts_auto_complete_input = 0x7f090311;
        /**
         * Same name as StringIds.qihoo_accounts_bind_phone_jump but a different id: 0x7f090312
         * here against 0x7f0d02aa there.
         */
        public static final int qihoo_accounts_bind_phone_jump = 0x7f090312;
        public static final int qihoo_accounts_captcha = 0x7f090313;
        public static final int qihoo_accounts_captcha_del = 0x7f090314;
        public static final int qihoo_accounts_captcha_img = 0x7f090315;
        public static final int qihoo_accounts_captcha_label = 0x7f090316;
        public static final int qihoo_accounts_country_code = 0x7f090317;
        public static final int qihoo_accounts_country_group_name = 0x7f090318;
        public static final int qihoo_accounts_country_name = 0x7f090319;
        public static final int qihoo_accounts_dialog_cancel = 0x7f09031a;
        public static final int qihoo_accounts_dialog_close = 0x7f09031b;
        public static final int qihoo_accounts_dialog_ok = 0x7f09031c;
        public static final int qihoo_accounts_dialog_prompt_message = 0x7f09031d;
        public static final int qihoo_accounts_dialog_root_view = 0x7f09031e;
        public static final int qihoo_accounts_dialog_split_line = 0x7f09031f;
        public static final int qihoo_accounts_drop_down_text = 0x7f090320;
        public static final int qihoo_accounts_forget_pwd = 0x7f090321;
        public static final int qihoo_accounts_horizonal_progressbar = 0x7f090322;
        public static final int qihoo_accounts_input_view_layout = 0x7f090323;
        public static final int qihoo_accounts_layout_captcha = 0x7f090324;
        public static final int qihoo_accounts_layout_password = 0x7f090325;
        public static final int qihoo_accounts_linear_layout_content = 0x7f090326;
        public static final int qihoo_accounts_list = 0x7f090327;
        public static final int qihoo_accounts_login_btn = 0x7f090328;
        public static final int qihoo_accounts_main_login_btn = 0x7f090329;
        public static final int qihoo_accounts_main_login_btn_img = 0x7f09032a;
        public static final int qihoo_accounts_main_login_btn_show_name = 0x7f09032b;
        public static final int qihoo_accounts_other_accounts_login = 0x7f09032c;
        public static final int qihoo_accounts_other_login_icon = 0x7f09032d;
        public static final int qihoo_accounts_other_login_methods_layout = 0x7f09032e;
        public static final int qihoo_accounts_other_show_name = 0x7f09032f;
        public static final int qihoo_accounts_password = 0x7f090330;
        public static final int qihoo_accounts_password_del = 0x7f090331;
        public static final int qihoo_accounts_password_img = 0x7f090332;
        public static final int qihoo_accounts_password_label = 0x7f090333;
        public static final int qihoo_accounts_phone_del = 0x7f090334;
        public static final int qihoo_accounts_phone_et = 0x7f090335;
        public static final int qihoo_accounts_phone_input_layout = 0x7f090336;
        public static final int qihoo_accounts_phone_label = 0x7f090337;
        public static final int qihoo_accounts_qrcode_avatar = 0x7f090338;
        public static final int qihoo_accounts_qrcode_avatar_layout = 0x7f090339;
        public static final int qihoo_accounts_qrcode_avatar_mask = 0x7f09033a;
        public static final int qihoo_accounts_qrcode_content_layout = 0x7f09033b;
        public static final int qihoo_accounts_qrcode_login_btn = 0x7f09033c;
        public static final int qihoo_accounts_qrcode_opt_layout = 0x7f09033d;
        public static final int qihoo_accounts_register_link = 0x7f09033e;
        public static final int qihoo_accounts_remind_txt = 0x7f09033f;
        public static final int qihoo_accounts_sec_way_arrows = 0x7f090340;
        public static final int qihoo_accounts_sec_way_label = 0x7f090341;
        public static final int qihoo_accounts_sec_way_layout = 0x7f090342;
        public static final int qihoo_accounts_sec_way_subtitle = 0x7f090343;
        public static final int qihoo_accounts_sec_way_title = 0x7f090344;
        public static final int qihoo_accounts_select_country_list = 0x7f090345;
        public static final int qihoo_accounts_send_sms_code = 0x7f090346;
        public static final int qihoo_accounts_sms_code = 0x7f090347;
        public static final int qihoo_accounts_sms_code_input_layout = 0x7f090348;
        public static final int qihoo_accounts_sms_del = 0x7f090349;
        public static final int qihoo_accounts_sms_label = 0x7f09034a;
        public static final int qihoo_accounts_sms_login = 0x7f09034b;
        public static final int qihoo_accounts_special_sub_title = 0x7f09034c;
        /**
         * ViewIds.qihoo_accounts_special_title (0x7f09034d) and
         * StyleIds.qihoo_accounts_special_title (0x7f0e01b1) are distinct ids sharing one name.
         */
        public static final int qihoo_accounts_special_title = 0x7f09034d;
        public static final int qihoo_accounts_special_title_background = 0x7f09034e;
        public static final int qihoo_accounts_sso_login_name = 0x7f09034f;
        public static final int qihoo_accounts_text_layout = 0x7f090350;
        public static final int qihoo_accounts_title_des = 0x7f090351;
        public static final int qihoo_accounts_top_back = 0x7f090352;
        public static final int qihoo_accounts_top_close_img = 0x7f090353;
        public static final int qihoo_accounts_top_loading= 0x7f090354;
        public static final int qihoo_accounts_top_right = 0x7f090355;
        /**
         * The name qihoo_accounts_top_title also exists in LayoutIds with 0x7f0b016e; this view id
         * is 0x7f090356.
         */
        public static final int qihoo_accounts_top_title = 0x7f090356;
        public static final int qihoo_accounts_top_title_layout = 0x7f090357;
        public static final int qihoo_accounts_translucent_view = 0x7f090358;
        public static final int qihoo_accounts_webview_view = 0x7f090359;
        public static final int qihoo_accounts_zhang_hao = 0x7f09035a;
        public static final int qihoo_accounts_zhang_hao_label = 0x7f09035b;
        /**
         * The five qihoo_push_layout_ view ids follow straight on from the qihoo_accounts_ run,
         * 0x035c to 0x0360, and differ from the layout LayoutIds.qihoo_push_layout (0x7f0b016f).
         */
        public static final int qihoo_push_layout_description = 0x7f09035c;
        public static final int qihoo_push_layout_image = 0x7f09035d;
        public static final int qihoo_push_layout_notify_image = 0x7f09035e;
        public static final int qihoo_push_layout_time = 0x7f09035f;
        public static final int qihoo_push_layout_title = 0x7f090360;
        public static final int radio                = 0x7f090363;
        /**
         * refresh_layout (0x0368) and RefreshLayout (0x0007) differ only in case and are unrelated
         * ids.
         */
        public static final int refresh_layout       = 0x7f090368;
        /**
         * The four register_ view ids are consecutive, 0x036a to 0x036d.
         */
        public static final int register_btn         = 0x7f09036a;
        public static final int register_email_addr  = 0x7f09036b;
        public static final int register_email_submit= 0x7f09036c;
        public static final int register_email_tip   = 0x7f09036d;
        public static final int reset_pwd_btn        = 0x7f090372;
        public static final int restart              = 0x7f090373;
        public static final int retry_text_view      = 0x7f090375;
        public static final int reverse              = 0x7f090376;
        public static final int right                = 0x7f090377;
        public static final int right_icon           = 0x7f090378;
        public static final int right_side           = 0x7f09037a;
        /**
         * rigster_email_active_tip (0x037c) is referenced only by this exact spelling; it is not
         * part of the register_ run above.
         */
        public static final int rigster_email_active_tip = 0x7f09037c;
        /**
         * root (0x0399) and root_layout (0x039c) are separate ids.
         */
        public static final int root                 = 0x7f090399;
        public static final int root_layout         = 0x7f09039c;
        public static final int row                  = 0x7f09039e;
        public static final int row_reverse          = 0x7f09039f;
        public static final int screen               = 0x7f0903a6;
        public static final int scrollIndicatorDown  = 0x7f0903a9;
        public static final int scrollIndicatorUp    = 0x7f0903aa;
        public static final int scrollView           = 0x7f0903ab;
        /**
         * The search_ view ids span 0x03af to 0x03c4 with uneven steps, so they cannot be
         * enumerated by counting from search_badge.
         */
        public static final int search_badge         = 0x7f0903af;
        public static final int search_bar           = 0x7f0903b1;
        public static final int search_button        = 0x7f0903b2;
        public static final int search_close_btn     = 0x7f0903b4;
        public static final int search_edit_frame    = 0x7f0903b7;
        public static final int search_go_btn        = 0x7f0903b9;
        public static final int search_mag_icon      = 0x7f0903bc;
        public static final int search_plate         = 0x7f0903bd;
        public static final int search_src_text      = 0x7f0903c2;
        public static final int search_voice_btn     = 0x7f0903c4;
        /**
         * sec_ways_container (0x03c5) and sec_ways_tips (0x03c6) are adjacent;
         * selected_sec_way_email (0x03ca) is separate.
         */
        public static final int sec_ways_container   = 0x7f0903c5;
        public static final int sec_ways_tips        = 0x7f0903c6;
        public static final int select_dialog_listview = 0x7f0903c9;
        public static final int selected_sec_way_email = 0x7f0903ca;
        public static final int selected_view        = 0x7f0903cb;
        public static final int share_layout         = 0x7f0903d8;
        public static final int shortcut             = 0x7f0903de;
        public static final int side_bar             = 0x7f0903e5;
        public static final int socialize_image_view = 0x7f0903ec;
        public static final int socialize_text_view  = 0x7f0903ed;
        /**
         * space_around, space_between and space_evenly take 0x03f4 to 0x03f6, and spacer follows
         * at 0x03f7.
         */
        public static final int space_around         = 0x7f0903f4;
        public static final int space_between        = 0x7f0903f5;
        public static final int space_evenly         = 0x7f0903f6;
        public static final int spacer               = 0x7f0903f7;
        public static final int special_title_layout = 0x7f0903f8;
        public static final int split_action_bar     = 0x7f0903f9;
        /**
         * The three src_ ids are consecutive, 0x03fa to 0x03fc.
         */
        public static final int src_atop             = 0x7f0903fa;
        public static final int src_in               = 0x7f0903fb;
        public static final int src_over             = 0x7f0903fc;
        public static final int start                = 0x7f0903fd;
        public static final int status_bar_latest_event_content = 0x7f0903fe;
        public static final int stretch              = 0x7f0903ff;
        public static final int strong               = 0x7f090400;
        public static final int submenuarrow         = 0x7f090401;
        public static final int submit_area          = 0x7f090402;
        public static final int tabMode              = 0x7f090408;
        /**
         * The tag_ ids follow spelling, not ordinal meaning: tag_first 0x0413, tag_four 0x0414,
         * tag_item 0x0415, tag_position 0x0416, tag_second 0x0417, tag_third 0x0418, so tag_four
         * is below tag_second.
         */
        public static final int tag_first            = 0x7f090413;
        public static final int tag_four             = 0x7f090414;
        public static final int tag_item             = 0x7f090415;
        public static final int tag_position         = 0x7f090416;
        public static final int tag_second           = 0x7f090417;
        public static final int tag_third            = 0x7f090418;
        public static final int tag_transition_group = 0x7f090419;
        /**
         * text (0x0422) and text2 (0x0423) are distinct ids; textSpacerNoButtons and
         * textSpacerNoTitle follow at 0x0424 and 0x0425.
         */
        public static final int text                 = 0x7f090422;
        public static final int text2                = 0x7f090423;
        public static final int textSpacerNoButtons  = 0x7f090424;
        public static final int textSpacerNoTitle    = 0x7f090425;
        public static final int time                 = 0x7f090429;
        /**
         * title (0x042c), titleDividerNoCustom (0x042d) and title_template (0x042f) are separate
         * ids.
         */
        public static final int title                = 0x7f09042c;
        public static final int titleDividerNoCustom = 0x7f09042d;
        public static final int title_template       = 0x7f09042f;
        public static final int top                  = 0x7f090433;
        public static final int topPanel             = 0x7f090434;
        /**
         * The top_ view ids span 0x0436 to 0x0446 with steps of two or more, e.g. top_left_btn
         * 0x043b then top_left_text 0x043d.
         */
        public static final int top_bar_bg           = 0x7f090436;
        public static final int top_left_btn         = 0x7f09043b;
        public static final int top_left_text        = 0x7f09043d;
        public static final int top_line             = 0x7f09043e;
        public static final int top_progressbar      = 0x7f090440;
        public static final int top_right_btn        = 0x7f090442;
        public static final int top_right_text       = 0x7f090444;
        public static final int top_text             = 0x7f090446;
        public static final int touch_char           = 0x7f090460;
        /**
         * Blank final; assigned 0x7f0904f1 in the static block, below tv_name (0x0539).
         */
        public static final int tv_content;
        public static final int tv_name              = 0x7f090539;
        /**
         * Blank final; assigned 0x7f090544, between tv_name (0x0539) and tv_text (0x0572).
         */
        public static final int tv_pb;
        public static final int tv_text              = 0x7f090572;
        /**
         * Blank final; assigned 0x7f090574, while tv_text just above is an ordinary constant at
         * 0x0572.
         */
        public static final int tv_title;
        /**
         * Blank final; assigned 0x7f090585, below tv_waite_text (0x058b).
         */
        public static final int tv_version;
        public static final int tv_waite_text        = 0x7f09058b;
        /**
         * The umeng_ view ids are 14 consecutive values, 0x0596 through umeng_web_title at 0x05a3.
         */
        public static final int umeng_back           = 0x7f090596;
        public static final int umeng_del            = 0x7f090597;
        public static final int umeng_image_edge     = 0x7f090598;
        public static final int umeng_share_btn      = 0x7f090599;
        public static final int umeng_share_icon     = 0x7f09059a;
        public static final int umeng_socialize_follow = 0x7f09059b;
        public static final int umeng_socialize_follow_check = 0x7f09059c;
        public static final int umeng_socialize_share_bottom_area = 0x7f09059d;
        public static final int umeng_socialize_share_edittext = 0x7f09059e;
        public static final int umeng_socialize_share_titlebar = 0x7f09059f;
        public static final int umeng_socialize_share_word_num = 0x7f0905a0;
        public static final int umeng_socialize_titlebar = 0x7f0905a1;
        public static final int umeng_title          = 0x7f0905a2;
        public static final int umeng_web_title      = 0x7f0905a3;
        /**
         * uniform (0x05a4) and up (0x05a5) continue directly after the umeng_ run.
         */
        public static final int uniform              = 0x7f0905a4;
        public static final int up                   = 0x7f0905a5;
        /**
         * v_msg (0x05c5), verify_tips (0x05cd) and vertical (0x05ce) are separate ids.
         */
        public static final int v_msg                = 0x7f0905c5;
        public static final int verify_tips          = 0x7f0905cd;
        public static final int vertical             = 0x7f0905ce;
        public static final int vip_icon             = 0x7f0905e5;
        public static final int weak                 = 0x7f0905f0;
        /**
         * webView (0x05f1) and web_view (0x05f2) are two different view ids; choosing between them
         * needs the exact spelling.
         */
        public static final int webView              = 0x7f0905f1;
        public static final int web_view             = 0x7f0905f2;
        public static final int wrap                 = 0x7f0905fd;
        public static final int wrap_content         = 0x7f0905fe;
        /**
         * Highest ViewIds value, 0x7f0905ff.
         */
        public static final int wrap_reverse         = 0x7f0905ff;

        static {
            // Assigns the nine blank finals of ViewIds in declaration order; each is written
            // exactly once, and reading any of them first initializes ViewIds and runs this block.
            btn1 = 0x7f090078;
            btn2 = 0x7f090079;
            // iv_image is the one value here that breaks spelling order among its neighbours:
            // 0x01b5 is above italic (0x0184) although iv_image is listed before it.
            iv_image = 0x7f0901b5;
            // pb1 and pb2 receive consecutive values, 0x02e5 and 0x02e6.
            pb1 = 0x7f0902e5;
            pb2 = 0x7f0902e6;
            tv_content = 0x7f0904f1;
            // tv_pb is 0x0544, between tv_name (0x0539) and tv_text (0x0572).
            tv_pb = 0x7f090544;
            tv_title = 0x7f090574;
            // tv_version is 0x0585, the last blank final in ViewIds to be assigned.
            tv_version = 0x7f090585;
        }
    }

    /* App 资源LayoutId */
    public static final class LayoutIds {
        /**
         * Every LayoutIds value begins with 0x7f0b; the abc_ layouts are 27 consecutive values,
         * 0x0000 here through abc_tooltip at 0x001a.
         */
        public static final int abc_action_bar_title_item = 0x7f0b0000;
        public static final int abc_action_bar_up_container = 0x7f0b0001;
        public static final int abc_action_menu_item_layout = 0x7f0b0002;
        public static final int abc_action_menu_layout = 0x7f0b0003;
        public static final int abc_action_mode_bar  = 0x7f0b0004;
        public static final int abc_action_mode_close_item_material = 0x7f0b0005;
        public static final int abc_activity_chooser_view = 0x7f0b0006;
        public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
        public static final int abc_alert_dialog_material = 0x7f0b0009;
        public static final int abc_alert_dialog_title_material = 0x7f0b000a;
        public static final int abc_dialog_title_material = 0x7f0b000b;
        public static final int abc_expanded_menu_layout = 0x7f0b000c;
        public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
        public static final int abc_list_menu_item_icon = 0x7f0b000e;
        public static final int abc_list_menu_item_layout = 0x7f0b000f;
        public static final int abc_list_menu_item_radio = 0x7f0b0010;
        public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
        public static final int abc_popup_menu_item_layout = 0x7f0b0012;
        public static final int abc_screen_content_include = 0x7f0b0013;
        public static final int abc_screen_simple    = 0x7f0b0014;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
        public static final int abc_screen_toolbar   = 0x7f0b0016;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
        public static final int abc_search_view      = 0x7f0b0018;
        public static final int abc_select_dialog_material = 0x7f0b0019;
        public static final int abc_tooltip          = 0x7f0b001a;
        /**
         * account_list_dialog, account_list_item, activity_qrcode_ok and add_account_layout run
         * 0x001b to 0x001e without gaps.
         */
        public static final int account_list_dialog  = 0x7f0b001b;
        public static final int account_list_item    = 0x7f0b001c;
        public static final int activity_qrcode_ok   = 0x7f0b001d;
        public static final int add_account_layout   = 0x7f0b001e;
        /**
         * auth_login_input_item jumps to 0x004b from add_account_layout at 0x001e.
         */
        public static final int auth_login_input_item= 0x7f0b004b;
        public static final int auth_login_input_view= 0x7f0b004c;
        /**
         * base, base_dialog, base_share_dialog and base_share_dialog_item take 0x004d to 0x0050 in
         * spelling order.
         */
        public static final int base                 = 0x7f0b004d;
        public static final int base_dialog          = 0x7f0b004e;
        public static final int base_share_dialog    = 0x7f0b004f;
        public static final int base_share_dialog_item= 0x7f0b0050;
        /**
         * captcha_input_view (0x0063) is one of several *_input_view layouts with unrelated
         * values: password 0x0157, phone 0x015b and sms_code 0x0191.
         */
        public static final int captcha_input_view   = 0x7f0b0063;
        /**
         * Layout id 0x7f0b006f; the view id with the same name is 0x7f0900cb.
         */
        public static final int common_activity_wrapper_root = 0x7f0b006f;
        public static final int common_blank         = 0x7f0b0070;
        public static final int common_frag_aty      = 0x7f0b0075;
        public static final int common_head_pull     = 0x7f0b0076;
        public static final int common_list_foot_refresh = 0x7f0b0077;
        public static final int common_listview_refreshroot = 0x7f0b0078;
        /**
         * The refreshroot layouts are consecutive: plain 0x0078, _stub 0x0079, _stub_white 0x007a.
         */
        public static final int common_listview_refreshroot_stub = 0x7f0b0079;
        public static final int common_listview_refreshroot_stub_white = 0x7f0b007a;
        /**
         * Three plain/_white pairs follow back to back, each _white one above its plain form:
         * loading 0x007b/0x007c, not_content 0x007d/0x007e, not_network 0x007f/0x0080.
         */
        public static final int common_loading       = 0x7f0b007b;
        public static final int common_loading_white = 0x7f0b007c;
        public static final int common_not_content   = 0x7f0b007d;
        public static final int common_not_content_white = 0x7f0b007e;
        public static final int common_not_network   = 0x7f0b007f;
        public static final int common_not_network_white = 0x7f0b0080;
        public static final int common_relationship_btn = 0x7f0b0081;
        public static final int common_report_view   = 0x7f0b0082;
        public static final int common_scrollbars_recyclerview = 0x7f0b0083;
        public static final int common_top_bar       = 0x7f0b0084;
        /**
         * dialog_choose_item/list (0x00a9/0x00aa) and dialog_oprea_item/list (0x00ab/0x00ac) are
         * consecutive.
         */
        public static final int dialog_choose_item   = 0x7f0b00a9;
        public static final int dialog_choose_list   = 0x7f0b00aa;
        public static final int dialog_oprea_item    = 0x7f0b00ab;
        public static final int dialog_oprea_list    = 0x7f0b00ac;
        /**
         * Blank final; assigned 0x7f0b00ae in the static block, above dialog_oprea_list (0x00ac).
         */
        public static final int dialog_update_downloading_layout;
        /**
         * Blank final; assigned 0x7f0b00af, one below dialog_wait_layout (0x00b0).
         */
        public static final int dialog_update_layout;
        public static final int dialog_wait_layout   = 0x7f0b00b0;
        /**
         * error_dialog_btn_view (0x00b5) and prompt_dialog_btn_view (0x015e) are separate layouts.
         */
        public static final int error_dialog_btn_view= 0x7f0b00b5;
        /**
         * main_tab_item_view is 0x011f, well above its neighbours in the listing.
         */
        public static final int main_tab_item_view   = 0x7f0b011f;
        /**
         * The notification_ layouts are 15 consecutive values, 0x0145 through
         * notification_template_part_time at 0x0153.
         */
        public static final int notification_action  = 0x7f0b0145;
        public static final int notification_action_tombstone = 0x7f0b0146;
        public static final int notification_media_action = 0x7f0b0147;
        public static final int notification_media_cancel_action = 0x7f0b0148;
        public static final int notification_template_big_media = 0x7f0b0149;
        public static final int notification_template_big_media_custom = 0x7f0b014a;
        public static final int notification_template_big_media_narrow = 0x7f0b014b;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b014c;
        public static final int notification_template_custom_big = 0x7f0b014d;
        public static final int notification_template_icon_group = 0x7f0b014e;
        public static final int notification_template_lines_media = 0x7f0b014f;
        public static final int notification_template_media = 0x7f0b0150;
        public static final int notification_template_media_custom = 0x7f0b0151;
        public static final int notification_template_part_chronometer = 0x7f0b0152;
        public static final int notification_template_part_time = 0x7f0b0153;
        /**
         * number_picker_with_selector_wheel (0x0154) continues directly after the notification_
         * run.
         */
        public static final int number_picker_with_selector_wheel = 0x7f0b0154;
        public static final int password_input_view  = 0x7f0b0157;
        public static final int phone_input_view     = 0x7f0b015b;
        /**
         * picker_date_dialog (0x015c) and picker_list_dialog (0x015d) are adjacent.
         */
        public static final int picker_date_dialog   = 0x7f0b015c;
        public static final int picker_list_dialog   = 0x7f0b015d;
        public static final int prompt_dialog_btn_view= 0x7f0b015e;
        /**
         * qihoo_account_input_view (singular account, 0x0161) spells before the qihoo_accounts_
         * names, which take the 13 consecutive values 0x0162 to 0x016e.
         */
        public static final int qihoo_account_input_view = 0x7f0b0161;
        public static final int qihoo_accounts_country_group_item_view = 0x7f0b0162;
        public static final int qihoo_accounts_country_item_view = 0x7f0b0163;
        public static final int qihoo_accounts_dialog_do_error = 0x7f0b0164;
        public static final int qihoo_accounts_dialog_do_toast = 0x7f0b0165;
        public static final int qihoo_accounts_dialog_doing = 0x7f0b0166;
        public static final int qihoo_accounts_dialog_prompt = 0x7f0b0167;
        public static final int qihoo_accounts_other_login_item = 0x7f0b0168;
        public static final int qihoo_accounts_qaet_item = 0x7f0b0169;
        public static final int qihoo_accounts_qaet_view = 0x7f0b016a;
        public static final int qihoo_accounts_register_protocol = 0x7f0b016b;
        public static final int qihoo_accounts_sms_login_protocol = 0x7f0b016c;
        public static final int qihoo_accounts_special_top_title = 0x7f0b016d;
        /**
         * The name qihoo_accounts_top_title is a layout here (0x7f0b016e) and a view in ViewIds
         * (0x7f090356); the style is the differently named qihoo_accounts_top_title_style.
         */
        public static final int qihoo_accounts_top_title = 0x7f0b016e;
        /**
         * qihoo_push_layout (0x016f) follows the qihoo_accounts_ layouts directly.
         */
        public static final int qihoo_push_layout    = 0x7f0b016f;
        public static final int sec_way_view         = 0x7f0b018c;
        /**
         * The three select_dialog_ layouts run 0x018d to 0x018f.
         */
        public static final int select_dialog_item_material = 0x7f0b018d;
        public static final int select_dialog_multichoice_material = 0x7f0b018e;
        public static final int select_dialog_singlechoice_material = 0x7f0b018f;
        public static final int sms_code_input_view  = 0x7f0b0191;
        public static final int socialize_share_menu_item= 0x7f0b0192;
        /**
         * support_simple_spinner_dropdown_item is 0x0199.
         */
        public static final int support_simple_spinner_dropdown_item = 0x7f0b0199;
        /**
         * The two umeng_socialize_ layouts are adjacent, 0x01db and 0x01dc.
         */
        public static final int umeng_socialize_oauth_dialog = 0x7f0b01db;
        public static final int umeng_socialize_share = 0x7f0b01dc;
        public static final int user_head_view       = 0x7f0b01e2;
        /**
         * The view_fragment_ layouts are 15 consecutive values, 0x01e7 here through
         * view_fragment_webview at 0x01f5.
         */
        public static final int view_fragment_bind_mobile = 0x7f0b01e7;
        public static final int view_fragment_complete_user_info = 0x7f0b01e8;
        public static final int view_fragment_country_select = 0x7f0b01e9;
        public static final int view_fragment_email_register = 0x7f0b01ea;
        public static final int view_fragment_find_pwd = 0x7f0b01eb;
        public static final int view_fragment_loading_empty = 0x7f0b01ec;
        public static final int view_fragment_mobile_register = 0x7f0b01ed;
        public static final int view_fragment_passive_login = 0x7f0b01ee;
        public static final int view_fragment_phone_password_login = 0x7f0b01ef;
        public static final int view_fragment_qihoo_account_login_view = 0x7f0b01f0;
        public static final int view_fragment_register_email_active = 0x7f0b01f1;
        public static final int view_fragment_sec_ways = 0x7f0b01f2;
        public static final int view_fragment_sms_phone_login_view = 0x7f0b01f3;
        public static final int view_fragment_verify_sec_way_email = 0x7f0b01f4;
        /**
         * Highest LayoutIds value, 0x7f0b01f5.
         */
        public static final int view_fragment_webview= 0x7f0b01f5;

        static {
            // The two blank finals of LayoutIds get 0x00ae and 0x00af here; reading either
            // initializes LayoutIds and runs this block, while reading any constant field of
            // LayoutIds does not.
            dialog_update_downloading_layout = 0x7f0b00ae;
            // dialog_update_layout is 0x00af, one above dialog_update_downloading_layout, matching
            // their spelling order.
            dialog_update_layout = 0x7f0b00af;
        }
    }
}
