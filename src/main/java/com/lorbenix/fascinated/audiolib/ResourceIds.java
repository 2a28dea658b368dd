/*
 * Gives library code one place to read Android resource ids as plain ints, split across three
 * static nested holders that call nothing and share no state. A holder's fields are assigned by
 * its own static initializer the first time that holder is touched, so reading a StringIds field
 * leaves ViewIds and LayoutIds uninitialized. No field reads another, so there is no order to keep
 * among them or among the holders. Every value is an int, so the compiler cannot tell a string id
 * from a view id or a layout id; the holder a field sits in is the only record of its kind.
 */
package com.lorbenix.fascinated.audiolib;

/**
 * Mirrors resource ids from the generated R class into three groups: strings, view ids and
 * layouts. R is unqualified and nothing is imported, so it resolves to
 * com.lorbenix.fascinated.audiolib.R. Every field takes the value of the R entry with exactly the
 * same name. The resource compiler assigns those ints on each build, and they can shift when
 * resources are added or removed. Never persist them or compare them across builds.
 */
final public class ResourceIds {
    /**
     * Holds ids of string resources, the argument that Context.getString(int) and
     * Resources.getString(int) take. The int is only the id: the text behind it is looked up at
     * runtime for the current locale and configuration and never appears here. A line compiles
     * only while R.string has an entry with that exact name, so deleting or renaming the resource
     * fails the build at this line rather than at runtime.
     */
    public final static class StringIds {
        /**
         * Each field here is a static final int set from R, so it counts as a compile-time
         * constant only if the R field it copies is one. If it is, javac copies the value into
         * every class that reads it, and a class compiled against an older R keeps the older int.
         * If it is not, the value is read once when StringIds initializes, and the field cannot be
         * used as a switch case label.
         */
        public final static int audiolib_4G_play_dialog = R.string.audiolib_4G_play_dialog;
        /**
         * Cancel and OK start with capitals and are separate entries from picker_cancel and
         * picker_ok further down. Each resolves to its own resource, so changing the text of one
         * changes none of the others.
         */
        public final static int Cancel = R.string.Cancel;
        public final static int OK = R.string.OK;
        /**
         * Downloading, Ending and Net_Error keep their capitals because resource names are
         * case-sensitive; the Java field and the R entry must match character for character, or
         * this line does not compile.
         */
        public final static int Downloading = R.string.Downloading;
        public final static int Ending = R.string.Ending;
        public final static int Net_Error = R.string.Net_Error;
        public final static int NotContentGoBtn = R.string.NotContentGoBtn;
        /**
         * NotContentMessge and RetryMessge copy R's spelling as it stands. Renaming only the Java
         * field leaves the right-hand side on the old entry, and renaming only the resource breaks
         * this line at compile time, so both names have to change together.
         */
        public final static int NotContentMessge = R.string.NotContentMessge;
        public final static int RetryMessge = R.string.RetryMessge;
        /**
         * Every name on the right must exist in R.string at build time, whether it is declared in
         * this module or merged in from a dependency. Removing the place that declares any one of
         * these entries breaks the build here, even if no other code reads the field.
         */
        public final static int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        public final static int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        public final static int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        public final static int abc_action_mode_done = R.string.abc_action_mode_done;
        public final static int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        public final static int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        public final static int abc_capital_off = R.string.abc_capital_off;
        public final static int abc_capital_on = R.string.abc_capital_on;
        /**
         * The abc_font_family_ entries are ordinary string resources as far as this class is
         * concerned; each int is just an id, and turning the text into a Typeface is left to
         * whatever reads the string.
         */
        public final static int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;
        public final static int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;
        public final static int abc_font_family_button_material = R.string.abc_font_family_button_material;
        public final static int abc_font_family_caption_material = R.string.abc_font_family_caption_material;
        public final static int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;
        public final static int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;
        public final static int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;
        public final static int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;
        public final static int abc_font_family_headline_material = R.string.abc_font_family_headline_material;
        public final static int abc_font_family_menu_material = R.string.abc_font_family_menu_material;
        public final static int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;
        public final static int abc_font_family_title_material = R.string.abc_font_family_title_material;
        public final static int abc_search_hint = R.string.abc_search_hint;
        /**
         * Five searchview_description_ entries sit side by side and differ only in their last
         * word. Each has its own id, so a caller that labels several controls needs one lookup per
         * control; no id can be computed from another.
         */
        public final static int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        public final static int abc_searchview_description_query = R.string.abc_searchview_description_query;
        public final static int abc_searchview_description_search = R.string.abc_searchview_description_search;
        public final static int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        public final static int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        /**
         * abc_shareactionprovider_share_with and its _application variant are two resources with
         * two ids. Shortening one name to match the other would point both fields at the same
         * string.
         */
        public final static int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        public final static int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        public final static int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
        /**
         * app_name is read from this module's R.string, and R.string is one flat namespace across
         * merged modules. If several modules declare app_name, resource merging keeps a single
         * entry, and the text getString returns is the one that wins the merge.
         */
        public final static int app_name = R.string.app_name;
        public final static int click_ref = R.string.click_ref;
        /**
         * collect, like, prpr and relation each have a _tip_suc id and a _tip_cancel id. The
         * caller chooses between the two of a pair; this class only holds them, so adding a
         * further action type means adding both entries here and in the resources.
         */
        public final static int collect_tip_cancel = R.string.collect_tip_cancel;
        public final static int collect_tip_suc = R.string.collect_tip_suc;
        public final static int common_uploading = R.string.common_uploading;
        public final static int creator_at_again_error = R.string.creator_at_again_error;
        public final static int creator_at_max = R.string.creator_at_max;
        /**
         * default_filedownloader_notification_content and _title are two ids with no link in code
         * between them; a notification that shows both needs two getString calls.
         */
        public final static int default_filedownloader_notification_content = R.string.default_filedownloader_notification_content;
        public final static int default_filedownloader_notification_title = R.string.default_filedownloader_notification_title;
        /**
         * few_minute_ago through few_years_ago and global_date_one_years_ago are separate ids. Any
         * rule that picks one of them from an elapsed time belongs to the code reading these
         * fields; no thresholds or durations are stored here.
         */
        public final static int few_days_ago = R.string.few_days_ago;
        public final static int few_hours_ago = R.string.few_hours_ago;
        public final static int few_minute_ago = R.string.few_minute_ago;
        public final static int few_month_ago = R.string.few_month_ago;

        public final static int few_years_ago = R.string.few_years_ago;

        public final static int global_date_one_years_ago = R.string.global_date_one_years_ago;
        /**
         * gologin is one word in R and must stay that way; Java identifiers and resource names
         * both treat go_login as a different name.
         */
        public final static int gologin = R.string.gologin;

        /**
         * head_refresh_lable1 and head_refresh_lable2 keep R's spelling lable. Two numbered
         * entries are two resources, so their ids differ even when the texts are the same.
         */
        public final static int head_refresh_lable1 = R.string.head_refresh_lable1;
        public final static int head_refresh_lable2 = R.string.head_refresh_lable2;
        public final static int iknow = R.string.iknow;
        /**
         * language and quc_lang further down are two distinct entries; reading one never returns
         * the other's text.
         */
        public final static int language = R.string.language;

        public final static int lateron = R.string.lateron;
        /**
         * like_tip_cancel and like_tip_suc follow the same suc and cancel pairing as collect_tip_
         * above.
         */
        public final static int like_tip_cancel = R.string.like_tip_cancel;
        public final static int like_tip_suc = R.string.like_tip_suc;


        /**
         * loading_name_1 to loading_name_41 is one unbroken run of 41 ids held as separate fields,
         * not an array. Code that picks one by number needs its own table: with a zero-based index
         * i the suffix is i + 1, so index 0 gives loading_name_1 and index 40 gives
         * loading_name_41, and an index of 41 has no entry.
         */
        public final static int loading_name_1 = R.string.loading_name_1;
        public final static int loading_name_2 = R.string.loading_name_2;
        public final static int loading_name_3 = R.string.loading_name_3;
        public final static int loading_name_4 = R.string.loading_name_4;
        public final static int loading_name_5 = R.string.loading_name_5;
        public final static int loading_name_6 = R.string.loading_name_6;
        public final static int loading_name_7 = R.string.loading_name_7;
        public final static int loading_name_8 = R.string.loading_name_8;
        public final static int loading_name_9 = R.string.loading_name_9;
        public final static int loading_name_10 = R.string.loading_name_10;
        /**
         * Nothing in this class guarantees that consecutive suffixes get consecutive ints.
         * Arithmetic on the ids, such as loading_name_1 + 2 to reach loading_name_3, can land on
         * an unrelated string or on no string at all.
         */
        public final static int loading_name_11 = R.string.loading_name_11;
        public final static int loading_name_12 = R.string.loading_name_12;
        public final static int loading_name_13 = R.string.loading_name_13;
        public final static int loading_name_14 = R.string.loading_name_14;
        public final static int loading_name_15 = R.string.loading_name_15;
        public final static int loading_name_16 = R.string.loading_name_16;
        public final static int loading_name_17 = R.string.loading_name_17;
        public final static int loading_name_18 = R.string.loading_name_18;
        public final static int loading_name_19 = R.string.loading_name_19;
        public final static int loading_name_20 = R.string.loading_name_20;
        /**
         * Adding a loading_name_42 field without also declaring that string fails compilation.
         * Declaring the string without adding a field leaves it reachable through R directly, but
         * not through this class.
         */
        public final static int loading_name_21 = R.string.loading_name_21;
        public final static int loading_name_22 = R.string.loading_name_22;
        public final static int loading_name_23 = R.string.loading_name_23;
        public final static int loading_name_24 = R.string.loading_name_24;
        public final static int loading_name_25 = R.string.loading_name_25;
        public final static int loading_name_26 = R.string.loading_name_26;
        public final static int loading_name_27 = R.string.loading_name_27;
        public final static int loading_name_28 = R.string.loading_name_28;
        public final static int loading_name_29 = R.string.loading_name_29;
        public final static int loading_name_30 = R.string.loading_name_30;
        public final static int loading_name_31 = R.string.loading_name_31;
        public final static int loading_name_32 = R.string.loading_name_32;
        public final static int loading_name_33 = R.string.loading_name_33;
        public final static int loading_name_34 = R.string.loading_name_34;
        public final static int loading_name_35 = R.string.loading_name_35;
        public final static int loading_name_36 = R.string.loading_name_36;
        public final static int loading_name_37 = R.string.loading_name_37;
        public final static int loading_name_38 = R.string.loading_name_38;
        public final static int loading_name_39 = R.string.loading_name_39;
        public final static int loading_name_40 = R.string.loading_name_40;
        public final static int loading_name_41 = R.string.loading_name_41;
        /**
         * loading_text_1 to loading_text_41 mirrors the loading_name run suffix for suffix, with
         * 41 entries in each. The fields carry no link to each other, so code that shows a name
         * and a text together must use the same suffix for both lookups itself.
         */
        public final static int loading_text_1 = R.string.loading_text_1;
        public final static int loading_text_2 = R.string.loading_text_2;
        public final static int loading_text_3 = R.string.loading_text_3;
        public final static int loading_text_4 = R.string.loading_text_4;
        public final static int loading_text_5 = R.string.loading_text_5;
        public final static int loading_text_6 = R.string.loading_text_6;
        public final static int loading_text_7 = R.string.loading_text_7;
        public final static int loading_text_8 = R.string.loading_text_8;
        public final static int loading_text_9 = R.string.loading_text_9;
        public final static int loading_text_10 = R.string.loading_text_10;
        public final static int loading_text_11 = R.string.loading_text_11;
        public final static int loading_text_12 = R.string.loading_text_12;
        public final static int loading_text_13 = R.string.loading_text_13;
        public final static int loading_text_14 = R.string.loading_text_14;
        public final static int loading_text_15 = R.string.loading_text_15;
        public final static int loading_text_16 = R.string.loading_text_16;
        public final static int loading_text_17 = R.string.loading_text_17;
        public final static int loading_text_18 = R.string.loading_text_18;
        public final static int loading_text_19 = R.string.loading_text_19;
        /**
         * The numbered fields are independent constants. Reordering them, or the runs, changes no
         * value, because each line reads only its own R entry.
         */
        public final static int loading_text_20 = R.string.loading_text_20;
        public final static int loading_text_21 = R.string.loading_text_21;
        public final static int loading_text_22 = R.string.loading_text_22;
        public final static int loading_text_23 = R.string.loading_text_23;
        public final static int loading_text_24 = R.string.loading_text_24;
        public final static int loading_text_25 = R.string.loading_text_25;
        public final static int loading_text_26 = R.string.loading_text_26;
        public final static int loading_text_27 = R.string.loading_text_27;
        public final static int loading_text_28 = R.string.loading_text_28;
        public final static int loading_text_29 = R.string.loading_text_29;
        public final static int loading_text_30 = R.string.loading_text_30;
        public final static int loading_text_31 = R.string.loading_text_31;
        public final static int loading_text_32 = R.string.loading_text_32;
        public final static int loading_text_33 = R.string.loading_text_33;
        public final static int loading_text_34 = R.string.loading_text_34;
        public final static int loading_text_35 = R.string.loading_text_35;
        public final static int loading_text_36 = R.string.loading_text_36;
        public final static int loading_text_37 = R.string.loading_text_37;
        public final static int loading_text_38 = R.string.loading_text_38;
        public final static int loading_text_39 = R.string.loading_text_39;
        public final static int loading_text_40 = R.string.loading_text_40;
        public final static int loading_text_41 = R.string.loading_text_41;
        /**
         * login_error_tips is a single message id; nothing here selects among several login
         * errors.
         */
        public final static int login_error_tips = R.string.login_error_tips;

