package com.lorbenix.fascinated.article;

/**
 * Holds only int constants in two nested classes and is final, so nothing can extend it. Layout
 * ids here run from 2131427362 to 2131427833 and view ids from 2131296258 to 2131296306, so no
 * value in one nested class repeats in the other.
 */
public final class ResourceIds {
    /**
     * @desc 布局文件所有的资源id
     */
    public static final class ArticleLayout {
        /**
         * This field and the other fields declared here without a value are blank finals. Each one
         * gets its value exactly once in the static block at the end of ArticleLayout. Java
         * rejects the class if a block line is dropped or doubled, or if an initializer is added
         * here while the block still assigns the field. Because these are not constant
         * expressions, callers read them at run time, and the first such read initialises
         * ArticleLayout. They also cannot be used as switch case labels.
         */
        public static final int article_banner_item;
        public static final int article_list_frag;
        public static final int article_main_scrollablelayout;
        public static final int article_rec_list;
        public static final int article_rec_main;
        /**
         * A field with a literal initializer, like this one, is a compile-time constant. javac
         * copies 2131427385 into every class that uses it, so changing the number here has no
         * effect on those classes until they are recompiled. Unlike the blank finals, it may be
         * used as a switch case label.
         */
        public static final int article_tagsshield_item = 2131427385;
        /**
         * Values rise with the field names' order across both kinds of declaration. This field
         * gets 2131427386 in the static block, between article_tagsshield_item at 2131427385 and
         * article_topic_game_tool_detail at 2131427387. Keep a new or moved value in step with its
         * neighbours on both sides of that split.
         */
        public static final int article_topic_detail;
        public static final int article_topic_game_tool_detail;
        public static final int article_waterfall_item = 2131427388;
        public static final int audiolib_player = 2131427402;
        public static final int auth_login_input_item = 2131427403;
        public static final int auth_login_input_view = 2131427404;
        public static final int base = 2131427405;
        public static final int base_dialog = 2131427406;
        public static final int base_share_dialog = 2131427407;
        public static final int base_share_dialog_item = 2131427408;
        public static final int brower_image_activity = 2131427425;
        public static final int brower_image_item = 2131427426;
        public static final int captcha_input_view = 2131427427;
        public static final int chat_activity_layout = 2131427428;
        public static final int chat_header = 2131427429;
        public static final int chat_left_item = 2131427430;
        public static final int chat_msg_item = 2131427431;
        public static final int chat_pop_view = 2131427432;
        public static final int chat_right_item = 2131427433;
        public static final int comment_create_activity = 2131427434;
        public static final int comment_create_img_item = 2131427435;
        public static final int comment_imgs_item = 2131427436;
        public static final int comment_reply_create_aty = 2131427437;
        public static final int comment_reply_item = 2131427438;
        public static final int common_activity_wrapper_root = 2131427439;
        public static final int common_blank = 2131427440;
        public static final int common_comment_detail_frag = 2131427441;
        public static final int common_comment_list_frag = 2131427442;
        public static final int common_comment_list_lable = 2131427443;
        public static final int common_comment_sort_control_layout = 2131427444;
        public static final int common_frag_aty = 2131427445;
        public static final int common_head_pull = 2131427446;
        public static final int common_list_foot_refresh = 2131427447;
        public static final int common_listview_refreshroot = 2131427448;
        public static final int common_listview_refreshroot_stub = 2131427449;
        public static final int common_listview_refreshroot_stub_white = 2131427450;
        public static final int common_loading = 2131427451;
        public static final int common_loading_white = 2131427452;
        public static final int common_not_content = 2131427453;
        public static final int common_not_content_white = 2131427454;
        public static final int common_not_network = 2131427455;
        public static final int common_not_network_white = 2131427456;
        public static final int common_relationship_btn = 2131427457;
        public static final int common_report_view = 2131427458;
        public static final int common_scrollbars_recyclerview = 2131427459;
        public static final int common_top_bar = 2131427460;
        public static final int create_copyright_pop = 2131427461;
        public static final int creator_activity_audio = 2131427462;
        public static final int creator_activity_gametool = 2131427463;
        public static final int creator_activity_normal = 2131427464;
        public static final int creator_activity_tag_choose = 2131427465;
        public static final int creator_activity_video = 2131427466;
        public static final int creator_activity_vote = 2131427467;
        public static final int creator_activity_web = 2131427468;
        public static final int creator_block_choose_frag = 2131427469;
        public static final int creator_block_choose_item = 2131427470;
        public static final int creator_dialog_upload_video = 2131427471;
        public static final int creator_gametool_bg_layout = 2131427472;
        public static final int creator_layout_bottom_ia = 2131427473;
        public static final int creator_normal_edit_img_item = 2131427474;
        public static final int creator_pop_aty = 2131427475;
        public static final int creator_pop_item = 2131427476;
        public static final int creator_pop_layout = 2131427477;
        public static final int creator_tag_item = 2131427478;
        public static final int creator_vote_option_item = 2131427479;
        public static final int creator_vote_option_layout = 2131427480;
        public static final int creator_vote_option_main_layout = 2131427481;
        public static final int design_bottom_navigation_item = 2131427482;
        public static final int design_bottom_sheet_dialog = 2131427483;
        public static final int design_layout_snackbar = 2131427484;
        public static final int design_layout_snackbar_include = 2131427485;
        public static final int design_layout_tab_icon = 2131427486;
        public static final int design_layout_tab_text = 2131427487;
        public static final int design_menu_item_action_area = 2131427488;
        public static final int design_navigation_item = 2131427489;
        public static final int design_navigation_item_header = 2131427490;
        public static final int design_navigation_item_separator = 2131427491;
        public static final int design_navigation_item_subheader = 2131427492;
        public static final int design_navigation_menu = 2131427493;
        public static final int design_navigation_menu_item = 2131427494;
        public static final int design_text_input_password_icon = 2131427495;
        public static final int detail_tag_view = 2131427496;
        public static final int dialog_choose_item = 2131427497;
        public static final int dialog_choose_list = 2131427498;
        public static final int dialog_oprea_item = 2131427499;
        public static final int dialog_oprea_list = 2131427500;
        public static final int dialog_sex_layout = 2131427501;
        public static final int dialog_update_downloading_layout = 2131427502;
        public static final int dialog_update_layout = 2131427503;
        public static final int dialog_wait_layout = 2131427504;
        /**
         * Set in the static block to 2131427505, with discovery_main_fragment at 2131427506. Both
         * sit directly before discovery_main_page, which keeps its literal 2131427507 on the
         * declaration.
         */
        public static final int discovery_head_pull;
        public static final int discovery_main_fragment;
        public static final int discovery_main_page = 2131427507;
        public static final int double_choose_dialog = 2131427508;
        public static final int error_dialog_btn_view = 2131427509;
        public static final int euro_dialog = 2131427510;
        public static final int european_gas_float_view = 2131427511;
        public static final int european_gas_like = 2131427512;
        public static final int european_gas_notice_item = 2131427513;
        public static final int european_gas_process = 2131427514;
        public static final int european_gas_rank_header = 2131427515;
        public static final int european_gas_rank_item = 2131427516;
        public static final int european_gas_share = 2131427517;
        public static final int europeangas_notice_list_frag = 2131427518;
        public static final int feed_ad_grouppic_view;
        public static final int feed_ad_largepic_view;
        public static final int feed_ad_smallpic_view;
        public static final int feed_ad_video_view;
        public static final int flutter_update_dialog = 2131427523;
        public static final int follow_header_view;
        public static final int follow_item_view;
        public static final int growing_up_send_pop = 2131427543;
        public static final int guess_you_like_ad_item = 2131427544;
        public static final int guess_you_like_item = 2131427545;
        public static final int guess_you_like_view;
        public static final int guide_item_105_view = 2131427548;
        public static final int guide_item_growing_view = 2131427549;
        public static final int guide_item_view = 2131427550;
        public static final int homepage_aty = 2131427551;
        public static final int homepage_frag = 2131427552;
        public static final int image_detail_activity = 2131427559;
        public static final int interact_edit_delete_view = 2131427587;
        public static final int interact_reply_item = 2131427588;
        public static final int interact_reply_list = 2131427589;
        public static final int interact_replylist_header = 2131427590;
        public static final int lorbenix_guidance_page = 2131427591;
        public static final int local_audio_grid = 2131427593;
        public static final int local_audio_grid_item = 2131427594;
        public static final int local_bucket_item = 2131427595;
        public static final int local_image_grid = 2131427596;
        public static final int local_image_grid_item = 2131427597;
        public static final int local_top_bar = 2131427598;
        public static final int local_video_grid = 2131427599;
        public static final int local_video_grid_item = 2131427600;
        public static final int looper_layout = 2131427601;
        public static final int magic_red_package_dialog;
        public static final int magic_sys_send_pop = 2131427603;
        public static final int magic_use_success_pop = 2131427604;
        public static final int magicpower_my_magic_header = 2131427605;
        public static final int magicpower_my_magic_item = 2131427606;
        public static final int magicpower_my_magic_ticket_header = 2131427607;
        public static final int magicpower_my_magic_ticket_item = 2131427608;
        public static final int magicpower_reward_topic_aty = 2131427609;
        public static final int magicpower_used_magic_rank = 2131427610;
        public static final int magicpower_used_magic_rank_item = 2131427611;
        public static final int main_tab_item_view = 2131427615;
        public static final int mine_center_frag = 2131427617;
        public static final int mine_conversation_item = 2131427618;
        public static final int mine_item_arrow = 2131427619;
        public static final int mine_msg_top_item = 2131427620;
        public static final int mine_msg_top_layout = 2131427621;
        public static final int my_used_magic_item = 2131427622;
        public static final int myanswer_list_frag = 2131427623;
        public static final int myblack_list_frag = 2131427624;
        public static final int myblack_tag_item = 2131427625;
        public static final int myblack_user_item = 2131427626;
        public static final int myblacklist_activity = 2131427627;
        public static final int mycollecttopic_item_del = 2131427628;
        public static final int mycomment_activity = 2131427629;
        public static final int mycomment_homepage_item = 2131427630;
        public static final int mycomment_item = 2131427631;
        public static final int mycomment_list_frag = 2131427632;
        public static final int myegas_item = 2131427633;
        public static final int myegas_list_frag = 2131427634;
        public static final int myinfo_tab = 2131427635;
        public static final int myinteract_item = 2131427636;
        public static final int myinteract_list_frag = 2131427637;
        public static final int myinteract_setting = 2131427638;
        public static final int myinteract_tab_reply_item = 2131427639;
        public static final int mylike_activity = 2131427640;
        public static final int mylikecomment_item = 2131427641;
        public static final int mylikecomment_list_frag = 2131427642;
        public static final int mymoxi_item = 2131427643;
        public static final int mymoxi_list_frag = 2131427644;
        public static final int mymsg_aty = 2131427645;
        public static final int mymsg_frag = 2131427646;
        public static final int mysettings_activity = 2131427647;
        public static final int mytopic_item = 2131427648;
        public static final int mytopic_list_frag = 2131427649;
        public static final int myusedmagic_list_frag = 2131427650;
        /**
         * Assigned 2131427651 in the static block, between myusedmagic_list_frag at 2131427650 and
         * no_data_footer at 2131427652. Editing a value means checking both the declaration list
         * and the block.
         */
        public static final int news_top_item;
        public static final int no_data_footer = 2131427652;
        public static final int notification_action = 2131427653;
        public static final int notification_action_tombstone = 2131427654;
        public static final int notification_media_action = 2131427655;
        public static final int notification_media_cancel_action = 2131427656;
        public static final int notification_template_big_media = 2131427657;
        public static final int notification_template_big_media_custom = 2131427658;
        public static final int notification_template_big_media_narrow = 2131427659;
        public static final int notification_template_big_media_narrow_custom = 2131427660;
        public static final int notification_template_custom_big = 2131427661;
        public static final int notification_template_icon_group = 2131427662;
        public static final int notification_template_lines_media = 2131427663;
        public static final int notification_template_media = 2131427664;
        public static final int notification_template_media_custom = 2131427665;
        public static final int notification_template_part_chronometer = 2131427666;
        public static final int notification_template_part_time = 2131427667;
        public static final int number_picker_with_selector_wheel = 2131427668;
        public static final int ouqi_header_view;
        public static final int ouqi_sort_view;
        public static final int password_input_view = 2131427671;
        public static final int person_edit_aty = 2131427672;
        public static final int person_edit_text_aty = 2131427673;
        public static final int person_report_view = 2131427674;
        public static final int phone_input_view = 2131427675;
        public static final int picker_date_dialog = 2131427676;
        public static final int picker_list_dialog = 2131427677;
        public static final int prompt_dialog_btn_view = 2131427678;
        public static final int pushpower_activity = 2131427679;
        public static final int pushpower_item_layout = 2131427680;
        public static final int qihoo_account_input_view = 2131427681;
        public static final int qihoo_accounts_country_group_item_view = 2131427682;
        public static final int qihoo_accounts_country_item_view = 2131427683;
        public static final int qihoo_accounts_dialog_do_error = 2131427684;
        public static final int qihoo_accounts_dialog_do_toast = 2131427685;
        public static final int qihoo_accounts_dialog_doing = 2131427686;
        public static final int qihoo_accounts_dialog_prompt = 2131427687;
        public static final int qihoo_accounts_other_login_item = 2131427688;
        public static final int qihoo_accounts_qaet_item = 2131427689;
        public static final int qihoo_accounts_qaet_view = 2131427690;
        public static final int qihoo_accounts_register_protocol = 2131427691;
        public static final int qihoo_accounts_sms_login_protocol = 2131427692;
        public static final int qihoo_accounts_special_top_title = 2131427693;
        public static final int qihoo_accounts_top_title = 2131427694;
        public static final int qihoo_push_layout = 2131427695;
        public static final int qihoovideolib_full_screen = 2131427696;
        public static final int qihoovideolib_loading_layout = 2131427697;
        public static final int qihoovideolib_toast_center = 2131427698;
        public static final int qihoovideolib_video_player_view = 2131427699;
        public static final int recommend_header_view;
        public static final int recvmsg_fans_item = 2131427701;
        public static final int recvmsg_item = 2131427702;
        public static final int recvmsg_prpr_item = 2131427703;
        public static final int report_activity = 2131427704;
        public static final int report_item = 2131427705;
        public static final int rightiv_item_arrow = 2131427706;
        public static final int screenshot_share_aty = 2131427707;
        public static final int sec_way_view = 2131427724;
        public static final int select_dialog_item_material = 2131427725;
        public static final int select_dialog_multichoice_material = 2131427726;
        public static final int select_dialog_singlechoice_material = 2131427727;
        public static final int single_choose_dialog = 2131427728;
        public static final int sms_code_input_view = 2131427729;
        public static final int socialize_share_menu_item = 2131427730;
        public static final int belvarex_aty_search = 2131427731;
        public static final int belvarex_layout_search = 2131427732;
        public static final int belvarex_preview_pop = 2131427733;
        public static final int belvarex_search_item = 2131427734;
        public static final int belvarex_search_tab_item = 2131427735;
        public static final int stick_header_view = 2131427736;
        public static final int support_simple_spinner_dropdown_item = 2131427737;
        public static final int sysmsg_item = 2131427738;
        public static final int tab_double_click_tip;
        public static final int topic_activity_wrapper_root;
        public static final int topic_ad_normal_view;
        public static final int topic_collect_first_tip_dialog = 2131427743;
        public static final int topic_comment_item = 2131427744;
        public static final int topic_comment_list_frag;
        public static final int topic_comment_sort_view;
        public static final int topic_detail_bottom_layout = 2131427747;
        public static final int topic_detail_comment = 2131427748;
        public static final int topic_detail_content;
        public static final int topic_detail_interact_imgs = 2131427750;
        public static final int topic_detail_rich_content;
        public static final int topic_detail_video_with_recycler;
        public static final int topic_detail_votepic_item;
        public static final int topic_detail_voteword_item;
        public static final int topic_detail_web_bc_layout;
        public static final int topic_detail_web_frag;
        public static final int topic_detail_web_scroll_layout;
        public static final int topic_edit_delete_view = 2131427758;
        public static final int topic_godreply_content = 2131427759;
        public static final int topic_interact_sort_view = 2131427760;
        public static final int topic_list_morepic;
        public static final int topic_list_updatenum_view = 2131427762;
        public static final int topic_magic_view;
        public static final int topic_rec_list_frag = 2131427764;
        public static final int topic_reply_item = 2131427765;
        public static final int topic_replylist_header = 2131427766;
        public static final int topic_self_oldad_view = 2131427767;
        public static final int topic_share_dialog_item_collect = 2131427768;
        public static final int topic_sort_bar_view = 2131427769;
        public static final int topic_user_top_bar;
        public static final int topic_userinfo_view;
        public static final int tt_activity_full_video = 2131427772;
        public static final int tt_activity_full_video_new_bar_3_style = 2131427773;
        public static final int tt_activity_full_video_newstyle = 2131427774;
        public static final int tt_activity_reward_and_full_video_bar = 2131427775;
        public static final int tt_activity_reward_and_full_video_new_bar = 2131427776;
        public static final int tt_activity_reward_video_newstyle = 2131427777;
        public static final int tt_activity_rewardvideo = 2131427778;
        public static final int tt_activity_rewardvideo_new_bar_3_style = 2131427779;
        public static final int tt_activity_ttlandingpage = 2131427780;
        public static final int tt_activity_ttlandingpage_playable = 2131427781;
        public static final int tt_activity_videolandingpage = 2131427782;
        public static final int tt_browser_download_layout = 2131427783;
        public static final int tt_browser_titlebar = 2131427784;
        public static final int tt_browser_titlebar_for_dark = 2131427785;
        public static final int tt_custom_dailog_layout = 2131427786;
        public static final int tt_dialog_listview_item = 2131427787;
        public static final int tt_dislike_dialog_layout = 2131427788;
        public static final int tt_insert_ad_layout = 2131427789;
        public static final int tt_insert_express_ad_layout = 2131427790;
        public static final int tt_install_dialog_layout = 2131427791;
        public static final int tt_native_video_ad_view = 2131427792;
        public static final int tt_native_video_img_cover_layout = 2131427793;
        public static final int tt_splash_view = 2131427794;
        public static final int tt_video_ad_cover_layout = 2131427795;
        public static final int tt_video_detail_layout = 2131427796;
        public static final int tt_video_draw_btn_layout = 2131427797;
        public static final int tt_video_play_layout_for_live = 2131427798;
        public static final int tt_video_traffic_tip = 2131427799;
        public static final int tt_video_traffic_tips_layout = 2131427800;
        public static final int ucrop_activity_photobox_lite = 2131427801;
        public static final int ucrop_view = 2131427802;
        public static final int umeng_socialize_oauth_dialog = 2131427803;
        public static final int umeng_socialize_share = 2131427804;
        public static final int user_euro_tab_item = 2131427805;
        public static final int user_european_gas_rank = 2131427806;
        public static final int user_european_gas_rank_header = 2131427807;
        public static final int user_european_gas_rank_item = 2131427808;
        public static final int user_european_gas_rank_layout = 2131427809;
        public static final int user_head_view = 2131427810;
        public static final int usercenter_mine_wave = 2131427811;
        public static final int usercenter_my_frag = 2131427812;
        public static final int usercenter_nologin_frag = 2131427813;
        public static final int usercenter_person_relationship_item = 2131427814;
        public static final int view_fragment_bind_mobile = 2131427815;
        public static final int view_fragment_complete_user_info = 2131427816;
        public static final int view_fragment_country_select = 2131427817;
        public static final int view_fragment_email_register = 2131427818;
        public static final int view_fragment_find_pwd = 2131427819;
        public static final int view_fragment_loading_empty = 2131427820;
        public static final int view_fragment_mobile_register = 2131427821;
        public static final int view_fragment_passive_login = 2131427822;
        public static final int view_fragment_phone_password_login = 2131427823;
        public static final int view_fragment_qihoo_account_login_view = 2131427824;
        public static final int view_fragment_register_email_active = 2131427825;
        public static final int view_fragment_sec_ways = 2131427826;
        public static final int view_fragment_sms_phone_login_view = 2131427827;
        public static final int view_fragment_verify_sec_way_email = 2131427828;
        public static final int view_fragment_webview = 2131427829;
        public static final int vote_word_item = 2131427830;
        public static final int waterfall_guide_layout;
        public static final int webview_aty = 2131427832;
        public static final int webview_fragment = 2131427833;

