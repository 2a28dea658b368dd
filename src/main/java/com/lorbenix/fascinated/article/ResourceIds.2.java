package com.lorbenix.fascinated.article;

/**
 * ResourceIds groups integer ids by resource type, one nested class per type. Every field with an
 * initializer is a compile-time constant, so javac copies the number into each class that reads
 * it. If a value changes, callers compiled against the old number keep using it until they are
 * rebuilt too.
 */
public final class ResourceIds {

    /**
     * 资源id
     */
    public static final class StyleIds {
        /**
         * In the Android packed id form 0xPPTTEEEE, 2131624248 is 0x7F0E0138: package byte 0x7F,
         * type byte 0x0E, entry 0x0138 (312). Every value in StyleIds shares the 0x7F0E prefix,
         * and no two values here are equal. A second name with the same number would resolve to
         * the same style.
         */
        public static final int ThemeOverlay_AppCompat = 2131624248;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131624249;
        public static final int ThemeOverlay_AppCompat_Dark = 2131624250;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624251;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131624252;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624253;
        public static final int ThemeOverlay_AppCompat_Light = 2131624254;
        /**
         * Fields are listed by name, not by value. Theme_AppCompat is …218, yet it comes after the
         * ThemeOverlay group (…248 to …254), so the file order says nothing about numeric order.
         */
        public static final int Theme_AppCompat = 2131624218;
        public static final int Theme_AppCompat_CompactMenu = 2131624219;
        public static final int Theme_AppCompat_DayNight = 2131624220;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131624221;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131624222;
        /**
         * DialogWhenLarge is …225 but sits above Dialog_Alert (…223) and Dialog_MinWidth (…224).
         * Neighbouring lines do not differ by one, so never derive one id by adding an offset to
         * another.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131624225;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131624223;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131624224;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131624226;
        public static final int Theme_AppCompat_Dialog = 2131624227;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131624230;
        public static final int Theme_AppCompat_Dialog_Alert = 2131624228;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131624229;
        public static final int Theme_AppCompat_Light = 2131624231;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131624232;
        public static final int Theme_AppCompat_Light_Dialog = 2131624233;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624236;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624234;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624235;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131624237;
        public static final int Theme_AppCompat_NoActionBar = 2131624238;
        public static final int Theme_Design = 2131624239;
        public static final int Theme_Design_BottomSheetDialog = 2131624240;
        public static final int Theme_Design_Light = 2131624241;
        public static final int Theme_Design_Light_BottomSheetDialog = 2131624242;
        public static final int Theme_Design_Light_NoActionBar = 2131624243;
        public static final int Theme_Design_NoActionBar = 2131624244;
        public static final int Theme_Dialog_TTDownload = 2131624245;
        public static final int Theme_Dialog_TTDownloadOld = 2131624246;
        public static final int Theme_UMDefault = 2131624247;
        /**
         * The TextAppearance ids (…214 to …217) are the lowest in StyleIds. 2131624214 is
         * 0x7F0E0116, entry 278.
         */
        public static final int TextAppearance_Design_Tab = 2131624214;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624215;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624216;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624217;
        public static final int Widget_AppCompat_ActionBar = 2131624255;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131624256;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131624257;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131624258;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131624259;
        public static final int Widget_AppCompat_ActionButton = 2131624260;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624261;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131624262;
        public static final int Widget_AppCompat_ActionMode = 2131624263;
        public static final int Widget_AppCompat_ActivityChooserView = 2131624264;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131624265;
        public static final int Widget_AppCompat_Button = 2131624266;
        /**
         * ButtonBar is …272 but is declared before Button_Borderless (…267) through Button_Small
         * (…271). This is the same name-versus-value ordering seen in the Theme entries.
         */
        public static final int Widget_AppCompat_ButtonBar = 2131624272;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624273;
        public static final int Widget_AppCompat_Button_Borderless = 2131624267;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624268;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624269;
        public static final int Widget_AppCompat_Button_Colored = 2131624270;
        public static final int Widget_AppCompat_Button_Small = 2131624271;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624274;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624275;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131624276;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131624277;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624278;
        public static final int Widget_AppCompat_EditText = 2131624279;
        public static final int Widget_AppCompat_ImageButton = 2131624280;
        public static final int Widget_AppCompat_Light_ActionBar = 2131624281;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624282;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624283;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624284;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624285;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624286;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624287;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624288;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624289;
        public static final int Widget_AppCompat_Light_ActionButton = 2131624290;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624291;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624292;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624293;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624294;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624295;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624296;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624297;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624298;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131624299;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624300;
        public static final int Widget_AppCompat_Light_SearchView = 2131624301;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624302;
        public static final int Widget_AppCompat_ListMenuView = 2131624303;
        public static final int Widget_AppCompat_ListPopupWindow = 2131624304;
        public static final int Widget_AppCompat_ListView = 2131624305;
        public static final int Widget_AppCompat_ListView_DropDown = 2131624306;
        public static final int Widget_AppCompat_ListView_Menu = 2131624307;
        public static final int Widget_AppCompat_PopupMenu = 2131624308;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624309;
        public static final int Widget_AppCompat_PopupWindow = 2131624310;
        public static final int Widget_AppCompat_ProgressBar = 2131624311;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624312;
        public static final int Widget_AppCompat_RatingBar = 2131624313;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131624314;
        public static final int Widget_AppCompat_RatingBar_Small = 2131624315;
        public static final int Widget_AppCompat_SearchView = 2131624316;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131624317;
        public static final int Widget_AppCompat_SeekBar = 2131624318;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131624319;
        public static final int Widget_AppCompat_Spinner = 2131624320;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131624321;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624322;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131624323;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624324;
        public static final int Widget_AppCompat_Toolbar = 2131624325;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131624326;
        public static final int Widget_Compat_NotificationActionContainer = 2131624327;
        public static final int Widget_Compat_NotificationActionText = 2131624328;
        public static final int Widget_Design_AppBarLayout = 2131624329;
        public static final int Widget_Design_BottomNavigationView = 2131624330;
        public static final int Widget_Design_BottomSheet_Modal = 2131624331;
        public static final int Widget_Design_CollapsingToolbar = 2131624332;
        public static final int Widget_Design_CoordinatorLayout = 2131624333;
        public static final int Widget_Design_FloatingActionButton = 2131624334;
        public static final int Widget_Design_NavigationView = 2131624335;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131624336;
        public static final int Widget_Design_Snackbar = 2131624337;
        public static final int Widget_Design_TabLayout = 2131624338;
        public static final int Widget_Design_TextInputLayout = 2131624339;
        public static final int Widget_Support_CoordinatorLayout = 2131624340;
        public static final int WindowAnimationStyle = 2131624341;
        public static final int activity_animation = 2131624342;
        public static final int activity_noexit_animation = 2131624343;
        public static final int appdownloader_style_detail_download_progress_bar = 2131624344;
        public static final int appdownloader_style_notification_text = 2131624345;
        public static final int appdownloader_style_notification_title = 2131624346;
        public static final int appdownloader_style_progress_bar = 2131624347;
        public static final int bottom_in_dialog_style = 2131624348;
        public static final int bottom_in_dialog_theme = 2131624349;
        public static final int bottom_in_theme = 2131624350;
        /**
         * No field in this class holds …352. The step from bottom_in_theme (…350) to here is
         * filled only by common_dialog_theme (…351), which is declared at the end of the class.
         */
        public static final int growing_dialog_theme = 2131624353;
        public static final int progressbar_text = 2131624354;
        public static final int qihoo_accounts_country_group_item_style = 2131624355;
        public static final int qihoo_accounts_country_item_style = 2131624356;
        public static final int qihoo_accounts_country_item_zone_style = 2131624357;
        public static final int qihoo_accounts_dialog_style = 2131624358;
        public static final int qihoo_accounts_input_edit_style = 2131624359;
        public static final int qihoo_accounts_input_item_style = 2131624360;
        public static final int qihoo_accounts_input_item_style_account = 2131624361;
        public static final int qihoo_accounts_jump_btn_style = 2131624362;
        public static final int qihoo_accounts_landscape_style = 2131624363;
        public static final int qihoo_accounts_main_btn_border_style = 2131624364;
        public static final int qihoo_accounts_main_btn_style = 2131624365;
        public static final int qihoo_accounts_sec_way_content_style = 2131624366;
        public static final int qihoo_accounts_sec_way_label_style = 2131624367;
        public static final int qihoo_accounts_sec_ways_verify_line = 2131624368;
        public static final int qihoo_accounts_special_title = 2131624369;
        public static final int qihoo_accounts_special_title_sub = 2131624370;
        public static final int qihoo_accounts_sub_title_style = 2131624371;
        public static final int qihoo_accounts_top_tips_style = 2131624372;
        public static final int qihoo_accounts_top_title_back_style = 2131624373;
        public static final int qihoo_accounts_top_title_right_style = 2131624374;
        public static final int qihoo_accounts_top_title_style = 2131624375;
        public static final int qihoo_accounts_top_title_text_style = 2131624376;
        public static final int same_dialog_theme = 2131624377;
        public static final int sheild_dialog_theme = 2131624378;
        public static final int style_progress_bar = 2131624379;
        public static final int toast_dialog_theme = 2131624380;
        public static final int tran_dialog_theme = 2131624381;
        public static final int transparent_bottom_in_dialog_theme = 2131624382;
        public static final int tt_Widget_ProgressBar_Horizontal = 2131624383;
        public static final int tt_back_view = 2131624384;
        public static final int tt_custom_dialog = 2131624385;
        public static final int tt_dislikeDialog = 2131624386;
        public static final int tt_dislikeDialogAnimation = 2131624387;
        public static final int tt_ss_popup_toast_anim = 2131624388;
        public static final int tt_wg_insert_dialog = 2131624389;
        public static final int ucrop_ImageViewWidgetIcon = 2131624390;
        public static final int ucrop_TextViewCropAspectRatio = 2131624391;
        public static final int ucrop_TextViewWidgetText = 2131624392;
        public static final int ucrop_WrapperIconState = 2131624393;
        public static final int ucrop_WrapperRotateButton = 2131624394;
        public static final int umeng_socialize_popup_dialog = 2131624395;
        /**
         * update_pb holds the highest style value, 2131624396 = 0x7F0E01CC, entry 460.
         */
        public static final int update_pb = 2131624396;
        /**
         * The value …351 belongs between bottom_in_theme (…350) and growing_dialog_theme (…353)
         * even though the line comes last. Moving the line changes nothing. Changing the number
         * changes which style every caller applies.
         */
        public static final int common_dialog_theme = 2131624351;
    }