        /**
         * The picker_ entries hold their own cancel and ok, apart from Cancel and OK above, plus
         * separate day, month and year ids. A date dialog reading them fetches each unit label by
         * its own id.
         */
        public final static int picker_cancel = R.string.picker_cancel;
        public final static int picker_date_day = R.string.picker_date_day;
        public final static int picker_date_month = R.string.picker_date_month;
        public final static int picker_date_year = R.string.picker_date_year;
        public final static int picker_ok = R.string.picker_ok;
        /**
         * prpr_tip_cancel and prpr_tip_suc use the name as it stands in R; they pair the same way
         * as the other _tip_suc and _tip_cancel ids.
         */
        public final static int prpr_tip_cancel = R.string.prpr_tip_cancel;
        public final static int prpr_tip_suc = R.string.prpr_tip_suc;
        /**
         * push_tip_ has three entries, cancel, msg and ok, rather than a suc and cancel pair, so
         * it does not follow the pattern above.
         */
        public final static int push_tip_cancel = R.string.push_tip_cancel;
        public final static int push_tip_msg = R.string.push_tip_msg;
        public final static int push_tip_ok = R.string.push_tip_ok;
        /**
         * The qihoo_accounts_ strings form the largest run here and are listed in name order.
         * Keeping that order when inserting a field makes a doubled name easy to spot, though Java
         * rejects a duplicate field name at compile time anyway.
         */
        public final static int qihoo_accounts_auth_360 = R.string.qihoo_accounts_auth_360;