        static {
            // Runs once, when ArticleLayout is first initialised. It assigns every blank final
            // declared above, in declaration order, and every target must be assigned here exactly
            // once or the class does not compile. Moving a field between this block and a literal
            // initializer changes whether callers inline its value or read it at run time.
            article_banner_item = 2131427362;
            article_list_frag = 2131427374;
            article_main_scrollablelayout = 2131427376;
            article_rec_list = 2131427383;
            article_rec_main = 2131427384;
            article_topic_detail = 2131427386;
            article_topic_game_tool_detail = 2131427387;
            discovery_head_pull = 2131427505;
            discovery_main_fragment = 2131427506;
            feed_ad_grouppic_view = 2131427519;
            feed_ad_largepic_view = 2131427520;
            feed_ad_smallpic_view = 2131427521;
            feed_ad_video_view = 2131427522;
            follow_header_view = 2131427524;
            follow_item_view = 2131427525;
            guess_you_like_view = 2131427546;
            magic_red_package_dialog = 2131427602;
            news_top_item = 2131427651;
            ouqi_header_view = 2131427669;
            ouqi_sort_view = 2131427670;
            recommend_header_view = 2131427700;
            tab_double_click_tip = 2131427739;
            topic_activity_wrapper_root = 2131427741;
            topic_ad_normal_view = 2131427742;
            topic_comment_list_frag = 2131427745;
            topic_comment_sort_view = 2131427746;
            topic_detail_content = 2131427749;
            topic_detail_rich_content = 2131427751;
            topic_detail_video_with_recycler = 2131427752;
            topic_detail_votepic_item = 2131427753;
            topic_detail_voteword_item = 2131427754;
            topic_detail_web_bc_layout = 2131427755;
            topic_detail_web_frag = 2131427756;
            topic_detail_web_scroll_layout = 2131427757;
            topic_list_morepic = 2131427761;
            topic_magic_view = 2131427763;
            topic_user_top_bar = 2131427770;
            topic_userinfo_view = 2131427771;
            // The last blank final, 2131427831, falls between vote_word_item at 2131427830 and
            // webview_aty at 2131427832.
            waterfall_guide_layout = 2131427831;
        }
    }
    /**
     * @desc 要用到的所有view的id
     */
    public static final class ViewIds {
        /**
         * Lines in ViewIds are not in value order. all and all_time (2131296305, 2131296306) are
         * listed first but hold the highest values in this class, while the capitalised names
         * starting at EndFooter hold the lowest. Every field here has a literal initializer, so
         * all of them are compile-time constants inlined into their callers and usable as switch
         * case labels.
         */
        public static final int all = 2131296305;
        public static final int all_time = 2131296306;
        /**
         * The capitalised names hold the lowest numbers in ViewIds, from 2131296258 here up to
         * RefreshText at 2131296268.
         */
        public static final int EndFooter = 2131296258;
        public static final int EndText = 2131296259;
        public static final int RefreshBar = 2131296262;
        public static final int RefreshLayout = 2131296263;
        public static final int RefreshLinear = 2131296264;
        public static final int RefreshLinear_layout = 2131296265;
        public static final int RefreshProgress = 2131296266;
        public static final int RefreshRetry = 2131296267;
        public static final int RefreshText = 2131296268;
        public static final int account_login_btn = 2131296271;
        public static final int action0 = 2131296273;
        public static final int action_bar = 2131296274;
        public static final int action_bar_activity_content = 2131296275;
        public static final int action_bar_container = 2131296276;
        public static final int action_bar_root = 2131296277;
        public static final int action_bar_spinner = 2131296278;
        public static final int action_bar_subtitle = 2131296279;
        public static final int action_bar_title = 2131296280;
        public static final int action_container = 2131296281;
        public static final int action_context_bar = 2131296282;
        public static final int action_divider = 2131296283;
        public static final int action_image = 2131296284;
        public static final int action_menu_divider = 2131296285;
        public static final int action_menu_presenter = 2131296286;
        public static final int action_mode_bar = 2131296287;
        public static final int action_mode_bar_stub = 2131296288;
        public static final int action_mode_close_button = 2131296289;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int activity_chooser_view_content = 2131296292;
        public static final int ad_layout = 2131296293;
        public static final int add = 2131296294;
        public static final int add_accounts_dialog_btn_layout = 2131296295;
        public static final int add_accounts_dialog_error_message_text = 2131296296;
        public static final int add_accounts_dialog_toast_message_text = 2131296297;
        public static final int add_audio_lay = 2131296298;
        public static final int add_audio_view = 2131296299;
        public static final int add_cover_lay = 2131296300;
        public static final int add_cover_view = 2131296301;
        public static final int add_video_lay = 2131296302;
        public static final int add_video_view = 2131296303;
        /**
         * Listed last, but at 2131296304 it comes directly before all at 2131296305 in value,
         * matching the names' order.
         */
        public static final int alertTitle = 2131296304;
    }
}
