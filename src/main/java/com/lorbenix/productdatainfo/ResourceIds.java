/*
 * Holds fixed int ids for string resources in a nested class, and code elsewhere passes them to
 * Context.getString, as ErrorMessages does with login_error_tips. The values are plain literals,
 * so each one resolves correctly only while it matches the string table packaged with the running
 * app.
 */
package com.lorbenix.productdatainfo;

/**
 * 访问SDK里面的资源文件id
 */
public final class ResourceIds {
    /**
     * Every field is a static final int, and all but login_error_tips are compile-time constants.
     * The compiler copies a constant's value into each class that reads it, so a change here
     * reaches those classes only after they are recompiled.
     */
    public final static class StringIds {
        public static final int global_date_one_years_ago = 2131558762;
        /**
         * 错误提示信息
         */
        public static final int login_error_tips;

        public static final int text_not_same_signature = 2131559340;

        public static final int send_share_intent_error = 2131559297;

        public static final int ten_thousand = 2131559339;

        public static final int update_text_hot = 2131559410;

        public static final int update_text_install_in_oneday = 2131559411;

        public static final int update_text_often_update = 2131559412;

        public static final int update_text_reason_big = 2131559413;

        public static final int update_text_reason_downloaded = 2131559414;

        public static final int update_text_reason_oftenuse = 2131559415;
        /**
         * Ids are matched by exact value, so a mistyped number resolves to another string or makes
         * getString throw Resources.NotFoundException.
         */
        public static final int abc_action_bar_home_description = 2131558408;
        public static final int abc_action_bar_up_description = 2131558409;
        public static final int abc_action_menu_overflow_description = 2131558410;
        public static final int abc_action_mode_done = 2131558411;
        public static final int abc_activity_chooser_view_see_all = 2131558412;
        public static final int abc_activitychooserview_choose_application = 2131558413;
        public static final int abc_capital_off = 2131558414;
        public static final int abc_capital_on = 2131558415;
        public static final int abc_font_family_body_1_material = 2131558416;
        public static final int abc_font_family_body_2_material = 2131558417;
        public static final int abc_font_family_button_material = 2131558418;
        public static final int abc_font_family_caption_material = 2131558419;
        public static final int abc_font_family_display_1_material = 2131558420;
        public static final int abc_font_family_display_2_material = 2131558421;
        public static final int abc_font_family_display_3_material = 2131558422;
        public static final int abc_font_family_display_4_material = 2131558423;
        public static final int abc_font_family_headline_material = 2131558424;
        public static final int abc_font_family_menu_material = 2131558425;
        public static final int abc_font_family_subhead_material = 2131558426;
        public static final int abc_font_family_title_material = 2131558427;
        public static final int abc_search_hint = 2131558428;
        public static final int abc_searchview_description_clear = 2131558429;
        public static final int abc_searchview_description_query = 2131558430;
        public static final int abc_searchview_description_search = 2131558431;
        public static final int abc_searchview_description_submit = 2131558432;
        public static final int abc_searchview_description_voice = 2131558433;
        public static final int abc_shareactionprovider_share_with = 2131558434;
        public static final int abc_shareactionprovider_share_with_application = 2131558435;
        public static final int abc_toolbar_collapse_description = 2131558436;
        public static final int app_name = 2131558441;
        public static final int few_days_ago = 2131558751;
        public static final int few_hours_ago = 2131558752;
        public static final int few_minute_ago = 2131558753;
        public static final int few_month_ago = 2131558754;
        public static final int few_years_ago = 2131558755;
        public static final int search_menu_title = 2131559283;
        public static final int status_bar_notification_info_overflow = 2131559338;

        static {
            // As a blank final, this field must be assigned exactly once in the static
            // initializer, or the class will not compile.
            login_error_tips = 2131558905;
        }
    }
}