        /**
         * Each qihoo_accounts_auth_ entry here has a counterpart in the quick_login_ and
         * tips_last_login_ runs below. These are separate resources, and a screen that shows all
         * three for one login method needs three ids.
         */
        public final static int qihoo_accounts_auth_cm_login = R.string.qihoo_accounts_auth_cm_login;
        public final static int qihoo_accounts_auth_loading = R.string.qihoo_accounts_auth_loading;
        public final static int qihoo_accounts_auth_phone = R.string.qihoo_accounts_auth_phone;
        public final static int qihoo_accounts_auth_phone_pwd = R.string.qihoo_accounts_auth_phone_pwd;
        public final static int qihoo_accounts_auth_qq = R.string.qihoo_accounts_auth_qq;
        public final static int qihoo_accounts_auth_sina = R.string.qihoo_accounts_auth_sina;
        public final static int qihoo_accounts_auth_wechat = R.string.qihoo_accounts_auth_wechat;
        public final static int qihoo_accounts_bind_mobile_btn = R.string.qihoo_accounts_bind_mobile_btn;
        public final static int qihoo_accounts_bind_phone_complete = R.string.qihoo_accounts_bind_phone_complete;
        public final static int qihoo_accounts_bind_phone_jump = R.string.qihoo_accounts_bind_phone_jump;
        public final static int qihoo_accounts_bind_phone_title = R.string.qihoo_accounts_bind_phone_title;
        public final static int qihoo_accounts_chang_pwd = R.string.qihoo_accounts_chang_pwd;
        public final static int qihoo_accounts_confirm_info_hint = R.string.qihoo_accounts_confirm_info_hint;
        /**
         * qihoo_accounts_default_country_code and _name are string resources, so the field holds
         * only the id. The code value arrives as text from getString, and any numeric use of it
         * would have to parse that text.
         */
        public final static int qihoo_accounts_default_country_code = R.string.qihoo_accounts_default_country_code;
        public final static int qihoo_accounts_default_country_name = R.string.qihoo_accounts_default_country_name;
        /**
         * The dialog_doing_ entries differ only in their suffix. A caller that shows one per
         * operation has to map each operation to its field, because the ids share no pattern it
         * could compute.
         */
        public final static int qihoo_accounts_dialog_doing_commit = R.string.qihoo_accounts_dialog_doing_commit;
        public final static int qihoo_accounts_dialog_doing_loading = R.string.qihoo_accounts_dialog_doing_loading;
        public final static int qihoo_accounts_dialog_doing_login = R.string.qihoo_accounts_dialog_doing_login;
        public final static int qihoo_accounts_dialog_doing_register = R.string.qihoo_accounts_dialog_doing_register;
        public final static int qihoo_accounts_dialog_doing_send = R.string.qihoo_accounts_dialog_doing_send;
        public final static int qihoo_accounts_dialog_doing_send_again = R.string.qihoo_accounts_dialog_doing_send_again;
        public final static int qihoo_accounts_dialog_doing_verify_bind_mobile = R.string.qihoo_accounts_dialog_doing_verify_bind_mobile;
        /**
         * The dialog_error_btn_ entries come as cancel and confirm variants for several suffixes,
         * such as active, login_active and reg. A dialog showing one pair fetches each button
         * label by its own id, and nothing here enforces that the two match.
         */
        public final static int qihoo_accounts_dialog_error_active_title = R.string.qihoo_accounts_dialog_error_active_title;
        public final static int qihoo_accounts_dialog_error_bad_data = R.string.qihoo_accounts_dialog_error_bad_data;
        public final static int qihoo_accounts_dialog_error_btn_cancel = R.string.qihoo_accounts_dialog_error_btn_cancel;
        public final static int qihoo_accounts_dialog_error_btn_cancel_active = R.string.qihoo_accounts_dialog_error_btn_cancel_active;
        public final static int qihoo_accounts_dialog_error_btn_cancel_login_active = R.string.qihoo_accounts_dialog_error_btn_cancel_login_active;
        public final static int qihoo_accounts_dialog_error_btn_cancel_reg = R.string.qihoo_accounts_dialog_error_btn_cancel_reg;
        public final static int qihoo_accounts_dialog_error_btn_confirm = R.string.qihoo_accounts_dialog_error_btn_confirm;
        public final static int qihoo_accounts_dialog_error_btn_confirm_active = R.string.qihoo_accounts_dialog_error_btn_confirm_active;
        public final static int qihoo_accounts_dialog_error_btn_confirm_continue_bind = R.string.qihoo_accounts_dialog_error_btn_confirm_continue_bind;
        public final static int qihoo_accounts_dialog_error_btn_confirm_continue_register = R.string.qihoo_accounts_dialog_error_btn_confirm_continue_register;
        public final static int qihoo_accounts_dialog_error_btn_confirm_login_active = R.string.qihoo_accounts_dialog_error_btn_confirm_login_active;
        public final static int qihoo_accounts_dialog_error_btn_confirm_reg = R.string.qihoo_accounts_dialog_error_btn_confirm_reg;
        public final static int qihoo_accounts_dialog_error_btn_find_pwd = R.string.qihoo_accounts_dialog_error_btn_find_pwd;
        public final static int qihoo_accounts_dialog_error_btn_get_dynamic_pwd = R.string.qihoo_accounts_dialog_error_btn_get_dynamic_pwd;
        public final static int qihoo_accounts_dialog_error_btn_get_dynamic_repeat = R.string.qihoo_accounts_dialog_error_btn_get_dynamic_repeat;
        public final static int qihoo_accounts_dialog_error_btn_sms_login = R.string.qihoo_accounts_dialog_error_btn_sms_login;
        /**
         * connect_timeout, http_error, no_network, ssl_exception and trans_timeout are each a
         * message id; choosing one from a failure is done by the code that reports it, and the ids
         * encode no error codes.
         */
        public final static int qihoo_accounts_dialog_error_connect_timeout = R.string.qihoo_accounts_dialog_error_connect_timeout;
        public final static int qihoo_accounts_dialog_error_content_bind_mobile = R.string.qihoo_accounts_dialog_error_content_bind_mobile;
        public final static int qihoo_accounts_dialog_error_email_reg_title = R.string.qihoo_accounts_dialog_error_email_reg_title;
        public final static int qihoo_accounts_dialog_error_empty_captcha = R.string.qihoo_accounts_dialog_error_empty_captcha;
        public final static int qihoo_accounts_dialog_error_http_error = R.string.qihoo_accounts_dialog_error_http_error;
        public final static int qihoo_accounts_dialog_error_login_title = R.string.qihoo_accounts_dialog_error_login_title;
        public final static int qihoo_accounts_dialog_error_message_active = R.string.qihoo_accounts_dialog_error_message_active;
        public final static int qihoo_accounts_dialog_error_message_default = R.string.qihoo_accounts_dialog_error_message_default;
        public final static int qihoo_accounts_dialog_error_mobile_reg_title = R.string.qihoo_accounts_dialog_error_mobile_reg_title;
        public final static int qihoo_accounts_dialog_error_no_captcha = R.string.qihoo_accounts_dialog_error_no_captcha;
        public final static int qihoo_accounts_dialog_error_no_network = R.string.qihoo_accounts_dialog_error_no_network;
        public final static int qihoo_accounts_dialog_error_out_of_valid_time = R.string.qihoo_accounts_dialog_error_out_of_valid_time;
        /**
         * Several messages come as halves with _first and _last suffixes, for example
         * reg_mobile_message_default_first next to reg_message_default_last. Each half is its own
         * resource, and the only hint of which halves belong together is their names.
         */
        public final static int qihoo_accounts_dialog_error_reg_email_message_default_first = R.string.qihoo_accounts_dialog_error_reg_email_message_default_first;
        public final static int qihoo_accounts_dialog_error_reg_message_default_last = R.string.qihoo_accounts_dialog_error_reg_message_default_last;
        public final static int qihoo_accounts_dialog_error_reg_message_prompt_last = R.string.qihoo_accounts_dialog_error_reg_message_prompt_last;
        public final static int qihoo_accounts_dialog_error_reg_mobile_message_default_first = R.string.qihoo_accounts_dialog_error_reg_mobile_message_default_first;
        public final static int qihoo_accounts_dialog_error_remind = R.string.qihoo_accounts_dialog_error_remind;
        public final static int qihoo_accounts_dialog_error_ssl_exception = R.string.qihoo_accounts_dialog_error_ssl_exception;
        public final static int qihoo_accounts_dialog_error_title_bind_mobile = R.string.qihoo_accounts_dialog_error_title_bind_mobile;
        public final static int qihoo_accounts_dialog_error_title_forget_pwd = R.string.qihoo_accounts_dialog_error_title_forget_pwd;
        public final static int qihoo_accounts_dialog_error_trans_data = R.string.qihoo_accounts_dialog_error_trans_data;
        public final static int qihoo_accounts_dialog_error_trans_timeout = R.string.qihoo_accounts_dialog_error_trans_timeout;
        public final static int qihoo_accounts_dialog_error_up_reg_cannot_send = R.string.qihoo_accounts_dialog_error_up_reg_cannot_send;
        /**
         * qihoo_accounts_dialog_opt_succ sits alone among error and doing entries. Its id is
         * unrelated to theirs in value, even though the names share a prefix.
         */
        public final static int qihoo_accounts_dialog_opt_succ = R.string.qihoo_accounts_dialog_opt_succ;
        public final static int qihoo_accounts_email_code_null = R.string.qihoo_accounts_email_code_null;
        public final static int qihoo_accounts_email_input_hint = R.string.qihoo_accounts_email_input_hint;
        public final static int qihoo_accounts_findpwd_by_mobile_hint = R.string.qihoo_accounts_findpwd_by_mobile_hint;
        public final static int qihoo_accounts_findpwd_by_mobile_reset = R.string.qihoo_accounts_findpwd_by_mobile_reset;
        public final static int qihoo_accounts_findpwd_by_other = R.string.qihoo_accounts_findpwd_by_other;
        public final static int qihoo_accounts_findpwd_valid_phone = R.string.qihoo_accounts_findpwd_valid_phone;
        public final static int qihoo_accounts_goto_login = R.string.qihoo_accounts_goto_login;
        /**
         * image_captcha_error, _hint and _null are three distinct strings, and nothing binds them
         * to the ViewIds captcha fields beyond the naming.
         */
        public final static int qihoo_accounts_image_captcha_error = R.string.qihoo_accounts_image_captcha_error;
        public final static int qihoo_accounts_image_captcha_hint = R.string.qihoo_accounts_image_captcha_hint;
        public final static int qihoo_accounts_image_captcha_null = R.string.qihoo_accounts_image_captcha_null;
        public final static int qihoo_accounts_last_login = R.string.qihoo_accounts_last_login;
        public final static int qihoo_accounts_later_login = R.string.qihoo_accounts_later_login;
        public final static int qihoo_accounts_later_modify = R.string.qihoo_accounts_later_modify;
        /**
         * qihoo_accounts_leak_pwd and qihoo_accounts_leak_pwd_limit are separate entries; the
         * second is not a format argument of the first.
         */
        public final static int qihoo_accounts_leak_pwd = R.string.qihoo_accounts_leak_pwd;
        public final static int qihoo_accounts_leak_pwd_limit = R.string.qihoo_accounts_leak_pwd_limit;
        public final static int qihoo_accounts_login_account_360_hint = R.string.qihoo_accounts_login_account_360_hint;
        public final static int qihoo_accounts_login_account_hint = R.string.qihoo_accounts_login_account_hint;
        public final static int qihoo_accounts_login_btn_text = R.string.qihoo_accounts_login_btn_text;
        public final static int qihoo_accounts_login_comp = R.string.qihoo_accounts_login_comp;
        public final static int qihoo_accounts_login_error_active_email = R.string.qihoo_accounts_login_error_active_email;
        public final static int qihoo_accounts_login_error_captcha = R.string.qihoo_accounts_login_error_captcha;
        public final static int qihoo_accounts_login_forget_password = R.string.qihoo_accounts_login_forget_password;
        public final static int qihoo_accounts_login_password_hint = R.string.qihoo_accounts_login_password_hint;
        /**
         * qihoo_accounts_login_pwd_error_first and _last are two halves held as two ids. Whatever
         * joins them, with or without a value in between, happens where they are read.
         */
        public final static int qihoo_accounts_login_pwd_error_first = R.string.qihoo_accounts_login_pwd_error_first;
        public final static int qihoo_accounts_login_pwd_error_last = R.string.qihoo_accounts_login_pwd_error_last;
        public final static int qihoo_accounts_login_top_title = R.string.qihoo_accounts_login_top_title;
        public final static int qihoo_accounts_not_login = R.string.qihoo_accounts_not_login;
        public final static int qihoo_accounts_plant_auth_cancel = R.string.qihoo_accounts_plant_auth_cancel;
        /**
         * The three qrcode_ strings are separate ids. The qrcode view ids in ViewIds share the
         * prefix but come from R.id, so their ints are unrelated.
         */
        public final static int qihoo_accounts_qrcode_expire = R.string.qihoo_accounts_qrcode_expire;
        public final static int qihoo_accounts_qrcode_lack_user_info = R.string.qihoo_accounts_qrcode_lack_user_info;
        public final static int qihoo_accounts_qrcode_re_scan = R.string.qihoo_accounts_qrcode_re_scan;
        public final static int qihoo_accounts_quick_login_360 = R.string.qihoo_accounts_quick_login_360;
        public final static int qihoo_accounts_quick_login_default_title = R.string.qihoo_accounts_quick_login_default_title;
        public final static int qihoo_accounts_quick_login_phone = R.string.qihoo_accounts_quick_login_phone;
        public final static int qihoo_accounts_quick_login_phone_pwd = R.string.qihoo_accounts_quick_login_phone_pwd;
        public final static int qihoo_accounts_quick_login_qq = R.string.qihoo_accounts_quick_login_qq;
        public final static int qihoo_accounts_quick_login_sina = R.string.qihoo_accounts_quick_login_sina;
        public final static int qihoo_accounts_quick_login_wechat = R.string.qihoo_accounts_quick_login_wechat;
        public final static int qihoo_accounts_register_btn_text = R.string.qihoo_accounts_register_btn_text;
        /**
         * register_down_sms_captcha_send_time_first and _last are another pair of halves; if
         * either text holds format placeholders, filling them takes getString(int, Object...), and
         * the id alone does not say how many arguments are expected.
         */
        public final static int qihoo_accounts_register_down_sms_captcha_send_time_first = R.string.qihoo_accounts_register_down_sms_captcha_send_time_first;
        public final static int qihoo_accounts_register_down_sms_captcha_send_time_last = R.string.qihoo_accounts_register_down_sms_captcha_send_time_last;
        public final static int qihoo_accounts_register_email = R.string.qihoo_accounts_register_email;
        public final static int qihoo_accounts_register_email_active_tips = R.string.qihoo_accounts_register_email_active_tips;
        public final static int qihoo_accounts_register_email_commit = R.string.qihoo_accounts_register_email_commit;
        public final static int qihoo_accounts_register_email_input_hint = R.string.qihoo_accounts_register_email_input_hint;
        public final static int qihoo_accounts_register_email_tips = R.string.qihoo_accounts_register_email_tips;
        public final static int qihoo_accounts_register_error_license = R.string.qihoo_accounts_register_error_license;
        public final static int qihoo_accounts_register_license = R.string.qihoo_accounts_register_license;
        /**
         * qihoo_accounts_register_link_first pairs by name with register_link_end, not with a
         * _last entry, so a search for _last misses it.
         */
        public final static int qihoo_accounts_register_link_end = R.string.qihoo_accounts_register_link_end;
        public final static int qihoo_accounts_register_link_first = R.string.qihoo_accounts_register_link_first;
        public final static int qihoo_accounts_register_phone = R.string.qihoo_accounts_register_phone;
        public final static int qihoo_accounts_register_top_title = R.string.qihoo_accounts_register_top_title;
        public final static int qihoo_accounts_register_up_sms_tips = R.string.qihoo_accounts_register_up_sms_tips;
        /**
         * qihoo_accounts_register_up_sms_tips exists alongside its _first and _last halves as a
         * third, separate resource with its own id.
         */
        public final static int qihoo_accounts_register_up_sms_tips_first = R.string.qihoo_accounts_register_up_sms_tips_first;
        public final static int qihoo_accounts_register_up_sms_tips_last = R.string.qihoo_accounts_register_up_sms_tips_last;
        public final static int qihoo_accounts_scan_confirm_login = R.string.qihoo_accounts_scan_confirm_login;
        public final static int qihoo_accounts_scan_login = R.string.qihoo_accounts_scan_login;
        public final static int qihoo_accounts_sec_way_verify_fail = R.string.qihoo_accounts_sec_way_verify_fail;
        public final static int qihoo_accounts_sec_way_verify_title = R.string.qihoo_accounts_sec_way_verify_title;
        /**
         * sec_way_ and sec_ways_ differ by one letter and are two prefixes of distinct entries;
         * qihoo_accounts_sec_way_verify_title is not the same resource as
         * qihoo_accounts_sec_ways_title.
         */
        public final static int qihoo_accounts_sec_ways_login_email = R.string.qihoo_accounts_sec_ways_login_email;
        public final static int qihoo_accounts_sec_ways_mobile = R.string.qihoo_accounts_sec_ways_mobile;
        public final static int qihoo_accounts_sec_ways_next = R.string.qihoo_accounts_sec_ways_next;
        public final static int qihoo_accounts_sec_ways_sec_email = R.string.qihoo_accounts_sec_ways_sec_email;
        public final static int qihoo_accounts_sec_ways_title = R.string.qihoo_accounts_sec_ways_title;
        public final static int qihoo_accounts_select_country_common = R.string.qihoo_accounts_select_country_common;
        public final static int qihoo_accounts_select_countrys = R.string.qihoo_accounts_select_countrys;
        public final static int qihoo_accounts_select_countrys_top_title = R.string.qihoo_accounts_select_countrys_top_title;
        public final static int qihoo_accounts_sms_code_input_hint_mobile = R.string.qihoo_accounts_sms_code_input_hint_mobile;
        public final static int qihoo_accounts_sms_code_null = R.string.qihoo_accounts_sms_code_null;
        public final static int qihoo_accounts_sms_code_send = R.string.qihoo_accounts_sms_code_send;
        public final static int qihoo_accounts_sms_login_license = R.string.qihoo_accounts_sms_login_license;
        public final static int qihoo_accounts_sms_login_to_account_login = R.string.qihoo_accounts_sms_login_to_account_login;
        public final static int qihoo_accounts_sms_verify_login = R.string.qihoo_accounts_sms_verify_login;
        public final static int qihoo_accounts_sms_verify_login_item = R.string.qihoo_accounts_sms_verify_login_item;
        public final static int qihoo_accounts_sms_verify_phone_hit = R.string.qihoo_accounts_sms_verify_phone_hit;
        public final static int qihoo_accounts_sso_account_login = R.string.qihoo_accounts_sso_account_login;
        public final static int qihoo_accounts_sso_list_title = R.string.qihoo_accounts_sso_list_title;
        public final static int qihoo_accounts_sso_other_account_login = R.string.qihoo_accounts_sso_other_account_login;
        public final static int qihoo_accounts_tips_last_login_360 = R.string.qihoo_accounts_tips_last_login_360;
        /**
         * The capitals in qihoo_accounts_tips_last_login_Phone_Pwd are part of the resource name
         * and must stay. qihoo_accounts_tips_last_login_phone is a different entry despite the
         * shared word.
         */
        public final static int qihoo_accounts_tips_last_login_Phone_Pwd = R.string.qihoo_accounts_tips_last_login_Phone_Pwd;
        public final static int qihoo_accounts_tips_last_login_phone = R.string.qihoo_accounts_tips_last_login_phone;
        public final static int qihoo_accounts_tips_last_login_qq = R.string.qihoo_accounts_tips_last_login_qq;
        public final static int qihoo_accounts_tips_last_login_sina = R.string.qihoo_accounts_tips_last_login_sina;
        public final static int qihoo_accounts_tips_last_login_wechat = R.string.qihoo_accounts_tips_last_login_wechat;
        public final static int qihoo_accounts_tips_sec_ways = R.string.qihoo_accounts_tips_sec_ways;
        public final static int qihoo_accounts_tips_verify_login_email = R.string.qihoo_accounts_tips_verify_login_email;
        public final static int qihoo_accounts_tips_verify_sec_email = R.string.qihoo_accounts_tips_verify_sec_email;
        public final static int qihoo_accounts_toast_cannot_unbind = R.string.qihoo_accounts_toast_cannot_unbind;
        public final static int qihoo_accounts_toast_captcha_prompt = R.string.qihoo_accounts_toast_captcha_prompt;
        public final static int qihoo_accounts_toast_sms_send_success = R.string.qihoo_accounts_toast_sms_send_success;
        /**
         * The valid_ entries are message ids only. No rule for blank, long, short, chinese,
         * continuous or samechars passwords is encoded here, and this class cannot tell which
         * message applies to a given input.
         */
        public final static int qihoo_accounts_valid_email_error_blankspace = R.string.qihoo_accounts_valid_email_error_blankspace;
        public final static int qihoo_accounts_valid_email_error_no_browser = R.string.qihoo_accounts_valid_email_error_no_browser;
        public final static int qihoo_accounts_valid_email_error_no_email = R.string.qihoo_accounts_valid_email_error_no_email;
        public final static int qihoo_accounts_valid_email_error_null = R.string.qihoo_accounts_valid_email_error_null;
        public final static int qihoo_accounts_valid_login_error_empty_username = R.string.qihoo_accounts_valid_login_error_empty_username;
        public final static int qihoo_accounts_valid_password_error_blank = R.string.qihoo_accounts_valid_password_error_blank;
        public final static int qihoo_accounts_valid_password_error_blankspace = R.string.qihoo_accounts_valid_password_error_blankspace;
        public final static int qihoo_accounts_valid_password_error_chinese = R.string.qihoo_accounts_valid_password_error_chinese;
        public final static int qihoo_accounts_valid_password_error_continuous = R.string.qihoo_accounts_valid_password_error_continuous;
        public final static int qihoo_accounts_valid_password_error_length_long = R.string.qihoo_accounts_valid_password_error_length_long;
        public final static int qihoo_accounts_valid_password_error_length_short = R.string.qihoo_accounts_valid_password_error_length_short;
        public final static int qihoo_accounts_valid_password_error_null = R.string.qihoo_accounts_valid_password_error_null;
        public final static int qihoo_accounts_valid_password_error_samechars = R.string.qihoo_accounts_valid_password_error_samechars;
        public final static int qihoo_accounts_valid_password_error_weak = R.string.qihoo_accounts_valid_password_error_weak;
        public final static int qihoo_accounts_valid_phone_error_blankspace = R.string.qihoo_accounts_valid_phone_error_blankspace;
        public final static int qihoo_accounts_valid_phone_error_no_number = R.string.qihoo_accounts_valid_phone_error_no_number;
        public final static int qihoo_accounts_valid_phone_error_null = R.string.qihoo_accounts_valid_phone_error_null;
        public final static int qihoo_accounts_weak_pwd = R.string.qihoo_accounts_weak_pwd;
        /**
         * The webview_ entries are plain strings as far as this class knows; their content is
         * fetched by getString at runtime and never appears in these ints.
         * qihoo_accounts_webview_lisence keeps R's spelling.
         */
        public final static int qihoo_accounts_webview_bindmobile = R.string.qihoo_accounts_webview_bindmobile;
        public final static int qihoo_accounts_webview_chpwd = R.string.qihoo_accounts_webview_chpwd;
        public final static int qihoo_accounts_webview_dskin = R.string.qihoo_accounts_webview_dskin;
        public final static int qihoo_accounts_webview_findpwd = R.string.qihoo_accounts_webview_findpwd;
        public final static int qihoo_accounts_webview_lisence = R.string.qihoo_accounts_webview_lisence;
        public final static int qihoo_accounts_webview_privacy = R.string.qihoo_accounts_webview_privacy;
        public final static int qihoo_accounts_wx_not_installed = R.string.qihoo_accounts_wx_not_installed;
        /**
         * The qihoovideolib_ strings share R.string with everything above. Since that namespace is
         * flat, a module that declares the same name yields a single entry here, and resource
         * merging decides which text getString returns.
         */
        public final static int qihoovideolib_4g_download = R.string.qihoovideolib_4g_download;
        public final static int qihoovideolib_cancel_download = R.string.qihoovideolib_cancel_download;
        public final static int qihoovideolib_dialog_content = R.string.qihoovideolib_dialog_content;
        public final static int qihoovideolib_use_4G_consumes_traffic = R.string.qihoovideolib_use_4G_consumes_traffic;
        public final static int qihoovideolib_use_4G_now = R.string.qihoovideolib_use_4G_now;
        public final static int qihoovideolib_video_out_text = R.string.qihoovideolib_video_out_text;
        public final static int qihoovideolib_video_reload_text = R.string.qihoovideolib_video_reload_text;
        /**
         * quc_lang is read from R.string like the rest; it has no tie in code to language, and
         * each field must be changed on its own.
         */
        public final static int quc_lang = R.string.quc_lang;