    /**
     * 字符串相关
     */
    public static final class StringIds {
        /**
         * 2131558400 is 0x7F0D0000: type byte 0x0D, entry 0, so Cancel is the first string entry.
         * Every StringIds value shares the 0x7F0D prefix. Since 0x0D is below 0x0E, every string
         * id here is smaller than every style id in StyleIds.
         */
        public static final int Cancel = 2131558400;
        public static final int Downloading = 2131558401;
        public static final int Ending = 2131558402;
        public static final int Net_Error;
        public static final int NotContentGoBtn = 2131558404;
        public static final int NotContentMessge = 2131558405;
        public static final int OK = 2131558406;
        public static final int RetryMessge = 2131558407;
        /**
         * The abc_ entries run from …408 to …434 without a gap, one per line.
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
        public static final int add_qqgroup = 2131558437;
        /**
         * album is …439 while add_qqgroup is …437. No field here holds …438, so counting on from
         * the previous line gives a number that matches no field.
         */
        public static final int album = 2131558439;
        public static final int answer_num_text;
        public static final int app_name = 2131558441;
        public static final int appbar_scrolling_view_behavior = 2131558442;
        /**
         * The appdownloader_ entries run contiguously from …443 to …478.
         */
        public static final int appdownloader_button_cancel_download = 2131558443;
        public static final int appdownloader_button_queue_for_wifi = 2131558444;
        public static final int appdownloader_button_start_now = 2131558445;
        public static final int appdownloader_download_percent = 2131558446;
        public static final int appdownloader_download_remaining = 2131558447;
        public static final int appdownloader_download_unknown_title = 2131558448;
        public static final int appdownloader_duration_hours = 2131558449;
        public static final int appdownloader_duration_minutes = 2131558450;
        public static final int appdownloader_duration_seconds = 2131558451;
        public static final int appdownloader_label_cancel = 2131558452;
        public static final int appdownloader_label_ok = 2131558453;
        public static final int appdownloader_notification_download = 2131558454;
        public static final int appdownloader_notification_download_complete_open = 2131558455;
        public static final int appdownloader_notification_download_complete_with_install = 2131558456;
        public static final int appdownloader_notification_download_complete_without_install = 2131558457;
        public static final int appdownloader_notification_download_delete = 2131558458;
        public static final int appdownloader_notification_download_failed = 2131558459;
        public static final int appdownloader_notification_download_install = 2131558460;
        public static final int appdownloader_notification_download_open = 2131558461;
        public static final int appdownloader_notification_download_pause = 2131558462;
        public static final int appdownloader_notification_download_restart = 2131558463;
        public static final int appdownloader_notification_download_resume = 2131558464;
        public static final int appdownloader_notification_download_space_failed = 2131558465;
        public static final int appdownloader_notification_downloading = 2131558466;
        public static final int appdownloader_notification_need_wifi_for_size = 2131558467;
        public static final int appdownloader_notification_paused_in_background = 2131558468;
        public static final int appdownloader_notification_prepare = 2131558469;
        public static final int appdownloader_notification_request_btn_no = 2131558470;
        public static final int appdownloader_notification_request_btn_yes = 2131558471;
        public static final int appdownloader_notification_request_message = 2131558472;
        public static final int appdownloader_notification_request_title = 2131558473;
        public static final int appdownloader_tip = 2131558474;
        public static final int appdownloader_wifi_recommended_body = 2131558475;
        public static final int appdownloader_wifi_recommended_title = 2131558476;
        public static final int appdownloader_wifi_required_body = 2131558477;
        public static final int appdownloader_wifi_required_title = 2131558478;
        public static final int article_tab_default;
        public static final int article_tab_hot;
        public static final int article_tab_hot_7;
        public static final int article_tab_id;
        public static final int article_tab_mtime;
        public static final int articledetail_copyright_1 = 2131558484;
        public static final int articledetail_copyright_12;
        public static final int articledetail_copyright_124;
        public static final int articledetail_copyright_14;
        /**
         * The jump from articledetail_copyright_1 (…484) to this value (…545) is 61. Position in
         * the list does not predict the number.
         */
        public static final int audiolib_4G_play_dialog = 2131558545;
        public static final int blacklist = 2131558547;
        /**
         * bottom_sheet_behavior is …586, a jump of 39 from blacklist (…547).
         */
        public static final int bottom_sheet_behavior = 2131558586;
        public static final int cache_clear_0 = 2131558587;
        public static final int cache_clear_lable = 2131558588;
        public static final int cache_clear_suc = 2131558589;
        public static final int camera = 2131558590;
        public static final int camera_no_has = 2131558591;
        public static final int camera_no_out = 2131558592;
        public static final int camera_no_premi = 2131558593;
        public static final int cancel_sheild = 2131558594;
        public static final int cant_login = 2131558595;
        public static final int character_counter_pattern = 2131558596;
        public static final int choose_your_avatar = 2131558597;
        public static final int click_ref = 2131558599;
        public static final int collect_tip_cancel = 2131558600;
        public static final int collect_tip_suc = 2131558601;
        public static final int comment_complete_cnt_empty = 2131558602;
        public static final int comment_complete_cnt_max = 2131558603;
        public static final int comment_complete_ok = 2131558604;
        public static final int comment_create = 2131558605;
        public static final int comment_create_top = 2131558606;
        public static final int comment_dialog_back_cancel = 2131558607;
        public static final int comment_dialog_back_cnt = 2131558608;
        public static final int comment_dialog_back_ok = 2131558609;
        public static final int comment_dialog_fix_ok_cnt = 2131558610;
        public static final int comment_image_add_hint = 2131558611;
        public static final int comment_key_null = 2131558612;
        public static final int comment_list_empty = 2131558613;
        public static final int comment_list_lable = 2131558614;
        public static final int comment_normal_cnt_hint = 2131558615;
        public static final int comment_num_text;
        public static final int comment_reply_nickname_label = 2131558617;
        public static final int comment_topic_title_prefix = 2131558618;
        public static final int comment_user_null_tip = 2131558619;
        public static final int common_uploading = 2131558620;
        public static final int creator_add = 2131558621;
        public static final int creator_at_again_error = 2131558622;
        public static final int creator_at_max = 2131558623;
        public static final int creator_audio = 2131558624;
        public static final int creator_audio_add = 2131558625;
        public static final int creator_audio_lable = 2131558626;
        public static final int creator_audio_send_dialog = 2131558627;
        public static final int creator_block_choose_lable1 = 2131558628;
        public static final int creator_block_choose_lable2 = 2131558629;
        public static final int creator_block_choose_max = 2131558630;
        public static final int creator_block_choose_tips = 2131558631;
        public static final int creator_block_choose_top = 2131558632;
        public static final int creator_complete_audio_empty = 2131558633;
        public static final int creator_complete_cnt_empty = 2131558634;
        public static final int creator_complete_cnt_max = 2131558635;
        public static final int creator_complete_cover_empty = 2131558636;
        public static final int creator_complete_gametool_bg_empty = 2131558637;
        public static final int creator_complete_gametool_cnt_max = 2131558638;
        public static final int creator_complete_gametool_image_empty = 2131558639;
        public static final int creator_complete_gametool_title_max = 2131558640;
        public static final int creator_complete_ok = 2131558641;
        public static final int creator_complete_tag_empty = 2131558642;
        public static final int creator_complete_title_empty = 2131558643;
        public static final int creator_complete_title_max = 2131558644;
        public static final int creator_complete_title_min = 2131558645;
        public static final int creator_complete_video_empty = 2131558646;
        public static final int creator_complete_web_cnt_max = 2131558647;
        public static final int creator_complete_web_empty = 2131558648;
        public static final int creator_complete_web_error = 2131558649;
        public static final int creator_copyright = 2131558650;
        public static final int creator_copyright_cant_modify = 2131558651;
        public static final int creator_copyright_cant_reprint = 2131558652;
        public static final int creator_copyright_default = 2131558653;
        public static final int creator_cover_add = 2131558654;
        public static final int creator_create = 2131558655;
        public static final int creator_default = 2131558656;
        public static final int creator_dialog_back_cancel = 2131558657;
        public static final int creator_dialog_back_cnt = 2131558658;
        public static final int creator_dialog_back_ok = 2131558659;
        public static final int creator_dialog_cache_cnt = 2131558660;
        public static final int creator_dialog_cache_reset = 2131558661;
        public static final int creator_dialog_cache_use = 2131558662;
        public static final int creator_dialog_fix_ok_cnt = 2131558663;
        /**
         * creator_gametool holds the highest string value, 2131558664 = 0x7F0D0108, entry 264.
         */
        public static final int creator_gametool = 2131558664;
    }
}