        /**
         * relation_care, relation_care_each_other and relation_nocare are three separate ids;
         * choosing among them by relationship state is left to the reader of these fields.
         */
        public final static int relation_care = R.string.relation_care;
        public final static int relation_care_each_other = R.string.relation_care_each_other;
        public final static int relation_chat = R.string.relation_chat;
        public final static int relation_nocare = R.string.relation_nocare;
        public final static int relation_tip_cancel = R.string.relation_tip_cancel;
        public final static int relation_tip_suc = R.string.relation_tip_suc;
        public final static int relation_txt = R.string.relation_txt;

        /**
         * sdk_360_login_title starts with letters, and must, because a Java identifier cannot
         * start with a digit; the resource name obeys the same rule, so both sides match.
         */
        public final static int sdk_360_login_title = R.string.sdk_360_login_title;
        public final static int search_menu_title = R.string.search_menu_title;
        /**
         * send_share_intent_error is only a message id; it plays no part in building or sending
         * any Intent.
         */
        public final static int send_share_intent_error = R.string.send_share_intent_error;
        public final static int share_desc_empty = R.string.share_desc_empty;
        /**
         * share_pop_collect_no and _yes, like share_pop_relation_no and _yes further down, are
         * pairs where the caller picks one by a boolean it keeps itself.
         */
        public final static int share_pop_collect_no = R.string.share_pop_collect_no;
        public final static int share_pop_collect_yes = R.string.share_pop_collect_yes;

        public final static int share_pop_relation_no = R.string.share_pop_relation_no;
        public final static int share_pop_relation_yes = R.string.share_pop_relation_yes;
        /**
         * share_qzone_title_build and share_weibo_desc_build are read like any other string. If
         * their text holds format placeholders, filling them needs getString(int, Object...), and
         * the id alone does not say how many arguments it takes.
         */
        public final static int share_qzone_title_build = R.string.share_qzone_title_build;
        /**
         * share_share_copy_error and share_share_copy_ok repeat share in R's name; the field names
         * copy that as it stands.
         */
        public final static int share_share_copy_error = R.string.share_share_copy_error;
        public final static int share_share_copy_ok = R.string.share_share_copy_ok;

        public final static int share_shareing = R.string.share_shareing;
        public final static int share_slogan = R.string.share_slogan;
        /**
         * share_suc and share_title_default are separate from the share_pop_ and share_share_
         * entries; sharing a prefix does not group them in code.
         */
        public final static int share_suc = R.string.share_suc;
        public final static int share_title_default = R.string.share_title_default;
        public final static int share_weibo_desc_build = R.string.share_weibo_desc_build;
        /**
         * sign_in and sign_in_ok are two distinct ids; getting one text never yields the other.
         */
        public final static int sign_in = R.string.sign_in;
        public final static int sign_in_ok = R.string.sign_in_ok;
        /**
         * status_bar_notification_info_overflow is an ordinary string id in this class; any length
         * limit it might reflect is not encoded in the int.
         */
        public final static int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

        /**
         * ten_thousand is the id of a string resource, so its int has no relation to the quantity
         * in its name. Comparing a count against this field would compare against an id.
         */
        public final static int ten_thousand = R.string.ten_thousand;
        public final static int text_not_same_signature = R.string.text_not_same_signature;
        /**
         * Blank lines between the umeng_platform_ and umeng_socialize_ fields only space out the
         * source; each field still maps to exactly one R.string name, and spacing has no effect on
         * the compiled class.
         */
        public final static int umeng_platform_copy = R.string.umeng_platform_copy;
        public final static int umeng_platform_save = R.string.umeng_platform_save;
        public final static int umeng_socialize_comment = R.string.umeng_socialize_comment;

        public final static int umeng_socialize_qq = R.string.umeng_socialize_qq;
        public final static int umeng_socialize_qzone = R.string.umeng_socialize_qzone;
        /**
         * The umeng_socialize_shareto entries differ only in their last word; a share menu that
         * lists several targets reads each label by its own field.
         */
        public final static int umeng_socialize_sharetodouban = R.string.umeng_socialize_sharetodouban;
        public final static int umeng_socialize_sharetolinkin = R.string.umeng_socialize_sharetolinkin;
        public final static int umeng_socialize_sharetorenren = R.string.umeng_socialize_sharetorenren;

        public final static int umeng_socialize_sharetosina = R.string.umeng_socialize_sharetosina;
        public final static int umeng_socialize_sharetotencent = R.string.umeng_socialize_sharetotencent;
        public final static int umeng_socialize_sharetotwitter = R.string.umeng_socialize_sharetotwitter;
        public final static int umeng_socialize_sina = R.string.umeng_socialize_sina;
        /**
         * umeng_socialize_wx and umeng_socialize_wxcircle are two entries, and neither name is a
         * prefix match that code could rely on to find the other.
         */
        public final static int umeng_socialize_wx = R.string.umeng_socialize_wx;

        public final static int umeng_socialize_wxcircle = R.string.umeng_socialize_wxcircle;
        /**
         * update_text_hot, update_text_install_in_oneday and update_text_often_update are separate
         * ids; none of these ints carries a size, count or time span.
         */
        public final static int update_text_hot = R.string.update_text_hot;
        public final static int update_text_install_in_oneday = R.string.update_text_install_in_oneday;
        public final static int update_text_often_update = R.string.update_text_often_update;
        public final static int update_text_reason_big = R.string.update_text_reason_big;
        /**
         * update_text_reason_big, _downloaded and _oftenuse are three reason texts; which one to
         * show is chosen elsewhere, and each needs its own lookup.
         */
        public final static int update_text_reason_downloaded = R.string.update_text_reason_downloaded;

        public final static int update_text_reason_oftenuse = R.string.update_text_reason_oftenuse;
        /**
         * web_close_title closes StringIds. A new string id can go anywhere in this class, since
         * field order changes neither values nor lookups.
         */
        public final static int web_close_title = R.string.web_close_title;
    }

    /**
     * Holds ids from R.id, the values that findViewById(int) compares with android:id in inflated
     * layouts. Finding an id here does not mean a given layout contains it: findViewById returns
     * null when the tree has no view with that id, so callers need to handle null for ids that
     * only some layouts declare.
     */
    public final static class ViewIds {

        /**
         * RefreshBar, RefreshLayout and RefreshLinear start with capitals and must match R
         * exactly. RefreshLinear and RefreshLinear_layout are two different ids, and a view
         * declared with one is never found by the other.
         */
        public final static int RefreshBar = R.id.RefreshBar;
        public final static int RefreshLayout = R.id.RefreshLayout;
        public final static int RefreshLinear = R.id.RefreshLinear;
        public final static int RefreshLinear_layout = R.id.RefreshLinear_layout;

        /**
         * EndText and EndFooter are R.id entries even though the names sound like text and layout;
         * they cannot be passed to getString or to inflate.
         */
        public final static int EndText = R.id.EndText;
        public final static int EndFooter = R.id.EndFooter;
        public final static int RefreshProgress = R.id.RefreshProgress;
        public final static int RefreshRetry = R.id.RefreshRetry;
        public final static int RefreshText = R.id.RefreshText;
        /**
         * account_login_btn is a distinct id from login_btn and qihoo_accounts_login_btn further
         * down; findViewById matches the exact id only.
         */
        public final static int account_login_btn = R.id.account_login_btn;
        public final static int add_accounts_dialog_btn_layout = R.id.add_accounts_dialog_btn_layout;
        public final static int add_accounts_dialog_error_message_text = R.id.add_accounts_dialog_error_message_text;

        public final static int add_accounts_dialog_toast_message_text = R.id.add_accounts_dialog_toast_message_text;
        /**
         * Short generic names such as add, auto and all live in the one R.id namespace shared by
         * every merged module. Any layout in any module that declares @+id/add reuses this same
         * int rather than getting its own.
         */
        public final static int add = R.id.add;
        public final static int auto = R.id.auto;
        public final static int all = R.id.all;

        /**
         * all_time and forever are plain view ids here; nothing in this class gives them a time
         * meaning.
         */
        public final static int all_time = R.id.all_time;
        public final static int forever = R.id.forever;
        /**
         * The action_ ids come through the same flat R.id, so a layout that declares one of these
         * names shares the id with every other place that uses it.
         */
        public final static int action0 = R.id.action0;
        public final static int action_bar = R.id.action_bar;
        public final static int action_bar_activity_content = R.id.action_bar_activity_content;
        public final static int action_bar_container = R.id.action_bar_container;
        public final static int action_bar_root = R.id.action_bar_root;
        public final static int action_bar_spinner = R.id.action_bar_spinner;

        public final static int action_bar_subtitle = R.id.action_bar_subtitle;
        public final static int action_bar_title = R.id.action_bar_title;
        public final static int action_container = R.id.action_container;
        public final static int action_context_bar = R.id.action_context_bar;
        public final static int action_divider = R.id.action_divider;
        public final static int action_image = R.id.action_image;
        public final static int action_menu_divider = R.id.action_menu_divider;

        /**
         * action_mode_bar and action_mode_bar_stub are two ids. If the stub is a ViewStub,
         * inflating it can give the inflated view a different id, so lookups before and after
         * inflation need not use the same field.
         */
        public final static int action_menu_presenter = R.id.action_menu_presenter;
        public final static int action_mode_bar = R.id.action_mode_bar;
        public final static int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public final static int action_mode_close_button = R.id.action_mode_close_button;
        public final static int action_text = R.id.action_text;
        public final static int actions = R.id.actions;
        public final static int activity_chooser_view_content = R.id.activity_chooser_view_content;
        /**
         * alertTitle keeps its camel case; R.id names are case-sensitive, so alerttitle would be a
         * different name with no entry here.
         */
        public final static int alertTitle = R.id.alertTitle;
        public final static int async = R.id.async;

        /**
         * The auth_login_ view ids are unrelated in value to the qihoo_accounts_auth_ string ids,
         * despite the similar names.
         */
        public final static int auth_login_icon = R.id.auth_login_icon;
        public final static int auth_login_input_layout = R.id.auth_login_input_layout;
        public final static int auth_login_text = R.id.auth_login_text;
        public final static int baseline = R.id.baseline;

        /**
         * bind_btn, blocking and bottom are independent; a blank line between fields is spacing
         * only.
         */
        public final static int bind_btn = R.id.bind_btn;
        public final static int blocking = R.id.blocking;

        public final static int bottom = R.id.bottom;
        /**
         * btn1 and btn2 are distinct ids; a layout that has only one of them returns null from
         * findViewById for the other.
         */
        public final static int btn1 = R.id.btn1;
        public final static int btn2 = R.id.btn2;
        /**
         * btn_4G_play is a view id; audiolib_4G_play_dialog in StringIds is a string id with a
         * different value, and the two cannot stand in for each other.
         */
        public final static int btn_4G_play = R.id.btn_4G_play;

        /**
         * buttonPanel, contentPanel, customPanel, parentPanel and topPanel are spread across the
         * class but are each a single R.id entry matched by exact name.
         */
        public final static int buttonPanel = R.id.buttonPanel;
        public final static int cancel_action = R.id.cancel_action;
        public final static int center = R.id.center;

        /**
         * column and column_reverse are two ids; a find by one never returns a view tagged with
         * the other.
         */
        public final static int checkbox = R.id.checkbox;
        public final static int chronometer = R.id.chronometer;
        public final static int column = R.id.column;
        public final static int column_reverse = R.id.column_reverse;
        /**
         * common_activity_wrapper_root appears here and in LayoutIds under the same name, but
         * reads R.id here and R.layout there, so the two ints differ. Passing this one to inflate,
         * or the layout one to findViewById, compiles because both are int, yet does not reach the
         * intended resource.
         */
        public final static int common_activity_wrapper_root = R.id.common_activity_wrapper_root;
        public final static int common_content_layout = R.id.common_content_layout;
        public final static int common_goto = R.id.common_goto;
        /**
         * common_not_content has a same-named twin in LayoutIds with a different value.
         * common_not_content_inflator near the end of this class is a third, separate id.
         */
        public final static int common_not_content = R.id.common_not_content;
        public final static int common_not_content_img = R.id.common_not_content_img;

        public final static int common_not_content_msg = R.id.common_not_content_msg;
        /**
         * common_refresh_retry and common_refresh_retry_content are two ids. common_retry_layout
         * here and common_retry_layout_inflator further down are likewise separate, so a stub and
         * its inflated result can be found under different fields.
         */
        public final static int common_refresh_retry = R.id.common_refresh_retry;
        public final static int common_refresh_retry_content = R.id.common_refresh_retry_content;
        public final static int common_retry_layout = R.id.common_retry_layout;
        public final static int common_toolbar = R.id.common_toolbar;

        public final static int contentPanel = R.id.contentPanel;
        public final static int country_code_layout = R.id.country_code_layout;
        public final static int custom = R.id.custom;
        public final static int customPanel = R.id.customPanel;
        /**
         * decor_content_parent is read from R.id like the rest, and it has the same int wherever a
         * layout declares that id.
         */
        public final static int decor_content_parent = R.id.decor_content_parent;

        public final static int default_activity_button = R.id.default_activity_button;
        public final static int delete_btn = R.id.delete_btn;
        /**
         * dialog_rotate_layout and dialog_rotate_text are view ids only; they have no link in code
         * to the dialog_ layouts in LayoutIds.
         */
        public final static int dialog_rotate_layout = R.id.dialog_rotate_layout;
        public final static int dialog_rotate_text = R.id.dialog_rotate_text;
        public final static int edit_query = R.id.edit_query;

        public final static int email_register_btn = R.id.email_register_btn;
        /**
         * end, end_padder and EndText differ in case and suffix and are three unrelated entries.
         */
        public final static int end = R.id.end;
        public final static int end_padder = R.id.end_padder;
        public final static int expand_activities_button = R.id.expand_activities_button;
        public final static int expanded_menu = R.id.expanded_menu;

        public final static int extra_layout = R.id.extra_layout;
        /**
         * flex_start and flex_end, like row, wrap and space_between below, are read from R.id like
         * any other view id; this class treats them no differently.
         */
        public final static int flex_end = R.id.flex_end;

        public final static int flex_start = R.id.flex_start;
        /**
         * footer_refresh_retry is distinct from RefreshRetry and common_refresh_retry; all three
         * can coexist in one view tree without clashing.
         */
        public final static int footer_refresh_retry = R.id.footer_refresh_retry;
        /**
         * glide_custom_view_target_tag, glide_placeholder and glide_url are ordinary R.id values.
         * An R.id int is a valid key for View.setTag(int, Object), which throws
         * IllegalArgumentException for keys that are not resource ids, so keys taken from this
         * class pass that check.
         */
        public final static int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
        public final static int glide_placeholder = R.id.glide_placeholder;
        public final static int glide_url = R.id.glide_url;
        /**
         * gvideo_cover_mo and gvideo_cover_page_bg sit here, while gvideo_cover_page and
         * gvideo_cover_ver_page appear near the end of the class; where a field is declared has no
         * effect on its value.
         */
        public final static int gvideo_cover_mo = R.id.gvideo_cover_mo;
        public final static int gvideo_cover_page_bg = R.id.gvideo_cover_page_bg;

        /**
         * The gvideo_layer_ ids differ only in their suffix, such as 4G, audio, play and playing;
         * each has to be fetched separately, and none can be derived from another.
         */
        public final static int gvideo_layer_4G = R.id.gvideo_layer_4G;
        public final static int gvideo_layer_audio = R.id.gvideo_layer_audio;
        public final static int gvideo_layer_play = R.id.gvideo_layer_play;
        public final static int gvideo_layer_playing = R.id.gvideo_layer_playing;
        public final static int gvideo_lay = R.id.gvideo_lay;
        public final static int gvideo_refreshbar = R.id.gvideo_refreshbar;

        /**
         * head_frame, head_img and the head_refresh and head_refreshing ids are view ids.
         * StringIds.head_refresh_lable1 and head_refresh_lable2 are string ids with unrelated
         * values.
         */
        public final static int head_frame = R.id.head_frame;
        public final static int head_img = R.id.head_img;
        public final static int head_refresh_prelayout = R.id.head_refresh_prelayout;

        public final static int head_refreshing = R.id.head_refreshing;
        public final static int head_refreshing_img = R.id.head_refreshing_img;
        public final static int head_refreshing_text = R.id.head_refreshing_text;
        /**
         * home and horizontal are generic names in the shared R.id namespace, so the same int is
         * used by every layout that declares them.
         */
        public final static int home = R.id.home;
        public final static int horizontal = R.id.horizontal;

        public final static int icon = R.id.icon;
        public final static int icon_group = R.id.icon_group;
        public final static int image = R.id.image;
        public final static int info = R.id.info;
        public final static int italic = R.id.italic;

        /**
         * item_touch_helper_previous_elevation is an R.id value and so a valid setTag key; using
         * it as a key for anything else on the same view would overwrite what is stored there.
         */
        public final static int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        /**
         * lorbenix_player is a view id; LayoutIds.audiolib_player is a layout id with a different
         * name and value.
         */
        public final static int lorbenix_player = R.id.lorbenix_player;
        /**
         * layout_report is read from R.id despite its name, so it is a view id and cannot be
         * passed to inflate; LayoutIds.common_report_view is the report entry in R.layout.
         */
        public final static int layout_report = R.id.layout_report;
        public final static int left = R.id.left;
        public final static int left_label = R.id.left_label;
        /**
         * line1 and line3 are each their own id; findViewById resolves each on its own, and
         * neither implies the other is present.
         */
        public final static int line1 = R.id.line1;

        public final static int line3 = R.id.line3;
        /**
         * listMode, list_item and list_view are three entries; list_item here is a view id, not a
         * layout for list rows.
         */
        public final static int listMode = R.id.listMode;
        public final static int list_item = R.id.list_item;
        public final static int list_view = R.id.list_view;

        /**
         * ViewIds.loading_text is one view id and has no relation in value to
         * StringIds.loading_text_1 through loading_text_41. ViewIds.loading_name near the end is
         * likewise not one of the numbered string ids.
         */
        public final static int loading = R.id.loading;
        public final static int loading_pb = R.id.loading_pb;
        public final static int loading_text = R.id.loading_text;
        public final static int login_btn = R.id.login_btn;

        /**
         * media_actions, message and mid_line are plain view ids matched by exact name.
         */
        public final static int media_actions = R.id.media_actions;
        public final static int message = R.id.message;
        public final static int mid_line = R.id.mid_line;
        public final static int mobile_register_btn = R.id.mobile_register_btn;
        public final static int multiply = R.id.multiply;
        /**
         * network_error_img is a view id; StringIds.Net_Error is a string id, and the two share no
         * value.
         */
        public final static int network_error_img = R.id.network_error_img;

        /**
         * next_btn, none and normal are generic names in the shared R.id namespace.
         */
        public final static int next_btn = R.id.next_btn;
        public final static int none = R.id.none;
        public final static int normal = R.id.normal;
        /**
         * The three notification_ view ids are separate from the notification_ layouts in
         * LayoutIds; matching a name across the two holders gives two different ints.
         */
        public final static int notification_background = R.id.notification_background;
        public final static int notification_main_column = R.id.notification_main_column;
        public final static int notification_main_column_container = R.id.notification_main_column_container;

        /**
         * nowrap and wrap are two different ids even though one name contains the other.
         */
        public final static int nowrap = R.id.nowrap;
        public final static int other_way_btn = R.id.other_way_btn;

        /**
         * payse_btn keeps R's spelling; play_btn next to it is a different entry, and the two must
         * not be confused in lookups.
         */
        public final static int parentPanel = R.id.parentPanel;
        public final static int payse_btn = R.id.payse_btn;
        public final static int play_btn = R.id.play_btn;
        public final static int play_time = R.id.play_time;
        public final static int play_progress = R.id.play_progress;

        /**
         * playView is camel case while play_icon, play_lay and play_name use underscores; each
         * must match R exactly.
         */
        public final static int playView = R.id.playView;
        public final static int play_icon = R.id.play_icon;
        public final static int play_lay = R.id.play_lay;
        public final static int play_name = R.id.play_name;
        public final static int play_name_lay = R.id.play_name_lay;

        /**
         * progress_circular and progress_horizontal are two ids; a layout normally holds only the
         * ones it declares, and findViewById returns null for the rest.
         */
        public final static int progress_circular = R.id.progress_circular;
        public final static int progress_horizontal = R.id.progress_horizontal;
        /**
         * protocol_checkbox and protocol_layout are here, while protocol_content appears near the
         * end of the class; all three are read from R.id the same way.
         */
        public final static int protocol_checkbox = R.id.protocol_checkbox;
        public final static int protocol_layout = R.id.protocol_layout;
        /**
         * The qihoo_accounts_dialog_ view ids share a prefix with many qihoo_accounts_dialog_
         * string ids, but none has the same full name, so no pair here collides even by name.
         */
        public final static int qihoo_accounts_dialog_cancel = R.id.qihoo_accounts_dialog_cancel;

        public final static int qihoo_accounts_dialog_close = R.id.qihoo_accounts_dialog_close;
        public final static int qihoo_accounts_dialog_ok = R.id.qihoo_accounts_dialog_ok;
        public final static int qihoo_accounts_dialog_prompt_message = R.id.qihoo_accounts_dialog_prompt_message;
        public final static int qihoo_accounts_dialog_root_view = R.id.qihoo_accounts_dialog_root_view;
        public final static int qihoo_accounts_dialog_split_line = R.id.qihoo_accounts_dialog_split_line;
        public final static int qihoo_accounts_drop_down_text = R.id.qihoo_accounts_drop_down_text;

        /**
         * qihoo_accounts_horizonal_progressbar keeps R's spelling; a corrected spelling would name
         * an entry that does not exist.
         */
        public final static int qihoo_accounts_horizonal_progressbar = R.id.qihoo_accounts_horizonal_progressbar;
        public final static int qihoo_accounts_input_view_layout = R.id.qihoo_accounts_input_view_layout;
        public final static int qihoo_accounts_layout_captcha = R.id.qihoo_accounts_layout_captcha;
        public final static int qihoo_accounts_layout_password = R.id.qihoo_accounts_layout_password;
        public final static int qihoo_accounts_linear_layout_content = R.id.qihoo_accounts_linear_layout_content;

        /**
         * qihoo_accounts_list and qihoo_accounts_login_btn are separate from
         * qihoo_accounts_main_login_btn further down; each find uses the exact id.
         */
        public final static int qihoo_accounts_list = R.id.qihoo_accounts_list;
        public final static int qihoo_accounts_login_btn = R.id.qihoo_accounts_login_btn;
        public final static int qihoo_accounts_other_accounts_login = R.id.qihoo_accounts_other_accounts_login;
        public final static int qihoo_accounts_other_login_icon = R.id.qihoo_accounts_other_login_icon;

        /**
         * qihoo_accounts_other_login_methods_layout and qihoo_accounts_other_show_name are view
         * ids only; LayoutIds.qihoo_accounts_other_login_item is the related layout by name, with
         * a different value.
         */
        public final static int qihoo_accounts_other_login_methods_layout = R.id.qihoo_accounts_other_login_methods_layout;
        public final static int qihoo_accounts_other_show_name = R.id.qihoo_accounts_other_show_name;
        /**
         * The password ids, covering the field, del, img and label, are four entries; a layout
         * that omits one returns null from findViewById for it.
         */
        public final static int qihoo_accounts_password = R.id.qihoo_accounts_password;
        public final static int qihoo_accounts_password_del = R.id.qihoo_accounts_password_del;
        public final static int qihoo_accounts_password_img = R.id.qihoo_accounts_password_img;
        public final static int qihoo_accounts_password_label = R.id.qihoo_accounts_password_label;

        /**
         * The phone_ view ids are separate from LayoutIds.phone_input_view, which is a layout id
         * for inflation, not for lookup.
         */
        public final static int qihoo_accounts_phone_del = R.id.qihoo_accounts_phone_del;
        public final static int qihoo_accounts_phone_et = R.id.qihoo_accounts_phone_et;
        public final static int qihoo_accounts_phone_input_layout = R.id.qihoo_accounts_phone_input_layout;
        public final static int qihoo_accounts_phone_label = R.id.qihoo_accounts_phone_label;
        public final static int qihoo_accounts_register_link = R.id.qihoo_accounts_register_link;
        public final static int qihoo_accounts_remind_txt = R.id.qihoo_accounts_remind_txt;

        /**
         * The sec_way_ view ids here are separate from sec_ways_tips and sec_ways_container
         * further down; the extra s makes them different entries.
         */
        public final static int qihoo_accounts_sec_way_arrows = R.id.qihoo_accounts_sec_way_arrows;
        public final static int qihoo_accounts_sec_way_label = R.id.qihoo_accounts_sec_way_label;
        public final static int qihoo_accounts_sec_way_layout = R.id.qihoo_accounts_sec_way_layout;
        public final static int qihoo_accounts_sec_way_subtitle = R.id.qihoo_accounts_sec_way_subtitle;
        public final static int qihoo_accounts_sec_way_title = R.id.qihoo_accounts_sec_way_title;
        public final static int qihoo_accounts_sms_del = R.id.qihoo_accounts_sms_del;

        /**
         * qihoo_accounts_sms_label and qihoo_accounts_sms_del are here, while
         * qihoo_accounts_sms_code and its input layout appear near the end; each name is its own
         * entry.
         */
        public final static int qihoo_accounts_sms_label = R.id.qihoo_accounts_sms_label;
        public final static int qihoo_accounts_sso_login_name = R.id.qihoo_accounts_sso_login_name;
        public final static int qihoo_accounts_text_layout = R.id.qihoo_accounts_text_layout;
        public final static int qihoo_accounts_top_back = R.id.qihoo_accounts_top_back;
        public final static int qihoo_accounts_top_right = R.id.qihoo_accounts_top_right;
        /**
         * qihoo_accounts_top_title has a same-named twin in LayoutIds that reads R.layout, so the
         * two ints differ and cannot be swapped.
         */
        public final static int qihoo_accounts_top_title = R.id.qihoo_accounts_top_title;

        /**
         * qihoo_accounts_zhang_hao and qihoo_accounts_zhang_hao_label use the names as they stand
         * in R.
         */
        public final static int qihoo_accounts_webview_view = R.id.qihoo_accounts_webview_view;
        public final static int qihoo_accounts_zhang_hao = R.id.qihoo_accounts_zhang_hao;
        public final static int qihoo_accounts_zhang_hao_label = R.id.qihoo_accounts_zhang_hao_label;
        /**
         * radio is a generic id shared by every layout in the merged R that declares it.
         */
        public final static int radio = R.id.radio;

        /**
         * register_btn, register_email_addr, register_email_submit and register_email_tip are view
         * ids; the register_ strings in StringIds are unrelated in value.
         */
        public final static int register_btn = R.id.register_btn;
        public final static int register_email_addr = R.id.register_email_addr;
        public final static int register_email_submit = R.id.register_email_submit;
        public final static int register_email_tip = R.id.register_email_tip;
        public final static int reset_pwd_btn = R.id.reset_pwd_btn;

        /**
         * restart, retry_text_view and reverse are plain view ids.
         */
        public final static int restart = R.id.restart;
        public final static int retry_text_view = R.id.retry_text_view;
        public final static int reverse = R.id.reverse;
        public final static int right = R.id.right;
        public final static int right_icon = R.id.right_icon;
        public final static int right_side = R.id.right_side;
        /**
         * rigster_email_active_tip keeps R's spelling, which differs from the register_ ids just
         * above; searching for register_email misses it.
         */
        public final static int rigster_email_active_tip = R.id.rigster_email_active_tip;

        /**
         * root, rootView and root_layout are three distinct ids, so a view declared with one is
         * never found through another.
         */
        public final static int root = R.id.root;
        public final static int rootView = R.id.rootView;
        public final static int root_layout = R.id.root_layout;
        /**
         * row and row_reverse are two entries, in the same way as column and column_reverse above.
         */
        public final static int row = R.id.row;
        public final static int row_reverse = R.id.row_reverse;

        /**
         * screen and the two scrollIndicator ids keep their case as in R.
         */
        public final static int screen = R.id.screen;
        public final static int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public final static int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public final static int scrollView = R.id.scrollView;

        /**
         * The search_ ids are read from R.id like everything else, so a layout in any module that
         * declares one of these names shares the int.
         */
        public final static int search_badge = R.id.search_badge;
        public final static int search_bar = R.id.search_bar;
        public final static int search_button = R.id.search_button;
        public final static int search_close_btn = R.id.search_close_btn;
        public final static int search_edit_frame = R.id.search_edit_frame;

        public final static int search_go_btn = R.id.search_go_btn;
        public final static int search_mag_icon = R.id.search_mag_icon;
        public final static int search_plate = R.id.search_plate;
        public final static int search_src_text = R.id.search_src_text;
        public final static int search_voice_btn = R.id.search_voice_btn;

        /**
         * select_dialog_listview and selected_view are independent ids despite the shared prefix.
         */
        public final static int select_dialog_listview = R.id.select_dialog_listview;
        public final static int selected_view = R.id.selected_view;
        public final static int share_layout = R.id.share_layout;
        public final static int shortcut = R.id.shortcut;
        /**
         * side_bar and the two socialize_ view ids are plain view ids; the
         * socialize_share_menu_item layout in LayoutIds is a separate resource.
         */
        public final static int side_bar = R.id.side_bar;
        public final static int socialize_image_view = R.id.socialize_image_view;
        public final static int socialize_text_view = R.id.socialize_text_view;

        /**
         * space_around, space_between and space_evenly are three ids; spacer and
         * special_title_layout next to them are unrelated.
         */
        public final static int space_around = R.id.space_around;
        public final static int space_between = R.id.space_between;
        public final static int space_evenly = R.id.space_evenly;
        public final static int spacer = R.id.spacer;
        public final static int special_title_layout = R.id.special_title_layout;

        /**
         * src_atop, src_in and src_over are read from R.id here; this class attaches no blending
         * behaviour to them.
         */
        public final static int split_action_bar = R.id.split_action_bar;
        public final static int src_atop = R.id.src_atop;
        public final static int src_in = R.id.src_in;
        public final static int src_over = R.id.src_over;
        public final static int start = R.id.start;

        /**
         * status_bar_latest_event_content is a view id;
         * StringIds.status_bar_notification_info_overflow is a string id with its own value.
         */
        public final static int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public final static int stretch = R.id.stretch;
        public final static int strong = R.id.strong;
        public final static int submenuarrow = R.id.submenuarrow;
        public final static int submit_area = R.id.submit_area;

        /**
         * tag_first, tag_second, tag_third, tag_four, tag_item and tag_position are separate ids.
         * Used as View.setTag keys they hold separate slots on a view, while reusing one key for
         * two purposes overwrites the earlier value.
         */
        public final static int tabMode = R.id.tabMode;
        public final static int tag_first = R.id.tag_first;
        public final static int tag_four = R.id.tag_four;
        public final static int tag_item = R.id.tag_item;
        public final static int tag_position = R.id.tag_position;

        public final static int tag_second = R.id.tag_second;
        public final static int tag_third = R.id.tag_third;
        /**
         * tag_transition_group is one more R.id value; as a setTag key it shares no slot with the
         * other tag_ ids.
         */
        public final static int tag_transition_group = R.id.tag_transition_group;
        /**
         * text and text2 are generic ids in the shared R.id namespace.
         */
        public final static int text = R.id.text;
        public final static int text2 = R.id.text2;

        public final static int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public final static int textSpacerNoTitle = R.id.textSpacerNoTitle;
        /**
         * time and title are two entries; title is matched only by its exact name and is not a
         * prefix match for title_template or titleDividerNoCustom.
         */
        public final static int time = R.id.time;
        public final static int title = R.id.title;
        public final static int titleDividerNoCustom = R.id.titleDividerNoCustom;

        public final static int title_template = R.id.title_template;
        public final static int top = R.id.top;
        public final static int topPanel = R.id.topPanel;
        /**
         * top_bar and top_bar_bg are view ids; LayoutIds.common_top_bar is a layout with a
         * different name and value.
         */
        public final static int top_bar = R.id.top_bar;
        public final static int top_bar_bg = R.id.top_bar_bg;
        public final static int top_left_btn = R.id.top_left_btn;
        public final static int top_left_text = R.id.top_left_text;
        public final static int top_line = R.id.top_line;
        public final static int top_progressbar = R.id.top_progressbar;
        public final static int top_right_btn = R.id.top_right_btn;
        public final static int top_right_text = R.id.top_right_text;
        public final static int top_text = R.id.top_text;

        public final static int touch_char = R.id.touch_char;
        /**
         * tv_waite_text keeps R's spelling; tv_4G_text, tv_duration and tv_play_time are separate
         * ids in the same group.
         */
        public final static int tv_4G_text = R.id.tv_4G_text;
        public final static int tv_duration = R.id.tv_duration;
        public final static int tv_play_time = R.id.tv_play_time;
        public final static int tv_waite_text = R.id.tv_waite_text;

        /**
         * The umeng_ view ids come from R.id and are unrelated in value to the umeng_ strings and
         * layouts of the other holders.
         */
        public final static int umeng_back = R.id.umeng_back;
        public final static int umeng_del = R.id.umeng_del;
        public final static int umeng_image_edge = R.id.umeng_image_edge;
        public final static int umeng_share_btn = R.id.umeng_share_btn;
        public final static int umeng_share_icon = R.id.umeng_share_icon;

        public final static int umeng_socialize_follow = R.id.umeng_socialize_follow;
        public final static int umeng_socialize_follow_check = R.id.umeng_socialize_follow_check;
        public final static int umeng_socialize_share_bottom_area = R.id.umeng_socialize_share_bottom_area;
        public final static int umeng_socialize_share_edittext = R.id.umeng_socialize_share_edittext;
        public final static int umeng_socialize_share_titlebar = R.id.umeng_socialize_share_titlebar;

        /**
         * umeng_socialize_share_word_num is a view id; it holds no count of its own.
         */
        public final static int umeng_socialize_share_word_num = R.id.umeng_socialize_share_word_num;
        public final static int umeng_socialize_titlebar = R.id.umeng_socialize_titlebar;
        public final static int umeng_title = R.id.umeng_title;
        public final static int umeng_web_title = R.id.umeng_web_title;
        /**
         * uniform, up, vertical and weak are generic names shared by every merged layout that
         * declares them.
         */
        public final static int uniform = R.id.uniform;
        public final static int up = R.id.up;
        public final static int vertical = R.id.vertical;
        public final static int weak = R.id.weak;
        /**
         * webView and web_view are two different entries that differ only in case and underscore;
         * each layout uses one of them, and the other returns null from findViewById there.
         */
        public final static int webView = R.id.webView;
        public final static int web_view = R.id.web_view;
        public final static int wrap = R.id.wrap;
        public final static int wrap_content = R.id.wrap_content;
        public final static int wrap_reverse = R.id.wrap_reverse;

        /**
         * From qihoo_accounts_auth_last_login on, ViewIds is no longer in name order, so a search
         * for a name should cover the whole class rather than stop at its expected alphabetical
         * place.
         */
        public final static int qihoo_accounts_auth_last_login = R.id.qihoo_accounts_auth_last_login;

        /**
         * The four captcha view ids differ in suffix only; LayoutIds.captcha_input_view is the
         * layout id with a related name.
         */
        public final static int qihoo_accounts_captcha = R.id.qihoo_accounts_captcha;
        public final static int qihoo_accounts_captcha_del = R.id.qihoo_accounts_captcha_del;
        public final static int qihoo_accounts_captcha_img = R.id.qihoo_accounts_captcha_img;
        public final static int qihoo_accounts_captcha_label = R.id.qihoo_accounts_captcha_label;
        /**
         * qihoo_accounts_bind_phone_jump exists both here and in StringIds. This one reads R.id
         * and that one reads R.string, so the ints differ, and passing this one to getString does
         * not return that string.
         */
        public final static int qihoo_accounts_bind_phone_jump = R.id.qihoo_accounts_bind_phone_jump;
        public final static int qihoo_accounts_forget_pwd = R.id.qihoo_accounts_forget_pwd;
        /**
         * qihoo_accounts_send_sms_code is a view id; StringIds.qihoo_accounts_sms_code_send has
         * the words in another order and is a string id.
         */
        public final static int qihoo_accounts_send_sms_code = R.id.qihoo_accounts_send_sms_code;

        /**
         * qihoo_accounts_sms_code, its input layout and qihoo_accounts_sms_login are view ids;
         * LayoutIds.sms_code_input_view is the layout with a related name.
         */
        public final static int qihoo_accounts_sms_code = R.id.qihoo_accounts_sms_code;
        public final static int qihoo_accounts_sms_code_input_layout = R.id.qihoo_accounts_sms_code_input_layout;
        public final static int qihoo_accounts_sms_login = R.id.qihoo_accounts_sms_login;
        public final static int qihoo_accounts_top_loading = R.id.qihoo_accounts_top_loading;
        /**
         * The qrcode_ view ids cover the avatar, its layout and mask, the content and option
         * layouts and a login button; each needs its own find call.
         */
        public final static int qihoo_accounts_qrcode_avatar = R.id.qihoo_accounts_qrcode_avatar;
        public final static int qihoo_accounts_qrcode_avatar_layout = R.id.qihoo_accounts_qrcode_avatar_layout;
        public final static int qihoo_accounts_qrcode_avatar_mask = R.id.qihoo_accounts_qrcode_avatar_mask;
        public final static int qihoo_accounts_qrcode_content_layout = R.id.qihoo_accounts_qrcode_content_layout;
        public final static int qihoo_accounts_qrcode_login_btn = R.id.qihoo_accounts_qrcode_login_btn;
        public final static int qihoo_accounts_qrcode_opt_layout = R.id.qihoo_accounts_qrcode_opt_layout;
        /**
         * qihoo_accounts_select_country_list is a view id;
         * StringIds.qihoo_accounts_select_countrys is a string with a different value.
         */
        public final static int qihoo_accounts_select_country_list = R.id.qihoo_accounts_select_country_list;
        /**
         * special_title_background, special_sub_title and special_title are three ids;
         * LayoutIds.qihoo_accounts_special_top_title is a layout.
         */
        public final static int qihoo_accounts_special_title_background = R.id.qihoo_accounts_special_title_background;
        public final static int qihoo_accounts_special_sub_title = R.id.qihoo_accounts_special_sub_title;
        public final static int qihoo_accounts_top_close_img = R.id.qihoo_accounts_top_close_img;
        public final static int qihoo_accounts_special_title = R.id.qihoo_accounts_special_title;
        public final static int qihoo_accounts_title_des = R.id.qihoo_accounts_title_des;
        public final static int qihoo_accounts_translucent_view = R.id.qihoo_accounts_translucent_view;
        public final static int qihoo_accounts_top_title_layout = R.id.qihoo_accounts_top_title_layout;
        /**
         * auto_complete_input and auto_complete_delete are separate ids, so clearing text through
         * one view does not touch the other by id.
         */
        public final static int qihoo_accounts_auto_complete_input = R.id.qihoo_accounts_auto_complete_input;
        public final static int qihoo_accounts_auto_complete_delete = R.id.qihoo_accounts_auto_complete_delete;
        /**
         * qihoo_accounts_country_code and _name are view ids; the string ids
         * qihoo_accounts_default_country_code and _name are different resources.
         */
        public final static int qihoo_accounts_country_code = R.id.qihoo_accounts_country_code;
        public final static int qihoo_accounts_country_name = R.id.qihoo_accounts_country_name;
        /**
         * protocol_content sits far from protocol_checkbox and protocol_layout but is read from
         * R.id in the same way.
         */
        public final static int protocol_content = R.id.protocol_content;
        public final static int qihoo_accounts_country_group_name = R.id.qihoo_accounts_country_group_name;
        /**
         * qihoo_accounts_main_login_btn and its _img and _show_name ids are three entries that a
         * layout declares separately.
         */
        public final static int qihoo_accounts_main_login_btn = R.id.qihoo_accounts_main_login_btn;
        public final static int qihoo_accounts_main_login_btn_img = R.id.qihoo_accounts_main_login_btn_img;
        public final static int qihoo_accounts_main_login_btn_show_name = R.id.qihoo_accounts_main_login_btn_show_name;

        /**
         * The qihoo_push_layout_ view ids are distinct from LayoutIds.qihoo_push_layout. The
         * layout id inflates the tree, and these ids find views inside it.
         */
        public final static int qihoo_push_layout_description = R.id.qihoo_push_layout_description;
        public final static int qihoo_push_layout_image = R.id.qihoo_push_layout_image;
        public final static int qihoo_push_layout_notify_image = R.id.qihoo_push_layout_notify_image;
        public final static int qihoo_push_layout_time = R.id.qihoo_push_layout_time;
        public final static int qihoo_push_layout_title = R.id.qihoo_push_layout_title;
        /**
         * np_day, np_list, np_month and np_year use a single underscore; the np__ ids below use
         * two and are different names.
         */
        public final static int np_day = R.id.np_day;
        public final static int np_list = R.id.np_list;
        public final static int np_month = R.id.np_month;
        public final static int np_year = R.id.np_year;
        /**
         * ll_right_btn and btn_share are independent ids despite their closeness in the class.
         */
        public final static int ll_right_btn = R.id.ll_right_btn;
        public final static int btn_share = R.id.btn_share;
        /**
         * cancel_follow_txt, _img and _lay mirror follow_txt, follow_img and follow_lay further
         * down by name only; the six are separate ids.
         */
        public final static int cancel_follow_txt = R.id.cancel_follow_txt;
        public final static int cancel_follow_img = R.id.cancel_follow_img;
        public final static int cancel_follow_lay = R.id.cancel_follow_lay;


        /**
         * np__decrement, np__increment and np__numberpicker_input keep their double underscore;
         * np_day above uses one, and the two spellings are unrelated names.
         */
        public final static int np__decrement = R.id.np__decrement;
        public final static int np__increment = R.id.np__increment;
        public final static int np__numberpicker_input = R.id.np__numberpicker_input;
        /**
         * sb_progress and progress_bar_parent are separate from play_progress and the progress_
         * ids above; each resolves to its own view.
         */
        public final static int sb_progress = R.id.sb_progress;
        public final static int progress_bar_parent = R.id.progress_bar_parent;


        /**
         * blank_raw and the video_ ids are view ids; LayoutIds.common_blank is a layout with an
         * unrelated value.
         */
        public final static int blank_raw = R.id.blank_raw;
        public final static int video_iv_header_v = R.id.video_iv_header_v;
        public final static int video_user_head = R.id.video_user_head;
        public final static int video_user_info = R.id.video_user_info;
        public final static int video_user_name = R.id.video_user_name;
        public final static int video_relation_btn = R.id.video_relation_btn;
        public final static int video_rl_header = R.id.video_rl_header;
        /**
         * refresh_layout and RefreshLayout differ only in case and underscore, and they are two
         * different R.id entries with different ints.
         */
        public final static int refresh_layout = R.id.refresh_layout;


        /**
         * bg, big_loading_motion, loading_name, vip_icon and verify_tips are independent ids;
         * loading_name here is not any of the numbered StringIds.loading_name_ fields.
         */
        public final static int bg = R.id.bg;
        public final static int big_loading_motion = R.id.big_loading_motion;
        public final static int loading_name = R.id.loading_name;
        public final static int vip_icon = R.id.vip_icon;
        public final static int verify_tips = R.id.verify_tips;


        /**
         * btn_cancel is a view id; StringIds.Cancel is a string id, and the two are unrelated in
         * value.
         */
        public final static int btn_cancel = R.id.btn_cancel;
        public final static int tv_toast = R.id.tv_toast;
        public final static int sec_ways_tips = R.id.sec_ways_tips;
        public final static int sec_ways_container = R.id.sec_ways_container;

        /**
         * selected_sec_way_email is a view id; the sec_ways_ strings in StringIds are separate
         * entries.
         */
        public final static int selected_sec_way_email = R.id.selected_sec_way_email;
        /**
         * common_not_content_inflator and common_retry_layout_inflator are their own ids, separate
         * from common_not_content and common_retry_layout. If a stub inflates into a view with
         * another id, each state is found through its own field.
         */
        public final static int common_not_content_inflator = R.id.common_not_content_inflator;
        public final static int common_retry_layout_inflator = R.id.common_retry_layout_inflator;
        /**
         * tv_status, tv_title, tv_text and tv_name are plain view ids; tv_title is not title, and
         * each matches only its own name.
         */
        public final static int tv_status = R.id.tv_status;
        public final static int tv_title = R.id.tv_title;
        public final static int tv_text = R.id.tv_text;
        public final static int tv_name = R.id.tv_name;
        /**
         * iv_audio, iv_pause, iv_play, iv_white_audio and iv_zoom are five ids; a layout that
         * shows only some of these views returns null for the rest.
         */
        public final static int iv_audio = R.id.iv_audio;
        public final static int iv_pause = R.id.iv_pause;
        public final static int iv_play = R.id.iv_play;
        public final static int iv_white_audio = R.id.iv_white_audio;
        public final static int iv_zoom = R.id.iv_zoom;
        /**
         * cache_obj and cache_position are view ids. If they are used as setTag keys, each holds
         * its own slot, so one can be written and read back without disturbing the other.
         */
        public final static int cache_obj = R.id.cache_obj;
        public final static int cache_position = R.id.cache_position;
        /**
         * btn_lay and wait_pro are plain view ids matched by exact name.
         */
        public final static int btn_lay = R.id.btn_lay;
        public final static int wait_pro = R.id.wait_pro;


        /**
         * lottie_layer_name is read from R.id like the rest; this class gives it no meaning beyond
         * its int.
         */
        public final static int lottie_layer_name = R.id.lottie_layer_name;
        public final static int follow_img = R.id.follow_img;
        public final static int follow_lay = R.id.follow_lay;
        public final static int follow_txt = R.id.follow_txt;
        /**
         * v_msg and v_none are two ids; none elsewhere in ViewIds is a third, unrelated entry.
         */
        public final static int v_msg = R.id.v_msg;
        public final static int v_none = R.id.v_none;
        /**
         * gvideo_cover_page and gvideo_cover_ver_page close ViewIds; they are independent of
         * gvideo_cover_page_bg declared earlier despite the shared prefix.
         */
        public final static int gvideo_cover_page = R.id.gvideo_cover_page;
        public final static int gvideo_cover_ver_page = R.id.gvideo_cover_ver_page;
    }

    /**
     * Holds ids from R.layout, the values that LayoutInflater.inflate, View.inflate and
     * Activity.setContentView(int) take. The group comments inside are labels only: Java gives
     * them no scope, so a field under // fragments is read exactly like one under //base layout.
     */
    public final static class LayoutIds {
        //base layout
        public final static int common_frag_aty = R.layout.common_frag_aty;
        /**
         * user_head_view is a layout id; the video_user_ ids in ViewIds find views that such a
         * layout may declare, but this class does not tie them to it.
         */
        public final static int user_head_view = R.layout.user_head_view;
        /**
         * captcha_input_view, sms_code_input_view and password_input_view are layouts for input
         * rows; each is inflated by its own id, with no shared base id.
         */
        public final static int captcha_input_view = R.layout.captcha_input_view;
        public final static int auth_login_input_item = R.layout.auth_login_input_item;
        public final static int auth_login_input_view = R.layout.auth_login_input_view;
        public final static int sec_way_view = R.layout.sec_way_view;
        /**
         * dialog_wait_layout, error_dialog_btn_view and prompt_dialog_btn_view are separate
         * layouts, so changing one file leaves the others as they are.
         */
        public final static int dialog_wait_layout = R.layout.dialog_wait_layout;
        public final static int error_dialog_btn_view = R.layout.error_dialog_btn_view;
        public final static int prompt_dialog_btn_view = R.layout.prompt_dialog_btn_view;
        public final static int qihoo_account_input_view = R.layout.qihoo_account_input_view;
        public final static int phone_input_view = R.layout.phone_input_view;
        /**
         * base_dialog, base, base_share_dialog and base_share_dialog_item are four entries; base
         * is not a prefix lookup for the others.
         */
        public final static int base_dialog = R.layout.base_dialog;
        public final static int base = R.layout.base;
        public final static int base_share_dialog = R.layout.base_share_dialog;
        public final static int base_share_dialog_item = R.layout.base_share_dialog_item;


        // fragments
        public final static int view_fragment_passive_login = R.layout.view_fragment_passive_login;
        /**
         * The view_fragment_ register, find_pwd and country_select layouts each have their own id.
         * A change to one XML file shifts no other field's meaning, though the ints themselves can
         * be renumbered on the next build.
         */
        public final static int view_fragment_mobile_register = R.layout.view_fragment_mobile_register;
        public final static int view_fragment_email_register = R.layout.view_fragment_email_register;
        public final static int view_fragment_find_pwd = R.layout.view_fragment_find_pwd;
        public final static int view_fragment_country_select = R.layout.view_fragment_country_select;
        /**
         * account_list_dialog and account_list_item sit under the fragments label although they
         * are a dialog and an item; the label puts no rule on what may appear beneath it.
         */
        public final static int account_list_dialog = R.layout.account_list_dialog;
        public final static int account_list_item = R.layout.account_list_item;

        /**
         * qihoo_push_layout is the one layout for the qihoo_push_layout_ view ids in ViewIds; it
         * is inflated by this field, and those ids are found inside the result.
         */
        public final static int qihoo_push_layout = R.layout.qihoo_push_layout;
        /**
         * The qihoovideolib_ layouts are independent resources; full_screen, loading_layout,
         * toast_center and video_player_view each need their own inflate call.
         */
        public final static int qihoovideolib_full_screen = R.layout.qihoovideolib_full_screen;
        public final static int qihoovideolib_loading_layout = R.layout.qihoovideolib_loading_layout;
        public final static int qihoovideolib_toast_center = R.layout.qihoovideolib_toast_center;
        public final static int qihoovideolib_video_player_view = R.layout.qihoovideolib_video_player_view;
        /**
         * picker_date_dialog and picker_list_dialog are two layouts, and the np_ view ids belong
         * to whatever views they declare.
         */
        public final static int picker_date_dialog = R.layout.picker_date_dialog;
        public final static int picker_list_dialog = R.layout.picker_list_dialog;
        /**
         * common_head_pull, common_list_foot_refresh and common_blank are layout ids; their view
         * ids such as head_refreshing and footer_refresh_retry live in ViewIds.
         */
        public final static int common_head_pull = R.layout.common_head_pull;
        public final static int common_list_foot_refresh = R.layout.common_list_foot_refresh;
        public final static int common_blank = R.layout.common_blank;
        /**
         * number_picker_with_selector_wheel is a layout; np__decrement, np__increment and
         * np__numberpicker_input in ViewIds are view ids that such a layout may declare.
         */
        public final static int number_picker_with_selector_wheel = R.layout.number_picker_with_selector_wheel;
        public final static int common_relationship_btn = R.layout.common_relationship_btn;

        /**
         * audiolib_player is a layout id; ViewIds.lorbenix_player is a view id with a different
         * value, and swapping them compiles but reaches the wrong resource.
         */
        public final static int audiolib_player = R.layout.audiolib_player;

        /**
         * common_listview_refreshroot and its two _stub variants near the end of this class are
         * three layouts; inflating the plain one does not inflate either stub.
         */
        public final static int common_listview_refreshroot = R.layout.common_listview_refreshroot;
        public final static int common_scrollbars_recyclerview = R.layout.common_scrollbars_recyclerview;
        /**
         * common_report_view is the report layout; ViewIds.layout_report is a view id despite its
         * name, and the two are not interchangeable.
         */
        public final static int common_report_view = R.layout.common_report_view;
        /**
         * common_not_content has a same-named twin in ViewIds that reads R.id, so the two ints
         * differ. common_not_content_white further down is a third, separate layout.
         */
        public final static int common_not_content = R.layout.common_not_content;
        /**
         * common_not_network and common_not_network_white are two layouts; choosing between them
         * is a choice between two ids, not a theme applied to one.
         */
        public final static int common_not_network = R.layout.common_not_network;
        public final static int common_loading = R.layout.common_loading;
        public final static int view_fragment_loading_empty = R.layout.view_fragment_loading_empty;
        /**
         * common_top_bar is a layout; top_bar and top_bar_bg in ViewIds are view ids inside
         * whatever it declares.
         */
        public final static int common_top_bar = R.layout.common_top_bar;
        public final static int view_fragment_register_email_active = R.layout.view_fragment_register_email_active;
        public final static int main_tab_item_view = R.layout.main_tab_item_view;

        /**
         * The notification_ layouts are plain ids. A RemoteViews built from one pairs it with a
         * package name, and the id only makes sense within that package's resources.
         */
        public final static int notification_action = R.layout.notification_action;
        public final static int notification_action_tombstone = R.layout.notification_action_tombstone;
        public final static int notification_media_action = R.layout.notification_media_action;
        public final static int notification_media_cancel_action = R.layout.notification_media_cancel_action;
        /**
         * The four big_media variants differ in _custom and _narrow suffixes; each is its own file
         * with its own id, and none is derived from another.
         */
        public final static int notification_template_big_media = R.layout.notification_template_big_media;
        public final static int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
        public final static int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
        public final static int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
        /**
         * notification_template_custom_big and notification_template_icon_group are separate
         * layouts; icon_group in ViewIds is a view id, not this layout.
         */
        public final static int notification_template_custom_big = R.layout.notification_template_custom_big;
        public final static int notification_template_icon_group = R.layout.notification_template_icon_group;
        public final static int notification_template_lines_media = R.layout.notification_template_lines_media;
        public final static int notification_template_media = R.layout.notification_template_media;
        public final static int notification_template_media_custom = R.layout.notification_template_media_custom;
        /**
         * notification_template_part_chronometer and _part_time are two layout ids; chronometer
         * and time in ViewIds are view ids with unrelated values.
         */
        public final static int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
        public final static int notification_template_part_time = R.layout.notification_template_part_time;

        /**
         * Each _white layout is a separate resource from its plain counterpart, for example
         * common_loading_white and common_loading, so picking one is a choice between two ids.
         */
        public final static int common_not_content_white = R.layout.common_not_content_white;
        public final static int common_not_network_white = R.layout.common_not_network_white;
        public final static int common_loading_white = R.layout.common_loading_white;
        /**
         * common_listview_refreshroot_stub_white and common_listview_refreshroot_stub are two
         * layouts; neither is the base common_listview_refreshroot.
         */
        public final static int common_listview_refreshroot_stub_white = R.layout.common_listview_refreshroot_stub_white;
        public final static int common_listview_refreshroot_stub = R.layout.common_listview_refreshroot_stub;



        /**
         * dialog_oprea_item and dialog_oprea_list keep R's spelling, next to dialog_choose_item
         * and dialog_choose_list; the four are separate layouts.
         */
        public final static int dialog_choose_item = R.layout.dialog_choose_item;
        public final static int dialog_choose_list = R.layout.dialog_choose_list;
        public final static int dialog_oprea_item = R.layout.dialog_oprea_item;
        public final static int dialog_oprea_list = R.layout.dialog_oprea_list;

        /**
         * sms_code_input_view and password_input_view appear apart from the other input views at
         * the top, but the place of a field has no effect on its id.
         */
        public final static int sms_code_input_view = R.layout.sms_code_input_view;
        public final static int password_input_view = R.layout.password_input_view;

        /**
         * The abc_ layouts reach R.layout from a merged dependency or this module. Removing
         * whatever declares one of them breaks the build here, even if no code inflates it.
         */
        public final static int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
        public final static int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
        public final static int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
        public final static int abc_action_menu_layout = R.layout.abc_action_menu_layout;
        public final static int abc_action_mode_bar = R.layout.abc_action_mode_bar;
        public final static int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
        public final static int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
        public final static int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
        public final static int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;
        public final static int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
        public final static int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;
        public final static int abc_dialog_title_material = R.layout.abc_dialog_title_material;
        public final static int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
        public final static int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
        public final static int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
        public final static int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
        public final static int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
        public final static int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
        public final static int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
        public final static int abc_screen_content_include = R.layout.abc_screen_content_include;
        /**
         * abc_screen_simple and abc_screen_simple_overlay_action_mode are two layouts; the longer
         * name is not a variant that the shorter field resolves to.
         */
        public final static int abc_screen_simple = R.layout.abc_screen_simple;
        public final static int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
        public final static int abc_screen_toolbar = R.layout.abc_screen_toolbar;
        public final static int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
        public final static int abc_search_view = R.layout.abc_search_view;
        public final static int abc_select_dialog_material = R.layout.abc_select_dialog_material;
        public final static int abc_tooltip = R.layout.abc_tooltip;
        /**
         * select_dialog_item_material and its multichoice and singlechoice variants are three
         * layouts; select_dialog_listview in ViewIds is a view id.
         */
        public final static int select_dialog_item_material = R.layout.select_dialog_item_material;
        public final static int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
        public final static int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
        public final static int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
        /**
         * add_account_layout and activity_qrcode_ok are layouts; the qrcode_ view ids in ViewIds
         * are found inside whatever layout declares them.
         */
        public final static int add_account_layout = R.layout.add_account_layout;
        public final static int activity_qrcode_ok = R.layout.activity_qrcode_ok;

        /**
         * qihoo_accounts_sms_login_protocol and qihoo_accounts_register_protocol are two layouts;
         * the protocol_ ids in ViewIds are view ids.
         */
        public final static int qihoo_accounts_sms_login_protocol = R.layout.qihoo_accounts_sms_login_protocol;
        public final static int qihoo_accounts_register_protocol = R.layout.qihoo_accounts_register_protocol;

        /**
         * view_fragment_complete_user_info and view_fragment_sms_phone_login_view are independent
         * layouts, each inflated by its own id.
         */
        public final static int view_fragment_complete_user_info = R.layout.view_fragment_complete_user_info;
        public final static int view_fragment_sms_phone_login_view = R.layout.view_fragment_sms_phone_login_view;

        /**
         * view_fragment_verify_sec_way_email and qihoo_accounts_special_top_title are separate
         * layouts; selected_sec_way_email in ViewIds is a view id.
         */
        public final static int view_fragment_verify_sec_way_email = R.layout.view_fragment_verify_sec_way_email;
        public final static int qihoo_accounts_special_top_title = R.layout.qihoo_accounts_special_top_title;

        /**
         * view_fragment_webview is a layout; webView and web_view in ViewIds are two different
         * view ids, and either could be the one it declares.
         */
        public final static int view_fragment_webview = R.layout.view_fragment_webview;
        /**
         * qihoo_accounts_top_title has a same-named twin in ViewIds that reads R.id; the ints
         * differ, so each must be passed only to the call its holder implies.
         */
        public final static int qihoo_accounts_top_title = R.layout.qihoo_accounts_top_title;

        /**
         * view_fragment_sec_ways, view_fragment_qihoo_account_login_view and
         * qihoo_accounts_other_login_item are three layouts with unrelated ids.
         */
        public final static int view_fragment_sec_ways = R.layout.view_fragment_sec_ways;
        public final static int view_fragment_qihoo_account_login_view = R.layout.view_fragment_qihoo_account_login_view;
        public final static int qihoo_accounts_other_login_item = R.layout.qihoo_accounts_other_login_item;

        /**
         * qihoo_accounts_country_group_item_view and qihoo_accounts_country_item_view are two row
         * layouts; the country_group_name and country_name view ids are separate entries in
         * ViewIds.
         */
        public final static int qihoo_accounts_country_group_item_view = R.layout.qihoo_accounts_country_group_item_view;
        public final static int qihoo_accounts_country_item_view = R.layout.qihoo_accounts_country_item_view;
        /**
         * qihoo_accounts_dialog_doing, _do_error, _do_toast and _prompt are four layouts; their
         * names match no StringIds entry exactly, though they share prefixes with several.
         */
        public final static int qihoo_accounts_dialog_doing = R.layout.qihoo_accounts_dialog_doing;
        public final static int qihoo_accounts_dialog_do_error = R.layout.qihoo_accounts_dialog_do_error;
        public final static int qihoo_accounts_dialog_do_toast = R.layout.qihoo_accounts_dialog_do_toast;
        public final static int qihoo_accounts_dialog_prompt = R.layout.qihoo_accounts_dialog_prompt;
        /**
         * view_fragment_phone_password_login is one layout; its name shares words with
         * phone_input_view and password_input_view, but those are separate ids.
         */
        public final static int view_fragment_phone_password_login = R.layout.view_fragment_phone_password_login;

        /**
         * view_fragment_bind_mobile is a layout; bind_btn in ViewIds and the bind_ strings in
         * StringIds have unrelated values.
         */
        public final static int view_fragment_bind_mobile = R.layout.view_fragment_bind_mobile;

        /**
         * qihoo_accounts_qaet_view and qihoo_accounts_qaet_item use the names as they stand in R
         * and are two layouts.
         */
        public final static int qihoo_accounts_qaet_view = R.layout.qihoo_accounts_qaet_view;
        public final static int qihoo_accounts_qaet_item = R.layout.qihoo_accounts_qaet_item;


        /**
         * common_activity_wrapper_root has a same-named twin in ViewIds. This one is for inflate
         * or setContentView, and that one is for findViewById.
         */
        public final static int common_activity_wrapper_root = R.layout.common_activity_wrapper_root;

        /**
         * umeng_socialize_oauth_dialog and umeng_socialize_share are layouts; the umeng_socialize_
         * ids in ViewIds and StringIds come from other R types with other ints.
         */
        public final static int umeng_socialize_oauth_dialog = R.layout.umeng_socialize_oauth_dialog;
        public final static int umeng_socialize_share = R.layout.umeng_socialize_share;
        /**
         * socialize_share_menu_item closes LayoutIds; it lacks the umeng_ prefix of the two fields
         * above it, so a search by that prefix misses it.
         */
        public final static int socialize_share_menu_item = R.layout.socialize_share_menu_item;
    }
}
